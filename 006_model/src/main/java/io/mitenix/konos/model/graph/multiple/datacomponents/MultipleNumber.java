/*
 * Terminal layer combining Multiple with the Number data component: the double value, its display
 * properties and the block, request and notification child lists are all forwarded to the
 * DataComponents.Number layer saved by sync$, so this class holds no copies. Setters return this
 * for chaining, Create adds child nodes of those three kinds beneath this node, and Clear deletes
 * the ones a predicate selects.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class MultipleNumber extends Multiple implements Terminal {
	/**
	 * Null until sync$ meets a DataComponents.Number layer; any accessor called earlier throws
	 * NullPointerException.
	 */
	protected DataComponents.Number _number;

	public MultipleNumber(Node node) {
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

	public  MultipleNumber value(double value) {
		_number.value(value);
		return this;
	}

	public  MultipleNumber prefix(String value) {
		_number.prefix(value);
		return this;
	}

	public  MultipleNumber suffix(String value) {
		_number.suffix(value);
		return this;
	}

	/**
	 * Forwarded without a range check, so a negative count reaches the Number layer as is.
	 */
	public  MultipleNumber countDecimals(int value) {
		_number.countDecimals(value);
		return this;
	}

	public  MultipleNumber expanded(boolean value) {
		_number.expanded(value);
		return this;
	}

	/**
	 * This and the other setters store nothing here; a later getter reads from the Number layer.
	 */
	public  MultipleNumber style(DataComponents.Number.Style value) {
		_number.style(value);
		return this;
	}

	public List<Block> blockList() {
		return _number.blockList();
	}

	public Block blockList(int index) {
		// Fetches blockList anew from the Number layer and casts element index; an out-of-range
		// index throws IndexOutOfBoundsException.
		return (Block)_number.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _number.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request)_number.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _number.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification)_number.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// The parent's variables are copied into a new LinkedHashMap in the same order, and no
		// Number variables are added.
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
		// Runs super.sync$ for every layer, then keeps only a DataComponents.Number one in
		// _number.
		if (layer instanceof DataComponents.Number) _number = (DataComponents.Number) layer;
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
			// Looks up the Block concept in the graph and creates a node named as given, passing
			// MultipleNumber's core node, then returns the Block view.
			Block newElement = (Block)(core$().graph().concept(Block.class)).createNode(name, MultipleNumber.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)(core$().graph().concept(PassiveView.Request.class)).createNode(name, MultipleNumber.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)(core$().graph().concept(PassiveView.Notification.class)).createNode(name, MultipleNumber.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Copying blockList first keeps the stream on a snapshot while delete$ is applied;
			// with filter b -> true every block is deleted, and with an empty list none.
			new ArrayList<>(MultipleNumber.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(MultipleNumber.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(MultipleNumber.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
