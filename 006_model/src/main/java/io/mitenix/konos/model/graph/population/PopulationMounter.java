/*
 * Describes a population mounter: an output format plus child Split, Source, Filter and
 * Aggregation layers, the last two held in single slots. Child nodes arrive through addNode$ and
 * leave through removeNode$, which sort them by type. Variables arrive through load$ or set$,
 * which pass each one to the superclass and to the inherited _mounter layer before reading format.
 * Create builds each kind of child under this node and fills its variables, and Clear deletes
 * splits or sources that match a predicate. Sources can gain constant or id facets, and an
 * Aggregation holds named, typed columns built through its own Create.
 */
package io.mitenix.konos.model.graph.population;

import io.mitenix.konos.model.graph.Datamart;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.constant.population.mounter.ConstantSource;
import io.mitenix.konos.model.graph.id.population.mounter.IdSource;
import io.mitenix.konos.model.graph.mountertype.MounterTypeMounter;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class PopulationMounter extends MounterTypeMounter implements Terminal {
	/**
	 * load$ turns the loaded word into one of these constants through WordLoader.
	 */
	public enum Format {
		Arff, Tabb, Csv
	}
	protected Format format;
	protected java.util.List<Split> splitList = new ArrayList<>();
	protected java.util.List<Source> sourceList = new ArrayList<>();
	/**
	 * Single slot: a later Filter node added through addNode$ replaces the earlier one, and
	 * removeNode$ sets it to null for any Filter node.
	 */
	protected Filter filter;
	/**
	 * Follows the same single-slot rule as filter, for Aggregation nodes.
	 */
	protected Aggregation aggregation;

	public PopulationMounter(io.mitenix.magritte.framework.Node node) {
		super(node);
	}
	public Format format() {
		return format;
	}
	/**
	 * _mounter is inherited from MounterTypeMounter, and datamart lives on that layer, not here,
	 * so both the read and the write go through it.
	 */
	@Override
	public Datamart datamart() {
		return _mounter.datamart();
	}
	public PopulationMounter format(Format value) {
		this.format = value;
		return this;
	}
	public PopulationMounter datamart(Datamart value) {
		_mounter.datamart(value);
		return this;
	}
	public java.util.List<Split> splitList() {
		return Collections.unmodifiableList(splitList);
	}
	public Split split(int index) {
		return splitList.get(index);
	}
	public java.util.List<Split> splitList(Predicate<Split> predicate) {
		return splitList().stream().filter(predicate).collect(Collectors.toList());
	}
	public java.util.List<Source> sourceList() {
		return Collections.unmodifiableList(sourceList);
	}
	public Source source(int index) {
		return sourceList.get(index);
	}
	public java.util.List<Source> sourceList(Predicate<Source> predicate) {
		return sourceList().stream().filter(predicate).collect(Collectors.toList());
	}
	public Filter filter() {
		return filter;
	}
	public Aggregation aggregation() {
		return aggregation;
	}

	protected java.util.List<Node> componentList$() {
		// The order is superclass components, then splits, sources, filter and aggregation; the
		// set drops any node already listed, and empty slots are skipped.
		java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		new ArrayList<>(splitList).forEach(c->components.add(c.core$()));
		new ArrayList<>(sourceList).forEach(c->components.add(c.core$()));
		if (filter != null)
			components.add(filter.core$());
		if (aggregation != null)
			components.add(aggregation.core$());
		return new java.util.ArrayList<>(components);
	}
	
	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		// A null format still yields a one-element list holding null.
		map.put("format", new java.util.ArrayList<>(java.util.Collections.singletonList(format)));
		return map;
	}
	
	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		super.addNode$(node);
		// These are separate ifs, not else-if, so a node carrying more than one of these types is
		// filed in every matching place.
		if (node.is("Population#Mounter$Split"))
			splitList.add((io.mitenix.konos.model.graph.population.PopulationMounter.Split)node.as(Split.class));
		if (node.is("Population#Mounter$Source"))
			sourceList.add((io.mitenix.konos.model.graph.population.PopulationMounter.Source)node.as(Source.class));
		if (node.is("Population#Mounter$Filter"))
			this.filter = (Filter)node.as(Filter.class);
		if (node.is("Population#Mounter$Aggregation"))
			this.aggregation = (Aggregation)node.as(Aggregation.class);
	}
	
	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		if (node.is("Population#Mounter$Split"))
			splitList.remove((io.mitenix.konos.model.graph.population.PopulationMounter.Split)node.as(Split.class));
		if (node.is("Population#Mounter$Source"))
			sourceList.remove((io.mitenix.konos.model.graph.population.PopulationMounter.Source)node.as(Source.class));
		if (node.is("Population#Mounter$Filter"))
			this.filter = null;
		if (node.is("Population#Mounter$Aggregation"))
			this.aggregation = null;
	}
	
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Every variable is also forwarded to the wrapped mounter layer, after the superclass and
		// before format is read, so variables that belong to the mounter reach it.
		_mounter.core$().load(_mounter, name, values);
		if (name.equalsIgnoreCase("format")) this.format = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Format.class, this).get(0);
	}
	
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		_mounter.core$().set(_mounter, name, values);
		// The first value must already be a Format; any other type fails the cast, and an empty
		// list throws on get(0).
		if (name.equalsIgnoreCase("format")) this.format = ((Format)values.get(0));
	}
	
	
	public Create create() {
		return new Create(null);
	}
	
	public Create create(String name) {
		return new Create(name);
	}
	
	public class Create extends MounterTypeMounter.Create {
		
		public Create(String name) {
			super(name);
		}
		
		
		
		/**
		 * The list is passed on as is; Split.set$ copies any list it receives, so a caller's later
		 * edits do not reach a split filled that way.
		 */
		public io.mitenix.konos.model.graph.population.PopulationMounter.Split split(java.util.List<String> splits) {
			io.mitenix.konos.model.graph.population.PopulationMounter.Split newElement =  PopulationMounter.this.core$().graph().concept(Split.class).createNode(this.name, PopulationMounter.this.core$()).as(Split.class);
			newElement.core$().set(newElement,"splits", splits);
			return newElement;	 
		}
		
		
		/**
		 * The Source is created under this mounter's node with the name given to create(name),
		 * then tank and type are set on it.
		 */
		public io.mitenix.konos.model.graph.population.PopulationMounter.Source source(String tank, io.mitenix.konos.model.graph.population.PopulationMounter.Source.Type type) {
			io.mitenix.konos.model.graph.population.PopulationMounter.Source newElement =  PopulationMounter.this.core$().graph().concept(Source.class).createNode(this.name, PopulationMounter.this.core$()).as(Source.class);
			newElement.core$().set(newElement,"tank",java.util.Collections.singletonList(tank));
			newElement.core$().set(newElement,"type",java.util.Collections.singletonList(type));
			return newElement;
		}
		
		
		/**
		 * Filter and Aggregation are created with no variables set.
		 */
		public io.mitenix.konos.model.graph.population.PopulationMounter.Filter filter() {
			io.mitenix.konos.model.graph.population.PopulationMounter.Filter newElement =  PopulationMounter.this.core$().graph().concept(Filter.class).createNode(this.name, PopulationMounter.this.core$()).as(Filter.class);
			return newElement;
		}
		
		
		public io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation aggregation() {
			io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation newElement =  PopulationMounter.this.core$().graph().concept(Aggregation.class).createNode(this.name, PopulationMounter.this.core$()).as(Aggregation.class);
			return newElement;
		}
	}
	
	public Clear clear() {
		return new Clear();
	}
	
	public class Clear {
		
		public void split(java.util.function.Predicate<Split> filter) {
			// Copies first so the deletions do not walk splitList while it may shrink; source does
			// the same for sourceList.
			new ArrayList<>(PopulationMounter.this.splitList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void source(java.util.function.Predicate<Source> filter) {
			new ArrayList<>(PopulationMounter.this.sourceList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}
	
	
	/**
	 * Holds a list of split labels.
	 */
	public static class Split extends io.mitenix.magritte.framework.Layer implements Terminal {
		
		protected java.util.List<String> splits = new ArrayList<>();

		public Split(io.mitenix.magritte.framework.Node node) {
			super(node);
		}
		/**
		 * Returns the backing list itself, not a read-only view, so changes through it change this
		 * split's state and what variables$ reports.
		 */
		public java.util.List<String> splits() {
			return splits;
		}
		public String splits(int index) {
			return splits.get(index);
		}
		public java.util.List<String> splits(Predicate<String> predicate) {
			return splits().stream().filter(predicate).collect(Collectors.toList());
		}
		
		
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			// The live list goes into the map, not a copy.
			map.put("splits", splits);
			return map;
		}
		
		
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Keeps the whole loaded list, not just its first element.
			if (name.equalsIgnoreCase("splits")) this.splits = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
		}
		
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Copies the incoming list; the unchecked cast does not check element types, so a
			// non-string element fails only when it is read as a String.
			if (name.equalsIgnoreCase("splits")) this.splits = new ArrayList<>((java.util.List<String>) values);
		}
		
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	public static class Source extends io.mitenix.magritte.framework.Layer implements Terminal {
		/**
		 * These constants match Aggregation.Column.Type, but that is a separate enum, so a value
		 * of one is not a value of the other.
		 */
		public enum Type {
			Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
		}
		protected String tank;
		protected Type type;

		public Source(io.mitenix.magritte.framework.Node node) {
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
		public io.mitenix.konos.model.graph.constant.population.mounter.ConstantSource asConstant() {
			// Returns whatever a$ yields for the constant facet; unlike asId, it never adds the
			// facet.
			return a$(ConstantSource.class);
		}
		public io.mitenix.konos.model.graph.constant.population.mounter.ConstantSource asConstant(String value) {
			// Adds the constant facet to this node and sets its value through the new facet's set
			// call.
			io.mitenix.konos.model.graph.constant.population.mounter.ConstantSource newElement =  (ConstantSource)core$().addFacet(ConstantSource.class);
			newElement.core$().set(newElement,"value",java.util.Collections.singletonList(value));
			return newElement;
		}
		public boolean isConstant() {
			return core$().is(ConstantSource.class);
		}
		public void removeConstant() {
			core$().removeFacet(ConstantSource.class);
		}
		public io.mitenix.konos.model.graph.id.population.mounter.IdSource asId() {
			Layer as = a$(IdSource.class);
			// Reuses the id facet that a$ finds, and adds one through addFacet only when a$
			// returns null.
			return as != null ? (io.mitenix.konos.model.graph.id.population.mounter.IdSource)as : (io.mitenix.konos.model.graph.id.population.mounter.IdSource)core$().addFacet(IdSource.class);
		}
		public boolean isId() {
			return core$().is(IdSource.class);
		}
		
		
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			// tank and type are wrapped even when null, giving one-element lists holding null.
			map.put("tank", new java.util.ArrayList<>(java.util.Collections.singletonList(tank)));
			map.put("type", new java.util.ArrayList<>(java.util.Collections.singletonList(type)));
			return map;
		}
		
		
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// type goes through WordLoader to a Type constant; only the first branch whose name
			// matches runs.
			if (name.equalsIgnoreCase("tank")) this.tank = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("type")) this.type = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Type.class, this).get(0);
		}
		
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("tank")) this.tank = ((String)values.get(0));
			else if (name.equalsIgnoreCase("type")) this.type = ((Type)values.get(0));
		}
		
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	/**
	 * A column of the population, filled from a set tank. Its constant and id facets
	 * (ConstantColumn, IdColumn) read and write the tank here.
	 */
	public static class Column extends io.mitenix.magritte.framework.Layer implements Terminal {
		/**
		 * Reference to a SetTank layer; when it is null, variables$ writes an empty list for it.
		 */
		protected io.mitenix.konos.model.graph.set.datahub.SetTank tank;

		public Column(io.mitenix.magritte.framework.Node node) {
			super(node);
		}
		public io.mitenix.konos.model.graph.set.datahub.SetTank tank() {
			return tank;
		}
		public Column tank(io.mitenix.konos.model.graph.set.datahub.SetTank value) {
			this.tank = value;
			return this;
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			map.put("tank", tank != null ? new java.util.ArrayList<>(java.util.Collections.singletonList(tank)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// NodeLoader resolves the loaded reference to a SetTank, and only the first result is
			// kept.
			if (name.equalsIgnoreCase("tank")) this.tank = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.set.datahub.SetTank.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Looks the passed layer up again by its id in this graph and views it as SetTank; a
			// null first value clears tank.
			if (name.equalsIgnoreCase("tank")) this.tank = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.set.datahub.SetTank.class) : null;
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	/**
	 * Carries no variables of its own, so load$ and set$ only pass through to Layer.
	 */
	public static class Filter extends io.mitenix.magritte.framework.Layer implements Terminal {

		public Filter(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			return map;
		}
		
		
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}
		
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}
		
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	public static class Aggregation extends io.mitenix.magritte.framework.Layer implements Terminal {
		/**
		 * Filled by addNode$; inside Aggregation, the name Column means the nested
		 * Aggregation.Column, not the outer Column.
		 */
		protected java.util.List<Column> columnList = new ArrayList<>();

		public Aggregation(io.mitenix.magritte.framework.Node node) {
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

		protected java.util.List<Node> componentList$() {
			java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			// Lists the superclass components first, then each column's node, without repeats.
			new ArrayList<>(columnList).forEach(c->components.add(c.core$()));
			return new java.util.ArrayList<>(components);
		}
		
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			return map;
		}
		
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			// Only nodes of the aggregation column type are tracked; all others go only to the
			// superclass.
			if (node.is("Population#Mounter$Aggregation$Column"))
				columnList.add((io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column)node.as(Column.class));
		}
		
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("Population#Mounter$Aggregation$Column"))
				columnList.remove((io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column)node.as(Column.class));
		}
		
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}
		
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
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
			
			
			public io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column column(String name, String tank, io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column.Type type) {
				// this.name is the value given to create(name) and passed to createNode, while the
				// name parameter becomes the new column's name variable.
				io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column newElement =  Aggregation.this.core$().graph().concept(Column.class).createNode(this.name, Aggregation.this.core$()).as(Column.class);
				newElement.core$().set(newElement,"name",java.util.Collections.singletonList(name));
				newElement.core$().set(newElement,"tank",java.util.Collections.singletonList(tank));
				newElement.core$().set(newElement,"type",java.util.Collections.singletonList(type));
				return newElement;
			}
		}
		
		public io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Clear clear() {
			return new io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Clear();
		}
		
		public class Clear {
			
			public void column(java.util.function.Predicate<io.mitenix.konos.model.graph.population.PopulationMounter.Aggregation.Column> filter) {
				// Copies the columns before deleting, so removal does not walk columnList while it
				// may shrink.
				new ArrayList<>(Aggregation.this.columnList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}
		}
		
		
		/**
		 * One aggregated column: a column name, a tank given as plain text, and a value type.
		 */
		public static class Column extends io.mitenix.magritte.framework.Layer implements Terminal {
			public enum Type {
				Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
			}
			protected String name;
			protected String tank;
			protected Type type;

			public Column(io.mitenix.magritte.framework.Node node) {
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

			
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
				map.put("name", new java.util.ArrayList<>(java.util.Collections.singletonList(name)));
				map.put("tank", new java.util.ArrayList<>(java.util.Collections.singletonList(tank)));
				map.put("type", new java.util.ArrayList<>(java.util.Collections.singletonList(type)));
				return map;
			}
			
			/**
			 * The parameter name is the variable key and shadows the field, so the field is
			 * reached only as this.name.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("name")) this.name = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("tank")) this.tank = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("type")) this.type = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Type.class, this).get(0);
			}
			
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// For each key, the first value must already have the field's type, or the cast
				// fails; an empty list throws on get(0).
				if (name.equalsIgnoreCase("name")) this.name = ((String)values.get(0));
				else if (name.equalsIgnoreCase("tank")) this.tank = ((String)values.get(0));
				else if (name.equalsIgnoreCase("type")) this.type = ((Type)values.get(0));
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
	 * Views the node's graph as a KonosGraph, as the nested layers' graph methods also do.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
