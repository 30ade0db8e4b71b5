/*
 * Models a map container view that forwards label, hidden state, layout and width to its View
 * facet. It also owns two optional components: a Center holding latitude and longitude, and a Zoom
 * holding default, minimum and maximum zoom levels. The framework reports child nodes through
 * addNode$ and removeNode$, which keep the center and zoom fields in step by checking each node's
 * type tag, and componentList$ reports those components back. Create builds the components with
 * their values already set, and each nested layer reads values through load$ or set$ and exports
 * them through variables$.
 */
package io.mitenix.konos.model.graph.mapcontainer;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.collectioncontainer.CollectionContainerView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapContainerView extends CollectionContainerView implements Terminal {
	/**
	 * Null until a node tagged as the center is added, and reset to null when such a node is
	 * removed; zoom follows the same rule.
	 */
	protected Center center;
	protected Zoom zoom;
	/**
	 * Assigned only in sync$, so the delegating getters and setters need a View template to have
	 * been synchronised first.
	 */
	protected View _view;

	public MapContainerView(Node node) {
		super(node);
	}

	public String label() {
		return _view.label();
	}

	public View.Hidden hidden() {
		return _view.hidden();
	}

	public View.Layout layout() {
		return _view.layout();
	}

	public int width() {
		return _view.width();
	}

	public MapContainerView label(String value) {
		_view.label(value);
		return this;
	}

	public MapContainerView hidden(View.Hidden value) {
		_view.hidden(value);
		return this;
	}

	public MapContainerView layout(View.Layout value) {
		_view.layout(value);
		return this;
	}

	public MapContainerView width(int value) {
		_view.width(value);
		return this;
	}

	public Center center() {
		return this.center;
	}

	public Zoom zoom() {
		return this.zoom;
	}

	protected List<Node> componentList$() {
		// The linked set keeps the inherited order and drops duplicates, so a center or zoom node
		// that the superclass already lists appears only once. Any new ones go at the end, center
		// before zoom: for example, inherited [a, b] plus a center c gives [a, b, c].
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if (this.center != null) components.add(this.center.core$());
		if (this.zoom != null) components.add(this.zoom.core$());
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// The two checks are independent, so a later node with the same tag overwrites the stored
		// reference instead of adding a second one.
		if (node.is("MapContainer#View$Center")) this.center = (Center) node.as(Center.class);
		if (node.is("MapContainer#View$Zoom")) this.zoom = (Zoom) node.as(Zoom.class);
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Only the tag is checked here, not identity, so removing any node tagged as center clears
		// the field.
		if (node.is("MapContainer#View$Center")) this.center = null;
		if (node.is("MapContainer#View$Zoom")) this.zoom = null;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer template) {
		super.sync$(template);
		if (template instanceof View)
			this._view = (View) template;
	}

	public MapContainerView.Create create() {
		return new MapContainerView.Create((String)null);
	}

	public MapContainerView.Create create(String name) {
		return new MapContainerView.Create(name);
	}

	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

	public class Create extends CollectionContainerView.Create {
		public Create(String name) {
			super(name);
		}

		/**
		 * Both coordinates are set as one-element lists after the node exists, and no range check
		 * is made on either.
		 */
		public MapContainerView.Center center(double latitude, double longitude) {
			MapContainerView.Center newElement = (MapContainerView.Center)MapContainerView.this.core$().graph().concept(MapContainerView.Center.class).createNode(this.name, MapContainerView.this.core$()).as(MapContainerView.Center.class);
			newElement.core$().set(newElement, "latitude", Collections.singletonList(latitude));
			newElement.core$().set(newElement, "longitude", Collections.singletonList(longitude));
			return newElement;
		}

		/**
		 * The three values are stored as given; no order among min, defaultZoom and max is
		 * enforced here, so zoom(5, 10, 2) is accepted unchanged.
		 */
		public MapContainerView.Zoom zoom(int defaultZoom, int min, int max) {
			MapContainerView.Zoom newElement = (MapContainerView.Zoom)MapContainerView.this.core$().graph().concept(MapContainerView.Zoom.class).createNode(this.name, MapContainerView.this.core$()).as(MapContainerView.Zoom.class);
			newElement.core$().set(newElement, "defaultZoom", Collections.singletonList(defaultZoom));
			newElement.core$().set(newElement, "min", Collections.singletonList(min));
			newElement.core$().set(newElement, "max", Collections.singletonList(max));
			return newElement;
		}
	}

	/**
	 * Leaf layer holding a map centre as two doubles, each 0.0 until loaded or set.
	 */
	public static class Center extends Layer implements Terminal {
		protected double latitude;
		protected double longitude;

		public Center(Node node) {
			super(node);
		}

		public double latitude() {
			return this.latitude;
		}

		public double longitude() {
			return this.longitude;
		}

		public MapContainerView.Center latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public MapContainerView.Center longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			// Starts from an empty map rather than the superclass variables, so it exports only
			// latitude and longitude, in that order.
			Map<String, List<?>> map = new LinkedHashMap();
			map.put("latitude", new ArrayList(Collections.singletonList(this.latitude)));
			map.put("longitude", new ArrayList(Collections.singletonList(this.longitude)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Names match regardless of case, and only the first converted value is used; any
			// other name changes nothing beyond what super.load$ does.
			if (name.equalsIgnoreCase("latitude")) {
				this.latitude = (Double)((List)DoubleLoader.load(values, this)).get(0);
			} else if (name.equalsIgnoreCase("longitude")) {
				this.longitude = (Double)((List)DoubleLoader.load(values, this)).get(0);
			}

		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("latitude")) {
				// The value must already be a Double: an Integer such as 45 fails this cast with
				// ClassCastException, whereas 45.0 works.
				this.latitude = (Double)values.get(0);
			} else if (name.equalsIgnoreCase("longitude")) {
				this.longitude = (Double)values.get(0);
			}

		}

		public KonosGraph graph() {
			return (KonosGraph)this.core$().graph().as(KonosGraph.class);
		}
	}


	/**
	 * Leaf layer holding zoom levels as ints, each 0 until loaded or set.
	 */
	public static class Zoom extends Layer implements Terminal {
		protected int defaultZoom;
		protected int min;
		protected int max;

		public Zoom(Node node) {
			super(node);
		}

		public int defaultZoom() {
			return this.defaultZoom;
		}

		public int min() {
			return this.min;
		}

		public int max() {
			return this.max;
		}

		public MapContainerView.Zoom defaultZoom(int defaultZoom) {
			this.defaultZoom = defaultZoom;
			return this;
		}

		public MapContainerView.Zoom min(int min) {
			this.min = min;
			return this;
		}

		public MapContainerView.Zoom max(int max) {
			this.max = max;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap();
			// For example, a Zoom built with zoom(10, 1, 18) exports {defaultZoom=[10], min=[1],
			// max=[18]} in that order.
			map.put("defaultZoom", new ArrayList(Collections.singletonList(this.defaultZoom)));
			map.put("min", new ArrayList(Collections.singletonList(this.min)));
			map.put("max", new ArrayList(Collections.singletonList(this.max)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Each branch converts the raw values with IntegerLoader and keeps the first; the
			// else-if chain makes at most one assignment per call.
			if (name.equalsIgnoreCase("defaultZoom")) {
				this.defaultZoom = (Integer)((List) IntegerLoader.load(values, this)).get(0);
			} else if (name.equalsIgnoreCase("min")) {
				this.min = (Integer)((List)IntegerLoader.load(values, this)).get(0);
			} else if (name.equalsIgnoreCase("max")) {
				this.max = (Integer)((List)IntegerLoader.load(values, this)).get(0);
			}

		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("defaultZoom")) {
				// Values must already be Integer objects; a Long or a Double fails the cast.
				this.defaultZoom = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("min")) {
				this.min = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("max")) {
				this.max = (Integer)values.get(0);
			}

		}

		public KonosGraph graph() {
			return (KonosGraph)this.core$().graph().as(KonosGraph.class);
		}
	}
}
