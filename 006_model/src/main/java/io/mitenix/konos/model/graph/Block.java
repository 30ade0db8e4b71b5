/*
 * Models a block node of a UI graph built on the magritte framework. A Block layer holds layout,
 * spacing and hidden settings and a list of child components. It can also gain aspect layers such
 * as Drawer, Splitter and Badge, which the as-methods add on first use. Child components enter and
 * leave componentList through addNode$ and removeNode$, load$ and set$ fill the setting fields by
 * name, and variables$ reports them back. Each aspect layer receives its host Block through sync$
 * and then forwards layout, spacing, hidden and child-list calls to it, so sync$ must run before
 * those calls. Create and Clear inner classes build children under a node through graph concepts,
 * and delete children that match a predicate.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Values reach these fields by two paths: load$ gets raw values and parses them with the framework
 * loaders, while set$ gets values that already have their type. Both paths match the names layout,
 * spacing and hidden without regard to case, so "LAYOUT" and "layout" reach the same field.
 * Anything else the node carries is left to the parent class.
 */
public class Block extends Component implements Terminal {
    /**
     * Starts as an empty mutable list, so layout() on a fresh block returns an empty list rather
     * than null. load$, set$ and the layout(List) setter each replace the whole list instead of
     * adding to it.
     */
    protected java.util.List<Layout> layout = new ArrayList<>();
    /**
     * Null until load$, set$ or the setter assigns it. variables$ then reports that null as a
     * one-element list holding null.
     */
    protected Spacing spacing;
    protected Hidden hidden;
    /**
     * Backing list that addNode$ and removeNode$ keep in step with child nodes. Readers only get
     * the unmodifiable view from componentList(), so outside code cannot change it directly.
     * Because it is an ArrayList, the same Component can appear twice if its node is added twice.
     */
    protected java.util.List<Component> componentList = new ArrayList<>();
    protected Drawer _drawer;
    protected Splitter _splitter;
    protected Absolute _absolute;
    protected Relative _relative;
    protected Paper _paper;
    protected Badge _badge;
    protected Parallax _parallax;
    protected Collapsible _collapsible;
    protected Conditional _conditional;
    protected Animated _animated;
    protected Multiple _multiple;
    protected Popover _popover;

    /**
     * The node goes to the parent constructor, and this constructor does nothing more. Settings
     * keep their initial values (an empty layout, null spacing and null hidden) until load$ or
     * set$ runs.
     */
    public Block(Node node) {
        super(node);
    }

    public java.util.List<Layout> layout() {
        return this.layout;
    }

    public Spacing spacing() {
        return this.spacing;
    }

    public Hidden hidden() {
        return this.hidden;
    }

    /**
     * Stores the caller's list itself, without copying, whereas set$ makes a copy. Later changes
     * the caller makes to that list show through layout(). Returns this so that calls chain, e.g.
     * block.layout(list).hidden(Hidden.Never).
     */
    public Block layout(java.util.List<Layout> values) {
        this.layout = values;
        return this;
    }

    public Block spacing(Spacing value) {
        this.spacing = value;
        return this;
    }

    /**
     * Accepts null. variables$ then reports hidden as [null], and the aspect layers that forward
     * hidden() return null.
     */
    public Block hidden(Hidden value) {
        this.hidden = value;
        return this;
    }

    /**
     * Returns a read-only view over the live list, not a snapshot. Components added later through
     * addNode$ appear in a view taken earlier. Any add or remove through the view throws
     * UnsupportedOperationException.
     */
    public java.util.List<Component> componentList() {
        return Collections.unmodifiableList(this.componentList);
    }

    /**
     * Reads straight from the backing list, so an index outside 0 to size-1 throws
     * IndexOutOfBoundsException. With two children added in order A then B, component(1) returns
     * B.
     */
    public Component component(int index) {
        return this.componentList.get(index);
    }

    /**
     * Streams the read-only view and collects the matches into a new list, which the caller may
     * change without touching the block. A predicate that matches nothing gives an empty list, not
     * null.
     */
    public java.util.List<Component> componentList(java.util.function.Predicate<Component> predicate) {
        return componentList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Get-or-add: a$ is asked first, and the Multiple aspect is added to the node only when a$
     * yields null. A second call therefore returns the aspect that already exists instead of
     * adding another. Every other as-method here follows the same pattern except asParallax.
     */
    public Multiple asMultiple() {
        Layer as = a$(Multiple.class);
        return as != null ? (Multiple) as : (Multiple) core$().addAspect(Multiple.class);
    }

    /**
     * Asks the node rather than a field whether the aspect is present. Unlike asMultiple it never
     * adds anything, so it is the call to use when the node must stay unchanged.
     */
    public boolean isMultiple() {
        return core$().is(Multiple.class);
    }

    /**
     * Same get-or-add sequence as asMultiple. Calling it only to read Conditional.selected() still
     * adds a Conditional aspect to a node that lacked one.
     */
    public Conditional asConditional() {
        Layer as = a$(Conditional.class);
        return as != null ? (Conditional) as : (Conditional) core$().addAspect(Conditional.class);
    }

    public boolean isConditional() {
        return core$().is(Conditional.class);
    }

    /**
     * A caller that only wants to inspect should test isPaper first, because this call adds the
     * Paper aspect whenever a$ finds none.
     */
    public Paper asPaper() {
        Layer as = a$(Paper.class);
        return as != null ? (Paper) as : (Paper) core$().addAspect(Paper.class);
    }

    public boolean isPaper() {
        return core$().is(Paper.class);
    }

    /**
     * Follows the get-or-add pattern. A Badge added this way starts with value 0, max 0, showZero
     * false and a null mode until set$ or the setters change them.
     */
    public Badge asBadge() {
        Layer as = a$(Badge.class);
        return as != null ? (Badge) as : (Badge) core$().addAspect(Badge.class);
    }

    public boolean isBadge() {
        return core$().is(Badge.class);
    }

    /**
     * Get-or-add for the Animated aspect, which extends the graph-level Animated type. The object
     * returned is the nested Block.Animated, so the forwarding methods toward the block are
     * available on it.
     */
    public Animated asAnimated() {
        Layer as = a$(Animated.class);
        return as != null ? (Animated) as : (Animated) core$().addAspect(Animated.class);
    }

    public boolean isAnimated() {
        return core$().is(Animated.class);
    }

    /**
     * Get-or-add for Splitter. After addAspect, the new layer's forwarding methods need _block,
     * which only sync$ assigns.
     */
    public Splitter asSplitter() {
        Layer as = a$(Splitter.class);
        return as != null ? (Splitter) as : (Splitter) core$().addAspect(Splitter.class);
    }

    public boolean isSplitter() {
        return core$().is(Splitter.class);
    }

    /**
     * Get-or-add for Drawer. Its position and variant stay null until set$ or the setters assign
     * them.
     */
    public Drawer asDrawer() {
        Layer as = a$(Drawer.class);
        return as != null ? (Drawer) as : (Drawer) core$().addAspect(Drawer.class);
    }

    public boolean isDrawer() {
        return core$().is(Drawer.class);
    }

    /**
     * Returns the nested Block.Absolute, not the graph-level Absolute it extends. The casts on
     * both branches fix that type.
     */
    public Absolute asAbsolute() {
        Layer as = a$(Absolute.class);
        return as != null ? (Absolute) as : (Absolute) core$().addAspect(Absolute.class);
    }

    public boolean isAbsolute() {
        return core$().is(Absolute.class);
    }

    /**
     * Get-or-add for Popover. Its position stays null until assigned.
     */
    public Popover asPopover() {
        Layer as = a$(Popover.class);
        return as != null ? (Popover) as : (Popover) core$().addAspect(Popover.class);
    }

    public boolean isPopover() {
        return core$().is(Popover.class);
    }

    /**
     * Get-or-add for Collapsible, an aspect with no settings of its own beyond the link to the
     * block.
     */
    public Collapsible asCollapsible() {
        Layer as = a$(Collapsible.class);
        return as != null ? (Collapsible) as : (Collapsible) core$().addAspect(Collapsible.class);
    }

    public boolean isCollapsible() {
        return core$().is(Collapsible.class);
    }

    /**
     * Unlike the other as-methods, this one never adds the aspect. It returns what a$ gives, which
     * is null when the node has no Parallax yet. Adding one goes through asParallax(String), which
     * needs a background value.
     */
    public Parallax asParallax() {
        return (Parallax) a$(Parallax.class);
    }

    /**
     * Calls addAspect without first asking a$, then writes background through the node's set, so
     * Parallax.set$ copies it into the background field. The value is wrapped in a one-element
     * list because set$ reads values.get(0). For example, asParallax("sky.png") leaves
     * background() returning "sky.png".
     */
    public Parallax asParallax(String background) {
        Parallax newElement = (Parallax) core$().addAspect(Parallax.class);
        newElement.core$().set(newElement, "background", java.util.Collections.singletonList(background));
        return newElement;
    }

    public boolean isParallax() {
        return core$().is(Parallax.class);
    }

    /**
     * Parallax is the only aspect this class offers a remove method for. Every other aspect can be
     * added through its as-method but has no matching remove here.
     */
    public void removeParallax() {
        core$().removeAspect(Parallax.class);
    }

    /**
     * Get-or-add for the nested Relative, which extends the graph-level Relative of the same
     * simple name.
     */
    public Relative asRelative() {
        Layer as = a$(Relative.class);
        return as != null ? (Relative) as : (Relative) core$().addAspect(Relative.class);
    }

    public boolean isRelative() {
        return core$().is(Relative.class);
    }

    /**
     * Overrides the parent's node listing so that this block's components also count as child
     * nodes.
     */
    @Override
    protected java.util.List<Node> componentList$() {
        // Starts from the parent's nodes so that their order comes first, and uses a LinkedHashSet
        // so a node listed by the parent and also held in componentList appears once. For example,
        // parent nodes [A, B] plus components whose nodes are B and C give [A, B, C].
        Set<Node> components = new LinkedHashSet<>(super.componentList$());
        // Iterates a copy of componentList, so the loop does not rely on the live list staying
        // unchanged while it runs. Each component contributes its node through core$().
        new ArrayList<>(this.componentList).forEach(c -> components.add(c.core$()));
        // Builds a fresh list on each call, so callers may change it without affecting the block.
        return new ArrayList<>(components);
    }

    @Override
    protected java.util.Map<String, java.util.List<?>> variables$() {
        // Copies the parent's entries first. A parent entry named layout, spacing or hidden would
        // be overwritten by the puts below, and insertion order keeps the parent's keys ahead of
        // these three.
        java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
        // The field's own list goes in, not a copy, so the map entry and layout() are the same
        // list object.
        map.put("layout", this.layout);
        // Single values are wrapped in a mutable one-element list, so a null spacing is reported
        // as [null] rather than as an empty list. hidden below follows the same rule.
        map.put("spacing", new ArrayList<>(java.util.Collections.singletonList(this.spacing)));
        map.put("hidden", new ArrayList<>(java.util.Collections.singletonList(this.hidden)));
        return map;
    }

    @Override
    protected void addNode$(Node node) {
        // The parent handles the node first. The block then checks the node's type name and, for a
        // Component, appends its Component view, which is what componentList() later shows.
        super.addNode$(node);
        // Matches the type name "Component", not a Java class, so only nodes the framework reports
        // as Component reach the list.
        if (node.is("Component")) {
            this.componentList.add((Component) node.as(Component.class));
        }
    }

    @Override
    protected void removeNode$(Node node) {
        // Removal compares the Component view with the list entries through equals and drops only
        // the first match. If a node was added twice, one copy remains after a single remove. A
        // node that is not in the list leaves it unchanged.
        super.removeNode$(node);
        if (node.is("Component")) {
            this.componentList.remove(node.as(Component.class));
        }
    }

    @Override
    protected void load$(String name, java.util.List<?> values) {
        // The parent sees every name first. Only layout, spacing and hidden are handled here,
        // compared without regard to case.
        super.load$(name, values);
        // WordLoader turns raw values into enum constants. layout keeps the whole parsed list,
        // while spacing and hidden keep only its first element, so an empty values list for those
        // two throws IndexOutOfBoundsException.
        if (name.equalsIgnoreCase("layout"))
            this.layout = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Layout.class, this);
        else if (name.equalsIgnoreCase("spacing"))
            this.spacing = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Spacing.class, this).get(0);
        else if (name.equalsIgnoreCase("hidden"))
            this.hidden = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Hidden.class, this).get(0);
    }

    @Override
    protected void set$(String name, java.util.List<?> values) {
        // Values here already have their type, so they are cast instead of parsed.
        super.set$(name, values);
        // layout is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the block. The cast to List<Layout> is unchecked, so a list of other objects fails
        // only when an element is read as Layout. spacing and hidden are cast from the first
        // element, so their lists must not be empty.
        if (name.equalsIgnoreCase("layout"))
            this.layout = new ArrayList<>((java.util.List<Layout>) values);
        else if (name.equalsIgnoreCase("spacing"))
            this.spacing = (Spacing) values.get(0);
        else if (name.equalsIgnoreCase("hidden"))
            this.hidden = (Hidden) values.get(0);
    }

    @Override
    public Create create() {
        // Passes a null name, which reaches every createNode call made through the returned
        // Create. create(String) passes the caller's name instead.
        return new Create(null);
    }

    @Override
    public Create create(String name) {
        return new Create(name);
    }

    /**
     * Four choices for the hidden field. load$ obtains them from raw values through WordLoader,
     * and set$ expects one of these constants directly.
     */
    public enum Hidden {
        Never,
        Always,
        IfMobile,
        IfNotMobile
    }

    /**
     * Factory for children of this block. Each method looks up the concept of its target class in
     * the block's graph, creates a node with the stored name and the block's node as parent, and
     * takes the typed view with as. Methods with arguments then write them through the new node's
     * set. Single values are wrapped in one-element lists because the receiving set$ reads
     * values.get(0); list arguments are passed as they are.
     */
    public class Create extends Component.Create {

        /**
         * The name goes to the parent Create, and the factory methods below read it back as
         * this.name. A null name, as passed by create(), is forwarded unchanged.
         */
        public Create(String name) {
            super(name);
        }

        /**
         * Creates a plain Component. The second createNode argument, Block.this.core$(), makes the
         * block's node the parent of the new one.
         */
        public io.mitenix.konos.model.graph.Component component() {
            io.mitenix.konos.model.graph.Component newElement = (Component) Block.this.core$().graph().concept(Component.class).createNode(this.name, Block.this.core$()).as(Component.class);
            return newElement;
        }

        /**
         * The node must exist before url can be written, since set works on the new element's own
         * node. The url is sent as a one-element list, e.g. frame("page.html") writes
         * ["page.html"].
         */
        public io.mitenix.konos.model.graph.OtherComponents.Frame frame(String url) {
            io.mitenix.konos.model.graph.OtherComponents.Frame newElement = (OtherComponents.Frame) Block.this.core$().graph().concept(OtherComponents.Frame.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Frame.class);
            newElement.core$().set(newElement, "url", java.util.Collections.singletonList(url));
            return newElement;
        }

        /**
         * No values are written, so the toolbar keeps whatever its own type sets up at creation.
         */
        public io.mitenix.konos.model.graph.InteractionComponents.Toolbar toolbar() {
            InteractionComponents.Toolbar newElement = (InteractionComponents.Toolbar) Block.this.core$().graph().concept(InteractionComponents.Toolbar.class).createNode(this.name, Block.this.core$()).as(InteractionComponents.Toolbar.class);
            return newElement;
        }

        /**
         * Same sequence as component(): concept lookup, node creation under the block and the
         * typed view, with no values written.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.AppDirectory appDirectory() {
            VisualizationComponents.AppDirectory newElement = (VisualizationComponents.AppDirectory) Block.this.core$().graph().concept(VisualizationComponents.AppDirectory.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.AppDirectory.class);
            return newElement;
        }

        /**
         * The title is written after creation as a one-element list. A null title is written as
         * [null].
         */
        public io.mitenix.konos.model.graph.OtherComponents.CollectionDialog collectionDialog(String title) {
            OtherComponents.CollectionDialog newElement = (OtherComponents.CollectionDialog) Block.this.core$().graph().concept(OtherComponents.CollectionDialog.class).createNode(this.name, Block.this.core$()).as(OtherComponents.CollectionDialog.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates the node and returns its typed view without writing any values.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Progress progress() {
            OtherComponents.Progress newElement = (OtherComponents.Progress) Block.this.core$().graph().concept(OtherComponents.Progress.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Progress.class);
            return newElement;
        }

        /**
         * The argument goes to the attribute named icon on the new node, wrapped singly.
         * materialIcon below uses the same attribute name on a different type.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Icon icon(String icon) {
            OtherComponents.Icon newElement = (OtherComponents.Icon) Block.this.core$().graph().concept(OtherComponents.Icon.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Icon.class);
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * The method is named map, the same as the target type's simple name
         * CatalogComponents.Map, which the full qualification keeps apart from java.util.Map.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Map map() {
            CatalogComponents.Map newElement = (CatalogComponents.Map) Block.this.core$().graph().concept(CatalogComponents.Map.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Map.class);
            return newElement;
        }

        /**
         * Creates a Stepper. Steps for it come from step(), which also uses this block's node as
         * parent.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Stepper stepper() {
            VisualizationComponents.Stepper newElement = (VisualizationComponents.Stepper) Block.this.core$().graph().concept(VisualizationComponents.Stepper.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Stepper.class);
            return newElement;
        }

        /**
         * The collections list goes to set without wrapping or copying. An empty list is passed on
         * as an empty list.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.SearchBox searchBox(java.util.List<CatalogComponents.Collection> collections) {
            CatalogComponents.SearchBox newElement = (CatalogComponents.SearchBox) Block.this.core$().graph().concept(CatalogComponents.SearchBox.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.SearchBox.class);
            newElement.core$().set(newElement, "collections", collections);
            return newElement;
        }

        /**
         * Creates a DynamicTable under the block with no values written, the same as table() for
         * CatalogComponents.Table.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.DynamicTable dynamicTable() {
            CatalogComponents.DynamicTable newElement = (CatalogComponents.DynamicTable) Block.this.core$().graph().concept(CatalogComponents.DynamicTable.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.DynamicTable.class);
            return newElement;
        }

        /**
         * The method name follows the type name with its first letter lowered, giving kPI for KPI.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.KPI kPI() {
            VisualizationComponents.KPI newElement = (VisualizationComponents.KPI) Block.this.core$().graph().concept(VisualizationComponents.KPI.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.KPI.class);
            return newElement;
        }

        /**
         * Creates the node, then writes icon as a one-element list, like icon(String) but for
         * OtherComponents.MaterialIcon.
         */
        public io.mitenix.konos.model.graph.OtherComponents.MaterialIcon materialIcon(String icon) {
            OtherComponents.MaterialIcon newElement = (OtherComponents.MaterialIcon) Block.this.core$().graph().concept(OtherComponents.MaterialIcon.class).createNode(this.name, Block.this.core$()).as(OtherComponents.MaterialIcon.class);
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * Two set calls run in order, owner and then template, each wrapping its argument in a
         * one-element list. A null owner is still written, as [null].
         */
        public io.mitenix.konos.model.graph.OtherComponents.OwnerTemplateStamp ownerTemplateStamp(Service.UI.Use owner, String template) {
            OtherComponents.OwnerTemplateStamp newElement = (OtherComponents.OwnerTemplateStamp) Block.this.core$().graph().concept(OtherComponents.OwnerTemplateStamp.class).createNode(this.name, Block.this.core$()).as(OtherComponents.OwnerTemplateStamp.class);
            newElement.core$().set(newElement, "owner", java.util.Collections.singletonList(owner));
            newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
            return newElement;
        }

        /**
         * Creates a Template under the block. templateStamp below takes such a Template as its
         * argument.
         */
        public io.mitenix.konos.model.graph.Template template() {
            io.mitenix.konos.model.graph.Template newElement = (Template) Block.this.core$().graph().concept(Template.class).createNode(this.name, Block.this.core$()).as(Template.class);
            return newElement;
        }

        /**
         * Creates a Magazine node with no values written.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Magazine magazine() {
            CatalogComponents.Magazine newElement = (CatalogComponents.Magazine) Block.this.core$().graph().concept(CatalogComponents.Magazine.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Magazine.class);
            return newElement;
        }

        /**
         * Writes title and then icon, each as a one-element list, after the node exists.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.MaterialIconToggle materialIconToggle(String title, String icon) {
            ActionableComponents.MaterialIconToggle newElement = (ActionableComponents.MaterialIconToggle) Block.this.core$().graph().concept(ActionableComponents.MaterialIconToggle.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.MaterialIconToggle.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * Creates a Table node and returns its typed view.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Table table() {
            CatalogComponents.Table newElement = (CatalogComponents.Table) Block.this.core$().graph().concept(CatalogComponents.Table.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Table.class);
            return newElement;
        }

        /**
         * Creates a User node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.User user() {
            OtherComponents.User newElement = (OtherComponents.User) Block.this.core$().graph().concept(OtherComponents.User.class).createNode(this.name, Block.this.core$()).as(OtherComponents.User.class);
            return newElement;
        }

        /**
         * input and query are each wrapped singly. The Dataframe is placed in the list as a
         * reference; this method makes no copy of it.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Chart chart(Dataframe input, String query) {
            VisualizationComponents.Chart newElement = (VisualizationComponents.Chart) Block.this.core$().graph().concept(VisualizationComponents.Chart.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Chart.class);
            newElement.core$().set(newElement, "input", java.util.Collections.singletonList(input));
            newElement.core$().set(newElement, "query", java.util.Collections.singletonList(query));
            return newElement;
        }

        /**
         * The result type is DataComponents.Number, which the full qualification keeps apart from
         * java.lang.Number.
         */
        public io.mitenix.konos.model.graph.DataComponents.Number number() {
            DataComponents.Number newElement = (DataComponents.Number) Block.this.core$().graph().concept(DataComponents.Number.class).createNode(this.name, Block.this.core$()).as(DataComponents.Number.class);
            return newElement;
        }

        /**
         * Creates a Divider node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Divider divider() {
            OtherComponents.Divider newElement = (OtherComponents.Divider) Block.this.core$().graph().concept(OtherComponents.Divider.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Divider.class);
            return newElement;
        }

        /**
         * The given Template is stored under the attribute template as a one-element list holding
         * the reference.
         */
        public io.mitenix.konos.model.graph.OtherComponents.TemplateStamp templateStamp(io.mitenix.konos.model.graph.Template template) {
            OtherComponents.TemplateStamp newElement = (OtherComponents.TemplateStamp) Block.this.core$().graph().concept(OtherComponents.TemplateStamp.class).createNode(this.name, Block.this.core$()).as(OtherComponents.TemplateStamp.class);
            newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
            return newElement;
        }

        /**
         * Writes title as a one-element list after creating the Dialog node.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Dialog dialog(String title) {
            OtherComponents.Dialog newElement = (OtherComponents.Dialog) Block.this.core$().graph().concept(OtherComponents.Dialog.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Dialog.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates a Header node with no values written.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Header header() {
            VisualizationComponents.Header newElement = (VisualizationComponents.Header) Block.this.core$().graph().concept(VisualizationComponents.Header.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Header.class);
            return newElement;
        }

        /**
         * The result type is DataComponents.File, which the full qualification keeps apart from
         * java.io.File.
         */
        public io.mitenix.konos.model.graph.DataComponents.File file() {
            DataComponents.File newElement = (DataComponents.File) Block.this.core$().graph().concept(DataComponents.File.class).createNode(this.name, Block.this.core$()).as(DataComponents.File.class);
            return newElement;
        }

        /**
         * The method is named list, but its return type is CatalogComponents.List, not
         * java.util.List.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.List list() {
            CatalogComponents.List newElement = (CatalogComponents.List) Block.this.core$().graph().concept(CatalogComponents.List.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.List.class);
            return newElement;
        }

        /**
         * Writes title and then icon, the same two attributes as materialIconToggle, for the
         * IconToggle type.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.IconToggle iconToggle(String title, String icon) {
            ActionableComponents.IconToggle newElement = (ActionableComponents.IconToggle) Block.this.core$().graph().concept(ActionableComponents.IconToggle.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.IconToggle.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * Only title is written. The icon-related attributes of this type, if any, are left at
         * their defaults.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.AvatarIconButton avatarIconButton(String title) {
            ActionableComponents.AvatarIconButton newElement = (ActionableComponents.AvatarIconButton) Block.this.core$().graph().concept(ActionableComponents.AvatarIconButton.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.AvatarIconButton.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates a Button and writes its title as a one-element list.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.Button button(String title) {
            ActionableComponents.Button newElement = (ActionableComponents.Button) Block.this.core$().graph().concept(ActionableComponents.Button.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.Button.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Overrides the parent Create's block(), so the new Block is parented to this block's
         * node. It starts with its own empty componentList and default settings.
         */
        @Override
        public Block block() {
            Block newElement = (Block) Block.this.core$().graph().concept(Block.class).createNode(this.name, Block.this.core$()).as(Block.class);
            return newElement;
        }

        /**
         * Writes only the title after creating the DecisionDialog node.
         */
        public io.mitenix.konos.model.graph.OtherComponents.DecisionDialog decisionDialog(String title) {
            OtherComponents.DecisionDialog newElement = (OtherComponents.DecisionDialog) Block.this.core$().graph().concept(OtherComponents.DecisionDialog.class).createNode(this.name, Block.this.core$()).as(OtherComponents.DecisionDialog.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates a Toggle and writes its title singly.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.Toggle toggle(String title) {
            io.mitenix.konos.model.graph.ActionableComponents.Toggle newElement = (ActionableComponents.Toggle) Block.this.core$().graph().concept(ActionableComponents.Toggle.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.Toggle.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * The items list goes to set as given, neither wrapped nor copied.
         */
        public io.mitenix.konos.model.graph.HelperComponents.Row row(java.util.List<CatalogComponents.Collection.Mold.Item> items) {
            HelperComponents.Row newElement = (HelperComponents.Row) Block.this.core$().graph().concept(HelperComponents.Row.class).createNode(this.name, Block.this.core$()).as(HelperComponents.Row.class);
            newElement.core$().set(newElement, "items", items);
            return newElement;
        }

        /**
         * Creates a Selector node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Selector selector() {
            OtherComponents.Selector newElement = (OtherComponents.Selector) Block.this.core$().graph().concept(OtherComponents.Selector.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Selector.class);
            return newElement;
        }

        /**
         * Two list arguments are written in order, collections and then scales, each as the
         * caller's list.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.TemporalSlider temporalSlider(java.util.List<CatalogComponents.Collection> collections, java.util.List<VisualizationComponents.TemporalSlider.Scales> scales) {
            VisualizationComponents.TemporalSlider newElement = (VisualizationComponents.TemporalSlider) Block.this.core$().graph().concept(VisualizationComponents.TemporalSlider.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.TemporalSlider.class);
            newElement.core$().set(newElement, "collections", collections);
            newElement.core$().set(newElement, "scales", scales);
            return newElement;
        }

        /**
         * Creates a DigitalSignature node with no values written.
         */
        public io.mitenix.konos.model.graph.DataComponents.DigitalSignature digitalSignature() {
            DataComponents.DigitalSignature newElement = (DataComponents.DigitalSignature) Block.this.core$().graph().concept(DataComponents.DigitalSignature.class).createNode(this.name, Block.this.core$()).as(DataComponents.DigitalSignature.class);
            return newElement;
        }

        /**
         * Writes title and then icon for the MaterialIconButton type.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.MaterialIconButton materialIconButton(String title, String icon) {
            ActionableComponents.MaterialIconButton newElement = (ActionableComponents.MaterialIconButton) Block.this.core$().graph().concept(ActionableComponents.MaterialIconButton.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.MaterialIconButton.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * Creates a HelperComponent node with no values written.
         */
        public io.mitenix.konos.model.graph.HelperComponents.HelperComponent helperComponent() {
            HelperComponents.HelperComponent newElement = (HelperComponents.HelperComponent) Block.this.core$().graph().concept(HelperComponents.HelperComponent.class).createNode(this.name, Block.this.core$()).as(HelperComponents.HelperComponent.class);
            return newElement;
        }

        /**
         * The collections list is passed on unwrapped, like searchBox and sorting.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Grouping grouping(java.util.List<CatalogComponents.Collection> collections) {
            CatalogComponents.Grouping newElement = (CatalogComponents.Grouping) Block.this.core$().graph().concept(CatalogComponents.Grouping.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Grouping.class);
            newElement.core$().set(newElement, "collections", collections);
            return newElement;
        }

        /**
         * height is boxed to Integer when placed in the one-element list, e.g. item(48) writes
         * [48].
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Collection.Mold.Item item(int height) {
            CatalogComponents.Collection.Mold.Item newElement = (CatalogComponents.Collection.Mold.Item) Block.this.core$().graph().concept(CatalogComponents.Collection.Mold.Item.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Collection.Mold.Item.class);
            newElement.core$().set(newElement, "height", java.util.Collections.singletonList(height));
            return newElement;
        }

        /**
         * Creates a Link and writes its title singly.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.Link link(String title) {
            ActionableComponents.Link newElement = (ActionableComponents.Link) Block.this.core$().graph().concept(ActionableComponents.Link.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.Link.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates a Card node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Card card() {
            OtherComponents.Card newElement = (OtherComponents.Card) Block.this.core$().graph().concept(OtherComponents.Card.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Card.class);
            return newElement;
        }

        /**
         * The result type is DataComponents.Date, which the full qualification keeps apart from
         * java.util.Date.
         */
        public io.mitenix.konos.model.graph.DataComponents.Date date() {
            DataComponents.Date newElement = (DataComponents.Date) Block.this.core$().graph().concept(DataComponents.Date.class).createNode(this.name, Block.this.core$()).as(DataComponents.Date.class);
            return newElement;
        }

        /**
         * Creates a Slider node. temporalSlider is the variant that needs collections and scales
         * up front.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Slider slider() {
            VisualizationComponents.Slider newElement = (VisualizationComponents.Slider) Block.this.core$().graph().concept(VisualizationComponents.Slider.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Slider.class);
            return newElement;
        }

        /**
         * Creates an HtmlViewer node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.HtmlViewer htmlViewer() {
            OtherComponents.HtmlViewer newElement = (OtherComponents.HtmlViewer) Block.this.core$().graph().concept(OtherComponents.HtmlViewer.class).createNode(this.name, Block.this.core$()).as(OtherComponents.HtmlViewer.class);
            return newElement;
        }

        /**
         * Writes title and then icon for IconButton.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.IconButton iconButton(String title, String icon) {
            ActionableComponents.IconButton newElement = (ActionableComponents.IconButton) Block.this.core$().graph().concept(ActionableComponents.IconButton.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.IconButton.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
            return newElement;
        }

        /**
         * Writes site as a one-element list after creating the MicroSite node.
         */
        public io.mitenix.konos.model.graph.OtherComponents.MicroSite microSite(String site) {
            OtherComponents.MicroSite newElement = (OtherComponents.MicroSite) Block.this.core$().graph().concept(OtherComponents.MicroSite.class).createNode(this.name, Block.this.core$()).as(OtherComponents.MicroSite.class);
            newElement.core$().set(newElement, "site", java.util.Collections.singletonList(site));
            return newElement;
        }

        /**
         * The Step is created with the block's node as parent, the same as every other method in
         * this class, not under a Stepper.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Stepper.Step step() {
            VisualizationComponents.Stepper.Step newElement = (VisualizationComponents.Stepper.Step) Block.this.core$().graph().concept(VisualizationComponents.Stepper.Step.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Stepper.Step.class);
            return newElement;
        }

        /**
         * Creates an Image node with no values written.
         */
        public io.mitenix.konos.model.graph.DataComponents.Image image() {
            DataComponents.Image newElement = (DataComponents.Image) Block.this.core$().graph().concept(DataComponents.Image.class).createNode(this.name, Block.this.core$()).as(DataComponents.Image.class);
            return newElement;
        }

        /**
         * Creates a Spinner node with no values written.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Spinner spinner() {
            VisualizationComponents.Spinner newElement = (VisualizationComponents.Spinner) Block.this.core$().graph().concept(VisualizationComponents.Spinner.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Spinner.class);
            return newElement;
        }

        /**
         * Creates a Location node with no values written.
         */
        public io.mitenix.konos.model.graph.DataComponents.Location location() {
            DataComponents.Location newElement = (DataComponents.Location) Block.this.core$().graph().concept(DataComponents.Location.class).createNode(this.name, Block.this.core$()).as(DataComponents.Location.class);
            return newElement;
        }

        /**
         * Creates a Collection.Mold.Heading directly under the block, like item(int) for
         * Mold.Item.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Collection.Mold.Heading heading() {
            CatalogComponents.Collection.Mold.Heading newElement = (CatalogComponents.Collection.Mold.Heading) Block.this.core$().graph().concept(CatalogComponents.Collection.Mold.Heading.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Collection.Mold.Heading.class);
            return newElement;
        }

        /**
         * Creates a Tooltip node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Tooltip tooltip() {
            OtherComponents.Tooltip newElement = (OtherComponents.Tooltip) Block.this.core$().graph().concept(OtherComponents.Tooltip.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Tooltip.class);
            return newElement;
        }

        /**
         * The trailing $ is needed because switch is a reserved word in Java and cannot name a
         * method.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.Switch switch$(String title) {
            io.mitenix.konos.model.graph.ActionableComponents.Switch newElement = (ActionableComponents.Switch) Block.this.core$().graph().concept(ActionableComponents.Switch.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.Switch.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            return newElement;
        }

        /**
         * Creates a Dashboard node with no values written.
         */
        public io.mitenix.konos.model.graph.VisualizationComponents.Dashboard dashboard() {
            VisualizationComponents.Dashboard newElement = (VisualizationComponents.Dashboard) Block.this.core$().graph().concept(VisualizationComponents.Dashboard.class).createNode(this.name, Block.this.core$()).as(VisualizationComponents.Dashboard.class);
            return newElement;
        }

        /**
         * Three writes in order: title, the options list as given, then defaultOption wrapped
         * singly. The shown code does not compare defaultOption with the entries of options.
         */
        public io.mitenix.konos.model.graph.ActionableComponents.SplitButton splitButton(String title, java.util.List<String> options, String defaultOption) {
            ActionableComponents.SplitButton newElement = (ActionableComponents.SplitButton) Block.this.core$().graph().concept(ActionableComponents.SplitButton.class).createNode(this.name, Block.this.core$()).as(ActionableComponents.SplitButton.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "options", options);
            newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
            return newElement;
        }

        /**
         * The groupings list is written as given under the attribute groupings.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.GroupingToolbar groupingToolbar(java.util.List<CatalogComponents.Grouping> groupings) {
            CatalogComponents.GroupingToolbar newElement = (CatalogComponents.GroupingToolbar) Block.this.core$().graph().concept(CatalogComponents.GroupingToolbar.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.GroupingToolbar.class);
            newElement.core$().set(newElement, "groupings", groupings);
            return newElement;
        }

        /**
         * Writes title and then message, each as a one-element list.
         */
        public io.mitenix.konos.model.graph.OtherComponents.AlertDialog alertDialog(String title, String message) {
            OtherComponents.AlertDialog newElement = (OtherComponents.AlertDialog) Block.this.core$().graph().concept(OtherComponents.AlertDialog.class).createNode(this.name, Block.this.core$()).as(OtherComponents.AlertDialog.class);
            newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
            newElement.core$().set(newElement, "message", java.util.Collections.singletonList(message));
            return newElement;
        }

        /**
         * The collections list is passed on unwrapped, like grouping and searchBox.
         */
        public io.mitenix.konos.model.graph.CatalogComponents.Sorting sorting(java.util.List<CatalogComponents.Collection> collections) {
            CatalogComponents.Sorting newElement = (CatalogComponents.Sorting) Block.this.core$().graph().concept(CatalogComponents.Sorting.class).createNode(this.name, Block.this.core$()).as(CatalogComponents.Sorting.class);
            newElement.core$().set(newElement, "collections", collections);
            return newElement;
        }

        /**
         * Creates a Text node with no values written.
         */
        public io.mitenix.konos.model.graph.DataComponents.Text text() {
            DataComponents.Text newElement = (DataComponents.Text) Block.this.core$().graph().concept(DataComponents.Text.class).createNode(this.name, Block.this.core$()).as(DataComponents.Text.class);
            return newElement;
        }

        /**
         * Creates a Chip node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Chip chip() {
            OtherComponents.Chip newElement = (OtherComponents.Chip) Block.this.core$().graph().concept(OtherComponents.Chip.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Chip.class);
            return newElement;
        }

        /**
         * Creates a Snackbar node with no values written.
         */
        public io.mitenix.konos.model.graph.OtherComponents.Snackbar snackbar() {
            OtherComponents.Snackbar newElement = (OtherComponents.Snackbar) Block.this.core$().graph().concept(OtherComponents.Snackbar.class).createNode(this.name, Block.this.core$()).as(OtherComponents.Snackbar.class);
            return newElement;
        }

        /**
         * proxy and from are written in that order. from is a Service.UI.Use reference placed in a
         * one-element list.
         */
        public io.mitenix.konos.model.graph.OtherComponents.ProxyStamp proxyStamp(String proxy, Service.UI.Use from) {
            OtherComponents.ProxyStamp newElement = (OtherComponents.ProxyStamp) Block.this.core$().graph().concept(OtherComponents.ProxyStamp.class).createNode(this.name, Block.this.core$()).as(OtherComponents.ProxyStamp.class);
            newElement.core$().set(newElement, "proxy", java.util.Collections.singletonList(proxy));
            newElement.core$().set(newElement, "from", java.util.Collections.singletonList(from));
            return newElement;
        }

        /**
         * The Display reference is stored under the attribute display as a one-element list.
         */
        public io.mitenix.konos.model.graph.OtherComponents.DisplayStamp displayStamp(io.mitenix.konos.model.graph.Display display) {
            OtherComponents.DisplayStamp newElement = (OtherComponents.DisplayStamp) Block.this.core$().graph().concept(OtherComponents.DisplayStamp.class).createNode(this.name, Block.this.core$()).as(OtherComponents.DisplayStamp.class);
            newElement.core$().set(newElement, "display", java.util.Collections.singletonList(display));
            return newElement;
        }
    }

    /**
     * Returns a new Clear bound to this block on each call. The Clear keeps no state of its own.
     */
    @Override
    public Clear clear() {
        return new Clear();
    }

    /**
     * Deletes the children that a predicate selects. It extends the parent's Clear, so the
     * inherited members remain available beside component.
     */
    public class Clear extends Component.Clear {

        public Clear() {
            super();
        }

        public void component(java.util.function.Predicate<Component> filter) {
            // Copies the read-only view into a new list before deleting, so any change delete$
            // makes to the live componentList does not disturb this loop. For example, with
            // components A, B and C and a filter that matches B, only B.delete$ is called. A
            // filter that matches nothing deletes nothing.
            new ArrayList<>(Block.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
        }

    }

    /**
     * Views the node's graph as KonosGraph through as and narrows the return type of the inherited
     * graph().
     */
    @Override
    public KonosGraph graph() {
        return (KonosGraph) core$().graph().as(KonosGraph.class);
    }

    /**
     * Aspect layer for a drawer on a Block's node. It stores position and variant itself and
     * forwards layout, spacing, hidden and the child lists to the Block it receives in sync$.
     * Until sync$ has passed a Block, _block is null and every forwarding method throws
     * NullPointerException.
     */
    public static class Drawer extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        protected Position position;
        protected Variant variant;
        /**
         * Host block captured by sync$. It is this layer's only path to the block's settings and
         * children.
         */
        protected Block _block;

        public Drawer(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        /**
         * Read from this layer's own field, so it works before sync$, unlike the forwarded getters
         * below.
         */
        public Position position() {
            return this.position;
        }

        public Variant variant() {
            return this.variant;
        }

        /**
         * Returns the host block's list object, so a change made through the Block is visible here
         * at once, and the reverse also holds.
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

        public Drawer position(Position value) {
            this.position = value;
            return this;
        }

        public Drawer variant(Variant value) {
            this.variant = value;
            return this;
        }

        /**
         * Writes through to the block but returns this Drawer, so chained calls stay on the
         * drawer, e.g. drawer.layout(list).position(Position.Left).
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

        public java.util.List<Component> componentList() {
            return this._block.componentList();
        }

        /**
         * Goes through the block's read-only view. An index out of range throws
         * IndexOutOfBoundsException.
         */
        public Component componentList(int index) {
            return this._block.componentList().get(index);
        }

        /**
         * blockList, requestList and notificationList are inherited members of Block. This layer
         * only forwards to them.
         */
        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        /**
         * Looks the Block up through a$ on this layer instead of returning the captured _block, so
         * the two are separate routes to the host.
         */
        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        /**
         * Builds a fresh map without the parent's entries and lists only position and variant.
         * layout, spacing and hidden are reported by Block.variables$.
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            // A null position is reported as [null], not as an empty list.
            map.put("position", new ArrayList<>(java.util.Collections.singletonList(this.position)));
            map.put("variant", new ArrayList<>(java.util.Collections.singletonList(this.variant)));
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // WordLoader parses the raw values into the named enum, and only the first parsed
            // value is kept. Extra entries are dropped, and an empty list throws
            // IndexOutOfBoundsException.
            super.load$(name, values);
            if (name.equalsIgnoreCase("position"))
                this.position = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Position.class, this).get(0);
            else if (name.equalsIgnoreCase("variant"))
                this.variant = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Variant.class, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            // The first value is cast directly. A constant of another enum, such as a
            // Popover.Position, fails here with ClassCastException.
            super.set$(name, values);
            if (name.equalsIgnoreCase("position"))
                this.position = (Position) values.get(0);
            else if (name.equalsIgnoreCase("variant"))
                this.variant = (Variant) values.get(0);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            // The parent runs first. The layer passed in is kept only if it is a Block, so a later
            // sync with any other layer leaves _block as it was.
            super.sync$(layer);
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        /**
         * Returns this drawer's own Create. Drawer extends Layer, not Component, so there is no
         * parent Create to override.
         */
        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Drawer's four edge positions, separate from Popover.Position and its twelve placements.
         */
        public enum Position {
            Left,
            Top,
            Bottom,
            Right
        }

        /**
         * Four drawer modes, parsed by WordLoader in load$ or cast directly in set$.
         */
        public enum Variant {
            Permanent,
            Persistent,
            PersistentAndMini,
            Temporary
        }

        /**
         * Unlike Block.Create, this class extends nothing and offers only component, block,
         * request and notification. Each new node is parented to the drawer's node,
         * Drawer.this.core$().
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            /**
             * Creates a Component with the drawer's node as parent rather than the Block reached
             * through _block.
             */
            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Drawer.this.core$().graph().concept(Component.class).createNode(this.name, Drawer.this.core$()).as(Component.class);
                return newElement;
            }

            /**
             * Creates a nested Block under the drawer's node, with the stored name, which is null
             * when create() was used.
             */
            public Block block() {
                Block newElement = (Block) Drawer.this.core$().graph().concept(Block.class).createNode(this.name, Drawer.this.core$()).as(Block.class);
                return newElement;
            }

            /**
             * Creates a PassiveView.Request node under the drawer. requestList() reads the host
             * block's list, not anything held by this layer.
             */
            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Drawer.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Drawer.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Drawer.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Drawer.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        /**
         * Returns a new Clear on each call. Its methods read the lists through the drawer's
         * forwarding methods.
         */
        public Clear clear() {
            return new Clear();
        }

        /**
         * Each method copies the forwarded list before deleting, as Block.Clear does. The lists
         * come from the host block, so sync$ must have run first.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // A snapshot of the block's read-only view is filtered, and each match is deleted
                // through delete$.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            /**
             * Same snapshot-then-delete sequence for nested Blocks.
             */
            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        /**
         * Views the node's graph as KonosGraph, the same as Block.graph().
         */
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect carrying a string label, splitMobileLabel. Beyond that it forwards to the host Block
     * in the same way as Drawer, with the same need for sync$ to have set _block.
     */
    public static class Splitter extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * Null until load$, set$ or the setter assigns it. It lives only on this layer, not on the
         * Block.
         */
        protected String splitMobileLabel;
        protected Block _block;

        public Splitter(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        public String splitMobileLabel() {
            return this.splitMobileLabel;
        }

        /**
         * Forwarded to the host block, so it throws NullPointerException if no Block has been
         * synced yet.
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
         * Stores the label as given, null included, and returns this Splitter for chaining.
         */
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

        public java.util.List<Component> componentList() {
            return this._block.componentList();
        }

        public Component componentList(int index) {
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        /**
         * Reports only the label. A null label becomes [null].
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            map.put("splitMobileLabel", new ArrayList<>(java.util.Collections.singletonList(this.splitMobileLabel)));
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // StringLoader parses the raw values, and the first result becomes the label. An empty
            // values list throws IndexOutOfBoundsException.
            if (name.equalsIgnoreCase("splitMobileLabel"))
                this.splitMobileLabel = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // Casts the first value to String. A non-string value fails with ClassCastException.
            if (name.equalsIgnoreCase("splitMobileLabel"))
                this.splitMobileLabel = (String) values.get(0);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Records the Block passed in and ignores any other layer type.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Same four factory methods as Drawer.Create. Children are parented to the splitter's
         * node.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Splitter.this.core$().graph().concept(Component.class).createNode(this.name, Splitter.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Splitter.this.core$().graph().concept(Block.class).createNode(this.name, Splitter.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Splitter.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Splitter.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Splitter.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Splitter.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        public class Clear {

            /**
             * Copies the forwarded component list before deleting, so the deletions do not disturb
             * the loop.
             */
            public void component(java.util.function.Predicate<Component> filter) {
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        /**
         * Views the graph as KonosGraph.
         */
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * The nested class shares its simple name with io.mitenix.konos.model.graph.Absolute, which it
     * extends. The fully qualified name in the extends clause keeps the two apart, since inside
     * this class the simple name Absolute means the nested type.
     */
    public static class Absolute extends io.mitenix.konos.model.graph.Absolute implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * Host block set by sync$. Every forwarding method below reads it.
         */
        protected Block _block;

        public Absolute(io.mitenix.magritte.framework.Node node) {
            super(node);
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

        public java.util.List<Component> componentList() {
            return this._block.componentList();
        }

        public Component componentList(int index) {
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        @Override
        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Copies the parent's map and adds nothing, so it reports exactly what the parent
            // reports, in a new map.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Only the parent handles names. This layer has no settings of its own to load.
            super.load$(name, values);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            // Delegates to the parent with nothing added, so typed values for this aspect go
            // entirely to io.mitenix.konos.model.graph.Absolute.
            super.set$(name, values);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // The parent's sync$ runs first, and then a Block layer is captured as the host.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        /**
         * Overrides the parent's create to return the nested Create, which extends the parent's
         * Create.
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
         * Extends the graph-level Absolute.Create, so its inherited members sit beside the four
         * methods here.
         */
        public class Create extends io.mitenix.konos.model.graph.Absolute.Create {

            /**
             * this.name, read by the methods below, is inherited from the parent Create and set
             * through super(name).
             */
            public Create(String name) {
                super(name);
            }

            /**
             * Creates a Component with the absolute layer's node as parent.
             */
            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Absolute.this.core$().graph().concept(Component.class).createNode(this.name, Absolute.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Absolute.this.core$().graph().concept(Block.class).createNode(this.name, Absolute.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Absolute.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Absolute.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Absolute.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Absolute.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * This Clear extends nothing, unlike the Create beside it. It offers only the four
         * predicate-based deletions.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // Snapshot, filter, then delete$ on each match, over the host block's components.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        /**
         * Overrides the inherited graph() to return a KonosGraph view.
         */
        @Override
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Same shape as the nested Absolute: it extends the same-named type in
     * io.mitenix.konos.model.graph and adds only the _block link, the forwarding methods and the
     * Create and Clear helpers.
     */
    public static class Relative extends io.mitenix.konos.model.graph.Relative implements io.mitenix.magritte.framework.tags.Terminal {
        protected Block _block;

        public Relative(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        /**
         * Forwarded to the host block. It throws NullPointerException before sync$ has passed a
         * Block.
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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        @Override
        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Copies the parent's entries into a new map and adds none.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Passes every name to the parent. This layer has no fields of its own to fill.
            super.load$(name, values);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host when the synced layer is a Block.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        @Override
        public Create create() {
            return new Create(null);
        }

        @Override
        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Extends the parent's Create, so callers get its inherited members plus these four.
         */
        public class Create extends io.mitenix.konos.model.graph.Relative.Create {

            public Create(String name) {
                // The name reaches the inherited name field that the methods below read.
                super(name);
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Relative.this.core$().graph().concept(Component.class).createNode(this.name, Relative.this.core$()).as(Component.class);
                return newElement;
            }

            /**
             * Creates a nested Block under the relative layer's node.
             */
            public Block block() {
                Block newElement = (Block) Relative.this.core$().graph().concept(Block.class).createNode(this.name, Relative.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Relative.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Relative.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Relative.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Relative.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Four snapshot-then-delete methods over the host block's lists.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                // Notifications come from the block's inherited notificationList, copied before
                // deleting.
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        @Override
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect with no fields beyond _block. Everything it exposes is forwarded to the host Block or
     * built by its Create and Clear helpers.
     */
    public static class Paper extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        protected Block _block;

        public Paper(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        /**
         * Forwarded to the host block, which sync$ must have set.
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

        /**
         * Returns the block's read-only view, so changes go through Create or Clear, not through
         * this list.
         */
        public java.util.List<Component> componentList() {
            return this._block.componentList();
        }

        public Component componentList(int index) {
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Returns an empty map, since Paper stores no settings of its own.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Only the parent handles names here.
            super.load$(name, values);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host Block and ignores other layer types.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Standalone factory. Children get the paper's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Paper.this.core$().graph().concept(Component.class).createNode(this.name, Paper.this.core$()).as(Component.class);
                return newElement;
            }

            /**
             * Creates a nested Block under the paper's node, using the stored name.
             */
            public Block block() {
                Block newElement = (Block) Paper.this.core$().graph().concept(Block.class).createNode(this.name, Paper.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Paper.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Paper.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Paper.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Paper.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Predicate-based deletions over the host block's lists, each working on a copy.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                // Nested blocks are copied from blockList before delete$ runs on each match.
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect with four settings: value, max, showZero and mode. The numeric and boolean fields
     * start at 0, 0 and false and mode at null, until load$, set$ or the setters change them.
     */
    public static class Badge extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * A primitive int, so it is never null. variables$ always reports a number here.
         */
        protected int value;
        protected int max;
        /**
         * A primitive boolean, so false is the starting value until load$ or set$ runs.
         */
        protected boolean showZero;
        /**
         * Null until assigned. variables$ then reports it as [null].
         */
        protected Mode mode;
        protected Block _block;

        public Badge(io.mitenix.magritte.framework.Node node) {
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
         * Stores the value as given, with no comparison against max. value(120) with max 99 keeps
         * 120.
         */
        public Badge value(int value) {
            this.value = value;
            return this;
        }

        /**
         * Stores the limit as given. The shown code places no range on it, so 0 and negative
         * numbers are accepted.
         */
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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            // Primitives are boxed into one-element lists, e.g. value 5 gives [5].
            map.put("value", new ArrayList<>(java.util.Collections.singletonList(this.value)));
            map.put("max", new ArrayList<>(java.util.Collections.singletonList(this.max)));
            // showZero false is reported as [false], and mode may appear as [null].
            map.put("showZero", new ArrayList<>(java.util.Collections.singletonList(this.showZero)));
            map.put("mode", new ArrayList<>(java.util.Collections.singletonList(this.mode)));
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // IntegerLoader and BooleanLoader return lists whose first element is unboxed into the
            // primitive fields. A null first element throws NullPointerException at unboxing, and
            // an empty list throws IndexOutOfBoundsException.
            if (name.equalsIgnoreCase("value"))
                this.value = (java.lang.Integer) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("max"))
                this.max = (java.lang.Integer) io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("showZero"))
                this.showZero = io.mitenix.magritte.framework.loaders.BooleanLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("mode"))
                this.mode = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Mode.class, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // Casts to Integer or Boolean and then unboxes, so the values list must hold boxed
            // values of exactly those types. A Long such as 5L fails with ClassCastException
            // instead of being narrowed.
            if (name.equalsIgnoreCase("value"))
                this.value = (java.lang.Integer) values.get(0);
            else if (name.equalsIgnoreCase("max"))
                this.max = (java.lang.Integer) values.get(0);
            else if (name.equalsIgnoreCase("showZero"))
                this.showZero = (java.lang.Boolean) values.get(0);
            else if (name.equalsIgnoreCase("mode"))
                this.mode = (Mode) values.get(0);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host Block for the forwarded layout, spacing and hidden calls.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Two badge modes, read from raw values by WordLoader in load$.
         */
        public enum Mode {
            Normal,
            Dot
        }

        /**
         * Factory whose children get the badge layer's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Badge.this.core$().graph().concept(Component.class).createNode(this.name, Badge.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Badge.this.core$().graph().concept(Block.class).createNode(this.name, Badge.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Badge.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Badge.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Badge.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Badge.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Four deletions by predicate, each over a copy of the forwarded list.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                // Nested blocks are copied before deleting, so the removals do not affect the
                // loop.
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect carrying a background string. Block.asParallax(String) creates it and writes
     * background through set, which reaches set$ here.
     */
    public static class Parallax extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * Null until set. asParallax(String) fills it as soon as it adds the aspect.
         */
        protected String background;
        protected Block _block;

        public Parallax(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        public String background() {
            return this.background;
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

        /**
         * Setter for direct use. Block.asParallax(String) does not call it and goes through set$
         * instead.
         */
        public Parallax background(String value) {
            this.background = value;
            return this;
        }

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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            // Reports only background. A null value becomes [null].
            map.put("background", new ArrayList<>(java.util.Collections.singletonList(this.background)));
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // StringLoader parses the raw values, and the first result is kept.
            if (name.equalsIgnoreCase("background"))
                this.background = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // Path taken by Block.asParallax(String), whose singleton list makes values.get(0) the
            // given string.
            if (name.equalsIgnoreCase("background"))
                this.background = (String) values.get(0);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host Block for forwarding.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Factory whose children get the parallax layer's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Parallax.this.core$().graph().concept(Component.class).createNode(this.name, Parallax.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Parallax.this.core$().graph().concept(Block.class).createNode(this.name, Parallax.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Parallax.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Parallax.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Parallax.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Parallax.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Predicate-based deletions over snapshots of the host block's lists.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // Copies the component view before deleting each match.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect with no settings of its own, like Paper. Its forwarding methods need the Block that
     * sync$ supplies.
     */
    public static class Collapsible extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        protected Block _block;

        public Collapsible(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        /**
         * Forwarded to the host block, so it throws NullPointerException before sync$.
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

        public Collapsible layout(java.util.List<Layout> values) {
            this._block.layout(values);
            return this;
        }

        public Collapsible spacing(Spacing value) {
            this._block.spacing(value);
            return this;
        }

        public Collapsible hidden(Hidden value) {
            this._block.hidden(value);
            return this;
        }

        public java.util.List<Component> componentList() {
            return this._block.componentList();
        }

        public Component componentList(int index) {
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Empty map, since Collapsible keeps no settings.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Only the parent handles names.
            super.load$(name, values);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the synced Block.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Factory whose children get the collapsible layer's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Collapsible.this.core$().graph().concept(Component.class).createNode(this.name, Collapsible.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Collapsible.this.core$().graph().concept(Block.class).createNode(this.name, Collapsible.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Collapsible.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Collapsible.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Collapsible.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Collapsible.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Four snapshot-then-delete methods over the forwarded lists.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                // Nested blocks are copied from blockList, then deleted one by one.
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect holding a selected Component.Option as well as the usual forwarding to the host
     * Block.
     */
    public static class Conditional extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * Null when nothing is selected. variables$ and set$ both treat null as "no selection".
         */
        protected Component.Option selected;
        protected Block _block;

        public Conditional(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        public Component.Option selected() {
            return this.selected;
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

        /**
         * Stores the given object as is, whereas set$ resolves the option again through the graph
         * by id.
         */
        public Conditional selected(Component.Option value) {
            this.selected = value;
            return this;
        }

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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            // Reports an empty list when nothing is selected, whereas the single-value entries in
            // the other layers here wrap even a null value as [null]. A selected option appears as
            // a one-element list.
            map.put("selected", this.selected != null ? new ArrayList<>(java.util.Collections.singletonList(this.selected)) : java.util.Collections.emptyList());
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // NodeLoader turns the raw values into Component.Option views, and the first is kept.
            // An empty list throws IndexOutOfBoundsException.
            if (name.equalsIgnoreCase("selected"))
                this.selected = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Component.Option.class, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // A null first value clears the selection. Otherwise the id of the given layer's node
            // is loaded from the graph and viewed as Component.Option, so the field holds the
            // graph's view for that id rather than the object passed in. An empty values list
            // still throws at get(0).
            if (name.equalsIgnoreCase("selected"))
                this.selected = values.get(0) != null ? (Component.Option) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Component.Option.class) : null;
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host Block for forwarding.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Factory whose children get the conditional layer's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Conditional.this.core$().graph().concept(Component.class).createNode(this.name, Conditional.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Conditional.this.core$().graph().concept(Block.class).createNode(this.name, Conditional.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Conditional.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Conditional.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Conditional.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Conditional.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Predicate-based deletions over copies of the host block's lists.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // The copy keeps the loop apart from any change delete$ makes to the live list.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Extends the graph-level Animated of the same simple name and adds the _block link and
     * forwarding to the host Block.
     */
    public static class Animated extends io.mitenix.konos.model.graph.Animated implements io.mitenix.magritte.framework.tags.Terminal {
        protected Block _block;

        public Animated(io.mitenix.magritte.framework.Node node) {
            super(node);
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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        @Override
        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Copies the parent's entries and adds none.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Passes every name to the parent, which holds this aspect's settings.
            super.load$(name, values);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // The parent syncs first, and then a Block is captured as the host.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        /**
         * Returns the nested Create, which extends the parent's Create.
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
         * Extends the graph-level Animated.Create, so inherited members sit beside these four
         * methods.
         */
        public class Create extends io.mitenix.konos.model.graph.Animated.Create {

            public Create(String name) {
                super(name);
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Animated.this.core$().graph().concept(Component.class).createNode(this.name, Animated.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Animated.this.core$().graph().concept(Block.class).createNode(this.name, Animated.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Animated.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Animated.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Animated.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Animated.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Unlike most Clear classes in this file, this one extends the parent type's Clear, so
         * inherited members sit beside these four deletions.
         */
        public class Clear extends io.mitenix.konos.model.graph.Animated.Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // Copies the forwarded component list, then deletes each match.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        @Override
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Forwards layout and hidden but declares no spacing accessors here, so spacing is read on the
     * Block itself. Otherwise it is shaped like the nested Absolute, extending the same-named
     * graph type.
     */
    public static class Multiple extends io.mitenix.konos.model.graph.Multiple implements io.mitenix.magritte.framework.tags.Terminal {
        protected Block _block;

        public Multiple(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        public java.util.List<Layout> layout() {
            return this._block.layout();
        }

        /**
         * Forwarded to the host block, which only sync$ sets.
         */
        public Hidden hidden() {
            return this._block.hidden();
        }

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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        @Override
        protected java.util.Map<String, java.util.List<?>> variables$() {
            // Copies the parent's entries into a new map and adds none.
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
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
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the synced Block.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        @Override
        public Create create() {
            return new Create(null);
        }

        @Override
        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Extends the graph-level Multiple.Create, so the inherited name field is set through
         * super(name).
         */
        public class Create extends io.mitenix.konos.model.graph.Multiple.Create {

            public Create(String name) {
                super(name);
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Multiple.this.core$().graph().concept(Component.class).createNode(this.name, Multiple.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Multiple.this.core$().graph().concept(Block.class).createNode(this.name, Multiple.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Multiple.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Multiple.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Multiple.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Multiple.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Standalone Clear with four predicate-based deletions.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // Copies the component view before deleting each match.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        @Override
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }

    /**
     * Aspect storing a placement, position, and forwarding everything else to the host Block.
     */
    public static class Popover extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
        /**
         * Uses Popover.Position, a different enum from Drawer.Position, so a Drawer position
         * cannot be stored here.
         */
        protected Position position;
        protected Block _block;

        public Popover(io.mitenix.magritte.framework.Node node) {
            super(node);
        }

        public Position position() {
            return this.position;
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

        /**
         * Stores the given value, null included, and returns this Popover for chaining.
         */
        public Popover position(Position value) {
            this.position = value;
            return this;
        }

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
            return this._block.componentList().get(index);
        }

        public java.util.List<Block> blockList() {
            return this._block.blockList();
        }

        public Block blockList(int index) {
            return this._block.blockList().get(index);
        }

        public java.util.List<PassiveView.Request> requestList() {
            return this._block.requestList();
        }

        public PassiveView.Request requestList(int index) {
            return this._block.requestList().get(index);
        }

        public java.util.List<PassiveView.Notification> notificationList() {
            return this._block.notificationList();
        }

        public PassiveView.Notification notificationList(int index) {
            return this._block.notificationList().get(index);
        }

        public Block asBlock() {
            return (io.mitenix.konos.model.graph.Block) a$(io.mitenix.konos.model.graph.Block.class);
        }

        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
            // Reports only position. A null value becomes [null].
            map.put("position", new ArrayList<>(java.util.Collections.singletonList(this.position)));
            return map;
        }

        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // WordLoader parses raw values into Popover.Position, and the first is kept.
            if (name.equalsIgnoreCase("position"))
                this.position = io.mitenix.magritte.framework.loaders.WordLoader.load(values, Position.class, this).get(0);
        }

        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // Casts the first value to Popover.Position. Another enum type fails with
            // ClassCastException.
            if (name.equalsIgnoreCase("position"))
                this.position = (Position) values.get(0);
        }

        @Override
        protected void sync$(io.mitenix.magritte.framework.Layer layer) {
            super.sync$(layer);
            // Captures the host Block for forwarding.
            if (layer instanceof Block)
                this._block = (Block) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Twelve placements. Each name pairs a side with an alignment along that side, e.g.
         * LeftTop for the left side aligned to the top.
         */
        public enum Position {
            TopLeft,
            TopCenter,
            TopRight,
            LeftTop,
            LeftCenter,
            LeftBottom,
            RightTop,
            RightCenter,
            RightBottom,
            BottomLeft,
            BottomCenter,
            BottomRight
        }

        /**
         * Factory whose children get the popover's node as parent.
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.graph.Component component() {
                io.mitenix.konos.model.graph.Component newElement = (Component) Popover.this.core$().graph().concept(Component.class).createNode(this.name, Popover.this.core$()).as(Component.class);
                return newElement;
            }

            public Block block() {
                Block newElement = (Block) Popover.this.core$().graph().concept(Block.class).createNode(this.name, Popover.this.core$()).as(Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Popover.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Popover.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Popover.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Popover.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Four snapshot-then-delete methods over the host block's lists.
         */
        public class Clear {

            public void component(java.util.function.Predicate<Component> filter) {
                // Copies the component view, filters it and calls delete$ on each match.
                new ArrayList<>(componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void block(java.util.function.Predicate<Block> filter) {
                new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void request(java.util.function.Predicate<PassiveView.Request> filter) {
                new ArrayList<>(requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

            public void notification(java.util.function.Predicate<PassiveView.Notification> filter) {
                new ArrayList<>(notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
            }

        }

        /**
         * Views the node's graph as KonosGraph.
         */
        public KonosGraph graph() {
            return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
        }
    }
}
