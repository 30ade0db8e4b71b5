/*
 * Adapts a Location data component to a Terminal layer: icon and value are read and written
 * through the DataComponents.Location in _location, and center() and zoom() return its
 * sub-elements. sync$ must have supplied that layer before any of these calls. Create builds
 * Center and Zoom nodes, storing each coordinate or zoom figure as a one-element list under its
 * own key, as well as plain Block, Request and Notification nodes. Clear deletes those children
 * that a predicate picks out. All list reads go to _location, so they reflect its current
 * contents.
 */
package io.mitenix.konos.model.graph.readonly.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableLocation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ReadonlyLocation extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * The component every call delegates to; it is filled in by sync$.
	 */
	protected DataComponents.Location _location;
	/**
	 * Assigned in sync$ when the synced layer is an EditableLocation.
	 */
	protected EditableLocation _editable;

	public ReadonlyLocation(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String icon() {
		return this._location.icon();
	}

	public String value() {
		return this._location.value();
	}

	/**
	 * Writes through to _location and returns this, so icon(i).value(v) chains.
	 */
	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyLocation icon(String value) {
		this._location.icon(value);
		return this;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyLocation value(String value) {
		this._location.value(value);
		return this;
	}

	/**
	 * Returns _location's Center element as it is; create().center builds a new one.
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
	 * Indexes into the live list; an invalid index throws IndexOutOfBoundsException.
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
	 * Returns a fresh, empty map, since no variables are declared at this level.
	 */
	protected java.util.Map<java.lang.String, java.util.List<?>> variables$() {
		java.util.Map<java.lang.String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	protected void load$(java.lang.String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(java.lang.String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Each instanceof is tested separately, so a single layer can fill both fields.
	 */
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Location) this._location = (DataComponents.Location)layer;
		if (layer instanceof EditableLocation) this._editable = (EditableLocation)layer;
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyLocation.Create create() {
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyLocation.Create create(java.lang.String name) {
		return new Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Creates a Center node and then sets its two coordinates. For center(40.4, -3.7), the
		 * node gets [40.4] under latitude and [-3.7] under longitude, each wrapped by
		 * singletonList because set takes a list of values.
		 */
		public DataComponents.Location.Center center(double latitude, double longitude) {
            DataComponents.Location.Center newElement = core$().graph().concept(DataComponents.Location.Center.class).createNode(name, core$()).as(DataComponents.Location.Center.class);
            newElement.core$().set(newElement, "latitude", java.util.Collections.singletonList(latitude));
            newElement.core$().set(newElement, "longitude", java.util.Collections.singletonList(longitude));
            return newElement;
		}

		public DataComponents.Location.Zoom zoom(int defaultZoom, int min, int max) {
            // Creates a Zoom node and stores the three ints as given: zoom(10, 1, 18) sets
            // defaultZoom to [10], min to [1] and max to [18].
            DataComponents.Location.Zoom newElement = core$().graph().concept(DataComponents.Location.Zoom.class).createNode(name, core$()).as(DataComponents.Location.Zoom.class);
            newElement.core$().set(newElement, "defaultZoom", java.util.Collections.singletonList(defaultZoom));
            newElement.core$().set(newElement, "min", java.util.Collections.singletonList(min));
            newElement.core$().set(newElement, "max", java.util.Collections.singletonList(max));
            return newElement;
		}

		public Block block() {
            // Builds a Block node from the graph's Block concept, using this builder's name and
            // this layer's core$().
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

	public io.mitenix.konos.model.graph.readonly.datacomponents.ReadonlyLocation.Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(java.util.function.Predicate<Block> filter) {
			// Works on a copy of blockList, so deleting matching elements does not change the list
			// being iterated.
			new ArrayList<>(ReadonlyLocation.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<PassiveView.Request> filter) {
			new ArrayList<>(ReadonlyLocation.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(ReadonlyLocation.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * Returns the owning graph, viewed as KonosGraph.
	 */
	public KonosGraph graph() {
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
