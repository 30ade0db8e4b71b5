/*
 * Wraps a File data component in a Terminal layer: value(), value(String) and the three list
 * accessors forward to the DataComponents.File held in _file, which sync$ fills in. Until sync$
 * hands over that layer, _file is null and every forwarding call fails. Create adds Block, Request
 * and Notification nodes to the graph using a fixed name, and Clear removes the existing ones that
 * a predicate selects.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableFile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ReadonlyFile extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Set by sync$ from a DataComponents.File layer; every accessor reads through it.
	 */
	protected DataComponents.File _file;
	protected EditableFile _editable;

	public ReadonlyFile(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String value() {
		return this._file.value();
	}

	/**
	 * Stores the string in the underlying File layer and returns this for chaining.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyFile value(String value) {
		this._file.value(value);
		return this;
	}

	public List<Block> blockList() {
		return this._file.blockList();
	}

	/**
	 * Reads position index of the live Block list; an index out of range throws
	 * IndexOutOfBoundsException.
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

	/**
	 * Returns a new, empty LinkedHashMap on each call, since the layer adds no variables.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	/**
	 * load$ and set$ add nothing here and pass the name and values unchanged to Layer.
	 */
	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * The two instanceof checks are independent, so a layer that is both types sets both fields.
	 */
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.File) this._file = (DataComponents.File)layer;
		if (layer instanceof EditableFile) this._editable = (EditableFile)layer;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyFile.Create create() {
		return new Create(null);
	}

	/**
	 * The name given here is used for every node this Create instance makes; calling block() twice
	 * passes the same name twice.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyFile.Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
            Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
            return newElement;
		}

		public PassiveView.Request request() {
            PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
            return newElement;
		}

		public PassiveView.Notification notification() {
            PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
            return newElement;
		}
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyFile.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Iterates a copy of blockList, so deleting elements does not act on the list being
			// streamed.
			new ArrayList<>(ReadonlyFile.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyFile.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyFile.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns the graph this node belongs to, seen as KonosGraph.
	 */
	public KonosGraph graph() {
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
