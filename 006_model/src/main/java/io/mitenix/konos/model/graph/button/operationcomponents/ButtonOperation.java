/*
 * Layer with no state of its own that exposes an OperationComponents.Operation layer through
 * delegating accessors. The operation reference is captured in sync$, so every title, target, size
 * and list accessor needs sync$ to have run with an Operation first; before that, _operation is
 * null and they throw NullPointerException. Create builds Block, Request or Notification nodes
 * owned by this node, and Clear deletes the ones a filter selects.
 */
package io.mitenix.konos.model.graph.button.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ButtonOperation extends Layer implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * Set only by sync$ and shared by every delegating getter and setter.
	 */
	protected OperationComponents.Operation _operation;

	public ButtonOperation(Node node) {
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

	public ButtonOperation title(java.lang.String value) {
		this._operation.title(value);
		return this;
	}

	public ButtonOperation target(OperationComponents.Operation.Target value) {
		this._operation.target(value);
		return this;
	}

	public ButtonOperation size(OperationComponents.Operation.Size value) {
		this._operation.size(value);
		return this;
	}

	public List<Block> blockList() {
		return this._operation.blockList();
	}

	/**
	 * Fetches the operation's list on each call; an out-of-range index throws from List.get.
	 */
	public Block blockList(int index) {
		return (Block) this._operation.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._operation.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request) this._operation.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._operation.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification) this._operation.notificationList().get(index);
	}

	/**
	 * Empty because this layer owns no variables; the delegated values belong to the operation
	 * layer.
	 */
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
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Other layers passed to sync$ leave _operation unchanged, so the last Operation seen is
		// the one used.
		if (layer instanceof OperationComponents.Operation) this._operation = (OperationComponents.Operation) layer;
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

		public Block block() {
			// The node gets this Create's name (null when made through create()) and this layer's
			// node as owner; no variables are set on it.
			Block newElement = (Block) core$().graph().concept(Block.class).createNode(this.name, ButtonOperation.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) core$().graph().concept(PassiveView.Request.class).createNode(this.name, ButtonOperation.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(this.name, ButtonOperation.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// A copy of the operation's list is filtered, so deletions cannot disturb the
			// iteration.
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
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
