/*
 * Workflow nodes in the model graph keep two string fields (directory and businessUnit) and a list
 * of Process children, each of which holds a BPMN resource URL. The framework fills fields in one
 * of two ways: load$ converts raw values through StringLoader or ResourceLoader, while set$ casts
 * values that already have the right type. addNode$ and removeNode$ keep processList in step
 * whenever a node of type "Workflow$Process" is attached or detached. componentList$ and
 * variables$ hand the children and field values back to the framework, and the inner Create and
 * Clear helpers add or delete Process nodes.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.ResourceLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Workflow extends io.mitenix.magritte.framework.Layer implements Terminal {
	protected String directory;
	protected String businessUnit;
	/**
	 * Owned by this layer: changed only through addNode$ and removeNode$, and exposed to callers
	 * only as a read-only view.
	 */
	protected List<Process> processList = new java.util.ArrayList<>();
	
	public Workflow(io.mitenix.magritte.framework.Node node) {
		super(node);
	}
	
	public String directory() {
		return directory;
	}
	
	public String businessUnit() {
		return businessUnit;
	}
	
	public Workflow directory(String value) {
		this.directory = value;
		return this;
	}
	
	public List<Process> processList() {
		// The view reflects later additions and removals, but any attempt to modify it throws
		// UnsupportedOperationException.
		return java.util.Collections.unmodifiableList(processList);
	}
	
	public Process process(int index) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException.
		return this.processList.get(index);
	}
	
	public List<Process> processList(java.util.function.Predicate<Process> predicate) {
		return processList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}
	
	protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
	    // The LinkedHashSet drops duplicates while keeping the parent's components first, followed
	    // by the processes in list order.
	    Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Iterating over a copy keeps concurrent changes to processList from breaking the loop.
		new java.util.ArrayList<>(processList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}
	
	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		// singletonList accepts null, so an unset directory is reported as [null], not as an empty
		// list.
		map.put("directory", new java.util.ArrayList<>(java.util.Collections.singletonList(directory)));
		map.put("businessUnit", new java.util.ArrayList<>(java.util.Collections.singletonList(businessUnit)));
		return map;
	}
	
	protected void addNode$(Node node) {
		super.addNode$(node);
		// super runs first; a node is tracked here only when it is of the Process type.
		if (node.is("Workflow$Process")) this.processList.add(node.as(Process.class));
	}
	
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Workflow$Process")) this.processList.remove(node.as(Process.class));
	}
	
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively, and only the first converted value is kept: loading
		// "Directory" with ["a","b"] stores "a".
		if (name.equalsIgnoreCase("directory")) this.directory = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("businessUnit")) this.businessUnit = StringLoader.load(values, this).get(0);
	}
	
	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
		// Values are cast with no conversion, so a non-String throws ClassCastException and an
		// empty list throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("directory")) this.directory = (String) values.get(0);
		else if (name.equalsIgnoreCase("businessUnit")) this.businessUnit = (String) values.get(0);
	}
	
	public io.mitenix.konos.model.graph.Workflow.Create create() {
		// Passes a null name on to createNode.
		return new Create(null);
	}
	
	public io.mitenix.konos.model.graph.Workflow.Create create(String name) {
		return new Create(name);
	}
	
	
	public class Create {
		
		protected final String name;
		
		public Create(String name) {
			this.name = name;
		}
		
		public io.mitenix.konos.model.graph.Workflow.Process process() {
			// The Process concept creates the node with this workflow's core as its parent, and
			// the result is then viewed as a Process.
			io.mitenix.konos.model.graph.Workflow.Process newElement = ((io.mitenix.magritte.framework.Concept)core$().graph().concept(io.mitenix.konos.model.graph.Workflow.Process.class)).createNode(this.name, Workflow.this.core$()).as(io.mitenix.konos.model.graph.Workflow.Process.class);
			return newElement;
		}
	}
	
	public Clear clear() {
		return new Clear();
	}
	
	public class Clear {
		public void process(java.util.function.Predicate<io.mitenix.konos.model.graph.Workflow.Process> filter) {
			// Filtering a copy means that deletions which change processList cannot disturb the
			// stream.
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.Workflow.this.processList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}
	
	public static class Process extends io.mitenix.magritte.framework.Layer implements Terminal {
		protected java.net.URL bpmn;
		
		public Process(io.mitenix.magritte.framework.Node node) {
			super(node);
		}
		
		public java.net.URL bpmn() {
			return bpmn;
		}
		
		public io.mitenix.konos.model.graph.Workflow.Process bpmn(java.net.URL content, String name) {
			// A null content clears the URL; otherwise save receives the previous URL and its
			// returned URL replaces it.
			if (content == null) this.bpmn = null;
			else this.bpmn = graph().core$().save(content, name, this.bpmn, this.core$());
			return this;
		}
		
		public io.mitenix.konos.model.graph.Workflow.Process bpmn(java.io.InputStream content, String name) {
			if (content == null) this.bpmn = null;
			else this.bpmn = graph().core$().save(content, name, this.bpmn, this.core$());
			return this;
		}
		
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			map.put("bpmn", new java.util.ArrayList<>(java.util.Collections.singletonList(bpmn)));
			return map;
		}
		
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// ResourceLoader turns the raw values into URLs, and only the first one is kept.
			if (name.equalsIgnoreCase("bpmn")) this.bpmn = ResourceLoader.load(values, this).get(0);
		}
		
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("bpmn")) this.bpmn = (java.net.URL) values.get(0);
		}
		
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
