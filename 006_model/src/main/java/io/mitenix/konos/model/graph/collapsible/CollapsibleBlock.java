/*
 * Exposes a behavior layer that passes layout, spacing, hidden state and the component, block,
 * request and notification lists through to a Block layer. That Block is captured in sync$, and
 * every delegating call needs that to have happened beforehand, or it throws NullPointerException.
 * It adds no variables of its own, so variables$, load$ and set$ only defer to the superclass.
 * Create makes child nodes of the four types, and Clear deletes the matching children from each
 * list.
 */
package io.mitenix.konos.model.graph.collapsible;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CollapsibleBlock extends io.mitenix.konos.model.graph.Behavior implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Holds the delegate that sync$ assigns when the layer is a Block; any other layer leaves it
	 * untouched.
	 */
	protected Block _block;

	public CollapsibleBlock(Node node) {
		super(node);
	}

	public List<io.mitenix.konos.model.graph.rules.Layout> layout() {
		return this._block.layout();
	}

	public io.mitenix.konos.model.graph.rules.Spacing spacing() {
		return this._block.spacing();
	}

	public Block.Hidden hidden() {
		return this._block.hidden();
	}

	/**
	 * Hands the whole list to the Block; this layer keeps no copy of it.
	 */
	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock layout(List<io.mitenix.konos.model.graph.rules.Layout> values) {
		this._block.layout(values);
		return this;
	}

	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock spacing(io.mitenix.konos.model.graph.rules.Spacing value) {
		this._block.spacing(value);
		return this;
	}

	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock hidden(Block.Hidden value) {
		this._block.hidden(value);
		return this;
	}

	public List<Component> componentList() {
		return this._block.componentList();
	}

	/**
	 * The index must be within the component list.
	 */
	public Component componentList(int index) {
		return this._block.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._block.blockList();
	}

	public Block blockList(int index) {
		return this._block.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._block.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._block.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._block.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._block.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copies the superclass map so later changes to the result do not touch it; no entries are
		// added here.
		Map<String, List<?>>variables = new LinkedHashMap<>(super.variables$());
		return variables;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// No extra names are recognised here, so every name goes only to the superclass.
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof Block) this._block = (Block)layer;
	}

	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock.Create create() {
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock.Create create(String name) {
		return new Create(name);
	}

	/**
	 * Each factory uses the name held by Behavior.Create and this layer's node, and returns the
	 * created node viewed as the requested type; component() is the extra factory beside those on
	 * the other layers.
	 */
	public class Create extends io.mitenix.konos.model.graph.Behavior.Create {
		public Create(String name) {
			super(name);
		}

		public Component component() {
			Component newElement = core$().graph().concept(Component.class).createNode(this.name, core$()).as(Component.class);
			return newElement;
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

	public io.mitenix.konos.model.graph.collapsible.CollapsibleBlock.Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void component(Predicate<Component> filter) {
			// Runs over a copy of the list, so deleting matches cannot break the iteration. For
			// example, component(c -> !c.visible()) deletes only the hidden components.
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
		}
		public void block(Predicate<Block> filter) {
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
		// Views the graph that holds this node as KonosGraph.
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
