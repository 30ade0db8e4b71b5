/*
 * Exposes a Number data component as a Terminal layer, forwarding value, prefix, suffix,
 * countDecimals, expanded and style, as getters and as chaining setters, to the
 * DataComponents.Number stored in _number. The framework's sync$ call fills _number and must come
 * before any accessor. Block, Request and Notification children are listed from _number, created
 * by Create under one shared name and deleted by Clear according to a predicate.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableNumber;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ReadonlyNumber extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Delegation target for every accessor; it is assigned only when sync$ sees a
	 * DataComponents.Number.
	 */
	protected DataComponents.Number _number;
	/**
	 * Assigned when sync$ sees an EditableNumber.
	 */
	protected EditableNumber _editable;

	public ReadonlyNumber(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	/**
	 * Returns the stored double unformatted; prefix, suffix and countDecimals are separate values
	 * here and are not applied to it.
	 */
	public double value() {
		return this._number.value();
	}

	public String prefix() {
		return this._number.prefix();
	}

	public String suffix() {
		return this._number.suffix();
	}

	/**
	 * Passes through the int from _number without checking its range.
	 */
	public int countDecimals() {
		return this._number.countDecimals();
	}

	public boolean expanded() {
		return this._number.expanded();
	}

	public DataComponents.Number.Style style() {
		return this._number.style();
	}

	/**
	 * Setters write to _number and return this, so value(3.5).countDecimals(2).suffix(s) sets
	 * three properties in one chain.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber value(double value) {
		this._number.value(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber prefix(String value) {
		this._number.prefix(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber suffix(String value) {
		this._number.suffix(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber countDecimals(int value) {
		this._number.countDecimals(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber expanded(boolean value) {
		this._number.expanded(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber style(DataComponents.Number.Style value) {
		this._number.style(value);
		return this;
	}

	public List<Block> blockList() {
		return this._number.blockList();
	}

	/**
	 * Reads the live list at index; an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._number.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._number.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._number.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._number.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._number.notificationList().get(index);
	}

	/**
	 * Returns a new, empty map on each call, since this layer has no variables of its own.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	/**
	 * load$ and set$ forward unchanged to Layer.
	 */
	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * super.sync$ runs first. The two independent checks then keep the layer in the fields whose
	 * types it matches.
	 */
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Number) this._number = (DataComponents.Number)layer;
		if (layer instanceof EditableNumber) this._editable = (EditableNumber)layer;
	}

	/**
	 * create() gives a builder with a null name; create(name) uses that name for every node built.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber.Create create() {
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber.Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
            // Builds a node of the Block concept from this layer's core$() and returns its Block
            // view.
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

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyNumber.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Streams a copy of blockList, so deleting matches cannot change the list during
			// iteration.
			new ArrayList<>(ReadonlyNumber.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyNumber.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyNumber.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns core$().graph() as KonosGraph.
	 */
	public KonosGraph graph() {
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
