/*
 * Models components that show collections as layers on KonosGraph nodes. Moldable keeps its Mold
 * children in a list that addNode$ and removeNode$ maintain and that componentList$ reports;
 * Collection and its shapes (List, Table, DynamicTable, Magazine, Map, Grid) inherit this. Map
 * also tracks single Center and Zoom children. Grouping, Sorting and SearchBox point to
 * collections, and GroupingToolbar to groupings, as variables rather than children; their set$
 * loads each given layer again by node id from this graph. Inside this file List and Map name
 * nested classes, so java.util.List and java.util.Map are written in full.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The components that show collections of items (lists, tables, magazines, maps, grids) and the
 * ones that group, sort and search them.
 */
public class CatalogComponents extends Layer implements Terminal {

	public CatalogComponents(Node node) {
		super(node);
	}

	/**
	 * A component whose items are drawn by its Mold children.
	 */
	public static abstract class Moldable extends Component implements Terminal {

		/**
		 * Mold children in the order addNode$ received them; a new node starts with none.
		 */
		protected java.util.List<Mold> moldList = new ArrayList<>();

		public Moldable(Node node) {
			super(node);
		}

		/**
		 * Read-only view over the mold children; it changes only through addNode$ and removeNode$.
		 */
		public java.util.List<Mold> moldList() {
			return Collections.unmodifiableList(moldList);
		}

		/**
		 * Reads the same list as moldList(); an index outside 0 to size minus 1 throws
		 * IndexOutOfBoundsException.
		 */
		public Mold mold(int index) {
			return moldList.get(index);
		}

		public java.util.List<Mold> moldList(Predicate<Mold> predicate) {
			// Filters the read-only view into a new list, so the result can be changed without
			// touching this component.
			return moldList().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected java.util.List<Node> componentList$() {
			// A LinkedHashSet keeps the parent's order and drops a mold node the parent already
			// listed, and molds follow the parent's components: parent [a] with molds [m1, m2]
			// gives [a, m1, m2].
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// The loop runs over a copy of moldList, so the field itself is not iterated here.
			new ArrayList<>(this.moldList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			// The type is checked by its tag string; only nodes tagged as Mold enter the list, and
			// other children are left to the parent.
			if (node.is("CatalogComponents$Moldable$Mold")) this.moldList.add(node.as(Mold.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Removes the Mold view of the node; a node not in the list leaves it unchanged.
			if (node.is("CatalogComponents$Moldable$Mold")) this.moldList.remove(node.as(Mold.class));
		}

		/**
		 * How each item of a moldable component is drawn; Heading and Item are the blocks it is made
		 * of.
		 */
		public static class Mold extends Layer implements Terminal {

			public Mold(Node node) {
				super(node);
			}

			/**
			 * The block drawn above the items of a mold.
			 */
			public static class Heading extends Block implements Terminal {

				public Heading(Node node) {
					super(node);
				}

				public KonosGraph graph() {
					return core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * The block drawn for each item of a mold, with its height.
			 */
			public static class Item extends Block implements Terminal {

				/**
				 * Defaults to 0 until the setter, load$ or set$ assigns it.
				 */
				protected int height;

				public Item(Node node) {
					super(node);
				}

				public int height() {
					return height;
				}

				public Item height(int value) {
					this.height = value;
					return this;
				}

				@Override
				protected java.util.Map<String, java.util.List<?>> variables$() {
					java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
					// Starts from Block's variables and adds height boxed as an Integer in a
					// one-element list.
					map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
					return map;
				}

				@Override
				protected void load$(String name, java.util.List<?> values) {
					super.load$(name, values);
					// IntegerLoader converts the raw values; only the first is kept.
					if (name.equalsIgnoreCase("height")) this.height = IntegerLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, java.util.List<?> values) {
					super.set$(name, values);
					// The cast unboxes, so the value must be an Integer: a Long or a String throws
					// ClassCastException, and null throws NullPointerException.
					if (name.equalsIgnoreCase("height")) this.height = (int) values.get(0);
				}

				public KonosGraph graph() {
					return core$().graph().as(KonosGraph.class);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A moldable component that shows a collection of items; groupings, sortings and search
	 * boxes act on it.
	 */
	public static abstract class Collection extends Moldable implements Terminal {

		public Collection(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as a list.
	 */
	public static class List extends Collection implements Terminal {

		public List(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as a table.
	 */
	public static class Table extends Collection implements Terminal {

		public Table(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as a dynamic table.
	 */
	public static class DynamicTable extends Collection implements Terminal {

		public DynamicTable(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as a magazine.
	 */
	public static class Magazine extends Collection implements Terminal {

		public Magazine(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as places on a map, each marked with its icon.
	 */
	public static class Map extends Collection implements Terminal {

		/**
		 * The only variable Map adds; center and zoom below are child nodes, so variables$ leaves
		 * them out.
		 */
		protected String icon;
		/**
		 * Set by addNode$ and cleared by removeNode$; null while the map has no such child.
		 */
		protected Center center;
		protected Zoom zoom;

		public Map(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public Map icon(String value) {
			this.icon = value;
			return this;
		}

		public Center center() {
			return center;
		}

		public Zoom zoom() {
			return zoom;
		}

		@Override
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// Each child is added only when present; a map with neither reports only the inherited
			// components and molds.
			if (this.center != null) components.add(this.center.core$());
			if (this.zoom != null) components.add(this.zoom.core$());
			return new ArrayList<>(components);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			// Two separate checks; a second Center child replaces the first one in the field.
			if (node.is("CatalogComponents$Map$Center")) this.center = node.as(Center.class);
			if (node.is("CatalogComponents$Map$Zoom")) this.zoom = node.as(Zoom.class);
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Removing any node tagged Center clears the field without comparing it with the
			// stored one.
			if (node.is("CatalogComponents$Map$Center")) this.center = null;
			if (node.is("CatalogComponents$Map$Zoom")) this.zoom = null;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		/**
		 * The point the map is centred on.
		 */
		public static class Center extends Layer implements Terminal {

			protected double latitude;
			protected double longitude;

			public Center(Node node) {
				super(node);
			}

			public double latitude() {
				return latitude;
			}

			public Center latitude(double value) {
				this.latitude = value;
				return this;
			}

			public double longitude() {
				return longitude;
			}

			public Center longitude(double value) {
				this.longitude = value;
				return this;
			}

			@Override
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				// Center extends Layer, so the map starts empty; both coordinates go in boxed as
				// Double, each in its own one-element list.
				map.put("latitude", new ArrayList<>(Collections.singletonList(this.latitude)));
				map.put("longitude", new ArrayList<>(Collections.singletonList(this.longitude)));
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// The else-if stops after the first match, since a name can match only one
				// variable.
				if (name.equalsIgnoreCase("latitude")) this.latitude = DoubleLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("longitude")) this.longitude = DoubleLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// The value must be a Double; an Integer such as 3 throws ClassCastException
				// instead of widening to 3.0.
				if (name.equalsIgnoreCase("latitude")) this.latitude = (double) values.get(0);
				else if (name.equalsIgnoreCase("longitude")) this.longitude = (double) values.get(0);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * The zoom the map opens with and the bounds it may take.
		 */
		public static class Zoom extends Layer implements Terminal {

			/**
			 * The three zoom numbers are stored as given; nothing here checks that min is at most
			 * defaultZoom or that defaultZoom is at most max.
			 */
			protected int defaultZoom;
			protected int min;
			protected int max;

			public Zoom(Node node) {
				super(node);
			}

			public int defaultZoom() {
				return defaultZoom;
			}

			public Zoom defaultZoom(int value) {
				this.defaultZoom = value;
				return this;
			}

			public int min() {
				return min;
			}

			public Zoom min(int value) {
				this.min = value;
				return this;
			}

			public int max() {
				return max;
			}

			public Zoom max(int value) {
				this.max = value;
				return this;
			}

			@Override
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				// Reports defaultZoom, min and max in that order, each boxed as an Integer.
				map.put("defaultZoom", new ArrayList<>(Collections.singletonList(this.defaultZoom)));
				map.put("min", new ArrayList<>(Collections.singletonList(this.min)));
				map.put("max", new ArrayList<>(Collections.singletonList(this.max)));
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("defaultZoom")) this.defaultZoom = IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("min")) this.min = IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("max")) this.max = IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// Each value must be an Integer for the unboxing cast; null throws
				// NullPointerException.
				if (name.equalsIgnoreCase("defaultZoom")) this.defaultZoom = (int) values.get(0);
				else if (name.equalsIgnoreCase("min")) this.min = (int) values.get(0);
				else if (name.equalsIgnoreCase("max")) this.max = (int) values.get(0);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A collection shown as a grid of columns.
	 */
	public static class Grid extends Collection implements Terminal {

		public Grid(Node node) {
			super(node);
		}

		/**
		 * A column of a grid: its label and the type of its values.
		 */
		public static class Column extends Layer implements Terminal {

			protected String label;
			protected Type type;

			public Column(Node node) {
				super(node);
			}

			public String label() {
				return label;
			}

			public Column label(String value) {
				this.label = value;
				return this;
			}

			public Type type() {
				return type;
			}

			public Column type(Type value) {
				this.type = value;
				return this;
			}

			@Override
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				// Column extends Layer, so only label and type are reported, each as a one-element
				// list.
				map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
				map.put("type", new ArrayList<>(Collections.singletonList(this.type)));
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// WordLoader is given Type.class to turn the loaded word into a Type constant;
				// only the first is kept.
				if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("type")) this.type = WordLoader.load(values, Type.class, this).get(0);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
				else if (name.equalsIgnoreCase("type")) this.type = (Type) values.get(0);
			}

			public enum Type {
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that groups the items of its collections.
	 */
	public static class Grouping extends Component implements Terminal {

		/**
		 * Collections this grouping acts on; they are references to other nodes, not children, so
		 * they travel as a variable and not through addNode$.
		 */
		protected java.util.List<Collection> collections = new ArrayList<>();

		public Grouping(Node node) {
			super(node);
		}

		public java.util.List<Collection> collections() {
			// Returns the stored list itself; changes to it change the grouping.
			return collections;
		}

		public Collection collections(int index) {
			return collections.get(index);
		}

		public Grouping collections(java.util.List<Collection> values) {
			this.collections = values;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// The live list goes into the map, not a copy.
			map.put("collections", this.collections);
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// NodeLoader turns raw values into Collection views; the whole list is kept.
			if (name.equalsIgnoreCase("collections")) this.collections = NodeLoader.load(values, Collection.class, this);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Each value must be a Layer: its node is loaded again by id from this graph and
			// viewed as a Collection, so the field holds this graph's nodes even when the values
			// came from elsewhere. A non-Layer value throws ClassCastException; an empty list
			// leaves an empty list.
			if (name.equalsIgnoreCase("collections")) this.collections = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Collection.class)).collect(Collectors.toList());
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A toolbar that shows the groups chosen in its groupings.
	 */
	public static class GroupingToolbar extends Component implements Terminal {

		/**
		 * The groupings whose chosen groups the toolbar shows; references, handled like Grouping's
		 * collections.
		 */
		protected java.util.List<Grouping> groupings = new ArrayList<>();

		public GroupingToolbar(Node node) {
			super(node);
		}

		public java.util.List<Grouping> groupings() {
			return groupings;
		}

		public Grouping groupings(int index) {
			return groupings.get(index);
		}

		public GroupingToolbar groupings(java.util.List<Grouping> values) {
			this.groupings = values;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("groupings", this.groupings);
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// NodeLoader views each raw value as a Grouping; the whole list is kept.
			if (name.equalsIgnoreCase("groupings")) this.groupings = NodeLoader.load(values, Grouping.class, this);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Same lookup by node id as in Grouping, but viewed as Grouping.
			if (name.equalsIgnoreCase("groupings")) this.groupings = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Grouping.class)).collect(Collectors.toList());
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that sorts the items of its collections.
	 */
	public static class Sorting extends Component implements Terminal {

		/**
		 * Same reference pattern as Grouping: a variable list of collections, not children.
		 */
		protected java.util.List<Collection> collections = new ArrayList<>();

		public Sorting(Node node) {
			super(node);
		}

		public java.util.List<Collection> collections() {
			return collections;
		}

		public Collection collections(int index) {
			return collections.get(index);
		}

		public Sorting collections(java.util.List<Collection> values) {
			this.collections = values;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("collections", this.collections);
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("collections")) this.collections = NodeLoader.load(values, Collection.class, this);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Each value is loaded again by id from this graph and viewed as a Collection.
			if (name.equalsIgnoreCase("collections")) this.collections = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Collection.class)).collect(Collectors.toList());
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that filters the items of its collections by the text typed.
	 */
	public static class SearchBox extends Component implements Terminal {

		/**
		 * The collections the typed text filters; same reference pattern as Sorting and Grouping.
		 */
		protected java.util.List<Collection> collections = new ArrayList<>();

		public SearchBox(Node node) {
			super(node);
		}

		public java.util.List<Collection> collections() {
			return collections;
		}

		public Collection collections(int index) {
			return collections.get(index);
		}

		public SearchBox collections(java.util.List<Collection> values) {
			this.collections = values;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("collections", this.collections);
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("collections")) this.collections = NodeLoader.load(values, Collection.class, this);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Same id lookup as Sorting; a non-Layer value throws ClassCastException.
			if (name.equalsIgnoreCase("collections")) this.collections = values.stream().map(v -> core$().graph().load(((Layer) v).core$().id()).as(Collection.class)).collect(Collectors.toList());
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the owning graph as a KonosGraph for the outer layer.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
