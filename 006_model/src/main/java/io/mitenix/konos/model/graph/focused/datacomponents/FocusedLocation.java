/*
 * Wraps a location data component, passing icon and value through to the DataComponents.Location
 * that sync$ captures. It also exposes the component's center and zoom parts and its block,
 * request and notification lists. Create builds new nodes by concept, and for center and zoom it
 * then fills their properties through the new node's core. Clear deletes the list entries a
 * predicate selects. Every accessor fails on a null reference if it is used before sync$.
 */
package io.mitenix.konos.model.graph.focused.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableLocation;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class FocusedLocation extends Layer implements Terminal {
	/**
	 * Assigned only in sync$, when the synced component is a DataComponents.Location.
	 */
	protected DataComponents.Location _location;
	protected EditableLocation _editable;

	public FocusedLocation(Node node) {
		super(node);
	}

	public String icon() {
		return this._location.icon();
	}

	public String value() {
		return this._location.value();
	}

	public FocusedLocation icon(String icon) {
		this._location.icon(icon);
		return this;
	}

	public FocusedLocation value(String value) {
		this._location.value(value);
		return this;
	}

	/**
	 * Returns whatever center part the component holds. This facet does not make one;
	 * Create.center does.
	 */
	public DataComponents.Location.Center center() {
		return this._location.center();
	}

	public DataComponents.Location.Zoom zoom() {
		return this._location.zoom();
	}

	public List<Block> blockList() {
		return this._location.blockList();
	}

	/**
	 * Zero-based: blockList(0) is the first block, and on an empty list any index throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._location.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._location.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._location.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._location.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._location.notificationList().get(index);
	}

	/**
	 * Returns a fresh empty map, because this layer declares no variables of its own.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String property$, List<?> objects$) {
		super.load$(property$, objects$);
	}

	protected void set$(String property$, List<?> objects$) {
		super.set$(property$, objects$);
	}

	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof DataComponents.Location) this._location = ((DataComponents.Location)component);
		if (component instanceof EditableLocation) this._editable = ((EditableLocation)component);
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
		 * Creates a Center node named by Create, then sets latitude and then longitude, each
		 * wrapped in a one-element list. For example, center(40.4, -3.7) stores [40.4] and [-3.7].
		 * The coordinates are not range-checked here.
		 */
		public DataComponents.Location.Center center(double latitude, double longitude) {
			DataComponents.Location.Center node = FocusedLocation.this.core$().graph().concept(DataComponents.Location.Center.class)
				.createNode(name, FocusedLocation.this.core$()).as(DataComponents.Location.Center.class);
			node.core$().set(node, "latitude", Collections.singletonList(latitude));
			node.core$().set(node, "longitude", Collections.singletonList(longitude));
			return node;
		}


		/**
		 * Creates a Zoom node and sets defaultZoom, min and max from the arguments in that order,
		 * each in a one-element list. For example, zoom(12, 3, 18) stores [12], [3] and [18]. The
		 * ordering of min, default and max is not checked, so zoom(20, 3, 18) is stored exactly as
		 * given.
		 */
		public DataComponents.Location.Zoom zoom(int defaultZoom, int min, int max) {
			DataComponents.Location.Zoom node = FocusedLocation.this.core$().graph().concept(DataComponents.Location.Zoom.class)
				.createNode(name, FocusedLocation.this.core$()).as(DataComponents.Location.Zoom.class);
			node.core$().set(node, "defaultZoom", Collections.singletonList(defaultZoom));
			node.core$().set(node, "min", Collections.singletonList(min));
			node.core$().set(node, "max", Collections.singletonList(max));
			return node;
		}


		public Block block() {
			Block node = (Block) FocusedLocation.this.core$().graph().concept(Block.class).
					createNode(name, FocusedLocation.this.core$()).as(Block.class);
			return node;
		}

		public PassiveView.Request request() {
			PassiveView.Request node = (PassiveView.Request) FocusedLocation.this.core$().graph().concept(PassiveView.Request.class).
					createNode(name, FocusedLocation.this.core$()).as(PassiveView.Request.class);
			return node;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification node = (PassiveView.Notification) FocusedLocation.this.core$().graph().concept(PassiveView.Notification.class).
					createNode(name, FocusedLocation.this.core$()).as(PassiveView.Notification.class);
			return node;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		/**
		 * Works on a copy of the block list, so deleting matches cannot disturb the stream if the
		 * live list shrinks.
		 */
		public void block(Predicate<Block> lambda) {
			new ArrayList<>(FocusedLocation.this.blockList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> lambda) {
			new ArrayList<>(FocusedLocation.this.requestList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> lambda) {
			new ArrayList<>(FocusedLocation.this.notificationList())
					.stream()
					.filter(lambda)
					.forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}


	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
