/*
 * Models a display component as a node in a graph. A Component carries a color, a list of Format
 * references, a visibility flag and its Block children, and it can take optional aspects: Option,
 * CollapseTriggerer, Labeled, DynamicLoaded and Traceable. Values arrive through load$, which
 * converts raw values with the framework loaders, or through set$, which takes values that are
 * already typed; variables$ reports them back as name-to-list pairs. Each aspect reads and writes
 * the component's own data through the _component reference it receives in sync$, so that call has
 * to happen before any forwarding getter or setter is used. The nested Create and Clear classes
 * add or delete child nodes under the current node's core.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A Display node plus the fields below. The framework fills the fields by name through load$ and
 * set$, and the name is matched without regard to case.
 */
public class Component extends Display implements Terminal {
	protected String color;
	/**
	 * Starts as an empty list rather than null, so format(...) and variables$ work before anything
	 * is loaded. load$ and set$ replace the whole list; they never append to it.
	 */
	protected java.util.List<Format> format = new ArrayList<>();
	protected boolean visible;
	/**
	 * Holds the same Block views as the node's Block children. Only the two node callbacks below
	 * change this list.
	 */
	protected java.util.List<Block> blockList = new ArrayList<>();
	protected Option _option;
	protected CollapseTriggerer _collapseTriggerer;
	protected Labeled _labeled;
	protected DynamicLoaded _dynamicLoaded;
	protected Traceable _traceable;

	public Component(Node node) {
		super(node);
	}

	public String color() {
		return color;
	}

	public java.util.List<Format> format() {
		return format;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..size-1. With two formats, format(1)
	 * returns the second one and format(2) throws.
	 */
	public Format format(int index) {
		return format.get(index);
	}

	/**
	 * Builds a new list on each call, so changing the result does not touch the component. If
	 * nothing matches, the result is an empty list.
	 */
	public java.util.List<Format> format(java.util.function.Predicate<Format> predicate) {
		return format().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public boolean visible() {
		return visible;
	}

	/**
	 * Read-only view over the Block children; it changes only through addNode$ and removeNode$.
	 */
	public java.util.List<Block> blockList() {
		return java.util.Collections.unmodifiableList(blockList);
	}

	/**
	 * Returns this so that setters can be chained, as in color(c).visible(true).
	 */
	public Component color(String value) {
		this.color = value;
		return this;
	}

	public Component visible(boolean value) {
		this.visible = value;
		return this;
	}

	/**
	 * Returns the node's existing Traceable aspect if it has one; otherwise it adds the aspect to
	 * the core and returns the new layer. Repeated calls therefore give back one aspect instead of
	 * adding it twice.
	 */
	public Traceable asTraceable() {
		Layer as = a$(Traceable.class);
		return as != null ? (Traceable) as : (Traceable) core$().addAspect(Traceable.class);
	}

	public boolean isTraceable() {
		return core$().is(Traceable.class);
	}

	/**
	 * Uses the same look-up-or-add pattern as asTraceable.
	 */
	public Option asOption() {
		Layer as = a$(Option.class);
		return as != null ? (Option) as : (Option) core$().addAspect(Option.class);
	}

	public boolean isOption() {
		return core$().is(Option.class);
	}

	/**
	 * Only looks the aspect up and never adds it, so it returns null when the node lacks it. The
	 * overload that takes a collapsible target is the one that adds it.
	 */
	public CollapseTriggerer asCollapseTriggerer() {
		return a$(CollapseTriggerer.class);
	}

	/**
	 * Adds the aspect and sets its required "for" variable in one step through the new layer's
	 * core. The target is passed as a one-element list, which is the shape set$ reads with
	 * values.get(0). This method does not check whether the aspect is already present.
	 */
	public CollapseTriggerer asCollapseTriggerer(Block.Collapsible for$) {
		CollapseTriggerer newElement = (CollapseTriggerer) core$().addAspect(CollapseTriggerer.class);
		newElement.core$().set(newElement, "for", java.util.Collections.singletonList(for$));
		return newElement;
	}

	public boolean isCollapseTriggerer() {
		return core$().is(CollapseTriggerer.class);
	}

	public void removeCollapseTriggerer() {
		core$().removeAspect(CollapseTriggerer.class);
	}

	/**
	 * Look-up only, like asCollapseTriggerer(); it returns null when the node has no Labeled
	 * aspect.
	 */
	public Labeled asLabeled() {
		return a$(Labeled.class);
	}

	/**
	 * Adds the aspect and sets its "label" variable to the given text, passed as a one-element
	 * list.
	 */
	public Labeled asLabeled(String label) {
		Labeled newElement = (Labeled) core$().addAspect(Labeled.class);
		newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
		return newElement;
	}

	public boolean isLabeled() {
		return core$().is(Labeled.class);
	}

	public void removeLabeled() {
		core$().removeAspect(Labeled.class);
	}

	/**
	 * Uses the same look-up-or-add pattern as asTraceable.
	 */
	public DynamicLoaded asDynamicLoaded() {
		Layer as = a$(DynamicLoaded.class);
		return as != null ? (DynamicLoaded) as : (DynamicLoaded) core$().addAspect(DynamicLoaded.class);
	}

	public boolean isDynamicLoaded() {
		return core$().is(DynamicLoaded.class);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Copies the parent's variables into a LinkedHashMap so the inherited names come first and
		// the order is kept. Scalars are wrapped in one-element lists because every variable is
		// reported as a list; for example, visible false becomes [false].
		java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("color", new ArrayList<>(java.util.Collections.singletonList(color)));
		// Puts in the live format list itself rather than a copy.
		map.put("format", format);
		map.put("visible", new ArrayList<>(java.util.Collections.singletonList(visible)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		// The parent handles the node first. The Block check then keeps blockList in step with the
		// children.
		super.addNode$(node);
		if (node.is("Block")) this.blockList.add(node.as(Block.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// List.remove drops the first element equal to the node's Block view. If no element is
		// equal, the list stays as it was.
		if (node.is("Block")) this.blockList.remove(node.as(Block.class));
	}

	@Override
	protected void load$(java.lang.String name, java.util.List<?> values) {
		// The parent sees every name first. Scalar variables keep only the first loaded value,
		// while format keeps the whole loaded list.
		super.load$(name, values);
		if (name.equalsIgnoreCase("color"))
			this.color = (String) StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("format"))
			this.format = NodeLoader.load(values, Format.class, this);
		else if (name.equalsIgnoreCase("visible"))
			this.visible = (Boolean) BooleanLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(java.lang.String name, java.util.List<?> values) {
		// Values are already typed here, so only casts are done, and a wrong type fails with
		// ClassCastException. For visible, a null value throws NullPointerException when it is
		// unboxed into the boolean field. For format, each element's id is loaded again through
		// the graph core and viewed as a Format.
		super.set$(name, values);
		if (name.equalsIgnoreCase("color"))
			this.color = (String) values.get(0);
		else if (name.equalsIgnoreCase("format"))
			this.format = values.stream().map(s->(Format) graph().core$().load((((Layer) s).core$().id())).as(Format.class)).collect(java.util.stream.Collectors.toList());
		else if (name.equalsIgnoreCase("visible"))
			this.visible = (Boolean) values.get(0);
	}

	@Override
	public Component.Create create() {
		// Passes null as the builder's name; create(name) passes the given name instead.
		return new Component.Create(null);
	}

	@Override
	public Component.Create create(String name) {
		return new Component.Create(name);
	}

	public class Create extends Display.Create {
		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Looks up the Block concept in the graph, creates a node from it under this
			// component's core using the builder's name, and returns its Block view.
			Block newElement = core$().graph().concept(Block.class).createNode(this.name, core$()).as(Block.class);
			return newElement;
		}
	}

	@Override
	public Component.Clear clear() {
		return new Component.Clear();
	}

	/**
	 * Adds nothing to the parent's clear operations.
	 */
	public class Clear extends Display.Clear {
		public Clear() {
		}
	}

	/**
	 * An aspect with no variables of its own. Every getter and setter forwards to the owning
	 * Component held in _component.
	 */
	public static class Option extends Layer implements Terminal {
		/**
		 * Assigned only in sync$. Until then it is null, and any call that forwards to it throws
		 * NullPointerException.
		 */
		protected Component _component;

		public Option(Node node) {
			super(node);
		}

		public String color() {
			return this._component.color();
		}

		public java.util.List<Format> format() {
			return this._component.format();
		}

		public Format format(int index) {
			return this._component.format().get(index);
		}

		public boolean visible() {
			return this._component.visible();
		}

		public Option color(String value) {
			// Writes through to the component's field, so the change is also seen through the
			// Component and through any other aspect synced to it.
			this._component.color(value);
			return this;
		}

		public Option visible(boolean value) {
			this._component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return this._component.blockList();
		}

		public Block blockList(int index) {
			return this._component.blockList().get(index);
		}

		/**
		 * Forwards to requestList, which Component inherits from a parent type.
		 */
		public java.util.List<PassiveView.Request> requestList() {
			return this._component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return this._component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return this._component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return this._component.notificationList().get(index);
		}

		public Component asComponent() {
			// a$ finds the Component layer of the same node, and the cast narrows the returned
			// Layer.
			return (Component) a$(Component.class);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Empty map, because this aspect reports no variables.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void load$(java.lang.String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			// Keeps the reference only when the synced layer is a Component; any other layer
			// leaves _component unchanged.
			if (layer instanceof Component) {
				this._component = (Component) layer;
			}
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * A builder bound to the Option's node. Each method creates a child node of the named
		 * concept under that node's core and uses the builder's name.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Block block() {
				Block newElement = (Block) Option.this.core$().graph().concept(Block.class).createNode(name, Option.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = (PassiveView.Request) Option.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Option.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = (PassiveView.Notification) Option.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Option.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Option.Clear clear() {
			return new Option.Clear();
		}

		public class Clear {
			public void block(java.util.function.Predicate<Block> filter) {
				// Copies the list first so the stream is not disturbed if deleting a Block shrinks
				// the component's live list through removeNode$. For example, with blocks [a, b]
				// and a filter that matches both, both are deleted.
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(java.util.function.Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			// Returns the owning graph viewed as a KonosGraph.
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An aspect with one variable of its own, "for", which holds the Block.Collapsible this
	 * component triggers. Its other accessors forward to the component.
	 */
	public static class CollapseTriggerer extends Layer implements Terminal {
		/**
		 * Null until it is set by load$, set$, the setter, or asCollapseTriggerer(target).
		 */
		protected Block.Collapsible for$;
		protected Component _component;

		public CollapseTriggerer(Node node) {
			super(node);
		}

		public Block.Collapsible for$() {
			return for$;
		}

		public String color() {
			return this._component.color();
		}

		public java.util.List<Format> format() {
			return this._component.format();
		}

		public Format format(int index) {
			return this._component.format().get(index);
		}

		public boolean visible() {
			return this._component.visible();
		}

		public CollapseTriggerer for$(Block.Collapsible value) {
			this.for$ = value;
			return this;
		}

		public CollapseTriggerer color(String value) {
			this._component.color(value);
			return this;
		}

		public CollapseTriggerer visible(boolean value) {
			this._component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return this._component.blockList();
		}

		public Block blockList(int index) {
			return this._component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return this._component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return this._component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return this._component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return this._component.notificationList().get(index);
		}

		public Component asComponent() {
			return (Component) a$(Component.class);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			// Reports an empty list when for$ is null, rather than a list that holds null; an
			// unset target therefore gives for=[].
			map.put("for", (for$ != null) ? new ArrayList<>(java.util.Collections.singletonList(for$)) : java.util.Collections.emptyList());
			return map;
		}

		@Override
		protected void load$(java.lang.String name, java.util.List<?> values) {
			super.load$(name, values);
			// NodeLoader resolves the reference, and only the first node is kept because "for"
			// holds one target.
			if (name.equalsIgnoreCase("for"))
				this.for$ = (Block.Collapsible) NodeLoader.load(values, Block.Collapsible.class, this).get(0);
		}

		@Override
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
			// A null first value clears the target. Otherwise the node is loaded again from the
			// graph by its id and viewed as a Block.Collapsible.
			if (name.equalsIgnoreCase("for"))
				this.for$ = values.get(0) != null ? (Block.Collapsible) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Block.Collapsible.class) : null;
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) {
				this._component = (Component) layer;
			}
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Same child-creating builder as Option.Create, bound to this aspect's node.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Block block() {
				Block newElement = (Block) CollapseTriggerer.this.core$().graph().concept(Block.class).createNode(name, CollapseTriggerer.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = (PassiveView.Request) CollapseTriggerer.this.core$().graph().concept(PassiveView.Request.class).createNode(name, CollapseTriggerer.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = (PassiveView.Notification) CollapseTriggerer.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, CollapseTriggerer.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public CollapseTriggerer.Clear clear() {
			return new CollapseTriggerer.Clear();
		}

		public class Clear {
			/**
			 * Works on a copy of the list, for the same reason as Option.Clear.
			 */
			public void block(java.util.function.Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(java.util.function.Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Extends the general Labeled type, so label handling comes from the parent; this class only
	 * adds forwarding to the component.
	 */
	public static class Labeled extends io.mitenix.konos.model.graph.Labeled implements Terminal {
		protected Component _component;

		public Labeled(Node node) {
			super(node);
		}

		public String color() {
			return this._component.color();
		}

		public java.util.List<Format> format() {
			return this._component.format();
		}

		public Format format(int index) {
			return this._component.format().get(index);
		}

		public boolean visible() {
			return this._component.visible();
		}

		public Labeled color(String value) {
			this._component.color(value);
			return this;
		}

		public Labeled visible(boolean value) {
			this._component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return this._component.blockList();
		}

		public Block blockList(int index) {
			return this._component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return this._component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return this._component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return this._component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return this._component.notificationList().get(index);
		}

		public Component asComponent() {
			return (Component) a$(Component.class);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Copies the parent's variables unchanged and adds none of its own.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(java.lang.String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) {
				this._component = (Component) layer;
			}
		}

		public Labeled.Create create() {
			return new Labeled.Create(null);
		}

		public Labeled.Create create(String name) {
			return new Labeled.Create(name);
		}

		/**
		 * Reuses the parent builder, including its name field, and adds creators for this node's
		 * children.
		 */
		public class Create extends io.mitenix.konos.model.graph.Labeled.Create {
			public Create(String name) {
				super(name);
			}

			public Block block() {
				Block newElement = (Block) Labeled.this.core$().graph().concept(Block.class).createNode(name, Labeled.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = (PassiveView.Request) Labeled.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Labeled.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = (PassiveView.Notification) Labeled.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Labeled.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Labeled.Clear clear() {
			return new Labeled.Clear();
		}

		public class Clear {
			/**
			 * Works on a copy of the list, for the same reason as Option.Clear.
			 */
			public void block(java.util.function.Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(java.util.function.Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An aspect carrying a LoadTime grade of its own. Its other accessors forward to the
	 * component.
	 */
	public static class DynamicLoaded extends Layer implements Terminal {
		/**
		 * The constants run from slowest to fastest, so ordinal() rises with speed: VerySlow is 0
		 * and VeryFast is 3.
		 */
		public enum LoadTime {
			VerySlow, Slow, Fast, VeryFast
		}

		/**
		 * Null until it is loaded or set; in that state variables$ reports [null].
		 */
		protected LoadTime loadTime;
		protected Component _component;

		public DynamicLoaded(Node node) {
			super(node);
		}

		public LoadTime loadTime() {
			return loadTime;
		}

		public String color() {
			return this._component.color();
		}

		public java.util.List<Format> format() {
			return this._component.format();
		}

		public Format format(int index) {
			return this._component.format().get(index);
		}

		public boolean visible() {
			return this._component.visible();
		}

		public DynamicLoaded loadTime(LoadTime value) {
			this.loadTime = value;
			return this;
		}

		public DynamicLoaded color(String value) {
			this._component.color(value);
			return this;
		}

		public DynamicLoaded visible(boolean value) {
			this._component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return this._component.blockList();
		}

		public Block blockList(int index) {
			return this._component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return this._component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return this._component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return this._component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return this._component.notificationList().get(index);
		}

		public Component asComponent() {
			return (Component) a$(Component.class);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("loadTime", new ArrayList<>(java.util.Collections.singletonList(loadTime)));
			return map;
		}

		@Override
		protected void load$(java.lang.String name, java.util.List<?> values) {
			super.load$(name, values);
			// WordLoader is given LoadTime.class, and its first result is cast to LoadTime.
			if (name.equalsIgnoreCase("loadTime"))
				this.loadTime = (LoadTime) WordLoader.load(values, LoadTime.class, this).get(0);
		}

		@Override
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
			// Expects a LoadTime value or null; a value of any other type fails the cast.
			if (name.equalsIgnoreCase("loadTime"))
				this.loadTime = (LoadTime) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) {
				this._component = (Component) layer;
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

			public Block block() {
				Block newElement = (Block) DynamicLoaded.this.core$().graph().concept(Block.class).createNode(name, DynamicLoaded.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = (PassiveView.Request) DynamicLoaded.this.core$().graph().concept(PassiveView.Request.class).createNode(name, DynamicLoaded.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = (PassiveView.Notification) DynamicLoaded.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, DynamicLoaded.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public DynamicLoaded.Clear clear() {
			return new DynamicLoaded.Clear();
		}

		public class Clear {
			/**
			 * Works on a copy of the list, for the same reason as Option.Clear.
			 */
			public void block(java.util.function.Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(java.util.function.Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An aspect with maxAge and secure values of its own. Its other accessors forward to the
	 * component.
	 */
	public static class Traceable extends Layer implements Terminal {
		/**
		 * Primitive fields default to 0 and false, so an untouched aspect reports [0] and [false]
		 * from variables$.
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
			return this._component.color();
		}

		public java.util.List<Format> format() {
			return this._component.format();
		}

		public Format format(int index) {
			return this._component.format().get(index);
		}

		public boolean visible() {
			return this._component.visible();
		}

		public Traceable maxAge(int value) {
			this.maxAge = value;
			return this;
		}

		public Traceable secure(boolean value) {
			this.secure = value;
			return this;
		}

		public Traceable color(String value) {
			this._component.color(value);
			return this;
		}

		public Traceable visible(boolean value) {
			this._component.visible(value);
			return this;
		}

		public java.util.List<Block> blockList() {
			return this._component.blockList();
		}

		public Block blockList(int index) {
			return this._component.blockList().get(index);
		}

		public java.util.List<PassiveView.Request> requestList() {
			return this._component.requestList();
		}

		public PassiveView.Request requestList(int index) {
			return this._component.requestList().get(index);
		}

		public java.util.List<PassiveView.Notification> notificationList() {
			return this._component.notificationList();
		}

		public PassiveView.Notification notificationList(int index) {
			return this._component.notificationList().get(index);
		}

		public Component asComponent() {
			return (Component) a$(Component.class);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("maxAge", new ArrayList<>(java.util.Collections.singletonList(maxAge)));
			map.put("secure", new ArrayList<>(java.util.Collections.singletonList(secure)));
			return map;
		}

		@Override
		protected void load$(java.lang.String name, java.util.List<?> values) {
			super.load$(name, values);
			// Each loader's first result is unboxed into a primitive field, so a null result
			// throws NullPointerException.
			if (name.equalsIgnoreCase("maxAge"))
				this.maxAge = (Integer) IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("secure"))
				this.secure = (Boolean) BooleanLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(java.lang.String name, java.util.List<?> values) {
			super.set$(name, values);
			// Casts without converting, so only an Integer such as 30 is accepted; a String "30"
			// fails with ClassCastException.
			if (name.equalsIgnoreCase("maxAge"))
				this.maxAge = (Integer) values.get(0);
			else if (name.equalsIgnoreCase("secure"))
				this.secure = (Boolean) values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Component) {
				this._component = (Component) layer;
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

			public Block block() {
				Block newElement = (Block) Traceable.this.core$().graph().concept(Block.class).createNode(name, Traceable.this.core$()).as(Block.class);
				return newElement;
			}

			public PassiveView.Request request() {
				PassiveView.Request newElement = (PassiveView.Request) Traceable.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Traceable.this.core$()).as(PassiveView.Request.class);
				return newElement;
			}

			public PassiveView.Notification notification() {
				PassiveView.Notification newElement = (PassiveView.Notification) Traceable.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Traceable.this.core$()).as(PassiveView.Notification.class);
				return newElement;
			}
		}

		public Traceable.Clear clear() {
			return new Traceable.Clear();
		}

		public class Clear {
			/**
			 * Works on a copy of the list, for the same reason as Option.Clear.
			 */
			public void block(java.util.function.Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(java.util.function.Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	@Override
	public KonosGraph graph() {
		// Returns the graph this component belongs to, viewed as a KonosGraph.
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
