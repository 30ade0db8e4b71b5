/*
 * Describes a sized data element in a node graph: the SizedData layer gains kind-specific aspects
 * (List, Real, Integer, Date, Category and others) through its as, is and remove methods. Every
 * kind except List extends the abstract Type layer, which holds type, primitive, size and maxSize.
 * Named values reach the layers through load$ and set$. Type matches these names
 * case-insensitively, and each Type subclass then forwards the same name and values to the owning
 * SizedData's core. The owner link _sizedData is filled in sync$, so sync must run before any
 * forwarded load or set. variables$ reports the current field values as an ordered map from name
 * to list.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Owner layer: it keeps no named values of its own and acts as the anchor to which the kind
 * aspects attach and forward their values.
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
   * Get-or-add: when a$ finds no List aspect, the core adds one and that new aspect is returned.
   * Real, Integer, LongInteger, Id, Bool, Date and DateTime below follow the same pattern.
   */
  public List asList() {
    Layer as = a$(List.class);
    return as != null ? (List) as : core$().addAspect(List.class);
  }

  /**
   * Asks the core directly, so it never adds the aspect, unlike asList.
   */
  public boolean isList() {
    return core$().is(List.class);
  }

  public void removeList() {
    core$().removeAspect(List.class);
  }

  /**
   * Lookup only, with no add branch, because Type is abstract and there is no concrete class to
   * add.
   */
  public Type asType() {
    return a$(Type.class);
  }

  public boolean isType() {
    return core$().is(Type.class);
  }

  public Real asReal() {
    Layer as = a$(Real.class);
    return as != null ? (Real) as : core$().addAspect(Real.class);
  }

  public boolean isReal() {
    return core$().is(Real.class);
  }

  public void removeReal() {
    core$().removeAspect(Real.class);
  }

  public Integer asInteger() {
    Layer as = a$(Integer.class);
    return as != null ? (Integer) as : core$().addAspect(Integer.class);
  }

  public boolean isInteger() {
    return core$().is(Integer.class);
  }

  public void removeInteger() {
    core$().removeAspect(Integer.class);
  }

  public LongInteger asLongInteger() {
    Layer as = a$(LongInteger.class);
    return as != null ? (LongInteger) as : core$().addAspect(LongInteger.class);
  }

  public boolean isLongInteger() {
    return core$().is(LongInteger.class);
  }

  public void removeLongInteger() {
    core$().removeAspect(LongInteger.class);
  }

  public Id asId() {
    Layer as = a$(Id.class);
    return as != null ? (Id) as : core$().addAspect(Id.class);
  }

  public boolean isId() {
    return core$().is(Id.class);
  }

  public void removeId() {
    core$().removeAspect(Id.class);
  }

  public Bool asBool() {
    Layer as = a$(Bool.class);
    return as != null ? (Bool) as : core$().addAspect(Bool.class);
  }

  public boolean isBool() {
    return core$().is(Bool.class);
  }

  public void removeBool() {
    core$().removeAspect(Bool.class);
  }

  public Date asDate() {
    Layer as = a$(Date.class);
    return as != null ? (Date) as : core$().addAspect(Date.class);
  }

  public boolean isDate() {
    return core$().is(Date.class);
  }

  public void removeDate() {
    core$().removeAspect(Date.class);
  }

  public DateTime asDateTime() {
    Layer as = a$(DateTime.class);
    return as != null ? (DateTime) as : core$().addAspect(DateTime.class);
  }

  public boolean isDateTime() {
    return core$().is(DateTime.class);
  }

  public void removeDateTime() {
    core$().removeAspect(DateTime.class);
  }

  /**
   * Plain lookup: unlike asReal, this never adds the aspect and returns whatever a$ yields.
   * Creation goes through the overload below, which also supplies type and axis.
   */
  public Category asCategory() {
    return a$(Category.class);
  }

  /**
   * Adds a Category aspect without checking whether one is already present. It then sets type and
   * axis through the new element's core, each wrapped in a one-element list, because the set$
   * methods read values.get(0).
   */
  public Category asCategory(final io.mitenix.magritte.framework.Expression<String> type, final io.mitenix.konos.model.graph.Axis axis) {
    final io.mitenix.konos.model.graph.SizedData.Category newElement = core$().addAspect(Category.class);
    newElement.core$().set(newElement, "type", Collections.singletonList(type));
    newElement.core$().set(newElement, "axis", Collections.singletonList(axis));
    return newElement;
  }

  public boolean isCategory() {
    return core$().is(Category.class);
  }

  public void removeCategory() {
    core$().removeAspect(Category.class);
  }

  /**
   * Lookup only; to add a Virtual, use the overload that takes its type expression.
   */
  public Virtual asVirtual() {
    return a$(Virtual.class);
  }

  /**
   * Same add-then-set sequence as asCategory, with only the type value set.
   */
  public Virtual asVirtual(final io.mitenix.magritte.framework.Expression<String> type) {
    final io.mitenix.konos.model.graph.SizedData.Virtual newElement = core$().addAspect(Virtual.class);
    newElement.core$().set(newElement, "type", Collections.singletonList(type));
    return newElement;
  }

  public boolean isVirtual() {
    return core$().is(Virtual.class);
  }

  public void removeVirtual() {
    core$().removeAspect(Virtual.class);
  }

  /**
   * Lookup only; adding goes through the overload with a type expression.
   */
  public UnsignedLong asUnsignedLong() {
    return a$(UnsignedLong.class);
  }

  /**
   * Adds the aspect unconditionally and sets its type as a one-element list.
   */
  public UnsignedLong asUnsignedLong(final io.mitenix.magritte.framework.Expression<String> type) {
    final io.mitenix.konos.model.graph.SizedData.UnsignedLong newElement = core$().addAspect(UnsignedLong.class);
    newElement.core$().set(newElement, "type", Collections.singletonList(type));
    return newElement;
  }

  public boolean isUnsignedLong() {
    return core$().is(UnsignedLong.class);
  }

  public void removeUnsignedLong() {
    core$().removeAspect(UnsignedLong.class);
  }

  /**
   * Lookup only, like asUnsignedLong.
   */
  public UnsignedInt asUnsignedInt() {
    return a$(UnsignedInt.class);
  }

  /**
   * Adds an UnsignedInt aspect and sets type, following the same steps as the UnsignedLong
   * overload.
   */
  public UnsignedInt asUnsignedInt(final io.mitenix.magritte.framework.Expression<String> type) {
    final io.mitenix.konos.model.graph.SizedData.UnsignedInt newElement = core$().addAspect(UnsignedInt.class);
    newElement.core$().set(newElement, "type", Collections.singletonList(type));
    return newElement;
  }

  public boolean isUnsignedInt() {
    return core$().is(UnsignedInt.class);
  }

  public void removeUnsignedInt() {
    core$().removeAspect(UnsignedInt.class);
  }

	/**
	 * SizedData declares no variables, so the map is always empty; the kind aspects report theirs
	 * instead.
	 */
	protected Map<String, java.util.List<?>> variables$() {
		final Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

  /**
   * No name is handled at this level, so every call only reaches Layer.load$.
   */
  protected void load$(String name, java.util.List<?> values) {
    super.load$(name, values);
  }

  protected void set$(String name, java.util.List<?> values) {
    super.set$(name, values);
  }

  /**
   * The no-argument form passes a null name.
   */
  public Create create() {
    return new Create(null);
  }

  public Create create(String name) {
    return new Create(name);
  }

  /**
   * Holds only the requested name; no creation methods are declared on it here.
   */
  public class Create {
    protected final String name;

    public Create(String name) {
      this.name = name;
    }

  }

	/**
	 * List kind: it is not a Type, so it carries no type, primitive or size fields and forwards
	 * nothing to the owner.
	 */
	public static class List extends Layer implements Terminal {
    protected SizedData _sizedData;

		public List(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
    }

    /**
     * Records the owning SizedData when the framework syncs with it; any other layer type only
     * reaches Layer.sync$.
     */
    protected void sync$(Layer layer) {
      super.sync$(layer);
      if (layer instanceof SizedData) this._sizedData = (SizedData) layer;
    }

    /**
     * Views the core's graph as a KonosGraph; each layer in this file declares the same accessor.
     */
    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Abstract base shared by every value kind except List. Its load$ and set$ fill the four
	 * common fields, and subclasses call these first before adding their own names.
	 */
	public abstract static class Type extends Layer implements Terminal {
		/**
		 * Stored as expressions, so type() and primitive() evaluate value() on each call rather
		 * than returning a fixed string.
		 */
		protected io.mitenix.magritte.framework.Expression<String> type;
		protected io.mitenix.magritte.framework.Expression<String> primitive;
		/**
		 * Stays 0 until a size value is loaded or set.
		 */
		protected int size;
		protected int maxSize;
    protected SizedData _sizedData;

		public Type(Node node) {
			super(node);
		}

		/**
		 * Evaluates the expression. If no load$, set$ or type(Expression) call has run yet, the
		 * field is null and this throws NullPointerException.
		 */
		public String type() {
			return this.type.value();
		}

		public String primitive() {
			return this.primitive.value();
		}

		public int size() {
			return this.size;
		}

		public int maxSize() {
			return this.maxSize;
		}

		/**
		 * Binds the expression to this layer through FunctionLoader before storing it, and returns
		 * this so setters can be chained.
		 */
		public Type type(io.mitenix.magritte.framework.Expression<String> value) {
			this.type = io.mitenix.magritte.framework.loaders.FunctionLoader.load(value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		public Type primitive(io.mitenix.magritte.framework.Expression<String> value) {
			this.primitive = io.mitenix.magritte.framework.loaders.FunctionLoader.load(value, this, io.mitenix.magritte.framework.Expression.class);
			return this;
		}

		/**
		 * Stores the raw int; nothing compares it with maxSize.
		 */
		public Type size(int value) {
			this.size = value;
			return this;
		}

		public Type maxSize(int value) {
			this.maxSize = value;
			return this;
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		/**
		 * The LinkedHashMap fixes the reported order as type, primitive, size, maxSize. Each value
		 * sits in its own mutable one-element list. Subclasses copy this map and then append their
		 * own entries.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("type", new ArrayList<>(Collections.singletonList(this.type)));
			map.put("primitive", new ArrayList<>(Collections.singletonList(this.primitive)));
			map.put("size", new ArrayList<>(Collections.singletonList(this.size)));
			map.put("maxSize", new ArrayList<>(Collections.singletonList(this.maxSize)));
			return map;
		}

    /**
     * Names match case-insensitively, so "SIZE" and "size" take the same branch. A name matching
     * no branch only reaches Layer.load$. Each branch keeps element 0 of what its loader returns.
     */
    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      if (name.equalsIgnoreCase("type")) {
        this.type = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
      } else if (name.equalsIgnoreCase("primitive")) {
        this.primitive = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
      } else if (name.equalsIgnoreCase("size")) {
        // IntegerLoader returns a list, and only its first element is kept; for example, a result
        // of [12, 30] sets size to 12.
        this.size = (int) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
      } else if (name.equalsIgnoreCase("maxSize")) {
        this.maxSize = (int) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
      }
    }

    /**
     * Unlike load$, this receives values that are already typed. Expressions are still bound
     * through FunctionLoader, but the ints are cast directly from values.get(0).
     */
    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      if (name.equalsIgnoreCase("type")) {
        this.type = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
      } else if (name.equalsIgnoreCase("primitive")) {
        this.primitive = (io.mitenix.magritte.framework.Expression<String>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
      } else if (name.equalsIgnoreCase("size")) {
        // Spelled java.lang.Integer because the nested class Integer shadows it inside SizedData.
        // A null first value fails when it is unboxed to int.
        this.size = (java.lang.Integer) values.get(0);
      } else if (name.equalsIgnoreCase("maxSize")) {
        this.maxSize = (java.lang.Integer) values.get(0);
      }
    }

    /**
     * Same owner capture as in List; the subclasses' forwarding in load$ and set$ depends on
     * _sizedData being set here.
     */
    protected void sync$(Layer layer) {
      super.sync$(layer);
      if (layer instanceof SizedData) this._sizedData = (SizedData) layer;
    }

    /**
     * The no-argument form passes a null name, as on SizedData.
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

    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Real adds no fields of its own. It relies on Type for its values and mirrors every load and
	 * set onto the owner.
	 */
	public static class Real extends Type implements Terminal {

		public Real(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		/**
		 * Copies Type's map unchanged, keeping its entry order.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    /**
     * Type handles the name first, then the same name and values go to the owning SizedData's
     * core. _sizedData must already have been set by sync$, or the forwarding call throws
     * NullPointerException.
     */
    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    /**
     * Same two steps as load$: Type first, then the owner.
     */
    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real: no fields of its own, and each load and set is forwarded to the owner
	 * after Type.
	 */
	public static class Integer extends Type implements Terminal {

		public Integer(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real: Type values only, mirrored onto the owner.
	 */
	public static class LongInteger extends Type implements Terminal {

		public LongInteger(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real, with no extra fields.
	 */
	public static class Id extends Type implements Terminal {

		public Id(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real, with no extra fields.
	 */
	public static class Bool extends Type implements Terminal {

		public Bool(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Adds a format string on top of the Type fields.
	 */
	public static class Date extends Type implements Terminal {
		protected String format;

		public Date(Node node) {
			super(node);
		}

		public String format() {
			return this.format;
		}

		public Date format(String value) {
			this.format = value;
			return this;
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// Appends format after Type's four entries. It is added even when format is null, as a
			// one-element list holding null.
			map.put("format", new ArrayList<>(Collections.singletonList(this.format)));
			return map;
		}

    /**
     * Order: Type fields, then the owner, then format. The owner therefore receives the format
     * name before this layer stores the value.
     */
    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
      // StringLoader converts the values, and the first result becomes the format.
      if (name.equalsIgnoreCase("format")) {
        this.format = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
      }
    }

    /**
     * Same order as load$, but the format is cast directly from values.get(0) rather than passed
     * through a loader.
     */
    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
      if (name.equalsIgnoreCase("format")) {
        this.format = (String) values.get(0);
      }
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Adds a format string and a precision chosen from the Precision enum.
	 */
	public static class DateTime extends Type implements Terminal {
    /**
     * Four granularities, declared finest first: Millis, Seconds, Minutes, Hours.
     */
    public static enum Precision {Millis, Seconds, Minutes, Hours};

    protected String format;
    protected Precision precision;

		public DateTime(Node node) {
			super(node);
		}

		public String format() {
			return this.format;
		}

		public Precision precision() {
			return this.precision;
		}

		public DateTime format(String value) {
			this.format = value;
			return this;
		}

		public DateTime precision(Precision value) {
			this.precision = value;
			return this;
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		/**
		 * Reports format and then precision after the Type entries; either may be a one-element
		 * list holding null.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("format", new ArrayList<>(Collections.singletonList(this.format)));
			map.put("precision", new ArrayList<>(Collections.singletonList(this.precision)));
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
      if (name.equalsIgnoreCase("format")) {
        this.format = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
      } else if (name.equalsIgnoreCase("precision")) {
        // WordLoader maps the raw value to a Precision constant, and element 0 of its result is
        // kept.
        this.precision = (DateTime.Precision) io.mitenix.magritte.framework.loaders.WordLoader.load(values, DateTime.Precision.class, this).get(0);
      }
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
      if (name.equalsIgnoreCase("format")) {
        this.format = (String) values.get(0);
      } else if (name.equalsIgnoreCase("precision")) {
        // Here the value must already be a Precision instance, because it is cast and not
        // converted.
        this.precision = (DateTime.Precision) values.get(0);
      }
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Adds a reference to an Axis node in the graph.
	 */
	public static class Category extends Type implements Terminal {
		protected io.mitenix.konos.model.graph.Axis axis;

		public Category(Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.Axis axis() {
			return this.axis;
		}

		public Category axis(io.mitenix.konos.model.graph.Axis value) {
			this.axis = value;
			return this;
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// A missing axis is reported as an empty list rather than a list holding null, unlike
			// format in Date. That empty list is the immutable Collections.emptyList().
			map.put("axis", this.axis != null ? new ArrayList<>(Collections.singletonList(this.axis)) : Collections.emptyList());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
      if (name.equalsIgnoreCase("axis")) {
        // NodeLoader resolves the value as an Axis node, and only the first result is kept.
        this.axis = (Axis) io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.Axis.class, this).get(0);
      }
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
      if (name.equalsIgnoreCase("axis")) {
        // Instead of keeping the passed layer, this loads that layer's id from this layer's graph
        // and views the node as an Axis. A null first value clears the axis.
        this.axis = values.get(0) != null ? this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.Axis.class) : null;
      }
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real; it is created through asVirtual(Expression), which sets its type.
	 */
	public static class Virtual extends Type implements Terminal {

		public Virtual(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real; it is created through asUnsignedLong(Expression).
	 */
	public static class UnsignedLong extends Type implements Terminal {

		public UnsignedLong(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

	/**
	 * Same shape as Real; it is created through asUnsignedInt(Expression).
	 */
	public static class UnsignedInt extends Type implements Terminal {

		public UnsignedInt(Node node) {
			super(node);
		}

    public SizedData asSizedData() {
      return a$(SizedData.class);
    }

		protected Map<String, java.util.List<?>> variables$() {
			final Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

    protected void load$(String name, java.util.List<?> values) {
      super.load$(name, values);
      this._sizedData.core$().load(this._sizedData, name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
      super.set$(name, values);
      this._sizedData.core$().set(this._sizedData, name, values);
    }

    public KonosGraph graph() {
      return this.core$().graph().as(KonosGraph.class);
    }
	}

  /**
   * The owner's view of its graph as a KonosGraph, matching the graph() accessor on the nested
   * layers.
   */
  public KonosGraph graph() {
    return this.core$().graph().as(KonosGraph.class);
  }
}
