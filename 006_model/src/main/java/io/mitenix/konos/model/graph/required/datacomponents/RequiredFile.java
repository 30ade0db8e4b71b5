/*
 * Wraps a file data component whose value string and block, request and notification lists are
 * delegated to the DataComponents.File layer kept by sync$; an EditableFile layer is kept
 * alongside when one is synced. Create adds nodes of those three kinds, and Clear removes the ones
 * a predicate selects. No accessor works before sync$ has seen a File layer, since _file starts
 * null.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableFile;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RequiredFile extends Layer implements Terminal {
	protected DataComponents.File _file;
	/**
	 * Filled in by sync$ only for an EditableFile layer.
	 */
	protected EditableFile _editable;

	public RequiredFile(Node node) {
		super(node);
	}

	public String value() {
		return _file.value();
	}

	/**
	 * Passes the string to the File layer and returns this, so calls can chain.
	 */
	public RequiredFile value(String value) {
		_file.value(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return _file.blockList();
	}

	/**
	 * Delegates to the File layer's list; the index must lie in 0..size-1 or get throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return _file.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _file.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _file.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _file.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _file.notificationList().get(index);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// A new empty map: this layer adds no variables and does not merge any from a parent.
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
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
		// Each instanceof test stands alone, so one layer may set _file, _editable, both or
		// neither.
		if (layer instanceof DataComponents.File) _file = (DataComponents.File) layer;
		if (layer instanceof EditableFile) _editable = (EditableFile) layer;
	}

	public RequiredFile.Create create() {
		// The no-argument form passes a null name.
		return new RequiredFile.Create(null);
	}

	public RequiredFile.Create create(String name) {
		return new RequiredFile.Create(name);
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			// core$() here is the enclosing RequiredFile's; the new Block node is created with the
			// stored name and returned as a Block.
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

	public RequiredFile.Clear clear() {
		return new RequiredFile.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// A copy is streamed so that delete$ may alter the live block list safely during the
			// loop; a null predicate throws NullPointerException from Stream.filter.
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
		// Views the owning graph as a KonosGraph.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
