/*
 * Presents an AbstractSlider component, meaning its arrangement, style, integer value and
 * animation plus its block, request and notification lists, as a layer that forwards every call to
 * the OtherComponents.AbstractSlider captured in sync$. Nothing is cached here, so reads always
 * reflect the slider's current state. Calls made before sync$ has supplied the slider fail with a
 * NullPointerException. Create adds child nodes, and only its animation factory also sets a
 * variable on the new node. Clear removes selected children.
 */
package io.mitenix.konos.model.graph.readonly.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class ReadonlyAbstractSlider extends io.mitenix.magritte.framework.Layer implements Terminal {
	/**
	 * Set in sync$; all delegating methods depend on it being non-null.
	 */
	protected OtherComponents.AbstractSlider _abstractSlider;

	public ReadonlyAbstractSlider(Node node) {
		super(node);
	}

	public OtherComponents.AbstractSlider.Arrangement arrangement() {
		return this._abstractSlider.arrangement();
	}

	public OtherComponents.AbstractSlider.Style style() {
		return this._abstractSlider.style();
	}

	public int value() {
		return this._abstractSlider.value();
	}

	public ReadonlyAbstractSlider arrangement(OtherComponents.AbstractSlider.Arrangement value) {
		this._abstractSlider.arrangement(value);
		return this;
	}

	public ReadonlyAbstractSlider style(OtherComponents.AbstractSlider.Style value) {
		this._abstractSlider.style(value);
		return this;
	}

	/**
	 * Stores the int on the slider unchanged, with no range check here, and returns this for
	 * chaining.
	 */
	public ReadonlyAbstractSlider value(int value) {
		this._abstractSlider.value(value);
		return this;
	}

	/**
	 * Getter only; an Animation is added through Create.animation(int) rather than set directly.
	 */
	public OtherComponents.AbstractSlider.Animation animation() {
		return this._abstractSlider.animation();
	}

	public List<Block> blockList() {
		return this._abstractSlider.blockList();
	}

	/**
	 * Looks up the slider's live block list; an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._abstractSlider.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._abstractSlider.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._abstractSlider.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._abstractSlider.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._abstractSlider.notificationList().get(index);
	}

	/**
	 * New empty map per call, so no variables are reported by this layer.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * After the base sync, keeps a typed handle when the layer is an AbstractSlider; another
	 * matching layer synced later replaces it.
	 */
	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if(layer instanceof OtherComponents.AbstractSlider)
			this._abstractSlider = (OtherComponents.AbstractSlider) layer;
	}
	public ReadonlyAbstractSlider.Create create() {
		return new ReadonlyAbstractSlider.Create(null);
	}
	public ReadonlyAbstractSlider.Create create(String name) {
		return new ReadonlyAbstractSlider.Create(name);
	}
	/**
	 * Inner class bound to the enclosing layer: core$() here is that layer's node, and it owns
	 * each node created. name is null when obtained through create().
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * The node is created first and the variable is set on it afterwards, since core$().set
		 * needs the new node. The int is wrapped as a one-element list, so animation(500) stores
		 * [500] under "interval".
		 */
		public OtherComponents.AbstractSlider.Animation animation(int interval) {
			OtherComponents.AbstractSlider.Animation newElement = (OtherComponents.AbstractSlider.Animation)core$().graph().concept(OtherComponents.AbstractSlider.Animation.class).createNode(name, core$()).as(OtherComponents.AbstractSlider.Animation.class);
			newElement.core$().set(newElement, "interval", Collections.singletonList(interval));
			return newElement;
		}

		public Block block() {
			Block newElement = (Block)core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}
	public ReadonlyAbstractSlider.Clear clear() {
		return new ReadonlyAbstractSlider.Clear();
	}
	/**
	 * Works from a snapshot of each list, so deleting matched children cannot interfere with the
	 * stream even if delete$ removes them from the live list; a null filter throws
	 * NullPointerException.
	 */
	public class Clear {

		public void block(Predicate<Block> filter) {
			new ArrayList<>(ReadonlyAbstractSlider.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyAbstractSlider.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyAbstractSlider.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns the owning graph viewed as a KonosGraph.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
