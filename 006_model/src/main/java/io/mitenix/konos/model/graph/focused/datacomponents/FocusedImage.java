/*
 * Gives focused access to an image data component: its value, default value and mobile reduce
 * factor, plus its block, request and notification lists. All of these are read from and written
 * to the DataComponents.Image kept by sync$. Setters return this for chaining. Create and Clear
 * add or remove Block, Request and Notification nodes in this layer's graph.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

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

public class FocusedImage extends Layer implements Terminal {
	/**
	 * Null until sync$ sees an Image component, and every accessor dereferences it.
	 */
	protected DataComponents.Image _image;
	protected EditableImage _editable;

	public FocusedImage(Node node) {
		super(node);
	}

	public String value() {
		return this._image.value();
	}

	public String defaultValue() {
		return this._image.defaultValue();
	}

	public int mobileReduceFactor() {
		return this._image.mobileReduceFactor();
	}

	public FocusedImage value(String value) {
		this._image.value(value);
		return this;
	}

	public FocusedImage defaultValue(String defaultValue) {
		this._image.defaultValue(defaultValue);
		return this;
	}

	/**
	 * The int is passed through unchanged with no range check here, so zero or negative values
	 * reach the component as given.
	 */
	public FocusedImage mobileReduceFactor(int mobileReduceFactor) {
		this._image.mobileReduceFactor(mobileReduceFactor);
		return this;
	}

	public List<Block> blockList() {
		return this._image.blockList();
	}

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

	/**
	 * A zero-based index into the live list; an index out of range throws
	 * IndexOutOfBoundsException.
	 */
	public PassiveView.Notification notificationList(int index) {
		return this._image.notificationList().get(index);
	}

	/**
	 * Builds a new empty map on every call, so callers may change it without affecting this layer.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String property$, List<?> objects$) {
		super.load$(property$, objects$);
	}

	protected void set$(String property$, List<?> objects$) {
		super.set$(property$, objects$);
	}

	/**
	 * super.sync$ runs first, then each matching type is captured. Repeated syncs keep the last
	 * component of each type.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof DataComponents.Image) this._image = ((DataComponents.Image)component);
		if (component instanceof EditableImage) this._editable = ((EditableImage)component);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}


		public Block block() {
			Block node = (Block) FocusedImage.this.core$().graph().concept(Block.class).
					createNode(name, FocusedImage.this.core$()).as(Block.class);
			return node;
		}

		/**
		 * Builds a Request node from the graph's concept, using the stored name and this layer's
		 * node, then views it as PassiveView.Request.
		 */
		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) FocusedImage.this.core$().graph().concept(PassiveView.Request.class).
					createNode(name, FocusedImage.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) FocusedImage.this.core$().graph().concept(PassiveView.Notification.class).
					createNode(name, FocusedImage.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		/**
		 * Copies the block list before filtering, so deleting matched blocks cannot upset the
		 * iteration even if deletion shortens the live list.
		 */
		public void block(Predicate<Block> lambda) {
			new ArrayList<>(FocusedImage.this.blockList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> lambda) {
			new ArrayList<>(FocusedImage.this.requestList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> lambda) {
			new ArrayList<>(FocusedImage.this.notificationList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}


	/**
	 * Returns this layer's graph viewed as KonosGraph.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
