/*
 * Models a procedure as a graph layer with an optional reference to a DataHub and an ordered list
 * of Process child nodes, each of which owns at most one Input and any number of Output event
 * sources. The framework drives state through the $ hooks: addNode$ and removeNode$ keep
 * processList and the Process input and outputList fields in step with child nodes, matched by
 * type names such as "Procedure$Process". load$ resolves the dataHub reference while loading, set$
 * replaces it later, and variables$ exports it. The Create and Clear inner classes build new child
 * nodes under this node and delete children that match a filter.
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Procedure extends Layer implements Terminal {
	/**
	 * Stays null until load$ or set$ assigns it, and variables$ then exports an empty list for it.
	 */
	protected DataHub dataHub;
	/**
	 * Changed only by addNode$ and removeNode$ here; callers see it through the read-only views
	 * below.
	 */
	protected List<Process> processList = new ArrayList<>();

	public Procedure(Node node) {
		super(node);
	}

	public DataHub dataHub() {
		return this.dataHub;
	}

	public Procedure dataHub(DataHub value) {
		this.dataHub = value;
		return this;
	}

	public List<Process> processList() {
		// A read-only view, not a copy, so later child additions or removals show through it.
		return Collections.unmodifiableList(processList);
	}

	public Process process(int index) {
		// Reads the backing list directly, so an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return this.processList.get(index);
	}

	public List<Process> processList(Predicate<Process> predicate) {
		return processList().stream().filter(predicate).collect(Collectors.toList());
	}

	@Override
	protected List<Node> componentList$() {
		// The LinkedHashSet drops process nodes that the superclass already listed, while keeping
		// the superclass order first and the process order after it.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Iterates a snapshot of processList rather than the field itself.
		new ArrayList<>(processList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// An absent hub becomes an empty list, not a list holding null.
		map.put("dataHub", dataHub != null ? new ArrayList<>(Collections.singletonList(dataHub)) :
				Collections.emptyList());
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// The type name uses $ for nesting, so only direct Process children of this procedure are
		// matched.
		if (node.is("Procedure$Process")) processList.add(node.as(Process.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Procedure$Process")) processList.remove(node.as(Process.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name match ignores case, and only the first loaded DataHub is kept.
		if (name.equalsIgnoreCase("dataHub"))
			this.dataHub = NodeLoader.load(values, DataHub.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("dataHub"))
			dataHub = values.get(0) != null ? graph().core$().load(((Layer) values.get(0)).core$().id()).as(DataHub.class) : null;
	}

	public Create create() {
		// Passes a null name to createNode.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}


	public class Create {

	 	protected final String name;

		public Create(String name) {
	 		this.name = name;
	 	}

	 	public Process process() {
	 		// The new Process node is created from the graph's Process concept with this
	 		// procedure's node as its parent.
	 		Process newElement = core$().graph().concept(Process.class).createNode(name, core$()).as(Process.class);
	 		return newElement;
	 	}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void process(Predicate<Process> filter) {
			// Deletes from a copy of the list, so the loop does not depend on any change that
			// delete$ makes to processList.
			new ArrayList<>(processList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	public static class Process extends Layer implements io.mitenix.magritte.framework.tags.Component, Terminal {
		/**
		 * A single slot: a later Input child replaces the earlier one in addNode$.
		 */
		protected Input input;
		protected List<Output> outputList = new ArrayList<>();

		public Process(Node node) {
			super(node);
		}

		public Input input() {
			return this.input;
		}

		public List<Output> outputList() {
			return Collections.unmodifiableList(outputList);
		}

		public Output output(int index) {
			return this.outputList.get(index);
		}

		public List<Output> outputList(Predicate<Output> predicate) {
			return outputList().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// The Input node comes before the outputs, and only when one is present.
			if (input != null) components.add(input.core$());
			new ArrayList<>(outputList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			// A Process has no variables of its own, so the map is always empty.
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Procedure$Process$Input")) input = node.as(Input.class);
			if (node.is("Procedure$Process$Output")) outputList.add(node.as(Output.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Clears the slot when any Input child is removed, even one that no longer matches the
			// stored input.
			if (node.is("Procedure$Process$Input")) input = null;
			if (node.is("Procedure$Process$Output")) outputList.remove(node.as(Output.class));
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}


		public class Create {

		 	protected final String name;

			public Create(String name) {
		 		this.name = name;
		 	}

		 	public Input input(Schema schema) {
		 		Input newElement = core$().graph().concept(Input.class).createNode(name, core$()).as(Input.class);
		 		// The schema is set right after the node is created, as a one-element list.
		 		newElement.core$().set(newElement, "schema", Collections.singletonList(schema));
		 		return newElement;
		 	}

		 	public Output output(Schema schema) {
		 		Output newElement = core$().graph().concept(Output.class).createNode(name, core$()).as(Output.class);
		 		newElement.core$().set(newElement, "schema", Collections.singletonList(schema));
		 		return newElement;
		 	}

		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			public void output(Predicate<Output> filter) {
				// Works on a copy for the same reason as the Process clear above.
				new ArrayList<>(outputList()).stream().filter(filter).forEach(Layer::delete$);
			}

		}

		/**
		 * Adds nothing to EventSource except narrowing graph() to KonosGraph.
		 */
		public static class Input extends EventSource implements Terminal {

			public Input(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			@Override
			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		public static class Output extends EventSource implements Terminal {

			public Output(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			@Override
			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
