/*
 * Presents a graph node as a file component by forwarding each accessor to the DataComponents.File
 * layer that sync$ stores. The value and the block, request and notification lists are read and
 * written on that layer, so it has to be synced before any of them is used. Create adds new child
 * nodes under this node through the graph's concepts. Clear deletes existing children that a
 * predicate selects.
 */
package io.mitenix.konos.model.graph.relative.datacomponents;

import io.mitenix.konos.model.graph.Relative;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RelativeFile extends Relative implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Assigned only in sync$. Until a File layer has been synced it is null, and every forwarding
	 * accessor then throws NullPointerException.
	 */
	protected DataComponents.File _file;

	public RelativeFile(Node node) {
		super(node);
	}

	public String value() {
		return this._file.value();
	}

	/**
	 * Writes through to the layer and returns this, so setter calls can be chained.
	 */
	public RelativeFile value(String value) {
		this._file.value(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return this._file.blockList();
	}

	/**
	 * Reads the layer's list by position, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._file.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return this._file.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._file.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return this._file.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._file.notificationList().get(index);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Adds no variables of its own. It returns a new LinkedHashMap with the superclass entries
		// in their original order, so the caller can modify the result without changing the map it
		// was copied from.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Layers of any other type are ignored, so _file keeps its earlier value when a non-File
		// layer is synced.
		if (layer instanceof DataComponents.File) this._file = (DataComponents.File) layer;
	}

	@Override
	public Create create() {
		// With no name given, each factory method below passes null as the node name.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Relative.Create {
		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Each call creates a separate node, owned by this node through core$(), and returns
			// it viewed as a Block.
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
		public void block(Predicate<Block> filter) {
			// The list is copied first, so deletions cannot change the collection being streamed.
			// An empty list or a filter that matches nothing deletes nothing.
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
        // Returns the graph that owns this node, viewed as a KonosGraph.
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
