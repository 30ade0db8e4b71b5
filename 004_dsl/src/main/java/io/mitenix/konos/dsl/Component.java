/*
 * Models a component as a node in a graph. Component adds presentation settings to Display: four
 * colour strings, CSS selectors, format references and visibility. Four nested layers (Option,
 * Labeled, DynamicLoaded, Traceable) act as optional aspects on the same node. The framework fills
 * fields through load$ when reading a model and through set$ when values are assigned in code, and
 * variables$ reports them back as name-to-list entries. Each aspect keeps its own few fields and
 * forwards the Component's properties and child lists to the Component it receives in sync$, so
 * that call must come before any forwarding method is used.
 */
package io.mitenix.konos.dsl;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Fields hold whatever load$, set$ or the fluent setters wrote last. The getters return them
 * without copying, so the list getters expose the live lists.
 */
public class Component extends Display implements Terminal {
	protected String color;
	protected String darkColor;
	protected String backgroundColor;
	protected String backgroundDarkColor;
	/**
	 * Starts empty so getters and variables$ never see null before loading. load$ and set$ replace
	 * the whole list rather than appending to it.
	 */
	protected java.util.List<String> cssSelectors = new ArrayList<>();
	/**
	 * Entries are node views: load$ builds them with NodeLoader, and set$ resolves each one again
	 * by id in this graph.
	 */
	protected java.util.List<Format> format = new ArrayList<>();
	/**
	 * Primitive, so it reads false until load$, set$ or visible(boolean) writes it.
	 */
	protected boolean visible;
	protected Option _option;
	protected Labeled _labeled;
	protected DynamicLoaded _dynamicLoaded;
	protected Traceable _traceable;

	public Component(Node node) {
		super(node);
	}

	public String color() {
		return color;
	}

	public String darkColor() {
		return darkColor;
	}

	public String backgroundColor() {
		return backgroundColor;
	}

	public String backgroundDarkColor() {
		return backgroundDarkColor;
	}

	public java.util.List<String> cssSelectors() {
		return cssSelectors;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size-1, just as List.get does.
	 */
	public String cssSelectors(int index) {
		return cssSelectors.get(index);
	}

	/**
	 * Returns a new list holding the matching selectors in their stored order. Changing that list
	 * leaves the component untouched.
	 */
	public java.util.List<String> cssSelectors(Predicate<String> predicate) {
		return cssSelectors().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Format> format() {
		return format;
	}

	public Format format(int index) {
		return format.get(index);
	}

	/**
	 * Same filtering as the selector overload. The result holds the same Format objects, so
	 * changing one of them changes what the component holds.
	 */
	public java.util.List<Format> format(Predicate<Format> predicate) {
		return format().stream().filter(predicate).collect(Collectors.toList());
	}

	public boolean visible() {
		return visible;
	}

	/**
	 * Each fluent setter writes its field directly without going through set$, and returns this so
	 * calls can chain, for example color(a).darkColor(b).
	 */
	public Component color(String value) {
		this.color = value;
		return this;
	}

	public Component darkColor(String value) {
		this.darkColor = value;
		return this;
	}

	public Component backgroundColor(String value) {
		this.backgroundColor = value;
		return this;
	}

	public Component backgroundDarkColor(String value) {
		this.backgroundDarkColor = value;
		return this;
	}

	public Component visible(boolean value) {
		this.visible = value;
		return this;
	}

	/**
	 * Looks up an existing Option aspect first and adds one only when a$ finds none, so repeated
	 * calls do not stack new aspects.
	 */
	public Option asOption() {
		Layer as = a$(Option.class);
		return as != null ? (Option)as : core$().addAspect(Option.class);
	}

	public boolean isOption() {
		return core$().is(Option.class);
	}

	public void removeOption() {
		core$().removeAspect(Option.class);
	}

	/**
	 * Unlike the other as* methods, this one only looks the aspect up and never adds it.
	 * asLabeled(String) is the variant that attaches one.
	 */
	public Labeled asLabeled() {
		return a$(Labeled.class);
	}

	/**
	 * Always adds a Labeled aspect. The label is then passed as a one-element list, the list form
	 * that Labeled.set$ reads with get(0).
	 */
	public Labeled asLabeled(String label) {
		Labeled newElement = core$().addAspect(Labeled.class);
		newElement.core$().set(newElement, "label", Collections.singletonList(label));
		return newElement;
	}

	public boolean isLabeled() {
		return core$().is(Labeled.class);
	}

	public void removeLabeled() {
		core$().removeAspect(Labeled.class);
	}

	/**
	 * Same look-up-or-add pattern as asOption, applied to DynamicLoaded.
	 */
	public DynamicLoaded asDynamicLoaded() {
		Layer as = a$(DynamicLoaded.class);
		return as != null ? (DynamicLoaded)as : core$().addAspect(DynamicLoaded.class);
	}

	public boolean isDynamicLoaded() {
		return core$().is(DynamicLoaded.class);
	}

	public void removeDynamicLoaded() {
		core$().removeAspect(DynamicLoaded.class);
	}

	/**
	 * Same look-up-or-add pattern as asOption, applied to Traceable.
	 */
	public Traceable asTraceable() {
		Layer as = a$(Traceable.class);
		return as != null ? (Traceable)as : core$().addAspect(Traceable.class);
	}

	public boolean isTraceable() {
		return core$().is(Traceable.class);
	}

	/**
	 * Drops the aspect from the node. A Traceable view obtained earlier keeps its own maxAge and
	 * secure fields.
	 */
	public void removeTraceable() {
		core$().removeAspect(Traceable.class);
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Starts from a copy of Display's entries and adds this class's entries after them.
		// LinkedHashMap keeps that insertion order, parent first.
		java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
		// Single values are wrapped in fresh one-element lists, so a null color yields [null], not
		// an empty list.
		map.put("color", new ArrayList<>(Collections.singletonList(color)));
		map.put("darkColor", new ArrayList<>(Collections.singletonList(darkColor)));
		map.put("backgroundColor", new ArrayList<>(Collections.singletonList(backgroundColor)));
		map.put("backgroundDarkColor", new ArrayList<>(Collections.singletonList(backgroundDarkColor)));
		// The two list fields go in as the live lists, so anyone changing these map entries
		// changes the component itself.
		map.put("cssSelectors", cssSelectors);
		map.put("format", format);
		map.put("visible", new ArrayList<>(Collections.singletonList(visible)));
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		// The parent runs first for every name, so Display's properties still load. The chain
		// below handles only this class's names and ignores the rest.
		super.load$(name, values);
		// Names compare case-insensitively, so "COLOR" sets color. Single-valued properties keep
		// index 0 of the loaded list, so an empty values list throws IndexOutOfBoundsException.
		// Only the first of several values is kept. visible unboxes the loaded Boolean.
		if (name.equalsIgnoreCase("color")) this.color = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("darkColor")) this.darkColor = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("backgroundColor")) this.backgroundColor = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("backgroundDarkColor")) this.backgroundDarkColor = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("cssSelectors")) this.cssSelectors = StringLoader.load(values, this);
		else if (name.equalsIgnoreCase("format")) this.format = NodeLoader.load(values, Format.class, this);
		else if (name.equalsIgnoreCase("visible")) this.visible = BooleanLoader.load(values, this).get(0);
	}

	/**
	 * Counterpart of load$ for values that are already Java objects: it casts them instead of
	 * parsing.
	 */
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// A value of the wrong type fails with ClassCastException, and a null visible fails with
		// NullPointerException when unboxed. cssSelectors is copied, so later changes to the
		// caller's list do not leak in. Each format value must be a Layer: its node id is loaded
		// through this graph's core and viewed as Format, so the stored objects come from this
		// graph and not from the caller.
		if (name.equalsIgnoreCase("color")) this.color = (String)values.get(0);
		else if (name.equalsIgnoreCase("darkColor")) this.darkColor = (String)values.get(0);
		else if (name.equalsIgnoreCase("backgroundColor")) this.backgroundColor = (String)values.get(0);
		else if (name.equalsIgnoreCase("backgroundDarkColor")) this.backgroundDarkColor = (String)values.get(0);
		else if (name.equalsIgnoreCase("cssSelectors")) this.cssSelectors = new ArrayList<>((java.util.List<String>) values);
		else if (name.equalsIgnoreCase("format")) this.format = values.stream().map(s->(Format)graph().core$().load(((Layer)s).core$().id()).as(Format.class)).collect(Collectors.toList());
		else if (name.equalsIgnoreCase("visible")) this.visible = (boolean)values.get(0);
	}

	/**
	 * Both overloads return this class's factory. create() passes a null name.
	 */
	@Override
	public Create create() {
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Adds no members. Overriding create() and clear() with these subclasses gives callers
	 * Component-typed factories built on Display's behaviour.
	 */
	public class Create extends Display.Create {
		public Create(String name) {
			super(name);
		}
	}

	@Override
	public Clear clear() {
		return new Clear();
	}

	public class Clear extends Display.Clear {
	}

	/**
	 * Aspect with no fields of its own. Every accessor, setter and child list forwards to the
	 * Component it was synced with.
	 */
	public static class Option extends Layer implements Terminal {
		/**
		 * Assigned only in sync$. Every forwarding method below dereferences it, so calling one
		 * before sync$ has seen the Component throws NullPointerException.
		 */
		protected Component _component;

		public Option(Node node) {
			super(node);
		}

		public String color() {
			return _component.color();
		}

		public String darkColor() {
			return _component.darkColor();
		}

		public String backgroundColor() {
			return _component.backgroundColor();
		}

		public String backgroundDarkColor() {
			return _component.backgroundDarkColor();
		}

		public java.util.List<String> cssSelectors() {
			return _component.cssSelectors();
		}

		/**
		 * Reads through the Component's live list, with the same index rules as List.get.
		 */
		public String cssSelectors(int index) {
			return _component.cssSelectors().get(index);
		}

		public java.util.List<Format> format() {
			return _component.format();
		}

		public Format format(int index) {
			return _component.format().get(index);
		}

		public boolean visible() {
			return _component.visible();
		}

		/**
		 * These setters change the Component's fields but return the Option, so a chain of calls
		 * stays on the aspect.
		 */
		public Option color(String value) {
			_component.color(value);
			return this;
		}

		public Option darkColor(String value) {
			_component.darkColor(value);
			return this;
		}

		public Option backgroundColor(String value) {
			_component.backgroundColor(value);
			return this;
		}

		public Option backgroundDarkColor(String value) {
			_component.backgroundDarkColor(value);
			return this;
		}

		public Option visible(boolean value) {
			_component.visible(value);
			return this;
		}

		/**
		 * Child lists come from the Component's inherited accessors, so the aspect and its
		 * Component see the same blocks.
		 */
		public java.util.List<Block> blockList() {
			return _component.blockList();
		}

		public Block blockList(int index) {
			return _component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return _component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return _component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return _component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return _component.notificationList().get(index);
		}

		/**
		 * Returns the Component view of this aspect's node through a$, without using _component.
		 */
		public Component asComponent() {
			return a$(Component.class);
		}

		/**
		 * Option contributes no variables, so the map is always empty.
		 */
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		/**
		 * Only delegates, because Option has no property names to match.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Keeps the reference only when the synced layer is a Component. Other layer types leave
		 * _component unchanged.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) _component = (Component)layer;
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

			/**
			 * Creates a node of the Block concept under the given name (null when built through
			 * create()) and passes this aspect's node as the owner, then views it as Block.
			 */
			public Block block() {
				Block newElement = Option.this.core$().graph().concept(Block.class).createNode(name, Option.this.core$()).as(Block.class);
				return newElement;
			}

			/**
			 * Same creation path as block(), using the PassiveView.Request concept.
			 */
			public PassiveView.Request request() {
				PassiveView.Request newElement = Option.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Option.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = Option.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Option.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			/**
			 * Copies the child list first, because delete$ may remove entries from the live list
			 * while the stream is still walking it. Only elements that match filter are deleted.
			 */
			public void block(Predicate<Block> filter) {
				new ArrayList<>(Option.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(Option.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(Option.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Same lookup as Component.graph(), made from this aspect's node.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect that adds a label text and its Position, and forwards the shared component properties
	 * to _component.
	 */
	public static class Labeled extends Layer implements Terminal {
		protected String label;
		protected Position position;
		protected Component _component;

		/**
		 * Constants are named in the order Top, Bottom, Left, Right. load$ turns the model's word
		 * into one of them.
		 */
		public enum Position {
			Top, Bottom, Left, Right
		}

		public Labeled(Node node) {
			super(node);
		}

		public String label() {
			return label;
		}

		public Position position() {
			return position;
		}

		public String color() {
			return _component.color();
		}

		public String darkColor() {
			return _component.darkColor();
		}

		public String backgroundColor() {
			return _component.backgroundColor();
		}

		public String backgroundDarkColor() {
			return _component.backgroundDarkColor();
		}

		public java.util.List<String> cssSelectors() {
			return _component.cssSelectors();
		}

		public String cssSelectors(int index) {
			return _component.cssSelectors().get(index);
		}

		public java.util.List<Format> format() {
			return _component.format();
		}

		public Format format(int index) {
			return _component.format().get(index);
		}

		public boolean visible() {
			return _component.visible();
		}

		/**
		 * Unlike the forwarding setters, label and position write fields stored on this aspect.
		 */
		public Labeled label(String value) {
			this.label = value;
			return this;
		}

		public Labeled position(Position value) {
			this.position = value;
			return this;
		}

		public Labeled color(String value) {
			_component.color(value);
			return this;
		}

		public Labeled darkColor(String value) {
			_component.darkColor(value);
			return this;
		}

		public Labeled backgroundColor(String value) {
			_component.backgroundColor(value);
			return this;
		}

		public Labeled backgroundDarkColor(String value) {
			_component.backgroundDarkColor(value);
			return this;
		}

		public Labeled visible(boolean value) {
			_component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return _component.blockList();
		}

		public Block blockList(int index) {
			return _component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return _component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return _component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return _component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return _component.notificationList().get(index);
		}

		public Component asComponent() {
			return a$(Component.class);
		}

		/**
		 * Reports only label and position, each as a one-element list. An unset value gives
		 * [null].
		 */
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			map.put("position", new ArrayList<>(Collections.singletonList(position)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Uses the same case-insensitive matching and index-0 rule as Component.load$.
			// WordLoader is given Position.class and its result is cast to Position.
			if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("position")) this.position = (Position)WordLoader.load(values, Position.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Expects a Position object, not its name: a String here fails the cast with
			// ClassCastException.
			if (name.equalsIgnoreCase("label")) this.label = (String)values.get(0);
			else if (name.equalsIgnoreCase("position")) this.position = (Position)values.get(0);
		}

		/**
		 * Same Component capture as Option.sync$. Without it, the forwarding methods have no
		 * target.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) _component = (Component)layer;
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

			/**
			 * Creates the child with this Labeled node as owner, mirroring Option.Create.
			 */
			public Block block() {
				Block newElement = Labeled.this.core$().graph().concept(Block.class).createNode(name, Labeled.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = Labeled.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Labeled.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = Labeled.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Labeled.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			/**
			 * Copies before deleting for the same reason as Option.Clear.block.
			 */
			public void block(Predicate<Block> filter) {
				new ArrayList<>(Labeled.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(Labeled.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(Labeled.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the owning graph as KonosGraph, like the other layers' graph().
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect that stores a LoadTime value and forwards the shared component properties to
	 * _component.
	 */
	public static class DynamicLoaded extends Layer implements Terminal {
		protected LoadTime loadTime;
		protected Component _component;

		/**
		 * Constants are declared from VerySlow to VeryFast. load$ resolves the stored word through
		 * WordLoader.
		 */
		public enum LoadTime {
			VerySlow, Slow, Fast, VeryFast
		}

		public DynamicLoaded(Node node) {
			super(node);
		}

		public LoadTime loadTime() {
			return loadTime;
		}

		public String color() {
			return _component.color();
		}

		public String darkColor() {
			return _component.darkColor();
		}

		public String backgroundColor() {
			return _component.backgroundColor();
		}

		public String backgroundDarkColor() {
			return _component.backgroundDarkColor();
		}

		public java.util.List<String> cssSelectors() {
			return _component.cssSelectors();
		}

		public String cssSelectors(int index) {
			return _component.cssSelectors().get(index);
		}

		public java.util.List<Format> format() {
			return _component.format();
		}

		public Format format(int index) {
			return _component.format().get(index);
		}

		public boolean visible() {
			return _component.visible();
		}

		/**
		 * Writes the aspect's own field and returns this for chaining. The colour setters below
		 * write to the Component instead.
		 */
		public DynamicLoaded loadTime(LoadTime value) {
			this.loadTime = value;
			return this;
		}

		public DynamicLoaded color(String value) {
			_component.color(value);
			return this;
		}

		public DynamicLoaded darkColor(String value) {
			_component.darkColor(value);
			return this;
		}

		public DynamicLoaded backgroundColor(String value) {
			_component.backgroundColor(value);
			return this;
		}

		public DynamicLoaded backgroundDarkColor(String value) {
			_component.backgroundDarkColor(value);
			return this;
		}

		public DynamicLoaded visible(boolean value) {
			_component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return _component.blockList();
		}

		public Block blockList(int index) {
			return _component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return _component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return _component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return _component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return _component.notificationList().get(index);
		}

		public Component asComponent() {
			return a$(Component.class);
		}

		/**
		 * Reports only loadTime, as a one-element list. An unset value gives [null].
		 */
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("loadTime", new ArrayList<>(Collections.singletonList(loadTime)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Case-insensitive match, like the other load$ methods. An empty values list throws at
			// get(0).
			if (name.equalsIgnoreCase("loadTime")) this.loadTime = (LoadTime)WordLoader.load(values, LoadTime.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Needs a LoadTime object in values, not its name.
			if (name.equalsIgnoreCase("loadTime")) this.loadTime = (LoadTime)values.get(0);
		}

		protected void sync$(Layer layer) {
			super.sync$(layer);
			// Captures the Component so the forwarding methods work.
			if (layer instanceof Component) _component = (Component)layer;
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

			public Block block() {
				// Creates the child with this DynamicLoaded node as owner.
				Block newElement = DynamicLoaded.this.core$().graph().concept(Block.class).createNode(name, DynamicLoaded.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = DynamicLoaded.this.core$().graph().concept(PassiveView.Request.class).createNode(name, DynamicLoaded.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = DynamicLoaded.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, DynamicLoaded.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			public void block(Predicate<Block> filter) {
				// Copies the list first so deletions cannot disturb the stream.
				new ArrayList<>(DynamicLoaded.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(DynamicLoaded.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(DynamicLoaded.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect that stores maxAge and secure and forwards the shared component properties to
	 * _component.
	 */
	public static class Traceable extends Layer implements Terminal {
		/**
		 * maxAge is an int and secure a boolean, so they read 0 and false until load$, set$ or a
		 * setter writes them.
		 */
		protected int maxAge;
		protected boolean secure;
		protected Component _component;

		public Traceable(Node node) {
			super(node);
		}

		public int maxAge() {
			return maxAge;
		}

		public boolean secure() {
			return secure;
		}

		public String color() {
			return _component.color();
		}

		public String darkColor() {
			return _component.darkColor();
		}

		public String backgroundColor() {
			return _component.backgroundColor();
		}

		public String backgroundDarkColor() {
			return _component.backgroundDarkColor();
		}

		public java.util.List<String> cssSelectors() {
			return _component.cssSelectors();
		}

		public String cssSelectors(int index) {
			return _component.cssSelectors().get(index);
		}

		public java.util.List<Format> format() {
			return _component.format();
		}

		public Format format(int index) {
			return _component.format().get(index);
		}

		public boolean visible() {
			return _component.visible();
		}

		/**
		 * Stores any int unchecked, including zero or negative values.
		 */
		public Traceable maxAge(int value) {
			this.maxAge = value;
			return this;
		}

		public Traceable secure(boolean value) {
			this.secure = value;
			return this;
		}

		public Traceable color(String value) {
			_component.color(value);
			return this;
		}

		public Traceable darkColor(String value) {
			_component.darkColor(value);
			return this;
		}

		public Traceable backgroundColor(String value) {
			_component.backgroundColor(value);
			return this;
		}

		public Traceable backgroundDarkColor(String value) {
			_component.backgroundDarkColor(value);
			return this;
		}

		public Traceable visible(boolean value) {
			_component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return _component.blockList();
		}

		public Block blockList(int index) {
			return _component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return _component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return _component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return _component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return _component.notificationList().get(index);
		}

		public Component asComponent() {
			return a$(Component.class);
		}

		/**
		 * Autoboxes both primitives into one-element lists, so maxAge 3600 gives ["3600" as
		 * Integer 3600] and secure false gives [false].
		 */
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("maxAge", new ArrayList<>(Collections.singletonList(maxAge)));
			map.put("secure", new ArrayList<>(Collections.singletonList(secure)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// IntegerLoader's result is unboxed. An empty values list throws at get(0), and only
			// the first value is kept.
			if (name.equalsIgnoreCase("maxAge")) this.maxAge = IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("secure")) this.secure = BooleanLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Casting an Object to int unboxes only an Integer: a Long such as 10L throws
			// ClassCastException, and null throws NullPointerException. The boolean cast works the
			// same way.
			if (name.equalsIgnoreCase("maxAge")) this.maxAge = (int)values.get(0);
			else if (name.equalsIgnoreCase("secure")) this.secure = (boolean)values.get(0);
		}

		protected void sync$(Layer layer) {
			super.sync$(layer);
			// Captures the Component. Until then, every forwarding method throws
			// NullPointerException.
			if (layer instanceof Component) _component = (Component)layer;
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

			public Block block() {
				// Creates the child with this Traceable node as owner, like the other aspects'
				// Create.
				Block newElement = Traceable.this.core$().graph().concept(Block.class).createNode(name, Traceable.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = Traceable.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Traceable.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = Traceable.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Traceable.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			/**
			 * Works on a snapshot of the child list so that deleting entries does not affect the
			 * iteration.
			 */
			public void block(Predicate<Block> filter) {
				new ArrayList<>(Traceable.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(Traceable.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(Traceable.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Same KonosGraph view as Component.graph(), made from this aspect's node.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Overrides Display's method to return the node's graph as KonosGraph. Each nested aspect's
	 * graph() makes the same lookup from its own node.
	 */
	@Override
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
