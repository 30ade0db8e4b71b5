/*
 * Exposes a behavior layer that points to a CollapsibleBlock through for$ and passes color,
 * format, visibility and the block, request and notification lists through to a Component layer.
 * The Component is captured in sync$, and every delegating call needs that to have happened first.
 * The for reference is read back through variables$ and written through load$ (via NodeLoader) or
 * set$ (by reloading the node from the graph by id). Create makes child nodes, and Clear deletes
 * the listed children that match a filter.
 */
package io.mitenix.konos.model.graph.collapsetriggerer;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.Format;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.collapsible.CollapsibleBlock;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CollapseTriggererComponent extends io.mitenix.konos.model.graph.Behavior implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Target block of this behavior; null until load$ or set$ assigns it, or when set$ is given
	 * null.
	 */
	protected CollapsibleBlock for$;
	/**
	 * Assigned only in sync$, when the layer passed in is a Component.
	 */
	protected Component _component;

	public CollapseTriggererComponent(Node node) {
		super(node);
	}

	public CollapsibleBlock for$() {
		return this.for$;
	}

	public String color() {
		return this._component.color();
	}

	public List<Format> format() {
		return this._component.format();
	}

	/**
	 * Index must fall within the delegate's format list.
	 */
	public Format format(int index) {
		return this._component.format().get(index);
	}

	public boolean visible() {
		return this._component.visible();
	}

	/**
	 * Stores the given instance as it is, unlike set$, which looks the node up again by id.
	 */
	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent for$(CollapsibleBlock value) {
		this.for$ = value;
		return this;
	}

	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent color(String value) {
		this._component.color(value);
		return this;
	}

	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent visible(boolean value) {
		this._component.visible(value);
		return this;
	}

	public List<Block> blockList() {
		return this._component.blockList();
	}

	public Block blockList(int index) {
		return this._component.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._component.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._component.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._component.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._component.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>>variables = new LinkedHashMap<>(super.variables$());
		// Starts from the superclass entries. An unset target is written as an empty list rather
		// than a list holding null, so readers can tell "none" from a value.
		variables.put("for", this.for$ != null ? new ArrayList<>(Collections.singletonList(this.for$)) : Collections.emptyList());
		return variables;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names are matched ignoring case. NodeLoader resolves the values to CollapsibleBlock and
		// the first is kept, so an empty result throws.
		if (name.equalsIgnoreCase("for")) this.for$ = io.mitenix.magritte.framework.loaders.NodeLoader.<CollapsibleBlock>load(values, CollapsibleBlock.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// A non-null value must be a Layer. Its node id is loaded from this graph and viewed as
		// CollapsibleBlock, so the field holds the graph's own view, not the object passed in. A
		// null first value clears the field.
		if (name.equalsIgnoreCase("for")) this.for$ = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(CollapsibleBlock.class) : null;
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Other layer types leave _component unchanged.
		if (layer instanceof Component) this._component = (Component)layer;
	}

	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent.Create create() {
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent.Create create(String name) {
		return new Create(name);
	}

	/**
	 * Reuses the name held by Behavior.Create; each factory passes it, together with this layer's
	 * node, to the concept's createNode.
	 */
	public class Create extends io.mitenix.konos.model.graph.Behavior.Create {
		public Create(String name) {
			super(name);
		}

		public Block block() {
			Block newElement = core$().graph().concept(Block.class).createNode(this.name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(this.name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(this.name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public io.mitenix.konos.model.graph.collapsetriggerer.CollapseTriggererComponent.Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Deletes from a copy of the list, so removals cannot upset the iteration. For
			// example, a filter that matches nothing deletes nothing.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}
		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}
		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Views this node's graph as KonosGraph.
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
