/*
 * Models a JMS service whose Request children keep two kinds of data. Variables, the path and the
 * exceptionRefs references, move through variables$, load$ and set$. Child nodes, the parameters,
 * exceptions and one response, are tracked by addNode$ and removeNode$, and componentList$ joins
 * them with the parent's components.
 */
package io.mitenix.konos.model.graph.jms;

import io.mitenix.konos.model.graph.Exception;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Parameter;
import io.mitenix.konos.model.graph.Response;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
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
 * A service reached through JMS queues; its requests are answered at their paths.
 */
public class JMSService extends Layer implements Terminal {

	public JMSService(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * A request of the service: the queue path it listens at, its parameters, its response and the
	 * exceptions it declares or refers to.
	 */
	public static class Request extends Layer implements Terminal {
		protected String path;
		/**
		 * References to exceptions, kept apart from exceptionList, which holds this request's own
		 * child exception nodes.
		 */
		protected List<Exception> exceptionRefs = new ArrayList<>();
		protected List<Parameter> parameterList = new ArrayList<>();
		protected List<Exception> exceptionList = new ArrayList<>();
		protected Response response;

		public Request(Node node) {
			super(node);
		}

		public String path() {
			return path;
		}

		public Request path(String value) {
			this.path = value;
			return this;
		}

		public List<Exception> exceptionRefs() {
			return exceptionRefs;
		}

		/**
		 * A read-only view over the live list, so it reflects later addNode$ and removeNode$
		 * calls; exceptionRefs() instead returns the mutable field.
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
			// The LinkedHashSet keeps the parent's components first, followed by parameters,
			// exceptions and the response, and skips any node that is already present.
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(parameterList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(exceptionList).forEach(c -> components.add(c.core$()));
			if (response != null) components.add(response.core$());
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			// Only path and exceptionRefs are variables here; children are not listed, and the
			// parent's variables are not merged in.
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("path", new ArrayList<>(Collections.singletonList(path)));
			map.put("exceptionRefs", exceptionRefs);
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// The checks are independent ifs, so a node that matches several types is added to
			// each; a second Response replaces the first.
			if (node.is("Parameter")) parameterList.add(node.as(Parameter.class));
			if (node.is("Exception")) exceptionList.add(node.as(Exception.class));
			if (node.is("Response")) response = node.as(Response.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Parameter")) parameterList.remove(node.as(Parameter.class));
			if (node.is("Exception")) exceptionList.remove(node.as(Exception.class));
			// Removing any Response node sets the field to null, whichever response it held.
			if (node.is("Response")) response = null;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("path")) this.path = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = NodeLoader.load(values, Exception.class, this);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Each exceptionRefs value is resolved by id through this graph into a new list; every
			// element must be a non-null Layer, or the cast or the core$() call throws.
			if (name.equalsIgnoreCase("path")) this.path = (String) values.get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Exception.class)).collect(Collectors.toList());
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
}
