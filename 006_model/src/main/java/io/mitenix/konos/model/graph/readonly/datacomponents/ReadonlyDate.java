/*
 * Exposes a Date data component as a Terminal layer over a graph node: every getter, setter and
 * list accessor forwards to the DataComponents.Date layer that sync$ stores in _date. The
 * framework must call sync$ with that layer before any accessor runs, because none of them checks
 * _date for null. Create builds new Block, Request and Notification nodes from this layer's core
 * node, and Clear deletes existing ones that match a predicate. graph() returns the same node
 * graph typed as KonosGraph.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableDate;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ReadonlyDate extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Target of all delegation; it is set only in sync$, when the synced layer is a
	 * DataComponents.Date.
	 */
	protected DataComponents.Date _date;
	/**
	 * Set in sync$ when the synced layer is an EditableDate.
	 */
	protected EditableDate _editable;

	public ReadonlyDate(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String pattern() {
		return this._date.pattern();
	}

	public DataComponents.Date.Mode mode() {
		return this._date.mode();
	}

	public Instant value() {
		return this._date.value();
	}

	/**
	 * Each setter writes through to _date and returns this, so calls chain, as in
	 * pattern(p).mode(m); reading pattern() afterwards returns the new value.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate pattern(String value) {
		this._date.pattern(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate mode(DataComponents.Date.Mode value) {
		this._date.mode(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate value(Instant value) {
		this._date.value(value);
		return this;
	}

	public List<Block> blockList() {
		return this._date.blockList();
	}

	/**
	 * Indexes the live list from _date; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public Block blockList(int index) {
		return this._date.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._date.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._date.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._date.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._date.notificationList().get(index);
	}

	/**
	 * Returns a fresh, empty map on each call, since this layer declares no variables of its own.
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
	 * Called for each layer that shares the node. Both checks run, so one layer can fill both
	 * fields, and a layer of neither type leaves them unchanged.
	 */
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Date) this._date = (DataComponents.Date)layer;
		if (layer instanceof EditableDate) this._editable = (EditableDate)layer;
	}

	/**
	 * Passes a null name through to createNode for every node the builder makes.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate.Create create() {
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate.Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
            // Looks up the Block concept in the graph and creates a node from it with the stored
            // name and this layer's core$(). It then returns the Block view of that node.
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

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyDate.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Copies the list first, so that delete$, which may alter the live list, does not
			// disturb the stream. Each element that matches filter is deleted.
			new ArrayList<>(ReadonlyDate.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyDate.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyDate.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Views the node graph as KonosGraph; the cast only restates the type requested from as.
	 */
	public KonosGraph graph() {
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
