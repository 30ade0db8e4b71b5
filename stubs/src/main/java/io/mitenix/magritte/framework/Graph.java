package io.mitenix.magritte.framework;

import io.mitenix.magritte.framework.utils.I18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for the model runtime (not the maker's library): holds the root nodes, finds every
 * node by id, and hands out the wrappers that view it, telling each of the roots added and
 * removed. Saved resources go into a folder of the graph's.
 */
public class Graph {
	private final List<Node> roots = new ArrayList<>();
	private final Map<String, Node> nodes = new HashMap<>();
	private final Map<Class<?>, GraphWrapper> wrappers = new LinkedHashMap<>();
	private final Map<Class<? extends Layer>, Concept> concepts = new HashMap<>();
	private final Map<String, Optional<Class<?>>> classes = new HashMap<>();
	private final I18n i18n = new I18n();
	private Path resources;
	private int names;

	public Graph() {
	}

	/**
	 * Resources saved through this graph go into the given folder.
	 */
	public Graph(Path resources) {
		this.resources = resources;
	}

	/**
	 * The wrapper of the class, made with its (Graph) constructor on first use, indexed with the
	 * roots already present, and kept.
	 */
	public <T extends GraphWrapper> T as(Class<T> wrapperClass) {
		GraphWrapper wrapper = wrappers.get(wrapperClass);
		if (wrapper == null) {
			try {
				wrapper = wrapperClass.getConstructor(Graph.class).newInstance(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot wrap the graph as " + wrapperClass.getName(), e);
			}
			wrappers.put(wrapperClass, wrapper);
			roots.forEach(wrapper::addNode$);
		}
		return wrapperClass.cast(wrapper);
	}

	GraphWrapper firstWrapper() {
		return wrappers.values().stream().findFirst().orElse(null);
	}

	public Concept concept(Class<? extends Layer> layerClass) {
		return concepts.computeIfAbsent(layerClass, c -> new Concept(this, c));
	}

	/**
	 * A new root node of the layer class in the stash, seen by every wrapper; a null name gets a
	 * generated id.
	 */
	public <T extends Layer> T createRoot(Class<T> layerClass, String stash, String name) {
		Node node = new Node(this, name != null ? name : stash + "#" + nextName(), null);
		T layer = node.add(layerClass);
		roots.add(node);
		new ArrayList<>(wrappers.values()).forEach(w -> w.addNode$(node));
		return layer;
	}

	public List<Node> rootList() {
		return new ArrayList<>(roots);
	}

	/**
	 * The node of the id, or null when none has it.
	 */
	public Node load(String id) {
		return nodes.get(id);
	}

	public I18n i18n() {
		return i18n;
	}

	/**
	 * The resource at the path on the class path, or null.
	 */
	public URL loadResource(String path) {
		if (path == null) return null;
		return Thread.currentThread().getContextClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
	}

	public URL save(URL content, String name, URL current, Node owner) {
		try (InputStream stream = content.openStream()) {
			return save(stream, name, current, owner);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Copies the content into the graph's folder, under the owner's id and the name, and returns
	 * its URL. The resource that the owner held before, when it is another file there, is removed.
	 */
	public URL save(InputStream content, String name, URL current, Node owner) {
		try {
			if (resources == null) resources = Files.createTempDirectory("graph");
			Path target = resources.resolve(owner.id()).resolve(name);
			Files.createDirectories(target.getParent());
			Files.copy(content, target, StandardCopyOption.REPLACE_EXISTING);
			URL url = target.toUri().toURL();
			if (current != null && !current.equals(url) && "file".equals(current.getProtocol())) {
				Path old = Path.of(URI.create(current.toString()));
				if (old.startsWith(resources)) Files.deleteIfExists(old);
			}
			return url;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	String nextName() {
		return String.valueOf(++names);
	}

	/**
	 * The class of the name, or null when there is none; each name is looked up once.
	 */
	Class<?> classNamed(String name) {
		return classes.computeIfAbsent(name, n -> {
			try {
				return Optional.of(Class.forName(n, false, Thread.currentThread().getContextClassLoader()));
			} catch (ClassNotFoundException e) {
				return Optional.empty();
			}
		}).orElse(null);
	}

	void register(Node node) {
		nodes.put(node.id(), node);
	}

	void unregister(Node node) {
		nodes.remove(node.id());
	}

	void removeRoot(Node node) {
		roots.remove(node);
		new ArrayList<>(wrappers.values()).forEach(w -> w.removeNode$(node));
	}
}
