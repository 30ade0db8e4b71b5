/*
 * Models a datamart as layers over graph nodes. A Datamart owns Mounter children. Each Mounter can
 * take a Population or Event aspect. A Population owns Split, Source, Filter and Aggregation
 * children, and an Aggregation owns Column children. Every layer mirrors its node: load$ converts
 * raw attribute values with StringLoader or WordLoader, set$ stores values that are already typed,
 * and variables$ reports them back as lists. addNode$ and removeNode$ keep each child list in step
 * with the node's children by matching concept names such as Datamart$Mounter. Create classes
 * build new child nodes under the current node, and Clear classes delete the children that match a
 * predicate. Aspect layers learn their host through sync$, and Population and Event pass each
 * attribute they load or set on to the host Mounter, so sync$ must run before them.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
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

/**
 * Root layer: type changes only through the fluent setter, load$ or set$, and mounterList mirrors
 * the node's Mounter children.
 */
public class Datamart extends Layer implements Terminal {
	/**
	 * Null until a type attribute is loaded or set, or the fluent setter is called.
	 */
	protected Type type;

	public enum Type {
		Table, Graph
	}

	;
	/**
	 * Only addNode$ and removeNode$ change this list, and it keeps the order in which addNode$
	 * received the children; callers see it only through read-only views or copies.
	 */
	protected List<Mounter> mounterList = new ArrayList<>();

	public Datamart(Node node) {
		super(node);
	}

	public Type type() {
		return type;
	}

	public Datamart type(Type value) {
		this.type = value;
		return this;
	}

	/**
	 * The unmodifiable view is backed by the live list, so it shows later additions and removals
	 * instead of a snapshot.
	 */
	public List<Mounter> mounterList() {
		return Collections.unmodifiableList(mounterList);
	}

	/**
	 * The index follows the order in which children were added; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Mounter mounter(int index) {
		return this.mounterList.get(index);
	}

	/**
	 * Collects into a new list, so the result stays fixed when children are added or removed
	 * later.
	 */
	public List<Mounter> mounterList(java.util.function.Predicate<Mounter> predicate) {
		return mounterList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	@Override
	protected List<Node> componentList$() {
		// The LinkedHashSet drops a node the superclass already reported and keeps first-seen
		// order; super components [A] plus mounters [A, B] yield [A, B].
		final Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(mounterList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>();
		// Wraps the value in a mutable single-element list; a null type is reported as [null], not
		// as an empty list.
		map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		// The superclass runs first; the concept-name check then decides whether the node is a
		// mounter. The list does not check for duplicates, so a node added twice is listed twice.
		super.addNode$(node);
		if (node.is("Datamart$Mounter")) this.mounterList.add(node.as(Mounter.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// List.remove drops only the first entry equal to the layer returned by node.as.
		if (node.is("Datamart$Mounter")) this.mounterList.remove(node.as(Mounter.class));
	}

	@Override
	protected void load$(String attribute, List<?> value) {
		super.load$(attribute, value);
		// Attribute names match case-insensitively. WordLoader turns the raw values into Type
		// constants and only the first is kept, so an empty value list makes get(0) throw
		// IndexOutOfBoundsException.
		if (attribute.equalsIgnoreCase("type")) this.type = WordLoader.load(value, Type.class, this).get(0);
	}

	@Override
	protected void set$(String attribute, List<?> value) {
		super.set$(attribute, value);
		// Unlike load$, this expects a value that is already typed and casts it; a value of
		// another type throws ClassCastException, and an empty list throws
		// IndexOutOfBoundsException.
		if (attribute.equalsIgnoreCase("type")) this.type = (Datamart.Type) value.get(0);
	}

	public Create create() {
		// A Create without a name hands null to createNode for every element it builds.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Factory bound to this Datamart: it creates each node with this Datamart's core as owner and
	 * uses the name given to create.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Mounter mounter() {
			// concept(Mounter.class) picks the Mounter concept of the graph, createNode builds the
			// node under this Datamart's core, and as(Mounter.class) returns its layer.
			final Mounter newElement = Datamart.this.core$().graph().concept(Mounter.class).createNode(this.name, Datamart.this.core$()).as(Mounter.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void mounter(java.util.function.Predicate<Mounter> filter) {
			// Copies the read-only view before filtering, so that removing children while
			// Layer.delete$ runs on each match cannot disturb the stream.
			new ArrayList<>(Datamart.this.mounterList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * A Mounter node can carry the Event, MounterType or Population aspects; the as methods either
	 * read an existing aspect layer or attach one to the node.
	 */
	public static class Mounter extends Layer implements Terminal {
		protected MounterType _mounterType;
		protected Population _population;
		protected Event _event;

		public Mounter(Node node) {
			super(node);
		}

		public Event asEvent() {
			// a$ yields null when the node lacks the aspect, and in that case addAspect attaches
			// it and its layer is returned.
			final Layer as = this.a$(Event.class);
			return as != null ? (Event) as : (Event) this.core$().addAspect(Event.class);
		}

		public boolean isEvent() {
			return this.core$().is(Event.class);
		}

		public MounterType asMounterType() {
			final Layer as = this.a$(MounterType.class);
			return as != null ? (MounterType) as : (MounterType) this.core$().addAspect(MounterType.class);
		}

		public boolean isMounterType() {
			return this.core$().is(MounterType.class);
		}

		public Population asPopulation() {
			// Unlike asEvent, this only reads: a node without the Population aspect yields null.
			// asPopulation(format) is the method that adds it.
			return (Population) this.a$(Population.class);
		}

		public Population asPopulation(Population.Format format) {
			// Adds the aspect without checking for an existing one, then sets format through the
			// core so that Population.set$ stores it and forwards it to the host Mounter.
			final Population newElement = (Population) this.core$().addAspect(Population.class);
			newElement.core$().set(newElement, "format", java.util.Collections.singletonList(format));
			return newElement;
		}

		public boolean isPopulation() {
			return this.core$().is(Population.class);
		}

		public void removePopulation() {
			// After removal, asPopulation() finds no aspect layer and yields null.
			this.core$().removeAspect(Population.class);
		}

		protected Map<String, List<?>> variables$() {
			final Map<String, List<?>> map = new LinkedHashMap<>(); /* no @custom variables */
			return map;
		}

		@Override
		protected void load$(String attribute, List<?> value) {
			super.load$(attribute, value);
		}

		@Override
		protected void set$(String attribute, List<?> value) {
			super.set$(attribute, value);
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
		 * Abstract base for the Mounter aspects. It keeps the host Mounter handed to sync$ so that
		 * subclasses can forward attributes to it.
		 */
		public abstract static class MounterType extends Layer implements Terminal {
			/**
			 * Null until sync$ receives a Mounter layer; Population and Event dereference it in
			 * load$ and set$.
			 */
			protected Mounter _mounter;

			public MounterType(Node node) {
				super(node);
			}

			public Mounter asMounter() {
				// Reads the Mounter layer of the same node and returns null when it is absent,
				// without adding it.
				return (Mounter) this.a$(Mounter.class);
			}

			protected Map<String, List<?>> variables$() {
				final Map<String, List<?>> map = new LinkedHashMap<>(); /* no @custom variables */
				return map;
			}

			@Override
			protected void load$(String attribute, List<?> value) {
				super.load$(attribute, value);
			}

			@Override
			protected void set$(String attribute, List<?> value) {
				super.set$(attribute, value);
			}

			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				// Records only a Mounter layer; any other layer passed to sync$ leaves the
				// previous value in place.
				if (layer instanceof Mounter) this._mounter = (Mounter) layer;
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

			public KonosGraph graph() {
				// Views the node's graph as KonosGraph through as; each layer in this model has
				// the same accessor.
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Mounter aspect that holds a file format plus the parts of a population: any number of
		 * splits and sources, and at most one filter and one aggregation.
		 */
		public static class Population extends MounterType implements Terminal {
			protected Format format;

			public enum Format {
				Arff, Tabb, Csv
			}

			;
			/**
			 * Split and source children, in the order addNode$ received them.
			 */
			protected List<Split> splitList = new ArrayList<>();
			protected List<Source> sourceList = new ArrayList<>();
			/**
			 * Single slots: a later Filter or Aggregation child replaces the earlier one, and
			 * removing any child of that kind clears the slot.
			 */
			protected Filter filter;
			protected Aggregation aggregation;

			public Population(Node node) {
				super(node);
			}

			public Format format() {
				return format;
			}

			public Population format(Format value) {
				this.format = value;
				return this;
			}

			public List<Split> splitList() {
				return Collections.unmodifiableList(splitList);
			}

			public Split split(int index) {
				return this.splitList.get(index);
			}

			public List<Split> splitList(java.util.function.Predicate<Split> predicate) {
				return splitList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
			}

			public List<Source> sourceList() {
				return Collections.unmodifiableList(sourceList);
			}

			public Source source(int index) {
				return this.sourceList.get(index);
			}

			public List<Source> sourceList(java.util.function.Predicate<Source> predicate) {
				return sourceList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
			}

			/**
			 * Null when no Filter child has been added, or after a Filter child was removed.
			 */
			public Filter filter() {
				return this.filter;
			}

			public Aggregation aggregation() {
				return this.aggregation;
			}

			@Override
			public Mounter asMounter() {
				return (Mounter) this.a$(Mounter.class);
			}

			@Override
			protected List<Node> componentList$() {
				final Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(splitList).forEach(c -> components.add(c.core$()));
				new ArrayList<>(sourceList).forEach(c -> components.add(c.core$()));
				// The single-slot children are added only when present, so the returned list holds
				// no null nodes.
				if (filter != null) components.add(filter.core$());
				if (aggregation != null) components.add(aggregation.core$());
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Starts from the MounterType variables, which are empty, and then adds format;
				// the linked map keeps insertion order.
				final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("format", new ArrayList<>(java.util.Collections.singletonList(this.format)));
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Datamart$Mounter$Population$Split")) this.splitList.add(node.as(Split.class));
				if (node.is("Datamart$Mounter$Population$Source")) this.sourceList.add(node.as(Source.class));
				// Overwrites any earlier filter: if two Filter children are added in turn, only
				// the second stays referenced.
				if (node.is("Datamart$Mounter$Population$Filter")) this.filter = node.as(Filter.class);
				if (node.is("Datamart$Mounter$Population$Aggregation")) this.aggregation = node.as(Aggregation.class);
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Datamart$Mounter$Population$Split")) this.splitList.remove(node.as(Split.class));
				if (node.is("Datamart$Mounter$Population$Source")) this.sourceList.remove(node.as(Source.class));
				// Clears the slot for any removed Filter node, even one that is not the current
				// filter; in the example above, removing the first Filter leaves filter null.
				if (node.is("Datamart$Mounter$Population$Filter")) this.filter = null;
				if (node.is("Datamart$Mounter$Population$Aggregation")) this.aggregation = null;
			}

			@Override
			protected void load$(String attribute, List<?> value) {
				super.load$(attribute, value);
				// Forwards each attribute to the host Mounter as well; _mounter must already be
				// set by sync$, or this throws NullPointerException.
				_mounter.core$().load(_mounter, attribute, value);
				// Format is read after forwarding, so an exception from the Mounter's load leaves
				// format unchanged.
				if (attribute.equalsIgnoreCase("format")) this.format = WordLoader.load(value, Format.class, this).get(0);
			}

			@Override
			protected void set$(String attribute, List<?> value) {
				super.set$(attribute, value);
				// Same forwarding as load$, but with typed values; for the format attribute, a
				// first element that is not a Format throws ClassCastException.
				_mounter.core$().set(_mounter, attribute, value);
				if (attribute.equalsIgnoreCase("format")) this.format = (Population.Format) value.get(0);
			}

			@Override
			public Create create() {
				return new Create(null);
			}

			@Override
			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Extends the MounterType factory, so every child this factory builds gets the name
			 * that was given to create.
			 */
			public class Create extends MounterType.Create {
				public Create(String name) {
					super(name);
				}

				public Split split(List<String> splits) {
					final Split newElement = Population.this.core$().graph().concept(Split.class).createNode(this.name, Population.this.core$()).as(Split.class);
					// The caller's list goes to set unchanged; Split.set$ copies it, so later
					// changes to the caller's list do not reach the split.
					newElement.core$().set(newElement, "splits", splits);
					return newElement;
				}

				public Source source(String tank, Source.Type type) {
					final Source newElement = Population.this.core$().graph().concept(Source.class).createNode(this.name, Population.this.core$()).as(Source.class);
					// tank and type are set in two separate calls, each reaching Source.set$ with
					// a single-element list.
					newElement.core$().set(newElement, "tank", java.util.Collections.singletonList(tank));
					newElement.core$().set(newElement, "type", java.util.Collections.singletonList(type));
					return newElement;
				}

				public Filter filter() {
					final Filter newElement = Population.this.core$().graph().concept(Filter.class).createNode(this.name, Population.this.core$()).as(Filter.class);
					return newElement;
				}

				public Aggregation aggregation() {
					final Aggregation newElement = Population.this.core$().graph().concept(Aggregation.class).createNode(this.name, Population.this.core$()).as(Aggregation.class);
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void split(java.util.function.Predicate<Split> filter) {
					// Streams over a copy for the same reason as Datamart's Clear, since each
					// delete$ may change the list.
					new ArrayList<>(Population.this.splitList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void source(java.util.function.Predicate<Source> filter) {
					new ArrayList<>(Population.this.sourceList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			/**
			 * Holds an ordered list of split names for a population.
			 */
			public static class Split extends Layer implements Terminal {
				protected List<String> splits = new ArrayList<>();

				public Split(Node node) {
					super(node);
				}

				public List<String> splits() {
					// Returns the backing list itself, not a read-only view, so a caller's changes
					// alter the split and what variables$ reports.
					return this.splits;
				}

				public String splits(int index) {
					return this.splits.get(index);
				}

				public List<String> splits(java.util.function.Predicate<String> predicate) {
					return splits().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
				}

				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new LinkedHashMap<>();
					// Puts the live list into the map instead of wrapping a value in a fresh list
					// as the other layers do.
					map.put("splits", this.splits);
					return map;
				}

				@Override
				protected void load$(String attribute, List<?> value) {
					super.load$(attribute, value);
					// StringLoader builds the whole list, so every loaded value is kept, not only
					// the first.
					if (attribute.equalsIgnoreCase("splits")) this.splits = StringLoader.load(value, this);
				}

				@Override
				protected void set$(String attribute, List<?> value) {
					super.set$(attribute, value);
					// The unchecked cast does not check the elements, which are copied into a new
					// list as they are; an element that is not a String fails only when it is
					// later read as one.
					if (attribute.equalsIgnoreCase("splits")) this.splits = new ArrayList<>((List<String>) value);
				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * Describes one input of a population by tank and value type. It may carry the Id
			 * aspect, added on demand, or the Constant aspect, which needs a value.
			 */
			public static class Source extends Layer implements Terminal {
				protected String tank;
				protected Type type;
				protected Id _id;
				protected Constant _constant;

				public enum Type {
					Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
				}

				;

				public Source(Node node) {
					super(node);
				}

				public String tank() {
					return tank;
				}

				public Type type() {
					return type;
				}

				public Source tank(String value) {
					this.tank = value;
					return this;
				}

				public Source type(Type value) {
					this.type = value;
					return this;
				}

				public Id asId() {
					final Layer as = this.a$(Id.class);
					// Like Mounter.asEvent, this attaches the Id aspect when a$ finds none.
					return as != null ? (Id) as : (Id) this.core$().addAspect(Id.class);
				}

				public boolean isId() {
					return this.core$().is(Id.class);
				}

				public Constant asConstant() {
					// Returns null when the node has no Constant aspect; asConstant(value) is the
					// method that adds one.
					return (Constant) this.a$(Constant.class);
				}

				public Constant asConstant(String value) {
					final Constant newElement = (Constant) this.core$().addAspect(Constant.class);
					// The value goes through the core so that Constant.set$ stores it.
					newElement.core$().set(newElement, "value", java.util.Collections.singletonList(value));
					return newElement;
				}

				public boolean isConstant() {
					return this.core$().is(Constant.class);
				}

				public void removeConstant() {
					this.core$().removeAspect(Constant.class);
				}

				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new LinkedHashMap<>();
					map.put("tank", new ArrayList<>(java.util.Collections.singletonList(this.tank)));
					map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
					return map;
				}

				@Override
				protected void load$(String attribute, List<?> value) {
					super.load$(attribute, value);
					// Else-if: an attribute matches at most one branch, and unknown names change
					// nothing at this level.
					if (attribute.equalsIgnoreCase("tank")) this.tank = StringLoader.load(value, this).get(0);
					else if (attribute.equalsIgnoreCase("type")) this.type = WordLoader.load(value, Type.class, this).get(0);
				}

				@Override
				protected void set$(String attribute, List<?> value) {
					super.set$(attribute, value);
					if (attribute.equalsIgnoreCase("tank")) this.tank = (String) value.get(0);
					else if (attribute.equalsIgnoreCase("type")) this.type = (Source.Type) value.get(0);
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
				 * Aspect of a Source with its own Type enum, separate from Source.Type although it
				 * lists the same constants; a value of one enum is not a value of the other.
				 */
				public static class Id extends Layer implements Terminal {
					protected Type type;
					protected Source _source;

					public enum Type {
						Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
					}

					;

					public Id(Node node) {
						super(node);
					}

					public Type type() {
						return type;
					}

					/**
					 * Reads through the host Source recorded by sync$; before sync$ runs, this
					 * throws NullPointerException.
					 */
					public String tank() {
						return this._source.tank();
					}

					public Id type(Type value) {
						this.type = value;
						return this;
					}

					public Id tank(String value) {
						// Writes to the host Source, because Id has no tank field; its variables$
						// therefore reports only type.
						this._source.tank(value);
						return this;
					}

					public Source asSource() {
						return (Source) this.a$(Source.class);
					}

					protected Map<String, List<?>> variables$() {
						final Map<String, List<?>> map = new LinkedHashMap<>();
						map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
						return map;
					}

					@Override
					protected void load$(String attribute, List<?> value) {
						super.load$(attribute, value);
						if (attribute.equalsIgnoreCase("type")) this.type = WordLoader.load(value, Type.class, this).get(0);
					}

					@Override
					protected void set$(String attribute, List<?> value) {
						super.set$(attribute, value);
						// The cast targets Id's own Type, so passing a Source.Type value throws
						// ClassCastException.
						if (attribute.equalsIgnoreCase("type")) this.type = (Source.Id.Type) value.get(0);
					}

					@Override
					protected void sync$(Layer layer) {
						super.sync$(layer);
						// Records the host Source to which tank() and tank(value) delegate.
						if (layer instanceof Source) this._source = (Source) layer;
					}

					public KonosGraph graph() {
						return this.core$().graph().as(KonosGraph.class);
					}
				}

				/**
				 * Aspect of a Source that carries a literal value as a String, with its own type;
				 * tank delegates to the host Source, as in Id.
				 */
				public static class Constant extends Layer implements Terminal {
					protected Type type;
					protected String value;
					protected Source _source;

					public enum Type {
						Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
					}

					;

					public Constant(Node node) {
						super(node);
					}

					public Type type() {
						return type;
					}

					public String value() {
						return value;
					}

					public String tank() {
						return this._source.tank();
					}

					public Constant type(Type value) {
						this.type = value;
						return this;
					}

					public Constant value(String value) {
						this.value = value;
						return this;
					}

					public Constant tank(String value) {
						this._source.tank(value);
						return this;
					}

					public Source asSource() {
						return (Source) this.a$(Source.class);
					}

					protected Map<String, List<?>> variables$() {
						final Map<String, List<?>> map = new LinkedHashMap<>();
						map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
						map.put("value", new ArrayList<>(java.util.Collections.singletonList(this.value)));
						return map;
					}

					@Override
					protected void load$(String attribute, List<?> value) {
						super.load$(attribute, value);
						// WordLoader maps type to the enum and StringLoader keeps value as text;
						// each keeps only the first element of its list.
						if (attribute.equalsIgnoreCase("type")) this.type = WordLoader.load(value, Type.class, this).get(0);
						else if (attribute.equalsIgnoreCase("value")) this.value = StringLoader.load(value, this).get(0);
					}

					@Override
					protected void set$(String attribute, List<?> value) {
						super.set$(attribute, value);
						if (attribute.equalsIgnoreCase("type")) this.type = (Source.Constant.Type) value.get(0);
						else if (attribute.equalsIgnoreCase("value")) this.value = (String) value.get(0);
					}

					@Override
					protected void sync$(Layer layer) {
						super.sync$(layer);
						if (layer instanceof Source) this._source = (Source) layer;
					}

					public KonosGraph graph() {
						return this.core$().graph().as(KonosGraph.class);
					}
				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			public static class Filter extends Layer implements Terminal {

				public Filter(Node node) {
					super(node);
				}

				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new LinkedHashMap<>(); /* no @custom variables */
					return map;
				}

				@Override
				protected void load$(String attribute, List<?> value) {
					super.load$(attribute, value);
				}

				@Override
				protected void set$(String attribute, List<?> value) {
					super.set$(attribute, value);
				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * Population child that holds an ordered list of Column children.
			 */
			public static class Aggregation extends Layer implements Terminal {
				protected List<Column> columnList = new ArrayList<>();

				public Aggregation(Node node) {
					super(node);
				}

				public List<Column> columnList() {
					return Collections.unmodifiableList(columnList);
				}

				public Column column(int index) {
					return this.columnList.get(index);
				}

				public List<Column> columnList(java.util.function.Predicate<Column> predicate) {
					return columnList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
				}

				@Override
				protected List<Node> componentList$() {
					// Same merge as Datamart: the superclass components come first, then the
					// column nodes, with duplicates dropped.
					final Set<Node> components = new LinkedHashSet<>(super.componentList$());
					new ArrayList<>(columnList).forEach(c -> components.add(c.core$()));
					return new ArrayList<>(components);
				}

				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new LinkedHashMap<>(); /* no @custom variables */
					return map;
				}

				@Override
				protected void addNode$(Node node) {
					super.addNode$(node);
					if (node.is("Datamart$Mounter$Population$Aggregation$Column")) this.columnList.add(node.as(Column.class));
				}

				@Override
				protected void removeNode$(Node node) {
					super.removeNode$(node);
					if (node.is("Datamart$Mounter$Population$Aggregation$Column")) this.columnList.remove(node.as(Column.class));
				}

				@Override
				protected void load$(String attribute, List<?> value) {
					super.load$(attribute, value);
				}

				@Override
				protected void set$(String attribute, List<?> value) {
					super.set$(attribute, value);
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

					public Column column(String name, String tank, Column.Type type) {
						// this.name is the node name given to create, while the parameter name
						// becomes the column's name attribute; create("a").column("total", t, k)
						// names the node a and sets name to total.
						final Column newElement = (Column) Aggregation.this.core$().graph().concept(Column.class).createNode(this.name, Aggregation.this.core$()).as(Column.class);
						newElement.core$().set(newElement, "name", java.util.Collections.singletonList(name));
						newElement.core$().set(newElement, "tank", java.util.Collections.singletonList(tank));
						newElement.core$().set(newElement, "type", java.util.Collections.singletonList(type));
						return newElement;
					}
				}

				public Clear clear() {
					return new Clear();
				}

				public class Clear {
					public void column(java.util.function.Predicate<Column> filter) {
						// Streams over a copy of the columns, so deleting matches cannot disturb
						// the stream.
						new ArrayList<>(Aggregation.this.columnList()).stream().filter(filter).forEach(Layer::delete$);
					}
				}

				/**
				 * Describes one output column by name, tank and value type; load$ receives raw
				 * text and set$ receives typed values.
				 */
				public static class Column extends Layer implements Terminal {
					protected String name;
					protected String tank;
					protected Type type;

					public enum Type {
						Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
					}

					;

					public Column(Node node) {
						super(node);
					}

					public String name() {
						return name;
					}

					public String tank() {
						return tank;
					}

					public Type type() {
						return type;
					}

					public Column name(String value) {
						this.name = value;
						return this;
					}

					public Column tank(String value) {
						this.tank = value;
						return this;
					}

					public Column type(Type value) {
						this.type = value;
						return this;
					}

					protected Map<String, List<?>> variables$() {
						final Map<String, List<?>> map = new LinkedHashMap<>();
						map.put("name", new ArrayList<>(java.util.Collections.singletonList(this.name)));
						map.put("tank", new ArrayList<>(java.util.Collections.singletonList(this.tank)));
						map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
						return map;
					}

					@Override
					protected void load$(String attribute, List<?> value) {
						super.load$(attribute, value);
						// Else-if chain over name, tank and type; each branch keeps only the first
						// loaded value.
						if (attribute.equalsIgnoreCase("name")) this.name = StringLoader.load(value, this).get(0);
						else if (attribute.equalsIgnoreCase("tank")) this.tank = StringLoader.load(value, this).get(0);
						else if (attribute.equalsIgnoreCase("type")) this.type = WordLoader.load(value, Type.class, this).get(0);
					}

					@Override
					protected void set$(String attribute, List<?> value) {
						super.set$(attribute, value);
						if (attribute.equalsIgnoreCase("name")) this.name = (String) value.get(0);
						else if (attribute.equalsIgnoreCase("tank")) this.tank = (String) value.get(0);
						else if (attribute.equalsIgnoreCase("type")) this.type = (Aggregation.Column.Type) value.get(0);
					}

					public KonosGraph graph() {
						return this.core$().graph().as(KonosGraph.class);
					}
				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			@Override
			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Mounter aspect whose children are Require entries, each naming a tank; like Population,
		 * it forwards each loaded or set attribute to the host Mounter.
		 */
		public static class Event extends MounterType implements Terminal {
			protected List<Require> requireList = new ArrayList<>();

			public Event(Node node) {
				super(node);
			}

			public List<Require> requireList() {
				return Collections.unmodifiableList(requireList);
			}

			public Require require(int index) {
				return this.requireList.get(index);
			}

			public List<Require> requireList(java.util.function.Predicate<Require> predicate) {
				return requireList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
			}

			@Override
			public Mounter asMounter() {
				return (Mounter) this.a$(Mounter.class);
			}

			@Override
			protected List<Node> componentList$() {
				final Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(requireList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Copies the MounterType variables and adds none of its own.
				final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Datamart$Mounter$Event$Require")) this.requireList.add(node.as(Require.class));
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Datamart$Mounter$Event$Require")) this.requireList.remove(node.as(Require.class));
			}

			@Override
			protected void load$(String attribute, List<?> value) {
				super.load$(attribute, value);
				// Needs _mounter from sync$; without it, this throws NullPointerException.
				_mounter.core$().load(_mounter, attribute, value);
			}

			@Override
			protected void set$(String attribute, List<?> value) {
				super.set$(attribute, value);
				_mounter.core$().set(_mounter, attribute, value);
			}

			@Override
			public Create create() {
				return new Create(null);
			}

			@Override
			public Create create(String name) {
				return new Create(name);
			}

			public class Create extends MounterType.Create {
				public Create(String name) {
					super(name);
				}

				public Require require(String tank) {
					final Require newElement = Event.this.core$().graph().concept(Require.class).createNode(this.name, Event.this.core$()).as(Require.class);
					// The tank is set through the core so that Require.set$ stores it.
					newElement.core$().set(newElement, "tank", java.util.Collections.singletonList(tank));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void require(java.util.function.Predicate<Require> filter) {
					// Streams over a copy of the requires, so deleting matches cannot disturb the
					// stream.
					new ArrayList<>(Event.this.requireList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public static class Require extends Layer implements Terminal {
				protected String tank;

				public Require(Node node) {
					super(node);
				}

				public String tank() {
					return tank;
				}

				public Require tank(String value) {
					this.tank = value;
					return this;
				}

				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new LinkedHashMap<>();
					map.put("tank", new ArrayList<>(java.util.Collections.singletonList(this.tank)));
					return map;
				}

				@Override
				protected void load$(String attribute, List<?> value) {
					super.load$(attribute, value);
					// Only the first loaded value is kept, and an empty list throws
					// IndexOutOfBoundsException.
					if (attribute.equalsIgnoreCase("tank")) this.tank = StringLoader.load(value, this).get(0);
				}

				@Override
				protected void set$(String attribute, List<?> value) {
					super.set$(attribute, value);
					if (attribute.equalsIgnoreCase("tank")) this.tank = (String) value.get(0);
				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			@Override
			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
