/*
 * Wraps a text component's data so it can be read and changed through one facet layer. Mode,
 * value, prefix, suffix and the block, request and notification lists all go to the
 * DataComponents.Text layer that sync$ captures, and the class keeps no data of its own. Create
 * adds new child nodes of those three kinds under this layer's node, and Clear deletes existing
 * ones that a predicate selects.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableText;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FocusedText extends Layer implements Terminal {
	/**
	 * Stays null until sync$ is given a DataComponents.Text layer, and every accessor and setter
	 * below dereferences it, so calling them before then throws NullPointerException.
	 */
	protected DataComponents.Text _text;
	/**
	 * sync$ fills this separately from _text, so a layer that is of both types fills both fields.
	 */
	protected EditableText _editable;

	public FocusedText(Node node) {
		super(node);
	}

	public DataComponents.Text.Mode mode() {
		return _text.mode();
	}

	public String value() {
		return _text.value();
	}

	public String prefix() {
		return _text.prefix();
	}

	public String suffix() {
		return _text.suffix();
	}

	/**
	 * Each setter writes through to the delegate and returns this, so calls chain, for example
	 * value("a").prefix("b").suffix("c").
	 */
	public FocusedText mode(DataComponents.Text.Mode value) {
		_text.mode(value);
		return this;
	}

	public FocusedText value(String value) {
		_text.value(value);
		return this;
	}

	public FocusedText prefix(String value) {
		_text.prefix(value);
		return this;
	}

	public FocusedText suffix(String value) {
		_text.suffix(value);
		return this;
	}

	public List<Block> blockList() {
		return _text.blockList();
	}

	/**
	 * Indexes the delegate's live list, so an index outside 0 to size minus one fails inside
	 * List.get.
	 */
	public Block blockList(int index) {
		return _text.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _text.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _text.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _text.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _text.notificationList().get(index);
	}

	@SuppressWarnings("all")
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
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
		if (layer instanceof DataComponents.Text) _text = (DataComponents.Text) layer;
		if (layer instanceof EditableText) _editable = (EditableText) layer;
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
			// Looks up the Block concept in the graph, creates a node with the stored name,
			// passing this layer's core node, and returns the node's Block view.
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

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Streams over a copy, so delete$ calls that change the backing list do not disturb
			// the iteration. An empty list, or a filter that matches nothing, deletes nothing.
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
		return core$().graph().as(KonosGraph.class);
	}
}
