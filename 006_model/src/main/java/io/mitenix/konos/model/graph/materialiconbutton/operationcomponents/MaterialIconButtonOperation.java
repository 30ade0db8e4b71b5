/*
 * Extends a button operation with an icon string and forwards title, target, size and the block,
 * request and notification lists to the OperationComponents.Operation core captured by sync$.
 * variables$ starts from the parent's map and adds icon, while load$ and set$ let the superclass
 * handle each property before checking for icon. The create and clear overrides return subclasses
 * of the parent's Create and Clear. These add builders that make blocks, requests and
 * notifications as children of this layer's core node, and predicate-based deletion of those same
 * children.
 */
package io.mitenix.konos.model.graph.materialiconbutton.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.button.operationcomponents.ButtonOperation;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class MaterialIconButtonOperation extends ButtonOperation implements Terminal {
	protected String icon;
	/**
	 * Null until sync$ sees an Operation core; every forwarded getter and setter dereferences it.
	 */
	protected OperationComponents.Operation _operation;

	public MaterialIconButtonOperation(Node node) {
		super(node);
	}

	public String icon() {
		return this.icon;
	}

	/**
	 * Read from the core each time, so it reflects whatever the core currently holds.
	 */
	public String title() {
		return this._operation.title();
	}

	public OperationComponents.Operation.Target target() {
		return this._operation.target();
	}

	public OperationComponents.Operation.Size size() {
		return this._operation.size();
	}

	public MaterialIconButtonOperation icon(String value) {
		this.icon = value;
		return this;
	}

	/**
	 * Writes into the core and returns this layer so calls can be chained, for example
	 * op.title(t).size(s).
	 */
	public MaterialIconButtonOperation title(String value) {
		this._operation.title(value);
		return this;
	}

	public MaterialIconButtonOperation target(OperationComponents.Operation.Target value) {
		this._operation.target(value);
		return this;
	}

	public MaterialIconButtonOperation size(OperationComponents.Operation.Size value) {
		this._operation.size(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return this._operation.blockList();
	}

	public Block blockList(int index) {
		// Indexes the core's current list; an out-of-range index throws IndexOutOfBoundsException.
		return this._operation.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return this._operation.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._operation.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return this._operation.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._operation.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copying the parent's map keeps its entries first; icon is put last and would replace a
		// parent entry with the same key.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		// Any other core type leaves _operation unchanged.
		if(core instanceof OperationComponents.Operation) this._operation = (OperationComponents.Operation) core;
	}

	/**
	 * The covariant return type lets callers reach the extra builders without a cast.
	 */
	@Override
	public MaterialIconButtonOperation.Create create() {
		return new MaterialIconButtonOperation.Create(null);
	}

	@Override
	public MaterialIconButtonOperation.Create create(String name) {
		return new MaterialIconButtonOperation.Create(name);
	}

	@Override
	public MaterialIconButtonOperation.Clear clear() {
		return new MaterialIconButtonOperation.Clear();
	}

	/**
	 * Passes the name up to the parent, whose name field the builders below read; create()
	 * supplies null here.
	 */
	public class Create extends ButtonOperation.Create {
		public Create(String name) {
			super(name);
		}

		/**
		 * Gets the Block concept from the graph and creates the node under this layer's core with
		 * the stored name.
		 */
		public Block block() {
			Block node = (Block) MaterialIconButtonOperation.this.core$().graph().concept(Block.class).createNode(name, MaterialIconButtonOperation.this.core$()).as(Block.class);
			return node;
		}

		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) MaterialIconButtonOperation.this.core$().graph().concept(PassiveView.Request.class).createNode(name, MaterialIconButtonOperation.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) MaterialIconButtonOperation.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, MaterialIconButtonOperation.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	/**
	 * Keeps the parent's Clear methods and adds ones for the lists forwarded from the Operation
	 * core.
	 */
	public class Clear extends ButtonOperation.Clear {
		public void block(java.util.function.Predicate<Block> condition) {
			// Iterates over a copy so that deleting entries cannot disturb the list being
			// streamed.
			new ArrayList<>(blockList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> condition) {
			new ArrayList<>(requestList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> condition) {
			new ArrayList<>(notificationList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Views this layer's graph as a KonosGraph, the same way as the other layers do.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
