package io.mitenix.magritte.framework;

/**
 * Stand-in for the model runtime (not the maker's library): the concept of a layer class. Its id
 * is the class name without its package, so a nested concept reads like "Workflow$Process".
 */
public class Concept {
	private final Graph graph;
	private final Class<? extends Layer> layerClass;
	private final String id;

	Concept(Graph graph, Class<? extends Layer> layerClass) {
		this.graph = graph;
		this.layerClass = layerClass;
		this.id = id(graph, layerClass);
	}

	/**
	 * The class name without its package, in the ids that the model uses: a facet class such as
	 * setcontainer.SetContainerView reads "SetContainer#View" (editable.datacomponents.EditableText
	 * "Editable#datacomponents$Text"), and the nested classes of a
	 * concept's generated base AbstractToolbar, extended by Toolbar, read like "Toolbar$Task".
	 */
	public String id() {
		return id;
	}

	private static String id(Graph graph, Class<?> layerClass) {
		String pkg = layerClass.getPackageName();
		String name = layerClass.getName().substring(pkg.length() + 1);
		Class<?> outer = layerClass;
		while (outer.getEnclosingClass() != null) outer = outer.getEnclosingClass();
		String top = outer.getSimpleName();
		Class<?> concept = top.startsWith("Abstract") ? graph.classNamed(pkg + "." + top.substring("Abstract".length())) : null;
		if (concept != null && outer.isAssignableFrom(concept)) return concept.getSimpleName() + name.substring(top.length());
		String[] segments = pkg.split("\\.");
		for (int i = 1; i < segments.length; i++)
			if (isFacet(top, segments[i])) {
				StringBuilder target = new StringBuilder();
				for (int j = i + 1; j < segments.length; j++) target.append(segments[j]).append('$');
				return top.substring(0, segments[i].length()) + "#" + target + name.substring(segments[i].length());
			}
		return name;
	}

	/**
	 * A facet class is named after its package, then its target: SetContainer + View.
	 */
	static boolean isFacet(String className, String packageSegment) {
		int length = packageSegment.length();
		return className.length() > length && className.toLowerCase().startsWith(packageSegment)
				&& Character.isLowerCase(className.charAt(length - 1)) && Character.isUpperCase(className.charAt(length));
	}

	/**
	 * Whether the id names this concept. The target of a facet id comes from package names, so
	 * such an id is compared ignoring case ("Editable#DataComponents$Text").
	 */
	boolean is(String conceptId) {
		return id.equals(conceptId) || id.contains("#") && id.equalsIgnoreCase(conceptId);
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
}
