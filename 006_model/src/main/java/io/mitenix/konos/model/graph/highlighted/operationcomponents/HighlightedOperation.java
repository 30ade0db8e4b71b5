/*
 * Gives the operation layer that shares this node a display style, either Outline or Fill. The
 * style is this object's own state and passes through variables$, load$ and set$. Title, target,
 * size and the child lists go through the OperationComponents.Operation that sync$ captures, so
 * they throw NullPointerException until that has happened. Create and Clear add and remove block,
 * request and notification children of this node.
 */
package io.mitenix.konos.model.graph.highlighted.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HighlightedOperation extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	public enum Style {Outline, Fill}

	/**
	 * Null until it is loaded or set; in that case variables$ reports [null] for it.
	 */
	protected Style style;
	/**
	 * The operation layer that title, target, size and the child lists forward to; only sync$ sets
	 * it.
	 */
	protected OperationComponents.Operation _operation;


	public HighlightedOperation(io.mitenix.magritte.framework.Node node) {
		super(node);
	}


	public Style style() {
		return this.style;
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
	 * Changes only the local style, leaves the operation layer untouched, and returns this for
	 * chaining.
	 */
	public HighlightedOperation style(Style value) {
		this.style = value;
		return this;
	}

	/**
	 * Writes through to the operation layer and returns this, not the operation, so calls can be
	 * chained here.
	 */
	public HighlightedOperation title(java.lang.String value) {
		_operation.title(value);
		return this;
	}

	public HighlightedOperation target(OperationComponents.Operation.Target value) {
		_operation.target(value);
		return this;
	}

	public HighlightedOperation size(OperationComponents.Operation.Size value) {
		_operation.size(value);
		return this;
	}

	public java.util.List<io.mitenix.konos.model.graph.Block> blockList() {
		return _operation.blockList();
	}

	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return _operation.blockList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return _operation.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return _operation.requestList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return _operation.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return _operation.notificationList().get(index);
	}

	/**
	 * Holds the only variable, as a mutable one-element list; for example, style Fill yields
	 * {style=[Fill]}.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("style", new ArrayList<>(Collections.singletonList(style)));
		return map;
	}

	/**
	 * The base class sees the values first. WordLoader then turns the raw values into Style
	 * constants and only the first is kept; the name check ignores case.
	 */
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("style"))	this.style = (Style) io.mitenix.magritte.framework.loaders.WordLoader.load(values, Style.class, this).get(0);
	}

	/**
	 * Expects the list's first element to already be a Style. Anything else throws
	 * ClassCastException, and an empty list throws IndexOutOfBoundsException.
	 */
	protected void set$(String name, List<?> value) {
		super.set$(name, value);
		if (name.equalsIgnoreCase("style")) this.style = (Style) value.get(0);
	}

	/**
	 * Keeps the component only when it is an Operation; other layers leave _operation as it was.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof io.mitenix.konos.model.graph.OperationComponents.Operation) this._operation = (io.mitenix.konos.model.graph.OperationComponents.Operation) component;
	}


	/**
	 * Each method creates one child node, owned by this node and named by the stored name, and
	 * returns it as the requested class.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}


		public Block block() {
			final Block newElement = (Block) core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			final PassiveView.Request newElement = (PassiveView.Request) core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			final PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}

	}

	/**
	 * Builds with a null name; create(name) passes the given name instead.
	 */
	public HighlightedOperation.Create create() {
		return new Create(null);
	}

	public HighlightedOperation.Create create(String name) {
		return new Create(name);
	}


	/**
	 * Deletes over a copy of each child list, so removing matched children doesn't change the list
	 * being streamed.
	 */
	public class Clear {

		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			new java.util.ArrayList<>(HighlightedOperation.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(HighlightedOperation.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new java.util.ArrayList<>(HighlightedOperation.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public HighlightedOperation.Clear clear() {
		return new Clear();
	}


	/**
	 * Returns the graph that holds this node, viewed as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
