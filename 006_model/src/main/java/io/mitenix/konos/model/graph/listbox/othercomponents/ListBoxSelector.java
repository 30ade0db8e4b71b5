/*
 * Exposes a selector's multiple-selection flag and its component, block, request and notification
 * lists by delegating each call to the `OtherComponents.Selector` layer captured in `sync$`. Until
 * that sync happens, `_selector` is null and every delegating call fails. It declares no variables
 * of its own, so `load$` and `set$` only pass through to the base class. `Create` adds new
 * children owned by this node, and `Clear` deletes the existing children that match a predicate.
 */
package io.mitenix.konos.model.graph.listbox.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ListBoxSelector extends Layer implements Terminal {
	/**
	 * Assigned only in `sync$`. It is the single source for the flag and for all four list kinds.
	 */
	protected OtherComponents.Selector _selector;

	public ListBoxSelector(Node node) {
		super(node);
	}

	public boolean multipleSelection() {
		// Reads the flag from the selector on every call, so there is no local copy that could
		// fall out of date.
		return this._selector.multipleSelection();
	}

	public ListBoxSelector multipleSelection(boolean multipleSelection) {
		// Writes the flag straight to the selector, then returns this object so calls can be
		// chained.
		this._selector.multipleSelection(multipleSelection);
		return this;
	}

	public List<Component> componentList() {
		// Returns whatever list the selector provides, with no copy made.
		return this._selector.componentList();
	}

	public Component componentList(int index) {
		// Throws for an index outside the selector's current list.
		return this._selector.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._selector.blockList();
	}

	public Block blockList(int index) {
		return this._selector.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._selector.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._selector.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._selector.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._selector.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// An empty map, because this layer keeps no variables of its own.
		final Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Any other layer type leaves `_selector` unchanged.
		if (layer instanceof OtherComponents.Selector) _selector = (OtherComponents.Selector) layer;
	}

	public io.mitenix.konos.model.graph.listbox.othercomponents.ListBoxSelector.Create create() {
		// Starts a builder with a null name. `create(name)` supplies one instead.
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.listbox.othercomponents.ListBoxSelector.Create create(final String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(final String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.Component component() {
			// Creates a node of the component concept with this layer's core as owner, and returns
			// it viewed as a `Component`.
			io.mitenix.konos.model.graph.Component newElement = core$().graph().concept(io.mitenix.konos.model.graph.Component.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Component.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Block block() {
			io.mitenix.konos.model.graph.Block newElement = core$().graph().concept(io.mitenix.konos.model.graph.Block.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Block.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class);
			return newElement;
		}
	}

	public io.mitenix.konos.model.graph.listbox.othercomponents.ListBoxSelector.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// Copies the list before filtering, so deleting a matched child cannot affect the list
			// being read. A predicate that matches nothing deletes nothing.
			new ArrayList<>(ListBoxSelector.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(ListBoxSelector.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new ArrayList<>(ListBoxSelector.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new ArrayList<>(ListBoxSelector.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
