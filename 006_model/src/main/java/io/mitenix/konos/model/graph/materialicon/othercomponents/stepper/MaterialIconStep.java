/*
 * Adds an icon string to a stepper step and delegates everything else to the
 * OtherComponents.Stepper.Step core captured by sync$. The component, block, request and
 * notification lists are all read from that core, while icon is the one property this layer holds,
 * loads and sets. Create builds new child nodes of each of those four concepts under this layer's
 * core node, and Clear deletes the children that match a predicate. The list accessors, and so
 * Clear, need sync$ to have run with a Step core first.
 */
package io.mitenix.konos.model.graph.materialicon.othercomponents.stepper;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class MaterialIconStep extends Layer implements Terminal {
	/**
	 * Null until loaded or set.
	 */
	protected String icon;
	/**
	 * Set only by sync$; the list getters and Clear dereference it.
	 */
	protected OtherComponents.Stepper.Step _step;

	public MaterialIconStep(Node node) {
		super(node);
	}

	public String icon() {
		return this.icon;
	}

	public MaterialIconStep icon(String value) {
		this.icon = value;
		return this;
	}

	public java.util.List<Component> componentList() {
		return this._step.componentList();
	}

	public Component componentList(int index) {
		// Reads the core's list on every call, so the index refers to its current order; an
		// out-of-range index throws IndexOutOfBoundsException.
		return this._step.componentList().get(index);
	}

	public java.util.List<Block> blockList() {
		return this._step.blockList();
	}

	public Block blockList(int index) {
		return this._step.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return this._step.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._step.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return this._step.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._step.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Starts empty rather than from super.variables$, so icon is the only entry reported.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("icon", new ArrayList<>(java.util.Collections.singletonList(this.icon)));
		return map;
	}

	@Override
	protected void load$(String property, List<?> values) {
		super.load$(property, values);
		// The name match ignores case, and only the first loaded value is kept.
		if(property.equalsIgnoreCase("icon")) this.icon = (String) StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String property, List<?> values) {
		super.set$(property, values);
		// Taken as given, so the first element must already be a String or null.
		if(property.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
	}

	@Override
	protected void sync$(Layer core) {
		super.sync$(core);
		// Any other core type leaves _step unchanged.
		if(core instanceof OtherComponents.Stepper.Step) this._step = (OtherComponents.Stepper.Step) core;
	}

	public Create create() {
		// No name is given, so createNode receives null.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * Each builder asks the graph for the concept of the wanted class, creates a node under this
	 * layer's core with the stored name, and returns that node viewed as that class.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Component component() {
			Component node = (Component) MaterialIconStep.this.core$().graph().concept(Component.class).createNode(name, MaterialIconStep.this.core$()).as(Component.class);
			return node;
		}
		public Block block() {
			Block node = (Block) MaterialIconStep.this.core$().graph().concept(Block.class).createNode(name, MaterialIconStep.this.core$()).as(Block.class);
			return node;
		}
		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) MaterialIconStep.this.core$().graph().concept(PassiveView.Request.class).createNode(name, MaterialIconStep.this.core$()).as(PassiveView.Request.class);
			return node;
		}
		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) MaterialIconStep.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, MaterialIconStep.this.core$()).as(PassiveView.Notification.class);
			return node;
		}
	}

	/**
	 * Each method deletes, from the matching child list, the entries for which the predicate
	 * holds; a predicate that is always false deletes nothing.
	 */
	public class Clear {
		public void component(java.util.function.Predicate<Component> condition) {
			// Iterates over a copy so that deleting entries cannot disturb the list being
			// streamed.
			new ArrayList<>(componentList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void block(java.util.function.Predicate<Block> condition) {
			new ArrayList<>(blockList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> condition) {
			new ArrayList<>(requestList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> condition) {
			new ArrayList<>(notificationList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
