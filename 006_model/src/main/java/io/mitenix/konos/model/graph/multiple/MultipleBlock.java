/*
 * Terminal layer for the Multiple concept combined with Block: every property and child-list
 * accessor delegates to the Block layer captured in sync$. Create builds new Component, Block,
 * Request and Notification nodes under this node, and Clear deletes the children of a chosen kind
 * that match a predicate. It declares no variables of its own, so variables$, load$ and set$ only
 * pass through the Multiple behaviour. The accessors work only after sync$ has set _block.
 */
package io.mitenix.konos.model.graph.multiple;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class MultipleBlock extends Multiple implements Terminal {
	/**
	 * Assigned by sync$ from the Block layer; every delegating method below needs it non-null.
	 */
	protected Block _block;

	public MultipleBlock(Node node) {
		super(node);
	}

	public List<io.mitenix.konos.model.graph.rules.Layout> layout() {
		return _block.layout();
	}

	public io.mitenix.konos.model.graph.Block.Hidden hidden() {
		return _block.hidden();
	}

	public  MultipleBlock layout(List<io.mitenix.konos.model.graph.rules.Layout> values) {
		_block.layout(values);
		return this;
	}

	public  MultipleBlock hidden(io.mitenix.konos.model.graph.Block.Hidden value) {
		_block.hidden(value);
		return this;
	}

	public List<Component> componentList() {
		return _block.componentList();
	}

	public Component componentList(int index) {
		// Reads the list from the Block layer on each call and casts the element; an index outside
		// 0..size-1 throws IndexOutOfBoundsException from List.get.
		return (Component)_block.componentList().get(index);
	}

	public List<Block> blockList() {
		return _block.blockList();
	}

	public Block blockList(int index) {
		return (Block)_block.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _block.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request)_block.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _block.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification)_block.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copies the parent's map into a new LinkedHashMap, keeping its order and adding nothing,
		// so callers can change the result without touching the parent's map.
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

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// super.sync$ runs first; layers that are not a Block are ignored, so _block keeps its
		// previous value when another kind is synced.
		if (layer instanceof Block) _block = (Block) layer;
	}

	@Override
	public Create create() {
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Multiple.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Looks up the Component concept in the graph, creates a node with the stored name,
			// passing this MultipleBlock's core node, and returns its Component view; a null name
			// comes from create().
			Component newElement = (Component)(core$().graph().concept(Component.class)).createNode(name, MultipleBlock.this.core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = (Block)(core$().graph().concept(Block.class)).createNode(name, MultipleBlock.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)(core$().graph().concept(PassiveView.Request.class)).createNode(name, MultipleBlock.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)(core$().graph().concept(PassiveView.Notification.class)).createNode(name, MultipleBlock.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void component(Predicate<Component> filter) {
			// Copies the list before streaming so delete$ is applied over a snapshot rather than
			// the live list; with filter c -> true every component is deleted, and an empty list
			// deletes nothing.
			new ArrayList<>(MultipleBlock.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
			new ArrayList<>(MultipleBlock.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(MultipleBlock.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(MultipleBlock.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
