/*
 * Checkbox selector layer that owns a list of selected strings. It delegates multipleSelection and
 * the component, block, request and notification lists to an OtherComponents.Selector layer
 * captured in sync$. load$ or set$ replaces the selected list as a whole, and selected() and
 * variables$ expose it without copying. Create adds child nodes of the four kinds under this node,
 * and Clear deletes the ones a filter selects, working from a snapshot.
 */
package io.mitenix.konos.model.graph.checkbox.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CheckBoxSelector extends Layer implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * Starts empty, and load$ and set$ swap in a new list rather than editing this one. A caller
	 * holding the old reference therefore keeps the old contents.
	 */
	protected List<String> selected = new ArrayList<>();
	protected OtherComponents.Selector _selector;

	public CheckBoxSelector(Node node) {
		super(node);
	}

	/**
	 * Returns the live list, so a caller's edits change this layer's state directly.
	 */
	public List<String> selected() {
		return selected;
	}

	public String selected(int index) {
		return selected.get(index);
	}

	/**
	 * Filters into a fresh list, so edits to the result do not reach selected.
	 */
	public List<String> selected(Predicate<String> predicate) {
		return selected().stream().filter(predicate).collect(Collectors.toList());
	}

	public boolean multipleSelection() {
		// Needs sync$ to have supplied a Selector first; before that, _selector is null and this
		// throws NullPointerException.
		return this._selector.multipleSelection();
	}

	public CheckBoxSelector multipleSelection(boolean value) {
		this._selector.multipleSelection(value);
		return this;
	}

	public List<Component> componentList() {
		return this._selector.componentList();
	}

	public Component componentList(int index) {
		return (Component) this._selector.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._selector.blockList();
	}

	public Block blockList(int index) {
		return (Block) this._selector.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._selector.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request) this._selector.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._selector.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification) this._selector.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The map holds the same list object as the field, not a copy.
		map.put("selected", selected);
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The whole converted list is kept, not just its first element as with single-valued
		// fields.
		if (name.equalsIgnoreCase("selected")) selected = StringLoader.load(values, this);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Copies the incoming values, so later changes to the caller's list do not leak in.
		// Because the cast is unchecked, a non-String element fails only when it is later read as
		// a String.
		if (name.equalsIgnoreCase("selected")) selected = new ArrayList<>((List<String>) values);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Only a Selector layer is captured; any other layer leaves _selector as it was.
		if (layer instanceof OtherComponents.Selector) this._selector = (OtherComponents.Selector) layer;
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

		public Component component() {
			// The child gets this Create's name (null when made through create()) and this
			// selector's node as owner.
			Component newElement = (Component) core$().graph().concept(Component.class).createNode(this.name, CheckBoxSelector.this.core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = (Block) core$().graph().concept(Block.class).createNode(this.name, CheckBoxSelector.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) core$().graph().concept(PassiveView.Request.class).createNode(this.name, CheckBoxSelector.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(this.name, CheckBoxSelector.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// Iterates a copy of the selector's list, so deletions cannot disturb the stream.
			new ArrayList<>(CheckBoxSelector.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(CheckBoxSelector.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(CheckBoxSelector.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(CheckBoxSelector.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
