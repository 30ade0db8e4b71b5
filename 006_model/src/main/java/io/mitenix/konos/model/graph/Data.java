/*
 * Models a data type as a graph node that can carry one of several typed facets: list, set, real,
 * integer, long integer, bool, text, date, date-time, word, file, object, map or multipart. Data
 * wraps a magritte Node and offers as/is/remove methods for each facet, which look up, add or drop
 * that facet layer on the same node through a$ and core$(). Each facet exposes its own properties
 * through variables$, load$ and set$. The Type subclasses also forward every load$ and set$ call
 * to the Data layer they were synced with, so sync$ must have stored that layer in _data before
 * those calls arrive. Map keeps Key and Value child nodes, and both are Data themselves, so a
 * map's key and value types can use any of these facets.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.Collections;
import java.util.stream.Collectors;

/**
 * Inside this class the nested names List, Set, Map, Object and Integer hide the java.util and
 * java.lang types of the same name. That is why java.util collections and maps are written with
 * their full package names throughout.
 */
public abstract class Data extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * Protected slots typed by the nested facet classes; Map.Key and Map.Value inherit them
	 * because they extend Data.
	 */
	protected List _list;
	protected Set _set;
	protected Type _type;
	protected Real _real;
	protected Integer _integer;
	protected LongInteger _longInteger;
	protected Bool _bool;
	protected Text _text;
	protected Date _date;
	protected DateTime _dateTime;
	protected Word _word;
	protected File _file;
	protected Object _object;
	protected Map _map;
	protected MultiPart _multiPart;

	/**
	 * Data is abstract, so a concrete subclass such as Map.Key or Map.Value supplies the node.
	 */
	public Data(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	/**
	 * Get-or-add: looks up the List facet on this node and adds it through core$().addAspect only
	 * when the lookup returns null. asSet, asReal, asInteger, asLongInteger, asBool, asText,
	 * asDate, asDateTime, asFile, asMap and asMultiPart follow the same pattern.
	 */
	public List asList() {
		io.mitenix.magritte.framework.Layer as = a$(List.class);
		return as != null ? (List) as : core$().addAspect(List.class);
	}

	/**
	 * Only queries the node; unlike asList, it makes no addAspect call.
	 */
	public boolean isList() {
		return core$().is(List.class);
	}

	/**
	 * Drops the List facet from the node; every other removeX method does the same for its own
	 * facet.
	 */
	public void removeList() {
		core$().removeAspect(List.class);
	}

	public Set asSet() {
		io.mitenix.magritte.framework.Layer as = a$(Set.class);
		return as != null ? (Set) as : core$().addAspect(Set.class);
	}

	public boolean isSet() {
		return core$().is(Set.class);
	}

	public void removeSet() {
		core$().removeAspect(Set.class);
	}

	/**
	 * Only looks the facet up and adds nothing, so the result is null when no Type facet is
	 * present. Type is abstract, and its concrete subclasses are added through their own asX
	 * methods.
	 */
	public Type asType() {
		return a$(Type.class);
	}

	public boolean isType() {
		return core$().is(Type.class);
	}

	public Real asReal() {
		io.mitenix.magritte.framework.Layer as = a$(Real.class);
		return as != null ? (Real) as : core$().addAspect(Real.class);
	}

	public boolean isReal() {
		return core$().is(Real.class);
	}

	public void removeReal() {
		core$().removeAspect(Real.class);
	}

	public Integer asInteger() {
		io.mitenix.magritte.framework.Layer as = a$(Integer.class);
		return as != null ? (Integer) as : core$().addAspect(Integer.class);
	}

	public boolean isInteger() {
		return core$().is(Integer.class);
	}

	public void removeInteger() {
		core$().removeAspect(Integer.class);
	}

	public LongInteger asLongInteger() {
		io.mitenix.magritte.framework.Layer as = a$(LongInteger.class);
		return as != null ? (LongInteger) as : core$().addAspect(LongInteger.class);
	}

	public boolean isLongInteger() {
		return core$().is(LongInteger.class);
	}

	public void removeLongInteger() {
		core$().removeAspect(LongInteger.class);
	}

	public Bool asBool() {
		io.mitenix.magritte.framework.Layer as = a$(Bool.class);
		return as != null ? (Bool) as : core$().addAspect(Bool.class);
	}

	public boolean isBool() {
		return core$().is(Bool.class);
	}

	public void removeBool() {
		core$().removeAspect(Bool.class);
	}

	public Text asText() {
		io.mitenix.magritte.framework.Layer as = a$(Text.class);
		return as != null ? (Text) as : core$().addAspect(Text.class);
	}

	public boolean isText() {
		return core$().is(Text.class);
	}

	public void removeText() {
		core$().removeAspect(Text.class);
	}

	public Date asDate() {
		io.mitenix.magritte.framework.Layer as = a$(Date.class);
		return as != null ? (Date) as : core$().addAspect(Date.class);
	}

	public boolean isDate() {
		return core$().is(Date.class);
	}

	public void removeDate() {
		core$().removeAspect(Date.class);
	}

	public DateTime asDateTime() {
		io.mitenix.magritte.framework.Layer as = a$(DateTime.class);
		return as != null ? (DateTime) as : core$().addAspect(DateTime.class);
	}

	public boolean isDateTime() {
		return core$().is(DateTime.class);
	}

	public void removeDateTime() {
		core$().removeAspect(DateTime.class);
	}

	/**
	 * Lookup only, with no add, so this can return null; asWord(values) is the variant that adds
	 * the facet.
	 */
	public Word asWord() {
		return a$(Word.class);
	}

	/**
	 * Adds a Word facet without checking for an existing one, then stores the list under the
	 * property name values, which Word.set$ and Word.load$ match.
	 */
	public Word asWord(java.util.List<String> values) {
		Word newElement = core$().addAspect(Word.class);
		newElement.core$().set(newElement, "values", values);
		return newElement;
	}

	public boolean isWord() {
		return core$().is(Word.class);
	}

	public void removeWord() {
		core$().removeAspect(Word.class);
	}

	public File asFile() {
		io.mitenix.magritte.framework.Layer as = a$(File.class);
		return as != null ? (File) as : core$().addAspect(File.class);
	}

	public boolean isFile() {
		return core$().is(File.class);
	}

	public void removeFile() {
		core$().removeAspect(File.class);
	}

	/**
	 * Lookup only, like asWord(); it returns null when no Object facet is present.
	 */
	public Object asObject() {
		return a$(Object.class);
	}

	/**
	 * Adds an Object facet and passes schema as a one-element list, which is the shape Object.set$
	 * reads with values.get(0).
	 */
	public Object asObject(Schema schema) {
		Object newElement = core$().addAspect(Object.class);
		newElement.core$().set(newElement, "schema", Collections.singletonList(schema));
		return newElement;
	}

	public boolean isObject() {
		return core$().is(Object.class);
	}

	public void removeObject() {
		core$().removeAspect(Object.class);
	}

	public Map asMap() {
		io.mitenix.magritte.framework.Layer as = a$(Map.class);
		return as != null ? (Map) as : core$().addAspect(Map.class);
	}

	public boolean isMap() {
		return core$().is(Map.class);
	}

	public void removeMap() {
		core$().removeAspect(Map.class);
	}

	public MultiPart asMultiPart() {
		io.mitenix.magritte.framework.Layer as = a$(MultiPart.class);
		return as != null ? (MultiPart) as : core$().addAspect(MultiPart.class);
	}

	public boolean isMultiPart() {
		return core$().is(MultiPart.class);
	}

	public void removeMultiPart() {
		core$().removeAspect(MultiPart.class);
	}

	/**
	 * Data declares no properties of its own, so it reports an empty, insertion-ordered map. Key
	 * and Value start from this map and add nothing to it.
	 */
	protected java.util.Map<String,java.util.List<?>> variables$() {
		java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>();
		return map;
	}

	/**
	 * Data has no fields to fill, so every property goes straight to the framework Layer.
	 */
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Gives a builder with a null name; create(name) passes one. This builder only holds the name.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Non-static inner class, so each builder is bound to the Data instance that created it.
	 */
	public class Create {

		protected final String name;

		public Create (String name) {
			this.name = name;
		}

	}

	/**
	 * Facet with no properties of its own; it only keeps a link back to the Data layer on the same
	 * node.
	 */
	public static class List extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Back link set by sync$; it stays null until a Data layer is synced.
		 */
		protected io.mitenix.konos.model.graph.Data _data;

		public List(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		/**
		 * Looks up the Data layer through a$ on each call, independently of the _data field.
		 */
		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>();
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * After the base sync, keeps the layer only when it is a Data, so syncing any other layer
		 * leaves _data unchanged.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof io.mitenix.konos.model.graph.Data) _data = (io.mitenix.konos.model.graph.Data)layer;
		}

		/**
		 * Views the framework graph that owns this node as a KonosGraph; each facet class has the
		 * same accessor.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as List: no properties, only the back link to Data.
	 */
	public static class Set extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

		protected io.mitenix.konos.model.graph.Data _data;

		public Set(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>();
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof io.mitenix.konos.model.graph.Data) _data = (io.mitenix.konos.model.graph.Data)layer;
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Abstract base for the value-type facets. It owns the type expression and the _data link that
	 * every subclass uses to forward load$ and set$ to the Data layer.
	 */
	public static abstract class Type extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Holds an expression rather than a plain string, so type() evaluates it on every call.
		 */
		protected io.mitenix.magritte.framework.Expression<String> type;
		protected io.mitenix.konos.model.graph.Data _data;

		public Type(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		/**
		 * type must first be given through load$, set$ or type(Expression); while the field is
		 * null, this call throws NullPointerException.
		 */
		public String type() {
			return type.value();
		}

		/**
		 * Runs the given expression through FunctionLoader with this layer as context before
		 * storing it, and returns this so calls can be chained.
		 */
		public Type type(io.mitenix.magritte.framework.Expression<String> value) {
			type = io.mitenix.magritte.framework.loaders.FunctionLoader.<String, io.mitenix.magritte.framework.Expression>load(value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		/**
		 * Wraps the expression in a fresh mutable list; when the field is null, the list holds one
		 * null.
		 */
		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>();
			map.put("type", new java.util.ArrayList<>(java.util.Collections.singletonList(type)));
			return map;
		}

		/**
		 * The name comparison ignores case, so TYPE also matches. The whole list is loaded, and
		 * only element 0 is kept.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("type")) type = io.mitenix.magritte.framework.loaders.FunctionLoader.<String, io.mitenix.magritte.framework.Expression>load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
		}

		/**
		 * Unlike load$, this loads only element 0 on its own, so an empty list throws
		 * IndexOutOfBoundsException.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("type")) type = io.mitenix.magritte.framework.loaders.FunctionLoader.<String, io.mitenix.magritte.framework.Expression>load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
		}

		/**
		 * The subclasses dereference _data in load$ and set$, so those calls throw
		 * NullPointerException if sync$ has not yet received a Data layer.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof io.mitenix.konos.model.graph.Data) _data = (io.mitenix.konos.model.graph.Data)layer;
		}

		/**
		 * Type.Create is the base that Map.Create extends.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		public class Create {

			protected final String name;

			public Create (String name) {
				this.name = name;
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Number facet with a double default, on top of the type expression inherited from Type.
	 */
	public static class Real extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Holds 0.0 until it is loaded or set.
		 */
		protected double defaultValue;

		public Real(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public double defaultValue() {
			return defaultValue;
		}

		public Real defaultValue(double value) {
			this.defaultValue = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		/**
		 * Starts from Type's map, so the entries come out as type, then defaultValue, with the
		 * double boxed in a one-element list.
		 */
		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("defaultValue", new java.util.ArrayList<>(java.util.Collections.singletonList(defaultValue)));
			return map;
		}

		/**
		 * Order: Type handles type first, then every name and value list is also loaded into the
		 * Data layer on this node, and last DoubleLoader parses defaultValue, keeping element 0.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = io.mitenix.magritte.framework.loaders.DoubleLoader.load(values, this).get(0);
		}

		/**
		 * Expects values that are already typed: element 0 is cast and unboxed, so it must be a
		 * Double. For example, List.of(2.0) sets 2.0, while List.of(2) boxes an Integer and throws
		 * ClassCastException. A null element throws NullPointerException.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = (double) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same scheme as Real but with int: IntegerLoader parses on load, and set$ needs an Integer
	 * element, so a Long such as 5L throws ClassCastException there.
	 */
	public static class Integer extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Holds 0 until it is loaded or set.
		 */
		protected int defaultValue;

		public Integer(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public int defaultValue() {
			return defaultValue;
		}

		public Integer defaultValue(int value) {
			this.defaultValue = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("defaultValue", new java.util.ArrayList<>(java.util.Collections.singletonList(defaultValue)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = (int) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * long variant of the same scheme: set$ needs a Long, so List.of(5) fails because 5 boxes to
	 * Integer, while List.of(5L) sets 5.
	 */
	public static class LongInteger extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected long defaultValue;

		public LongInteger(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public long defaultValue() {
			return defaultValue;
		}

		public LongInteger defaultValue(long value) {
			this.defaultValue = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("defaultValue", new java.util.ArrayList<>(java.util.Collections.singletonList(defaultValue)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = io.mitenix.magritte.framework.loaders.LongLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = (long) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * boolean default, false until it is loaded or set. BooleanLoader parses on load, and set$
	 * casts element 0 to Boolean.
	 */
	public static class Bool extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected boolean defaultValue;

		public Bool(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public boolean defaultValue() {
			return defaultValue;
		}

		public Bool defaultValue(boolean value) {
			this.defaultValue = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("defaultValue", new java.util.ArrayList<>(java.util.Collections.singletonList(defaultValue)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = io.mitenix.magritte.framework.loaders.BooleanLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = (boolean) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * String default, null until it is loaded or set. The String cast in set$ passes a null
	 * element through unchanged instead of throwing.
	 */
	public static class Text extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected String defaultValue;

		public Text(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String defaultValue() {
			return defaultValue;
		}

		public Text defaultValue(String value) {
			this.defaultValue = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("defaultValue", new java.util.ArrayList<>(java.util.Collections.singletonList(defaultValue)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("defaultValue")) defaultValue = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Holds a format string instead of a default value; DateTime has the same members and the same
	 * forwarding.
	 */
	public static class Date extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected String format;

		public Date(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String format() {
			return format;
		}

		public Date format(String value) {
			this.format = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("format", new java.util.ArrayList<>(java.util.Collections.singletonList(format)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			// Only element 0 of the loaded strings is kept as the format.
			if (name.equalsIgnoreCase("format")) format = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("format")) format = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same members and flow as Date, kept as a separate facet so a node can be told apart by
	 * isDate and isDateTime.
	 */
	public static class DateTime extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected String format;

		public DateTime(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String format() {
			return format;
		}

		public DateTime format(String value) {
			this.format = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("format", new java.util.ArrayList<>(java.util.Collections.singletonList(format)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("format")) format = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("format")) format = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Facet holding a list of words as strings, read whole, by index or through a filter.
	 */
	public static class Word extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Starts as an empty list, so the readers below never see null before a load or set.
		 */
		protected java.util.List<String> values = new java.util.ArrayList<>();

		public Word(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		/**
		 * Returns the field itself, so changes a caller makes to the list alter this facet's
		 * state.
		 */
		public java.util.List<String> values() {
			return values;
		}

		/**
		 * The index must be in range; values(0) on an empty list throws IndexOutOfBoundsException.
		 */
		public String values(int index) {
			return values.get(index);
		}

		/**
		 * Returns a new list of the matching values in stored order. For example, with [a, bb, c]
		 * and s -> s.length() == 1, it gives [a, c].
		 */
		public java.util.List<String> values(java.util.function.Predicate<String> predicate) {
			return values().stream().filter(predicate).collect(Collectors.toList());
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		/**
		 * Puts the live values list in the map, whereas the single-valued facets wrap their field
		 * in a new ArrayList.
		 */
		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("values", values);
			return map;
		}

		/**
		 * The parameter values hides the field, hence this.values. Unlike the other facets, load$
		 * keeps the whole converted list, not just element 0.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("values")) this.values = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
		}

		/**
		 * Copies the list into a new ArrayList, so later changes to the caller's list do not reach
		 * this facet. Because of erasure, the unchecked cast checks nothing; an element that is
		 * not a String fails only when it is read as one.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("values")) this.values = new java.util.ArrayList<>((java.util.List<String>) values);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Facet that records where a file value is taken from, as one of the In constants.
	 */
	public static class File extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * load$ converts loaded words into these constants through WordLoader.
		 */
		public static enum In {body, path, form, header, query}

		/**
		 * null until it is loaded or set.
		 */
		protected io.mitenix.konos.model.graph.Data.File.In in;

		public File(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.Data.File.In in() {
			return in;
		}

		public File in(io.mitenix.konos.model.graph.Data.File.In value) {
			this.in = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("in", new java.util.ArrayList<>(java.util.Collections.singletonList(in)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("in")) in = io.mitenix.magritte.framework.loaders.WordLoader.<io.mitenix.konos.model.graph.Data.File.In>load(values, io.mitenix.konos.model.graph.Data.File.In.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			// set$ expects an In constant, not its name; passing the string "body" throws
			// ClassCastException.
			if (name.equalsIgnoreCase("in")) in = (io.mitenix.konos.model.graph.Data.File.In) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Facet bound to a Schema node, plus an isComponent expression that is evaluated on every
	 * read.
	 */
	public static class Object extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		protected Schema schema;
		protected io.mitenix.magritte.framework.Expression<Boolean> isComponent;

		public Object(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public Schema schema() {
			return schema;
		}

		/**
		 * isComponent must be given first, or the null field throws here. The result is a boxed
		 * Boolean, so it is null when the expression yields null.
		 */
		public Boolean isComponent() {
			return isComponent.value();
		}

		public Object schema(Schema value) {
			this.schema = value;
			return this;
		}

		public Object isComponent(io.mitenix.magritte.framework.Expression<Boolean> value) {
			isComponent = io.mitenix.magritte.framework.loaders.FunctionLoader.<Boolean, io.mitenix.magritte.framework.Expression>load(value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		/**
		 * A missing schema is reported as an empty list, whereas a missing isComponent still
		 * becomes a one-element list holding null.
		 */
		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("schema", schema != null ? new java.util.ArrayList<>(java.util.Collections.singletonList(schema)) : java.util.Collections.emptyList());
			map.put("isComponent", new java.util.ArrayList<>(java.util.Collections.singletonList(isComponent)));
			return map;
		}

		/**
		 * schema is resolved through NodeLoader as a Schema and isComponent through
		 * FunctionLoader; each keeps element 0. The else means only one of the two names is
		 * handled per call.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
			if (name.equalsIgnoreCase("schema")) schema = io.mitenix.magritte.framework.loaders.NodeLoader.<Schema>load(values, Schema.class, this).get(0);
			else if (name.equalsIgnoreCase("isComponent")) isComponent = io.mitenix.magritte.framework.loaders.FunctionLoader.<Boolean, io.mitenix.magritte.framework.Expression>load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
		}

		/**
		 * For schema, a non-null element must be a Layer: its node id is looked up in the graph
		 * again and the result is viewed as Schema. A null element clears schema.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
			if (name.equalsIgnoreCase("schema")) schema = values.get(0) != null ? core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(Schema.class) : null;
			else if (name.equalsIgnoreCase("isComponent")) isComponent = io.mitenix.magritte.framework.loaders.FunctionLoader.<Boolean, io.mitenix.magritte.framework.Expression>load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Map facet whose key and value types live in child nodes of the Key and Value concepts; each
	 * child is a full Data that can carry any facet.
	 */
	public static class Map extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		/**
		 * Filled by addNode$ and cleared by removeNode$; both stay null until a matching child
		 * node arrives.
		 */
		protected Key key;
		protected Value value;

		public Map(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public Key key() {
			return key;
		}

		public Value value() {
			return value;
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		@Override
        protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
            // The LinkedHashSet keeps the base components first and in order, and skips a key or
            // value node the base list already holds; the set is then turned back into a list.
            java.util.Set<io.mitenix.magritte.framework.Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			if (key!= null) components.add(key.core$());
			if (value!= null) components.add(value.core$());
            return new java.util.ArrayList<>(components);
        }

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
            // Child nodes are matched by concept tag. Two separate ifs are used, so a later Key
            // node replaces the stored key reference, and the same holds for Value.
            if (node.is("Data$Map$Key")) key = node.as(Key.class);
            if (node.is("Data$Map$Value")) value = node.as(Value.class);
		}

        protected void removeNode$(Node node) {
			super.removeNode$(node);
            // Clears the field by tag alone, without checking that the removed node is the one
            // currently held.
            if (node.is("Data$Map$Key")) key = null;
            if (node.is("Data$Map$Value")) value = null;
		}

		/**
		 * Map declares no variables of its own; after Type's handling, it only forwards each name
		 * and list to the Data layer.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
		}

		/**
		 * Covariant override of Type.create, returning a Map.Create that can build the Key and
		 * Value children.
		 */
		public Map.Create create() {
			return new Map.Create(null);
		}

		public Map.Create create(String name) {
			return new Map.Create(name);
		}

		public class Create extends Type.Create {

			public Create (String name) {
				super(name);
			}

			public Key key() {
				// Creates a node of the Key concept, owned by this Map's node and named with the
				// builder's name, then views it as Key. The name is null when the builder came
				// from create() with no argument.
				Key newElement = Map.this.core$().graph().concept(Key.class).createNode(name, Map.this.core$()).as(Key.class);
				return newElement;
			}

			public Value value() {
				// Same as key(), but for the Value concept.
				Value newElement = Map.this.core$().graph().concept(Value.class).createNode(name, Map.this.core$()).as(Value.class);
				return newElement;
			}

		}

		/**
		 * A Data node that serves as the map's key type; it adds nothing to Data, so its type
		 * comes from the asX facet methods it inherits.
		 */
		public static class Key extends io.mitenix.konos.model.graph.Data implements io.mitenix.magritte.framework.tags.Terminal {

			public Key(io.mitenix.magritte.framework.Node node) {
				super(node);
			}

			protected java.util.Map<String,java.util.List<?>> variables$() {
				java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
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

		/**
		 * Counterpart of Key for the map's value type, with the same inherited facet methods.
		 */
		public static class Value extends io.mitenix.konos.model.graph.Data implements io.mitenix.magritte.framework.tags.Terminal {

			public Value(io.mitenix.magritte.framework.Node node) {
				super(node);
			}

			protected java.util.Map<String,java.util.List<?>> variables$() {
				java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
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

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Facet with no variables of its own; like Map, it only forwards load$ and set$ to the Data
	 * layer after Type's handling.
	 */
	public static class MultiPart extends io.mitenix.konos.model.graph.Data.Type implements io.mitenix.magritte.framework.tags.Terminal {

		public MultiPart(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.Data asData() {
			return a$(io.mitenix.konos.model.graph.Data.class);
		}

		protected java.util.Map<String,java.util.List<?>> variables$() {
			java.util.Map<String,java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			_data.core$().load(_data, name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			_data.core$().set(_data, name, values);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Gives the Data layer itself the same KonosGraph view that the nested facet classes offer.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
