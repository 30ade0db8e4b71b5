/*
 * Gives a node's Animated view direct access to its Block layer: layout, spacing and hidden state
 * are read and written through the block, and its component, block, request and notification
 * children are listed, created and deleted from here. sync$ stores the Block layer when it
 * arrives, and every accessor forwards to that stored reference, so the node must be synced with
 * its Block before use. Create builds new nodes of four concepts under this node; Clear extends
 * Animated.Clear and removes children that match a predicate.
 */
package io.mitenix.konos.model.graph.animated;

import io.mitenix.konos.model.graph.Animated;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AnimatedBlock extends Animated implements Terminal {
	/**
	 * Set only by sync$ when the synced layer is a Block; null before that, so any accessor called
	 * earlier throws NullPointerException.
	 */
	protected Block _block;

	public AnimatedBlock(Node node) {
		super(node);
	}

	public List<Layout> layout() {
		return this._block.layout();
	}

	public Spacing spacing() {
		return this._block.spacing();
	}

	public Block.Hidden hidden() {
		return this._block.hidden();
	}

	/**
	 * Each setter writes into the block layer and returns this view, so calls chain, for example
	 * view.layout(l).spacing(s).hidden(h).
	 */
	public AnimatedBlock layout(List<Layout> values) {
		this._block.layout(values);
		return this;
	}

	public AnimatedBlock spacing(Spacing value) {
		this._block.spacing(value);
		return this;
	}

	public AnimatedBlock hidden(Block.Hidden value) {
		this._block.hidden(value);
		return this;
	}

	public List<Component> componentList() {
		return this._block.componentList();
	}

	/**
	 * Indexed getters read the block's live child list; an index outside 0 to size minus one fails
	 * as List.get does.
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
		// Copies the parent's variable map, keeping its iteration order, and adds no entries of
		// its own.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// A layer of any other type leaves the stored block unchanged.
		if (layer instanceof Block) this._block = (Block) layer;
	}

	public class Create extends Animated.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Each factory asks the graph for the concept, creates a node under this node's core
			// with the builder's name, and returns it viewed as the requested type.
			Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Create create() {
		// The no-argument form passes a null name straight through to createNode.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Clear extends Animated.Clear {

		public Clear() {
			super();
		}

		public void component(Predicate<Component> filter) {
			// Iterates a copy, so the stream is unaffected if deleting a matched child shrinks the
			// live list.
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

	public Clear clear() {
		return new Clear();
	}

	public KonosGraph graph() {
		// Returns the KonosGraph view of the graph that holds this node.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
