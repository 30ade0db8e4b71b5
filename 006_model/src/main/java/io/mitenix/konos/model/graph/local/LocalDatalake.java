/*
 * Presents a datalake's `path` and passes every load and set call through to the underlying
 * `_datalake` layer once the base class has handled it. Its variables are a copy of the ones
 * inherited from the base class.
 */
package io.mitenix.konos.model.graph.local;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.datalaketype.DatalakeTypeDatalake;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalDatalake extends DatalakeTypeDatalake implements Terminal {
	public LocalDatalake(Node node) {
		super(node);
	}

	public String path() {
		// Reads and writes go to `_datalake`, so no local copy of the path exists.
		return this._datalake.path();
	}

	public LocalDatalake path(String path) {
		this._datalake.path(path);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Runs after the base class load, then applies the same name and values to `_datalake`
		// through that layer's own core.
		this._datalake.core$().load(this._datalake, name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Applied after the base class setter, targeting `_datalake` in the same way that `load$`
		// does.
		this._datalake.core$().set(this._datalake, name, values);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
