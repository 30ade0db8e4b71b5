/*
 * Exposes a path attribute on a mirrored datalake node by delegating reads and writes to the
 * inherited _datalake layer, and forwards each load or set call both to the parent class and to
 * that layer's core so the two stay in step.
 */
package io.mitenix.konos.model.graph.nfsmirrored;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.mirrored.MirroredDatalake;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;

public class NfsMirroredDatalake extends MirroredDatalake implements Terminal {

	public NfsMirroredDatalake(Node node) {
		super(node);
	}

	public String path() {
		return _datalake.path();
	}

	/**
	 * Writes through to _datalake and returns this so setters can be chained.
	 */
	public NfsMirroredDatalake path(String value) {
		_datalake.path(value);
		return this;
	}

	protected java.util.Map<String, List<?>> variables$() {
		// Copies the parent's variables unchanged; this layer adds none of its own.
		java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		_datalake.core$().load(_datalake, name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		_datalake.core$().set(_datalake, name, values);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
