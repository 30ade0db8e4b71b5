/*
 * Terminal layer pairing Multiple with the File data component, whose only property is a String
 * value; that value and the block, request and notification lists live in the DataComponents.File
 * layer assigned in sync$. Create adds new child nodes of those three kinds and Clear removes the
 * matching ones, so a caller writes create(name).block() or clear().request(filter).
 */
package io.mitenix.konos.model.graph.multiple.datacomponents;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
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
public class MultipleFile extends Multiple implements Terminal {
	/**
	 * Set by sync$; every accessor here dereferences it, so the layer must be synced before use.
	 */
	protected DataComponents.File _file;

	public MultipleFile(Node node) {
		super(node);
	}

	public String value() {
		return _file.value();
	}

	/**
	 * Stores through the File layer and returns this, allowing chained calls.
	 */
	public  MultipleFile value(String value) {
		_file.value(value);
		return this;
	}

	public List<Block> blockList() {
		return _file.blockList();
	}

	public Block blockList(int index) {
		return (Block)_file.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _file.requestList();
	}

	public PassiveView.Request requestList(int index) {
		// Each call asks the File layer for its current list, then casts the indexed element.
		return (PassiveView.Request)_file.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _file.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification)_file.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// Adds no File variables, returning a new ordered copy of the parent's map.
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
		// super.sync$ is called before the type check, so the Multiple syncing is never skipped.
		if (layer instanceof DataComponents.File) _file = (DataComponents.File) layer;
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

		public Block block() {
			Block newElement = (Block)(core$().graph().concept(Block.class)).createNode(name, MultipleFile.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)(core$().graph().concept(PassiveView.Request.class)).createNode(name, MultipleFile.this.core$()).as(PassiveView.Request.class);
			// Builds a PassiveView.Request node from its concept in the graph, with the stored
			// name and this node's core, and returns the Request view.
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)(core$().graph().concept(PassiveView.Notification.class)).createNode(name, MultipleFile.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			new ArrayList<>(MultipleFile.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			// Filters a snapshot of requestList so that delete$ calls do not run over the list
			// being streamed; an empty list deletes nothing.
			new ArrayList<>(MultipleFile.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(MultipleFile.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
