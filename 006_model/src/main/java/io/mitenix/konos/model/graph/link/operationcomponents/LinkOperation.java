/*
 * Gives the link form of an operation node a typed view. The title, target and size getters and
 * setters read and write through to the OperationComponents.Operation layer that sync$ stores. The
 * setters return this, so updates can be chained. Create adds block, request or notification
 * children owned by this node, and Clear deletes the children that a predicate selects. Everything
 * except create and graph needs sync$ to have delivered an Operation layer first.
 */
package io.mitenix.konos.model.graph.link.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LinkOperation extends Layer implements Terminal {
	/**
	 * Null until sync$ sees an Operation layer. All getters, setters and list readers go through
	 * it.
	 */
	protected OperationComponents.Operation _operation;

	public  LinkOperation(Node node) {
		super(node);
	}

	public String title() {
		return  _operation.title();
	}

	public OperationComponents.Operation.Target target() {
		return  _operation.target();
	}

	public OperationComponents.Operation.Size size() {
		return  _operation.size();
	}

	/**
	 * Writes the title on the Operation layer and returns this, so calls chain, for example
	 * op.title("Save").size(s).target(t).
	 */
	public LinkOperation title(String value) {
		_operation.title(value);
		return this;
	}

	public LinkOperation target(OperationComponents.Operation.Target value) {
		_operation.target(value);
		return this;
	}

	public LinkOperation size(OperationComponents.Operation.Size value) {
		_operation.size(value);
		return this;
	}

	public List<Block> blockList() {
		return  _operation.blockList();
	}

	public Block blockList(int index) {
		return  _operation.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return  _operation.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return  _operation.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return  _operation.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return  _operation.notificationList().get(index);
	}


	/**
	 * Returns a fresh empty map, so this layer contributes no variable names of its own.
	 */
	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>();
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
		// Layers of other types pass through without changing _operation.
		if (layer instanceof OperationComponents.Operation)
			_operation = (OperationComponents.Operation)layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		protected final String name;

		/**
		 * The name given to every node this Create makes, or null when it came from create().
		 */
		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			Block newElement = (Block)core$().graph()
					.concept(Block.class)
					.
						createNode(name, core$())
					.
						as(Block.class);

			return newElement;
		}


		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)core$().graph()
					.concept(PassiveView.Request.class)
					.
						createNode(name, core$())
					.
						as(PassiveView.Request.class);

			return newElement;
		}


		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)core$().graph()
					.concept(PassiveView.Notification.class)
					.
						createNode(name, core$())
					.
						as(PassiveView.Notification.class);

			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}


	public class Clear {
		/**
		 * Copies blockList first, so each delete$ runs after the stream has its own snapshot
		 * rather than the live list.
		 */
		public void block(Predicate<Block> condition) {
			new ArrayList<>( blockList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}

		public void request(Predicate<PassiveView.Request> condition) {
			new ArrayList<>( requestList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}

		public void notification(Predicate<PassiveView.Notification> condition) {
			new ArrayList<>( notificationList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}
	}

	/**
	 * Views the owning graph through its KonosGraph layer.
	 */
	public KonosGraph graph() {
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
