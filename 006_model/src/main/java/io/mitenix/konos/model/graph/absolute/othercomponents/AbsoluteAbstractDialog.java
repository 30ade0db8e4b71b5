/*
 * Gives typed access to a model-graph node that plays the abstract-dialog role. Getters and
 * setters for its title, and its block, request and notification children, all forward to a layer
 * cached in a field. That field starts null and is filled only by sync$, so sync$ must run before
 * any accessor is used. Create makes new children owned by this node, and Clear deletes the ones a
 * filter picks. Variable loading, setting and listing add nothing here and defer to the parent
 * class.
 */
package io.mitenix.konos.model.graph.absolute.othercomponents;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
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

public class AbsoluteAbstractDialog extends Absolute implements Terminal  {

	/**
	 * Assigned only in sync$. Every accessor below reads through it, so each one throws
	 * NullPointerException until a matching layer has been synced.
	 */
	protected OtherComponents.AbstractDialog _abstractDialog;

	public AbsoluteAbstractDialog(Node node) {
		super(node);
	}

	public String title() {
		return this._abstractDialog.title();
	}

	/**
	 * Returns this wrapper rather than the layer, so setter calls can be chained.
	 */
	public AbsoluteAbstractDialog title(String value) {
		this._abstractDialog.title(value);
		return this;
	}

	public List<Block> blockList() {
		return this._abstractDialog.blockList();
	}

	public Block blockList(int index) {
		// Reads the live child list; an index outside 0 to size minus one throws
		// IndexOutOfBoundsException.
		return this._abstractDialog.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._abstractDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._abstractDialog.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._abstractDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._abstractDialog.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copies the parent's map into an insertion-ordered map and adds no entries, so callers
		// see exactly the parent's variables in the parent's order.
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

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Any other layer type is ignored, and the field keeps whatever layer was cached before.
		if (layer instanceof OtherComponents.AbstractDialog) this._abstractDialog = (OtherComponents.AbstractDialog) layer;
	}


	@Override
	public AbsoluteAbstractDialog.Create create() {
		// Passes a null name, so every child made through this factory gets a null name argument.
		return new AbsoluteAbstractDialog.Create(null);
	}

	@Override
	public AbsoluteAbstractDialog.Create create(String name) {
		return new AbsoluteAbstractDialog.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Looks up the Block concept in the graph, creates a node of it owned by this node
			// under the factory's name, and returns that node viewed as a Block.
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

	public AbsoluteAbstractDialog.Clear clear() {
		return new AbsoluteAbstractDialog.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Streams over a copy, so deleting matched children cannot change the list while it is
			// being walked. A null filter throws NullPointerException from Stream.filter.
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
		// Returns the owning graph viewed through its typed KonosGraph facade.
		return core$().graph().as(KonosGraph.class);
	}
}
