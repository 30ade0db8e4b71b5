/*
 * Presents a node's number data component as its own layer, forwarding every getter and setter to
 * the DataComponents.Number layer that sync$ captures, with setters returning this so calls chain.
 * The inner Create and Clear helpers are bound to this instance: Create adds Block, Request or
 * Notification nodes through the graph, and Clear deletes the existing ones that match a
 * predicate. The framework must call sync$ before any accessor is used, because each of them
 * dereferences _number.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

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

public class RequiredNumber extends Layer implements Terminal {
	/**
	 * Filled only by sync$; until then every accessor below throws NullPointerException.
	 */
	protected DataComponents.Number _number;
	protected EditableNumber _editable;

	public RequiredNumber(Node node) {
		super(node);
	}

	public double value() {
		return _number.value();
	}

	public String prefix() {
		return _number.prefix();
	}

	public String suffix() {
		return _number.suffix();
	}

	public int countDecimals() {
		return _number.countDecimals();
	}

	public boolean expanded() {
		return _number.expanded();
	}

	public DataComponents.Number.Style style() {
		return _number.style();
	}

	/**
	 * Writes through to the number layer and returns this, so calls chain, for example
	 * value(3.5).countDecimals(2).
	 */
	public RequiredNumber value(double value) {
		_number.value(value);
		return this;
	}

	public RequiredNumber prefix(String value) {
		_number.prefix(value);
		return this;
	}

	public RequiredNumber suffix(String value) {
		_number.suffix(value);
		return this;
	}

	public RequiredNumber countDecimals(int value) {
		_number.countDecimals(value);
		return this;
	}

	public RequiredNumber expanded(boolean value) {
		_number.expanded(value);
		return this;
	}

	public RequiredNumber style(DataComponents.Number.Style value) {
		_number.style(value);
		return this;
	}

	public List<Block> blockList() {
		return _number.blockList();
	}

	/**
	 * Indexes the number layer's list directly, so an index outside 0 to size-1 throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public Block blockList(int index) {
		return _number.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _number.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _number.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _number.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _number.notificationList().get(index);
	}

	/**
	 * Each call returns a new, empty map, so this layer reports no variables of its own.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> this$ = new LinkedHashMap<>();
		return this$;
	}

	/**
	 * Adds nothing to the inherited loading, because this layer declares no variables to fill.
	 */
	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * The two checks are independent, so one layer object of both types fills both fields; a layer
	 * of any other type leaves both unchanged.
	 */
	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Number) this._number = (DataComponents.Number) layer;
		if (layer instanceof EditableNumber) this._editable = (EditableNumber) layer;
	}

	/**
	 * The resulting Create passes null as the name to createNode.
	 */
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

		/**
		 * Asks the graph for the Block concept and creates a node from it, passing the stored name
		 * and this layer's own node, then returns the result viewed as a Block.
		 */
		public Block block() {
			Block newElement = RequiredNumber.this.core$().graph().concept(Block.class).createNode(name, RequiredNumber.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = RequiredNumber.this.core$().graph().concept(PassiveView.Request.class).createNode(name, RequiredNumber.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = RequiredNumber.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, RequiredNumber.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Streams over a copy of the list, so if delete$ removes an element from the live
			// list, the iteration is not disturbed.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Views the graph that owns this layer's node as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
