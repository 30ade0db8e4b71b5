/*
 * Terminal layer mixing Multiple with the Date data component: pattern, mode and the Instant
 * value, plus the block, request and notification child lists, are all read and written through
 * the DataComponents.Date layer stored by sync$. Create makes new Block, Request or Notification
 * nodes under this node, and Clear deletes the children of one kind that pass a predicate. Setters
 * return this for chaining.
 */
package io.mitenix.konos.model.graph.multiple.datacomponents;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class MultipleDate extends Multiple implements Terminal {
	/**
	 * Null until sync$ meets a DataComponents.Date layer; calling any delegating method before
	 * that throws NullPointerException.
	 */
	protected DataComponents.Date _date;

	public MultipleDate(Node node) {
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

	public  MultipleDate pattern(String value) {
		_date.pattern(value);
		return this;
	}

	public  MultipleDate mode(DataComponents.Date.Mode value) {
		_date.mode(value);
		return this;
	}

	/**
	 * The value is held only by the Date layer; this class keeps no copy of it.
	 */
	public  MultipleDate value(Instant value) {
		_date.value(value);
		return this;
	}

	public List<Block> blockList() {
		return _date.blockList();
	}

	public Block blockList(int index) {
		// Fetches the list on each call and casts the element at index; an out-of-range index
		// throws IndexOutOfBoundsException.
		return (Block)_date.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _date.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request)_date.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _date.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification)_date.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// No Date-specific variables are added; the result is a fresh copy of the parent's map in
		// the same order.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		// Only a DataComponents.Date layer replaces _date; super.sync$ still sees every layer
		// first.
		if (layer instanceof DataComponents.Date) _date = (DataComponents.Date) layer;
	}

	@Override
	public Create create() {
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Multiple.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// The new Block node is created from the graph's Block concept, passing this node's
			// core and the name given to create, which is null for create().
			Block newElement = (Block)(core$().graph().concept(Block.class)).createNode(name, MultipleDate.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)(core$().graph().concept(PassiveView.Request.class)).createNode(name, MultipleDate.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)(core$().graph().concept(PassiveView.Notification.class)).createNode(name, MultipleDate.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Deleting from a copy of blockList means the stream never walks the live list while
			// delete$ runs; a filter that matches nothing leaves all blocks in place.
			new ArrayList<>(MultipleDate.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(MultipleDate.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(MultipleDate.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
