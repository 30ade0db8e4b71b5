/*
 * Abstract base for container views that forwards label, hidden, layout and width to the View
 * layer captured in sync$, and declares no variables of its own. load$ and set$ only pass through
 * to Layer. variables$ returns an empty ordered map that subclasses copy and extend. create() and
 * create(String) return a Create holding an optional name.
 */
package io.mitenix.konos.model.graph.container;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.View;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ContainerView extends Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Null until sync$ receives a View; every forwarding accessor and setter below depends on it.
	 */
	protected View _view;

	public ContainerView(Node node) {
		super(node);
	}

	public String label() {
		return _view.label();
	}

	public View.Hidden hidden() {
		return _view.hidden();
	}

	public View.Layout layout() {
		return _view.layout();
	}

	public int width() {
		return _view.width();
	}

	public ContainerView label(String label) {
		this._view.label(label);
		return this;
	}

	public ContainerView hidden(View.Hidden hidden) {
		this._view.hidden(hidden);
		return this;
	}

	public ContainerView layout(View.Layout layout) {
		this._view.layout(layout);
		return this;
	}

	public ContainerView width(int width) {
		this._view.width(width);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// An empty LinkedHashMap, so subclasses that copy it and add entries keep them in
		// insertion order.
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer data) {
		super.sync$(data);
		if (data instanceof View) this._view = ((View) data);
	}

	/**
	 * Passes a null name to the new Create.
	 */
	public Create create() {
		return new Create(null);
	}

    public Create create(String name) {
        return new Create(name);
    }

    public class Create   {
        protected final String name;

        public Create(String name) {
            this.name = name;
        }
    }
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
