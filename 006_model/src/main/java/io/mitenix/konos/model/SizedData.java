/*
 * Models a data node that can carry one of several typed aspects (list, real, integer, long
 * integer, id, bool, date, date-time, category, virtual, unsigned long, unsigned int) on a shared
 * node core. It also defines the abstract Type base that all typed aspects except List extend.
 * SizedData offers as/is/remove methods that look up, add, test or drop an aspect through core$().
 * Each Type subclass keeps its own fields: type and primitive expressions, size and maxSize, and
 * for some a format, precision or axis. After updating those fields, each subclass passes every
 * loaded or set variable on to the owning SizedData, whose reference sync$ stores. Each variables$
 * reports the current values by name, in a fixed order.
 */
package io.mitenix.konos.model;

import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Carries no variables of its own: variables$ is empty and load$/set$ only defer to Layer, so the
 * typed values live in the aspect layers on the same node.
 */
public class SizedData extends Layer implements Terminal {

	protected List _list;
	protected Type _type;
	protected Real _real;
	protected Integer _integer;
	protected LongInteger _longInteger;
	protected Id _id;
	protected Bool _bool;
	protected Date _date;
	protected DateTime _dateTime;
	protected Category _category;
	protected Virtual _virtual;
	protected UnsignedLong _unsignedLong;
	protected UnsignedInt _unsignedInt;

	public SizedData(Node node) {
		super(node);
	}

	/**
	 * Returns the LongInteger aspect when a$ finds one; otherwise adds it to the core and returns
	 * the new layer. Calling it on a node without the aspect therefore changes the node.
	 */
	public LongInteger asLongInteger() {
		Layer as = a$(LongInteger.class);
		return as != null ? (LongInteger) as : (LongInteger) core$().addAspect(LongInteger.class);
	}

	/**
	 * Tests the core for the aspect without adding it, unlike asLongInteger.
	 */
	public boolean isLongInteger() {
		return core$().is(LongInteger.class);
	}

	public void removeLongInteger() {
		core$().removeAspect(LongInteger.class);
	}

	/**
	 * Same look-up-or-add pattern as asLongInteger; asInteger, asId, asDateTime, asList, asBool
	 * and asDate follow it too.
	 */
	public Real asReal() {
		Layer as = a$(Real.class);
		return as != null ? (Real) as : (Real) core$().addAspect(Real.class);
	}

	public boolean isReal() {
		return core$().is(Real.class);
	}

	public void removeReal() {
		core$().removeAspect(Real.class);
	}

	public Integer asInteger() {
		Layer as = a$(Integer.class);
		return as != null ? (Integer) as : (Integer) core$().addAspect(Integer.class);
	}

	public boolean isInteger() {
		return core$().is(Integer.class);
	}

	public void removeInteger() {
		core$().removeAspect(Integer.class);
	}

	public Id asId() {
		Layer as = a$(Id.class);
		return as != null ? (Id) as : (Id) core$().addAspect(Id.class);
	}

	public boolean isId() {
		return core$().is(Id.class);
	}

	public void removeId() {
		core$().removeAspect(Id.class);
	}

	/**
	 * Only looks the aspect up and returns null when the node has none; adding a Category goes
	 * through the two-argument overload.
	 */
	public Category asCategory() {
		return (Category)a$(Category.class);
	}
	/**
	 * Always adds a new Category aspect, then sets its type and axis through the new layer's core.
	 * Each value is wrapped in a one-element list because set takes value lists.
	 */
	public Category asCategory(io.mitenix.magritte.framework.Expression<String> type, Axis axis) {
		Category newElement = (Category) core$().addAspect(Category.class);
		newElement.core$().set(newElement,"type", java.util.Collections.singletonList(type));
		newElement.core$().set(newElement,"axis", java.util.Collections.singletonList(axis));
		return newElement;
	}

	public boolean isCategory() {
		return core$().is(Category.class);
	}

	public void removeCategory() {
		core$().removeAspect(Category.class);
	}

	public DateTime asDateTime() {
		Layer as = a$(DateTime.class);
		return as != null ? (DateTime) as : (DateTime) core$().addAspect(DateTime.class);
	}

	public boolean isDateTime() {
		return core$().is(DateTime.class);
	}

	public void removeDateTime() {
		core$().removeAspect(DateTime.class);
	}

	/**
	 * Type is abstract and has no add or remove methods here; this only looks the aspect up and
	 * may return null.
	 */
	public Type asType() {
		return (Type)a$(Type.class);
	}

	public boolean isType() {
		return core$().is(Type.class);
	}

	public List asList() {
		Layer as = a$(List.class);
		return as != null ? (List) as : (List) core$().addAspect(List.class);
	}

	public boolean isList() {
		return core$().is(List.class);
	}

	public void removeList() {
		core$().removeAspect(List.class);
	}

	public Bool asBool() {
		Layer as = a$(Bool.class);
		return as != null ? (Bool) as : (Bool) core$().addAspect(Bool.class);
	}

	public boolean isBool() {
		return core$().is(Bool.class);
	}

	public void removeBool() {
		core$().removeAspect(Bool.class);
	}

	/**
	 * Look-up only, as with asCategory: returns null when no UnsignedInt aspect exists yet.
	 */
	public UnsignedInt asUnsignedInt() {
		return (UnsignedInt)a$(UnsignedInt.class);
	}
	/**
	 * Adds a new UnsignedInt aspect and sets its type expression as a one-element list; no other
	 * variable is set here.
	 */
	public UnsignedInt asUnsignedInt(io.mitenix.magritte.framework.Expression<String> type) {
		UnsignedInt newElement = (UnsignedInt) core$().addAspect(UnsignedInt.class);
		newElement.core$().set(newElement,"type", java.util.Collections.singletonList(type));
		return newElement;
	}

	public boolean isUnsignedInt() {
		return core$().is(UnsignedInt.class);
	}

	public void removeUnsignedInt() {
		core$().removeAspect(UnsignedInt.class);
	}

	public Date asDate() {
		Layer as = a$(Date.class);
		return as != null ? (Date) as : (Date) core$().addAspect(Date.class);
	}

	public boolean isDate() {
		return core$().is(Date.class);
	}

	public void removeDate() {
		core$().removeAspect(Date.class);
	}

	/**
	 * Look-up only; returns null when no Virtual aspect is present.
	 */
	public Virtual asVirtual() {
		return (Virtual)a$(Virtual.class);
	}
	/**
	 * Adds a new Virtual aspect and sets only its type through the core.
	 */
	public Virtual asVirtual(io.mitenix.magritte.framework.Expression<String> type) {
		Virtual newElement = (Virtual) core$().addAspect(Virtual.class);
		newElement.core$().set(newElement,"type", java.util.Collections.singletonList(type));
		return newElement;
	}

	public boolean isVirtual() {
		return core$().is(Virtual.class);
	}

	public void removeVirtual() {
		core$().removeAspect(Virtual.class);
	}

	/**
	 * Look-up only; returns null when no UnsignedLong aspect is present.
	 */
	public UnsignedLong asUnsignedLong() {
		return (UnsignedLong)a$(UnsignedLong.class);
	}
	/**
	 * Adds a new UnsignedLong aspect and sets only its type through the core.
	 */
	public UnsignedLong asUnsignedLong(io.mitenix.magritte.framework.Expression<String> type) {
		UnsignedLong newElement = (UnsignedLong) core$().addAspect(UnsignedLong.class);
		newElement.core$().set(newElement,"type", java.util.Collections.singletonList(type));
		return newElement;
	}

	public boolean isUnsignedLong() {
		return core$().is(UnsignedLong.class);
	}

	public void removeUnsignedLong() {
		core$().removeAspect(UnsignedLong.class);
	}



	/**
	 * Builds a fresh empty map on each call, since SizedData exposes no named variables itself.
	 */
	protected Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * Adds no handling of its own; every name goes to Layer's load$.
	 */
	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}


	/**
	 * Returns a Create bound to this instance with a null name.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Inner, non-static class, so each Create holds the SizedData that made it, along with the
	 * optional name.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}


	/**
	 * Aspect with no variables of its own; its only state is the link back to the SizedData on the
	 * same node, stored by sync$.
	 */
	public static class List extends Layer implements Terminal {

		protected SizedData _sizedData;

		public List(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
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
		 * Each synced layer goes to Layer first; only a SizedData layer is kept as the owner.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof SizedData) {
				_sizedData = (SizedData) layer;
			}
		}

		/**
		 * Views the core's graph as KonosGraph; the cast relies on as returning that type.
		 */
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Abstract base for the typed aspects. It holds type and primitive as expressions evaluated on
	 * each read, plus plain int size and maxSize.
	 */
	public static abstract class Type extends Layer implements Terminal {

		protected Expression<String> type;
		protected Expression<String> primitive;
		/**
		 * size and maxSize stay 0 until loaded or set.
		 */
		protected int size;
		protected int maxSize;
		protected SizedData _sizedData;

		public Type(Node node) {
			super(node);
		}

		/**
		 * Evaluates the stored expression on every call, so the result can differ between calls.
		 * type must have been loaded or set first for there to be an expression.
		 */
		public String type() {
			return (String) this.type.value();
		}

		public String primitive() {
			return (String) this.primitive.value();
		}

		public int size() {
			return this.size;
		}

		public int maxSize() {
			return this.maxSize;
		}

		/**
		 * Fluent setter: the given expression passes through FunctionLoader together with this
		 * layer before being stored, and this same Type is returned for chaining.
		 */
		public io.mitenix.konos.model.SizedData.Type type(io.mitenix.magritte.framework.Expression<String> value) {
			this.type = (io.mitenix.magritte.framework.Expression) io.mitenix.magritte.framework.loaders.FunctionLoader.load((io.mitenix.magritte.framework.Expression<String>) value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		public io.mitenix.konos.model.SizedData.Type primitive(io.mitenix.magritte.framework.Expression<String> value) {
			this.primitive = (io.mitenix.magritte.framework.Expression) io.mitenix.magritte.framework.loaders.FunctionLoader.load((io.mitenix.magritte.framework.Expression<String>) value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		/**
		 * Stores the value as given, with no range check, so zero or negative sizes are kept.
		 */
		public io.mitenix.konos.model.SizedData.Type size(int value) {
			this.size = (int) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData.Type maxSize(int value) {
			this.maxSize = (int) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		/**
		 * Returns the four shared variables in insertion order: type, primitive, size, maxSize.
		 * Each is a fresh one-element ArrayList, so changing a list leaves the field alone. For
		 * example, size 10 and maxSize 255 give size -> [10] and maxSize -> [255], with the ints
		 * boxed. Subclasses copy this map and append their own entries.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("type", new ArrayList<>(java.util.Collections.singletonList(this.type)));
			map.put("primitive", new ArrayList<>(java.util.Collections.singletonList(this.primitive)));
			map.put("size", new ArrayList<>(java.util.Collections.singletonList(this.size)));
			map.put("maxSize", new ArrayList<>(java.util.Collections.singletonList(this.maxSize)));
			return map;
		}

		/**
		 * Handles raw values during loading: each matched field takes the first element its loader
		 * returns. Names match case-insensitively, so "MaxSize" sets maxSize. Unknown names only
		 * reach Layer's load$, and an empty list for a matched name fails at get(0).
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("type"))
				this.type = (io.mitenix.magritte.framework.Expression) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
			else if (name.equalsIgnoreCase("primitive"))
				this.primitive = (io.mitenix.magritte.framework.Expression) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
			else if (name.equalsIgnoreCase("size"))
				this.size = (java.lang.Integer) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("maxSize"))
				this.maxSize = (java.lang.Integer) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
		}

		/**
		 * Unlike load$, this takes already typed values. For example, set$("size", [64]) casts the
		 * first element to Integer and gives size 64, so a null element there throws when unboxed
		 * into the int field. Expressions still go through FunctionLoader.
		 */
		@Override
		@SuppressWarnings("unchecked")
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("type"))
				this.type = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
			else if (name.equalsIgnoreCase("primitive"))
				this.primitive = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
			else if (name.equalsIgnoreCase("size"))
				this.size = (java.lang.Integer) values.get(0);
			else if (name.equalsIgnoreCase("maxSize"))
				this.maxSize = (java.lang.Integer) values.get(0);
		}

		/**
		 * Stores the owning SizedData. Every subclass's load$ and set$ dereference this field, so
		 * it has to be synced before any variable reaches them.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof SizedData) {
				_sizedData = (SizedData) layer;
			}
		}

		/**
		 * Returns a Create bound to this Type with a null name.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Inner class, so each Create keeps a reference to the Type that made it.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

		/**
		 * Views the core's graph as KonosGraph, as SizedData.graph does.
		 */
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Adds no variables to Type; its load$ and set$ first update the shared Type fields, then pass
	 * the same name and values on to the owning SizedData.
	 */
	public static class Real extends Type implements Terminal {

		public Real(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		/**
		 * Copies Type's map, so the entries and their order are exactly Type's four.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * super.load$ runs first so the Type fields are updated before the owner sees the name.
		 * The call needs _sizedData from sync$.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		/**
		 * Same two-step order as load$: Type's set$, then the owner's core set with the unchanged
		 * values.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same forwarding shape as Real: no extra variables, and every name reaches both Type and the
	 * owning SizedData.
	 */
	public static class Integer extends Type implements Terminal {

		public Integer(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * Forwards the name to the owner after Type has handled it, so the owner sees every name,
		 * not only the four Type fields.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: no variables beyond Type, with load$ and set$ forwarded to the owner.
	 */
	public static class LongInteger extends Type implements Terminal {

		public LongInteger(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: Type's variables only, with every load and set passed on to the owning
	 * SizedData.
	 */
	public static class Id extends Type implements Terminal {

		public Id(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: no variables beyond Type; loads and sets are forwarded to the owner
	 * after Type handles them.
	 */
	public static class Bool extends Type implements Terminal {

		public Bool(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Adds a format string on top of Type; format stays null until loaded or set.
	 */
	public static class Date extends Type implements Terminal {

		protected String format;

		public Date(Node node) {
			super(node);
		}

		public String format() {
			return this.format;
		}

		public io.mitenix.konos.model.SizedData.Date format(String value) {
			this.format = (String) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		/**
		 * Type's four entries come first, then format, because the copied map keeps insertion
		 * order.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("format", new ArrayList<>(java.util.Collections.singletonList(this.format)));
			return map;
		}

		/**
		 * Forwards every name to the owner before checking for format, so a format value reaches
		 * both the owner and this field. StringLoader's first result becomes the format.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
			if (name.equalsIgnoreCase("format"))
				this.format = (java.lang.String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		/**
		 * Casts the first element straight to String; a null element clears format.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
			if (name.equalsIgnoreCase("format"))
				this.format = (java.lang.String) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Adds a format string and a precision on top of Type; both stay null until loaded or set.
	 */
	public static class DateTime extends Type implements Terminal {

		protected String format;
		protected Precision precision;

		/**
		 * Loaded by name through WordLoader in load$, while set$ expects an instance of this enum
		 * already.
		 */
		public enum Precision {
			Millis, Seconds, Minutes, Hours
		}

		public DateTime(Node node) {
			super(node);
		}

		public String format() {
			return this.format;
		}

		public Precision precision() {
			return this.precision;
		}

		public io.mitenix.konos.model.SizedData.DateTime format(String value) {
			this.format = (String) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData.DateTime precision(Precision value) {
			this.precision = (Precision) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		/**
		 * Order is type, primitive, size, maxSize, format, precision. A null precision still
		 * appears, as [null], unlike Category's axis.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("format", new ArrayList<>(java.util.Collections.singletonList(this.format)));
			map.put("precision", new ArrayList<>(java.util.Collections.singletonList(this.precision)));
			return map;
		}

		/**
		 * The owner receives every name first; then format goes through StringLoader and precision
		 * through WordLoader with the enum class, each taking the first result.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
			if (name.equalsIgnoreCase("format"))
				this.format = (java.lang.String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("precision"))
				this.precision = (io.mitenix.konos.model.SizedData.DateTime.Precision) io.mitenix.magritte.framework.loaders.WordLoader.load(values, io.mitenix.konos.model.SizedData.DateTime.Precision.class, this).get(0);
		}

		/**
		 * values.get(0) must already be a Precision for that name, since a String there fails the
		 * cast with ClassCastException.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
			if (name.equalsIgnoreCase("format"))
				this.format = (java.lang.String) values.get(0);
			else if (name.equalsIgnoreCase("precision"))
				this.precision = (io.mitenix.konos.model.SizedData.DateTime.Precision) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Adds an axis reference to another node on top of Type; axis stays null until loaded or set.
	 */
	public static class Category extends Type implements Terminal {

		protected Axis axis;

		public Category(Node node) {
			super(node);
		}

		public Axis axis() {
			return this.axis;
		}

		public io.mitenix.konos.model.SizedData.Category axis(Axis value) {
			this.axis = (Axis) value;
			return this;
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		/**
		 * A null axis yields an immutable empty list rather than [null], so an unset axis appears
		 * as no value at all.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("axis", axis != null ? new ArrayList<>(java.util.Collections.singletonList(this.axis)) : java.util.Collections.emptyList());
			return map;
		}

		/**
		 * NodeLoader turns the raw values into Axis layers, and the first one becomes the axis.
		 * Other names are only forwarded to the owner.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
			if (name.equalsIgnoreCase("axis"))
				this.axis = (Axis) io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Axis.class, this).get(0);
		}

		/**
		 * Forwards to the owner first, then resolves the axis, if that is the name being set.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
			// A non-null first element is taken as any Layer; its core id is loaded again from
			// this graph and viewed as Axis, so a layer of the target node need not already be an
			// Axis. A null element clears axis.
			if (name.equalsIgnoreCase("axis"))
				this.axis = values.get(0)!=null ? (Axis) core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(Axis.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: no variables beyond Type; every load and set also goes to the owning
	 * SizedData.
	 */
	public static class Virtual extends Type implements Terminal {

		public Virtual(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: Type's variables only, with loads and sets forwarded to the owner.
	 */
	public static class UnsignedLong extends Type implements Terminal {

		public UnsignedLong(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * Type first, then the owner, relying on sync$ having stored _sizedData.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as Real: no extra variables; each load and set is applied to Type and then passed
	 * on to the owning SizedData.
	 */
	public static class UnsignedInt extends Type implements Terminal {

		public UnsignedInt(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.SizedData asSizedData() {
			return (SizedData)a$(SizedData.class);
		}



		protected Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			this._sizedData.core$().load(this._sizedData, name, values);
		}

		/**
		 * Type's set$ runs first, then the owner's core receives the same name and values.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			this._sizedData.core$().set(this._sizedData, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the core's graph as KonosGraph for SizedData callers, matching each aspect's own graph
	 * method.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
