/*
 * Describes a container view that refers to a Panel and records whether it works withObject or
 * withoutObject, while label, hidden, layout and width are read and written through a linked View
 * layer. The panel and withObject values are stored here and travel by name through variables$,
 * load$ and set$, after ContainerView has handled each call through super. The _view field is set
 * only in sync$, so the forwarding accessors need sync$ to have passed a View beforehand.
 */
package io.mitenix.konos.model.graph.panelcontainer;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Panel;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.container.ContainerView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PanelContainerView extends ContainerView implements Terminal {
	public enum WithObject {
		withObject, withoutObject
	}

	protected Panel panel;
	protected WithObject withObject;

	/**
	 * Null until sync$ receives a View; label, hidden, layout and width all dereference it.
	 */
	protected View _view;

	public PanelContainerView(Node node) {
		super(node);
	}

	public Panel panel() {
		return panel;
	}

	public WithObject withObject() {
		return withObject;
	}

	public String label() {
		return this._view.label();
	}

	public View.Hidden hidden() {
		return this._view.hidden();
	}

	public View.Layout layout() {
		return this._view.layout();
	}

	public int width() {
		return this._view.width();
	}

	public PanelContainerView panel(Panel value) {
		this.panel = value;
		return this;
	}

	public PanelContainerView withObject(WithObject value) {
		this.withObject = value;
		return this;
	}

	public PanelContainerView label(String value) {
		this._view.label(value);
		return this;
	}

	public PanelContainerView hidden(View.Hidden value) {
		this._view.hidden(value);
		return this;
	}

	public PanelContainerView layout(View.Layout value) {
		this._view.layout(value);
		return this;
	}

	public PanelContainerView width(int value) {
		this._view.width(value);
		return this;
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Starts from the parent's variables so ContainerView's entries come first; panel then
		// maps to an empty list when unset, while withObject is always a one-element list, even
		// when it holds null.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("panel", this.panel != null ? new ArrayList<>(Collections.singletonList(this.panel)) : Collections.emptyList());
		map.put("withObject", new ArrayList<>(Collections.singletonList(this.withObject)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Both branches keep only the first loaded value; withObject is resolved as a word of the
		// WithObject enum.
		if (name.equalsIgnoreCase("panel"))
			this.panel = (Panel) NodeLoader.load(values, Panel.class, this).get(0);
		else if (name.equalsIgnoreCase("withObject"))
			this.withObject = (WithObject) WordLoader.load(values, PanelContainerView.WithObject.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Rather than storing the given layer, this looks up that layer's id in this node's graph
		// and views the result as a Panel; a null first element clears panel.
		if (name.equalsIgnoreCase("panel"))
			this.panel = values.get(0) != null ? this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Panel.class) : null;
		else if (name.equalsIgnoreCase("withObject"))
			this.withObject = (WithObject) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Other layer types leave _view unchanged.
		if (layer instanceof View) this._view = (View) layer;
	}

	public KonosGraph graph() {
		return (KonosGraph) this.core$().graph().as(KonosGraph.class);
	}
}
