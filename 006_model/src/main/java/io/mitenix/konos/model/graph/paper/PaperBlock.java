/*
 * Adds a paper facet to a block node, delegating layout, spacing, hidden state and the component,
 * block, request and notification child lists to the Block layer that sync$ records. Setters write
 * through to that Block and return this for chaining. It contributes no variables, so its load$
 * and set$ only defer to Layer. Create makes new child nodes of these four kinds under this node's
 * core, and Clear deletes the existing children that a predicate selects.
 */
package io.mitenix.konos.model.graph.paper;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.magritte.framework.Node;

import java.util.List;

public class PaperBlock extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Set only when sync$ receives a Block adapter; until then it is null, and all getters and
	 * setters below read through it.
	 */
	protected Block _block;

	public PaperBlock(Node node) {
		super(node);
	}

	public List<io.mitenix.konos.model.graph.rules.Layout> layout() {
		return ((Block) _block).layout();
	}

	public io.mitenix.konos.model.graph.rules.Spacing spacing() {
		return ((Block) _block).spacing();
	}

	public io.mitenix.konos.model.graph.Block.Hidden hidden() {
		return ((Block) _block).hidden();
	}

	/**
	 * Hands the list to the block as given and returns this so setters can be chained.
	 */
	public PaperBlock layout(List<Layout> values) {
		((Block) _block).layout(values);
		return this;
	}

	public PaperBlock spacing(io.mitenix.konos.model.graph.rules.Spacing value) {
		((Block) _block).spacing(value);
		return this;
	}

	public PaperBlock hidden(Block.Hidden value) {
		((Block) _block).hidden(value);
		return this;
	}

	public List<io.mitenix.konos.model.graph.Component> componentList() {
		return ((Block) _block).componentList();
	}

	/**
	 * Reads the full component list through the block on each call before indexing it, so repeated
	 * indexed access re-fetches the list every time.
	 */
	public io.mitenix.konos.model.graph.Component componentList(int index) {
		return this.componentList().get(index);
	}

	public List<io.mitenix.konos.model.graph.Block> blockList() {
		return ((Block) _block).blockList();
	}

	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return this.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return ((Block) _block).requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return ((Block) _block).notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this.notificationList().get(index);
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Always a new empty map, because this facet keeps no variables of its own.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(io.mitenix.magritte.framework.Layer adapter) {
		super.sync$(adapter);
		// Only a Block adapter is recorded; adapters of other types leave _block untouched.
		if (adapter instanceof Block)
			this._block = (Block) adapter;
	}

	public Create create() {
		// Builds a Create with a null name, which is then passed to createNode for each new child.
		return new Create(null);
	}

	public Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {
		/**
		 * Name given to every node this Create builds; null when it comes from create() with no
		 * argument.
		 */
		protected final java.lang.String name;

		public Create(java.lang.String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.Component component() {
			// Resolves the Component concept from the graph, creates a node under this layer's
			// core$() with the stored name, and returns it viewed as a Component.
			io.mitenix.konos.model.graph.Component newElement = (io.mitenix.konos.model.graph.Component) core$().graph().concept(io.mitenix.konos.model.graph.Component.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Component.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Block block() {
			io.mitenix.konos.model.graph.Block newElement = (io.mitenix.konos.model.graph.Block) core$().graph().concept(io.mitenix.konos.model.graph.Block.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Block.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = (io.mitenix.konos.model.graph.PassiveView.Request) core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}
	/**
	 * Returns a new Clear each time; it holds no state and reads the child lists afresh on each
	 * call.
	 */
	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void component(java.util.function.Predicate<io.mitenix.konos.model.graph.Component> filter) {
			// Snapshots componentList before deleting so removals cannot disturb the iteration;
			// with three components of which two match the filter, exactly those two get delete$
			// and the third stays.
			new java.util.ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			new java.util.ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new java.util.ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new java.util.ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Views the graph that holds this node through its KonosGraph layer.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
