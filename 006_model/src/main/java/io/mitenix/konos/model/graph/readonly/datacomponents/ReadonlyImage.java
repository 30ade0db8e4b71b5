/*
 * Presents an Image data component through a Terminal layer, forwarding reads and writes of value,
 * defaultValue and mobileReduceFactor to the DataComponents.Image kept in _image. sync$ supplies
 * that layer and must run before any accessor. Block, Request and Notification children are read
 * through the list accessors, added through Create and removed through Clear, which copies each
 * list before deleting matches. graph() returns the owning graph as KonosGraph.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableImage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ReadonlyImage extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Backing component for every accessor; it is assigned only in sync$.
	 */
	protected DataComponents.Image _image;
	/**
	 * Assigned in sync$ when the synced layer is an EditableImage.
	 */
	protected EditableImage _editable;

	public ReadonlyImage(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String value() {
		return this._image.value();
	}

	public String defaultValue() {
		return this._image.defaultValue();
	}

	/**
	 * Returns the int held by _image, with no change or bounds check here.
	 */
	public int mobileReduceFactor() {
		return this._image.mobileReduceFactor();
	}

	/**
	 * Each setter writes straight to _image and returns this, so setters chain, as in
	 * value(v).defaultValue(d).
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage value(String value) {
		this._image.value(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage defaultValue(String value) {
		this._image.defaultValue(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage mobileReduceFactor(int value) {
		this._image.mobileReduceFactor(value);
		return this;
	}

	public List<Block> blockList() {
		return this._image.blockList();
	}

	/**
	 * Fetches from the live list; an index below 0, or of size() or more, throws
	 * IndexOutOfBoundsException.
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

	/**
	 * Returns an empty map on every call, since this layer contributes no variables of its own.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * super.sync$ runs first. The layer is then kept in whichever fields its type matches, and
	 * other layer types are ignored here.
	 */
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Image) this._image = (DataComponents.Image)layer;
		if (layer instanceof EditableImage) this._editable = (EditableImage)layer;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage.Create create() {
		return new Create(null);
	}

	/**
	 * Returns a builder whose name is shared by each node it creates.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage.Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
            // Creates a node of the Block concept, named name, from this layer's core$(), then
            // returns it as a Block.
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

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyImage.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Snapshotting the list in an ArrayList keeps the stream stable while delete$ removes
			// matching elements. A filter that matches nothing deletes nothing.
			new ArrayList<>(ReadonlyImage.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyImage.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyImage.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns the same graph as core$().graph(), cast to KonosGraph.
	 */
	public KonosGraph graph() {
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
