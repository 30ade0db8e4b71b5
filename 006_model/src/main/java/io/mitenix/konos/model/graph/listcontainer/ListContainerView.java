/*
 * Wraps a list container node so that its View facet's label, hidden state, layout and width can
 * be read and changed through it, with each setter returning this for chaining. The View is picked
 * up in sync$ when the framework hands it a View template. Until that happens, the delegating
 * methods have no target and fail with a NullPointerException.
 */
package io.mitenix.konos.model.graph.listcontainer;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.collectioncontainer.CollectionContainerView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListContainerView extends CollectionContainerView implements Terminal {
	/**
	 * View facet of the same node, assigned only in sync$, so it stays null until a View template
	 * has been synchronised.
	 */
	protected View _view;

	public ListContainerView(Node node) {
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

	public ListContainerView label(String value) {
		_view.label(value);
		return this;
	}

	public ListContainerView hidden(View.Hidden value) {
		_view.hidden(value);
		return this;
	}

	public ListContainerView layout(View.Layout value) {
		_view.layout(value);
		return this;
	}

	public ListContainerView width(int value) {
		_view.width(value);
		return this;
	}

	/**
	 * Adds no variables of its own, so the copy holds only the inherited entries in their
	 * inherited order.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer template) {
		super.sync$(template);
		if (template instanceof View)
			this._view = (View) template;
	}

	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
