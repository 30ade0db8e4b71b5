/*
 * Gives layered access to a Selector component, namely its multipleSelection flag and its
 * component, block, request and notification lists, by delegating to the OtherComponents.Selector
 * that sync$ stores. sync$ also records which of the radio-box, check-box or combo-box selector
 * layers it is handed, each in its own field. All data comes from _selector, so accessors throw
 * NullPointerException before that layer has been synced. Create adds child nodes, including
 * components, and Clear deletes the children a predicate picks.
 */
package io.mitenix.konos.model.graph.readonly.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.checkbox.othercomponents.CheckBoxSelector;
import io.mitenix.konos.model.graph.combobox.othercomponents.ComboBoxSelector;
import io.mitenix.konos.model.graph.radiobox.othercomponents.RadioBoxSelector;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ReadonlySelector extends io.mitenix.magritte.framework.Layer implements Terminal {
	/**
	 * The three variant fields are filled only by sync$, at most one per synced layer.
	 */
	protected RadioBoxSelector _radioBox;
	/**
	 * Backing Selector layer for every accessor in this class.
	 */
	protected OtherComponents.Selector _selector;
	protected ComboBoxSelector _comboBox;
	protected CheckBoxSelector _checkBox;

	public ReadonlySelector(Node node) {
		super(node);
	}

	public boolean multipleSelection() {
		return this._selector.multipleSelection();
	}

	/**
	 * Sets the flag on the Selector and returns this so calls can chain.
	 */
	public ReadonlySelector multipleSelection(boolean value) {
		this._selector.multipleSelection(value);
		return this;
	}

	public List<Component> componentList() {
		return this._selector.componentList();
	}

	/**
	 * Reads the live component list; indexes outside 0..size-1 throw IndexOutOfBoundsException.
	 */
	public Component componentList(int index) {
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

	/**
	 * Always a new empty map: the layer declares no variables of its own.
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
	 * The Selector check stands alone, so a layer can fill _selector and one variant field
	 * together.
	 */
	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if(layer instanceof OtherComponents.Selector)
			this._selector = (OtherComponents.Selector) layer;
		// The variant checks form an else chain. A layer that is a RadioBoxSelector is never
		// tested against the other two, and CheckBoxSelector is tested before ComboBoxSelector, so
		// one synced layer sets at most one of the three.
		if(layer instanceof RadioBoxSelector)
			this._radioBox = (RadioBoxSelector) layer;
		else {
			if(layer instanceof CheckBoxSelector)
				this._checkBox = (CheckBoxSelector) layer;
			else {
				if(layer instanceof ComboBoxSelector)
					this._comboBox = (ComboBoxSelector) layer;
			}
		}
	}
	public ReadonlySelector.Create create() {
		return new ReadonlySelector.Create(null);
	}
	public ReadonlySelector.Create create(String name) {
		return new ReadonlySelector.Create(name);
	}
	/**
	 * core$() refers to the enclosing layer's node, which owns every node built here; create()
	 * passes a null name.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Same pattern as the other factories: look up the Component concept, create a node under
		 * this layer's node, then view it as Component.
		 */
		public Component component() {
			Component newElement = (Component)core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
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
	public ReadonlySelector.Clear clear() {
		return new ReadonlySelector.Clear();
	}
	/**
	 * Every method deletes from a copy of the matching list, so delete$ changing the live list
	 * mid-stream cannot affect which elements are visited; an empty list deletes nothing.
	 */
	public class Clear {

		public void component(Predicate<Component> filter) {
			new ArrayList<>(ReadonlySelector.this.componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(ReadonlySelector.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlySelector.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlySelector.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns the node's graph typed as KonosGraph.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
