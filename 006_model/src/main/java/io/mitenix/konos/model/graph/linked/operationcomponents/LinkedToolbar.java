/*
 * Gives a toolbar node a link to a catalog collection, stored in `to`, and keeps its own list of
 * selection-operation children. Its component, block, request and notification lists are read
 * through the Toolbar layer captured in `sync$`, so those accessors only work once that sync has
 * happened. `addNode$` and `removeNode$` keep the selection-operation list in step with the node's
 * children. `Create` builds new children owned by this node, and `Clear` deletes the children that
 * match a filter.
 */
package io.mitenix.konos.model.graph.linked.operationcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.CatalogComponents;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OperationComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class LinkedToolbar extends Layer implements Terminal {
	/**
	 * Single reference, null when unset. `variables$` reports it as a list of zero or one entries.
	 */
	protected CatalogComponents.Collection to;
	/**
	 * Changed only by `addNode$` and `removeNode$`, so it mirrors the selection-operation children
	 * in the order they were added.
	 */
	protected List<OperationComponents.SelectionOperation> selectionOperationList = new ArrayList<>();
	/**
	 * Null until `sync$` receives an `OperationComponents.Toolbar`. Every delegating list accessor
	 * below reads through it.
	 */
	protected OperationComponents.Toolbar _toolbar;

	public LinkedToolbar(Node node) {
		super(node);
	}

	public CatalogComponents.Collection to() {
		return to;
	}

	public LinkedToolbar to(CatalogComponents.Collection value) {
		this.to = value;
		return this;
	}

	public List<OperationComponents.SelectionOperation> selectionOperationList() {
		// Read-only view over the live list, so callers cannot change it but will see later
		// additions and removals.
		return Collections.unmodifiableList(this.selectionOperationList);
	}

	public OperationComponents.SelectionOperation selectionOperation(int index) {
		return this.selectionOperationList.get(index);
	}

	public List<OperationComponents.SelectionOperation> selectionOperationList(Predicate<OperationComponents.SelectionOperation> predicate) {
		// Filters into a new list, so the result does not change if the children change later. A
		// predicate that matches nothing yields an empty list.
		return selectionOperationList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public List<Component> componentList() {
		return this._toolbar.componentList();
	}

	public Component componentList(int index) {
		return this._toolbar.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._toolbar.blockList();
	}

	public Block blockList(int index) {
		return this._toolbar.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._toolbar.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._toolbar.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._toolbar.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._toolbar.notificationList().get(index);
	}

	protected List<Node> componentList$() {
		// Merges the inherited children with the selection operations' cores. The `LinkedHashSet`
		// drops a node listed by both sources and keeps first-seen order; for example, inherited
		// [A, B] plus operations [B, C] gives [A, B, C].
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(this.selectionOperationList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>();
		// A null link becomes an empty list rather than a list holding null.
		map.put("to", this.to != null ? new ArrayList<>(java.util.Collections.singletonList(this.to)) : java.util.Collections.emptyList());
		return map;
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.add(node.as(OperationComponents.SelectionOperation.class));
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.remove(node.as(OperationComponents.SelectionOperation.class));
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name is matched ignoring case, so "To" also sets the link. Only the first loaded
		// value is kept.
		if (name.equalsIgnoreCase("to")) {
			this.to = NodeLoader.load(values, CatalogComponents.Collection.class, this).get(0);
		}
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// A null first value clears the link. Otherwise the value is loaded again from this node's
		// own graph by its id, so the stored reference belongs to this graph. An empty `values`
		// list fails at `get(0)`.
		if (name.equalsIgnoreCase("to")) this.to = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(CatalogComponents.Collection.class) : null;
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof OperationComponents.Toolbar) _toolbar = (OperationComponents.Toolbar) layer;
	}

	public io.mitenix.konos.model.graph.linked.operationcomponents.LinkedToolbar.Create create() {
		// A null name is passed through to `createNode` for every element made by this builder.
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.linked.operationcomponents.LinkedToolbar.Create create(final String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(final String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.Component component() {
			// The new node is owned by this toolbar's core. `Create` methods follow the same
			// pattern for their own concept.
			io.mitenix.konos.model.graph.Component newElement = core$().graph().concept(io.mitenix.konos.model.graph.Component.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Component.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Block block() {
			io.mitenix.konos.model.graph.Block newElement = core$().graph().concept(io.mitenix.konos.model.graph.Block.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Block.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class);
			return newElement;
		}
	}

	public io.mitenix.konos.model.graph.linked.operationcomponents.LinkedToolbar.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// Filters a snapshot copy, so any change that `delete$` makes to the toolbar's lists
			// cannot disturb the traversal. The other `Clear` methods work the same way.
			new ArrayList<>(LinkedToolbar.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(LinkedToolbar.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new ArrayList<>(LinkedToolbar.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new ArrayList<>(LinkedToolbar.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
