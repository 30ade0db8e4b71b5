/*
 * Adds an option facet to a component node: every property and child list is read from and written
 * to the Component layer recorded by sync$, so the accessors work only after the framework has
 * called sync$ with that layer. The facet keeps no variables of its own, so load$ and set$ only
 * defer to Layer. Create builds new Block, Request or Notification nodes under this node's core,
 * named or unnamed. Clear deletes the existing children that a predicate selects.
 */
package io.mitenix.konos.model.graph.option;

import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.Format;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Node;

import java.util.List;

public class OptionComponent extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Assigned only in sync$ and null until then; every delegating accessor below reads through
	 * it.
	 */
	protected Component _component;

	public OptionComponent(Node node) {
		super(node);
	}

	public String color() {
		return ((Component) _component).color();
	}

	public java.util.List<Format> format() {
		return ((Component) _component).format();
	}

	/**
	 * Fetches the whole list through the component on each call, then indexes it; the list's own
	 * get handles an out-of-range index.
	 */
	public Format format(int index) {
		return this.format().get(index);
	}

	public boolean visible() {
		return ((Component) _component).visible();
	}

	/**
	 * Writes to the component and returns this so calls can be chained.
	 */
	public OptionComponent color(String value) {
		((Component) _component).color(value);
		return this;
	}

	public OptionComponent visible(boolean value) {
		((Component) _component).visible(value);
		return this;
	}

	public java.util.List<io.mitenix.konos.model.graph.Block> blockList() {
		return ((Component) _component).blockList();
	}

	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return this.blockList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return ((Component) _component).requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return this.requestList().get(index);
	}

	public List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return ((Component) _component).notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return this.notificationList().get(index);
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Returns a fresh empty map each time, since this facet stores no variables.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(io.mitenix.magritte.framework.Layer adapter) {
		super.sync$(adapter);
		// Adapters of any other type are ignored, leaving _component as it was.
		if (adapter instanceof Component)
			this._component = (Component) adapter;
	}

	public Create create() {
		// Passes a null name on to createNode for each element built through this Create.
		return new Create(null);
	}

	public Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {
		protected final java.lang.String name;

		public Create(java.lang.String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.Block block() {
			// Looks up the Block concept in the graph, creates a node with this Create's name and
			// this layer's core$() as the owning node, and returns it viewed as a Block.
			io.mitenix.konos.model.graph.Block newElement = (io.mitenix.konos.model.graph.Block) core$().graph().concept(io.mitenix.konos.model.graph.Block.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Block.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = (io.mitenix.konos.model.graph.PassiveView.Request) core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			// Copies the list first because delete$ may change the underlying child list while the
			// stream walks it; a filter matching nothing deletes nothing.
			new java.util.ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new java.util.ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Views the graph that holds this node through its KonosGraph layer.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
