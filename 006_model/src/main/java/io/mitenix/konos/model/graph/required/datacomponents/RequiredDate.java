/*
 * Wraps a date data component: pattern, mode, value and the block, request and notification lists
 * are all delegated to the DataComponents.Date layer that sync$ captures, and sync$ also keeps an
 * EditableDate layer when one is passed. Create makes new block, request and notification nodes
 * under one name, and Clear deletes list entries that match a predicate. Until a Date layer has
 * been synced, _date is null and every accessor throws NullPointerException.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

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

public class RequiredDate extends Layer implements Terminal {
	protected DataComponents.Date _date;
	/**
	 * Set in sync$ only when the synced layer is an EditableDate; otherwise it stays null.
	 */
	protected EditableDate _editable;

	public RequiredDate(Node node) {
		super(node);
	}

	public String pattern() {
		return _date.pattern();
	}

	public DataComponents.Date.Mode mode() {
		return _date.mode();
	}

	public Instant value() {
		return _date.value();
	}

	public RequiredDate pattern(String value) {
		_date.pattern(value);
		return this;
	}

	public RequiredDate mode(DataComponents.Date.Mode value) {
		_date.mode(value);
		return this;
	}

	/**
	 * Stores the Instant on the Date layer and returns this for chaining.
	 */
	public RequiredDate value(Instant value) {
		_date.value(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return _date.blockList();
	}

	/**
	 * Reads straight from the Date layer's list, so an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return _date.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _date.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _date.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _date.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _date.notificationList().get(index);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Starts from an empty map rather than a parent's, so this layer reports no variables.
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
		// The two checks are independent: a layer that is both a Date and an EditableDate fills
		// both fields, and a layer that is neither changes nothing.
		if (layer instanceof DataComponents.Date) _date = (DataComponents.Date) layer;
		if (layer instanceof EditableDate) _editable = (EditableDate) layer;
	}

	public RequiredDate.Create create() {
		// Same as create(null); nodes then get a null name.
		return new RequiredDate.Create(null);
	}

	public RequiredDate.Create create(String name) {
		return new RequiredDate.Create(name);
	}

	public class Create {
		/**
		 * Name given to each node this Create makes; null when built through create().
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			// Create has no core$() of its own, so this uses the enclosing RequiredDate's, then
			// creates a Block node with the stored name and returns its Block view.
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

	public RequiredDate.Clear clear() {
		return new RequiredDate.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Iterates a snapshot of blockList(), so deletions that shrink the live list do not
			// break the stream; an empty list or no match deletes nothing.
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
		// Resolves the graph that holds this node and views it as a KonosGraph.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
