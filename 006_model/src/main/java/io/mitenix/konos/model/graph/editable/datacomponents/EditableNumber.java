/*
 * Wraps an editable number element whose min, max and step bounds live on this layer, while value,
 * prefix, suffix, decimal count, expanded flag, style and child lists are read and written through
 * the DataComponents.Number layer bound in sync$. The framework fills the three bounds through
 * load$ from raw values or through set$ from typed values, and reads them back through variables$.
 * The inner Create class adds block, request and notification nodes under this element's core
 * node, and Clear deletes the children that match a filter.
 */
package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class EditableNumber extends Editable implements Terminal {
	/**
	 * The three bounds are plain doubles that default to 0.0 until loaded or set.
	 */
	protected double min;
	protected double max;
	protected double step;
	/**
	 * Null until sync$ sees a DataComponents.Number layer; every delegating getter and setter
	 * below uses it.
	 */
	protected DataComponents.Number _number;

	public EditableNumber(Node node) {
		super(node);
	}

	public double min() {
		return this.min;
	}

	public double max() {
		return this.max;
	}

	public double step() {
		return this.step;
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

	/**
	 * Fluent setter: returns this so calls chain, for example min(0).max(10).step(0.5).
	 */
	public EditableNumber min(double min) {
		this.min = min;
		return this;
	}

	public EditableNumber max(double max) {
		this.max = max;
		return this;
	}

	public EditableNumber step(double step) {
		this.step = step;
		return this;
	}

	/**
	 * Writes through to the number layer rather than to a field here, so the value is not listed
	 * in this layer's variables$.
	 */
	public EditableNumber value(double value) {
		this._number.value(value);
		return this;
	}

	public EditableNumber prefix(String prefix) {
		this._number.prefix(prefix);
		return this;
	}

	public EditableNumber suffix(String suffix) {
		this._number.suffix(suffix);
		return this;
	}

	public EditableNumber countDecimals(int countDecimals) {
		this._number.countDecimals(countDecimals);
		return this;
	}

	public EditableNumber expanded(boolean expanded) {
		this._number.expanded(expanded);
		return this;
	}

	public EditableNumber style(DataComponents.Number.Style style) {
		this._number.style(style);
		return this;
	}

	public List<Block> blockList() {
		return this._number.blockList();
	}

	/**
	 * Indexes the list from the number layer and throws IndexOutOfBoundsException for an index
	 * outside its range.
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

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// Each bound is wrapped in a mutable one-element list, the same shape that load$ and set$
		// read at index 0.
		map.put("min", new ArrayList<>(Collections.singletonList(min)));
		map.put("max", new ArrayList<>(Collections.singletonList(max)));
		map.put("step", new ArrayList<>(Collections.singletonList(step)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match without regard to case, and at most one bound is set per call because the
		// checks are chained with else.
		if (name.equalsIgnoreCase("min"))
			this.min = (double) DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("max"))
			this.max = (double) DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("step"))
			this.step = (double) DoubleLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("min"))
			this.min = (double) values.get(0);
		else if (name.equalsIgnoreCase("max"))
			this.max = (double) values.get(0);
		else if (name.equalsIgnoreCase("step"))
			this.step = (double) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Binds the facet used by the delegating accessors; other layer types are ignored.
		if (layer instanceof DataComponents.Number)
			this._number = ((DataComponents.Number) layer);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Editable.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates a Block node through the graph's concept, parented to this element's core
			// node, and returns it viewed as a Block.
			Block newElement = EditableNumber.this.core$().graph().concept(Block.class).createNode(name, EditableNumber.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = EditableNumber.this.core$().graph().concept(PassiveView.Request.class).createNode(name, EditableNumber.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = EditableNumber.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, EditableNumber.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Copies the block list before filtering, so delete$ calls do not act on the list
			// being streamed.
			new ArrayList<>(EditableNumber.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(EditableNumber.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(EditableNumber.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
