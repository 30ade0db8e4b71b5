package io.mitenix.konos.model.graph.list;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the `Data` layer handed to `sync$` and declares no variables, so `load$` and `set$` only
 * defer to the base class.
 */
public class ListData extends Layer implements Terminal {
	protected Data _data;

	public ListData(Node node) {
		super(node);
	}

	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Other layer types leave `_data` unchanged, so it stays null until a `Data` layer is
		// synced.
		if (layer instanceof Data) _data = (Data) layer;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
