/*
 * Wraps a date data component as a facet, and every getter and setter works on the
 * DataComponents.Date captured by sync$. That call must have run first, or the accessors fail on a
 * null reference. Setters return this for chaining. Create builds Block, Request and Notification
 * nodes through the graph's concepts, and Clear deletes the entries a predicate selects.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableDate;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FocusedDate extends Layer implements Terminal {
	/**
	 * Set only by sync$, and stays null until a Date component is synced.
	 */
	protected DataComponents.Date _date;
	protected EditableDate _editable;

	public FocusedDate(Node node) {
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

	public FocusedDate pattern(String pattern) {
		this._date.pattern(pattern);
		return this;
	}

	public FocusedDate mode(DataComponents.Date.Mode mode) {
		this._date.mode(mode);
		return this;
	}

	public FocusedDate value(Instant value) {
		this._date.value(value);
		return this;
	}

	public List<Block> blockList() {
		return this._date.blockList();
	}

	/**
	 * The index is zero-based: with three blocks, blockList(2) returns the last one and
	 * blockList(3) throws IndexOutOfBoundsException.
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
	 * Returns a fresh empty map on every call, because this layer declares no variables of its
	 * own.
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
	 * The two checks are independent, so a component matching both types fills both fields. A
	 * later sync of the same type replaces the earlier reference.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof DataComponents.Date) this._date = ((DataComponents.Date)component);
		if (component instanceof EditableDate) this._editable = ((EditableDate)component);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Holds the name used for every node it creates. Each method looks up the graph's concept for
	 * the requested type, creates a node with that name and this layer's node, and views the
	 * result as that type.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}


		public Block block() {
			Block node = (Block) FocusedDate.this.core$().graph().concept(Block.class).
					createNode(name, FocusedDate.this.core$()).as(Block.class);
			return node;
		}

		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) FocusedDate.this.core$().graph().concept(PassiveView.Request.class).
					createNode(name, FocusedDate.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) FocusedDate.this.core$().graph().concept(PassiveView.Notification.class).
					createNode(name, FocusedDate.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> lambda) {
			// The list is copied first, so the stream runs over a fixed snapshot even if deleting
			// a block changes the live list. A predicate that matches nothing deletes nothing.
			new ArrayList<>(FocusedDate.this.blockList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> lambda) {
			new ArrayList<>(FocusedDate.this.requestList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> lambda) {
			new ArrayList<>(FocusedDate.this.notificationList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}


	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
