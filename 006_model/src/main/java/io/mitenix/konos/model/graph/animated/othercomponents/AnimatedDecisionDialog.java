/*
 * Lets a node's Animated view reach its DecisionDialog layer: the selector is read, and the
 * dialog's block, request and notification children are listed, created and deleted. sync$ keeps
 * the DecisionDialog layer, and all accessors forward to that reference, so the node must be
 * synced with it before any accessor is called. Create can make a Selector as well as blocks,
 * requests and notifications under this node, while Clear covers only blocks, requests and
 * notifications.
 */
package io.mitenix.konos.model.graph.animated.othercomponents;

import io.mitenix.konos.model.graph.Animated;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AnimatedDecisionDialog extends Animated implements Terminal {
	/**
	 * Set by sync$ only when the layer is an OtherComponents.DecisionDialog; accessors used before
	 * that throw NullPointerException.
	 */
	protected OtherComponents.DecisionDialog _decisionDialog;

	public AnimatedDecisionDialog(Node node) {
		super(node);
	}

	/**
	 * No setter exists; a new Selector node can be made through create().selector() instead.
	 */
	public OtherComponents.Selector selector() {
		return this._decisionDialog.selector();
	}

	public List<Block> blockList() {
		return this._decisionDialog.blockList();
	}

	/**
	 * Reads the dialog's live list; an index outside 0 to size minus one fails as List.get does.
	 */
	public Block blockList(int index) {
		return this._decisionDialog.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._decisionDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._decisionDialog.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._decisionDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._decisionDialog.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copies the parent's variables in the same order and adds none of its own.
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
		// A layer of another type leaves the stored dialog reference unchanged.
		if (layer instanceof OtherComponents.DecisionDialog)
			this._decisionDialog = (OtherComponents.DecisionDialog) layer;
	}

	public class Create extends Animated.Create {

		public Create(String name) {
			super(name);
		}

		public OtherComponents.Selector selector() {
			// Creates a Selector node under this node's core with the builder's name; the other
			// factories follow the same steps for their concepts.
			OtherComponents.Selector newElement = core$().graph().concept(OtherComponents.Selector.class).createNode(name, core$()).as(OtherComponents.Selector.class);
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
		// The name passed on to createNode is null here.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Clear extends Animated.Clear {

		public Clear() {
			super();
		}

		public void block(Predicate<Block> filter) {
			// Iterates a snapshot copy, so the stream is unaffected if removing a matched block
			// changes the live list.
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
		// Returns the KonosGraph view of the graph that owns this node.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
