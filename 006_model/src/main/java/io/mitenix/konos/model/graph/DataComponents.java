/*
 * Defines display components for text, numbers, dates, images, files, map locations and
 * signatures, each a layer over a framework Node. Each component other than DigitalSignature keeps
 * its properties in plain fields and exposes them three ways: fluent getters and setters for code,
 * variables$ to report them as a name-to-list map, and load$ or set$ to fill them by name from a
 * list of values. Location also owns two child layers, Center and Zoom. It picks them up and drops
 * them as nodes are added or removed, and lists them among its components.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.InstantLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The components that show a value: text, number, date, image, file, location and digital
 * signature.
 */
public class DataComponents extends Layer implements Terminal {

	/**
	 * Wraps the given node as this layer; the graph() method at the end of the class reaches the
	 * graph through core$() of this same node.
	 */
	public DataComponents(Node node) {
		super(node);
	}

	/**
	 * A component that shows a text value between an optional prefix and suffix.
	 */
	public static class Text extends Component implements Terminal {

		/**
		 * These fields stay null until load$, set$ or a setter fills them, so a getter returns
		 * null for any property never given.
		 */
		protected Mode mode;
		protected String value;
		protected String prefix;
		protected String suffix;

		public Text(Node node) {
			super(node);
		}

		public Mode mode() {
			return mode;
		}

		/**
		 * Each setter returns this, so calls can chain, for example
		 * text.value(v).prefix(p).suffix(s).
		 */
		public Text mode(Mode value) {
			this.mode = value;
			return this;
		}

		public String value() {
			return value;
		}

		public Text value(String value) {
			this.value = value;
			return this;
		}

		public String prefix() {
			return prefix;
		}

		public Text prefix(String value) {
			this.prefix = value;
			return this;
		}

		public String suffix() {
			return suffix;
		}

		public Text suffix(String value) {
			this.suffix = value;
			return this;
		}

		/**
		 * Builds a fresh ordered map with the superclass entries first, then mode, value, prefix
		 * and suffix in that order. A put whose key the superclass already used would replace that
		 * entry's value but keep its original position in the map.
		 */
		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// Collections.singletonList accepts null, so an unset field is reported as a list
			// holding one null rather than an empty list. Copying it into an ArrayList gives the
			// caller a list it can modify.
			map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			map.put("prefix", new ArrayList<>(Collections.singletonList(this.prefix)));
			map.put("suffix", new ArrayList<>(Collections.singletonList(this.suffix)));
			return map;
		}

		/**
		 * Fills one property from raw values. The superclass sees the name first, then a
		 * case-insensitive else-if chain picks at most one field; for example, "PREFIX" sets
		 * prefix, and an unknown name leaves all four fields unchanged.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Only the first converted value is kept; WordLoader is given Mode.class, so its
			// result is a list of Mode.
			if (name.equalsIgnoreCase("mode")) this.mode = WordLoader.load(values, Mode.class, this).get(0);
			else if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("prefix")) this.prefix = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("suffix")) this.suffix = StringLoader.load(values, this).get(0);
		}

		/**
		 * Unlike load$, this expects values that already have the field's type and only casts the
		 * first one. A value of another type throws ClassCastException, and an empty list makes
		 * get(0) throw.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("mode")) this.mode = (Mode) values.get(0);
			else if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
			else if (name.equalsIgnoreCase("prefix")) this.prefix = (String) values.get(0);
			else if (name.equalsIgnoreCase("suffix")) this.suffix = (String) values.get(0);
		}

		public enum Mode {
		}

		/**
		 * Views the graph that owns this node as a KonosGraph; every class in this file repeats
		 * this one-line method.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that shows a number with the given count of decimals.
	 */
	public static class Number extends Component implements Terminal {

		/**
		 * Primitive fields default to 0.0, 0 and false, so a Number never loaded reports value 0.0
		 * and countDecimals 0 rather than null.
		 */
		protected double value;
		protected String prefix;
		protected String suffix;
		protected int countDecimals;
		protected boolean expanded;
		protected Style style;

		public Number(Node node) {
			super(node);
		}

		public double value() {
			return value;
		}

		public Number value(double value) {
			this.value = value;
			return this;
		}

		public String prefix() {
			return prefix;
		}

		public Number prefix(String value) {
			this.prefix = value;
			return this;
		}

		public String suffix() {
			return suffix;
		}

		public Number suffix(String value) {
			this.suffix = value;
			return this;
		}

		public int countDecimals() {
			return countDecimals;
		}

		public Number countDecimals(int value) {
			this.countDecimals = value;
			return this;
		}

		public boolean expanded() {
			return expanded;
		}

		public Number expanded(boolean value) {
			this.expanded = value;
			return this;
		}

		public Style style() {
			return style;
		}

		public Number style(Style value) {
			this.style = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// Primitives are boxed here, so the lists hold a Double, Integer or Boolean; set$
			// relies on these types when it casts back.
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			map.put("prefix", new ArrayList<>(Collections.singletonList(this.prefix)));
			map.put("suffix", new ArrayList<>(Collections.singletonList(this.suffix)));
			map.put("countDecimals", new ArrayList<>(Collections.singletonList(this.countDecimals)));
			map.put("expanded", new ArrayList<>(Collections.singletonList(this.expanded)));
			map.put("style", new ArrayList<>(Collections.singletonList(this.style)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Each loader converts the raw list to the field's boxed type. If the first loaded
			// element were null, unboxing it into the primitive field would throw
			// NullPointerException.
			if (name.equalsIgnoreCase("value")) this.value = DoubleLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("prefix")) this.prefix = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("suffix")) this.suffix = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("countDecimals")) this.countDecimals = IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("expanded")) this.expanded = BooleanLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("style")) this.style = WordLoader.load(values, Style.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Casting an Object to double unboxes a Double. For example, [3.5] sets value to 3.5,
			// [3] holds an Integer and throws ClassCastException, and [null] throws
			// NullPointerException.
			if (name.equalsIgnoreCase("value")) this.value = (double) values.get(0);
			else if (name.equalsIgnoreCase("prefix")) this.prefix = (String) values.get(0);
			else if (name.equalsIgnoreCase("suffix")) this.suffix = (String) values.get(0);
			else if (name.equalsIgnoreCase("countDecimals")) this.countDecimals = (int) values.get(0);
			else if (name.equalsIgnoreCase("expanded")) this.expanded = (boolean) values.get(0);
			else if (name.equalsIgnoreCase("style")) this.style = (Style) values.get(0);
		}

		public enum Style {
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that shows an instant, formatted with its pattern.
	 */
	public static class Date extends Component implements Terminal {

		protected Mode mode;
		protected String pattern;
		protected java.time.Instant value;

		public Date(Node node) {
			super(node);
		}

		public Mode mode() {
			return mode;
		}

		public Date mode(Mode value) {
			this.mode = value;
			return this;
		}

		public String pattern() {
			return pattern;
		}

		public Date pattern(String value) {
			this.pattern = value;
			return this;
		}

		public java.time.Instant value() {
			return value;
		}

		public Date value(java.time.Instant value) {
			this.value = value;
			return this;
		}

		/**
		 * Reports mode, pattern and value after the superclass entries; value stays a
		 * java.time.Instant and is not formatted here.
		 */
		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
			map.put("pattern", new ArrayList<>(Collections.singletonList(this.pattern)));
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// InstantLoader supplies the Instant for value, while pattern is kept as a plain
			// string and is not applied in this class.
			if (name.equalsIgnoreCase("mode")) this.mode = WordLoader.load(values, Mode.class, this).get(0);
			else if (name.equalsIgnoreCase("pattern")) this.pattern = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("value")) this.value = InstantLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("mode")) this.mode = (Mode) values.get(0);
			else if (name.equalsIgnoreCase("pattern")) this.pattern = (String) values.get(0);
			else if (name.equalsIgnoreCase("value")) this.value = (java.time.Instant) values.get(0);
		}

		public enum Mode {
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that shows an image, or its default one when it has no value.
	 */
	public static class Image extends Component implements Terminal {

		/**
		 * value and defaultValue are both plain strings loaded with StringLoader; no code in this
		 * class chooses between them.
		 */
		protected String value;
		protected String defaultValue;
		protected int mobileReduceFactor;

		public Image(Node node) {
			super(node);
		}

		public String value() {
			return value;
		}

		public Image value(String value) {
			this.value = value;
			return this;
		}

		public String defaultValue() {
			return defaultValue;
		}

		public Image defaultValue(String value) {
			this.defaultValue = value;
			return this;
		}

		public int mobileReduceFactor() {
			return mobileReduceFactor;
		}

		public Image mobileReduceFactor(int value) {
			this.mobileReduceFactor = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			map.put("defaultValue", new ArrayList<>(Collections.singletonList(this.defaultValue)));
			// mobileReduceFactor is boxed to an Integer and reads 0 if it was never loaded.
			map.put("mobileReduceFactor", new ArrayList<>(Collections.singletonList(this.mobileReduceFactor)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("defaultValue")) this.defaultValue = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("mobileReduceFactor")) this.mobileReduceFactor = IntegerLoader.load(values, this).get(0);
		}

		/**
		 * The (int) cast unboxes an Integer; a Long or Double in the list would throw
		 * ClassCastException instead.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
			else if (name.equalsIgnoreCase("defaultValue")) this.defaultValue = (String) values.get(0);
			else if (name.equalsIgnoreCase("mobileReduceFactor")) this.mobileReduceFactor = (int) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that shows a file.
	 */
	public static class File extends Component implements Terminal {

		/**
		 * This is the only property; variables$, load$ and set$ each handle just this name beyond
		 * the superclass ones.
		 */
		protected String value;

		public File(Node node) {
			super(node);
		}

		public String value() {
			return value;
		}

		public File value(String value) {
			this.value = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A component that shows a location on a map, marked with its icon.
	 */
	public static class Location extends Component implements Terminal {

		/**
		 * value and icon are simple properties. center and zoom hold child layers rather than
		 * variables, so they have no setters and change only through addNode$ and removeNode$.
		 */
		protected String value;
		protected String icon;
		protected Center center;
		protected Zoom zoom;

		public Location(Node node) {
			super(node);
		}

		public String value() {
			return value;
		}

		public Location value(String value) {
			this.value = value;
			return this;
		}

		public String icon() {
			return icon;
		}

		public Location icon(String value) {
			this.icon = value;
			return this;
		}

		/**
		 * Returns null while no Center node is attached, and the same holds for zoom() with Zoom.
		 */
		public Center center() {
			return center;
		}

		public Zoom zoom() {
			return zoom;
		}

		/**
		 * Starts from the superclass's components and appends the Center and Zoom nodes when they
		 * are present. The LinkedHashSet keeps that order and drops a node the superclass already
		 * listed, so no node appears twice.
		 */
		@Override
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			if (this.center != null) components.add(this.center.core$());
			if (this.zoom != null) components.add(this.zoom.core$());
			return new ArrayList<>(components);
		}

		/**
		 * Only value and icon are reported here; the child layers appear through componentList$
		 * instead.
		 */
		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		/**
		 * Recognises children by their type name. The two checks are independent ifs rather than
		 * else-if, and a second Center node simply replaces the reference to the first.
		 */
		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("DataComponents$Location$Center")) this.center = node.as(Center.class);
			if (node.is("DataComponents$Location$Zoom")) this.zoom = node.as(Zoom.class);
		}

		/**
		 * Clears a reference by type name alone, without comparing against the held node, so
		 * removing any Center node sets center to null.
		 */
		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("DataComponents$Location$Center")) this.center = null;
			if (node.is("DataComponents$Location$Zoom")) this.zoom = null;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// As in the other components, only the first loaded string is kept and names match
			// case-insensitively.
			if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
			else if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		/**
		 * The point the map is centred on.
		 */
		public static class Center extends Layer implements Terminal {

			/**
			 * Both coordinates default to 0.0 until they are loaded or set.
			 */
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

			/**
			 * Builds the map from scratch instead of from super.variables$(), so only latitude and
			 * longitude are reported for this layer.
			 */
			@Override
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("latitude", new ArrayList<>(Collections.singletonList(this.latitude)));
				map.put("longitude", new ArrayList<>(Collections.singletonList(this.longitude)));
				return map;
			}

			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// DoubleLoader converts the raw value and only its first result is kept; an
				// unknown name changes neither coordinate.
				if (name.equalsIgnoreCase("latitude")) this.latitude = DoubleLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("longitude")) this.longitude = DoubleLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// These casts need a Double in the list; an Integer such as 40 would throw
				// ClassCastException.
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
			 * defaultZoom, min and max are stored independently and each reads 0 until loaded.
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
				// Like Center, this starts from an empty map, so only the three zoom values are
				// reported.
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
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
				// Each cast unboxes an Integer into the int field; a null first element throws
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
	 * A component through which the user signs a document.
	 */
	public static class DigitalSignature extends Component implements Terminal {

		/**
		 * Adds no properties of its own, so its variables and loading are whatever it inherits
		 * from Component.
		 */
		public DigitalSignature(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * The outer layer's own graph view, the same lookup each nested class performs.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
