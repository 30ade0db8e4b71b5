/*
 * Presents a number data component through this facet. Value, prefix, suffix, decimal count,
 * expanded flag and style are each read and written on the DataComponents.Number that sync$
 * stores, and the setters return this for chaining. The block, request and notification lists come
 * from the same component. Create makes new nodes of those concepts, and Clear deletes the entries
 * a predicate selects. sync$ must have seen a Number component first, because the reference starts
 * null.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableNumber;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FocusedNumber extends Layer implements Terminal {
	/**
	 * Null until sync$ receives a Number component.
	 */
	protected DataComponents.Number _number;
	protected EditableNumber _editable;

	public FocusedNumber(Node node) {
		super(node);
	}

	public double value() {
		return this._number.value();
	}

	public String prefix() {
		return this._number.prefix();
	}

	public String suffix() {
		return this._number.suffix();
	}

	public int countDecimals() {
		return this._number.countDecimals();
	}

	public boolean expanded() {
		return this._number.expanded();
	}

	public DataComponents.Number.Style style() {
		return this._number.style();
	}

	public FocusedNumber value(double value) {
		this._number.value(value);
		return this;
	}

	public FocusedNumber prefix(String prefix) {
		this._number.prefix(prefix);
		return this;
	}

	public FocusedNumber suffix(String suffix) {
		this._number.suffix(suffix);
		return this;
	}

	/**
	 * The count is passed through as an int with no bound check here, so a negative count reaches
	 * the component unchanged.
	 */
	public FocusedNumber countDecimals(int countDecimals) {
		this._number.countDecimals(countDecimals);
		return this;
	}

	public FocusedNumber expanded(boolean expanded) {
		this._number.expanded(expanded);
		return this;
	}

	public FocusedNumber style(DataComponents.Number.Style style) {
		this._number.style(style);
		return this;
	}

	public List<Block> blockList() {
		return this._number.blockList();
	}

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

	/**
	 * Zero-based: with one notification, notificationList(1) throws IndexOutOfBoundsException.
	 */
	public PassiveView.Notification notificationList(int index) {
		return this._number.notificationList().get(index);
	}

	/**
	 * Returns a new empty map on every call, because this facet declares no variables.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * load$ and set$ only forward to Layer, since there is no local field to fill.
	 */
	protected void load$(String property$, List<?> objects$) {
		super.load$(property$, objects$);
	}

	protected void set$(String property$, List<?> objects$) {
		super.set$(property$, objects$);
	}

	/**
	 * Each component synced to the node passes through here after super.sync$. Only matching types
	 * are captured, and the last one of each type wins.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof DataComponents.Number) this._number = ((DataComponents.Number)component);
		if (component instanceof EditableNumber) this._editable = ((EditableNumber)component);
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
			Block node = (Block) FocusedNumber.this.core$().graph().concept(Block.class).
					createNode(name, FocusedNumber.this.core$()).as(Block.class);
			return node;
		}

		/**
		 * Looks up the Request concept and creates a node with Create's name and this layer's
		 * node, then views it as PassiveView.Request. The name is null when Create came from
		 * create().
		 */
		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) FocusedNumber.this.core$().graph().concept(PassiveView.Request.class).
					createNode(name, FocusedNumber.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) FocusedNumber.this.core$().graph().concept(PassiveView.Notification.class).
					createNode(name, FocusedNumber.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> lambda) {
			new ArrayList<>(FocusedNumber.this.blockList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> lambda) {
			new ArrayList<>(FocusedNumber.this.requestList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		/**
		 * The notification list is copied first, so deleting matches does not disturb the stream
		 * even if deletion shortens the live list.
		 */
		public void notification(Predicate<PassiveView.Notification> lambda) {
			new ArrayList<>(FocusedNumber.this.notificationList())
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
