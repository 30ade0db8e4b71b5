/*
 * Models a sensor node and the aspect layers that can be attached to it: a user sensor with width
 * and height, its form edition, document edition and document signature kinds, a poll with nested
 * options, and a device. Sensor's as, is and remove methods add, query and drop aspects on the
 * shared node through core$(), and each aspect keeps a back-reference to its Sensor, set in sync$.
 * Variables come in through load$ as raw values converted by the framework loaders, or through
 * set$ as already typed values, and go out through variables$, which subclasses extend in order.
 * Poll and Option keep their child options in lists that addNode$ and removeNode$ update, and
 * create them through their Create helpers.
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
 * Base sensor layer with no variables of its own; all data lives in the aspect layers declared
 * below, reached through the as/is/remove methods.
 */
public class Sensor extends Layer implements io.mitenix.magritte.framework.tags.Component, Terminal {
	protected UserSensor _userSensor;
	protected FormEdition _formEdition;
	protected DocumentEdition _documentEdition;
	protected DocumentSignature _documentSignature;
	protected Poll _poll;
	protected Device _device;

	public Sensor(Node node) {
		super(node);
	}

	/**
	 * Returns the FormEdition aspect only if it is already present; unlike asUserSensor it adds
	 * nothing, so the result is null when a$ finds no such layer. To add the aspect, use the
	 * overload that takes a path.
	 */
	public FormEdition asFormEdition() {
		return (FormEdition) a$(FormEdition.class);
	}

	/**
	 * Adds the aspect, then writes path through core$().set as a one-element list, the shape that
	 * set$ reads back with values.get(0).
	 */
	public FormEdition asFormEdition(String path) {
		FormEdition newElement = (FormEdition) core$().addAspect(FormEdition.class);
		newElement.core$().set(newElement, "path", Collections.singletonList(path));
		return newElement;
	}

	public boolean isFormEdition() {
		return this.core$().is(FormEdition.class);
	}

	public void removeFormEdition() {
		this.core$().removeAspect(FormEdition.class);
	}

	/**
	 * Returns the existing aspect, or adds one when a$ yields null, so callers get a UserSensor
	 * either way; asPoll, asDevice and asDocumentEdition follow the same pattern.
	 */
	public UserSensor asUserSensor() {
		Layer layer = a$(UserSensor.class);
		return layer != null ? (UserSensor) layer : (UserSensor) this.core$().addAspect(UserSensor.class);
	}

	public boolean isUserSensor() {
		return this.core$().is(UserSensor.class);
	}

	public void removeUserSensor() {
		this.core$().removeAspect(UserSensor.class);
	}

	/**
	 * Like asFormEdition, this only looks the aspect up and can return null; adding it goes
	 * through the overload with signType and signFormat.
	 */
	public DocumentSignature asDocumentSignature() {
		return (DocumentSignature) a$(DocumentSignature.class);
	}

	/**
	 * Both values are set, signType then signFormat, each as a one-element list, right after the
	 * aspect is added.
	 */
	public DocumentSignature asDocumentSignature(DocumentSignature.SignType signType, DocumentSignature.SignFormat signFormat) {
		DocumentSignature newElement = (DocumentSignature) core$().addAspect(DocumentSignature.class);
		newElement.core$().set(newElement, "signType", Collections.singletonList(signType));
		newElement.core$().set(newElement, "signFormat", Collections.singletonList(signFormat));
		return newElement;
	}

	public boolean isDocumentSignature() {
		return this.core$().is(DocumentSignature.class);
	}

	public void removeDocumentSignature() {
		this.core$().removeAspect(DocumentSignature.class);
	}

	public Poll asPoll() {
		Layer layer = a$(Poll.class);
		return layer != null ? (Poll) layer : (Poll) this.core$().addAspect(Poll.class);
	}

	public boolean isPoll() {
		return this.core$().is(Poll.class);
	}

	public void removePoll() {
		this.core$().removeAspect(Poll.class);
	}

	public Device asDevice() {
		Layer layer = a$(Device.class);
		return layer != null ? (Device) layer : (Device) this.core$().addAspect(Device.class);
	}

	public boolean isDevice() {
		return this.core$().is(Device.class);
	}

	public void removeDevice() {
		this.core$().removeAspect(Device.class);
	}

	public DocumentEdition asDocumentEdition() {
		Layer layer = a$(DocumentEdition.class);
		return layer != null ? (DocumentEdition) layer : (DocumentEdition) this.core$().addAspect(DocumentEdition.class);
	}

	public boolean isDocumentEdition() {
		return this.core$().is(DocumentEdition.class);
	}

	public void removeDocumentEdition() {
		this.core$().removeAspect(DocumentEdition.class);
	}

	/**
	 * Sensor reports no variables, so the map is empty; each aspect fills its own map.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}


	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Create only carries an optional name, null in this overload; Sensor's version offers no
	 * factory methods.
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

	/**
	 * Aspect with integer width and height; FormEdition, DocumentEdition, DocumentSignature and
	 * Poll extend it and inherit both variables.
	 */
	public static class UserSensor extends Layer implements Terminal {
		protected int width;
		protected int height;
		protected Sensor _sensor;

		public UserSensor(Node node) {
			super(node);
		}

		public int width() {
			return width;
		}

		public int height() {
			return height;
		}

		public UserSensor width(int value) {
			this.width = value;
			return this;
		}

		public UserSensor height(int value) {
			this.height = value;
			return this;
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		/**
		 * Insertion order is the order variables are reported; subclasses start from this map, so
		 * for example FormEdition reports width, height, path.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("width", new ArrayList<Object>(Collections.singletonList(width)));
			map.put("height", new ArrayList<Object>(Collections.singletonList(height)));
			return map;
		}


		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// super.load$ runs first, then the name is matched ignoring case, so "WIDTH" also
			// loads width. Only the first converted value is kept, and an empty result makes
			// get(0) throw.
			if (name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("height"))
				this.height = (Integer) IntegerLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// set$ receives values that are already typed, so it casts instead of converting; a
			// null first element throws when it is unboxed into the int field.
			if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
			else if (name.equalsIgnoreCase("height")) this.height = (Integer) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			// Keeps the owning Sensor when a Sensor layer is synced with this aspect. Subclasses
			// that declare their own _sensor call this first, so both fields get the same Sensor.
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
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
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * UserSensor kind that adds a string path to width and height.
	 */
	public static class FormEdition extends UserSensor implements Terminal {
		protected String path;
		protected Sensor _sensor;

		public FormEdition(Node node) {
			super(node);
		}

		public String path() {
			return path;
		}

		public FormEdition path(String value) {
			this.path = value;
			return this;
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		protected Map<String, List<?>> variables$() {
			// Starts from the parent's map so inherited variables come before path.
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("path", new ArrayList<Object>(Collections.singletonList(path)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// StringLoader turns the raw value into a String; only the first entry is used.
			if (name.equalsIgnoreCase("path")) this.path = (String) StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("path")) this.path = (String) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
		}

		@Override
		public KonosGraph graph() {
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * UserSensor kind that adds a Mode, Offline or Online.
	 */
	public static class DocumentEdition extends UserSensor implements Terminal {
		protected DocumentEdition.Mode mode;
		protected Sensor _sensor;

		public enum Mode {Offline, Online}

		public DocumentEdition(Node node) {
			super(node);
		}

		public DocumentEdition.Mode mode() {
			return mode;
		}

		public DocumentEdition mode(DocumentEdition.Mode value) {
			this.mode = value;
			return this;
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("mode", new ArrayList<Object>(Collections.singletonList(mode)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// WordLoader maps the raw word onto a constant of the given enum class.
			if (name.equalsIgnoreCase("mode"))
				this.mode = (DocumentEdition.Mode) WordLoader.load(values, DocumentEdition.Mode.class, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("mode")) this.mode = (DocumentEdition.Mode) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
		}

		@Override
		public KonosGraph graph() {
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * UserSensor kind that adds a signing type and a signature format, both enums.
	 */
	public static class DocumentSignature extends UserSensor implements Terminal {
		protected DocumentSignature.SignType signType;
		protected DocumentSignature.SignFormat signFormat;
		protected Sensor _sensor;

		public enum SignType {Sign, CoSign, CounterSign}

		public enum SignFormat {Pkcs7, XadesAttached, XadesDetached, CadesAttached, CadesDetached}

		public DocumentSignature(Node node) {
			super(node);
		}

		public DocumentSignature.SignType signType() {
			return signType;
		}

		public DocumentSignature.SignFormat signFormat() {
			return signFormat;
		}

		public DocumentSignature signType(DocumentSignature.SignType value) {
			this.signType = value;
			return this;
		}

		public DocumentSignature signFormat(DocumentSignature.SignFormat value) {
			this.signFormat = value;
			return this;
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("signType", new ArrayList<Object>(Collections.singletonList(signType)));
			map.put("signFormat", new ArrayList<Object>(Collections.singletonList(signFormat)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Each variable is converted by WordLoader against its own enum class; names other
			// than these two are left to the parent.
			if (name.equalsIgnoreCase("signType"))
				this.signType = (DocumentSignature.SignType) WordLoader.load(values, DocumentSignature.SignType.class, this).get(0);
			else if (name.equalsIgnoreCase("signFormat"))
				this.signFormat = (DocumentSignature.SignFormat) WordLoader.load(values, DocumentSignature.SignFormat.class, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("signType")) this.signType = (DocumentSignature.SignType) values.get(0);
			else if (name.equalsIgnoreCase("signFormat")) this.signFormat = (DocumentSignature.SignFormat) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
		}

		@Override
		public KonosGraph graph() {
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * UserSensor kind that holds a default option string and a list of child Option layers.
	 */
	public static class Poll extends UserSensor implements Terminal {
		protected String defaultOption;
		/**
		 * Filled by addNode$ and emptied by removeNode$; callers only get the unmodifiable views
		 * below.
		 */
		protected List<Poll.Option> optionList = new ArrayList<>();
		protected Sensor _sensor;

		public Poll(Node node) {
			super(node);
		}

		public String defaultOption() {
			return defaultOption;
		}

		public Poll defaultOption(String value) {
			this.defaultOption = value;
			return this;
		}

		/**
		 * A read-only view of the live list, not a copy, so later additions and removals show
		 * through it.
		 */
		public List<Poll.Option> optionList() {
			return Collections.unmodifiableList(optionList);
		}

		/**
		 * Direct index access; an index outside the list throws IndexOutOfBoundsException.
		 */
		public Poll.Option option(int index) {
			return this.optionList.get(index);
		}

		public List<Poll.Option> optionList(Predicate<Poll.Option> predicate) {
			return optionList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Returns the first matching option in list order, or null when none matches.
		 */
		public Poll.Option option(Predicate<Poll.Option> predicate) {
			return optionList().stream().filter(predicate).findFirst().orElse(null);
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		/**
		 * Merges the parent's components with this poll's option nodes. The LinkedHashSet drops
		 * duplicates and keeps order: the parent's components come first, then the options in list
		 * order. A copy of optionList is iterated.
		 */
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<Node>(super.componentList$());
			new ArrayList<Poll.Option>(this.optionList).forEach(c -> components.add(c.core$()));
			return new ArrayList<Node>(components);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("defaultOption", new ArrayList<Object>(Collections.singletonList(defaultOption)));
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			// Options are recognised by the framework type name "Sensor$Poll$Option"; any other
			// child node is left to super.
			super.addNode$(node);
			if (node.is("Sensor$Poll$Option")) this.optionList.add(node.as(Poll.Option.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Sensor$Poll$Option")) this.optionList.remove(node.as(Poll.Option.class));
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("defaultOption"))
				this.defaultOption = (String) StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("defaultOption")) this.defaultOption = (String) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
		}

		/**
		 * Overridden so that the create helpers return Poll.Create, which adds the option factory.
		 */
		@Override
		public Poll.Create create() {
			return new Poll.Create(null);
		}

		@Override
		public Poll.Create create(String name) {
			return new Poll.Create(name);
		}

		public class Create extends UserSensor.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Creates an Option node under this poll's node, using the name held by this Create,
			 * then sets value and event as one-element lists through core$().set.
			 */
			public Poll.Option option(String value, Schema event) {
				Poll.Option newElement = (Poll.Option) Poll.this.core$().graph().concept(Poll.Option.class).createNode(name, Poll.this.core$()).as(Poll.Option.class);
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				newElement.core$().set(newElement, "event", Collections.singletonList(event));
				return newElement;
			}
		}

		public Poll.Clear clear() {
			return new Poll.Clear();
		}

		public class Clear {
			public void option(Predicate<Poll.Option> filter) {
				// Iterates a snapshot of the options, so changes that deletion makes to optionList
				// do not affect the traversal.
				new ArrayList<>(optionList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * A poll choice with a text value and a Schema event. It can hold child options of its
		 * own, kept the same way as in Poll, so options can nest to any depth.
		 */
		public static class Option extends Layer implements Terminal {
			protected String value;
			protected Schema event;
			protected List<Poll.Option> optionList = new ArrayList<>();

			public Option(Node node) {
				super(node);
			}

			public String value() {
				return value;
			}

			public Schema event() {
				return event;
			}

			public Poll.Option value(String value) {
				this.value = value;
				return this;
			}

			public Poll.Option event(Schema value) {
				this.event = value;
				return this;
			}

			public List<Poll.Option> optionList() {
				return Collections.unmodifiableList(optionList);
			}

			public Poll.Option option(int index) {
				return this.optionList.get(index);
			}

			public List<Poll.Option> optionList(Predicate<Poll.Option> predicate) {
				return optionList().stream().filter(predicate).collect(Collectors.toList());
			}

			public Poll.Option option(Predicate<Poll.Option> predicate) {
				return optionList().stream().filter(predicate).findFirst().orElse(null);
			}

			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<Node>(super.componentList$());
				new ArrayList<Poll.Option>(this.optionList).forEach(c -> components.add(c.core$()));
				return new ArrayList<Node>(components);
			}

			/**
			 * Built from an empty map because Layer is the parent. A null event is reported as an
			 * empty list, while a null value still becomes a one-element list holding null.
			 */
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("value", new ArrayList<Object>(Collections.singletonList(value)));
				map.put("event", event != null ? new ArrayList<>(Collections.singletonList(event)) : Collections.emptyList());
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Sensor$Poll$Option")) this.optionList.add(node.as(Poll.Option.class));
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Sensor$Poll$Option")) this.optionList.remove(node.as(Poll.Option.class));
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// value is converted with StringLoader; event is resolved by NodeLoader into a
				// Schema layer.
				if (name.equalsIgnoreCase("value")) this.value = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("event"))
					this.event = (Schema) NodeLoader.load(values, Schema.class, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// For event, the given layer is looked up again by its id in this option's own
				// graph and viewed as a Schema, so the stored reference comes from this graph; a
				// null first element clears event.
				if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
				else if (name.equalsIgnoreCase("event"))
					this.event = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Schema.class) : null;
			}

			public Poll.Option.Create create() {
				return new Poll.Option.Create(null);
			}

			public Poll.Option.Create create(String name) {
				return new Poll.Option.Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				/**
				 * Same as Poll.Create.option, but the new node's parent is this option's node,
				 * giving a nested option.
				 */
				public Poll.Option option(String value, Schema event) {
					Poll.Option newElement = (Poll.Option) Poll.Option.this.core$().graph().concept(Poll.Option.class).createNode(name, Poll.Option.this.core$()).as(Poll.Option.class);
					newElement.core$().set(newElement, "value", Collections.singletonList(value));
					newElement.core$().set(newElement, "event", Collections.singletonList(event));
					return newElement;
				}
			}

			public Poll.Option.Clear clear() {
				return new Poll.Option.Clear();
			}

			public class Clear {
				public void option(Predicate<Poll.Option> filter) {
					// Deletes the matching child options, iterating a snapshot for the same reason
					// as Poll.Clear.
					new ArrayList<>(optionList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) this.core$().graph().as(KonosGraph.class);
			}
		}

		@Override
		public KonosGraph graph() {
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect with no variables of its own, only the back-reference to its Sensor.
	 */
	public static class Device extends Layer implements Terminal {
		protected Sensor _sensor;

		public Device(Node node) {
			super(node);
		}

		public Sensor asSensor() {
			return (Sensor) a$(Sensor.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}


		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sensor) _sensor = (Sensor) layer;
		}

		public KonosGraph graph() {
			return (KonosGraph) this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the node's graph as KonosGraph and casts it; every layer here does the same.
	 */
	public KonosGraph graph() {
		return (KonosGraph) this.core$().graph().as(KonosGraph.class);
	}
}
