/*
 * Wraps a location data component: icon and value are delegated to the DataComponents.Location
 * layer kept by sync$, as are its Center, Zoom and block, request and notification lists. Create
 * builds Center and Zoom nodes and fills their parameters right after creation, besides plain
 * block, request and notification nodes. Clear deletes list entries that match a predicate. Every
 * accessor needs sync$ to have passed a Location layer first, since _location is null until then.
 */
package io.mitenix.konos.model.graph.required.datacomponents;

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

public class RequiredLocation extends Layer implements Terminal {
	protected DataComponents.Location _location;
	/**
	 * Set only when sync$ receives an EditableLocation layer.
	 */
	protected EditableLocation _editable;

	public RequiredLocation(Node node) {
		super(node);
	}

	public String icon() {
		return _location.icon();
	}

	public String value() {
		return _location.value();
	}

	public RequiredLocation icon(String value) {
		_location.icon(value);
		return this;
	}

	/**
	 * Sets the location value on the Location layer and returns this for chaining.
	 */
	public RequiredLocation value(String value) {
		_location.value(value);
		return this;
	}

	/**
	 * Returns whatever Center the Location layer holds; building one goes through create().center.
	 */
	public DataComponents.Location.Center center() {
		return _location.center();
	}

	public DataComponents.Location.Zoom zoom() {
		return _location.zoom();
	}

	public java.util.List<Block> blockList() {
		return _location.blockList();
	}

	/**
	 * Indexes the Location layer's list; an out-of-range index throws IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return _location.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _location.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _location.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _location.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _location.notificationList().get(index);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// An empty map, so this layer reports no variables of its own.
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
		// Both tests are applied to the same layer, so one layer can fill both fields.
		if (layer instanceof DataComponents.Location) _location = (DataComponents.Location) layer;
		if (layer instanceof EditableLocation) _editable = (EditableLocation) layer;
	}

	public RequiredLocation.Create create() {
		// Passes a null name to every node the returned Create makes.
		return new RequiredLocation.Create(null);
	}

	public RequiredLocation.Create create(String name) {
		return new RequiredLocation.Create(name);
	}

	public class Create {
		/**
		 * Name shared by every node this Create makes; null when created through create().
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public DataComponents.Location.Center center(double latitude, double longitude) {
			// Creates the Center node first, using the enclosing RequiredLocation's core$(),
			// because the coordinates are written onto that node.
			DataComponents.Location.Center newElement = core$().graph().concept(DataComponents.Location.Center.class).createNode(name, core$()).as(DataComponents.Location.Center.class);
			// Each coordinate is stored as a one-element list: center(40.4, -3.7) sets latitude to
			// [40.4] and longitude to [-3.7].
			newElement.core$().set(newElement, "latitude", Collections.singletonList(latitude));
			newElement.core$().set(newElement, "longitude", Collections.singletonList(longitude));
			return newElement;
		}

		public DataComponents.Location.Zoom zoom(int defaultZoom, int min, int max) {
			// Creates the Zoom node before setting its parameters on it.
			DataComponents.Location.Zoom newElement = core$().graph().concept(DataComponents.Location.Zoom.class).createNode(name, core$()).as(DataComponents.Location.Zoom.class);
			// Each argument is stored as given in a one-element list, e.g. zoom(10, 3, 18) sets
			// defaultZoom [10], min [3] and max [18].
			newElement.core$().set(newElement, "defaultZoom", Collections.singletonList(defaultZoom));
			newElement.core$().set(newElement, "min", Collections.singletonList(min));
			newElement.core$().set(newElement, "max", Collections.singletonList(max));
			return newElement;
		}

		public Block block() {
			// Creates a Block node from the stored name and the enclosing layer's core$(),
			// returning its Block view.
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

	public RequiredLocation.Clear clear() {
		return new RequiredLocation.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Deletes from a copy of blockList(), so delete$ calls that change the live list
			// cannot break the stream; a null filter throws NullPointerException.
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
		// Returns the owning graph viewed as a KonosGraph.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
