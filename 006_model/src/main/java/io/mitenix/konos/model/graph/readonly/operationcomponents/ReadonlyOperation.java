/*
 * Wraps an Operation component so that its title, target and size, and its lists of blocks,
 * requests and notifications, can be read and changed without holding the Operation directly. No
 * state is kept here beyond the _operation reference, which sync$ sets. Each accessor delegates to
 * that reference, so any call made before that sync throws a NullPointerException. The inner
 * Create and Clear classes add and remove child nodes under this layer's node.
 */
package io.mitenix.konos.model.graph.readonly.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ReadonlyOperation extends io.mitenix.magritte.framework.Layer implements Terminal {
	/**
	 * Only source of data for the accessors below; null until sync$ sees an
	 * OperationComponents.Operation.
	 */
	protected OperationComponents.Operation _operation;

	public ReadonlyOperation(Node node) {
		super(node);
	}

	public java.lang.String title() {
		return this._operation.title();
	}

	public OperationComponents.Operation.Target target() {
		return this._operation.target();
	}

	public OperationComponents.Operation.Size size() {
		return this._operation.size();
	}

	/**
	 * Writes through to the Operation and returns this for chaining, e.g. op.title(t).size(s).
	 */
	public ReadonlyOperation title(java.lang.String value) {
		this._operation.title(value);
		return this;
	}

	public ReadonlyOperation target(OperationComponents.Operation.Target value) {
		this._operation.target(value);
		return this;
	}

	public ReadonlyOperation size(OperationComponents.Operation.Size value) {
		this._operation.size(value);
		return this;
	}

	public List<Block> blockList() {
		return this._operation.blockList();
	}

	/**
	 * Reads from the live Operation list; indexes outside 0..size-1 throw
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._operation.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._operation.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._operation.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._operation.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._operation.notificationList().get(index);
	}

	/**
	 * Returns a fresh empty map each call: this layer contributes no variables.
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
	 * Base sync runs before the type check, so the framework's own bookkeeping is done before
	 * _operation is captured; each matching layer replaces the previous reference.
	 */
	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if(layer instanceof OperationComponents.Operation)
			this._operation = (OperationComponents.Operation) layer;
	}
	public ReadonlyOperation.Create create() {
		return new ReadonlyOperation.Create(null);
	}
	public ReadonlyOperation.Create create(String name) {
		return new ReadonlyOperation.Create(name);
	}
	/**
	 * Each factory asks the graph for the concept of the target type and creates a node owned by
	 * this layer's node under the stored name, which is null when obtained through create().
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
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
	public ReadonlyOperation.Clear clear() {
		return new ReadonlyOperation.Clear();
	}
	/**
	 * Streams over a copy of the list so that delete$ removing entries from the live list does not
	 * affect the iteration; an empty list or a filter that never matches deletes nothing.
	 */
	public class Clear {

		public void block(Predicate<Block> filter) {
			new ArrayList<>(ReadonlyOperation.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyOperation.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyOperation.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Gives the graph typed as KonosGraph.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
