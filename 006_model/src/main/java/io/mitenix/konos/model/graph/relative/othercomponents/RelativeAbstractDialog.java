/*
 * Presents a graph node as a dialog component by forwarding the title and the block, request and
 * notification lists to the OtherComponents.AbstractDialog layer that sync$ stores. Because every
 * accessor depends on that layer, sync$ must already have delivered it. Create makes child nodes
 * of this node from the graph's concepts, and Clear deletes children that match a predicate.
 */
package io.mitenix.konos.model.graph.relative.othercomponents;

import io.mitenix.konos.model.graph.Relative;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RelativeAbstractDialog extends Relative implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Assigned only in sync$. While it is null, every accessor throws NullPointerException.
	 */
	protected OtherComponents.AbstractDialog _abstractDialog;

	public RelativeAbstractDialog(Node node) {
		super(node);
	}

	public String title() {
		return this._abstractDialog.title();
	}

	/**
	 * Sets the title on the layer and returns this, so calls can be chained.
	 */
	public RelativeAbstractDialog title(String value) {
		this._abstractDialog.title(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return this._abstractDialog.blockList();
	}

	/**
	 * Reads by position from the layer's list, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._abstractDialog.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return this._abstractDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._abstractDialog.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return this._abstractDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._abstractDialog.notificationList().get(index);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Adds no dialog variables. It returns a new LinkedHashMap containing the superclass
		// entries in their existing order.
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
		// Only an AbstractDialog layer is stored; for other layers the field is left unchanged.
		if (layer instanceof OtherComponents.AbstractDialog) this._abstractDialog = (OtherComponents.AbstractDialog) layer;
	}

	@Override
	public Create create() {
		// With no name, each factory passes null as the node name.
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
			// Each call creates a new node as a child of this node through core$() and returns it
			// as a Block.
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
			// The copy keeps deletions from modifying the list being streamed. An empty list or a
			// filter that matches nothing deletes nothing.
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
        // Returns the owning graph viewed as a KonosGraph.
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
