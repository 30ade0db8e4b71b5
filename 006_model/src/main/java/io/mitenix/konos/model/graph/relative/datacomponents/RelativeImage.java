/*
 * Presents a graph node as an image component. Each accessor forwards to the DataComponents.Image
 * layer captured in sync$. The value, the default value, the mobile reduce factor and the block,
 * request and notification lists all live on that layer, so the layer must be synced before any of
 * them is read or set. Create builds child nodes of this node, and Clear removes children that a
 * predicate picks.
 */
package io.mitenix.konos.model.graph.relative.datacomponents;

import io.mitenix.konos.model.graph.Relative;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RelativeImage extends Relative implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Set only in sync$. It stays null until an Image layer arrives, and calling an accessor
	 * before then throws NullPointerException.
	 */
	protected DataComponents.Image _image;

	public RelativeImage(Node node) {
		super(node);
	}

	public String value() {
		return this._image.value();
	}

	public String defaultValue() {
		return this._image.defaultValue();
	}

	/**
	 * Returned as stored on the layer; no range check or scaling is applied here.
	 */
	public int mobileReduceFactor() {
		return this._image.mobileReduceFactor();
	}

	/**
	 * Each setter writes to the layer and returns this, so calls can be chained, for example
	 * value(a).defaultValue(b).
	 */
	public RelativeImage value(String value) {
		this._image.value(value);
		return this;
	}

	public RelativeImage defaultValue(String value) {
		this._image.defaultValue(value);
		return this;
	}

	public RelativeImage mobileReduceFactor(int value) {
		this._image.mobileReduceFactor(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return this._image.blockList();
	}

	/**
	 * Reads the live list by position, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._image.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return this._image.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._image.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return this._image.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._image.notificationList().get(index);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// No image-specific variables are added. The result is a new LinkedHashMap that keeps the
		// superclass entries in the same order.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Only an Image layer is stored; for any other layer _image keeps its previous value.
		if (layer instanceof DataComponents.Image) this._image = (DataComponents.Image) layer;
	}

	@Override
	public Create create() {
		// The no-argument form gives the factories a null node name.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Relative.Create {
		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates a new node owned by this node through core$() and returns it as a Block.
			// Repeated calls create separate nodes.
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

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Deletes from a copy of the list so that removals do not modify the list being
			// streamed. Nothing is deleted when the list is empty or the filter rejects every
			// element.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

    @Override
    public KonosGraph graph() {
        // Returns the owning graph viewed as a KonosGraph.
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
