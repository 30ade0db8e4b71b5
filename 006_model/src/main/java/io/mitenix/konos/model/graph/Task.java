/*
 * Tracks the child link nodes of a task. The graph reports each child through addNode$ and
 * removeNode$, which sort LinkWithFeeder and LinkWithMounter children into two lists.
 * componentList$ adds those links to the components Layer knows, and the readers hand out
 * read-only views of the lists. Each link holds one reference, to a Feeder or a Mounter: it loads
 * that reference from stored values, or resolves it by id in its own graph when set.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A task run by a trigger or a sentinel, linked to the feeders and mounters it runs. Its facets
 * (scheduled, periodic trigger, process sentinel, ...) create the links; the lists here hold them.
 */
public class Task extends Layer implements Terminal {
	/**
	 * Both lists start empty and change only through addNode$ and removeNode$.
	 */
	protected List<LinkWithFeeder> linkWithFeederList = new ArrayList<>();
	protected List<LinkWithMounter> linkWithMounterList = new ArrayList<>();

	public Task(Node node) {
		super(node);
	}

	/**
	 * A read-only view, not a copy: later additions show through it, while add or remove on it
	 * throws UnsupportedOperationException.
	 */
	public List<LinkWithFeeder> linkWithFeederList() {
		return Collections.unmodifiableList(linkWithFeederList);
	}

	public List<LinkWithMounter> linkWithMounterList() {
		return Collections.unmodifiableList(linkWithMounterList);
	}

	protected List<Node> componentList$() {
		// The set drops repeats and keeps first-seen order, so a link already among Layer's
		// components keeps its earlier place and is not listed twice.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Each list is copied before the loop, so the loop walks a snapshot.
		new ArrayList<>(linkWithFeederList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(linkWithMounterList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// The two tests are separate, not else-if, so a node of both kinds would join both lists;
		// adding the same node again appends it again.
		if (node.is("Task$LinkWithFeeder")) linkWithFeederList.add(node.as(LinkWithFeeder.class));
		if (node.is("Task$LinkWithMounter")) linkWithMounterList.add(node.as(LinkWithMounter.class));
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// List.remove drops only the first element equal to the given layer.
		if (node.is("Task$LinkWithFeeder")) linkWithFeederList.remove(node.as(LinkWithFeeder.class));
		if (node.is("Task$LinkWithMounter")) linkWithMounterList.remove(node.as(LinkWithMounter.class));
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * Links the task to the feeder it runs.
	 */
	public static class LinkWithFeeder extends Layer implements Terminal {
		protected Feeder feeder;

		public LinkWithFeeder(Node node) {
			super(node);
		}

		public Feeder feeder() {
			return feeder;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			// A null feeder is reported as an empty list, unlike the [null] that single text
			// values give in other layers.
			map.put("feeder", feeder != null ? new ArrayList<>(Collections.singletonList(feeder)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded node is kept.
			if (name.equalsIgnoreCase("feeder")) this.feeder = NodeLoader.load(values, Feeder.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The given layer is not stored itself. Its id is loaded in this link's graph and that
			// node's Feeder facet is kept; a null first value clears the field.
			if (name.equalsIgnoreCase("feeder")) this.feeder = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Feeder.class) : null;
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Links the task to the mounter it runs.
	 */
	public static class LinkWithMounter extends Layer implements Terminal {
		protected Mounter mounter;

		public LinkWithMounter(Node node) {
			super(node);
		}

		public Mounter mounter() {
			return mounter;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("mounter", mounter != null ? new ArrayList<>(Collections.singletonList(mounter)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("mounter")) this.mounter = NodeLoader.load(values, Mounter.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Resolves the mounter by id in this link's graph, as LinkWithFeeder does for its
			// feeder; a null first value clears the field.
			if (name.equalsIgnoreCase("mounter")) this.mounter = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Mounter.class) : null;
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
}
