/*
 * Wraps a selector component so it can be read and changed through one facet layer. The
 * multiple-selection flag and the component, block, request and notification lists all go to the
 * OtherComponents.Selector layer that sync$ captures, and the class keeps no data of its own.
 * sync$ also records whether the node carries a radio-box, check-box or combo-box selector layer.
 * Create adds child nodes of the four list kinds under this layer's node, and Clear deletes
 * existing ones that a predicate selects.
 */
package io.mitenix.konos.model.graph.focused.othercomponents;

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

public class FocusedSelector extends Layer implements Terminal {
	/**
	 * Stays null until sync$ receives an OtherComponents.Selector layer, and each accessor and
	 * setter dereferences it, so calling them earlier throws NullPointerException.
	 */
	protected OtherComponents.Selector _selector;
	protected RadioBoxSelector _radioBox;
	protected CheckBoxSelector _checkBox;
	protected ComboBoxSelector _comboBox;

	public FocusedSelector(Node node) {
		super(node);
	}

	public boolean multipleSelection() {
		return _selector.multipleSelection();
	}

	/**
	 * Writes through to the delegate and returns this so that calls can be chained.
	 */
	public FocusedSelector multipleSelection(boolean value) {
		_selector.multipleSelection(value);
		return this;
	}

	public List<Component> componentList() {
		return _selector.componentList();
	}

	/**
	 * Reads the delegate's live list, so an out-of-range index fails in List.get.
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
		// This test stands alone, so one layer can fill _selector and also one of the three fields
		// below.
		if (layer instanceof OtherComponents.Selector) _selector = (OtherComponents.Selector) layer;
		// The three checks below form an else-if chain, so each sync$ call sets at most one of
		// them. A layer that is a RadioBoxSelector is never tested against the other two, but
		// separate calls can still fill several of these fields.
		if (layer instanceof RadioBoxSelector) _radioBox = (RadioBoxSelector) layer;
		else if (layer instanceof CheckBoxSelector) _checkBox = (CheckBoxSelector) layer;
		else if (layer instanceof ComboBoxSelector) _comboBox = (ComboBoxSelector) layer;
	}

	public Create create() {
		// The name stays null here and is passed unchanged to createNode by every Create method.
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
			// Creates a Component node from the graph's concept, using the stored name and this
			// layer's core node, and returns its Component view.
			Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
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
		public void component(Predicate<Component> filter) {
			// Copies the list before streaming, so delete$ calls that shrink the backing list
			// cannot break the loop; only elements the filter accepts are deleted.
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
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
