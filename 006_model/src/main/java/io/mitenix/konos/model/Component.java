/*
 * Models a displayable component as a node-backed Layer with a colour, a list of formats and a
 * visibility flag, plus four optional aspects (Option, Labeled, DynamicLoaded, Traceable) that can
 * be attached to the same node. Each aspect is its own Layer that reaches the component's data
 * through a _component reference filled in by sync$, so colour, format and visible read or written
 * on an aspect land on the shared Component fields. Values arrive through load$ (raw values
 * converted by the framework loaders) or set$ (values that are already typed), and leave through
 * variables$ as name-to-list maps. Create and Clear helpers add child nodes under a layer's core
 * or delete filtered children.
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Component extends Display implements Terminal {
    /**
     * Holds a single value; load$ and set$ keep only the first element of the list they receive.
     */
    protected String color;
    /**
     * Starts empty so format() and its overloads work before anything is loaded; load$ and set$
     * replace the whole list rather than appending to it.
     */
    protected java.util.List<Format> format = new ArrayList<>();
    /**
     * A plain boolean, so it reads false until load$ or set$ assigns it.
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
        return this.color;
    }

    public java.util.List<Format> format() {
        return this.format;
    }

    /**
     * Plain list index; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public Format format(int index) {
        return this.format.get(index);
    }

    /**
     * Collects the matches into a new list, so adding to or removing from the result leaves this
     * component's format list untouched.
     */
    public java.util.List<Format> format(Predicate<Format> predicate) {
        return format().stream().filter(predicate).collect(Collectors.toList());
    }

    public boolean visible() {
        return this.visible;
    }

    /**
     * Returns this so setters chain, e.g. c.color("red").visible(true) sets both fields on the
     * same component.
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
     * Reuses the Traceable layer that a$ finds on this node and adds one through the core only
     * when none exists, so repeated calls do not stack extra aspects.
     */
    public Traceable asTraceable() {
        Layer as = a$(Traceable.class);
        return as != null ? (Traceable) as : (Traceable) core$().addAspect(Traceable.class);
    }

    /**
     * Asks the core rather than a$, so the answer reflects the node's current aspects.
     */
    public boolean isTraceable() {
        return core$().is(Traceable.class);
    }

    public void removeTraceable() {
        core$().removeAspect(Traceable.class);
    }

    /**
     * Same find-or-add pattern as asTraceable, applied to the Option aspect.
     */
    public Option asOption() {
        Layer as = a$(Option.class);
        return as != null ? (Option) as : (Option) core$().addAspect(Option.class);
    }

    public boolean isOption() {
        return core$().is(Option.class);
    }

    public void removeOption() {
    core$().removeAspect(Option.class);
    }

    /**
     * Same find-or-add pattern, applied to the DynamicLoaded aspect.
     */
    public DynamicLoaded asDynamicLoaded() {
        Layer as = a$(DynamicLoaded.class);
        return as != null ? (DynamicLoaded) as : (DynamicLoaded) core$().addAspect(DynamicLoaded.class);
    }

    public boolean isDynamicLoaded() {
        return core$().is(DynamicLoaded.class);
    }

    public void removeDynamicLoaded() {
        core$().removeAspect(DynamicLoaded.class);
    }

    /**
     * Unlike the other as methods, this never adds the aspect; its result comes straight from a$.
     */
    public Labeled asLabeled() {
        return (Labeled) a$(Labeled.class);
    }

    /**
     * Always goes through addAspect without first checking a$, then sets the label on the new
     * layer.
     */
    public Labeled asLabeled(String label) {
        Labeled newElement = (Labeled) core$().addAspect(Labeled.class);
        // The label is wrapped in a one-element list, the shape that Labeled.set$ reads with
        // values.get(0).
        newElement.core$().set(newElement, "label", Collections.singletonList(label));
        return newElement;
    }

    public boolean isLabeled() {
        return core$().is(Labeled.class);
    }

    public void removeLabeled() {
        core$().removeAspect(Labeled.class);
    }

    @Override
    protected java.util.Map<String, java.util.List<?>> variables$() {
        // Parent variables go in first, and LinkedHashMap keeps insertion order, so this
        // component's entries follow the inherited ones.
        java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
        // Scalar fields are wrapped in one-element lists because every map value must be a list.
        map.put("color", new ArrayList<>(Collections.singletonList(this.color)));
        // The format list itself goes into the map, not a copy, so changes made through the map
        // entry reach this component.
        map.put("format", this.format);
        map.put("visible", new ArrayList<>(Collections.singletonList(this.visible)));
        return map;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void load$(String name, java.util.List<?> values) {
        // The parent handles its own names first; names matched below are this class's, and any
        // other name is left to the parent alone.
        super.load$(name, values);
        // Names are compared ignoring case, so "COLOR" and "color" both match; the loader's result
        // is indexed at 0, so an empty result throws.
        if(name.equalsIgnoreCase("color")) this.color = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
        else if(name.equalsIgnoreCase("format")) this.format = (java.util.List<Format>) NodeLoader.load(values, Format.class, this);
        else if(name.equalsIgnoreCase("visible")) this.visible = (Boolean) io.mitenix.magritte.framework.loaders.BooleanLoader.load(values, this).get(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void set$(String name, java.util.List<?> values) {
        // Unlike load$, values here are already typed and are only cast.
        super.set$(name, values);
        // For "format", each incoming value is treated as a Layer, its core id is loaded again
        // from the graph and viewed as Format, so the stored list holds graph-resolved Format
        // views rather than the passed objects; for "visible", a null value would fail when
        // unboxed into the boolean field.
        if(name.equalsIgnoreCase("color")) this.color = (java.lang.String) values.get(0);
        else if(name.equalsIgnoreCase("format")) this.format = (java.util.List<Format>) values.stream().map(s -> (Format) graph().core$().load(((Layer)s).core$().id()).as(Format.class)).collect(Collectors.toList());
        else if(name.equalsIgnoreCase("visible")) this.visible = (java.lang.Boolean) values.get(0);
    }

    /**
     * A null name is passed on to Display.Create unchanged.
     */
    public Create create() {
        return new Create(null);
    }

    public Create create(String name) {
        return new Create(name);
    }

    /**
     * Adds nothing to Display.Create, so creation for this component works exactly as in its
     * parent.
     */
    public class Create extends Display.Create {

        public Create(String name) {
            super(name);
        }
    }

    public Clear clear() {
        return new Clear();
    }

    /**
     * Likewise inherits all of Display.Clear.
     */
    public class Clear extends Display.Clear {
    }

    /**
     * Optional aspect with no variables of its own; everything it exposes is forwarded to the
     * Component it is attached to.
     */
    public static class Option extends Layer implements Terminal {
        /**
         * Set by sync$; until sync$ has received a Component this stays null and every forwarding
         * method below throws NullPointerException.
         */
        protected Component _component;

        public Option(Node node) {
            super(node);
        }

        /**
         * Reads the component's field, so the value matches what Component.color() returns.
         */
        public String color() {
            return _component.color();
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
         * Writes through to the component but returns this Option so chains stay on the aspect.
         */
        public Option color(String value) {
            _component.color(value);
            return this;
        }

        public Option visible(boolean value) {
            _component.visible(value);
            return this;
        }

        /**
         * Returns the component's own list, not a copy.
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
         * Looks the Component view up on the node each time instead of using _component, so it
         * does not depend on sync$.
         */
        public Component asComponent() {
            return (Component) a$(Component.class);
        }

        /**
         * Empty because Option declares no variables; colour, format and visible are reported by
         * the Component itself.
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
            return map;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void load$(String name, java.util.List<?> values) {
            // Only the parent's handling runs, since Option has no names of its own to match.
            super.load$(name, values);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
        }

        @Override
        protected void sync$(Layer layer) {
            // The parent sync runs first; afterwards only a Component layer is kept, and any other
            // layer type leaves _component unchanged.
            super.sync$(layer);
            if (layer instanceof Component) {
                _component = (Component) layer;
            }
        }

        /**
         * A null name is stored as is and passed to createNode.
         */
        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        /**
         * Creates child nodes owned by this Option's core, using the name given to create(...).
         */
        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }

            public io.mitenix.konos.model.Block block() {
                // Finds the Block concept in the graph, creates a node with the stored name and
                // this layer's core as owner, and returns that node viewed as Block.
                io.mitenix.konos.model.Block newElement = (io.mitenix.konos.model.Block) Option.this.core$().graph().concept(io.mitenix.konos.model.Block.class).createNode(this.name, Option.this.core$()).as(io.mitenix.konos.model.Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                // Same steps as block(), using the Request concept.
                PassiveView.Request newElement = (PassiveView.Request) Option.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Option.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                // Same steps as block(), using the Notification concept.
                PassiveView.Notification newElement = (PassiveView.Notification) Option.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Option.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Each method deletes the children that pass the filter, e.g. clear().block(b -> true)
         * deletes every block of the component.
         */
        public class Clear {
            public void block(Predicate<io.mitenix.konos.model.Block> filter) {
                // The stream runs over a copy, so if delete$ removes elements from the component's
                // live list the iteration is not disturbed.
                new ArrayList<>(Option.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void request(Predicate<io.mitenix.konos.model.PassiveView.Request> filter) {
                new ArrayList<>(Option.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void notification(Predicate<io.mitenix.konos.model.PassiveView.Notification> filter) {
                new ArrayList<>(Option.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
            }
        }

        /**
         * Reaches the KonosGraph view through this layer's core.
         */
        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Aspect adding a label and its position to a component; colour, format, visible and the child
     * lists are forwarded to the component, as in Option.
     */
    public static class Labeled extends Layer implements Terminal {
        /**
         * Kept on this aspect, not on the Component, and reported by this aspect's variables$.
         */
        protected String label;
        protected Position position;
        protected Component _component;

        /**
         * The value set for position; load$ converts a word into one of these four constants.
         */
        public enum Position {
            Top, Bottom, Left, Right
        }

        public Labeled(Node node) {
            super(node);
        }

        public String label() {
            return this.label;
        }

        public Position position() {
            return this.position;
        }

        /**
         * Needs sync$ to have set _component, as in Option.
         */
        public String color() {
            return _component.color();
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
         * Unlike color(String), this writes the aspect's own field and leaves the component
         * untouched.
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
            return (Component) a$(Component.class);
        }

        /**
         * Reports only this aspect's own fields; the component's fields appear in its own map.
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
            map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
            // A null position is still wrapped, giving a one-element list holding null.
            map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
            return map;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // WordLoader turns the raw value into a Position constant; only the first converted
            // value is kept.
            if (name.equalsIgnoreCase("label")) this.label = (String) StringLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("position")) this.position = (Position) WordLoader.load(values, Position.class, this).get(0);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // Values are cast directly, so a value of the wrong type throws ClassCastException.
            if (name.equalsIgnoreCase("label")) this.label = (java.lang.String) values.get(0);
            else if (name.equalsIgnoreCase("position")) this.position =  (Position) ((values.get(0)));
        }

        @Override
        protected void sync$(Layer layer) {
            // Keeps the synced Component so the forwarding methods have a target.
            super.sync$(layer);
            if (layer instanceof Component) {
                _component = (Component) layer;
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

            public io.mitenix.konos.model.Block block() {
                // Creates the node with this Labeled layer's core as owner, so the new block is
                // attached under the labeled node.
                io.mitenix.konos.model.Block newElement = (io.mitenix.konos.model.Block) Labeled.this.core$().graph().concept(io.mitenix.konos.model.Block.class).createNode(this.name, Labeled.this.core$()).as(io.mitenix.konos.model.Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Labeled.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Labeled.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Labeled.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Labeled.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Deletes over a copy of each list, as in Option.Clear.
         */
        public class Clear {
            public void block(Predicate<io.mitenix.konos.model.Block> filter) {
                new ArrayList<>(Labeled.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void request(Predicate<io.mitenix.konos.model.PassiveView.Request> filter) {
                new ArrayList<>(Labeled.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void notification(Predicate<io.mitenix.konos.model.PassiveView.Notification> filter) {
                new ArrayList<>(Labeled.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
            }
        }

        /**
         * Same graph lookup as in the other aspects.
         */
        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Aspect adding a load-time rating to a component; all other data is forwarded to the
     * component once sync$ has set _component.
     */
    public static class DynamicLoaded extends Layer implements Terminal {
        protected LoadTime loadTime;
        protected Component _component;

        /**
         * Values accepted for loadTime; load$ converts a word into one of these four constants.
         */
        public enum LoadTime {
            VerySlow, Slow, Fast, VeryFast
        }

        public DynamicLoaded(Node node) {
            super(node);
        }

        public LoadTime loadTime() {
            return this.loadTime;
        }

        public String color() {
            return _component.color();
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
         * Stores the rating on this aspect only.
         */
        public DynamicLoaded loadTime(LoadTime value) {
            this.loadTime = value;
            return this;
        }

        public DynamicLoaded color(String value) {
            _component.color(value);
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
            return (Component) a$(Component.class);
        }

        /**
         * Only loadTime is reported; a null value still produces a one-element list.
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
            map.put("loadTime", new ArrayList<>(Collections.singletonList(this.loadTime)));
            return map;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // Case-insensitive match; WordLoader converts to a LoadTime constant and the first
            // result is kept.
            if (name.equalsIgnoreCase("loadTime")) this.loadTime = (LoadTime) WordLoader.load(values, LoadTime.class, this).get(0);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // The value must already be a LoadTime, or the cast throws.
            if (name.equalsIgnoreCase("loadTime")) this.loadTime =  (LoadTime) ((values.get(0)));
        }

        @Override
        protected void sync$(Layer layer) {
            // Only a Component layer replaces _component.
            super.sync$(layer);
            if (layer instanceof Component) {
                _component = (Component) layer;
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

            public io.mitenix.konos.model.Block block() {
                // Creates the node owned by this DynamicLoaded layer's core, then returns its
                // Block view.
                io.mitenix.konos.model.Block newElement = (io.mitenix.konos.model.Block) DynamicLoaded.this.core$().graph().concept(io.mitenix.konos.model.Block.class).createNode(this.name, DynamicLoaded.this.core$()).as(io.mitenix.konos.model.Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) DynamicLoaded.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, DynamicLoaded.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) DynamicLoaded.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, DynamicLoaded.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Filters a copy of each forwarded list before calling delete$ on the matches.
         */
        public class Clear {
            public void block(Predicate<io.mitenix.konos.model.Block> filter) {
                new ArrayList<>(DynamicLoaded.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void request(Predicate<io.mitenix.konos.model.PassiveView.Request> filter) {
                new ArrayList<>(DynamicLoaded.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void notification(Predicate<io.mitenix.konos.model.PassiveView.Notification> filter) {
                new ArrayList<>(DynamicLoaded.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
            }
        }

        /**
         * Same graph lookup as in the other aspects.
         */
        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Aspect adding an age limit and a secure flag to a component; other data is forwarded to the
     * component as in the other aspects.
     */
    public static class Traceable extends Layer implements Terminal {
        /**
         * A plain int, so it reads 0 until loaded or set.
         */
        protected int maxAge;
        /**
         * Reads false until loaded or set.
         */
        protected boolean secure;
        protected Component _component;

        public Traceable(Node node) {
            super(node);
        }

        public int maxAge() {
            return this.maxAge;
        }

        public boolean secure() {
            return this.secure;
        }

        public String color() {
            return _component.color();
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
         * Both setters here write this aspect's own fields, unlike color and visible, which write
         * through to the component.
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
            return (Component) a$(Component.class);
        }

        /**
         * Reports maxAge and secure only.
         */
        protected java.util.Map<String, java.util.List<?>> variables$() {
            java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
            // The int and boolean are boxed into Integer and Boolean inside the one-element lists.
            map.put("maxAge", new ArrayList<>(Collections.singletonList(this.maxAge)));
            map.put("secure", new ArrayList<>(Collections.singletonList(this.secure)));
            return map;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void load$(String name, java.util.List<?> values) {
            super.load$(name, values);
            // IntegerLoader converts the raw values; the first result is unboxed into maxAge, so a
            // null there would throw.
            if (name.equalsIgnoreCase("maxAge")) this.maxAge = (Integer) IntegerLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("secure")) this.secure = (Boolean) io.mitenix.magritte.framework.loaders.BooleanLoader.load(values, this).get(0);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void set$(String name, java.util.List<?> values) {
            super.set$(name, values);
            // The value is cast to Integer and unboxed, so it must be a non-null Integer.
            if (name.equalsIgnoreCase("maxAge")) this.maxAge = (java.lang.Integer) values.get(0);
            else if (name.equalsIgnoreCase("secure")) this.secure = (java.lang.Boolean) values.get(0);
        }

        @Override
        protected void sync$(Layer layer) {
            // The parent sync runs first, then a Component layer becomes the forwarding target.
            super.sync$(layer);
            if (layer instanceof Component) {
                _component = (Component) layer;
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

            public io.mitenix.konos.model.Block block() {
                // Creates the node owned by this Traceable layer's core, then returns its Block
                // view.
                io.mitenix.konos.model.Block newElement = (io.mitenix.konos.model.Block) Traceable.this.core$().graph().concept(io.mitenix.konos.model.Block.class).createNode(this.name, Traceable.this.core$()).as(io.mitenix.konos.model.Block.class);
                return newElement;
            }

            public PassiveView.Request request() {
                PassiveView.Request newElement = (PassiveView.Request) Traceable.this.core$().graph().concept(PassiveView.Request.class).createNode(this.name, Traceable.this.core$()).as(PassiveView.Request.class);
                return newElement;
            }

            public PassiveView.Notification notification() {
                PassiveView.Notification newElement = (PassiveView.Notification) Traceable.this.core$().graph().concept(PassiveView.Notification.class).createNode(this.name, Traceable.this.core$()).as(PassiveView.Notification.class);
                return newElement;
            }
        }

        public Clear clear() {
            return new Clear();
        }

        /**
         * Deletes matching children from copies of the forwarded lists, as in the other aspects.
         */
        public class Clear {
            public void block(Predicate<io.mitenix.konos.model.Block> filter) {
                new ArrayList<>(Traceable.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void request(Predicate<io.mitenix.konos.model.PassiveView.Request> filter) {
                new ArrayList<>(Traceable.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
            }

            public void notification(Predicate<io.mitenix.konos.model.PassiveView.Notification> filter) {
                new ArrayList<>(Traceable.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
            }
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Gives the Component the same KonosGraph view its aspects return.
     */
    public KonosGraph graph() {
        return (KonosGraph) core$().graph().as(KonosGraph.class);
    }
}
