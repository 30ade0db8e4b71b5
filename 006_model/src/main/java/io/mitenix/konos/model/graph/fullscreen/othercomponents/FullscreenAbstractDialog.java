/*
 * Gives a fullscreen facet of a dialog access to the dialog's title and its block, request and
 * notification lists. Every call goes to the OtherComponents.AbstractDialog layer that sync$
 * captures. Create adds child nodes under this layer's node, and Clear deletes existing ones that
 * a predicate selects.
 */
package io.mitenix.konos.model.graph.fullscreen.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FullscreenAbstractDialog extends Layer implements Terminal {
	/**
	 * Null until sync$ sees an AbstractDialog layer, and every accessor needs it set first.
	 */
	protected OtherComponents.AbstractDialog _abstractDialog;

	public FullscreenAbstractDialog(Node node) {
		super(node);
	}

	public String title() {
		return _abstractDialog.title();
	}

	/**
	 * Sets the title on the delegate and returns this for chaining.
	 */
	public FullscreenAbstractDialog title(String value) {
		_abstractDialog.title(value);
		return this;
	}

	public List<Block> blockList() {
		return _abstractDialog.blockList();
	}

	/**
	 * Indexes the live list, so an out-of-range index fails in List.get.
	 */
	public Block blockList(int index) {
		return _abstractDialog.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _abstractDialog.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _abstractDialog.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _abstractDialog.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _abstractDialog.notificationList().get(index);
	}

	@SuppressWarnings("all")
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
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
		// Calls the superclass sync before keeping the layer as the delegate when its type
		// matches.
		super.sync$(layer);
		if (layer instanceof OtherComponents.AbstractDialog) _abstractDialog = (OtherComponents.AbstractDialog) layer;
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

		public Block block() {
			// Creates a Block node named by name, passing this layer's core node, and returns its
			// Block view; create() leaves name null.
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

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Works on a copy so that deletions which change the backing list leave the stream
			// intact.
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
		return core$().graph().as(KonosGraph.class);
	}
}
