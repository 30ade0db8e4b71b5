/*
 * Models a cube and its parts as layers over framework nodes. A Cube keeps a scale, an optional
 * split reference, at most one index and one fact child, and ordered lists of dimension,
 * indicator, custom dimension, custom indicator and custom filter children. The overridden hooks
 * keep these fields in step with the node: addNode$ and removeNode$ track child nodes by type
 * name, load$ parses stored values, set$ takes values that are already typed, and variables$ and
 * componentList$ report the state back. Each Create class makes child nodes through the graph's
 * concept for that type, and each Clear class deletes the children that match a predicate. Aspect
 * layers (Virtual, Cached, Average, Sum) reach their base layer through a back-reference that
 * sync$ fills, and read or write its state through it.
 */
package io.mitenix.konos.model.graph;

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
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A cube layer. Only scale and splitted are its own variables; every other field mirrors a child
 * node and changes only through addNode$ and removeNode$.
 */
public class Cube extends Layer implements Terminal {
	protected Scale scale;
	/**
	 * Optional reference to a Split layer. When it is null, variables$ reports an empty list
	 * rather than a list holding null.
	 */
	protected Split splitted;
	/**
	 * Single-child slots. A later Cube$Index or Cube$Fact node overwrites the earlier reference,
	 * and removing any node of that type clears the slot.
	 */
	protected Index index;
	protected Fact fact;

	public enum Scale {
		Yearly, Monthly, Daily, Hourly
	}

	/**
	 * Child lists kept in the order their nodes reached addNode$. Accessors expose only
	 * unmodifiable views or filtered copies, so callers cannot change them directly.
	 */
	protected java.util.List<Dimension> dimensionList = new ArrayList<>();
	protected java.util.List<Indicator> indicatorList = new ArrayList<>();
	protected java.util.List<CustomDimension> customDimensionList = new ArrayList<>();
	protected java.util.List<CustomIndicator> customIndicatorList = new ArrayList<>();
	protected java.util.List<CustomFilter> customFilterList = new ArrayList<>();
	protected Virtual _virtual;

	public Cube(Node node) {
		super(node);
	}

	public Scale scale() {
		return scale;
	}

	public Split splitted() {
		return splitted;
	}

	/**
	 * Assigns the field directly without going through set$, so no Split resolution by id happens
	 * here, unlike set$.
	 */
	public Cube scale(Scale value) {
		this.scale = value;
		return this;
	}

	public Cube splitted(Split value) {
		this.splitted = value;
		return this;
	}

	public Index index() {
		return index;
	}

	public Fact fact() {
		return fact;
	}

	/**
	 * Returns a read-only view of the live list, not a copy, so later addNode$ or removeNode$
	 * calls show through it.
	 */
	public java.util.List<Dimension> dimensionList() {
		return Collections.unmodifiableList(dimensionList);
	}

	/**
	 * Positional access into the live list; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Dimension dimension(int index) {
		return dimensionList.get(index);
	}

	/**
	 * Builds a new list of the matches in list order; with no match the result is empty, not null.
	 */
	public java.util.List<Dimension> dimensionList(Predicate<Dimension> predicate) {
		return dimensionList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Returns the first match in list order, or null when none matches. For example, with
	 * dimensions labelled "a" and "b" and a predicate on label "b", the second one is returned.
	 */
	public Dimension dimension(Predicate<Dimension> predicate) {
		return dimensionList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Read-only view of the live indicator list, in the order the nodes were added.
	 */
	public java.util.List<Indicator> indicatorList() {
		return Collections.unmodifiableList(indicatorList);
	}

	public Indicator indicator(int index) {
		return indicatorList.get(index);
	}

	public java.util.List<Indicator> indicatorList(Predicate<Indicator> predicate) {
		return indicatorList().stream().filter(predicate).collect(Collectors.toList());
	}

	public Indicator indicator(Predicate<Indicator> predicate) {
		return indicatorList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Read-only view of the live custom dimension list.
	 */
	public java.util.List<CustomDimension> customDimensionList() {
		return Collections.unmodifiableList(customDimensionList);
	}

	public CustomDimension customDimension(int index) {
		return customDimensionList.get(index);
	}

	public java.util.List<CustomDimension> customDimensionList(Predicate<CustomDimension> predicate) {
		return customDimensionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomDimension customDimension(Predicate<CustomDimension> predicate) {
		return customDimensionList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Read-only view of the live custom indicator list.
	 */
	public java.util.List<CustomIndicator> customIndicatorList() {
		return Collections.unmodifiableList(customIndicatorList);
	}

	public CustomIndicator customIndicator(int index) {
		return customIndicatorList.get(index);
	}

	public java.util.List<CustomIndicator> customIndicatorList(Predicate<CustomIndicator> predicate) {
		return customIndicatorList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomIndicator customIndicator(Predicate<CustomIndicator> predicate) {
		return customIndicatorList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Read-only view of the live custom filter list.
	 */
	public java.util.List<CustomFilter> customFilterList() {
		return Collections.unmodifiableList(customFilterList);
	}

	public CustomFilter customFilter(int index) {
		return customFilterList.get(index);
	}

	public java.util.List<CustomFilter> customFilterList(Predicate<CustomFilter> predicate) {
		return customFilterList().stream().filter(predicate).collect(Collectors.toList());
	}

	public CustomFilter customFilter(Predicate<CustomFilter> predicate) {
		return customFilterList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Unlike Fact.asCached, this form never adds the aspect. When a$ finds no Virtual layer it
	 * returns null, as the null checks elsewhere in this file allow, and the cast passes that null
	 * through.
	 */
	public Virtual asVirtual() {
		return (Virtual) a$(Virtual.class);
	}

	/**
	 * Adds a new Virtual aspect and then sets main and join through core$().set. That route
	 * reaches Virtual.set$, which resolves each cube by id through the graph. main and join must
	 * therefore be layers with a node, or null.
	 */
	public Virtual asVirtual(Cube main, Cube join) {
		Virtual newElement = (Virtual) core$().addAspect(Virtual.class);
		newElement.core$().set(newElement, "main", Collections.singletonList(main));
		newElement.core$().set(newElement, "join", Collections.singletonList(join));
		return newElement;
	}

	/**
	 * Asks the node whether the Virtual aspect is present. It does not create one.
	 */
	public boolean isVirtual() {
		return core$().is(Virtual.class);
	}

	public void removeVirtual() {
		core$().removeAspect(Virtual.class);
	}

	/**
	 * Starts from the parent's components and then adds the index, the fact and every child list
	 * entry. The LinkedHashSet keeps first-seen order and drops a node that super already
	 * reported, so no node is listed twice.
	 */
	@Override
	protected java.util.List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if (index != null) components.add(index.core$());
		if (fact != null) components.add(fact.core$());
		// Each list is copied before it is walked, so the loop never iterates the live field.
		new ArrayList<>(dimensionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(indicatorList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(customDimensionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(customIndicatorList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(customFilterList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Reports the variables in a fixed insertion order. scale is always a one-element list, even
	 * when it holds null. splitted becomes an empty list when unset. Example: scale Monthly and no
	 * split yield {scale:[Monthly], splitted:[]}.
	 */
	@Override
	protected Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		map.put("scale", new ArrayList<>(Collections.singletonList(scale)));
		map.put("splitted", splitted != null ? new ArrayList<>(Collections.singletonList(splitted)) : Collections.emptyList());
		return map;
	}

	/**
	 * The parent handles the node first, then each type name is tested separately. A node
	 * answering to more than one name would be recorded in each matching slot or list.
	 */
	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// The matched node is viewed through as(...), so the field holds the typed layer rather
		// than the raw node.
		if (node.is("Cube$Index")) this.index = node.as(Index.class);
		if (node.is("Cube$Fact")) this.fact = node.as(Fact.class);
		if (node.is("Cube$Dimension")) this.dimensionList.add(node.as(Dimension.class));
		if (node.is("Cube$Indicator")) this.indicatorList.add(node.as(Indicator.class));
		if (node.is("Cube$CustomDimension")) this.customDimensionList.add(node.as(CustomDimension.class));
		if (node.is("Cube$CustomIndicator")) this.customIndicatorList.add(node.as(CustomIndicator.class));
		if (node.is("Cube$CustomFilter")) this.customFilterList.add(node.as(CustomFilter.class));
	}

	/**
	 * Mirror of addNode$. index and fact are set to null whenever a node of that type is removed,
	 * whether or not it is the one currently held. List entries are dropped through List.remove,
	 * which removes the first equal element.
	 */
	@Override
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
	 * The parent loads first, and names are matched without regard to case. Only the first loaded
	 * value is kept, so a stored list of several words sets scale from the first word alone.
	 */
	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("scale")) {
			// WordLoader turns the stored word into a Scale constant using this layer as context.
			this.scale = WordLoader.load(values, Scale.class, this).get(0);
		} else if (name.equalsIgnoreCase("splitted")) {
			// NodeLoader resolves the stored reference into a Split layer.
			this.splitted = NodeLoader.load(values, Split.class, this).get(0);
		}
	}

	/**
	 * Receives values that are already typed, as passed by core$().set in the Create methods, and
	 * takes element 0 of the list.
	 */
	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("scale")) {
			this.scale = (Scale) values.get(0);
		} else if (name.equalsIgnoreCase("splitted")) {
			// A non-null value is reloaded from the graph by its node id and viewed as Split, so
			// the field holds the graph's layer for that id rather than the instance passed in. A
			// null value clears the field.
			this.splitted = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Split.class) : null;
		}
	}

	/**
	 * Both forms return a factory bound to this cube. The no-argument form passes a null name to
	 * createNode.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Factory for child nodes of this cube. Each method asks the graph for the concept of the
	 * wanted type and creates a node with the stored name, passing this cube's node as owner. It
	 * then sets the required values one by one through core$().set, so each value runs through
	 * that child's set$.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Index index() {
			// Index and fact take no initial values, so the new node is returned as created.
			Index newElement = core$().graph().concept(Index.class).createNode(name, core$()).as(Index.class);
			return newElement;
		}

		public Fact fact() {
			Fact newElement = core$().graph().concept(Fact.class).createNode(name, core$()).as(Fact.class);
			return newElement;
		}

		/**
		 * Sets label, axis and attribute in that order, each as a one-element list, which is the
		 * shape Dimension.set$ reads with get(0).
		 */
		public Dimension dimension(String label, Axis axis, Fact.Column attribute) {
			Dimension newElement = core$().graph().concept(Dimension.class).createNode(name, core$()).as(Dimension.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
			newElement.core$().set(newElement, "attribute", Collections.singletonList(attribute));
			return newElement;
		}

		/**
		 * Sets label and source. unit and countDecimals keep whatever the new node starts with.
		 */
		public Indicator indicator(String label, Fact.Column source) {
			Indicator newElement = core$().graph().concept(Indicator.class).createNode(name, core$()).as(Indicator.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "source", Collections.singletonList(source));
			return newElement;
		}

		/**
		 * Sets label and axis only; a custom dimension has no attribute column.
		 */
		public CustomDimension customDimension(String label, Axis axis) {
			CustomDimension newElement = core$().graph().concept(CustomDimension.class).createNode(name, core$()).as(CustomDimension.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
			return newElement;
		}

		/**
		 * Only the label is set at creation. unit and countDecimals are left to the caller.
		 */
		public CustomIndicator customIndicator(String label) {
			CustomIndicator newElement = core$().graph().concept(CustomIndicator.class).createNode(name, core$()).as(CustomIndicator.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			return newElement;
		}

		public CustomFilter customFilter() {
			CustomFilter newElement = core$().graph().concept(CustomFilter.class).createNode(name, core$()).as(CustomFilter.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * Deletes the children that match a predicate. Each method walks a copy of the current list,
	 * so deleting a child cannot disturb the iteration even if deletion removes it from the live
	 * list. A predicate that always returns true deletes every child of that kind.
	 */
	public class Clear {

		public void dimension(Predicate<Dimension> filter) {
			new ArrayList<>(dimensionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void indicator(Predicate<Indicator> filter) {
			new ArrayList<>(indicatorList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customDimension(Predicate<CustomDimension> filter) {
			new ArrayList<>(customDimensionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customIndicator(Predicate<CustomIndicator> filter) {
			new ArrayList<>(customIndicatorList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void customFilter(Predicate<CustomFilter> filter) {
			new ArrayList<>(customFilterList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Index layer with no variables of its own; variables$ reports an empty map.
	 */
	public static class Index extends Layer implements Terminal {
		public Index(Node node) {
			super(node);
		}

		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Gives the owning graph viewed as KonosGraph.
		 */
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Fact layer holding three child lists, columns, attributes and measures, tracked by type name
	 * in the same way as the cube's lists. It can also carry a Cached aspect.
	 */
	public static class Fact extends Layer implements Terminal {
		protected java.util.List<Column> columnList = new ArrayList<>();
		protected java.util.List<Attribute> attributeList = new ArrayList<>();
		protected java.util.List<Measure> measureList = new ArrayList<>();
		protected Cached _cached;

		public Fact(Node node) {
			super(node);
		}

		public java.util.List<Column> columnList() {
			return Collections.unmodifiableList(columnList);
		}

		public Column column(int index) {
			return columnList.get(index);
		}

		public java.util.List<Column> columnList(Predicate<Column> predicate) {
			return columnList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Column column(Predicate<Column> predicate) {
			return columnList().stream().filter(predicate).findFirst().orElse(null);
		}

		public java.util.List<Attribute> attributeList() {
			return Collections.unmodifiableList(attributeList);
		}

		public Attribute attribute(int index) {
			return attributeList.get(index);
		}

		public java.util.List<Attribute> attributeList(Predicate<Attribute> predicate) {
			return attributeList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Attribute attribute(Predicate<Attribute> predicate) {
			return attributeList().stream().filter(predicate).findFirst().orElse(null);
		}

		public java.util.List<Measure> measureList() {
			return Collections.unmodifiableList(measureList);
		}

		public Measure measure(int index) {
			return measureList.get(index);
		}

		public java.util.List<Measure> measureList(Predicate<Measure> predicate) {
			return measureList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Measure measure(Predicate<Measure> predicate) {
			return measureList().stream().filter(predicate).findFirst().orElse(null);
		}

		/**
		 * Returns the existing Cached aspect, or adds one when a$ finds none. Calling it twice
		 * yields the same aspect instead of adding a second.
		 */
		public Cached asCached() {
			Layer as = a$(Cached.class);
			return (Cached) (as != null ? as : core$().addAspect(Cached.class));
		}

		/**
		 * Only checks for the aspect; it never adds one.
		 */
		public boolean isCached() {
			return core$().is(Cached.class);
		}

		public void removeCached() {
			core$().removeAspect(Cached.class);
		}

		/**
		 * Same merge as Cube.componentList$: the parent's components come first, then each column,
		 * attribute and measure node, with duplicates dropped and first-seen order kept.
		 */
		@Override
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(columnList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(attributeList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(measureList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		/**
		 * Records child nodes named Cube$Fact$Column, Cube$Fact$Attribute and Cube$Fact$Measure.
		 * Each test is independent, so one node may land in more than one list.
		 */
		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Cube$Fact$Column")) this.columnList.add(node.as(Column.class));
			if (node.is("Cube$Fact$Attribute")) this.attributeList.add(node.as(Attribute.class));
			if (node.is("Cube$Fact$Measure")) this.measureList.add(node.as(Measure.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Cube$Fact$Column")) this.columnList.remove(node.as(Column.class));
			if (node.is("Cube$Fact$Attribute")) this.attributeList.remove(node.as(Attribute.class));
			if (node.is("Cube$Fact$Measure")) this.measureList.remove(node.as(Measure.class));
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Factory for this fact's children. Only attributes and measures can be created here, with
		 * this fact's node as owner.
		 */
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

			public Attribute attribute() {
				Attribute newElement = core$().graph().concept(Attribute.class).createNode(name, core$()).as(Attribute.class);
				return newElement;
			}

			public Measure measure() {
				Measure newElement = core$().graph().concept(Measure.class).createNode(name, core$()).as(Measure.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Deletes matching attributes or measures by walking a copy of the current list.
		 */
		public class Clear {

			public void attribute(Predicate<Attribute> filter) {
				new ArrayList<>(attributeList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void measure(Predicate<Measure> filter) {
				new ArrayList<>(measureList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Abstract base for fact columns. It builds on SizedData and adds no variables, so
		 * variables$ copies the parent's map unchanged into a new LinkedHashMap.
		 */
		public static abstract class Column extends SizedData implements Terminal {
			public Column(Node node) {
				super(node);
			}

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			@Override
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Attribute column. It adds no state to Column and passes every hook to the parent.
		 */
		public static class Attribute extends Column implements Terminal {
			public Attribute(Node node) {
				super(node);
			}

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			@Override
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Measure column. It adds no state to Column and passes every hook to the parent.
		 */
		public static class Measure extends Column implements Terminal {
			public Measure(Node node) {
				super(node);
			}

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			@Override
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Cached aspect of a fact. Its only own value is timetag. The list accessors read the fact
		 * that sync$ stores in _fact, so they need sync$ to have run with a Fact first; until then
		 * _fact is null and any access throws NullPointerException.
		 */
		public static class Cached extends Layer implements Terminal {
			protected Timetag timetag;
			protected Fact _fact;

			public enum Timetag {
				Last, First
			}

			public Cached(Node node) {
				super(node);
			}

			public Timetag timetag() {
				return timetag;
			}

			/**
			 * Assigns timetag directly without going through set$.
			 */
			public Cached timetag(Timetag value) {
				this.timetag = value;
				return this;
			}

			/**
			 * Returns the fact's read-only column view, not a copy.
			 */
			public java.util.List<Column> columnList() {
				return _fact.columnList();
			}

			/**
			 * Positional read through the fact's view; an index out of range throws
			 * IndexOutOfBoundsException.
			 */
			public Column columnList(int index) {
				return _fact.columnList().get(index);
			}

			public java.util.List<Attribute> attributeList() {
				return _fact.attributeList();
			}

			public Attribute attributeList(int index) {
				return _fact.attributeList().get(index);
			}

			public java.util.List<Measure> measureList() {
				return _fact.measureList();
			}

			public Measure measureList(int index) {
				return _fact.measureList().get(index);
			}

			/**
			 * Returns the Fact layer found through a$, cast to Fact.
			 */
			public Fact asFact() {
				return (Fact) a$(Fact.class);
			}

			/**
			 * timetag is always reported as a one-element list, holding null when unset.
			 */
			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("timetag", new ArrayList<>(Collections.singletonList(timetag)));
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// Matches the name without regard to case and keeps only the first loaded word as
				// the Timetag constant.
				if (name.equalsIgnoreCase("timetag")) {
					this.timetag = WordLoader.load(values, Timetag.class, this).get(0);
				}
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("timetag")) {
					this.timetag = (Timetag) values.get(0);
				}
			}

			/**
			 * The parent syncs first. The back-reference is updated only when the synced layer is
			 * a Fact, and other layer kinds leave it unchanged.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Fact) this._fact = (Fact) layer;
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Factory that creates attributes and measures with the Cached layer's own node as
			 * owner.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Attribute attribute() {
					Attribute newElement = core$().graph().concept(Attribute.class).createNode(name, core$()).as(Attribute.class);
					return newElement;
				}

				public Measure measure() {
					Measure newElement = core$().graph().concept(Measure.class).createNode(name, core$()).as(Measure.class);
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * Deletes matches by walking a copy of the fact's lists, read through the delegating
			 * accessors.
			 */
			public class Clear {

				public void attribute(Predicate<Attribute> filter) {
					new ArrayList<>(attributeList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void measure(Predicate<Measure> filter) {
					new ArrayList<>(measureList()).stream().filter(filter).forEach(Layer::delete$);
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
	 * Dimension of a cube: a label, an axis and the fact column it reads. label is always
	 * reported; axis and attribute are reported as empty lists when null.
	 */
	public static class Dimension extends Layer implements Terminal {
		protected String label;
		protected Axis axis;
		protected Fact.Column attribute;

		public Dimension(Node node) {
			super(node);
		}

		public String label() {
			return label;
		}

		public Axis axis() {
			return axis;
		}

		public Fact.Column attribute() {
			return attribute;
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
		 * Example: label "Region", no axis and no attribute yield {label:["Region"], axis:[],
		 * attribute:[]}.
		 */
		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("axis", axis != null ? new ArrayList<>(Collections.singletonList(axis)) : Collections.emptyList());
			map.put("attribute", attribute != null ? new ArrayList<>(Collections.singletonList(attribute)) : Collections.emptyList());
			return map;
		}

		/**
		 * Matches the name without regard to case. The label comes through StringLoader, and the
		 * axis and attribute references are resolved by NodeLoader into typed layers. Only the
		 * first value is kept.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("axis")) {
				this.axis = NodeLoader.load(values, Axis.class, this).get(0);
			} else if (name.equalsIgnoreCase("attribute")) {
				this.attribute = NodeLoader.load(values, Fact.Column.class, this).get(0);
			}
		}

		/**
		 * label is cast straight from the first value. axis and attribute are reloaded from the
		 * graph by node id, so the stored object is the graph's view of that id; a null value
		 * clears the field.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = (String) values.get(0);
			} else if (name.equalsIgnoreCase("axis")) {
				this.axis = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Axis.class) : null;
			} else if (name.equalsIgnoreCase("attribute")) {
				this.attribute = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Fact.Column.class) : null;
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Indicator of a cube: label, unit, source column and decimal count. Average and Sum are
	 * separate aspects, and each can be added independently through asAverage and asSum.
	 */
	public static class Indicator extends Layer implements Terminal {
		protected String label;
		protected String unit;
		protected Fact.Column source;
		/**
		 * A plain int, so it reads 0 until loaded or set.
		 */
		protected int countDecimals;
		protected Average _average;
		protected Sum _sum;

		public Indicator(Node node) {
			super(node);
		}

		public String label() {
			return label;
		}

		public String unit() {
			return unit;
		}

		public Fact.Column source() {
			return source;
		}

		public int countDecimals() {
			return countDecimals;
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
		 * Returns the existing Average aspect, or adds one when a$ finds none. It does not remove
		 * a Sum that is already present.
		 */
		public Average asAverage() {
			Layer as = a$(Average.class);
			return (Average) (as != null ? as : core$().addAspect(Average.class));
		}

		public boolean isAverage() {
			return core$().is(Average.class);
		}

		public void removeAverage() {
			core$().removeAspect(Average.class);
		}

		/**
		 * Same pattern as asAverage, for the Sum aspect.
		 */
		public Sum asSum() {
			Layer as = a$(Sum.class);
			return (Sum) (as != null ? as : core$().addAspect(Sum.class));
		}

		public boolean isSum() {
			return core$().is(Sum.class);
		}

		public void removeSum() {
			core$().removeAspect(Sum.class);
		}

		/**
		 * label, unit and countDecimals are always one-element lists, possibly holding null for
		 * the strings. source is an empty list when unset.
		 */
		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("unit", new ArrayList<>(Collections.singletonList(unit)));
			map.put("source", source != null ? new ArrayList<>(Collections.singletonList(source)) : Collections.emptyList());
			map.put("countDecimals", new ArrayList<>(Collections.singletonList(countDecimals)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("unit")) {
				this.unit = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("source")) {
				this.source = NodeLoader.load(values, Fact.Column.class, this).get(0);
			} else if (name.equalsIgnoreCase("countDecimals")) {
				// IntegerLoader parses the stored number, and the first result is unboxed into the
				// int field.
				this.countDecimals = IntegerLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = (String) values.get(0);
			} else if (name.equalsIgnoreCase("unit")) {
				this.unit = (String) values.get(0);
			} else if (name.equalsIgnoreCase("source")) {
				this.source = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Fact.Column.class) : null;
			} else if (name.equalsIgnoreCase("countDecimals")) {
				// Expects a non-null Integer as the first value, since it is unboxed into an int.
				this.countDecimals = (Integer) values.get(0);
			}
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Holds only a name. This factory has no creation methods.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

		}

		/**
		 * Average aspect of an indicator. It keeps no values of its own: every getter and setter
		 * goes to the indicator that sync$ stores in _indicator, which must be set before any of
		 * them is called.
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

			/**
			 * Writes through to the indicator and returns this aspect, so chained calls stay on
			 * the Average view.
			 */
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

			/**
			 * Reports no variables, since every value belongs to the indicator.
			 */
			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * The back-reference is updated only when the synced layer is an Indicator.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Indicator) this._indicator = (Indicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Sum aspect of an indicator. It mirrors Average: all state lives in the indicator that
		 * sync$ links.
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

			/**
			 * Writes through to the indicator and returns this aspect.
			 */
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

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Stores the Indicator layer that every delegating call needs.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Indicator) this._indicator = (Indicator) layer;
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
	 * Custom dimension: a label and an axis but no fact column. axis is reported as an empty list
	 * when null.
	 */
	public static class CustomDimension extends Layer implements Terminal {
		protected String label;
		protected Axis axis;

		public CustomDimension(Node node) {
			super(node);
		}

		public String label() {
			return label;
		}

		public Axis axis() {
			return axis;
		}

		public CustomDimension label(String value) {
			this.label = value;
			return this;
		}

		public CustomDimension axis(Axis value) {
			this.axis = value;
			return this;
		}

		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("axis", axis != null ? new ArrayList<>(Collections.singletonList(axis)) : Collections.emptyList());
			return map;
		}

		/**
		 * Matches the name without regard to case. The label goes through StringLoader and the
		 * axis through NodeLoader, and only the first value is kept.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("axis")) {
				this.axis = NodeLoader.load(values, Axis.class, this).get(0);
			}
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			// The axis is reloaded from the graph by id when non-null and cleared when null.
			super.set$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = (String) values.get(0);
			} else if (name.equalsIgnoreCase("axis")) {
				this.axis = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Axis.class) : null;
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Custom indicator: label, unit and decimal count, with no source column. It can carry its own
	 * Average and Sum aspects, separate from the Indicator ones.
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
			return label;
		}

		public String unit() {
			return unit;
		}

		public int countDecimals() {
			return countDecimals;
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
		 * Returns the existing Average aspect or adds one. Repeated calls give the same aspect.
		 */
		public Average asAverage() {
			Layer as = a$(Average.class);
			return (Average) (as != null ? as : core$().addAspect(Average.class));
		}

		public boolean isAverage() {
			return core$().is(Average.class);
		}

		public void removeAverage() {
			core$().removeAspect(Average.class);
		}

		public Sum asSum() {
			Layer as = a$(Sum.class);
			return (Sum) (as != null ? as : core$().addAspect(Sum.class));
		}

		public boolean isSum() {
			return core$().is(Sum.class);
		}

		public void removeSum() {
			core$().removeAspect(Sum.class);
		}

		/**
		 * All three variables are reported as one-element lists; countDecimals is boxed from the
		 * int field.
		 */
		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("unit", new ArrayList<>(Collections.singletonList(unit)));
			map.put("countDecimals", new ArrayList<>(Collections.singletonList(countDecimals)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("unit")) {
				this.unit = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("countDecimals")) {
				this.countDecimals = IntegerLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = (String) values.get(0);
			} else if (name.equalsIgnoreCase("unit")) {
				this.unit = (String) values.get(0);
			} else if (name.equalsIgnoreCase("countDecimals")) {
				// Expects a non-null Integer as the first value, since it is unboxed into the int
				// field.
				this.countDecimals = (Integer) values.get(0);
			}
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
		 * Average aspect of a custom indicator. Every read and write goes to the CustomIndicator
		 * that sync$ links, so sync$ must have run first.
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

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * The back-reference is updated only when the synced layer is a CustomIndicator.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof CustomIndicator) this._customIndicator = (CustomIndicator) layer;
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Sum aspect of a custom indicator, delegating in the same way as its Average.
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

			@Override
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Links the CustomIndicator whose values this aspect reads and writes.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof CustomIndicator) this._customIndicator = (CustomIndicator) layer;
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
	 * Custom filter layer with no variables of its own; it passes every hook to the parent.
	 */
	public static class CustomFilter extends Layer implements Terminal {
		public CustomFilter(Node node) {
			super(node);
		}

		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Virtual aspect of a cube. It stores main and join cubes as its own variables, and it reaches
	 * the base cube through _cube, set by sync$, for scale, split and every child. All of the
	 * delegating methods need sync$ to have run with a Cube first.
	 */
	public static class Virtual extends Layer implements Terminal {
		protected Cube main;
		protected Cube join;
		protected Cube _cube;

		public Virtual(Node node) {
			super(node);
		}

		public Cube main() {
			return main;
		}

		public Cube join() {
			return join;
		}

		/**
		 * Reads the base cube's scale, not a copy stored on the aspect.
		 */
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
		 * Writes through to the base cube and returns this aspect for chaining.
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

		public java.util.List<Dimension> dimensionList() {
			return _cube.dimensionList();
		}

		/**
		 * Positional read through the base cube's read-only view; an index out of range throws
		 * IndexOutOfBoundsException.
		 */
		public Dimension dimensionList(int index) {
			return _cube.dimensionList().get(index);
		}

		public java.util.List<Indicator> indicatorList() {
			return _cube.indicatorList();
		}

		public Indicator indicatorList(int index) {
			return _cube.indicatorList().get(index);
		}

		public java.util.List<CustomDimension> customDimensionList() {
			return _cube.customDimensionList();
		}

		public CustomDimension customDimensionList(int index) {
			return _cube.customDimensionList().get(index);
		}

		public java.util.List<CustomIndicator> customIndicatorList() {
			return _cube.customIndicatorList();
		}

		public CustomIndicator customIndicatorList(int index) {
			return _cube.customIndicatorList().get(index);
		}

		public java.util.List<CustomFilter> customFilterList() {
			return _cube.customFilterList();
		}

		public CustomFilter customFilterList(int index) {
			return _cube.customFilterList().get(index);
		}

		public Cube asCube() {
			return (Cube) a$(Cube.class);
		}

		/**
		 * Only main and join belong to this aspect, each reported as an empty list when null.
		 * Scale and split are reported by the base cube.
		 */
		@Override
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("main", main != null ? new ArrayList<>(Collections.singletonList(main)) : Collections.emptyList());
			map.put("join", join != null ? new ArrayList<>(Collections.singletonList(join)) : Collections.emptyList());
			return map;
		}

		/**
		 * Both references are resolved into Cube layers by NodeLoader, and only the first value is
		 * kept.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("main")) {
				this.main = NodeLoader.load(values, Cube.class, this).get(0);
			} else if (name.equalsIgnoreCase("join")) {
				this.join = NodeLoader.load(values, Cube.class, this).get(0);
			}
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			// A non-null value is reloaded by node id and viewed as Cube, so asVirtual(main, join)
			// ends up holding the graph's own layers for those ids.
			super.set$(name, values);
			if (name.equalsIgnoreCase("main")) {
				this.main = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Cube.class) : null;
			} else if (name.equalsIgnoreCase("join")) {
				this.join = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Cube.class) : null;
			}
		}

		/**
		 * The back-reference is updated only when the synced layer is a Cube.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Cube) this._cube = (Cube) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Same factory as Cube.Create, but each new node is created with the Virtual layer's own
		 * core$() as owner.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Index index() {
				Index newElement = core$().graph().concept(Index.class).createNode(name, core$()).as(Index.class);
				return newElement;
			}

			public Fact fact() {
				Fact newElement = core$().graph().concept(Fact.class).createNode(name, core$()).as(Fact.class);
				return newElement;
			}

			public Dimension dimension(String label, Axis axis, Fact.Column attribute) {
				Dimension newElement = core$().graph().concept(Dimension.class).createNode(name, core$()).as(Dimension.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
				newElement.core$().set(newElement, "attribute", Collections.singletonList(attribute));
				return newElement;
			}

			public Indicator indicator(String label, Fact.Column source) {
				Indicator newElement = core$().graph().concept(Indicator.class).createNode(name, core$()).as(Indicator.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "source", Collections.singletonList(source));
				return newElement;
			}

			public CustomDimension customDimension(String label, Axis axis) {
				CustomDimension newElement = core$().graph().concept(CustomDimension.class).createNode(name, core$()).as(CustomDimension.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
				return newElement;
			}

			public CustomIndicator customIndicator(String label) {
				CustomIndicator newElement = core$().graph().concept(CustomIndicator.class).createNode(name, core$()).as(CustomIndicator.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public CustomFilter customFilter() {
				CustomFilter newElement = core$().graph().concept(CustomFilter.class).createNode(name, core$()).as(CustomFilter.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Deletes matching children of the base cube. It reads the lists through _cube and walks a
		 * copy of each before deleting.
		 */
		public class Clear {

			public void dimension(Predicate<Dimension> filter) {
				new ArrayList<>(dimensionList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void indicator(Predicate<Indicator> filter) {
				new ArrayList<>(indicatorList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customDimension(Predicate<CustomDimension> filter) {
				new ArrayList<>(customDimensionList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customIndicator(Predicate<CustomIndicator> filter) {
				new ArrayList<>(customIndicatorList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void customFilter(Predicate<CustomFilter> filter) {
				new ArrayList<>(customFilterList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Gives the owning graph viewed as KonosGraph.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

}
