/*
 * Base for collection container views that adds a message for an empty collection and a Mold,
 * while label, hidden, layout and width are forwarded to the View layer captured in sync$. The
 * state moves through variables$ for export, load$ for raw loaded values and set$ for typed
 * values. Each of these delegates to ContainerView first and then handles its own two names.
 * create() and create(String) hand out this class's Create, a subtype of ContainerView.Create that
 * carries the optional name.
 */
package io.mitenix.konos.model.graph.collectioncontainer;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mold;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.container.ContainerView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class CollectionContainerView extends ContainerView implements io.mitenix.magritte.framework.tags.Terminal {
	protected String noItemsMessage;
	protected Mold mold;
	/**
	 * Shadows ContainerView's _view; the getters and setters below use this copy, which only sync$
	 * in this class assigns.
	 */
	protected View _view;

	public CollectionContainerView(Node node) {
		super(node);
	}

	public String noItemsMessage() {
		return this.noItemsMessage;
	}

	public Mold mold() {
		return this.mold;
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

	public CollectionContainerView noItemsMessage(String noItemsMessage) {
		this.noItemsMessage = noItemsMessage;
		return this;
	}

	public CollectionContainerView mold(Mold mold) {
		this.mold = mold;
		return this;
	}

	public CollectionContainerView label(String label) {
		this._view.label(label);
		return this;
	}

	public CollectionContainerView hidden(View.Hidden hidden) {
		this._view.hidden(hidden);
		return this;
	}

	public CollectionContainerView layout(View.Layout layout) {
		this._view.layout(layout);
		return this;
	}

	public CollectionContainerView width(int width) {
		this._view.width(width);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// noItemsMessage is exported even when null, as a one-element list holding null, whereas a
		// null mold becomes an empty list.
		map.put("noItemsMessage", new ArrayList<>(Collections.singletonList(noItemsMessage)));
		map.put("mold", mold != null ? new ArrayList<>(Collections.singletonList(mold)) : Collections.emptyList());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Case-insensitive match; StringLoader converts the raw values and only the first result
		// is kept.
		if (name.equalsIgnoreCase("noItemsMessage"))
			this.noItemsMessage = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("mold"))
			this.mold = NodeLoader.load(values, Mold.class, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// noItemsMessage is cast directly, while for mold a non-null layer is reloaded from this
		// graph by its id and viewed as a Mold, and null clears it.
		if (name.equalsIgnoreCase("noItemsMessage"))
			this.noItemsMessage = (String) values.get(0);
		else if (name.equalsIgnoreCase("mold"))
			this.mold = (values.get(0) != null ? (Mold) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Mold.class) : null);
	}

	protected void sync$(Layer data) {
		super.sync$(data);
		if (data instanceof View) this._view = ((View) data);
	}

	/**
	 * Overrides ContainerView.create() with a covariant return type, so callers on this class get
	 * this Create subtype; the name passed on is null.
	 */
	public Create create() {
		return new Create(null);
	}

    public Create create(String name) {
        return new Create(name);
    }

    public class Create extends ContainerView.Create  {
        public Create(String name) {
            super(name);
        }
    }
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
