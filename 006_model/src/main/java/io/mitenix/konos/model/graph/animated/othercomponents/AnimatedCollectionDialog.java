/*
 * Lets a node's Animated view reach its CollectionDialog layer: the search flag is read and
 * written, the collection is read, and the dialog's block, request and notification children are
 * listed, created and deleted. sync$ keeps a reference to the CollectionDialog layer, and each
 * accessor forwards to it, so syncing with that layer has to happen before any accessor runs.
 * Create adds new child nodes of the three listed concepts under this node; Clear removes the
 * children a predicate matches.
 */
package io.mitenix.konos.model.graph.animated.othercomponents;

import io.mitenix.konos.model.graph.Animated;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.CatalogComponents;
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

public class AnimatedCollectionDialog extends Animated implements Terminal {
	/**
	 * Assigned only by sync$ when the layer is an OtherComponents.CollectionDialog; while null,
	 * every accessor throws NullPointerException.
	 */
	protected OtherComponents.CollectionDialog _collectionDialog;

	public AnimatedCollectionDialog(Node node) {
		super(node);
	}

	public boolean allowSearch() {
		return this._collectionDialog.allowSearch();
	}

	/**
	 * Writes the flag into the dialog layer and returns this view for chaining.
	 */
	public AnimatedCollectionDialog allowSearch(boolean value) {
		this._collectionDialog.allowSearch(value);
		return this;
	}

	/**
	 * Read-only here: no setter for the collection is offered, and Create has no factory for it.
	 */
	public CatalogComponents.Collection collection() {
		return this._collectionDialog.collection();
	}

	public List<Block> blockList() {
		return this._collectionDialog.blockList();
	}

	/**
	 * Reads the live list; an index outside 0 to size minus one fails as List.get does.
	 */
	public Block blockList(int index) {
		return this._collectionDialog.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._collectionDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._collectionDialog.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._collectionDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._collectionDialog.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// A copy of the parent's variable map in its original order; nothing is added for the
		// dialog.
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
		// Other layer types are ignored, so an earlier reference survives unrelated syncs.
		if (layer instanceof OtherComponents.CollectionDialog)
			this._collectionDialog = (OtherComponents.CollectionDialog) layer;
	}

	public class Create extends Animated.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Each factory creates a node of the concept under this node's core, using the
			// builder's name, and returns it in that type.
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
		// Passes a null name through to createNode unchanged.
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
			// Works on a copy of the list, so deletions that change the live list do not break the
			// stream.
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
		// Returns the KonosGraph view of the graph holding this node.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
