/*
 * Exposes a Text component's mode, value, prefix, suffix and its block, request and notification
 * lists through a layer that stores none of them itself. Every read and write is forwarded to the
 * DataComponents.Text layer that sync$ captures into _text. Until sync$ has received that layer,
 * _text is null and each accessor fails with a NullPointerException. Create builds new child nodes
 * owned by this layer's node, and Clear deletes existing children that a predicate selects.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableText;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ReadonlyText extends io.mitenix.magritte.framework.Layer implements Terminal {
	/**
	 * Filled by sync$; every property and list accessor below dereferences it.
	 */
	protected DataComponents.Text _text;
	/**
	 * Filled by sync$ only when the synced layer is an EditableText, and stays null otherwise.
	 */
	protected EditableText _editable;

	public ReadonlyText(Node node) {
		super(node);
	}

	public DataComponents.Text.Mode mode() {
		return this._text.mode();
	}

	public java.lang.String value() {
		return this._text.value();
	}

	public java.lang.String prefix() {
		return this._text.prefix();
	}

	public java.lang.String suffix() {
		return this._text.suffix();
	}

	/**
	 * Setters write through to the Text layer and return this, so calls can chain, e.g.
	 * text.value(v).prefix(p).
	 */
	public ReadonlyText mode(DataComponents.Text.Mode value) {
		this._text.mode(value);
		return this;
	}

	public ReadonlyText value(java.lang.String value) {
		this._text.value(value);
		return this;
	}

	public ReadonlyText prefix(java.lang.String value) {
		this._text.prefix(value);
		return this;
	}

	public ReadonlyText suffix(java.lang.String value) {
		this._text.suffix(value);
		return this;
	}

	public List<Block> blockList() {
		return this._text.blockList();
	}

	/**
	 * Indexes the live list from the Text layer; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException under the List contract.
	 */
	public Block blockList(int index) {
		return this._text.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._text.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._text.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._text.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._text.notificationList().get(index);
	}

	/**
	 * Builds a new, empty map on every call, so this layer reports no variables of its own.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Runs the base sync first, then keeps typed references. The two checks are independent, so a
	 * layer that is both a Text and an EditableText fills both fields, and a later sync with a
	 * matching layer overwrites the earlier one.
	 */
	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if(layer instanceof DataComponents.Text)
			this._text = (DataComponents.Text) layer;
		if(layer instanceof EditableText)
			this._editable = (EditableText) layer;
	}
	public ReadonlyText.Create create() {
		return new ReadonlyText.Create(null);
	}
	public ReadonlyText.Create create(String name) {
		return new ReadonlyText.Create(name);
	}
	/**
	 * Non-static inner class, so core$() resolves to the enclosing layer's node, which becomes the
	 * owner of every node created here; name is null when obtained through create().
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			Block newElement = (Block)core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}
	public ReadonlyText.Clear clear() {
		return new ReadonlyText.Clear();
	}
	/**
	 * Each method copies the live list before streaming, so delete$ calls that shrink that list
	 * cannot disturb the traversal. An empty list deletes nothing, and a null filter throws
	 * NullPointerException from Stream.filter.
	 */
	public class Clear {

		public void block(Predicate<Block> filter) {
			new ArrayList<>(ReadonlyText.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyText.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyText.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Re-views the node's graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
