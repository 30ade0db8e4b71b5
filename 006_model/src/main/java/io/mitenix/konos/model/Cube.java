/*
 * Models an analytic cube as a typed layer over a graph node. The cube holds a time scale, an
 * optional split reference, at most one index and one fact, and lists of dimensions, indicators,
 * custom dimensions, custom indicators and custom filters, each itself a layer over a child node.
 * Child nodes enter and leave these fields through addNode$ and removeNode$, which route them by
 * type tag. load$ and set$ fill scalar and reference fields by name, and variables$ reports them
 * back as the same one-element lists. Create and Clear build and delete child nodes, and aspects
 * such as Virtual, Cached, Sum and Average forward to a host layer that sync$ must store before
 * they are used.
 */
package io.mitenix.konos.model;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Terminal layer whose child lists keep the order in which nodes were added. The list getters
 * return read-only views, so children are added through create() and removed through clear() or
 * the nodes themselves, not by editing the returned lists.
 */
public class Cube extends Layer implements Terminal {
	/**
	 * Time granularity of the cube; load$ turns a raw value into one of these constants through
	 * WordLoader, and set$ expects a Scale instance directly.
	 */
	public static enum Scale {
		Yearly, Monthly, Daily, Hourly;
	}

	/**
	 * Null until loaded or set; variables$ still reports it as a one-element list holding null.
	 */
	protected Scale scale;
	/**
	 * Optional reference; when null, variables$ reports an empty list instead of a list holding
	 * null.
	 */
	protected Split splitted;
	/**
	 * Single-valued: a second Index child added later replaces the first here, and removing any
	 * Index child sets this to null.
	 */
	protected Index index;
	protected Fact fact;
	protected List<Dimension> dimensionList = new ArrayList<>();
	protected List<Indicator> indicatorList = new ArrayList<>();
	protected List<CustomDimension> customDimensionList = new ArrayList<>();
	protected List<CustomIndicator> customIndicatorList = new ArrayList<>();
	protected List<CustomFilter> customFilterList = new ArrayList<>();
	protected Virtual _virtual;

	public Cube(Node node) {
		super(node);
	}

	public Scale scale() {
		return this.scale;
	}

	public Split splitted() {
		return this.splitted;
	}

	public Cube scale(Scale value) {
		this.scale = value;
		return this;
	}

	public Cube splitted(Split value) {
		this.splitted = value;
		return this;
	}

	public Index index() {
		return this.index;
	}

	public Fact fact() {
		return this.fact;
	}

	/**
	 * Read-only view over the live list, so it reflects later adds and removes; copy it before
	 * deleting elements while iterating, as Clear does.
	 */
	public List<Dimension> dimensionList() {
		return Collections.unmodifiableList(this.dimensionList);
	}

	/**
	 * Reads the backing list directly; an index outside 0 to size minus one throws
	 * IndexOutOfBoundsException.
	 */
	public Dimension dimension(int index) {
		return this.dimensionList.get(index);
	}

	/**
	 * Builds a new list of every dimension that passes the predicate, in list order; an empty cube
	 * or no match gives an empty list, never null.
	 */
	public List<Dimension> dimensionList(Predicate<Dimension> predicate) {
		return dimensionList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Returns the first match in list order, or null when nothing matches, so the caller has to
	 * check for null.
	 */
	public Dimension dimension(Predicate<Dimension> predicate) {
		return dimensionList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<Indicator> indicatorList() {
		return Collections.unmodifiableList(this.indicatorList);
	}

	public Indicator indicator(int index) {
		return this.indicatorList.get(index);
	}

	public List<Indicator> indicatorList(Predicate<Indicator> predicate) {
		return indicatorList().stream().filter(predicate).collect(Collectors.toList());
	}

	public Indicator indicator(Predicate<Indicator> predicate) {
		return indicatorList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<CustomDimension> customDimensionList() {
		return Collections.unmodifiableList(this.customDimensionList);
	}

	public CustomDimension customDimension(int index) {
		return this.customDimensionList.get(index);
	}

	public List<CustomDimension> customDimensionList(Predicate<CustomDimension> predicate) {
		return customDimensionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomDimension customDimension(Predicate<CustomDimension> predicate) {
		return customDimensionList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<CustomIndicator> customIndicatorList() {
		return Collections.unmodifiableList(this.customIndicatorList);
	}

	public CustomIndicator customIndicator(int index) {
		return this.customIndicatorList.get(index);
	}

	public List<CustomIndicator> customIndicatorList(Predicate<CustomIndicator> predicate) {
		return customIndicatorList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomIndicator customIndicator(Predicate<CustomIndicator> predicate) {
		return customIndicatorList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<CustomFilter> customFilterList() {
		return Collections.unmodifiableList(this.customFilterList);
	}

	public CustomFilter customFilter(int index) {
		return this.customFilterList.get(index);
	}

	public List<CustomFilter> customFilterList(Predicate<CustomFilter> predicate) {
		return customFilterList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomFilter customFilter(Predicate<CustomFilter> predicate) {
		return customFilterList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Casts whatever a$ finds for Virtual. Unlike Fact.asCached and Indicator.asSum it never adds
	 * the aspect; asVirtual(main, join) is the method that does.
	 */
	public Virtual asVirtual() {
		return (Virtual) a$(Virtual.class);
	}

	/**
	 * Always calls addAspect, then stores the two cubes as one-element lists under the names main
	 * and join, the shape Virtual.set$ reads with get(0) and resolves by node id in this graph.
	 */
	public Virtual asVirtual(Cube main, Cube join) {
		Virtual newElement = (Virtual) core$().addAspect(Virtual.class);
		newElement.core$().set(newElement, "main", Collections.singletonList(main));
		newElement.core$().set(newElement, "join", Collections.singletonList(join));
		return newElement;
	}

	public boolean isVirtual() {
		return core$().is(Virtual.class);
	}

	public void removeVirtual() {
		core$().removeAspect(Virtual.class);
	}

	/**
	 * Gathers the child nodes that make up this cube: the parent's components first, then index,
	 * fact and each list in a fixed order. The LinkedHashSet keeps that order and drops a node met
	 * twice, for example one already in super's list that also sits in dimensionList. Each list is
	 * copied before the loop, so the iteration works on a snapshot.
	 */
	protected List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Index and fact are optional, so a null one is skipped rather than adding a null entry to
		// the set.
		if (this.index != null) components.add(this.index.core$());
		if (this.fact != null) components.add(this.fact.core$());
		new ArrayList<>(this.dimensionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.indicatorList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.customDimensionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.customIndicatorList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.customFilterList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Reports each field as a list under its name, the same shape load$ and set$ accept. scale is
	 * always wrapped even when null, giving [null], while a null splitted gives an empty list;
	 * get(0) on the scale entry therefore yields null, but on the empty splitted entry it throws.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The singleton is copied into an ArrayList so the entry is mutable; the null case for
		// splitted uses the immutable emptyList.
		map.put("scale", new ArrayList<>(Collections.singletonList(scale)));
		map.put("splitted", this.splitted != null ? new ArrayList<>(Collections.singletonList(splitted)) : Collections.emptyList());
		return map;
	}

	/**
	 * Lets the parent record the node first, then files it by type tag. The checks are separate
	 * ifs, not else-if, so a node with several of these tags goes into every matching field or
	 * list, and adding the same node twice appends it twice to a list.
	 */
	protected void addNode$(Node node) {
		super.addNode$(node);
		// index and fact are overwritten, not appended, so the last Index or Fact child added is
		// the one kept.
		if (node.is("Cube$Index")) this.index = node.as(Index.class);
		if (node.is("Cube$Fact")) this.fact = node.as(Fact.class);
		if (node.is("Cube$Dimension")) this.dimensionList.add(node.as(Dimension.class));
		if (node.is("Cube$Indicator")) this.indicatorList.add(node.as(Indicator.class));
		if (node.is("Cube$CustomDimension")) this.customDimensionList.add(node.as(CustomDimension.class));
		if (node.is("Cube$CustomIndicator")) this.customIndicatorList.add(node.as(CustomIndicator.class));
		if (node.is("Cube$CustomFilter")) this.customFilterList.add(node.as(CustomFilter.class));
	}

	/**
	 * Mirrors addNode$. index and fact become null whenever any node of that type is removed, not
	 * only the one stored; list removal matches the view from node.as against stored elements by
	 * equals, and List.remove drops only the first equal entry.
	 */
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Cube$Index")) this.index = null;
		if (node.is("Cube$Fact")) this.fact = null;
		if (node.is("Cube$Dimension")) this.dimensionList.remove(node.as(Dimension.class));
		if (node.is("Cube$Indicator")) this.indicatorList.remove(node.as(Indicator.class));
		if (node.is("Cube$CustomDimension")) this.customDimensionList.remove(node.as(CustomDimension.class));
		if (node.is("Cube$CustomIndicator")) this.customIndicatorList.remove(node.as(CustomIndicator.class));
		if (node.is("Cube$CustomFilter")) this.customFilterList.remove(node.as(CustomFilter.class));
	}

	/**
	 * Fills a field from raw values by name, compared ignoring case, so "Scale" and "scale" both
	 * match. WordLoader gives a Scale constant and NodeLoader a Split reference; only the first
	 * loaded value is kept, and an empty result makes get(0) throw IndexOutOfBoundsException.
	 * Other names get only super.load$.
	 */
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("scale"))
			this.scale = (Scale) WordLoader.load(values, Scale.class, this).get(0);
		else if (name.equalsIgnoreCase("splitted"))
			this.splitted = (Split) NodeLoader.load(values, Split.class, this).get(0);
	}

	/**
	 * Takes already typed values. scale is cast directly, so a non-Scale element throws
	 * ClassCastException. For splitted, a non-null value is loaded again by its node id from this
	 * cube's graph and viewed as Split, so the stored reference comes from this graph; a null
	 * first element clears the field, and an empty list throws on get(0).
	 */
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("scale"))
			this.scale = (Scale) values.get(0);
		else if (name.equalsIgnoreCase("splitted"))
			this.splitted = values.get(0) != null ? (Split) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Split.class) : null;
	}

	/**
	 * Passes a null name to each factory method of the returned Create.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Factory bound to the enclosing cube. Each method asks the graph for the concept of the
	 * wanted type, creates a node whose parent is this cube's node and returns its typed view. One
	 * Create reuses its name for every element, so two calls on create("x") both request a node
	 * named x.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Index index() {
			Index newElement = (Index) core$().graph().concept(Index.class).createNode(this.name, core$()).as(Index.class);
			return newElement;
		}

		public Fact fact() {
			Fact newElement = (Fact) core$().graph().concept(Fact.class).createNode(this.name, core$()).as(Fact.class);
			return newElement;
		}

		/**
		 * Sets the three values after creation, each wrapped as a one-element list, the shape
		 * Dimension.set$ reads with get(0). A null axis or attribute is passed on as a list
		 * holding null, which set$ turns into a null field instead of resolving an id.
		 */
		public Dimension dimension(String label, Axis axis, Fact.Column attribute) {
			Dimension newElement = (Dimension) core$().graph().concept(Dimension.class).createNode(this.name, core$()).as(Dimension.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
			newElement.core$().set(newElement, "attribute", Collections.singletonList(attribute));
			return newElement;
		}

		/**
		 * Only label and source are set here; unit and countDecimals are left for later setters or
		 * loading.
		 */
		public Indicator indicator(String label, Fact.Column source) {
			Indicator newElement = (Indicator) core$().graph().concept(Indicator.class).createNode(this.name, core$()).as(Indicator.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "source", Collections.singletonList(source));
			return newElement;
		}

		public CustomDimension customDimension(String label, Axis axis) {
			CustomDimension newElement = (CustomDimension) core$().graph().concept(CustomDimension.class).createNode(this.name, core$()).as(CustomDimension.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
			return newElement;
		}

		public CustomIndicator customIndicator(String label) {
			CustomIndicator newElement = (CustomIndicator) core$().graph().concept(CustomIndicator.class).createNode(this.name, core$()).as(CustomIndicator.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			return newElement;
		}

		public CustomFilter customFilter() {
			CustomFilter newElement = (CustomFilter) core$().graph().concept(CustomFilter.class).createNode(this.name, core$()).as(CustomFilter.class);
			return newElement;
		}
	}

	/**
	 * Returns a fresh deleter for this cube's children; it keeps no state of its own.
	 */
	public Clear clear() {
		return new Clear();
	}

	/**
	 * Deletes children that pass a filter. Each method copies the read-only view into a new
	 * ArrayList before streaming, so the stream is not reading the live list while delete$ runs on
	 * its elements. A filter that matches nothing deletes nothing.
	 */
	public class Clear {
		public void dimension(Predicate<Dimension> filter) {
			new ArrayList<>(Cube.this.dimensionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void indicator(Predicate<Indicator> filter) {
			new ArrayList<>(Cube.this.indicatorList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customDimension(Predicate<CustomDimension> filter) {
			new ArrayList<>(Cube.this.customDimensionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customIndicator(Predicate<CustomIndicator> filter) {
			new ArrayList<>(Cube.this.customIndicatorList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customFilter(Predicate<CustomFilter> filter) {
			new ArrayList<>(Cube.this.customFilterList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Child with no values of its own; its presence is what Cube.addNode$ records in the index
	 * field.
	 */
	public static class Index extends Layer implements Terminal {
		public Index(Node node) {
			super(node);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Holds the data columns of the cube in three lists filled by addNode$. Because the checks
	 * there are independent, a child carrying both the Column tag and the Attribute or Measure tag
	 * is filed in two lists at once.
	 */
	public static class Fact extends Layer implements Terminal {
		protected List<Column> columnList = new ArrayList<>();
		protected List<Attribute> attributeList = new ArrayList<>();
		protected List<Measure> measureList = new ArrayList<>();
		protected Cached _cached;

		public Fact(Node node) {
			super(node);
		}

		public List<Column> columnList() {
			return Collections.unmodifiableList(this.columnList);
		}

		public Column column(int index) {
			return this.columnList.get(index);
		}

		public List<Column> columnList(Predicate<Column> predicate) {
			return columnList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Column column(Predicate<Column> predicate) {
			return columnList().stream().filter(predicate).findFirst().orElse(null);
		}

		public List<Attribute> attributeList() {
			return Collections.unmodifiableList(this.attributeList);
		}

		public Attribute attribute(int index) {
			return this.attributeList.get(index);
		}

		public List<Attribute> attributeList(Predicate<Attribute> predicate) {
			return attributeList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Attribute attribute(Predicate<Attribute> predicate) {
			return attributeList().stream().filter(predicate).findFirst().orElse(null);
		}

		public List<Measure> measureList() {
			return Collections.unmodifiableList(this.measureList);
		}

		public Measure measure(int index) {
			return this.measureList.get(index);
		}

		public List<Measure> measureList(Predicate<Measure> predicate) {
			return measureList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Measure measure(Predicate<Measure> predicate) {
			return measureList().stream().filter(predicate).findFirst().orElse(null);
		}

		/**
		 * Returns the existing Cached aspect, or adds one when a$ returns null, so repeated calls
		 * reuse the aspect already present.
		 */
		public Cached asCached() {
			Layer as = a$(Cached.class);
			return as != null ? (Cached) as : (Cached) core$().addAspect(Cached.class);
		}

		public boolean isCached() {
			return core$().is(Cached.class);
		}

		public void removeCached() {
			core$().removeAspect(Cached.class);
		}

		/**
		 * Same ordering and duplicate rules as Cube.componentList$: columns, then attributes, then
		 * measures, so a node already listed as a column is not repeated when it appears again in
		 * attributeList or measureList.
		 */
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(this.columnList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(this.attributeList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(this.measureList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}

		/**
		 * Independent checks, as in Cube.addNode$; a repeated add of the same node appends a
		 * second list entry.
		 */
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Cube$Fact$Column")) this.columnList.add(node.as(Column.class));
			if (node.is("Cube$Fact$Attribute")) this.attributeList.add(node.as(Attribute.class));
			if (node.is("Cube$Fact$Measure")) this.measureList.add(node.as(Measure.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Cube$Fact$Column")) this.columnList.remove(node.as(Column.class));
			if (node.is("Cube$Fact$Attribute")) this.attributeList.remove(node.as(Attribute.class));
			if (node.is("Cube$Fact$Measure")) this.measureList.remove(node.as(Measure.class));
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Only attribute and measure can be made here, since Column is abstract and columns come
		 * into being as one of those two. Each new node is parented to this fact's node and gets
		 * the name passed to create.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Attribute attribute() {
				Attribute newElement = (Attribute) core$().graph().concept(Attribute.class).createNode(this.name, core$()).as(Attribute.class);
				return newElement;
			}

			public Measure measure() {
				Measure newElement = (Measure) core$().graph().concept(Measure.class).createNode(this.name, core$()).as(Measure.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Same copy-then-delete approach as Cube.Clear, for attributes and measures only.
		 */
		public class Clear {
			public void attribute(Predicate<Attribute> filter) {
				new ArrayList<>(Fact.this.attributeList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void measure(Predicate<Measure> filter) {
				new ArrayList<>(Fact.this.measureList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Abstract base for both kinds of fact column. Its variables come from SizedData; the map
		 * copies the parent's entries and adds none.
		 */
		public static abstract class Column extends SizedData implements Terminal {
			public Column(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public static class Attribute extends Column implements Terminal {
			public Attribute(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public static class Measure extends Column implements Terminal {
			public Measure(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Aspect of a Fact that adds a timetag and exposes the fact's column lists. Each list
		 * accessor reads through _fact, which only sync$ assigns, so until sync$ has passed the
		 * Fact any of them throws NullPointerException.
		 */
		public static class Cached extends Layer implements Terminal {
			public static enum Timetag {
				Last, First;
			}

			/**
			 * Null until loaded or set; variables$ then reports it as [null].
			 */
			protected Timetag timetag;
			protected Fact _fact;

			public Cached(Node node) {
				super(node);
			}

			public Timetag timetag() {
				return this.timetag;
			}

			public Cached timetag(Timetag value) {
				this.timetag = value;
				return this;
			}

			/**
			 * Returns the fact's own read-only view, so changes made on the Fact show here.
			 */
			public List<Column> columnList() {
				return _fact.columnList();
			}

			/**
			 * Named like a list getter but returns one column by position from the fact's list; an
			 * index out of range throws.
			 */
			public Column columnList(int index) {
				return (Column) _fact.columnList().get(index);
			}

			public List<Attribute> attributeList() {
				return _fact.attributeList();
			}

			public Attribute attributeList(int index) {
				return (Attribute) _fact.attributeList().get(index);
			}

			public List<Measure> measureList() {
				return _fact.measureList();
			}

			public Measure measureList(int index) {
				return (Measure) _fact.measureList().get(index);
			}

			public Fact asFact() {
				return (Fact) a$(Fact.class);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("timetag", new ArrayList<>(Collections.singletonList(timetag)));
				return map;
			}

			/**
			 * Name matched ignoring case; WordLoader maps the raw value to a Timetag constant and
			 * only the first result is kept.
			 */
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("timetag"))
					this.timetag = (Timetag) WordLoader.load(values, Timetag.class, this).get(0);
			}

			/**
			 * Expects a Timetag instance as the first element; anything else throws
			 * ClassCastException, and an empty list throws on get(0).
			 */
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("timetag"))
					this.timetag = (Timetag) values.get(0);
			}

			/**
			 * Runs the parent's sync$ first, then keeps the layer that is a Fact as the delegate
			 * for every list accessor. Layers of other types are ignored, and a later Fact
			 * replaces an earlier one.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Fact) _fact = (Fact) layer;
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Creates nodes under this Cached layer's own core$() node, not through _fact, so it
			 * works even before sync$; one Create uses the same name for each element it makes.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Attribute attribute() {
					Attribute newElement = (Attribute) core$().graph().concept(Attribute.class).createNode(this.name, core$()).as(Attribute.class);
					return newElement;
				}

				public Measure measure() {
					Measure newElement = (Measure) core$().graph().concept(Measure.class).createNode(this.name, core$()).as(Measure.class);
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * Reads through attributeList() and measureList(), so it needs _fact from sync$; the
			 * copy keeps the stream off the live list while delete$ runs.
			 */
			public class Clear {
				public void attribute(Predicate<Attribute> filter) {
					new ArrayList<>(Cached.this.attributeList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void measure(Predicate<Measure> filter) {
					new ArrayList<>(Cached.this.measureList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Analysis axis given by a label, an Axis and the fact column it reads. attribute is typed as
	 * Fact.Column, so it accepts either an Attribute or a Measure.
	 */
	public static class Dimension extends Layer implements Terminal {
		protected String label;
		protected Axis axis;
		protected Fact.Column attribute;

		public Dimension(Node node) {
			super(node);
		}

		public String label() {
			return this.label;
		}

		public Axis axis() {
			return this.axis;
		}

		public Fact.Column attribute() {
			return this.attribute;
		}

		public Dimension label(String value) {
			this.label = value;
			return this;
		}

		public Dimension axis(Axis value) {
			this.axis = value;
			return this;
		}

		public Dimension attribute(Fact.Column value) {
			this.attribute = value;
			return this;
		}

		/**
		 * label is always reported, as [null] when unset, while axis and attribute give an empty
		 * list when null.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("axis", this.axis != null ? new ArrayList<>(Collections.singletonList(axis)) : Collections.emptyList());
			map.put("attribute", this.attribute != null ? new ArrayList<>(Collections.singletonList(attribute)) : Collections.emptyList());
			return map;
		}

		/**
		 * StringLoader yields the label, NodeLoader resolves axis and attribute to typed layers;
		 * each keeps only the first value, and an empty result throws on get(0).
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("axis"))
				this.axis = (Axis) NodeLoader.load(values, Axis.class, this).get(0);
			else if (name.equalsIgnoreCase("attribute"))
				this.attribute = (Fact.Column) NodeLoader.load(values, Fact.Column.class, this).get(0);
		}

		/**
		 * Reference fields are loaded again by node id through this element's graph and viewed as
		 * the expected type, so the stored layer is the one this graph holds for that id. A null
		 * first element clears the field; a non-String label throws ClassCastException.
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) values.get(0);
			else if (name.equalsIgnoreCase("axis"))
				this.axis = values.get(0) != null ? (Axis) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Axis.class) : null;
			else if (name.equalsIgnoreCase("attribute"))
				this.attribute = values.get(0) != null ? (Fact.Column) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Fact.Column.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Measured value drawn from a fact column, with label, unit and decimal count. Its Sum and
	 * Average aspects store nothing themselves and read and write these same fields through their
	 * _indicator reference, so a change made through either aspect is seen on the indicator.
	 */
	public static class Indicator extends Layer implements Terminal {
		protected String label;
		protected String unit;
		protected Fact.Column source;
		/**
		 * Primitive int, so it is 0 until loaded or set and can never be null; variables$ boxes
		 * it.
		 */
		protected int countDecimals;
		protected Average _average;
		protected Sum _sum;

		public Indicator(Node node) {
			super(node);
		}

		public String label() {
			return this.label;
		}

		public String unit() {
			return this.unit;
		}

		public Fact.Column source() {
			return this.source;
		}

		public int countDecimals() {
			return this.countDecimals;
		}

		public Indicator label(String value) {
			this.label = value;
			return this;
		}

		public Indicator unit(String value) {
			this.unit = value;
			return this;
		}

		public Indicator source(Fact.Column value) {
			this.source = value;
			return this;
		}

		public Indicator countDecimals(int value) {
			this.countDecimals = value;
			return this;
		}

		/**
		 * Adds the Sum aspect when a$ returns null and returns the existing one on later calls.
		 */
		public Sum asSum() {
			Layer as = a$(Sum.class);
			return as != null ? (Sum) as : (Sum) core$().addAspect(Sum.class);
		}

		public boolean isSum() {
			return core$().is(Sum.class);
		}

		public void removeSum() {
			core$().removeAspect(Sum.class);
		}

		public Average asAverage() {
			Layer as = a$(Average.class);
			return as != null ? (Average) as : (Average) core$().addAspect(Average.class);
		}

		public boolean isAverage() {
			return core$().is(Average.class);
		}

		public void removeAverage() {
			core$().removeAspect(Average.class);
		}

		/**
		 * label and unit are always reported, as [null] when unset; source gives an empty list
		 * when null; countDecimals is always one element, for example [2] after countDecimals(2),
		 * or [0] if never set.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("unit", new ArrayList<>(Collections.singletonList(unit)));
			map.put("source", this.source != null ? new ArrayList<>(Collections.singletonList(source)) : Collections.emptyList());
			map.put("countDecimals", new ArrayList<>(Collections.singletonList(this.countDecimals)));
			return map;
		}

		/**
		 * IntegerLoader's first result is cast to Integer and unboxed into the int field, so a
		 * null first value throws NullPointerException.
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("unit"))
				this.unit = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("source"))
				this.source = (Fact.Column) NodeLoader.load(values, Fact.Column.class, this).get(0);
			else if (name.equalsIgnoreCase("countDecimals"))
				this.countDecimals = (Integer) IntegerLoader.load(values, this).get(0);
		}

		/**
		 * countDecimals must arrive as an Integer: a Long throws ClassCastException at the cast
		 * and null throws NullPointerException on unboxing. source is resolved by node id like
		 * Dimension.attribute.
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) values.get(0);
			else if (name.equalsIgnoreCase("unit"))
				this.unit = (String) values.get(0);
			else if (name.equalsIgnoreCase("source"))
				this.source = values.get(0) != null ? (Fact.Column) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Fact.Column.class) : null;
			else if (name.equalsIgnoreCase("countDecimals"))
				this.countDecimals = (Integer) values.get(0);
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Holds only a name; it offers no factory methods for children of an indicator.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

		/**
		 * Aspect with no state of its own. Each getter and setter forwards to the host Indicator
		 * that sync$ stores, and setters return this aspect for chaining; before sync$ has run,
		 * each throws NullPointerException.
		 */
		public static class Average extends Layer implements Terminal {
			protected Indicator _indicator;

			public Average(Node node) {
				super(node);
			}

			public String label() {
				return _indicator.label();
			}

			public String unit() {
				return _indicator.unit();
			}

			public Fact.Column source() {
				return _indicator.source();
			}

			public int countDecimals() {
				return _indicator.countDecimals();
			}

			public Average label(String value) {
				_indicator.label(value);
				return this;
			}

			public Average unit(String value) {
				_indicator.unit(value);
				return this;
			}

			public Average source(Fact.Column value) {
				_indicator.source(value);
				return this;
			}

			public Average countDecimals(int value) {
				_indicator.countDecimals(value);
				return this;
			}

			public Indicator asIndicator() {
				return (Indicator) a$(Indicator.class);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the synced layer that is an Indicator as the host; other layers are ignored
			 * and a later Indicator replaces an earlier one.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Indicator) _indicator = (Indicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same forwarding design as Average: it stores nothing, so switching an indicator between
		 * Sum and Average changes only which aspect the node carries, not label, unit, source or
		 * countDecimals.
		 */
		public static class Sum extends Layer implements Terminal {
			protected Indicator _indicator;

			public Sum(Node node) {
				super(node);
			}

			public String label() {
				return _indicator.label();
			}

			public String unit() {
				return _indicator.unit();
			}

			public Fact.Column source() {
				return _indicator.source();
			}

			public int countDecimals() {
				return _indicator.countDecimals();
			}

			public Sum label(String value) {
				_indicator.label(value);
				return this;
			}

			public Sum unit(String value) {
				_indicator.unit(value);
				return this;
			}

			public Sum source(Fact.Column value) {
				_indicator.source(value);
				return this;
			}

			public Sum countDecimals(int value) {
				_indicator.countDecimals(value);
				return this;
			}

			public Indicator asIndicator() {
				return (Indicator) a$(Indicator.class);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Same host selection as Average.sync$.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Indicator) _indicator = (Indicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Like Dimension but without a fact column: only a label and an Axis.
	 */
	public static class CustomDimension extends Layer implements Terminal {
		protected String label;
		protected Axis axis;

		public CustomDimension(Node node) {
			super(node);
		}

		public String label() {
			return this.label;
		}

		public Axis axis() {
			return this.axis;
		}

		public CustomDimension label(String value) {
			this.label = value;
			return this;
		}

		public CustomDimension axis(Axis value) {
			this.axis = value;
			return this;
		}

		/**
		 * label is reported as [null] when unset; a null axis gives an empty list.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("axis", this.axis != null ? new ArrayList<>(Collections.singletonList(axis)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("axis"))
				this.axis = (Axis) NodeLoader.load(values, Axis.class, this).get(0);
		}

		/**
		 * axis goes through the same id lookup as Dimension.axis; a null first element clears it,
		 * and an empty list throws on get(0).
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) values.get(0);
			else if (name.equalsIgnoreCase("axis"))
				this.axis = values.get(0) != null ? (Axis) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Axis.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Like Indicator but without a source column. Its Sum and Average aspects forward to it
	 * through _customIndicator, so their values are this indicator's values.
	 */
	public static class CustomIndicator extends Layer implements Terminal {
		protected String label;
		protected String unit;
		protected int countDecimals;
		protected Average _average;
		protected Sum _sum;

		public CustomIndicator(Node node) {
			super(node);
		}

		public String label() {
			return this.label;
		}

		public String unit() {
			return this.unit;
		}

		public int countDecimals() {
			return this.countDecimals;
		}

		public CustomIndicator label(String value) {
			this.label = value;
			return this;
		}

		public CustomIndicator unit(String value) {
			this.unit = value;
			return this;
		}

		public CustomIndicator countDecimals(int value) {
			this.countDecimals = value;
			return this;
		}

		/**
		 * Adds the Average aspect when a$ returns null and reuses it afterwards.
		 */
		public Average asAverage() {
			Layer as = a$(Average.class);
			return as != null ? (Average) as : (Average) core$().addAspect(Average.class);
		}

		public boolean isAverage() {
			return core$().is(Average.class);
		}

		public void removeAverage() {
			core$().removeAspect(Average.class);
		}

		public Sum asSum() {
			Layer as = a$(Sum.class);
			return as != null ? (Sum) as : (Sum) core$().addAspect(Sum.class);
		}

		public boolean isSum() {
			return core$().is(Sum.class);
		}

		public void removeSum() {
			core$().removeAspect(Sum.class);
		}

		/**
		 * countDecimals is always present, as [0] when never set; label and unit appear as [null]
		 * when unset.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("unit", new ArrayList<>(Collections.singletonList(unit)));
			map.put("countDecimals", new ArrayList<>(Collections.singletonList(this.countDecimals)));
			return map;
		}

		/**
		 * Same loaders and first-value rule as Indicator.load$, minus source; a null countDecimals
		 * value throws on unboxing.
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("unit"))
				this.unit = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("countDecimals"))
				this.countDecimals = (Integer) IntegerLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label"))
				this.label = (String) values.get(0);
			else if (name.equalsIgnoreCase("unit"))
				this.unit = (String) values.get(0);
			else if (name.equalsIgnoreCase("countDecimals"))
				this.countDecimals = (Integer) values.get(0);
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
		}

		/**
		 * Forwarding aspect over CustomIndicator; it needs sync$ to have supplied the host before
		 * any accessor is called.
		 */
		public static class Average extends Layer implements Terminal {
			protected CustomIndicator _customIndicator;

			public Average(Node node) {
				super(node);
			}

			public String label() {
				return _customIndicator.label();
			}

			public String unit() {
				return _customIndicator.unit();
			}

			public int countDecimals() {
				return _customIndicator.countDecimals();
			}

			public Average label(String value) {
				_customIndicator.label(value);
				return this;
			}

			public Average unit(String value) {
				_customIndicator.unit(value);
				return this;
			}

			public Average countDecimals(int value) {
				_customIndicator.countDecimals(value);
				return this;
			}

			public CustomIndicator asCustomIndicator() {
				return (CustomIndicator) a$(CustomIndicator.class);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the synced layer that is a CustomIndicator as the host; other layers are
			 * ignored.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof CustomIndicator) _customIndicator = (CustomIndicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same forwarding design as the Average above, holding no values of its own.
		 */
		public static class Sum extends Layer implements Terminal {
			protected CustomIndicator _customIndicator;

			public Sum(Node node) {
				super(node);
			}

			public String label() {
				return _customIndicator.label();
			}

			public String unit() {
				return _customIndicator.unit();
			}

			public int countDecimals() {
				return _customIndicator.countDecimals();
			}

			public Sum label(String value) {
				_customIndicator.label(value);
				return this;
			}

			public Sum unit(String value) {
				_customIndicator.unit(value);
				return this;
			}

			public Sum countDecimals(int value) {
				_customIndicator.countDecimals(value);
				return this;
			}

			public CustomIndicator asCustomIndicator() {
				return (CustomIndicator) a$(CustomIndicator.class);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof CustomIndicator) _customIndicator = (CustomIndicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Child with no values of its own; its node being present under the cube is all this layer
	 * records.
	 */
	public static class CustomFilter extends Layer implements Terminal {
		public CustomFilter(Node node) {
			super(node);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect that ties a cube to two others, main and join, while forwarding the host cube's own
	 * data through _cube. main and join are stored here; scale, splitted, index, fact and the
	 * child lists belong to the host, and setters such as scale(value) write to it.
	 */
	public static class Virtual extends Layer implements Terminal {
		protected Cube main;
		protected Cube join;
		/**
		 * Host cube, assigned only by sync$; until then each forwarding accessor throws
		 * NullPointerException.
		 */
		protected Cube _cube;

		public Virtual(Node node) {
			super(node);
		}

		public Cube main() {
			return this.main;
		}

		public Cube join() {
			return this.join;
		}

		public Scale scale() {
			return _cube.scale();
		}

		public Split splitted() {
			return _cube.splitted();
		}

		public Virtual main(Cube value) {
			this.main = value;
			return this;
		}

		public Virtual join(Cube value) {
			this.join = value;
			return this;
		}

		/**
		 * Writes the host cube's scale and returns this aspect, not the cube, for chaining.
		 */
		public Virtual scale(Scale value) {
			_cube.scale(value);
			return this;
		}

		public Virtual splitted(Split value) {
			_cube.splitted(value);
			return this;
		}

		public Index index() {
			return _cube.index();
		}

		public Fact fact() {
			return _cube.fact();
		}

		public List<Dimension> dimensionList() {
			return _cube.dimensionList();
		}

		/**
		 * Returns one dimension by position from the host's list; an index outside 0 to size minus
		 * one throws IndexOutOfBoundsException.
		 */
		public Dimension dimensionList(int index) {
			return (Dimension) _cube.dimensionList().get(index);
		}

		public List<Indicator> indicatorList() {
			return _cube.indicatorList();
		}

		public Indicator indicatorList(int index) {
			return (Indicator) _cube.indicatorList().get(index);
		}

		public List<CustomDimension> customDimensionList() {
			return _cube.customDimensionList();
		}

		public CustomDimension customDimensionList(int index) {
			return (CustomDimension) _cube.customDimensionList().get(index);
		}

		public List<CustomIndicator> customIndicatorList() {
			return _cube.customIndicatorList();
		}

		public CustomIndicator customIndicatorList(int index) {
			return (CustomIndicator) _cube.customIndicatorList().get(index);
		}

		public List<CustomFilter> customFilterList() {
			return _cube.customFilterList();
		}

		public CustomFilter customFilterList(int index) {
			return (CustomFilter) _cube.customFilterList().get(index);
		}

		public Cube asCube() {
			return (Cube) a$(Cube.class);
		}

		/**
		 * Reports only main and join; the host's fields are reported by the cube itself. A null
		 * reference gives an empty list.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("main", this.main != null ? new ArrayList<>(Collections.singletonList(main)) : Collections.emptyList());
			map.put("join", this.join != null ? new ArrayList<>(Collections.singletonList(join)) : Collections.emptyList());
			return map;
		}

		/**
		 * NodeLoader resolves each raw value to a Cube; only the first is kept, and an empty
		 * result throws on get(0).
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("main"))
				this.main = (Cube) NodeLoader.load(values, Cube.class, this).get(0);
			else if (name.equalsIgnoreCase("join"))
				this.join = (Cube) NodeLoader.load(values, Cube.class, this).get(0);
		}

		/**
		 * Loads each given cube again by node id from this graph, the path asVirtual(main, join)
		 * takes through its one-element lists; a null first element clears the field.
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("main"))
				this.main = values.get(0) != null ? (Cube) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Cube.class) : null;
			else if (name.equalsIgnoreCase("join"))
				this.join = values.get(0) != null ? (Cube) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Cube.class) : null;
		}

		/**
		 * Keeps the synced layer that is a Cube as the host for every forwarding accessor.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Cube) _cube = (Cube) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Same factories as Cube.Create, but the new nodes are parented to this aspect's own node
		 * rather than reached through _cube.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Index index() {
				Index newElement = (Index) core$().graph().concept(Index.class).createNode(this.name, core$()).as(Index.class);
				return newElement;
			}

			public Fact fact() {
				Fact newElement = (Fact) core$().graph().concept(Fact.class).createNode(this.name, core$()).as(Fact.class);
				return newElement;
			}

			/**
			 * Sets label, axis and attribute as one-element lists, as Cube.Create.dimension does.
			 */
			public Dimension dimension(String label, Axis axis, Fact.Column attribute) {
				Dimension newElement = (Dimension) core$().graph().concept(Dimension.class).createNode(this.name, core$()).as(Dimension.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
				newElement.core$().set(newElement, "attribute", Collections.singletonList(attribute));
				return newElement;
			}

			public Indicator indicator(String label, Fact.Column source) {
				Indicator newElement = (Indicator) core$().graph().concept(Indicator.class).createNode(this.name, core$()).as(Indicator.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "source", Collections.singletonList(source));
				return newElement;
			}

			public CustomDimension customDimension(String label, Axis axis) {
				CustomDimension newElement = (CustomDimension) core$().graph().concept(CustomDimension.class).createNode(this.name, core$()).as(CustomDimension.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
				return newElement;
			}

			public CustomIndicator customIndicator(String label) {
				CustomIndicator newElement = (CustomIndicator) core$().graph().concept(CustomIndicator.class).createNode(this.name, core$()).as(CustomIndicator.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public CustomFilter customFilter() {
				CustomFilter newElement = (CustomFilter) core$().graph().concept(CustomFilter.class).createNode(this.name, core$()).as(CustomFilter.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Reads the host's lists through _cube, so it needs sync$ first; it copies each list and
		 * deletes the matches, as Cube.Clear does on the cube itself.
		 */
		public class Clear {
			public void dimension(Predicate<Dimension> filter) {
				new ArrayList<>(Virtual.this.dimensionList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void indicator(Predicate<Indicator> filter) {
				new ArrayList<>(Virtual.this.indicatorList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customDimension(Predicate<CustomDimension> filter) {
				new ArrayList<>(Virtual.this.customDimensionList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customIndicator(Predicate<CustomIndicator> filter) {
				new ArrayList<>(Virtual.this.customIndicatorList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customFilter(Predicate<CustomFilter> filter) {
				new ArrayList<>(Virtual.this.customFilterList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views this node's graph as KonosGraph; each layer in this file has this accessor, so the
	 * model graph can be reached from any element.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
