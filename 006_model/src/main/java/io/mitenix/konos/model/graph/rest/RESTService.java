package io.mitenix.konos.model.graph.rest;

import io.mitenix.konos.model.graph.Exception;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Response;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * A REST service: resources whose operations are described for its documentation.
 */
public class RESTService extends Layer implements Terminal {

	public RESTService(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * A resource of the service, with its operations and their parameters.
	 */
	public static class Resource extends Layer implements Terminal {

		public Resource(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

		/**
		 * An operation on the resource: its documentation, parameters, response and the
		 * exceptions it declares or refers to.
		 */
		public static class Operation extends Layer implements Terminal {
			/**
			 * Multi-valued variables start as empty lists, not null, so reading them before any
			 * load gives an empty list.
			 */
			protected List<String> tags = new ArrayList<>();
			protected String summary;
			protected String description;
			protected String externalDocumentationPath;
			protected boolean deprecated;
			/**
			 * exceptionRefs are a variable that points at Exception nodes in the graph.
			 * exceptionList holds this operation's own Exception children and is kept by addNode$
			 * and removeNode$.
			 */
			protected List<Exception> exceptionRefs = new ArrayList<>();
			protected List<Parameter> parameterList = new ArrayList<>();
			protected List<Exception> exceptionList = new ArrayList<>();
			protected Response response;

			public Operation(Node node) {
				super(node);
			}

			/**
			 * Returns the live list. load$ and set$ replace the list rather than change it, so a
			 * reference taken earlier goes stale.
			 */
			public List<String> tags() {
				return tags;
			}

			public String summary() {
				return summary;
			}

			public String description() {
				return description;
			}

			public String externalDocumentationPath() {
				return externalDocumentationPath;
			}

			public boolean deprecated() {
				return deprecated;
			}

			public List<Exception> exceptionRefs() {
				return exceptionRefs;
			}

			public Operation summary(String value) {
				this.summary = value;
				return this;
			}

			public Operation description(String value) {
				this.description = value;
				return this;
			}

			public Operation externalDocumentationPath(String value) {
				this.externalDocumentationPath = value;
				return this;
			}

			public Operation deprecated(boolean value) {
				this.deprecated = value;
				return this;
			}

			/**
			 * Read-only view of the child list. Children are added and removed through addNode$
			 * and removeNode$.
			 */
			public List<Parameter> parameterList() {
				return Collections.unmodifiableList(parameterList);
			}

			public List<Exception> exceptionList() {
				return Collections.unmodifiableList(exceptionList);
			}

			public Response response() {
				return response;
			}

			protected List<Node> componentList$() {
				// The LinkedHashSet keeps the parent's components first and drops a node already
				// listed there. The child lists are copied and the copies are walked.
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(parameterList).forEach(c -> components.add(c.core$()));
				new ArrayList<>(exceptionList).forEach(c -> components.add(c.core$()));
				if (response != null) components.add(response.core$());
				return new ArrayList<>(components);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				// tags and exceptionRefs go in as the live lists. The single values are wrapped in
				// new one-element lists.
				map.put("tags", tags);
				map.put("summary", new ArrayList<>(Collections.singletonList(summary)));
				map.put("description", new ArrayList<>(Collections.singletonList(description)));
				map.put("externalDocumentationPath", new ArrayList<>(Collections.singletonList(externalDocumentationPath)));
				map.put("deprecated", new ArrayList<>(Collections.singletonList(deprecated)));
				map.put("exceptionRefs", exceptionRefs);
				return map;
			}

			protected void addNode$(Node node) {
				super.addNode$(node);
				// The checks are independent ifs, so a node that is of several concepts goes into
				// each matching slot.
				if (node.is("RESTService$Resource$Parameter")) parameterList.add(node.as(Parameter.class));
				if (node.is("Exception")) exceptionList.add(node.as(Exception.class));
				// Single slot: a later Response replaces the one held.
				if (node.is("Response")) response = node.as(Response.class);
			}

			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("RESTService$Resource$Parameter")) parameterList.remove(node.as(Parameter.class));
				if (node.is("Exception")) exceptionList.remove(node.as(Exception.class));
				// Removing any Response node empties the slot, whether or not it is the one held.
				if (node.is("Response")) response = null;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// tags keeps every loaded value. The single-valued names keep only the first, and
				// exceptionRefs are resolved as Exception nodes.
				if (name.equalsIgnoreCase("tags")) this.tags = StringLoader.load(values, this);
				else if (name.equalsIgnoreCase("summary")) this.summary = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("description")) this.description = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("externalDocumentationPath")) this.externalDocumentationPath = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("deprecated")) this.deprecated = BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = NodeLoader.load(values, Exception.class, this);
			}

			/**
			 * Needed for the unchecked cast of the raw values to List<String>.
			 */
			@SuppressWarnings("unchecked")
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// tags is copied, so later changes to the caller's list do not reach it.
				// exceptionRefs are looked up again in this graph by node id.
				if (name.equalsIgnoreCase("tags")) this.tags = new ArrayList<>((List<String>) values);
				else if (name.equalsIgnoreCase("summary")) this.summary = (String) values.get(0);
				else if (name.equalsIgnoreCase("description")) this.description = (String) values.get(0);
				else if (name.equalsIgnoreCase("externalDocumentationPath")) this.externalDocumentationPath = (String) values.get(0);
				else if (name.equalsIgnoreCase("deprecated")) this.deprecated = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Exception.class)).collect(Collectors.toList());
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A parameter of an operation, placed in the part of the call that "in" names.
		 */
		public static class Parameter extends Layer implements Terminal {
			public enum In {
				body, path, form, header, query
			}

			protected In in;

			public Parameter(Node node) {
				super(node);
			}

			public In in() {
				return in;
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("in", new ArrayList<>(Collections.singletonList(in)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// "in" is loaded as a word of the In enum. set$ instead expects an In constant and
				// casts it.
				if (name.equalsIgnoreCase("in")) this.in = WordLoader.load(values, In.class, this).get(0);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("in")) this.in = (In) values.get(0);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}
	}
}
