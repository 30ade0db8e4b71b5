package io.mitenix.magritte.framework;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the model runtime (not the maker's library): an element of the graph. It carries
 * one layer per concept, aspect and facet, kept in step through their sync$ hooks, and hands each
 * child added or removed to its layers' addNode$ and removeNode$.
 */
public class Node {
	private final Graph graph;
	private final String id;
	private final Node owner;
	private final List<Layer> layers = new ArrayList<>();
	private final List<Node> children = new ArrayList<>();

	Node(Graph graph, String id, Node owner) {
		this.graph = graph;
		this.id = id;
		this.owner = owner;
		graph.register(this);
	}

	public String id() {
		return id;
	}

	public Graph graph() {
		return graph;
	}

	public Node owner() {
		return owner;
	}

	/**
	 * The concepts of every layer: each layer's class and its layer superclasses.
	 */
	public List<Concept> conceptList() {
		Set<Class<? extends Layer>> classes = new LinkedHashSet<>();
		for (Layer layer : layers)
			for (Class<?> c = layer.getClass(); c != Layer.class; c = c.getSuperclass())
				classes.add(c.asSubclass(Layer.class));
		List<Concept> concepts = new ArrayList<>();
		classes.forEach(c -> concepts.add(graph.concept(c)));
		return concepts;
	}

	public boolean is(String conceptId) {
		return conceptList().stream().anyMatch(c -> c.is(conceptId));
	}

	public boolean is(Class<? extends Layer> layerClass) {
		return as(layerClass) != null;
	}

	/**
	 * This node's layer of the given class, or null when it carries none.
	 */
	public <T extends Layer> T as(Class<T> layerClass) {
		for (Layer layer : layers) if (layerClass.isInstance(layer)) return layerClass.cast(layer);
		return null;
	}

	public <T extends Layer> T addAspect(Class<T> layerClass) {
		return add(layerClass);
	}

	public void removeAspect(Class<? extends Layer> layerClass) {
		layers.removeIf(layerClass::isInstance);
	}

	public <T extends Layer> T addFacet(Class<T> layerClass) {
		return add(layerClass);
	}

	public void removeFacet(Class<? extends Layer> layerClass) {
		removeAspect(layerClass);
	}

	/**
	 * Hands typed values to the layer's set$.
	 */
	public void set(Layer layer, String name, List<?> values) {
		layer.set$(name, values);
	}

	/**
	 * Hands raw values to the layer's load$, whose loaders turn them into their types.
	 */
	public void load(Layer layer, String name, List<?> values) {
		layer.load$(name, values);
	}

	/**
	 * Adds a layer of the class, unless the node has one already. For an aspect class, the layer
	 * made is the one the node's concepts declare for it (a nested class such as Block.Multiple
	 * for Multiple on a Block), else the class itself. The new layer and each other layer are
	 * synced both ways, and its native functions are bound.
	 */
	<T extends Layer> T add(Class<T> layerClass) {
		T present = as(layerClass);
		if (present != null) return present;
		Layer layer = instantiate(declaredFor(layerClass));
		for (Layer other : layers) {
			other.sync$(layer);
			layer.sync$(other);
		}
		layers.add(layer);
		bindNatives(layer);
		return layerClass.cast(layer);
	}

	private Class<? extends Layer> declaredFor(Class<? extends Layer> aspect) {
		for (Layer layer : layers)
			for (Class<?> c = layer.getClass(); c != Layer.class; c = c.getSuperclass())
				for (Class<?> member : c.getDeclaredClasses())
					if (member != aspect && aspect.isAssignableFrom(member) && !Modifier.isAbstract(member.getModifiers()))
						return member.asSubclass(Layer.class);
		return aspect;
	}

	private Layer instantiate(Class<? extends Layer> layerClass) {
		try {
			var constructor = layerClass.getDeclaredConstructor(Node.class);
			constructor.setAccessible(true);
			return constructor.newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make a layer of " + layerClass.getName(), e);
		}
	}

	/**
	 * A variable left empty whose native function stands in the model's natives package is loaded
	 * with that function: for Data.Bool's "type", natives.data.bool.Type_0; for a facet class such
	 * as bool.BoolData, natives.bool.data.Type_0.
	 */
	private void bindNatives(Layer layer) {
		for (Map.Entry<String, List<?>> variable : layer.variables$().entrySet()) {
			if (variable.getValue().stream().anyMatch(v -> v != null)) continue;
			String name = variable.getKey();
			String function = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "_0";
			String found = null;
			for (Class<?> c = layer.getClass(); found == null && c != Layer.class; c = c.getSuperclass())
				for (String natives : nativesPackages(c))
					if (graph.classNamed(natives + "." + function) != null) {
						found = natives + "." + function;
						break;
					}
			if (found != null) layer.load$(name, List.of(found));
		}
	}

	private static List<String> nativesPackages(Class<?> c) {
		String pkg = c.getPackageName();
		String simple = c.getName().substring(pkg.length() + 1);
		List<String> packages = new ArrayList<>();
		packages.add(pkg + ".natives." + simple.replace('$', '.').toLowerCase());
		String[] segments = pkg.split("\\.");
		for (int i = 1; i < segments.length; i++) {
			String facet = segments[i];
			if (simple.contains("$") || !Concept.isFacet(simple, facet)) continue;
			String root = String.join(".", java.util.Arrays.copyOfRange(segments, 0, i));
			String rest = String.join(".", java.util.Arrays.copyOfRange(segments, i, segments.length));
			packages.add(root + ".natives." + rest + "." + simple.substring(facet.length()).toLowerCase());
		}
		return packages;
	}

	void addChild(Node child) {
		children.add(child);
		new ArrayList<>(layers).forEach(l -> l.addNode$(child));
	}

	/**
	 * Removes this node from its owner, or from the graph's roots, and forgets it and its
	 * descendants by id.
	 */
	void delete() {
		if (owner != null) {
			owner.children.remove(this);
			new ArrayList<>(owner.layers).forEach(l -> l.removeNode$(this));
		} else graph.removeRoot(this);
		forget();
	}

	private void forget() {
		graph.unregister(this);
		children.forEach(Node::forget);
	}
}
