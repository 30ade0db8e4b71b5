/*
 * Adds a process reference to a node that also carries a RESTService.Resource.Operation layer, and
 * exposes that operation's tags, summary, description, documentation path, deprecated flag,
 * parameters, exceptions and response. Only the process is stored here: load$ reads it from stored
 * values, set$ resolves it from a layer through the graph, and variables$ reports it back. All
 * other getters and setters forward to the operation captured in sync$, which must have received
 * that layer first. Create builds parameter, response and exception children owned by this node,
 * and Clear deletes the parameter or exception children that match a filter.
 */
package io.mitenix.konos.model.graph.launcher.rest.service.resource;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Response;
import io.mitenix.konos.model.graph.rest.RESTService;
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

public class LauncherOperation extends Layer implements Terminal {
	protected io.mitenix.konos.model.graph.Process process;
	protected RESTService.Resource.Operation _operation;

	public LauncherOperation(Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.Process process() {
		return this.process;
	}

	public List<String> tags() {
		return this._operation.tags();
	}

	/**
	 * Indexes the operation's tag list directly, so an index outside it throws rather than
	 * returning null.
	 */
	public String tags(int index) {
		return this._operation.tags().get(index);
	}

	public String summary() {
		return this._operation.summary();
	}

	public String description() {
		return this._operation.description();
	}

	public String externalDocumentationPath() {
		return this._operation.externalDocumentationPath();
	}

	public boolean deprecated() {
		return this._operation.deprecated();
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionRefs() {
		return this._operation.exceptionRefs();
	}

	public io.mitenix.konos.model.graph.Exception exceptionRefs(int index) {
		return this._operation.exceptionRefs().get(index);
	}

	public LauncherOperation process(io.mitenix.konos.model.graph.Process value) {
		this.process = value;
		return this;
	}

	public LauncherOperation summary(String value) {
		this._operation.summary(value);
		return this;
	}

	public LauncherOperation description(String value) {
		this._operation.description(value);
		return this;
	}

	public LauncherOperation externalDocumentationPath(String value) {
		this._operation.externalDocumentationPath(value);
		return this;
	}

	/**
	 * Setters forward the value to the operation and return this, so calls can be chained.
	 */
	public LauncherOperation deprecated(boolean value) {
		this._operation.deprecated(value);
		return this;
	}

	public List<RESTService.Resource.Parameter> parameterList() {
		return this._operation.parameterList();
	}

	public RESTService.Resource.Parameter parameterList(int index) {
		return this._operation.parameterList().get(index);
	}

	public Response response() {
		return this._operation.response();
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionList() {
		return this._operation.exceptionList();
	}

	public io.mitenix.konos.model.graph.Exception exceptionList(int index) {
		return this._operation.exceptionList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// A null process becomes an empty list; a set one becomes a mutable one-element list.
		map.put("process", this.process != null ? new ArrayList(Collections.singletonList(this.process)) : Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Keeps only the first node the loader returns; empty values would make get(0) throw.
		if (name.equalsIgnoreCase("process"))
			this.process = NodeLoader.load(values, io.mitenix.konos.model.graph.Process.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Re-fetches the given layer's node from this graph by id and takes its Process view,
		// keeping the field tied to this graph; a null first value clears it.
		if (name.equalsIgnoreCase("process"))
			this.process = values.get(0) != null ? this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.Process.class) : null;
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Only an Operation layer is kept; other layers reach super alone.
		if (layer instanceof RESTService.Resource.Operation)
			this._operation = (RESTService.Resource.Operation) layer;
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

		public RESTService.Resource.Parameter parameter(RESTService.Resource.Parameter.In in) {
			// The new parameter's owner is this node's core, and its name is whatever Create was
			// built with, null when create() was used.
			RESTService.Resource.Parameter newElement = (RESTService.Resource.Parameter) LauncherOperation.this.core$().graph().concept(RESTService.Resource.Parameter.class).createNode(name, LauncherOperation.this.core$()).as(RESTService.Resource.Parameter.class);
			// Stores in on the new node at once, as a one-element list like the values set$
			// receives.
			newElement.core$().set(newElement, "in", Collections.singletonList(in));
			return newElement;
		}

		public Response response() {
			Response newElement = (Response) LauncherOperation.this.core$().graph().concept(Response.class).createNode(name, LauncherOperation.this.core$()).as(Response.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Exception exception(ExceptionCodes code) {
			io.mitenix.konos.model.graph.Exception newElement = (io.mitenix.konos.model.graph.Exception) LauncherOperation.this.core$().graph().concept(io.mitenix.konos.model.graph.Exception.class).createNode(name, LauncherOperation.this.core$()).as(io.mitenix.konos.model.graph.Exception.class);
			// The exception code is stored the same way as in, through the node core.
			newElement.core$().set(newElement, "code", Collections.singletonList(code));
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void parameter(Predicate<RESTService.Resource.Parameter> filter) {
			// Deletes from a copy so removing children cannot change the list under the running
			// stream.
			new ArrayList<>(LauncherOperation.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void exception(Predicate<io.mitenix.konos.model.graph.Exception> filter) {
			new ArrayList<>(LauncherOperation.this.exceptionList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
