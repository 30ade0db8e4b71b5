/*
 * Presents one graph node as both an Absolute and a Block, forwarding layout, spacing, hidden and
 * child-list access to the Block layer that sync$ captures. Every delegating getter and setter
 * reads _block, so sync$ must have received a Block layer before any of them is used. Create adds
 * new child nodes of four concepts under this node's core, and Clear deletes the existing children
 * that match a predicate. The variables$, load$ and set$ overrides keep no state of their own and
 * pass straight through to Absolute.
 */
package io.mitenix.konos.model.graph.absolute;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class AbsoluteBlock extends Absolute implements Terminal {
	/**
	 * Block view of the same node. It stays null until sync$ sees a Block layer, and every
	 * delegating method below dereferences it.
	 */
	protected Block _block;

	public AbsoluteBlock(Node node) {
		super(node);
	}

	public List<Layout> layout() {
		return  this._block.layout();
	}

	public Spacing spacing() {
		return  this._block.spacing();
	}

	public Block.Hidden hidden() {
		return  this._block.hidden();
	}

	/**
	 * Each setter forwards to the Block layer and returns this, so calls chain, for example
	 * layout(list).spacing(value).
	 */
	public AbsoluteBlock layout(List<Layout> values) {
		this._block.layout(values);
		return this;
	}

	public AbsoluteBlock spacing(Spacing value) {
		this._block.spacing(value);
		return this;
	}

	public AbsoluteBlock hidden(Block.Hidden value) {
		this._block.hidden(value);
		return this;
	}

	public List<Component> componentList() {
		return this._block.componentList();
	}

	/**
	 * Reads the live list on each call. An index outside 0..size-1 throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public Component componentList(int index) {
		return this._block.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._block.blockList();
	}

	public Block blockList(int index) {
		return this._block.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._block.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._block.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._block.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._block.notificationList().get(index);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Copies the inherited map into a new LinkedHashMap that keeps its iteration order. No
		// entries are added, so the result holds exactly Absolute's variables.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List value) {
		super.load$(name, value);
	}

	protected void set$(String name, List value) {
		super.set$(name, value);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// The base sync runs first. A Block layer is then kept as the delegation target, and a
		// layer of any other type leaves _block as it was.
		if (layer instanceof Block) this._block = (Block) layer;
	}

	public AbsoluteBlock.Create create() {
		return new AbsoluteBlock.Create(null);
	}

	public AbsoluteBlock.Create create(String name) {
		return new AbsoluteBlock.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Looks up the Component concept in this node's graph, creates a node owned by this
			// node's core and returns its Component view. The other three factories take the same
			// path for their own concepts.
			Component newElement = (Component) AbsoluteBlock.this.core$().graph().concept(Component.class).createNode(name, AbsoluteBlock.this.core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = (Block) AbsoluteBlock.this.core$().graph().concept(Block.class).createNode(name, AbsoluteBlock.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) AbsoluteBlock.this.core$().graph().concept(PassiveView.Request.class).createNode(name, AbsoluteBlock.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) AbsoluteBlock.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, AbsoluteBlock.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public AbsoluteBlock.Clear clear() {
		return new AbsoluteBlock.Clear();
	}

	public class Clear {
		public void component(Predicate<Component> predicate) {
			// Deletes over a copy of the list, so the traversal does not run over the child list
			// that delete$ may change.
			new ArrayList<>(componentList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> predicate) {
			new ArrayList<>(blockList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> predicate) {
			new ArrayList<>(requestList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> predicate) {
			new ArrayList<>(notificationList()).stream().filter(predicate).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Views the framework graph that owns this node as a KonosGraph.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
