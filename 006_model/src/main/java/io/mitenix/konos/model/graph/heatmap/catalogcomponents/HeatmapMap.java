/*
 * Wraps the catalog map layer that shares this node and gives it a heatmap facet. The getters and
 * the icon setter read or write through _map, which sync$ fills in when it receives a
 * CatalogComponents.Map; until then _map is null and those calls throw NullPointerException.
 * Create adds children of the map's kinds under this node, and Clear deletes the children that a
 * predicate selects. The layer has no variables of its own, so its load and set hooks only forward
 * to the base class.
 */
package io.mitenix.konos.model.graph.heatmap.catalogcomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.CatalogComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeatmapMap extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * The map layer that every map accessor forwards to; only sync$ sets it, and the constructor
	 * does not.
	 */
	protected CatalogComponents.Map _map;


	public HeatmapMap(io.mitenix.magritte.framework.Node node) {
		super(node);
	}


	public java.lang.String icon() {
		return this._map.icon();
	}

	/**
	 * Writes the icon on the shared map layer, not on this object, and returns this so calls can
	 * be chained.
	 */
	public HeatmapMap icon(java.lang.String value) {
		_map.icon(value);
		return this;
	}

	public CatalogComponents.Map.Center center() {
		return this._map.center();
	}

	public CatalogComponents.Map.Zoom zoom() {
		return this._map.zoom();
	}

	public java.util.List<CatalogComponents.Collection.Mold> moldList() {
		return _map.moldList();
	}

	/**
	 * Indexes the map's live list, so an index outside 0..size-1 throws IndexOutOfBoundsException,
	 * as it would for any List.
	 */
	public CatalogComponents.Collection.Mold moldList(int index) {
		return _map.moldList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.Block> blockList() {
		return _map.blockList();
	}

	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return _map.blockList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return _map.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return _map.requestList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return _map.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return _map.notificationList().get(index);
	}

	/**
	 * Returns an empty map because this layer declares no variables; the map's own values stay on
	 * the map layer.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> value) {
		super.set$(name, value);
	}

	/**
	 * The base sync runs first, and the component is kept only if it is a CatalogComponents.Map.
	 * Any other layer leaves _map unchanged, so a later call with a different layer type does not
	 * clear it.
	 */
	protected void sync$(Layer component) {
		super.sync$(component);
		if (component instanceof io.mitenix.konos.model.graph.CatalogComponents.Map) this._map = (io.mitenix.konos.model.graph.CatalogComponents.Map) component;
	}


	/**
	 * Each method creates a node of one concept, owned by this node through core$() and named by
	 * the stored name, and returns it viewed as that concept's class.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Stores each coordinate as a one-element list; for example, center(41.39, 2.17) sets
		 * latitude=[41.39] and longitude=[2.17] on the new node.
		 */
		public CatalogComponents.Map.Center center(double latitude, double longitude) {
			final CatalogComponents.Map.Center newElement = (CatalogComponents.Map.Center) core$().graph().concept(CatalogComponents.Map.Center.class).createNode(name, core$()).as(CatalogComponents.Map.Center.class);
			newElement.core$().set(newElement, "latitude", java.util.Collections.singletonList(latitude));
			newElement.core$().set(newElement, "longitude", java.util.Collections.singletonList(longitude));
			return newElement;
		}

		/**
		 * Stores the three values as given, each in a one-element list. Nothing checks that min <=
		 * defaultZoom <= max, so both zoom(10, 2, 18) and zoom(30, 18, 2) are accepted.
		 */
		public CatalogComponents.Map.Zoom zoom(int defaultZoom, int min, int max) {
			final CatalogComponents.Map.Zoom newElement = (CatalogComponents.Map.Zoom) core$().graph().concept(CatalogComponents.Map.Zoom.class).createNode(name, core$()).as(CatalogComponents.Map.Zoom.class);
			newElement.core$().set(newElement, "defaultZoom", java.util.Collections.singletonList(defaultZoom));
			newElement.core$().set(newElement, "min", java.util.Collections.singletonList(min));
			newElement.core$().set(newElement, "max", java.util.Collections.singletonList(max));
			return newElement;
		}

		public CatalogComponents.Collection.Mold mold() {
			final CatalogComponents.Collection.Mold newElement = (CatalogComponents.Collection.Mold) core$().graph().concept(CatalogComponents.Collection.Mold.class).createNode(name, core$()).as(CatalogComponents.Collection.Mold.class);
			return newElement;
		}

		public Block block() {
			final Block newElement = (Block) core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			final PassiveView.Request newElement = (PassiveView.Request) core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			final PassiveView.Notification newElement = (PassiveView.Notification) core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}

	}

	/**
	 * Every element built through this Create gets a null name passed to createNode.
	 */
	public HeatmapMap.Create create() {
		return new Create(null);
	}

	public HeatmapMap.Create create(String name) {
		return new Create(name);
	}


	/**
	 * Each method copies the current child list before streaming it, so deleting matched children,
	 * which may shrink the live list, doesn't disturb the iteration. A predicate that matches
	 * nothing deletes nothing.
	 */
	public class Clear {

		public void mold(java.util.function.Predicate<CatalogComponents.Collection.Mold> filter) {
			new java.util.ArrayList<>(HeatmapMap.this.moldList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			new java.util.ArrayList<>(HeatmapMap.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(HeatmapMap.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new java.util.ArrayList<>(HeatmapMap.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public HeatmapMap.Clear clear() {
		return new Clear();
	}


	/**
	 * Returns the owning graph viewed as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
