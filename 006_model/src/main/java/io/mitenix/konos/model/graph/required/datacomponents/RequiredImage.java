/*
 * Wraps an image data component: value, defaultValue and mobileReduceFactor, with the block,
 * request and notification lists, are read and written on the DataComponents.Image layer that
 * sync$ captures, and an EditableImage layer is kept as well when synced. Create makes new block,
 * request and notification nodes sharing one name, and Clear deletes entries chosen by a
 * predicate. _image is null until sync$ receives an Image layer, so accessors throw
 * NullPointerException before that.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableImage;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RequiredImage extends Layer implements Terminal {
	protected DataComponents.Image _image;
	/**
	 * Assigned by sync$ only when the synced layer is an EditableImage.
	 */
	protected EditableImage _editable;

	public RequiredImage(Node node) {
		super(node);
	}

	public String value() {
		return _image.value();
	}

	public String defaultValue() {
		return _image.defaultValue();
	}

	/**
	 * Returned as the Image layer holds it; no scaling is applied in this class.
	 */
	public int mobileReduceFactor() {
		return _image.mobileReduceFactor();
	}

	public RequiredImage value(String value) {
		_image.value(value);
		return this;
	}

	public RequiredImage defaultValue(String value) {
		_image.defaultValue(value);
		return this;
	}

	/**
	 * Stores the factor on the Image layer unchanged and returns this for chaining, e.g.
	 * value(v).mobileReduceFactor(2).
	 */
	public RequiredImage mobileReduceFactor(int value) {
		_image.mobileReduceFactor(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return _image.blockList();
	}

	/**
	 * Reads from the Image layer's list; an index below 0 or at size or above throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return _image.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _image.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _image.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _image.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _image.notificationList().get(index);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Returns a fresh empty map, so no variables are reported for this layer.
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Image) _image = (DataComponents.Image) layer;
		// Independent checks: a layer that is both Image and EditableImage sets both fields; a
		// layer of another type leaves both untouched.
		if (layer instanceof EditableImage) _editable = (EditableImage) layer;
	}

	public RequiredImage.Create create() {
		// Delegates to the named form with null.
		return new RequiredImage.Create(null);
	}

	public RequiredImage.Create create(String name) {
		return new RequiredImage.Create(name);
	}

	public class Create {
		/**
		 * Shared by every node this Create builds; null when obtained from create().
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			// Uses the enclosing RequiredImage's core$() to create a Block node under the stored
			// name and returns it viewed as a Block.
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

	public RequiredImage.Clear clear() {
		return new RequiredImage.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Works on a copy of blockList(), so deleting matches cannot disturb the iteration
			// over the live list; with no matches nothing is deleted.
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
		// Views the graph that holds this node as a KonosGraph.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
