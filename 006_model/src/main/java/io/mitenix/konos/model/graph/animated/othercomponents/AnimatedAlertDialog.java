/*
 * Lets a node's Animated view act on its AlertDialog layer: the message and close label are read
 * and written through it, and its block, request and notification children are listed, created and
 * removed. sync$ records the AlertDialog layer that all accessors then use, so the node must be
 * synced with that layer before any of them is called. Create makes new nodes of those three
 * concepts under this node, and Clear deletes the children a predicate selects.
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

public class AnimatedAlertDialog extends Animated implements Terminal {
	/**
	 * Null until sync$ is handed an OtherComponents.AlertDialog layer; accessors called before
	 * that throw NullPointerException.
	 */
	protected OtherComponents.AlertDialog _alertDialog;

	public AnimatedAlertDialog(Node node) {
		super(node);
	}

	public String message() {
		return this._alertDialog.message();
	}

	public String closeLabel() {
		return this._alertDialog.closeLabel();
	}

	/**
	 * Setters write through to the dialog layer and return this view so they can be chained.
	 */
	public AnimatedAlertDialog message(String value) {
		this._alertDialog.message(value);
		return this;
	}

	public AnimatedAlertDialog closeLabel(String value) {
		this._alertDialog.closeLabel(value);
		return this;
	}

	public List<Block> blockList() {
		return this._alertDialog.blockList();
	}

	/**
	 * Reads the dialog's live list; an index outside 0 to size minus one fails as List.get does.
	 */
	public Block blockList(int index) {
		return this._alertDialog.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._alertDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._alertDialog.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._alertDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._alertDialog.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Returns a fresh copy of the parent's variables in the same order, with nothing added.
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
		// Only an AlertDialog layer replaces the stored reference; any other layer leaves it as it
		// was.
		if (layer instanceof OtherComponents.AlertDialog)
			this._alertDialog = (OtherComponents.AlertDialog) layer;
	}

	public class Create extends Animated.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates the node under this node's core with the builder's name and returns it
			// viewed as the requested concept.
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
		// Uses a null name, which is passed unchanged to createNode.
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
			// Filters a snapshot copy, so deleting matched nodes cannot disturb iteration over the
			// live list.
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
		// Returns the KonosGraph view of the graph this node belongs to.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
