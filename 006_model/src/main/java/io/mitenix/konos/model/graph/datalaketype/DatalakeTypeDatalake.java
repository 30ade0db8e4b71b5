/*
 * Adds a layer over a node that forwards its path property to a Datalake layer captured during
 * sync$, so reads and writes of path land on that Datalake instead of on a field held here. It
 * declares no variables of its own, and its Create builder only records a name.
 */
package io.mitenix.konos.model.graph.datalaketype;

import io.mitenix.konos.model.graph.Datalake;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.List;

public abstract class DatalakeTypeDatalake extends Layer implements Terminal {

	/**
	 * Null until sync$ receives a Datalake; both path accessors dereference it, so they need sync$
	 * first.
	 */
	protected Datalake _datalake;

	public DatalakeTypeDatalake(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String path() {
		return this._datalake.path();
	}

	/**
	 * Returns this so further setter calls can be chained on the same layer.
	 */
	public DatalakeTypeDatalake path(String value) {
		this._datalake.path(value);
		return this;
	}

	/**
	 * Stays empty because path is stored on the Datalake, not on this layer.
	 */
	protected java.util.Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new java.util.LinkedHashMap<>();

		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);

	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof Datalake) this._datalake = ((Datalake) layer);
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

	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
