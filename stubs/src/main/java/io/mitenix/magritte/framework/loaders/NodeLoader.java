package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw references (a layer, a node
 * or a node id) into the requested layer of the node they name.
 */
public class NodeLoader {

	public static <T extends Layer> List<T> load(List<?> values, Class<T> type, Layer layer) {
		return values.stream().map(v -> convert(v, type, layer)).collect(Collectors.toList());
	}

	private static <T extends Layer> T convert(Object value, Class<T> type, Layer layer) {
		if (value == null) return null;
		Node node = value instanceof Layer ? ((Layer) value).core$() : value instanceof Node ? (Node) value : layer.core$().graph().load(value.toString());
		return node == null ? null : node.as(type);
	}
}
