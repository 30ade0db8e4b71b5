/*
 * Holds a catalog container view's own settings, a catalog reference and a filtered flag, and
 * forwards label, hidden, layout and width to the View layer the node carries. sync$ captures that
 * View. Until it runs, the forwarding getters and fluent setters would dereference a null _view.
 * variables$ exports the two settings, load$ fills them from raw loaded values and set$ from
 * already typed ones, each after the ContainerView step runs.
 */
package io.mitenix.konos.model.graph.catalogcontainer;

import io.mitenix.konos.model.graph.Catalog;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.container.ContainerView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogContainerView extends ContainerView implements io.mitenix.magritte.framework.tags.Terminal {
	protected Catalog catalog;
	protected boolean filtered;
	/**
	 * This field shadows ContainerView's _view, so the forwarding methods in this class read this
	 * copy and not the parent's.
	 */
	protected View _view;

	public CatalogContainerView(Node node) {
		super(node);
	}

	public Catalog catalog() {
		return this.catalog;
	}

	public boolean filtered() {
		return this.filtered;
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

	public CatalogContainerView catalog(Catalog catalog) {
		this.catalog = catalog;
		return this;
	}

	public CatalogContainerView filtered(boolean filtered) {
		this.filtered = filtered;
		return this;
	}

	public CatalogContainerView label(String label) {
		this._view.label(label);
		return this;
	}

	public CatalogContainerView hidden(View.Hidden hidden) {
		this._view.hidden(hidden);
		return this;
	}

	public CatalogContainerView layout(View.Layout layout) {
		this._view.layout(layout);
		return this;
	}

	public CatalogContainerView width(int width) {
		this._view.width(width);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// A null catalog is exported as an empty list, not as a list holding null, while filtered
		// always yields one element; these entries follow the parent's in insertion order.
		map.put("catalog", catalog != null ? new ArrayList<>(Collections.singletonList(catalog)) : Collections.emptyList());
		map.put("filtered", new ArrayList<>(Collections.singletonList(filtered)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively, so "Catalog" and "catalog" both reach this branch.
		if (name.equalsIgnoreCase("catalog"))
			this.catalog = NodeLoader.load(values, Catalog.class, this).get(0);
		else if (name.equalsIgnoreCase("filtered"))
			this.filtered = BooleanLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The incoming value is a layer whose id is used to load the node from this graph and view
		// it as a Catalog; a null value clears the reference.
		if (name.equalsIgnoreCase("catalog"))
			this.catalog = (values.get(0) != null ? (Catalog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class) : null);
		else if (name.equalsIgnoreCase("filtered"))
			this.filtered = (Boolean) values.get(0);
	}

	protected void sync$(Layer data) {
		super.sync$(data);
		// super.sync$ fills only the parent's shadowed field, so this assignment is what makes
		// label(), width() and the other forwarders work here.
		if (data instanceof View) this._view = ((View) data);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
