/*
 * Exposes a Display's components, parent display, blocks, requests and notifications through a
 * layer that holds a reference to that Display, supplied by sync$. Every accessor delegates to
 * _display, so none may be used before sync$ has seen a Display. Create builds new Block, Request
 * or Notification nodes tied to this layer's node, each using the name chosen at create(). Clear
 * deletes the children of one kind that match a predicate. The layer contributes no variables and
 * leaves load$ and set$ to the superclass.
 */
package io.mitenix.konos.model.graph.decorated;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Display;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.List;

public class DecoratedDisplay extends Layer implements Terminal {

	/**
	 * Assigned only in sync$; it stays null if no Display is ever passed and is replaced if a
	 * later Display arrives.
	 */
	protected Display _display;

	public DecoratedDisplay(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public List<io.mitenix.konos.model.graph.Component> components() {
		return this._display.components();
	}

	/**
	 * Reads the whole list on each call and throws IndexOutOfBoundsException for an index outside
	 * 0 to size minus one.
	 */
	public io.mitenix.konos.model.graph.Component components(int index) {
		return this._display.components().get(index);
	}

	public String parentDisplay() {
		return this._display.parentDisplay();
	}

	public DecoratedDisplay parentDisplay(String value) {
		this._display.parentDisplay(value);
		return this;
	}

	public List<Block> blockList() {
		return this._display.blockList();
	}

	public Block blockList(int index) {
		return this._display.blockList().get(index);
	}

	public List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return this._display.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return this._display.requestList().get(index);
	}

	public List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return this._display.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return this._display.notificationList().get(index);
	}

	protected java.util.Map<String, List<?>> variables$() {
		// Empty because every property exposed here is stored on the Display.
		java.util.Map<String, List<?>> map = new java.util.LinkedHashMap<>();

		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);

	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof Display) this._display = ((Display) layer);
	}

	public Create create() {
		// The null name is handed unchanged to createNode by each Create method.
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
			// Looks up the Block concept in the graph, creates a node with this builder's name and
			// this layer's core node, then views the result as a Block.
			Block newElement = ((Block) DecoratedDisplay.this.core$().graph().concept(Block.class).createNode(this.name, DecoratedDisplay.this.core$()).as(Block.class));
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = ((io.mitenix.konos.model.graph.PassiveView.Request) DecoratedDisplay.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(this.name, DecoratedDisplay.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class));
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = ((io.mitenix.konos.model.graph.PassiveView.Notification) DecoratedDisplay.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(this.name, DecoratedDisplay.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class));
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Streams over a copy of the list, so deleting matching blocks cannot disturb the
			// sequence being walked. For example, with three blocks and a filter matching two,
			// both are deleted after the snapshot is taken.
			new java.util.ArrayList<>(DecoratedDisplay.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(DecoratedDisplay.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new java.util.ArrayList<>(DecoratedDisplay.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
