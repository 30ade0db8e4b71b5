/*
 * Wraps a graph node as an animated dialog whose component, block, request and notification lists
 * all come from the OtherComponents.Dialog layer that sync$ captures. Its variables, loading and
 * setting are left entirely to Animated. Create builds new child nodes of each kind under this
 * node, and Clear deletes the children a predicate selects, reading the same delegated lists.
 * sync$ must have seen a Dialog layer before any list accessor or Clear method runs, because they
 * all dereference _dialog.
 */
package io.mitenix.konos.model.graph.animated.othercomponents;

import io.mitenix.konos.model.graph.Animated;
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

public class AnimatedDialog extends Animated implements Terminal {

	/**
	 * Set only by sync$ when it is handed an OtherComponents.Dialog layer; null until then.
	 */
	protected OtherComponents.Dialog _dialog;
	

	public AnimatedDialog(Node node) {
		super(node);
	}

	public List<Component> componentList() {
		return _dialog.componentList();
	}
	/**
	 * Index lookups use List.get, so an index outside 0 to size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Component componentList(int index) {
		return _dialog.componentList().get(index);
	}
	public List<Block> blockList() {
		return _dialog.blockList();
	}
	public Block blockList(int index) {
		return _dialog.blockList().get(index);
	}
	public List<PassiveView.Request> requestList() {
		return _dialog.requestList();
	}
	public PassiveView.Request requestList(int index) {
		return _dialog.requestList().get(index);
	}
	public List<PassiveView.Notification> notificationList() {
		return _dialog.notificationList();
	}
	public PassiveView.Notification notificationList(int index) {
		return _dialog.notificationList().get(index);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Copies the parent's map into a fresh LinkedHashMap, keeping its insertion order and
		// adding no entries of its own.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		// super handles the layer first; the layer is kept only if it is a Dialog, and any other
		// layer leaves _dialog unchanged.
		if (layer instanceof OtherComponents.Dialog)  _dialog = (OtherComponents.Dialog)layer;
	}

	@Override
	public Create create() {
		return new Create(null);
	}

	@Override
	public Create create(java.lang.String name) {
		return new Create(name);
	}

	/**
	 * Each factory asks the graph for the concept of the wanted type, creates a node with the
	 * stored name (null when made by create()) under this node's core, and returns it viewed as
	 * that type.
	 */
	public class Create extends Animated.Create {

		public Create(java.lang.String name) {
			super(name);
		}

		public Component component() {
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

	@Override
	public Clear clear() {
		return new Clear();
	}

	public class Clear extends Animated.Clear {

		public Clear() {
			super();
		}

		public void component(Predicate<Component> filter) {
			// Streams over a copy of the list, so deleting matches does not disturb the iteration
			// even if delete$ changes the source list; a filter that accepts nothing deletes
			// nothing.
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

	@Override
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

}
