/*
 * Presents a node that is both an Absolute and a DataComponents.File, forwarding its string value
 * and its block, request and notification lists to the File layer kept by sync$. The accessors
 * read _file, which is set only when sync$ receives a File layer. Create adds child blocks,
 * requests and notifications owned by this node's core. Clear deletes existing ones chosen by a
 * predicate. There is no component list here, unlike the Block and Template variants.
 */
package io.mitenix.konos.model.graph.absolute.datacomponents;

import io.mitenix.konos.model.graph.Absolute;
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
public class AbsoluteFile extends Absolute implements Terminal {
	/**
	 * File view of the node. It is null until sync$ receives a DataComponents.File, so the
	 * delegates below need that sync first.
	 */
	protected DataComponents.File _file;

	public AbsoluteFile(Node node) {
		super(node);
	}

	public String value() {
		return  this._file.value();
	}

	/**
	 * Sets the File layer's value and returns this for chaining.
	 */
	public AbsoluteFile value(String value) {
		this._file.value(value);
		return this;
	}

	public List<Block> blockList() {
		return this._file.blockList();
	}

	/**
	 * Indexes the current block list. Indexes past its size throw IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._file.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._file.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._file.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._file.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._file.notificationList().get(index);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Returns a new LinkedHashMap copy of Absolute's variables, with its order kept and
		// nothing added.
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
		// After the base sync, keeps a File layer as the delegation target. Other layer types
		// leave _file unchanged.
		if (layer instanceof DataComponents.File) this._file = (DataComponents.File) layer;
	}

	public AbsoluteFile.Create create() {
		return new AbsoluteFile.Create(null);
	}

	public AbsoluteFile.Create create(String name) {
		return new AbsoluteFile.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates a Block node through the graph's Block concept, owned by this node's core,
			// using the name given to Create, which is null when create() was used.
			Block newElement = (Block) AbsoluteFile.this.core$().graph().concept(Block.class).createNode(name, AbsoluteFile.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) AbsoluteFile.this.core$().graph().concept(PassiveView.Request.class).createNode(name, AbsoluteFile.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) AbsoluteFile.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, AbsoluteFile.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public AbsoluteFile.Clear clear() {
		return new AbsoluteFile.Clear();
	}

	public class Clear {
		public void block(Predicate<Block> predicate) {
			// Runs over a copy so that deletions do not disturb the list being traversed.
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
		// Views the owning graph as a KonosGraph.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
