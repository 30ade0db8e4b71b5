/*
 * Adds a text color and a background color to the text data layer that shares this node. The two
 * colors are kept in this object and pass through variables$, load$ and set$. Mode, value, prefix,
 * suffix and the child lists read or write through the DataComponents.Text that sync$ captures.
 * Those delegating members need sync$ to have run with a Text layer first; otherwise _text is null
 * and they throw NullPointerException. Create adds block, request and notification children under
 * this node, and Clear deletes the children a predicate selects.
 */
package io.mitenix.konos.model.graph.highlighted.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HighlightedText extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * Kept here rather than on the text layer. It is filled by load$ or set$ and reported by
	 * variables$.
	 */
	protected String textColor;
	protected String backgroundColor;
	/**
	 * The text layer that mode, value, prefix, suffix and the child lists forward to; only sync$
	 * sets it.
	 */
	protected DataComponents.Text _text;


	public HighlightedText(io.mitenix.magritte.framework.Node node) {
		super(node);
	}


	public String textColor() {
		return this.textColor;
	}

	public String backgroundColor() {
		return this.backgroundColor;
	}

	public DataComponents.Text.Mode mode() {
		return this._text.mode();
	}

	public String value() {
		return this._text.value();
	}

	public String prefix() {
		return this._text.prefix();
	}

	public String suffix() {
		return this._text.suffix();
	}

	/**
	 * Changes only the local field, leaves the text layer untouched, and returns this for
	 * chaining.
	 */
	public HighlightedText textColor(String value) {
		this.textColor = value;
		return this;
	}

	public HighlightedText backgroundColor(String value) {
		this.backgroundColor = value;
		return this;
	}

	public HighlightedText mode(DataComponents.Text.Mode value) {
		_text.mode(value);
		return this;
	}

	/**
	 * Writes through to the text layer's value, so the change is also visible from that layer.
	 */
	public HighlightedText value(String value) {
		_text.value(value);
		return this;
	}

	public HighlightedText prefix(String value) {
		_text.prefix(value);
		return this;
	}

	public HighlightedText suffix(String value) {
		_text.suffix(value);
		return this;
	}

	public java.util.List<io.mitenix.konos.model.graph.Block> blockList() {
		return _text.blockList();
	}

	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return _text.blockList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return _text.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return _text.requestList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return _text.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return _text.notificationList().get(index);
	}

	/**
	 * Each color goes in as a fresh, mutable one-element list. A null color still yields [null],
	 * so both keys are always present, in the order textColor, backgroundColor.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("textColor", new ArrayList<>(Collections.singletonList(textColor)));
		map.put("backgroundColor", new ArrayList<>(Collections.singletonList(backgroundColor)));
		return map;
	}

	/**
	 * The base handling runs first, and names match regardless of case, so TEXTCOLOR also sets
	 * textColor. StringLoader converts the raw values and only the first result is kept; any other
	 * name leaves both colors unchanged.
	 */
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("textColor"))	this.textColor = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		else
		if (name.equalsIgnoreCase("backgroundColor"))	this.backgroundColor = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
	}

	/**
	 * Unlike load$, this takes the first element as it is, with a cast. A non-String value throws
	 * ClassCastException, and an empty list throws IndexOutOfBoundsException.
	 */
	protected void set$(String name, List<?> value) {
		super.set$(name, value);
		if (name.equalsIgnoreCase("textColor")) this.textColor = (String) value.get(0);
		else
		if (name.equalsIgnoreCase("backgroundColor")) this.backgroundColor = (String) value.get(0);
	}

	/**
	 * Only a DataComponents.Text is captured; other layers go to the base class and leave _text as
	 * it was.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof io.mitenix.konos.model.graph.DataComponents.Text) this._text = (io.mitenix.konos.model.graph.DataComponents.Text) component;
	}


	/**
	 * Each method creates one child node owned by this node and named by the stored name, which is
	 * null when the Create comes from create().
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}


		public Block block() {
			final Block newElement = (Block) core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			final PassiveView.Request newElement = (PassiveView.Request) core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			final PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}

	}

	public HighlightedText.Create create() {
		return new Create(null);
	}

	public HighlightedText.Create create(String name) {
		return new Create(name);
	}


	/**
	 * Each method deletes over a copy of the child list, so removals from the live list can't
	 * disturb the stream.
	 */
	public class Clear {

		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			new java.util.ArrayList<>(HighlightedText.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(HighlightedText.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new java.util.ArrayList<>(HighlightedText.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns a new Clear each time; it holds no state beyond its link to this layer.
	 */
	public HighlightedText.Clear clear() {
		return new Clear();
	}


	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
