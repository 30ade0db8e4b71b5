/*
 * Adds a path property to a node by forwarding reads and writes to the AbstractUIService.Resource
 * layer that sync$ hands in. It also exposes the node's graph as a KonosGraph and adds no
 * variables of its own.
 */
package io.mitenix.konos.model.graph.root.ui.service;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.ui.AbstractUIService;
import io.mitenix.magritte.framework.tags.Terminal;

public class RootResource extends io.mitenix.magritte.framework.Layer implements Terminal {

	/**
	 * Sibling layer on the same node, assigned only in sync$. It stays null until a Resource is
	 * synced, so path() and path(String) must not be called before that.
	 */
	protected AbstractUIService.Resource _resource;

	public RootResource(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String path() {
		return this._resource.path();
	}

	public RootResource path(String value) {
		this._resource.path(value);
		return this;
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof AbstractUIService.Resource) this._resource = (AbstractUIService.Resource) layer;
	}

	public KonosGraph graph() {
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}

}
