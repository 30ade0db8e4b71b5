/*
 * Presents a node that is both an Absolute and a DataComponents.Image, forwarding value,
 * defaultValue, mobileReduceFactor and the block, request and notification lists to the Image
 * layer kept by sync$. Each accessor reads _image, so a sync$ with an Image layer must come before
 * any of them. Create adds child nodes of three concepts under this node's core. Clear deletes the
 * existing children that a predicate selects. The variables$, load$ and set$ overrides defer
 * entirely to Absolute.
 */
package io.mitenix.konos.model.graph.absolute.datacomponents;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class AbsoluteImage extends Absolute implements Terminal {
	/**
	 * Image view of the node. It stays null until sync$ receives a DataComponents.Image, and every
	 * delegate relies on it.
	 */
	protected DataComponents.Image _image;

	public AbsoluteImage(Node node) {
		super(node);
	}

	public String value() {
		return  this._image.value();
	}

	public String defaultValue() {
		return  this._image.defaultValue();
	}

	/**
	 * Returned as stored by the Image layer. This class neither checks nor applies the factor.
	 */
	public int mobileReduceFactor() {
		return  this._image.mobileReduceFactor();
	}

	public AbsoluteImage value(String value) {
		this._image.value(value);
		return this;
	}

	public AbsoluteImage defaultValue(String value) {
		this._image.defaultValue(value);
		return this;
	}

	/**
	 * Sets the factor on the Image layer without range checks and returns this, so it chains with
	 * the other setters.
	 */
	public AbsoluteImage mobileReduceFactor(int value) {
		this._image.mobileReduceFactor(value);
		return this;
	}

	public List<Block> blockList() {
		return this._image.blockList();
	}

	/**
	 * Reads the live block list. Indexes outside 0..size-1 throw IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._image.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._image.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._image.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._image.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._image.notificationList().get(index);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Copies the inherited variables into a new LinkedHashMap in the same order. No image
		// fields are added here.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List value) {
		super.load$(name, value);
	}

	protected void set$(String name, List value) {
		super.set$(name, value);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Runs the base sync, then keeps the layer only if it is an Image. Layers of other types
		// leave _image as it was.
		if (layer instanceof DataComponents.Image) this._image = (DataComponents.Image) layer;
	}

	public AbsoluteImage.Create create() {
		return new AbsoluteImage.Create(null);
	}

	public AbsoluteImage.Create create(String name) {
		return new AbsoluteImage.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates the node through the graph's Block concept with this node's core as owner
			// and the Create name, which is null when it comes from create().
			Block newElement = (Block) AbsoluteImage.this.core$().graph().concept(Block.class).createNode(name, AbsoluteImage.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) AbsoluteImage.this.core$().graph().concept(PassiveView.Request.class).createNode(name, AbsoluteImage.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) AbsoluteImage.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, AbsoluteImage.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public AbsoluteImage.Clear clear() {
		return new AbsoluteImage.Clear();
	}

	public class Clear {
		public void block(Predicate<Block> predicate) {
			// Snapshots the list first, so delete$ calls do not change the collection that the
			// stream walks.
			new ArrayList<>(blockList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> predicate) {
			new ArrayList<>(requestList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> predicate) {
			new ArrayList<>(notificationList()).stream().filter(predicate).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Returns the graph owning this node, viewed as KonosGraph.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
