/*
 * Gives a node's text data component a layer of its own, with mode, value, prefix and suffix read
 * and written through the DataComponents.Text layer stored by sync$. Setters return this so they
 * can be chained. Create makes Block, Request and Notification nodes under this layer's node, and
 * Clear deletes the existing ones a predicate selects. Nothing here may be called before sync$ has
 * seen the text layer.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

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

public class RequiredText extends Layer implements Terminal {
	/**
	 * Stays null until sync$ receives a DataComponents.Text layer, and each accessor dereferences
	 * it.
	 */
	protected DataComponents.Text _text;
	protected EditableText _editable;

	public RequiredText(Node node) {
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

	public RequiredText mode(DataComponents.Text.Mode value) {
		_text.mode(value);
		return this;
	}

	/**
	 * Passes the string straight to the text layer and returns this for chaining, for example
	 * value("Total").prefix("$").
	 */
	public RequiredText value(String value) {
		_text.value(value);
		return this;
	}

	public RequiredText prefix(String value) {
		_text.prefix(value);
		return this;
	}

	public RequiredText suffix(String value) {
		_text.suffix(value);
		return this;
	}

	public List<Block> blockList() {
		return _text.blockList();
	}

	/**
	 * Reads the text layer's live list, so a bad index throws IndexOutOfBoundsException.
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

	/**
	 * Always returns a new, empty map: this layer exposes no variables.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> this$ = new LinkedHashMap<>();
		return this$;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	/**
	 * Only defers to the superclass, since no variable names belong to this layer.
	 */
	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Each instanceof test runs on its own, so a layer that is both a Text and an EditableText is
	 * stored in both fields, and unrelated layers are skipped.
	 */
	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Text) this._text = (DataComponents.Text) layer;
		if (layer instanceof EditableText) this._editable = (EditableText) layer;
	}

	/**
	 * Leaves the name null for nodes created through the returned helper.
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

		public Block block() {
			Block newElement = RequiredText.this.core$().graph().concept(Block.class).createNode(name, RequiredText.this.core$()).as(Block.class);
			return newElement;
		}

		/**
		 * Creates the node from the Request concept, passing the stored name and this layer's
		 * node, and returns it as a PassiveView.Request.
		 */
		public PassiveView.Request request() {
			PassiveView.Request newElement = RequiredText.this.core$().graph().concept(PassiveView.Request.class).createNode(name, RequiredText.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = RequiredText.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, RequiredText.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Copies the block list before filtering, so deletions that shrink the live list
			// cannot break the stream.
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
	 * Returns the owning graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
