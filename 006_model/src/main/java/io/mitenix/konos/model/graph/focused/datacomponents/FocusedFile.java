/*
 * Exposes a file data component's string value and its block, request and notification lists
 * through this facet layer. Every read and write goes to the DataComponents.File reference that
 * sync$ stores. Nothing works before that sync, since the reference starts null. Create adds new
 * child nodes by concept, and Clear removes the ones a predicate selects.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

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

public class FocusedFile extends Layer implements Terminal {
	protected DataComponents.File _file;
	protected EditableFile _editable;

	public FocusedFile(Node node) {
		super(node);
	}

	public String value() {
		return this._file.value();
	}

	/**
	 * Writes through to the wrapped component and returns this facet for chaining; no local copy
	 * is kept.
	 */
	public FocusedFile value(String value) {
		this._file.value(value);
		return this;
	}

	public List<Block> blockList() {
		return this._file.blockList();
	}

	public Block blockList(int index) {
		return this._file.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._file.requestList();
	}

	/**
	 * Zero-based, so an index equal to the list size or larger throws IndexOutOfBoundsException.
	 */
	public PassiveView.Request requestList(int index) {
		return this._file.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._file.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._file.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * Only forwards to Layer, because this facet has no properties of its own to load; set$ below
	 * works the same way.
	 */
	protected void load$(String property$, List<?> objects$) {
		super.load$(property$, objects$);
	}

	protected void set$(String property$, List<?> objects$) {
		super.set$(property$, objects$);
	}

	/**
	 * Called with each component of the node. Only a DataComponents.File or an EditableFile is
	 * kept here; any other type is handled by super alone.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof DataComponents.File) this._file = ((DataComponents.File)component);
		if (component instanceof EditableFile) this._editable = ((EditableFile)component);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}


		/**
		 * Looks up the Block concept in the graph and creates a node under the name held by
		 * Create, passing this layer's node. The name is null when Create came from create()
		 * without arguments.
		 */
		public Block block() {
			Block node = (Block) FocusedFile.this.core$().graph().concept(Block.class).
					createNode(name, FocusedFile.this.core$()).as(Block.class);
			return node;
		}

		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) FocusedFile.this.core$().graph().concept(PassiveView.Request.class).
					createNode(name, FocusedFile.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) FocusedFile.this.core$().graph().concept(PassiveView.Notification.class).
					createNode(name, FocusedFile.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> lambda) {
			new ArrayList<>(FocusedFile.this.blockList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		/**
		 * The list is copied first, so deletions cannot disturb the stream if they shrink the live
		 * request list.
		 */
		public void request(Predicate<PassiveView.Request> lambda) {
			new ArrayList<>(FocusedFile.this.requestList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> lambda) {
			new ArrayList<>(FocusedFile.this.notificationList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}


	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
