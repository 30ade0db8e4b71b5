/*
 * Terminal layer joining Multiple with the Image data component, exposing value, defaultValue and
 * mobileReduceFactor plus block, request and notification child lists. Each of these is forwarded
 * to the DataComponents.Image layer that sync$ stores, so nothing is cached here. Create builds
 * child nodes of the three kinds under this node; Clear deletes those that match a predicate.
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
public class MultipleImage extends Multiple implements Terminal {
	/**
	 * Stays null until sync$ sees a DataComponents.Image layer, and every forwarding method throws
	 * NullPointerException before then.
	 */
	protected DataComponents.Image _image;

	public MultipleImage(Node node) {
		super(node);
	}

	public String value() {
		return _image.value();
	}

	public String defaultValue() {
		return _image.defaultValue();
	}

	/**
	 * Passes through the int from the Image layer unchanged; no range check is made here.
	 */
	public int mobileReduceFactor() {
		return _image.mobileReduceFactor();
	}

	public  MultipleImage value(String value) {
		_image.value(value);
		return this;
	}

	public  MultipleImage defaultValue(String value) {
		_image.defaultValue(value);
		return this;
	}

	/**
	 * No validation is done: zero or negative values go straight to the Image layer.
	 */
	public  MultipleImage mobileReduceFactor(int value) {
		_image.mobileReduceFactor(value);
		return this;
	}

	public List<Block> blockList() {
		return _image.blockList();
	}

	public Block blockList(int index) {
		// List.get on the freshly fetched list throws IndexOutOfBoundsException for an index below
		// 0 or at or past its size.
		return (Block)_image.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return _image.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return (PassiveView.Request)_image.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return _image.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return (PassiveView.Notification)_image.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Nothing Image-specific is added; the parent's variables are copied into a new
		// LinkedHashMap in their order.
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
		// Other layer types leave _image unchanged after super.sync$ handles them.
		if (layer instanceof DataComponents.Image) _image = (DataComponents.Image) layer;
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
			Block newElement = (Block)(core$().graph().concept(Block.class)).createNode(name, MultipleImage.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)(core$().graph().concept(PassiveView.Request.class)).createNode(name, MultipleImage.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			// Creates a PassiveView.Notification node from its concept, using the name held by
			// this Create and this MultipleImage's core node, and returns its Notification view.
			PassiveView.Notification newElement = (PassiveView.Notification)(core$().graph().concept(PassiveView.Notification.class)).createNode(name, MultipleImage.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			new ArrayList<>(MultipleImage.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(MultipleImage.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			// Works on a copy of notificationList, so the deletions do not change the list the
			// stream is reading; filter n -> false deletes none.
			new ArrayList<>(MultipleImage.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
