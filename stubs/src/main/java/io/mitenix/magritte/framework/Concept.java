package io.mitenix.magritte.framework;

/**
 * Stand-in for the model runtime (not the maker's library): the concept of a layer class. Its id
 * is the class name without its package, so a nested concept reads like "Workflow$Process".
 */
public class Concept {
	private final Graph graph;
	private final Class<? extends Layer> layerClass;

	Concept(Graph graph, Class<? extends Layer> layerClass) {
		this.graph = graph;
		this.layerClass = layerClass;
	}

	public String id() {
		return layerClass.getName().substring(layerClass.getPackageName().length() + 1);
	}

	/**
	 * Creates a node of this concept under the owner; a null name gets a generated one.
	 */
	public Node createNode(String name, Node owner) {
		Node node = new Node(graph, owner.id() + "." + (name != null ? name : graph.nextName()), owner);
		node.add(layerClass);
		owner.addChild(node);
		return node;
	}

	Class<? extends Layer> layerClass() {
		return layerClass;
	}
}
