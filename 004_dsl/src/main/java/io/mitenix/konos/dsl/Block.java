/*
 * Wraps a graph node as a UI container that stores layout, spacing and hidden values and keeps a
 * list of its child components. Optional behaviours such as Drawer, Splitter or Popover are
 * separate layers added to the same node with core$().addAspect. Each of them picks up its Block
 * in sync$ and forwards the shared layout, spacing, hidden and child lists to it. The framework
 * feeds values in through load$ for raw declared values and set$ for typed ones, reports children
 * through addNode$ and removeNode$, and reads state back through variables$ and componentList$.
 * The Create classes build new child nodes under a node, and the Clear classes delete children
 * that match a predicate.
 */
package io.mitenix.konos.dsl;

import io.mitenix.konos.dsl.rules.Layout;
import io.mitenix.konos.dsl.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * A Block node can carry any of the aspect layers nested below, and each one is looked up or added
 * through the asX, isX and removeX methods that act on this node's core. The class also implements
 * Terminal, so it takes part in the framework's terminal handling like its aspects do.
 */
public class Block extends Component implements Terminal {
	/**
	 * Holds the value kept in hidden. load$ turns a declared word into one of these constants
	 * through WordLoader, while set$ expects an instance of this enum directly.
	 */
	public enum Hidden {Never, Always, IfMobile, IfNotMobile, IfNotHover}

	/**
	 * Starts as an empty list, so layout() returns an empty list rather than null until load$,
	 * set$ or layout(List) replaces it.
	 */
	protected java.util.List<Layout> layout = new ArrayList<>();
	/**
	 * Stays null until load$, set$ or spacing(Spacing) assigns it; variables$ then reports a
	 * one-element list holding null.
	 */
	protected Spacing spacing;
	/**
	 * Null until assigned in the same way as spacing, and reported by variables$ as a one-element
	 * list that may hold null.
	 */
	protected Hidden hidden;
	/**
	 * Child components in the order addNode$ received them. It feeds componentList(),
	 * component(int), the predicate lookups and Clear, and removeNode$ takes entries back out, so
	 * it only tracks children that pass through those two hooks.
	 */
	protected java.util.List<Component> componentList = new ArrayList<>();
	protected Drawer _drawer;
	protected Splitter _splitter;
	protected Absolute _absolute;
	protected Relative _relative;
	protected AutoSize _autoSize;
	protected Paper _paper;
	protected Badge _badge;
	protected HoverContainer _hoverContainer;
	protected Parallax _parallax;
	protected Conditional _conditional;
	protected Resizable _resizable;
	protected Animated _animated;
	protected Multiple _multiple;
	protected Popover _popover;

	/**
	 * The node is handed to Component, which binds this layer to it; the fields above keep their
	 * initial values until the framework calls load$ or set$.
	 */
	public Block(Node node) {
		super(node);
	}

	/**
	 * Returns the field's own list, so a caller that adds to or removes from it changes this
	 * Block's layout directly, and variables$ will report the change.
	 */
	public java.util.List<Layout> layout() {
		return this.layout;
	}

	/**
	 * Returns null until a spacing value has been loaded or set.
	 */
	public Spacing spacing() {
		return this.spacing;
	}

	public Hidden hidden() {
		return this.hidden;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list show up in layout().
	 * Passing null makes layout() return null and puts null into the "layout" entry of variables$.
	 */
	public Block layout(java.util.List<Layout> values) {
		this.layout = values;
		return this;
	}

	/**
	 * Setters return this so several of them can be chained on one Block.
	 */
	public Block spacing(Spacing value) {
		this.spacing = value;
		return this;
	}

	public Block hidden(Hidden value) {
		this.hidden = value;
		return this;
	}

	/**
	 * Wraps the live list in a read-only view: children added later through addNode$ appear in it,
	 * and calling add or remove on the view throws UnsupportedOperationException.
	 */
	public java.util.List<Component> componentList() {
		return Collections.unmodifiableList(this.componentList);
	}

	/**
	 * Indexes the backing list directly, so an index outside 0 to size minus one throws
	 * IndexOutOfBoundsException.
	 */
	public Component component(int index) {
		return this.componentList.get(index);
	}

	/**
	 * Streams the read-only view and collects the matches into a new list in child order. For
	 * children [text, block, text] and the predicate c -> c instanceof Block, the result is
	 * [block]; no match gives an empty list.
	 */
	public java.util.List<Component> componentList(Predicate<Component> predicate) {
		return componentList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Returns the first child in list order that matches, or null when none does or the block has
	 * no children, so callers must check for null.
	 */
	public Component component(Predicate<Component> predicate) {
		return componentList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Lookup-or-add: a$ yields the Drawer layer if the node already has one, and only when it
	 * yields null is the aspect added. Calling it twice therefore returns the same layer, while
	 * the first call changes the node by giving it the Drawer aspect.
	 */
	public Drawer asDrawer() {
		Layer as = a$(Drawer.class);
		return as != null ? (Drawer) as : ((Drawer)core$().addAspect(Drawer.class));
	}

	/**
	 * Asks the node whether it has the aspect without adding it, unlike asDrawer.
	 */
	public boolean isDrawer() {
		return core$().is(Drawer.class);
	}

	/**
	 * Drops the Drawer aspect from the node; a Drawer reference obtained earlier is not cleared by
	 * this call.
	 */
	public void removeDrawer() {
		core$().removeAspect(Drawer.class);
	}

	/**
	 * Same lookup-or-add as asDrawer: an existing Splitter layer is returned, otherwise the aspect
	 * is added and the new layer returned.
	 */
	public Splitter asSplitter() {
		Layer as = a$(Splitter.class);
		return as != null ? (Splitter) as : ((Splitter)core$().addAspect(Splitter.class));
	}

	/**
	 * Pure check; it never adds the Splitter aspect.
	 */
	public boolean isSplitter() {
		return core$().is(Splitter.class);
	}

	public void removeSplitter() {
		core$().removeAspect(Splitter.class);
	}

	/**
	 * Returns this Block's Absolute form, adding the aspect on the first call and reusing it
	 * afterwards.
	 */
	public Absolute asAbsolute() {
		Layer as = a$(Absolute.class);
		return as != null ? (Absolute) as : ((Absolute)core$().addAspect(Absolute.class));
	}

	public boolean isAbsolute() {
		return core$().is(Absolute.class);
	}

	public void removeAbsolute() {
		core$().removeAspect(Absolute.class);
	}

	/**
	 * Returns this Block's Relative form, adding the aspect on the first call and reusing it
	 * afterwards.
	 */
	public Relative asRelative() {
		Layer as = a$(Relative.class);
		return as != null ? (Relative) as : ((Relative)core$().addAspect(Relative.class));
	}

	public boolean isRelative() {
		return core$().is(Relative.class);
	}

	public void removeRelative() {
		core$().removeAspect(Relative.class);
	}

	/**
	 * Returns the AutoSize layer, adding the aspect on first use.
	 */
	public AutoSize asAutoSize() {
		Layer as = a$(AutoSize.class);
		return as != null ? (AutoSize) as : ((AutoSize)core$().addAspect(AutoSize.class));
	}

	public boolean isAutoSize() {
		return core$().is(AutoSize.class);
	}

	public void removeAutoSize() {
		core$().removeAspect(AutoSize.class);
	}

	/**
	 * Returns the Paper layer, adding the aspect on first use.
	 */
	public Paper asPaper() {
		Layer as = a$(Paper.class);
		return as != null ? (Paper) as : ((Paper)core$().addAspect(Paper.class));
	}

	public boolean isPaper() {
		return core$().is(Paper.class);
	}

	public void removePaper() {
		core$().removeAspect(Paper.class);
	}

	/**
	 * Returns the Badge layer, adding the aspect on first use; its int and boolean fields then
	 * keep Java defaults (0 and false) until loaded or set.
	 */
	public Badge asBadge() {
		Layer as = a$(Badge.class);
		return as != null ? (Badge) as : ((Badge)core$().addAspect(Badge.class));
	}

	public boolean isBadge() {
		return core$().is(Badge.class);
	}

	public void removeBadge() {
		core$().removeAspect(Badge.class);
	}

	/**
	 * Returns the HoverContainer layer, adding the aspect on first use.
	 */
	public HoverContainer asHoverContainer() {
		Layer as = a$(HoverContainer.class);
		return as != null ? (HoverContainer) as : ((HoverContainer)core$().addAspect(HoverContainer.class));
	}

	public boolean isHoverContainer() {
		return core$().is(HoverContainer.class);
	}

	public void removeHoverContainer() {
		core$().removeAspect(HoverContainer.class);
	}

	/**
	 * Unlike the other asX methods this one never adds the aspect; it returns whatever a$ yields,
	 * which the other asX methods treat as null when the aspect is absent. Use asParallax(String)
	 * to add it.
	 */
	public Parallax asParallax() {
		return a$(Parallax.class);
	}

	/**
	 * Always calls addAspect, even when the node is already Parallax, and then sets "background"
	 * through the new layer's node so that Parallax.set$ stores the string. For example
	 * asParallax("hero.png") leaves background() returning "hero.png".
	 */
	public Parallax asParallax(String background) {
		Parallax newElement = ((Parallax)core$().addAspect(Parallax.class));
		newElement.core$().set(newElement, "background", Collections.singletonList(background));
		return newElement;
	}

	/**
	 * Pure check; it does not add the Parallax aspect.
	 */
	public boolean isParallax() {
		return core$().is(Parallax.class);
	}

	public void removeParallax() {
		core$().removeAspect(Parallax.class);
	}

	/**
	 * Returns the Conditional layer, adding the aspect on first use; its selected option starts as
	 * null.
	 */
	public Conditional asConditional() {
		Layer as = a$(Conditional.class);
		return as != null ? (Conditional) as : ((Conditional)core$().addAspect(Conditional.class));
	}

	public boolean isConditional() {
		return core$().is(Conditional.class);
	}

	public void removeConditional() {
		core$().removeAspect(Conditional.class);
	}

	/**
	 * Returns the Resizable layer, adding the aspect on first use; minSize starts at 0.0.
	 */
	public Resizable asResizable() {
		Layer as = a$(Resizable.class);
		return as != null ? (Resizable) as : ((Resizable)core$().addAspect(Resizable.class));
	}

	public boolean isResizable() {
		return core$().is(Resizable.class);
	}

	public void removeResizable() {
		core$().removeAspect(Resizable.class);
	}

	/**
	 * Returns the Animated layer, adding the aspect on first use.
	 */
	public Animated asAnimated() {
		Layer as = a$(Animated.class);
		return as != null ? (Animated) as : ((Animated)core$().addAspect(Animated.class));
	}

	public boolean isAnimated() {
		return core$().is(Animated.class);
	}

	public void removeAnimated() {
		core$().removeAspect(Animated.class);
	}

	/**
	 * Returns the Multiple layer, adding the aspect on first use.
	 */
	public Multiple asMultiple() {
		Layer as = a$(Multiple.class);
		return as != null ? (Multiple) as : ((Multiple)core$().addAspect(Multiple.class));
	}

	public boolean isMultiple() {
		return core$().is(Multiple.class);
	}

	public void removeMultiple() {
		core$().removeAspect(Multiple.class);
	}

	/**
	 * Returns the Popover layer, adding the aspect on first use; position starts as null.
	 */
	public Popover asPopover() {
		Layer as = a$(Popover.class);
		return as != null ? (Popover) as : ((Popover)core$().addAspect(Popover.class));
	}

	public boolean isPopover() {
		return core$().is(Popover.class);
	}

	public void removePopover() {
		core$().removeAspect(Popover.class);
	}

	/**
	 * Merges the nodes Component reports with the nodes of this Block's own children. The
	 * LinkedHashSet drops duplicates while keeping first-seen order, so if super yields [A, B] and
	 * componentList holds B and C, the result is [A, B, C].
	 */
	@Override
	protected java.util.List<Node> componentList$() {
		java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Iterates a copy of componentList, so the loop does not depend on the list staying
		// unchanged while the nodes are collected.
		new ArrayList<>(this.componentList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Reports the current values by variable name, each as a list, so the framework can read this
	 * Block back the same way load$ and set$ feed it.
	 */
	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Starts from Component's variables so they come first in iteration order; a put below
		// with a name that super also used would replace super's entry.
		java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
		// The layout entry is the field's list itself, whereas spacing and hidden are wrapped in
		// fresh one-element lists. A null spacing therefore appears as [null], not as an empty
		// list.
		map.put("layout", this.layout);
		map.put("spacing", new ArrayList<>(Collections.singletonList(this.spacing)));
		map.put("hidden", new ArrayList<>(Collections.singletonList(this.hidden)));
		return map;
	}

	/**
	 * Called when a child node is attached. Running super first keeps Component's own bookkeeping
	 * ahead of the Block list update.
	 */
	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// Only nodes of the Component concept are tracked; other children, such as requests or
		// notifications, are left to super.
		if (node.is("Component")) this.componentList.add(node.as(Component.class));
	}

	/**
	 * Mirror of addNode$: super is updated first, then the component view is taken out of
	 * componentList.
	 */
	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// List.remove(Object) takes out the first equal entry, and leaves the list unchanged when
		// nothing equals the view.
		if (node.is("Component")) this.componentList.remove(node.as(Component.class));
	}

	/**
	 * Receives raw declared values for one variable by name. super runs first so Component's
	 * variables are handled, and then at most one of the three branches below applies.
	 */
	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Names are compared ignoring case, so "Layout" and "LAYOUT" both reach this branch.
		// layout keeps the whole loaded list, while spacing and hidden keep only element 0, so an
		// empty values list makes those two branches throw IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("layout"))
			layout = WordLoader.load(values, Layout.class, this);
		else if (name.equalsIgnoreCase("spacing"))
			spacing = (Spacing)WordLoader.load(values, Spacing.class, this).get(0);
		else if (name.equalsIgnoreCase("hidden"))
			hidden = (io.mitenix.konos.dsl.Block.Hidden)WordLoader.load(values, io.mitenix.konos.dsl.Block.Hidden.class, this).get(0);
	}

	/**
	 * Receives values that are already typed. Like load$, it lets super handle inherited names
	 * first and then matches this class's names ignoring case.
	 */
	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// layout is copied into a new ArrayList, so later changes to the caller's values list do
		// not reach this Block. spacing and hidden are cast from element 0, so a value of another
		// type throws ClassCastException.
		if (name.equalsIgnoreCase("layout"))
			layout = new ArrayList<>((java.util.List<Layout>) values);
		else if (name.equalsIgnoreCase("spacing"))
			spacing = (Spacing)values.get(0);
		else if (name.equalsIgnoreCase("hidden"))
			hidden = (io.mitenix.konos.dsl.Block.Hidden)values.get(0);
	}

	@Override
	public Block.Create create() {
		return new Block.Create(null);
	}

	@Override
	public Block.Create create(String name) {
		return new Block.Create(name);
	}

	/**
	 * Builds child nodes under this Block. Each method asks the graph for a concept, creates a
	 * node with the stored name and this Block's node as parent, and views it as the matching
	 * class. Parameters the concept needs are then written through the new node's set, which runs
	 * that layer's set$, each value inside a one-element list unless it is already a list.
	 */
	public class Create extends Component.Create {
		public Create(String name) {
			super(name);
		}

		/**
		 * Creates a plain Component child with no variables set.
		 */
		public Component component() {
			Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
		}

		/**
		 * Creates a Magazine child; no variables are preset, so the caller configures it
		 * afterwards.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Magazine magazine() {
			io.mitenix.konos.dsl.CatalogComponents.Magazine newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Magazine.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Magazine.class);
			return newElement;
		}

		/**
		 * Creates a List child from the catalog components, with no preset variables.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.List list() {
			io.mitenix.konos.dsl.CatalogComponents.List newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.List.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.List.class);
			return newElement;
		}

		/**
		 * Creates a Table child from the catalog components, with no preset variables.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Table table() {
			io.mitenix.konos.dsl.CatalogComponents.Table newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Table.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Table.class);
			return newElement;
		}

		/**
		 * Creates a Map child; the return type is the catalog Map, not java.util.Map.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Map map() {
			io.mitenix.konos.dsl.CatalogComponents.Map newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Map.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Map.class);
			return newElement;
		}

		/**
		 * Creates a DynamicTable child from the catalog components, with no preset variables.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.DynamicTable dynamicTable() {
			io.mitenix.konos.dsl.CatalogComponents.DynamicTable newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.DynamicTable.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.DynamicTable.class);
			return newElement;
		}

		/**
		 * Creates a Grid child from the catalog components, with no preset variables.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Grid grid() {
			io.mitenix.konos.dsl.CatalogComponents.Grid newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Grid.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Grid.class);
			return newElement;
		}

		/**
		 * Creates a Heading under the Moldable Mold concept, parented to this Block's node.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Heading heading() {
			io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Heading newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Heading.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Heading.class);
			return newElement;
		}

		/**
		 * The int height is boxed to Integer inside the one-element list, so item(40) leaves the
		 * new Item's "height" variable set to [40].
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Item item(int height) {
			io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Item newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Item.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Item.class);
			newElement.core$().set(newElement, "height", Collections.singletonList(height));
			return newElement;
		}

		/**
		 * Sets label first and type second, each as a one-element list on the new Column.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Grid.Column column(String label, io.mitenix.konos.dsl.CatalogComponents.Grid.Column.Type type) {
			io.mitenix.konos.dsl.CatalogComponents.Grid.Column newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Grid.Column.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Grid.Column.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			newElement.core$().set(newElement, "type", Collections.singletonList(type));
			return newElement;
		}

		/**
		 * The groupings list goes to set as it is, not wrapped, so the new toolbar receives
		 * exactly the list the caller passed.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.GroupingToolbar groupingToolbar(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Grouping> groupings) {
			io.mitenix.konos.dsl.CatalogComponents.GroupingToolbar newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.GroupingToolbar.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.GroupingToolbar.class);
			newElement.core$().set(newElement, "groupings", groupings);
			return newElement;
		}

		/**
		 * Hands the caller's collections list to set unchanged as the "collections" variable.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Grouping grouping(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Collection> collections) {
			io.mitenix.konos.dsl.CatalogComponents.Grouping newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Grouping.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Grouping.class);
			newElement.core$().set(newElement, "collections", collections);
			return newElement;
		}

		/**
		 * Same shape as grouping: the collections list is passed through as the "collections"
		 * variable.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.Sorting sorting(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Collection> collections) {
			io.mitenix.konos.dsl.CatalogComponents.Sorting newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.Sorting.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.Sorting.class);
			newElement.core$().set(newElement, "collections", collections);
			return newElement;
		}

		/**
		 * Passes the collections list through as the "collections" variable of the new SearchBox.
		 */
		public io.mitenix.konos.dsl.CatalogComponents.SearchBox searchBox(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Collection> collections) {
			io.mitenix.konos.dsl.CatalogComponents.SearchBox newElement = core$().graph().concept(io.mitenix.konos.dsl.CatalogComponents.SearchBox.class).createNode(name, core$()).as(io.mitenix.konos.dsl.CatalogComponents.SearchBox.class);
			newElement.core$().set(newElement, "collections", collections);
			return newElement;
		}

		/**
		 * Overrides Component.Create so the new child is typed as Block and can take aspects
		 * through its own asX methods.
		 */
		@Override
		public Block block() {
			Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		/**
		 * Creates a Template child with no preset variables.
		 */
		public Template template() {
			Template newElement = core$().graph().concept(Template.class).createNode(name, core$()).as(Template.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.InteractionComponents.Toolbar toolbar() {
			io.mitenix.konos.dsl.InteractionComponents.Toolbar newElement = core$().graph().concept(io.mitenix.konos.dsl.InteractionComponents.Toolbar.class).createNode(name, core$()).as(io.mitenix.konos.dsl.InteractionComponents.Toolbar.class);
			return newElement;
		}

		/**
		 * Creates a Link and sets "title" to a one-element list holding the given title.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.Link link(String title) {
			io.mitenix.konos.dsl.ActionableComponents.Link newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.Link.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.Link.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Creates a Button and sets its title; button("Save") leaves the new node's "title" set to
		 * ["Save"].
		 */
		public io.mitenix.konos.dsl.ActionableComponents.Button button(String title) {
			io.mitenix.konos.dsl.ActionableComponents.Button newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.Button.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.Button.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * title and defaultOption are wrapped as one-element lists, while options is passed as the
		 * caller's list.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.SplitButton splitButton(String title, java.util.List<String> options, String defaultOption) {
			io.mitenix.konos.dsl.ActionableComponents.SplitButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.SplitButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.SplitButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "options", options);
			newElement.core$().set(newElement, "defaultOption", Collections.singletonList(defaultOption));
			return newElement;
		}

		/**
		 * Sets four variables in order: title, options (passed as the list it is), defaultOption
		 * and icon.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.IconSplitButton iconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.IconSplitButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.IconSplitButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.IconSplitButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "options", options);
			newElement.core$().set(newElement, "defaultOption", Collections.singletonList(defaultOption));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		/**
		 * Same four variables as iconSplitButton, written in the same order to a
		 * MaterialIconSplitButton node.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.MaterialIconSplitButton materialIconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.MaterialIconSplitButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.MaterialIconSplitButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.MaterialIconSplitButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "options", options);
			newElement.core$().set(newElement, "defaultOption", Collections.singletonList(defaultOption));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		/**
		 * Sets title and icon, each as a one-element list.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.IconButton iconButton(String title, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.IconButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.IconButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.IconButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		public io.mitenix.konos.dsl.ActionableComponents.MaterialIconButton materialIconButton(String title, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.MaterialIconButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.MaterialIconButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.MaterialIconButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		/**
		 * Only the title is preset on the new AvatarIconButton.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.AvatarIconButton avatarIconButton(String title) {
			io.mitenix.konos.dsl.ActionableComponents.AvatarIconButton newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.AvatarIconButton.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.AvatarIconButton.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Named switch$ because switch is a Java keyword; it creates a Switch node and sets its
		 * title.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.Switch switch$(String title) {
			io.mitenix.konos.dsl.ActionableComponents.Switch newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.Switch.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.Switch.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Creates a Toggle and sets its title as a one-element list.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.Toggle toggle(String title) {
			io.mitenix.konos.dsl.ActionableComponents.Toggle newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.Toggle.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.Toggle.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Sets title and icon on the new IconToggle.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.IconToggle iconToggle(String title, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.IconToggle newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.IconToggle.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.IconToggle.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		/**
		 * Sets title and icon on the new MaterialIconToggle.
		 */
		public io.mitenix.konos.dsl.ActionableComponents.MaterialIconToggle materialIconToggle(String title, String icon) {
			io.mitenix.konos.dsl.ActionableComponents.MaterialIconToggle newElement = core$().graph().concept(io.mitenix.konos.dsl.ActionableComponents.MaterialIconToggle.class).createNode(name, core$()).as(io.mitenix.konos.dsl.ActionableComponents.MaterialIconToggle.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Chat chat() {
			io.mitenix.konos.dsl.VisualizationComponents.Chat newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Chat.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Chat.class);
			return newElement;
		}

		/**
		 * The double is boxed into the one-element list, so kpi(3.5) leaves "value" set to [3.5].
		 */
		public io.mitenix.konos.dsl.VisualizationComponents.Kpi kpi(double value) {
			io.mitenix.konos.dsl.VisualizationComponents.Kpi newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Kpi.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Kpi.class);
			newElement.core$().set(newElement, "value", Collections.singletonList(value));
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Header header() {
			io.mitenix.konos.dsl.VisualizationComponents.Header newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Header.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Header.class);
			return newElement;
		}

		/**
		 * input is a Dataframe reference and query a string; each is stored as a one-element list
		 * under its own name.
		 */
		public io.mitenix.konos.dsl.VisualizationComponents.Chart chart(Dataframe input, String query) {
			io.mitenix.konos.dsl.VisualizationComponents.Chart newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Chart.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Chart.class);
			newElement.core$().set(newElement, "input", Collections.singletonList(input));
			newElement.core$().set(newElement, "query", Collections.singletonList(query));
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Dashboard dashboard() {
			io.mitenix.konos.dsl.VisualizationComponents.Dashboard newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Dashboard.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Dashboard.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.AppDirectory appDirectory() {
			io.mitenix.konos.dsl.VisualizationComponents.AppDirectory newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.AppDirectory.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.AppDirectory.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Spinner spinner() {
			io.mitenix.konos.dsl.VisualizationComponents.Spinner newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Spinner.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Spinner.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Wizard wizard() {
			io.mitenix.konos.dsl.VisualizationComponents.Wizard newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Wizard.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Wizard.class);
			return newElement;
		}

		/**
		 * Creates a Wizard Step directly under this Block's node, not under a Wizard node.
		 */
		public io.mitenix.konos.dsl.VisualizationComponents.Wizard.Step step() {
			io.mitenix.konos.dsl.VisualizationComponents.Wizard.Step newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Wizard.Step.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Wizard.Step.class);
			return newElement;
		}

		/**
		 * Stores the given Wizard as a one-element "wizard" list on the new navigator.
		 */
		public io.mitenix.konos.dsl.VisualizationComponents.WizardNavigator wizardNavigator(io.mitenix.konos.dsl.VisualizationComponents.Wizard wizard) {
			io.mitenix.konos.dsl.VisualizationComponents.WizardNavigator newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.WizardNavigator.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.WizardNavigator.class);
			newElement.core$().set(newElement, "wizard", Collections.singletonList(wizard));
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Slider slider() {
			io.mitenix.konos.dsl.VisualizationComponents.Slider newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Slider.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Slider.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.RangeSlider rangeSlider() {
			io.mitenix.konos.dsl.VisualizationComponents.RangeSlider newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.RangeSlider.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.RangeSlider.class);
			return newElement;
		}

		/**
		 * Both lists are handed to set unchanged, first as "collections" and then as "scales".
		 */
		public io.mitenix.konos.dsl.VisualizationComponents.TemporalSlider temporalSlider(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Collection> collections, java.util.List<io.mitenix.konos.dsl.VisualizationComponents.TemporalSlider.Scales> scales) {
			io.mitenix.konos.dsl.VisualizationComponents.TemporalSlider newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.TemporalSlider.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.TemporalSlider.class);
			newElement.core$().set(newElement, "collections", collections);
			newElement.core$().set(newElement, "scales", scales);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.DocumentEditor documentEditor() {
			io.mitenix.konos.dsl.VisualizationComponents.DocumentEditor newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.DocumentEditor.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.DocumentEditor.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.DateNavigator dateNavigator() {
			io.mitenix.konos.dsl.VisualizationComponents.DateNavigator newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.DateNavigator.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.DateNavigator.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Timeline timeline() {
			io.mitenix.konos.dsl.VisualizationComponents.Timeline newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Timeline.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Timeline.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Reel reel() {
			io.mitenix.konos.dsl.VisualizationComponents.Reel newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Reel.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Reel.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.VisualizationComponents.Eventline eventline() {
			io.mitenix.konos.dsl.VisualizationComponents.Eventline newElement = core$().graph().concept(io.mitenix.konos.dsl.VisualizationComponents.Eventline.class).createNode(name, core$()).as(io.mitenix.konos.dsl.VisualizationComponents.Eventline.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.HelperComponents.HelperComponent helperComponent() {
			io.mitenix.konos.dsl.HelperComponents.HelperComponent newElement = core$().graph().concept(io.mitenix.konos.dsl.HelperComponents.HelperComponent.class).createNode(name, core$()).as(io.mitenix.konos.dsl.HelperComponents.HelperComponent.class);
			return newElement;
		}

		/**
		 * The items list is passed as it is to the new Row's "items" variable.
		 */
		public io.mitenix.konos.dsl.HelperComponents.Row row(java.util.List<io.mitenix.konos.dsl.CatalogComponents.Moldable.Mold.Item> items) {
			io.mitenix.konos.dsl.HelperComponents.Row newElement = core$().graph().concept(io.mitenix.konos.dsl.HelperComponents.Row.class).createNode(name, core$()).as(io.mitenix.konos.dsl.HelperComponents.Row.class);
			newElement.core$().set(newElement, "items", items);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.Text text() {
			io.mitenix.konos.dsl.DataComponents.Text newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.Text.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.Text.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.File file() {
			io.mitenix.konos.dsl.DataComponents.File newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.File.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.File.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.Image image() {
			io.mitenix.konos.dsl.DataComponents.Image newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.Image.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.Image.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.Number number() {
			io.mitenix.konos.dsl.DataComponents.Number newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.Number.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.Number.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.Date date() {
			io.mitenix.konos.dsl.DataComponents.Date newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.Date.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.Date.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.DataComponents.Location location() {
			io.mitenix.konos.dsl.DataComponents.Location newElement = core$().graph().concept(io.mitenix.konos.dsl.DataComponents.Location.class).createNode(name, core$()).as(io.mitenix.konos.dsl.DataComponents.Location.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Chip chip() {
			io.mitenix.konos.dsl.OtherComponents.Chip newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Chip.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Chip.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Card card() {
			io.mitenix.konos.dsl.OtherComponents.Card newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Card.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Card.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Tooltip tooltip() {
			io.mitenix.konos.dsl.OtherComponents.Tooltip newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Tooltip.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Tooltip.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.User user() {
			io.mitenix.konos.dsl.OtherComponents.User newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.User.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.User.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Snackbar snackbar() {
			io.mitenix.konos.dsl.OtherComponents.Snackbar newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Snackbar.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Snackbar.class);
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Progress progress() {
			io.mitenix.konos.dsl.OtherComponents.Progress newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Progress.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Progress.class);
			return newElement;
		}

		/**
		 * Creates a MicroSite and stores the site string as a one-element list.
		 */
		public io.mitenix.konos.dsl.OtherComponents.MicroSite microSite(String site) {
			io.mitenix.konos.dsl.OtherComponents.MicroSite newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.MicroSite.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.MicroSite.class);
			newElement.core$().set(newElement, "site", Collections.singletonList(site));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.HtmlViewer htmlViewer() {
			io.mitenix.konos.dsl.OtherComponents.HtmlViewer newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.HtmlViewer.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.HtmlViewer.class);
			return newElement;
		}

		/**
		 * Stores the Template reference as the new stamp's "template" variable.
		 */
		public io.mitenix.konos.dsl.OtherComponents.TemplateStamp templateStamp(Template template) {
			io.mitenix.konos.dsl.OtherComponents.TemplateStamp newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.TemplateStamp.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.TemplateStamp.class);
			newElement.core$().set(newElement, "template", Collections.singletonList(template));
			return newElement;
		}

		/**
		 * owner is a reference and template a string; both are stored as one-element lists.
		 */
		public io.mitenix.konos.dsl.OtherComponents.InheritTemplateStamp inheritTemplateStamp(Service.UI.Use owner, String template) {
			io.mitenix.konos.dsl.OtherComponents.InheritTemplateStamp newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.InheritTemplateStamp.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.InheritTemplateStamp.class);
			newElement.core$().set(newElement, "owner", Collections.singletonList(owner));
			newElement.core$().set(newElement, "template", Collections.singletonList(template));
			return newElement;
		}

		/**
		 * The parameter is called import$ because import is a Java keyword, yet it is stored under
		 * the name "import", followed by template and path.
		 */
		public io.mitenix.konos.dsl.OtherComponents.LibraryTemplateStamp libraryTemplateStamp(Service.UI.Import import$, String template, String path) {
			io.mitenix.konos.dsl.OtherComponents.LibraryTemplateStamp newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.LibraryTemplateStamp.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.LibraryTemplateStamp.class);
			newElement.core$().set(newElement, "import", Collections.singletonList(import$));
			newElement.core$().set(newElement, "template", Collections.singletonList(template));
			newElement.core$().set(newElement, "path", Collections.singletonList(path));
			return newElement;
		}

		/**
		 * Stores the proxy string and the from reference, each as a one-element list.
		 */
		public io.mitenix.konos.dsl.OtherComponents.ExternalTemplateStamp externalTemplateStamp(String proxy, Service.UI.Use from) {
			io.mitenix.konos.dsl.OtherComponents.ExternalTemplateStamp newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.ExternalTemplateStamp.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.ExternalTemplateStamp.class);
			newElement.core$().set(newElement, "proxy", Collections.singletonList(proxy));
			newElement.core$().set(newElement, "from", Collections.singletonList(from));
			return newElement;
		}

		/**
		 * Stores the Display reference as the new stamp's "display" variable.
		 */
		public io.mitenix.konos.dsl.OtherComponents.DisplayStamp displayStamp(Display display) {
			io.mitenix.konos.dsl.OtherComponents.DisplayStamp newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.DisplayStamp.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.DisplayStamp.class);
			newElement.core$().set(newElement, "display", Collections.singletonList(display));
			return newElement;
		}

		/**
		 * Stores the url string as a one-element list on the new Frame.
		 */
		public io.mitenix.konos.dsl.OtherComponents.Frame frame(String url) {
			io.mitenix.konos.dsl.OtherComponents.Frame newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Frame.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Frame.class);
			newElement.core$().set(newElement, "url", Collections.singletonList(url));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Selector selector() {
			io.mitenix.konos.dsl.OtherComponents.Selector newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Selector.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Selector.class);
			return newElement;
		}

		/**
		 * Creates an Icon and sets its "icon" variable to the given string.
		 */
		public io.mitenix.konos.dsl.OtherComponents.Icon icon(String icon) {
			io.mitenix.konos.dsl.OtherComponents.Icon newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Icon.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Icon.class);
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.MaterialIcon materialIcon(String icon) {
			io.mitenix.konos.dsl.OtherComponents.MaterialIcon newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.MaterialIcon.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.MaterialIcon.class);
			newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
			return newElement;
		}

		/**
		 * Creates a Dialog and sets its title.
		 */
		public io.mitenix.konos.dsl.OtherComponents.Dialog dialog(String title) {
			io.mitenix.konos.dsl.OtherComponents.Dialog newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Dialog.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Dialog.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Sets title and message, each as a one-element list, on the new AlertDialog.
		 */
		public io.mitenix.konos.dsl.OtherComponents.AlertDialog alertDialog(String title, String message) {
			io.mitenix.konos.dsl.OtherComponents.AlertDialog newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.AlertDialog.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.AlertDialog.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "message", Collections.singletonList(message));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.DecisionDialog decisionDialog(String title) {
			io.mitenix.konos.dsl.OtherComponents.DecisionDialog newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.DecisionDialog.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.DecisionDialog.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.CollectionDialog collectionDialog(String title) {
			io.mitenix.konos.dsl.OtherComponents.CollectionDialog newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.CollectionDialog.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.CollectionDialog.class);
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public io.mitenix.konos.dsl.OtherComponents.Divider divider() {
			io.mitenix.konos.dsl.OtherComponents.Divider newElement = core$().graph().concept(io.mitenix.konos.dsl.OtherComponents.Divider.class).createNode(name, core$()).as(io.mitenix.konos.dsl.OtherComponents.Divider.class);
			return newElement;
		}
	}

	@Override
	public Clear clear() {
		return new Clear();
	}

	/**
	 * Extends Component's remover with a filter over this Block's components.
	 */
	public class Clear extends Component.Clear {

		public Clear() {
		}

		/**
		 * Copies the read-only view first and then deletes each match, so deleting does not
		 * disturb the iteration. For children [a, b, c] with a filter that matches b, only
		 * b.delete$ is called; a filter that matches nothing deletes nothing.
		 */
		public void component(Predicate<Component> filter) {
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Aspect layer on a Block node. It keeps its own position and variant and forwards the shared
	 * Block variables and child lists to the Block layer it receives in sync$.
	 */
	public static class Drawer extends Layer implements Terminal {
		public enum Position {Left, Top, Bottom, Right}

		public enum Variant {Permanent, Persistent, PersistentAndMini, Temporary}

		protected Position position;
		protected Variant variant;
		/**
		 * Null until sync$ receives the Block layer of the same node, so every delegating method
		 * here throws NullPointerException if called before that.
		 */
		protected Block _block;

		public Drawer(Node node) {
			super(node);
		}

		public Position position() {
			return this.position;
		}

		public Variant variant() {
			return this.variant;
		}

		/**
		 * Reads the Block's live layout list, so changes made through it are Block changes.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * position and variant belong to the Drawer itself; the Block is not touched.
		 */
		public Drawer position(Position value) {
			this.position = value;
			return this;
		}

		public Drawer variant(Variant value) {
			this.variant = value;
			return this;
		}

		/**
		 * Forwards to the Block, which keeps the caller's list itself; the setter returns the
		 * Drawer so chaining stays on this layer.
		 */
		public Drawer layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Drawer spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Drawer hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		/**
		 * Returns the Block's read-only view, so the Drawer cannot add or remove children through
		 * it.
		 */
		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		/**
		 * Indexes the Block's view; an index outside the list throws IndexOutOfBoundsException.
		 */
		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		/**
		 * blockList, requestList and notificationList come from the Block's inherited API; this
		 * layer only forwards them.
		 */
		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Gives the Block layer of the same node by lookup only, without adding anything.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Starts from an empty map rather than super.variables$(), so only position and
			// variant are reported, each as a one-element list that may hold null.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			map.put("variant", new ArrayList<>(Collections.singletonList(this.variant)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// super first, then case-insensitive names; each branch converts the raw word with
			// WordLoader into the matching enum and keeps element 0, so an empty values list
			// throws.
			super.load$(name, values);
			if (name.equalsIgnoreCase("position"))
				position = (io.mitenix.konos.dsl.Block.Drawer.Position)WordLoader.load(values, io.mitenix.konos.dsl.Block.Drawer.Position.class, this).get(0);
			else if (name.equalsIgnoreCase("variant"))
				variant = (io.mitenix.konos.dsl.Block.Drawer.Variant)WordLoader.load(values, io.mitenix.konos.dsl.Block.Drawer.Variant.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			// Casts element 0 to the enum; a value of another type throws ClassCastException.
			super.set$(name, values);
			if (name.equalsIgnoreCase("position"))
				position = (io.mitenix.konos.dsl.Block.Drawer.Position)values.get(0);
			else if (name.equalsIgnoreCase("variant"))
				variant = (io.mitenix.konos.dsl.Block.Drawer.Variant)values.get(0);
		}

		/**
		 * Called with a layer of the same node; only a Block layer is kept, other layers pass
		 * through super alone, and a later Block call replaces the stored one.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * A factory of its own rather than a subclass of Block.Create; it offers four kinds of
		 * child and uses the Drawer's node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				// Parent is the Drawer's node (Drawer.this), which is also the Block's node, so
				// the child shows up in the Block's lists.
				Component newElement = Drawer.this.core$().graph().concept(Component.class).createNode(this.name, Drawer.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Drawer.this.core$().graph().concept(Block.class).createNode(this.name, Drawer.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Drawer.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Drawer.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Drawer.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Drawer.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Each method copies the matching list before calling delete$ on its matches, so deleting
		 * cannot disturb the stream.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer adding one string, splitMobileLabel, and forwarding Block variables and child
	 * lists once sync$ has set _block.
	 */
	public static class Splitter extends Layer implements Terminal {
		protected String splitMobileLabel;
		/**
		 * Null until sync$ passes the Block layer; the delegating methods below need it.
		 */
		protected Block _block;

		public Splitter(Node node) {
			super(node);
		}

		/**
		 * Null until loaded or set.
		 */
		public String splitMobileLabel() {
			return this.splitMobileLabel;
		}

		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		public Splitter splitMobileLabel(String value) {
			this.splitMobileLabel = value;
			return this;
		}

		public Splitter layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Splitter spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Splitter hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		/**
		 * Read-only view taken from the Block.
		 */
		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Lookup of the Block layer on the same node; nothing is added.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Reports only splitMobileLabel, as a one-element list that holds null while unset.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("splitMobileLabel", new ArrayList<>(Collections.singletonList(this.splitMobileLabel)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// StringLoader converts the raw values and element 0 becomes the label; an empty list
			// throws.
			super.load$(name, values);
			if (name.equalsIgnoreCase("splitMobileLabel"))
				splitMobileLabel = (String)StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			// Element 0 is cast to String, so a non-string value throws ClassCastException.
			super.set$(name, values);
			if (name.equalsIgnoreCase("splitMobileLabel"))
				splitMobileLabel = (String)values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			// Only a Block layer is stored; any other layer is left to super.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Splitter's node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Splitter.this.core$().graph().concept(Component.class).createNode(this.name, Splitter.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Splitter.this.core$().graph().concept(Block.class).createNode(this.name, Splitter.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Splitter.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Splitter.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Splitter.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Splitter.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers for the four child kinds of the Block.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Block-specific form of the shared Absolute type. It inherits its own variables from
	 * io.mitenix.konos.dsl.Absolute and adds Block delegation.
	 */
	public static class Absolute extends io.mitenix.konos.dsl.Absolute implements Terminal {
		/**
		 * Null until sync$ receives the Block layer of the same node.
		 */
		protected Block _block;

		public Absolute(Node node) {
			super(node);
		}

		/**
		 * Throws NullPointerException if sync$ has not yet supplied the Block.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the Absolute so chaining stays on this layer.
		 */
		public Absolute layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Absolute spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Absolute hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		/**
		 * Read-only view from the Block.
		 */
		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Lookup only: returns the Block layer without adding one.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// A copy of the parent type's variables with nothing added, so this layer reports
			// exactly what the shared Absolute reports.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// Adds no names of its own; every variable is left to the parent type.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Keeps the Block layer for the delegating methods above.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		@Override
		public Absolute.Create create() {
			return new Create(null);
		}

		@Override
		public Absolute.Create create(String name) {
			return new Create(name);
		}

		/**
		 * Adds component, block, request and notification to what the parent type's factory
		 * offers, all parented to this layer's node.
		 */
		public class Create extends io.mitenix.konos.dsl.Absolute.Create {
			public Create(String name) {
				super(name);
			}

			public Component component() {
				Component newElement = Absolute.this.core$().graph().concept(Component.class).createNode(this.name, Absolute.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Absolute.this.core$().graph().concept(Block.class).createNode(this.name, Absolute.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Absolute.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Absolute.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Absolute.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Absolute.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	public static class Relative extends io.mitenix.konos.dsl.Relative implements Terminal {
		/**
		 * Null until sync$ passes the Block layer of the same node.
		 */
		protected Block _block;

		public Relative(Node node) {
			super(node);
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the Relative for chaining.
		 */
		public Relative layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Relative spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Relative hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// A copy of the parent type's variables with no additions.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// All variables are handled by the parent type.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Keeps the Block layer for delegation and ignores other layers.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		@Override
		public Relative.Create create() {
			return new Create(null);
		}

		@Override
		public Relative.Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends the parent type's factory with four child kinds parented to this layer's node.
		 */
		public class Create extends io.mitenix.konos.dsl.Relative.Create {
			public Create(String name) {
				super(name);
			}

			public Component component() {
				Component newElement = Relative.this.core$().graph().concept(Component.class).createNode(this.name, Relative.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Relative.this.core$().graph().concept(Block.class).createNode(this.name, Relative.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Relative.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Relative.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Relative.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Relative.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	public static class AutoSize extends io.mitenix.konos.dsl.AutoSize implements Terminal {
		/**
		 * Null until sync$ passes the Block layer of the same node.
		 */
		protected Block _block;

		public AutoSize(Node node) {
			super(node);
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the AutoSize for chaining.
		 */
		public AutoSize layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public AutoSize spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public AutoSize hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// A copy of the parent type's variables with no additions.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// All variables are handled by the parent type.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer passed by the framework.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		@Override
		public AutoSize.Create create() {
			return new Create(null);
		}

		@Override
		public AutoSize.Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends the parent type's factory with four child kinds parented to this layer's node.
		 */
		public class Create extends io.mitenix.konos.dsl.AutoSize.Create {
			public Create(String name) {
				super(name);
			}

			public Component component() {
				Component newElement = AutoSize.this.core$().graph().concept(Component.class).createNode(this.name, AutoSize.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = AutoSize.this.core$().graph().concept(Block.class).createNode(this.name, AutoSize.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = AutoSize.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, AutoSize.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = AutoSize.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, AutoSize.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer with no variables of its own: it only forwards Block variables and child lists.
	 */
	public static class Paper extends Layer implements Terminal {
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Paper(Node node) {
			super(node);
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the Paper for chaining.
		 */
		public Paper layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Paper spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Paper hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Always an empty map, since Paper declares no variables.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// No names of its own to match; only super runs.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for the delegating methods.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Paper's node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Paper.this.core$().graph().concept(Component.class).createNode(this.name, Paper.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Paper.this.core$().graph().concept(Block.class).createNode(this.name, Paper.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Paper.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Paper.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Paper.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Paper.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer with a numeric value, a maximum, a show-zero flag and a mode, plus forwarding
	 * of Block variables and child lists.
	 */
	public static class Badge extends Layer implements Terminal {
		public enum Mode {Normal, Dot}

		/**
		 * value and max are ints and showZero a boolean, so until loaded they read 0, 0 and false,
		 * not null; mode starts as null.
		 */
		protected int value;
		protected int max;
		protected boolean showZero;
		protected Mode mode;
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Badge(Node node) {
			super(node);
		}

		public int value() {
			return this.value;
		}

		public int max() {
			return this.max;
		}

		public boolean showZero() {
			return this.showZero;
		}

		public Mode mode() {
			return this.mode;
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Stores the int directly; no range is checked against max here.
		 */
		public Badge value(int value) {
			this.value = value;
			return this;
		}

		public Badge max(int value) {
			this.max = value;
			return this;
		}

		public Badge showZero(boolean value) {
			this.showZero = value;
			return this;
		}

		public Badge mode(Mode value) {
			this.mode = value;
			return this;
		}

		/**
		 * Forwards to the Block and returns the Badge for chaining.
		 */
		public Badge layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Badge spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Badge hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Reports the four own variables in declaration order; the primitives are boxed, so an
			// unset badge reports [0], [0], [false] and [null].
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			map.put("max", new ArrayList<>(Collections.singletonList(this.max)));
			map.put("showZero", new ArrayList<>(Collections.singletonList(this.showZero)));
			map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// Each branch keeps element 0 of the converted list: IntegerLoader for value and max,
			// BooleanLoader for showZero, WordLoader for mode. The casts to int and boolean unbox,
			// so a null element throws NullPointerException and an empty list throws
			// IndexOutOfBoundsException.
			super.load$(name, values);
			if (name.equalsIgnoreCase("value"))
				value = (int)IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("max"))
				max = (int)IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("showZero"))
				showZero = (boolean)BooleanLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("mode"))
				mode = (io.mitenix.konos.dsl.Block.Badge.Mode)WordLoader.load(values, io.mitenix.konos.dsl.Block.Badge.Mode.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			// Element 0 is cast straight to int or boolean, so it must be an Integer or Boolean: a
			// Long or a String throws ClassCastException, and null throws NullPointerException.
			super.set$(name, values);
			if (name.equalsIgnoreCase("value"))
				value = (int)values.get(0);
			else if (name.equalsIgnoreCase("max"))
				max = (int)values.get(0);
			else if (name.equalsIgnoreCase("showZero"))
				showZero = (boolean)values.get(0);
			else if (name.equalsIgnoreCase("mode"))
				mode = (io.mitenix.konos.dsl.Block.Badge.Mode)values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for the delegating methods.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Badge's node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Badge.this.core$().graph().concept(Component.class).createNode(this.name, Badge.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Badge.this.core$().graph().concept(Block.class).createNode(this.name, Badge.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Badge.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Badge.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Badge.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Badge.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer with no variables of its own; it only forwards to the Block.
	 */
	public static class HoverContainer extends Layer implements Terminal {
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public HoverContainer(Node node) {
			super(node);
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the HoverContainer for chaining.
		 */
		public HoverContainer layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public HoverContainer spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public HoverContainer hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Always empty, since this layer declares no variables.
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

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with this layer's node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = HoverContainer.this.core$().graph().concept(Component.class).createNode(this.name, HoverContainer.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = HoverContainer.this.core$().graph().concept(Block.class).createNode(this.name, HoverContainer.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = HoverContainer.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, HoverContainer.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = HoverContainer.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, HoverContainer.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer holding a background string, set through Block.asParallax(String) or load$,
	 * plus forwarding to the Block.
	 */
	public static class Parallax extends Layer implements Terminal {
		/**
		 * Null until loaded or set.
		 */
		protected String background;
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Parallax(Node node) {
			super(node);
		}

		public String background() {
			return this.background;
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		public Parallax background(String value) {
			this.background = value;
			return this;
		}

		/**
		 * Forwards to the Block and returns the Parallax for chaining.
		 */
		public Parallax layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Parallax spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Parallax hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			// Reports background as a one-element list, [null] while unset.
			map.put("background", new ArrayList<>(Collections.singletonList(this.background)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// StringLoader converts the raw values and element 0 becomes the background; an empty
			// list throws.
			if (name.equalsIgnoreCase("background"))
				background = (String)StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// This is the branch that Block.asParallax(String) reaches through the node's set.
			if (name.equalsIgnoreCase("background"))
				background = (String)values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Parallax node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Parallax.this.core$().graph().concept(Component.class).createNode(this.name, Parallax.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Parallax.this.core$().graph().concept(Block.class).createNode(this.name, Parallax.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Parallax.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Parallax.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Parallax.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Parallax.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer that refers to one Component.Option node as selected, plus forwarding to the
	 * Block.
	 */
	public static class Conditional extends Layer implements Terminal {
		/**
		 * A reference to another node, null until loaded or set.
		 */
		protected Component.Option selected;
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Conditional(Node node) {
			super(node);
		}

		public Component.Option selected() {
			return this.selected;
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Stores the given option as it is; null clears it.
		 */
		public Conditional selected(Component.Option value) {
			this.selected = value;
			return this;
		}

		/**
		 * Forwards to the Block and returns the Conditional for chaining.
		 */
		public Conditional layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Conditional spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Conditional hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			// Unlike the other layers, an unset reference is reported as an empty list rather than
			// [null]; when set it is a one-element list holding the option.
			map.put("selected", selected != null ? new ArrayList<>(Collections.singletonList(this.selected)) : Collections.emptyList());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// NodeLoader resolves the raw value to a Component.Option layer and element 0 is kept;
			// an empty list throws.
			if (name.equalsIgnoreCase("selected"))
				selected = (Component.Option)NodeLoader.load(values, Component.Option.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// A non-null value is not stored as given: its node id is used to load the node again
			// from this graph and view it as Component.Option. A null first element sets selected
			// to null, while an empty list throws.
			if (name.equalsIgnoreCase("selected"))
				selected = values.get(0) != null
					? core$().graph().load(((Layer)values.get(0)).core$().id()).as(Component.Option.class)
					: null;
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Conditional node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Conditional.this.core$().graph().concept(Component.class).createNode(this.name, Conditional.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Conditional.this.core$().graph().concept(Block.class).createNode(this.name, Conditional.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Conditional.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Conditional.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Conditional.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Conditional.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer holding a minimum size as a double, plus forwarding to the Block.
	 */
	public static class Resizable extends Layer implements Terminal {
		/**
		 * A primitive, so it reads 0.0 until loaded or set.
		 */
		protected double minSize;
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Resizable(Node node) {
			super(node);
		}

		public double minSize() {
			return this.minSize;
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Stores the value directly with no range check.
		 */
		public Resizable minSize(double value) {
			this.minSize = value;
			return this;
		}

		/**
		 * Forwards to the Block and returns the Resizable for chaining.
		 */
		public Resizable layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Resizable spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Resizable hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			// The double is boxed, so an unset layer reports [0.0].
			map.put("minSize", new ArrayList<>(Collections.singletonList(this.minSize)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// DoubleLoader converts the raw values and element 0 is unboxed into minSize; a null
			// element or an empty list throws.
			if (name.equalsIgnoreCase("minSize"))
				minSize = (double)DoubleLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Element 0 must be a Double: an Integer such as 5 throws ClassCastException here
			// instead of being widened.
			if (name.equalsIgnoreCase("minSize"))
				minSize = (double)values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Resizable node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Resizable.this.core$().graph().concept(Component.class).createNode(this.name, Resizable.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Resizable.this.core$().graph().concept(Block.class).createNode(this.name, Resizable.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Resizable.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Resizable.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Resizable.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Resizable.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	public static class Animated extends io.mitenix.konos.dsl.Animated implements Terminal {
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Animated(Node node) {
			super(node);
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the Animated for chaining.
		 */
		public Animated layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Animated spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Animated hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// A copy of the parent type's variables with no additions.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// All variables are handled by the parent type.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		@Override
		public Animated.Create create() {
			return new Create(null);
		}

		@Override
		public Animated.Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends the parent type's factory with four child kinds parented to this layer's node.
		 */
		public class Create extends io.mitenix.konos.dsl.Animated.Create {
			public Create(String name) {
				super(name);
			}

			public Component component() {
				Component newElement = Animated.this.core$().graph().concept(Component.class).createNode(this.name, Animated.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Animated.this.core$().graph().concept(Block.class).createNode(this.name, Animated.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Animated.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Animated.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Animated.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Animated.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	public static class Multiple extends io.mitenix.konos.dsl.Multiple implements Terminal {
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Multiple(Node node) {
			super(node);
		}

		/**
		 * Forwards layout and hidden to the Block; this layer declares no spacing accessors of its
		 * own.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		/**
		 * Forwards to the Block and returns the Multiple for chaining.
		 */
		public Multiple layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Multiple hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// A copy of the parent type's variables with no additions.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// All variables are handled by the parent type.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		@Override
		public Multiple.Create create() {
			return new Create(null);
		}

		@Override
		public Multiple.Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends the parent type's factory with four child kinds parented to this layer's node.
		 */
		public class Create extends io.mitenix.konos.dsl.Multiple.Create {
			public Create(String name) {
				super(name);
			}

			public Component component() {
				Component newElement = Multiple.this.core$().graph().concept(Component.class).createNode(this.name, Multiple.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Multiple.this.core$().graph().concept(Block.class).createNode(this.name, Multiple.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Multiple.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Multiple.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Multiple.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Multiple.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Aspect layer holding one of twelve placement constants, plus forwarding to the Block.
	 */
	public static class Popover extends Layer implements Terminal {
		/**
		 * Each constant joins a side with an alignment along it, for example TopLeft or
		 * RightCenter; load$ maps a declared word onto one of them through WordLoader.
		 */
		public enum Position {TopLeft, TopCenter, TopRight, LeftTop, LeftCenter, LeftBottom, RightTop, RightCenter, RightBottom, BottomLeft, BottomCenter, BottomRight}

		/**
		 * Null until loaded or set.
		 */
		protected Position position;
		/**
		 * Null until sync$ passes the Block layer.
		 */
		protected Block _block;

		public Popover(Node node) {
			super(node);
		}

		public Position position() {
			return this.position;
		}

		/**
		 * Reads through the Block, so it needs sync$ to have run.
		 */
		public java.util.List<Layout> layout() {
			return this._block.layout();
		}

		public Spacing spacing() {
			return this._block.spacing();
		}

		public Hidden hidden() {
			return this._block.hidden();
		}

		public Popover position(Position value) {
			this.position = value;
			return this;
		}

		/**
		 * Forwards to the Block and returns the Popover for chaining.
		 */
		public Popover layout(java.util.List<Layout> values) {
			this._block.layout(values);
			return this;
		}

		public Popover spacing(Spacing value) {
			this._block.spacing(value);
			return this;
		}

		public Popover hidden(Hidden value) {
			this._block.hidden(value);
			return this;
		}

		public java.util.List<Component> componentList() {
			return this._block.componentList();
		}

		public Component componentList(int index) {
			return (Component) this._block.componentList().get(index);
		}

		public java.util.List<Block> blockList() {
			return this._block.blockList();
		}

		public Block blockList(int index) {
			return (Block) this._block.blockList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Request> requestList() {
			return this._block.requestList();
		}

		public io.mitenix.konos.dsl.PassiveView.Request requestList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Request) this._block.requestList().get(index);
		}

		public java.util.List<io.mitenix.konos.dsl.PassiveView.Notification> notificationList() {
			return this._block.notificationList();
		}

		public io.mitenix.konos.dsl.PassiveView.Notification notificationList(int index) {
			return (io.mitenix.konos.dsl.PassiveView.Notification) this._block.notificationList().get(index);
		}

		/**
		 * Looks up the Block layer without adding it.
		 */
		public Block asBlock() {
			return a$(Block.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			// Reports position as a one-element list, [null] while unset.
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// WordLoader converts the raw word into a Position and element 0 is kept; an empty
			// list throws.
			if (name.equalsIgnoreCase("position"))
				position = (io.mitenix.konos.dsl.Block.Popover.Position)WordLoader.load(values, io.mitenix.konos.dsl.Block.Popover.Position.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Element 0 is cast to Position, so a value of another type throws ClassCastException.
			if (name.equalsIgnoreCase("position"))
				position = (io.mitenix.konos.dsl.Block.Popover.Position)values.get(0);
		}

		@Override
		protected void sync$(Layer layer) {
			// Stores the Block layer for delegation.
			super.sync$(layer);
			if (layer instanceof Block) this._block = (Block) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children with the Popover node as parent.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Component component() {
				Component newElement = Popover.this.core$().graph().concept(Component.class).createNode(this.name, Popover.this.core$()).as(Component.class);
				return newElement;
			}

			public Block block() {
				Block newElement = Popover.this.core$().graph().concept(Block.class).createNode(this.name, Popover.this.core$()).as(Block.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Request request() {
				io.mitenix.konos.dsl.PassiveView.Request newElement = Popover.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Request.class).createNode(this.name, Popover.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Request.class);
				return newElement;
			}

			public io.mitenix.konos.dsl.PassiveView.Notification notification() {
				io.mitenix.konos.dsl.PassiveView.Notification newElement = Popover.this.core$().graph().concept(io.mitenix.konos.dsl.PassiveView.Notification.class).createNode(this.name, Popover.this.core$()).as(io.mitenix.konos.dsl.PassiveView.Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Snapshot-then-delete removers over the Block's lists.
		 */
		public class Clear {

			public Clear() {
			}

			public void component(Predicate<Component> filter) {
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void block(Predicate<Block> filter) {
				new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void request(Predicate<PassiveView.Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<PassiveView.Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Views the node's graph as KonosGraph.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	@Override
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
