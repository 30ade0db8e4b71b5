/*
 * Wraps an editable location element, keeping its own list of drawing modes while passing icon,
 * value, center, zoom and child lists to the DataComponents.Location layer bound in sync$. Modes
 * arrive through load$ as words converted to Modes constants, or through set$ as ready enum
 * values, and are reported back through variables$. The inner Create class adds center, zoom,
 * block, request and notification nodes under this element's core node. The inner Clear class
 * deletes children that match a filter.
 */
package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class EditableLocation extends Editable implements Terminal {
	/**
	 * May hold several modes and starts empty; load$ and set$ replace the whole list rather than
	 * appending.
	 */
	protected List<Modes> modes = new ArrayList<>();
	/**
	 * Null until sync$ receives a DataComponents.Location layer; the delegating accessors below
	 * need it bound.
	 */
	protected DataComponents.Location _location;

	public enum Modes {
		Point, Polygon, Polyline, Rectangle
	}

	public EditableLocation(Node node) {
		super(node);
	}

	public List<Modes> modes() {
		return this.modes;
	}

	public String icon() {
		return this._location.icon();
	}

	public String value() {
		return this._location.value();
	}

	public EditableLocation icon(String icon) {
		this._location.icon(icon);
		return this;
	}

	public EditableLocation value(String value) {
		this._location.value(value);
		return this;
	}

	/**
	 * Returns the child that the location layer holds; Create.center builds such a node under this
	 * element.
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
	 * Out-of-range indexes throw IndexOutOfBoundsException from the underlying list.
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

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// The field's own list goes into the map, so changes made to the map entry also change
		// modes.
		map.put("modes", this.modes);
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Every loaded word is converted to a Modes constant, so a list of two words gives two
		// modes.
		if (name.equalsIgnoreCase("modes"))
			this.modes = WordLoader.load(values, Modes.class, this);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("modes"))
			this.modes = new ArrayList<>((List<Modes>) values);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Only a DataComponents.Location layer is bound; other layers leave _location as it is.
		if (layer instanceof DataComponents.Location)
			this._location = ((DataComponents.Location) layer);
	}

	public Create create() {
		// Uses a null name for every node the returned Create makes.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Editable.Create {
		public Create(String name) {
			super(name);
		}

		public DataComponents.Location.Center center(double latitude, double longitude) {
			// Creates the center node under this element's core node, then sets latitude and
			// longitude, each wrapped in a one-element list.
			DataComponents.Location.Center newElement = EditableLocation.this.core$().graph().concept(DataComponents.Location.Center.class).createNode(name, EditableLocation.this.core$()).as(DataComponents.Location.Center.class);
			newElement.core$().set(newElement, "latitude", java.util.Collections.singletonList(latitude));
			newElement.core$().set(newElement, "longitude", java.util.Collections.singletonList(longitude));
			return newElement;
		}

		public DataComponents.Location.Zoom zoom(int defaultZoom, int min, int max) {
			DataComponents.Location.Zoom newElement = EditableLocation.this.core$().graph().concept(DataComponents.Location.Zoom.class).createNode(name, EditableLocation.this.core$()).as(DataComponents.Location.Zoom.class);
			// The three zoom values are set one by one on the new node, each as a one-element
			// list.
			newElement.core$().set(newElement, "defaultZoom", java.util.Collections.singletonList(defaultZoom));
			newElement.core$().set(newElement, "min", java.util.Collections.singletonList(min));
			newElement.core$().set(newElement, "max", java.util.Collections.singletonList(max));
			return newElement;
		}

		public Block block() {
			Block newElement = EditableLocation.this.core$().graph().concept(Block.class).createNode(name, EditableLocation.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = EditableLocation.this.core$().graph().concept(PassiveView.Request.class).createNode(name, EditableLocation.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = EditableLocation.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, EditableLocation.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Filters a copy of the block list, so deletions do not disturb the stream's own
			// source.
			new ArrayList<>(EditableLocation.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(EditableLocation.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(EditableLocation.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Views the owning graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
