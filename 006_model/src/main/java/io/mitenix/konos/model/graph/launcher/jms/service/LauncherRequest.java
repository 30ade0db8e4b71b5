/*
 * Adds a process reference to a node that also carries a JMSService.Request layer, and forwards
 * the request's path, parameters, exceptions and response to it. The process is the only field
 * kept here: load$ resolves it from stored values, set$ from a given layer, and variables$ reports
 * it back. Every other accessor goes through the request captured by sync$, so that must have run
 * first. The inner Create and Clear classes add child nodes under this node and delete chosen
 * ones.
 */
package io.mitenix.konos.model.graph.launcher.jms.service;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Parameter;
import io.mitenix.konos.model.graph.Response;
import io.mitenix.konos.model.graph.jms.JMSService;
import io.mitenix.konos.model.graph.rules.ExceptionCodes;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LauncherRequest extends Layer implements Terminal {
	protected io.mitenix.konos.model.graph.Process process;
	protected JMSService.Request _request;

	public LauncherRequest(Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.Process process() {
		return this.process;
	}

	public String path() {
		return this._request.path();
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionRefs() {
		return this._request.exceptionRefs();
	}

	public io.mitenix.konos.model.graph.Exception exceptionRefs(int index) {
		return this._request.exceptionRefs().get(index);
	}

	public LauncherRequest process(io.mitenix.konos.model.graph.Process value) {
		this.process = value;
		return this;
	}

	public LauncherRequest path(String value) {
		this._request.path(value);
		return this;
	}

	public List<Parameter> parameterList() {
		return this._request.parameterList();
	}

	public Parameter parameterList(int index) {
		return this._request.parameterList().get(index);
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionList() {
		return this._request.exceptionList();
	}

	public io.mitenix.konos.model.graph.Exception exceptionList(int index) {
		return this._request.exceptionList().get(index);
	}

	public Response response() {
		return this._request.response();
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// An unset process is reported as an empty list, so no null entry is stored.
		map.put("process", this.process != null ? new ArrayList(Collections.singletonList(this.process)) : Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Only the first loaded value is kept; an empty values list would make get(0) throw.
		if (name.equalsIgnoreCase("process"))
			this.process = NodeLoader.load(values, io.mitenix.konos.model.graph.Process.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// A non-null value is looked up again in this node's graph by its id and viewed as a
		// Process, so the field holds this graph's own instance; a null first value clears the
		// process.
		if (name.equalsIgnoreCase("process"))
			this.process = values.get(0) != null ? this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.Process.class) : null;
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof JMSService.Request) this._request = (JMSService.Request) layer;
	}

	/**
	 * create() passes a null name to createNode for each child it builds.
	 */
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

		public Parameter parameter() {
			// Creates the child node through the graph's Parameter concept with this node as
			// owner, then returns its Parameter view.
			Parameter newElement = (Parameter) LauncherRequest.this.core$().graph().concept(Parameter.class).createNode(name, LauncherRequest.this.core$()).as(Parameter.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Exception exception(ExceptionCodes code) {
			io.mitenix.konos.model.graph.Exception newElement = (io.mitenix.konos.model.graph.Exception) LauncherRequest.this.core$().graph().concept(io.mitenix.konos.model.graph.Exception.class).createNode(name, LauncherRequest.this.core$()).as(io.mitenix.konos.model.graph.Exception.class);
			// The code is written through the node core as a one-element list, the same form that
			// set$ values take.
			newElement.core$().set(newElement, "code", Collections.singletonList(code));
			return newElement;
		}

		public Response response() {
			Response newElement = (Response) LauncherRequest.this.core$().graph().concept(Response.class).createNode(name, LauncherRequest.this.core$()).as(Response.class);
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void parameter(Predicate<Parameter> filter) {
			// Filters a copy of the list so deleting entries cannot alter the list the stream is
			// walking.
			new ArrayList<>(LauncherRequest.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void exception(Predicate<io.mitenix.konos.model.graph.Exception> filter) {
			new ArrayList<>(LauncherRequest.this.exceptionList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
