package io.mitenix.magritte.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the model runtime (not the maker's library): the base of every generated layer.
 * A layer is one view of a node; the hooks below are called by the node and the graph.
 */
public abstract class Layer {
	private final Node node;

	public Layer(Node node) {
		this.node = node;
	}

	public Node core$() {
		return node;
	}

	/**
	 * The layer of the given class on this node, or null when the node does not carry it.
	 */
	public <T extends Layer> T a$(Class<T> layerClass) {
		return node.as(layerClass);
	}

	/**
	 * The first wrapper made of this layer's graph; generated layers narrow it to their own type.
	 */
	public GraphWrapper graph() {
		return node.graph().firstWrapper();
	}

	public void delete$() {
		node.delete();
	}

	protected void load$(String name, List<?> values) {
	}

	protected void set$(String name, List<?> values) {
	}

	protected Map<String, List<?>> variables$() {
		return new LinkedHashMap<>();
	}

	protected List<Node> componentList$() {
		return new ArrayList<>();
	}

	protected void addNode$(Node node) {
	}

	protected void removeNode$(Node node) {
	}

	protected void sync$(Layer layer) {
	}
}
