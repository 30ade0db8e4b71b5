/*
 * Abstract layer that forwards its datamart getter and setter to a Mounter layer, which it picks
 * up when the framework syncs the layers of the same node. It adds no variables, so load$ and set$
 * pass straight to Layer, and its Create helper only records a name.
 */
package io.mitenix.konos.model.graph.mountertype;

import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public abstract class MounterTypeMounter extends Layer implements Terminal {
	/**
	 * Null until sync$ is handed a Mounter layer; both datamart methods dereference it, so they
	 * throw NullPointerException if called before that.
	 */
	protected Mounter _mounter;

	public MounterTypeMounter(Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.Datamart datamart() {
		return _mounter.datamart();
	}

	public  MounterTypeMounter datamart(io.mitenix.konos.model.graph.Datamart value) {
		_mounter.datamart(value);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}	

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}	

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof Mounter) _mounter = (Mounter) layer;
	}

	public Create create() {
		// No-name form: the Create carries a null name.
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
	public io.mitenix.konos.model.graph.KonosGraph graph() {
		return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
	}
}
