/*
 * Exposes the path of an AbstractUIService.Resource through a layer of its own. sync$ stores the
 * matching core layer, and the path getter and fluent setter read and write straight through to
 * it. Neither works until a Resource core has been synced.
 */
package io.mitenix.konos.model.graph.main.ui.service;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.ui.AbstractUIService;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class MainResource extends Layer implements Terminal {
	/**
	 * Null until sync$ receives an AbstractUIService.Resource; both path methods dereference it.
	 */
	protected AbstractUIService.Resource _resource;

	public MainResource(Node node) {
		super(node);
	}

	public String path() {
		return this._resource.path();
	}

	public MainResource path(String value) {
		this._resource.path(value);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		// Left empty because path is kept in the Resource core, not in this layer.
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	@Override
	protected void load$(String property, List<?> values) {
		super.load$(property, values);
	}

	@Override
	protected void set$(String property, List<?> values) {
		super.set$(property, values);
	}

	@Override
	protected void sync$(Layer core) {
		super.sync$(core);
		// Any other core type is ignored, leaving an earlier reference in place.
		if(core instanceof AbstractUIService.Resource) this._resource = (AbstractUIService.Resource) core;
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
