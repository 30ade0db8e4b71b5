/*
 * Models a sensor as a graph layer that can carry aspects: a user sensor with width and height,
 * which the form-edition, document-edition, document-signature and poll aspects extend, and a
 * separate device aspect. Sensor's as, is and remove methods ask its node for an aspect, add one,
 * or drop one. Each layer reports its values through variables$ and takes them either from loaders
 * in load$ or from ready objects in set$. load$ and set$ call the superclass first, so inherited
 * width and height are handled too. Polls hold options as child nodes, tracked through addNode$
 * and removeNode$, and an option can hold nested options the same way.
 */
package io.mitenix.konos.model.graph;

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

public class Sensor extends Layer implements io.mitenix.magritte.framework.tags.Component, Terminal {
    protected Sensor.UserSensor _userSensor;
    protected Sensor.FormEdition _formEdition;
    protected Sensor.DocumentEdition _documentEdition;
    protected Sensor.DocumentSignature _documentSignature;
    protected Sensor.Poll _poll;
    protected Sensor.Device _device;

    public Sensor(Node node) {
        super(node);
    }

    /**
     * Looks the aspect up first and only adds a new one when that lookup gives null, so a second
     * call gets the aspect from the first; a fresh aspect has width and height 0, since int fields
     * default to 0.
     */
    public Sensor.UserSensor asUserSensor() {
        Layer as = a$(Sensor.UserSensor.class);
        return as != null ? (Sensor.UserSensor) as : core$().addAspect(Sensor.UserSensor.class);
    }

    public boolean isUserSensor() {
        return core$().is(Sensor.UserSensor.class);
    }

    public void removeUserSensor() {
        core$().removeAspect(Sensor.UserSensor.class);
    }

    /**
     * Only looks the aspect up and never adds one, unlike asUserSensor, so it can return null; the
     * overload taking a path is the one that creates the aspect.
     */
    public Sensor.FormEdition asFormEdition() {
        return a$(Sensor.FormEdition.class);
    }

    /**
     * Adds the aspect, then passes the path as a one-element list, the shape FormEdition.set$
     * reads with values.get(0).
     */
    public Sensor.FormEdition asFormEdition(String path) {
        Sensor.FormEdition newElement = core$().addAspect(Sensor.FormEdition.class);
        newElement.core$().set(newElement, "path", Collections.singletonList(path));
        return newElement;
    }

    public boolean isFormEdition() {
        return core$().is(Sensor.FormEdition.class);
    }

    public void removeFormEdition() {
        core$().removeAspect(Sensor.FormEdition.class);
    }

    /**
     * Same get-or-add lookup as asUserSensor; mode stays null on a fresh aspect until it is loaded
     * or set.
     */
    public Sensor.DocumentEdition asDocumentEdition() {
        Layer as = a$(Sensor.DocumentEdition.class);
        return as != null ? (Sensor.DocumentEdition) as : core$().addAspect(Sensor.DocumentEdition.class);
    }

    public boolean isDocumentEdition() {
        return core$().is(Sensor.DocumentEdition.class);
    }

    public void removeDocumentEdition() {
        core$().removeAspect(Sensor.DocumentEdition.class);
    }

    public Sensor.DocumentSignature asDocumentSignature() {
        return a$(Sensor.DocumentSignature.class);
    }

    /**
     * Same pattern as asFormEdition(String): both enum values go in as one-element lists, signType
     * first and then signFormat, matching the two names DocumentSignature.set$ checks.
     */
    public Sensor.DocumentSignature asDocumentSignature(Sensor.DocumentSignature.SignType signType, Sensor.DocumentSignature.SignFormat signFormat) {
        Sensor.DocumentSignature newElement = core$().addAspect(Sensor.DocumentSignature.class);
        newElement.core$().set(newElement, "signType", Collections.singletonList(signType));
        newElement.core$().set(newElement, "signFormat", Collections.singletonList(signFormat));
        return newElement;
    }

    public boolean isDocumentSignature() {
        return core$().is(Sensor.DocumentSignature.class);
    }

    public void removeDocumentSignature() {
        core$().removeAspect(Sensor.DocumentSignature.class);
    }

    /**
     * Same get-or-add lookup; a fresh poll starts with an empty option list and a null
     * defaultOption.
     */
    public Sensor.Poll asPoll() {
        Layer as = a$(Sensor.Poll.class);
        return as != null ? (Sensor.Poll) as : core$().addAspect(Sensor.Poll.class);
    }

    public boolean isPoll() {
        return core$().is(Sensor.Poll.class);
    }

    public void removePoll() {
        core$().removeAspect(Sensor.Poll.class);
    }

    public Sensor.Device asDevice() {
        Layer as = a$(Sensor.Device.class);
        return as != null ? (Sensor.Device) as : core$().addAspect(Sensor.Device.class);
    }

    public boolean isDevice() {
        return core$().is(Sensor.Device.class);
    }

    public void removeDevice() {
        core$().removeAspect(Sensor.Device.class);
    }

    /**
     * Sensor declares no variables of its own, so it reports an empty map; the aspect layers
     * report theirs.
     */
    protected Map<String, List<?>> variables$() {
        Map<String, List<?>> map = new LinkedHashMap();
        return map;
    }

    /**
     * Sensor has no fields to fill, so load$ and set$ only pass the call on to Layer.
     */
    protected void load$(String name, List<?> values) {
        super.load$(name, values);
    }

    protected void set$(String name, List<?> values) {
        super.set$(name, values);
    }

    /**
     * The builder only keeps a name, which is null when the no-argument form is used.
     */
    public Sensor.Create create() {
        return new Sensor.Create(null);
    }

    public Sensor.Create create(String name) {
        return new Sensor.Create(name);
    }

    public class Create {
        protected final String name;

        public Create(String name) {
            this.name = name;
        }
    }

    /**
     * Holds integer width and height; FormEdition, DocumentEdition, DocumentSignature and Poll
     * extend it, so their variables$, load$ and set$ reach these two values through the super
     * calls.
     */
    public static class UserSensor extends Layer implements Terminal {
        protected int width;
        protected int height;
        protected Sensor _sensor;

        public UserSensor(Node node) {
            super(node);
        }

        public int width() {
            return this.width;
        }

        public int height() {
            return this.height;
        }

        /**
         * Setters return this so calls can chain, e.g. width(640).height(480).
         */
        public Sensor.UserSensor width(int value) {
            this.width = value;
            return this;
        }

        public Sensor.UserSensor height(int value) {
            this.height = value;
            return this;
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        /**
         * Reports each field as a one-element mutable list; an aspect never loaded or set yields
         * width [0] and height [0].
         */
        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap();
            map.put("width", new ArrayList(Collections.singletonList(this.width)));
            map.put("height", new ArrayList(Collections.singletonList(this.height)));
            return map;
        }

        /**
         * Converts the raw values with IntegerLoader and keeps the first; names match ignoring
         * case, so "Width" also sets width, and an empty loader result makes get(0) throw
         * IndexOutOfBoundsException.
         */
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            if (name.equalsIgnoreCase("width"))
                this.width = IntegerLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("height"))
                this.height = IntegerLoader.load(values, this).get(0);
        }

        /**
         * Unlike load$, set$ takes ready values: the cast unboxes an Integer, so a null first
         * element throws NullPointerException and any other type throws ClassCastException.
         */
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("width"))
                this.width = (int) values.get(0);
            else if (name.equalsIgnoreCase("height"))
                this.height = (int) values.get(0);
        }

        /**
         * When the layer passed in is a Sensor, it is kept in _sensor; any other layer goes only
         * through Layer.sync$.
         */
        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public Sensor.UserSensor.Create create() {
            return new Sensor.UserSensor.Create(null);
        }

        public Sensor.UserSensor.Create create(String name) {
            return new Sensor.UserSensor.Create(name);
        }

        public class Create {
            protected final String name;

            public Create(String name) {
                this.name = name;
            }
        }

        /**
         * Views the node's graph as KonosGraph; each layer class here has this method, so callers
         * get the typed graph from any of them.
         */
        public KonosGraph graph() {
            return core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Adds a path string to UserSensor's width and height.
     */
    public static class FormEdition extends Sensor.UserSensor implements Terminal {
        protected String path;
        protected Sensor _sensor;

        public FormEdition(Node node) {
            super(node);
        }

        public String path() {
            return this.path;
        }

        public Sensor.FormEdition path(String value) {
            this.path = value;
            return this;
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        /**
         * Starts from UserSensor's map, so keys come out in the order width, height, path; the
         * copy leaves the superclass map unchanged.
         */
        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("path", new ArrayList<>(Collections.singletonList(this.path)));
            return map;
        }

        /**
         * super.load$ runs first so width and height are handled there; a name such as "width"
         * then matches none of the branches here.
         */
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            if (name.equalsIgnoreCase("path"))
                this.path = StringLoader.load(values, this).get(0);
        }

        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("path"))
                this.path = (String) values.get(0);
        }

        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public KonosGraph graph() {
            return core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Adds a mode, Offline or Online, to UserSensor's values.
     */
    public static class DocumentEdition extends Sensor.UserSensor implements Terminal {
        protected Sensor.DocumentEdition.Mode mode;
        protected Sensor _sensor;

        public DocumentEdition(Node node) {
            super(node);
        }

        public Sensor.DocumentEdition.Mode mode() {
            return this.mode;
        }

        public Sensor.DocumentEdition mode(io.mitenix.konos.model.graph.Sensor.DocumentEdition.Mode value) {
            this.mode = value;
            return this;
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
            return map;
        }

        /**
         * WordLoader turns the raw value into a Mode constant; as with the other loaders, only the
         * first element is kept.
         */
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            if (name.equalsIgnoreCase("mode"))
                this.mode = WordLoader.load(values, Sensor.DocumentEdition.Mode.class, this).get(0);
        }

        /**
         * A null first element sets mode to null; any object that is not a Mode throws
         * ClassCastException.
         */
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("mode"))
                this.mode = (io.mitenix.konos.model.graph.Sensor.DocumentEdition.Mode) values.get(0);
        }

        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public KonosGraph graph() {
            return core$().graph().as(KonosGraph.class);
        }

        public enum Mode {
            Offline, Online

        }
    }

    /**
     * Adds a SignType and a SignFormat to UserSensor's values; variables$ lists the keys in the
     * order width, height, signType, signFormat.
     */
    public static class DocumentSignature extends Sensor.UserSensor implements Terminal {
        protected Sensor.DocumentSignature.SignType signType;
        protected Sensor.DocumentSignature.SignFormat signFormat;
        protected Sensor _sensor;

        public DocumentSignature(Node node) {
            super(node);
        }

        public Sensor.DocumentSignature.SignType signType() {
            return this.signType;
        }

        public Sensor.DocumentSignature.SignFormat signFormat() {
            return this.signFormat;
        }

        public Sensor.DocumentSignature signType(io.mitenix.konos.model.graph.Sensor.DocumentSignature.SignType value) {
            this.signType = value;
            return this;
        }

        public Sensor.DocumentSignature signFormat(io.mitenix.konos.model.graph.Sensor.DocumentSignature.SignFormat value) {
            this.signFormat = value;
            return this;
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("signType", new ArrayList<>(Collections.singletonList(this.signType)));
            map.put("signFormat", new ArrayList<>(Collections.singletonList(this.signFormat)));
            return map;
        }

        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            if (name.equalsIgnoreCase("signType"))
                this.signType = WordLoader.load(values, Sensor.DocumentSignature.SignType.class, this).get(0);
            else if (name.equalsIgnoreCase("signFormat"))
                this.signFormat = WordLoader.load(values, Sensor.DocumentSignature.SignFormat.class, this).get(0);
        }

        /**
         * signType is checked before signFormat, and each call changes at most one of them, which
         * is why asDocumentSignature sets them in two separate calls.
         */
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("signType"))
                this.signType = (io.mitenix.konos.model.graph.Sensor.DocumentSignature.SignType) values.get(0);
            else if (name.equalsIgnoreCase("signFormat"))
                this.signFormat = (io.mitenix.konos.model.graph.Sensor.DocumentSignature.SignFormat) values.get(0);
        }

        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public KonosGraph graph() {
            return core$().graph().as(KonosGraph.class);
        }

        public enum SignType {
            Sign, CoSign, CounterSign

        }

        public enum SignFormat {
            Pkcs7, XadesAttached, XadesDetached, CadesAttached, CadesDetached

        }
    }

    /**
     * Adds a defaultOption string and a list of Option children to UserSensor's values.
     */
    public static class Poll extends Sensor.UserSensor implements Terminal {
        protected String defaultOption;
        /**
         * Filled only by addNode$ and emptied by removeNode$; the public accessors never return
         * this list itself.
         */
        protected List<Sensor.Poll.Option> optionList = new ArrayList<>();
        protected Sensor _sensor;

        public Poll(Node node) {
            super(node);
        }

        public String defaultOption() {
            return this.defaultOption;
        }

        public Sensor.Poll defaultOption(String value) {
            this.defaultOption = value;
            return this;
        }

        /**
         * A read-only view over the live list, so it shows later addNode$ and removeNode$ changes,
         * and add or remove on it throws UnsupportedOperationException.
         */
        public List<Sensor.Poll.Option> optionList() {
            return Collections.unmodifiableList(optionList);
        }

        /**
         * The index follows the order in which options were added; an index outside 0 to size-1
         * throws IndexOutOfBoundsException.
         */
        public Sensor.Poll.Option option(int index) {
            return optionList.get(index);
        }

        public List<Sensor.Poll.Option> optionList(Predicate<Sensor.Poll.Option> predicate) {
            return optionList().stream().filter(predicate).collect(Collectors.toList());
        }

        /**
         * Returns the first match in list order, or null when nothing matches or the list is
         * empty.
         */
        public Sensor.Poll.Option option(Predicate<Sensor.Poll.Option> predicate) {
            return optionList().stream().filter(predicate).findFirst().orElse(null);
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        /**
         * Merges the superclass components with each option's node; the LinkedHashSet drops nodes
         * already listed and keeps first-seen order, e.g. super [a, b] plus options [b, c] gives
         * [a, b, c].
         */
        protected List<Node> componentList$() {
            Set<Node> components = new LinkedHashSet<>(super.componentList$());
            new ArrayList<>(optionList).forEach(c -> components.add(c.core$()));
            return new ArrayList<>(components);
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("defaultOption", new ArrayList<>(Collections.singletonList(this.defaultOption)));
            return map;
        }

        /**
         * Every child node is passed here, but only nodes that are "Sensor$Poll$Option" are
         * wrapped as Option and appended, so other children stay out of optionList.
         */
        protected void addNode$(Node node) {
            super.addNode$(node);
            if (node.is("Sensor$Poll$Option")) optionList.add(node.as(Sensor.Poll.Option.class));
        }

        /**
         * List.remove drops one matching entry, the first one found.
         */
        protected void removeNode$(Node node) {
            super.removeNode$(node);
            if (node.is("Sensor$Poll$Option")) optionList.remove(node.as(Sensor.Poll.Option.class));
        }

        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            if (name.equalsIgnoreCase("defaultOption"))
                this.defaultOption = StringLoader.load(values, this).get(0);
        }

        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("defaultOption"))
                this.defaultOption = (String) values.get(0);
        }

        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public Sensor.Poll.Create create() {
            return new Sensor.Poll.Create(null);
        }

        public Sensor.Poll.Create create(String name) {
            return new Sensor.Poll.Create(name);
        }

        /**
         * Builder for new option children; it extends UserSensor.Create to reuse its name field.
         */
        public class Create extends Sensor.UserSensor.Create {
            public Create(String name) {
                super(name);
            }

            /**
             * Creates an Option node under this poll's node with the builder's name, then sets
             * value and event as one-element lists so that Option.set$ handles both; a null event
             * leaves the event field null.
             */
            public Sensor.Poll.Option option(String value, Schema event) {
                Sensor.Poll.Option newElement = core$().graph().concept(Sensor.Poll.Option.class).createNode(name, Sensor.Poll.this.core$()).as(Sensor.Poll.Option.class);
                newElement.core$().set(newElement, "value", Collections.singletonList(value));
                newElement.core$().set(newElement, "event", Collections.singletonList(event));
                return newElement;
            }
        }

        /**
         * Returns a helper whose option method deletes the options that match a filter.
         */
        public Sensor.Poll.Clear clear() {
            return new Sensor.Poll.Clear();
        }

        public class Clear {
            public void option(Predicate<Sensor.Poll.Option> filter) {
                // Streams over a copy of the options, so if a deletion reaches removeNode$ it
                // changes optionList and not the list being walked; a filter such as o -> true
                // deletes every option.
                new ArrayList<>(Sensor.Poll.this.optionList()).stream().filter(filter).forEach(Layer::delete$);
            }
        }

        /**
         * An option with a string value and a Schema event; it keeps its own list of nested Option
         * children through the same addNode$ and removeNode$ handling as Poll, so options can form
         * a tree.
         */
        public static class Option extends Layer implements Terminal {
            protected String value;
            protected Schema event;
            protected List<Sensor.Poll.Option> optionList = new ArrayList<>();

            public Option(Node node) {
                super(node);
            }

            public String value() {
                return this.value;
            }

            public Schema event() {
                return this.event;
            }

            public Sensor.Poll.Option value(String value) {
                this.value = value;
                return this;
            }

            public Sensor.Poll.Option event(Schema value) {
                this.event = value;
                return this;
            }

            public List<Sensor.Poll.Option> optionList() {
                return Collections.unmodifiableList(optionList);
            }

            public Sensor.Poll.Option option(int index) {
                return optionList.get(index);
            }

            public List<Sensor.Poll.Option> optionList(Predicate<Sensor.Poll.Option> predicate) {
                return optionList().stream().filter(predicate).collect(Collectors.toList());
            }

            public Sensor.Poll.Option option(Predicate<Sensor.Poll.Option> predicate) {
                return optionList().stream().filter(predicate).findFirst().orElse(null);
            }

            protected List<Node> componentList$() {
                Set<Node> components = new LinkedHashSet<>(super.componentList$());
                new ArrayList<>(optionList).forEach(c -> components.add(c.core$()));
                return new ArrayList<>(components);
            }

            /**
             * Does not start from a superclass map, so only value and event appear; value is
             * always a one-element list, even [null], while a null event gives an empty list.
             */
            protected Map<String, List<?>> variables$() {
                Map<String, List<?>> map = new LinkedHashMap<>();
                map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
                map.put("event", event != null ? new ArrayList<>(Collections.singletonList(this.event)) : java.util.Collections.emptyList());
                return map;
            }

            protected void addNode$(Node node) {
                super.addNode$(node);
                if (node.is("Sensor$Poll$Option")) optionList.add(node.as(Sensor.Poll.Option.class));
            }

            protected void removeNode$(Node node) {
                super.removeNode$(node);
                if (node.is("Sensor$Poll$Option")) optionList.remove(node.as(Sensor.Poll.Option.class));
            }

            /**
             * NodeLoader resolves the raw event value to a Schema layer, and value goes through
             * StringLoader as in Poll.
             */
            protected void load$(String name, List<?> values) {
                super.load$(name, values);
                if (name.equalsIgnoreCase("value"))
                    this.value = StringLoader.load(values, this).get(0);
                else if (name.equalsIgnoreCase("event"))
                    this.event = NodeLoader.load(values, Schema.class, this).get(0);
            }

            /**
             * For event, a non-null first element must be a Layer: its node id is loaded again
             * from the graph and viewed as Schema, so the field holds the graph's layer for that
             * id and not the object passed in; null clears the event.
             */
            protected void set$(String name, List<?> values) {
                super.set$(name, values);
                if (name.equalsIgnoreCase("value"))
                    this.value = (String) values.get(0);
                else if (name.equalsIgnoreCase("event"))
                    this.event = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Schema.class) : null;
            }

            public Sensor.Poll.Option.Create create() {
                return new Sensor.Poll.Option.Create(null);
            }

            public Sensor.Poll.Option.Create create(String name) {
                return new Sensor.Poll.Option.Create(name);
            }

            public class Create {
                protected final String name;

                public Create(String name) {
                    this.name = name;
                }

                /**
                 * Same steps as Poll.Create.option, but the new node's parent is this option's
                 * node, which nests the new option one level deeper.
                 */
                public Sensor.Poll.Option option(String value, Schema event) {
                    Sensor.Poll.Option newElement = core$().graph().concept(Sensor.Poll.Option.class).createNode(name, Sensor.Poll.Option.this.core$()).as(Sensor.Poll.Option.class);
                    newElement.core$().set(newElement, "value", Collections.singletonList(value));
                    newElement.core$().set(newElement, "event", Collections.singletonList(event));
                    return newElement;
                }
            }

            public Sensor.Poll.Option.Clear clear() {
                return new Sensor.Poll.Option.Clear();
            }

            public class Clear {
                public void option(Predicate<Sensor.Poll.Option> filter) {
                    // Same copy-then-delete as Poll.Clear, applied only to this option's nested
                    // options.
                    new ArrayList<>(Sensor.Poll.Option.this.optionList()).stream().filter(filter).forEach(Layer::delete$);
                }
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
     * Has no variables of its own; it only keeps the Sensor seen in sync$ and offers asSensor and
     * graph.
     */
    public static class Device extends Layer implements Terminal {
        protected Sensor _sensor;

        public Device(Node node) {
            super(node);
        }

        public Sensor asSensor() {
            return a$(Sensor.class);
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap();
            return map;
        }

        protected void load$(String name, List<?> values) {
            super.load$(name, values);
        }

        protected void set$(String name, List<?> values) {
            super.set$(name, values);
        }

        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Sensor)
                this._sensor = (Sensor) layer;
        }

        public KonosGraph graph() {
            return core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Typed graph for the root Sensor layer, the same view its aspects return.
     */
    public KonosGraph graph() {
        return core$().graph().as(KonosGraph.class);
    }
}
