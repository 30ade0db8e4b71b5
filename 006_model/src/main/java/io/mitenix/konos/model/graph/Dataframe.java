/*
 * Wraps a graph node as a dataframe source that keeps an ordered list of Column children, each
 * with a name and one of four value types. Columns join or leave the list in addNode$ and
 * removeNode$ by matching the child's type name, and the Create helpers build a column node and
 * set both of its variables in one call. A dataframe can carry a CSV aspect naming a file or a
 * Custom aspect naming a class; each aspect stores that one string and, once sync$ hands it the
 * Dataframe layer, reads columns straight from the dataframe's list. Variables arrive raw through
 * load$, parsed by loaders, or typed through set$, and variables$ reports them under the same
 * names.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class Dataframe extends Source implements Terminal {

	/**
	 * Mirrors the Column children in the order addNode$ received them; the CSV and Custom aspects
	 * read this same list.
	 */
	protected List<Column> columnList = new ArrayList<>();
	protected CSV _cSV;
	protected Custom _custom;

	public Dataframe(Node node) {
		super(node);
	}

	public List<Column> columnList() {
		// Read-only view of the live list; writes through it throw UnsupportedOperationException.
		return Collections.unmodifiableList(columnList);
	}

	public Column column(int index) {
		// An index outside 0 to size minus one throws IndexOutOfBoundsException.
		return this.columnList.get(index);
	}

	public List<Column> columnList(Predicate<Column> predicate) {
		return columnList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public Column column(Predicate<Column> predicate) {
		// First match in list order, or null when none matches.
		return columnList().stream().filter(predicate).findFirst().orElse(null);
	}


	public CSV asCSV() {
		// Returns what a$ finds; only the overload below adds the aspect.
		return a$(io.mitenix.konos.model.graph.Dataframe.CSV.class);
	}

	public CSV asCSV(java.lang.String datasourceFilename) {
		// Adds the aspect, then routes the filename through set so CSV.set$ stores it; for example
		// asCSV("sales.csv") leaves datasourceFilename() returning "sales.csv".
		CSV newElement = core$().addAspect(Dataframe.CSV.class);
		newElement.core$().set(newElement, "datasourceFilename", Collections.singletonList(datasourceFilename));
		return newElement;
	}

	public boolean isCSV() {
		return core$().is(Dataframe.CSV.class);
	}

	public void removeCSV() {
		core$().removeAspect(Dataframe.CSV.class);
	}

	public Custom asCustom() {
		return a$(io.mitenix.konos.model.graph.Dataframe.Custom.class);
	}

	public Custom asCustom(java.lang.String datasourceClass) {
		// Works like asCSV with a filename, but stores the class name in the Custom aspect's
		// datasourceClass.
		Custom newElement = core$().addAspect(Dataframe.Custom.class);
		newElement.core$().set(newElement, "datasourceClass", Collections.singletonList(datasourceClass));
		return newElement;
	}

	public boolean isCustom() {
		return core$().is(Dataframe.Custom.class);
	}

	public void removeCustom() {
		core$().removeAspect(Dataframe.Custom.class);
	}

	@Override
	protected List<Node> componentList$() {
		// Source components first, then each column node, with duplicates dropped by the
		// LinkedHashSet.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(this.columnList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Copies what Source reports; Dataframe adds no variables of its own.
		final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// Only nodes of type Dataframe$Column join columnList.
		if (node.is("Dataframe$Column")) this.columnList.add(node.as(Column.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Dataframe$Column")) this.columnList.remove(node.as(Column.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		// No dataframe variables of its own, so loading is left to Source.
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	@SuppressWarnings("all")
	public class Create extends Source.Create  {


		public Create(String name) {
			super(name);
		}

		public Column column(String name, Column.Type type) {
			// Two names meet here: the builder's name names the node, the argument becomes the
			// column's name variable; create("c1").column("age", Column.Type.Integer) makes node
			// "c1" whose name() is "age" and type() is Integer.
			Column newElement = core$().graph().concept(Column.class).createNode(this.name, core$()).as(Column.class);
			newElement.core$().set(newElement, "name", Collections.singletonList(name));
			newElement.core$().set(newElement, "type", Collections.singletonList(type));
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	@SuppressWarnings("all")
	public class Clear {

		public void column(Predicate<Column> filter) {
			// Deletes matches from a snapshot so the stream does not walk columnList while delete$
			// runs.
			new ArrayList<>(columnList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public static class Column extends Layer implements Terminal {

		/**
		 * Column name set through load$ or set$, separate from the node's own name.
		 */
		protected String name;
		protected Type type;

		/**
		 * load$ maps a raw word to one of these constants through WordLoader.
		 */
		public enum Type {String, Integer, Double, Boolean}

		public Column(Node node) {
			super(node);
		}

		public String name() {
			return this.name;
		}

		public Type type() {
			return this.type;
		}

		public Column name(String value) {
			this.name = value;
			return this;

		}

		public Column type(Type value) {
			this.type = value;
			return this;

		}

		@Override
		protected Map<String, List<?>> variables$() {
			final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
			// Each value is wrapped in a mutable one-element list under the key load$ and set$
			// accept, null included when unset.
			map.put("name", new ArrayList<>(Collections.singletonList(name)));
			map.put("type", new ArrayList<>(Collections.singletonList(type)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Names match case-insensitively and each call sets at most one field; the loader's
			// first result is kept, so an empty values list throws.
			if (name.equalsIgnoreCase("name")) this.name = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("type")) this.type = io.mitenix.magritte.framework.loaders.WordLoader.load(values, io.mitenix.konos.model.graph.Dataframe.Column.Type.class, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Typed values must already be a String for name and a Type for type, or the cast
			// fails.
			if (name.equalsIgnoreCase("name")) this.name = (String) values.get(0);
			else if (name.equalsIgnoreCase("type")) this.type = (Type) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}


	public static class CSV extends Layer implements Terminal {

		protected String datasourceFilename;
		/**
		 * Null until sync$ passes the Dataframe layer; columnList and columnList(int) dereference
		 * it, so they need sync$ to have run.
		 */
		protected Dataframe _dataframe;

		public CSV(Node node) {
			super(node);
		}

		public String datasourceFilename() {
			return this.datasourceFilename;
		}

		public CSV datasourceFilename(String value) {
			this.datasourceFilename = value;
			return this;

		}

		public java.util.List<io.mitenix.konos.model.graph.Dataframe.Column> columnList() {
			// Returns the dataframe's read-only list, so these are the same Column objects as
			// Dataframe.columnList().
			return _dataframe.columnList();
		}

		public io.mitenix.konos.model.graph.Dataframe.Column columnList(int index) {
			// Indexes the dataframe's list; an index out of range throws
			// IndexOutOfBoundsException.
			return _dataframe.columnList().get(index);
		}

		public io.mitenix.konos.model.graph.Dataframe asDataframe() {
			return a$(io.mitenix.konos.model.graph.Dataframe.class);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
			// Reports the filename under "datasourceFilename", the key load$ and set$ match.
			map.put("datasourceFilename", new ArrayList<>(Collections.singletonList(datasourceFilename)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Matched case-insensitively; only the first loaded string is kept.
			if (name.equalsIgnoreCase("datasourceFilename")) this.datasourceFilename = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("datasourceFilename")) this.datasourceFilename = (String) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			// keeps a reference to the owning dataframe layer to reach its columns
			if (layer instanceof io.mitenix.konos.model.graph.Dataframe) _dataframe = (Dataframe) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		@SuppressWarnings("all")
		public class Create {
			
			protected final String name;
			
			public Create(String name) {
				this.name = name;
			}

			public Column column(String name, Column.Type type) {
				// Here core$() is this CSV layer's node, so the new column is created with that
				// node as owner; name and type are set as in Dataframe.Create.
				Column newElement = core$().graph().concept(Column.class).createNode(this.name, core$()).as(Column.class);
				newElement.core$().set(newElement, "name", Collections.singletonList(name));
				newElement.core$().set(newElement, "type", Collections.singletonList(type));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}



		@SuppressWarnings("all")
		public class Clear {

			public void column(Predicate<Column> filter) {
				// Deletes matching columns from a snapshot of the dataframe's list.
				new ArrayList<>(columnList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}


	public static class Custom extends Layer implements Terminal {

		/**
		 * Class name held by the Custom aspect; null until load$ or set$ supplies it.
		 */
		protected String datasourceClass;
		/**
		 * Set in sync$ as in the CSV aspect; columnList depends on it.
		 */
		protected Dataframe _dataframe;

		public Custom(Node node) {
			super(node);
		}

		public String datasourceClass() {
			return this.datasourceClass;
		}

		public Custom datasourceClass(String value) {
			this.datasourceClass = value;
			return this;

		}

		public java.util.List<io.mitenix.konos.model.graph.Dataframe.Column> columnList() {
			return _dataframe.columnList();
		}

		public io.mitenix.konos.model.graph.Dataframe.Column columnList(int index) {
			return _dataframe.columnList().get(index);
		}

		public io.mitenix.konos.model.graph.Dataframe asDataframe() {
			return a$(io.mitenix.konos.model.graph.Dataframe.class);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
			map.put("datasourceClass", new ArrayList<>(Collections.singletonList(datasourceClass)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded string is kept; an empty values list makes get(0) throw.
			if (name.equalsIgnoreCase("datasourceClass")) this.datasourceClass = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("datasourceClass")) this.datasourceClass = (String) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			// keeps a reference to the owning dataframe layer to reach its columns
			if (layer instanceof io.mitenix.konos.model.graph.Dataframe) _dataframe = (Dataframe) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		@SuppressWarnings("all")
		public class Create {
			
			protected final String name;
			
			public Create(String name) {
				this.name = name;
			}

			public Column column(String name, Column.Type type) {
				// Creates the column with this Custom layer's node as owner.
				Column newElement = core$().graph().concept(Column.class).createNode(this.name, core$()).as(Column.class);
				newElement.core$().set(newElement, "name", Collections.singletonList(name));
				newElement.core$().set(newElement, "type", Collections.singletonList(type));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}



		@SuppressWarnings("all")
		public class Clear {

			public void column(Predicate<Column> filter) {
				// Deletes matching columns from a snapshot of the dataframe's list.
				new ArrayList<>(columnList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	public KonosGraph graph() {
		// Views the owning graph as a KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
