/*
 * Wraps a node's selector component as a layer, forwarding multipleSelection and the component,
 * block, request and notification lists to the OtherComponents.Selector layer captured by sync$.
 * sync$ also records which of the radio-box, check-box or combo-box selector layers it is given.
 * Setters return this so calls chain. Create builds child nodes of the four kinds through the
 * graph, and Clear deletes those matching a predicate from a snapshot of each list. Every accessor
 * needs sync$ to have run first, or it fails on a null _selector.
 */
package io.mitenix.konos.model.graph.required.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.checkbox.othercomponents.CheckBoxSelector;
import io.mitenix.konos.model.graph.combobox.othercomponents.ComboBoxSelector;
import io.mitenix.konos.model.graph.radiobox.othercomponents.RadioBoxSelector;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RequiredSelector extends Layer implements Terminal {
	/**
	 * Set only by sync$; every accessor reads through it.
	 */
	protected OtherComponents.Selector _selector;
	protected RadioBoxSelector _radioBox;
	protected CheckBoxSelector _checkBox;
	protected ComboBoxSelector _comboBox;

	public RequiredSelector(Node node) {
		super(node);
	}

	public boolean multipleSelection() {
		return _selector.multipleSelection();
	}

	/**
	 * Forwards the flag to the selector layer and returns this, so calls chain, for example
	 * multipleSelection(true).create().
	 */
	public RequiredSelector multipleSelection(boolean value) {
		_selector.multipleSelection(value);
		return this;
	}

	public List<Component> componentList() {
		return _selector.componentList();
	}

	/**
	 * Uses the selector's live list, so an index outside 0 to size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Component componentList(int index) {
		return _selector.componentList().get(index);
	}

	public List<Block> blockList() {
		return _selector.blockList();
	}

	public Block blockList(int index) {
		return _selector.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _selector.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _selector.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _selector.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _selector.notificationList().get(index);
	}

	/**
	 * Builds and returns a fresh, empty map each call, so no variables belong to this layer.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> this$ = new LinkedHashMap<>();
		return this$;
	}

	/**
	 * Only calls the superclass: this layer has no variables of its own to load.
	 */
	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * The _selector test is separate from the if/else chain, so a layer can fill _selector and one
	 * variant field. Within the chain only the first matching variant is stored. A layer that is
	 * both a RadioBoxSelector and a CheckBoxSelector sets _radioBox and leaves _checkBox
	 * untouched.
	 */
	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof OtherComponents.Selector) this._selector = (OtherComponents.Selector) layer;
		if (layer instanceof RadioBoxSelector) this._radioBox = (RadioBoxSelector) layer;
		else if (layer instanceof CheckBoxSelector) this._checkBox = (CheckBoxSelector) layer;
		else if (layer instanceof ComboBoxSelector) this._comboBox = (ComboBoxSelector) layer;
	}

	/**
	 * The helper returned here passes a null name to createNode.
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

		/**
		 * Creates a node from the Component concept, passing the stored name and this layer's
		 * node, and returns it viewed as a Component.
		 */
		public Component component() {
			Component newElement = RequiredSelector.this.core$().graph().concept(Component.class).createNode(name, RequiredSelector.this.core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = RequiredSelector.this.core$().graph().concept(Block.class).createNode(name, RequiredSelector.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = RequiredSelector.this.core$().graph().concept(PassiveView.Request.class).createNode(name, RequiredSelector.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = RequiredSelector.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, RequiredSelector.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		/**
		 * Filters a copy of the component list, so if delete$ removes entries from the live list,
		 * the iteration stays intact.
		 */
		public void component(Predicate<Component> filter) {
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		/**
		 * Deletes each notification the filter accepts, working on a snapshot of the list for the
		 * same reason.
		 */
		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Views the graph that holds this layer's node as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
