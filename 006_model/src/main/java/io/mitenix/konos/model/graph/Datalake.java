/*
 * Models a datalake node as a Layer that owns one path and can carry type aspects: Local, or one
 * of two mirrored variants (NFS and SSH) that add a starting timetag and an origin path, with SSH
 * adding url, user and password. The as, is and remove methods find, create or drop these aspects
 * through the node's core. Each aspect reads and writes path through the Datalake given to it in
 * sync$, so that sync must happen before any aspect's path, load$ or set$ is used. Values arrive
 * by name as lists in load$ and set$, where only the first element is kept, and variables$ exports
 * them back as single-element lists.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Datalake extends Layer implements Terminal {
    /**
     * The only copy of the path; every aspect's path accessors read and write this field through
     * their _datalake reference.
     */
    protected String path;
    protected DatalakeType _datalakeType;
    protected Mirrored _mirrored;
    protected NfsMirrored _nfsMirrored;
    protected SshMirrored _sshMirrored;
    protected Local _local;

    public Datalake(Node node) {
        super(node);
    }

    public String path() {
        return this.path;
    }

    public Datalake path(String value) {
        this.path = value;
        return this;
    }

    /**
     * Get-or-create: returns the attached Mirrored aspect if a$ finds one, otherwise adds a new
     * one to the node's core, so a caller never gets null here.
     */
    public Mirrored asMirrored() {
        Layer as = a$(Mirrored.class);
        return as != null ? (Mirrored) as: (Mirrored) core$().addAspect(Mirrored.class);
    }

    public boolean isMirrored() {
        return core$().is(Mirrored.class);
    }

    /**
     * Unlike asMirrored, this getter never creates the aspect, so it returns whatever a$ yields
     * when no NfsMirrored aspect is attached.
     */
    public NfsMirrored asNfsMirrored() {
        return (NfsMirrored) a$(NfsMirrored.class);
    }

    /**
     * Always adds a fresh aspect and then fills its fields by name, each value wrapped in a
     * one-element list, the same shape that set$ reads with values.get(0).
     */
    public NfsMirrored asNfsMirrored(java.lang.String startingTimetag, java.lang.String originDatalakePath) {
        NfsMirrored newElement = (NfsMirrored) core$().addAspect(NfsMirrored.class);
        newElement.core$().set(newElement, "startingTimetag", Collections.singletonList(startingTimetag));
        newElement.core$().set(newElement, "originDatalakePath", Collections.singletonList(originDatalakePath));
        return newElement;
    }

    public boolean isNfsMirrored() {
        return core$().is(NfsMirrored.class);
    }

    public void removeNfsMirrored() {
        core$().removeAspect(NfsMirrored.class);
    }

    public SshMirrored asSshMirrored() {
        return (SshMirrored) a$(SshMirrored.class);
    }

    /**
     * Builds the SSH aspect the same way as the NFS variant, setting the two inherited Mirrored
     * values first and then url and user; password is not set here and keeps its default until set
     * or loaded separately.
     */
    public SshMirrored asSshMirrored(java.lang.String startingTimetag, java.lang.String originDatalakePath, java.lang.String url, java.lang.String user) {
        SshMirrored newElement = (SshMirrored) core$().addAspect(SshMirrored.class);
        newElement.core$().set(newElement, "startingTimetag", Collections.singletonList(startingTimetag));
        newElement.core$().set(newElement, "originDatalakePath", Collections.singletonList(originDatalakePath));
        newElement.core$().set(newElement, "url", Collections.singletonList(url));
        newElement.core$().set(newElement, "user", Collections.singletonList(user));
        return newElement;
    }

    public boolean isSshMirrored() {
        return core$().is(SshMirrored.class);
    }

    public void removeSshMirrored() {
        core$().removeAspect(SshMirrored.class);
    }

    /**
     * Same get-or-create pattern as asMirrored, applied to the abstract base aspect type.
     */
    public DatalakeType asDatalakeType() {
        Layer as = a$(DatalakeType.class);
        return as != null ? (DatalakeType) as: (DatalakeType) core$().addAspect(DatalakeType.class);
    }

    public boolean isDatalakeType() {
        return core$().is(DatalakeType.class);
    }

    public Local asLocal() {
        Layer as = a$(Local.class);
        return as != null ? (Local) as: (Local) core$().addAspect(Local.class);
    }

    public boolean isLocal() {
        return core$().is(Local.class);
    }

    /**
     * A LinkedHashMap keeps insertion order for exported variables; singletonList accepts null, so
     * an unset path is exported as a list holding one null rather than an empty list.
     */
    protected Map<String, List<?>> variables$() {
        Map<String, List<?>> map = new LinkedHashMap<>();
        map.put("path", new ArrayList<>(Collections.singletonList(path)));
        return map;
    }

    /**
     * After the framework's own handling, a name matching "path" in any letter case stores the
     * first value that StringLoader converts; other values in the list are ignored.
     */
    @Override
    protected void load$(String name, List<?> values) {
        super.load$(name, values);
        if (name.equalsIgnoreCase("path"))
            path = StringLoader.load(values, this).get(0);
    }

    /**
     * Direct assignment without conversion: the first element is cast to String, so a first value
     * of another type fails with a ClassCastException.
     */
    @Override
    protected void set$(String name, List<?> values) {
        super.set$(name, values);
        if (name.equalsIgnoreCase("path"))
            path = (java.lang.String) values.get(0);
    }

    /**
     * The no-argument form passes a null name to Create, which only stores it.
     */
    public Create create() {
        return new Create(null);
    }

    public Create create(String name) {
        return new Create(name);
    }

    /**
     * Views the node's graph as a KonosGraph.
     */
    public KonosGraph graph() {
        return (KonosGraph) core$().graph().as(KonosGraph.class);
    }

    /**
     * Base for every datalake type aspect; it holds no values of its own and reaches the owning
     * Datalake through _datalake.
     */
    public abstract static class DatalakeType extends Layer implements Terminal {
        /**
         * Assigned only in sync$, and only when the synced layer is a Datalake.
         */
        protected Datalake _datalake;

        public DatalakeType(Node node) {
            super(node);
        }

        /**
         * Delegates to the owning Datalake, so reading or writing path from any aspect acts on the
         * same single field.
         */
        public java.lang.String path() {
            return _datalake.path();
        }

        public DatalakeType path(java.lang.String value) {
            _datalake.path(value);
            return this;
        }

        public Datalake asDatalake() {
            return (Datalake) a$(Datalake.class);
        }

        /**
         * Empty on purpose for subclasses to extend: Mirrored and Local copy this map before
         * adding their own entries.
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
         * Runs the framework sync first, then captures the layer as the owner when it is a
         * Datalake; layers of other types leave _datalake unchanged.
         */
        @Override
        protected void sync$(Layer layer) {
            super.sync$(layer);
            if (layer instanceof Datalake) _datalake = (Datalake) layer;
        }

        public Create create() {
            return new Create(null);
        }

        public Create create(String name) {
            return new Create(name);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }

        public class Create {
            protected final String name;

            public Create(String name) {
            this.name = name;
        }
        }
    }

    /**
     * Adds the values shared by both mirrored variants on top of the common path handling.
     */
    public abstract static class Mirrored extends DatalakeType implements Terminal {
        protected java.lang.String startingTimetag;
        protected java.lang.String originDatalakePath;

        public Mirrored(Node node) {
            super(node);
        }

        public java.lang.String startingTimetag() {
            return this.startingTimetag;
        }

        public java.lang.String originDatalakePath() {
            return this.originDatalakePath;
        }

        public java.lang.String path() {
            return _datalake.path();
        }

        public Mirrored startingTimetag(java.lang.String value) {
            this.startingTimetag = value;
            return this;
        }

        public Mirrored originDatalakePath(java.lang.String value) {
            this.originDatalakePath = value;
            return this;
        }

        public Mirrored path(java.lang.String value) {
            _datalake.path(value);
            return this;
        }

        public Datalake asDatalake() {
            return (Datalake) a$(Datalake.class);
        }

        protected Map<String, List<?>> variables$() {
            // Starts from the base map (empty here), so exported order is startingTimetag then
            // originDatalakePath, followed by any subclass entries.
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("startingTimetag", new ArrayList<>(Collections.singletonList(startingTimetag)));
            map.put("originDatalakePath", new ArrayList<>(Collections.singletonList(originDatalakePath)));
            return map;
        }

        /**
         * Each name is also forwarded to the Datalake's core, so a "path" value loaded on this
         * aspect reaches the Datalake's own load$ while this aspect keeps only its two fields.
         */
        @Override
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            _datalake.core$().load(_datalake, name, values);
            // Names are compared ignoring case and only the first converted value is stored;
            // unmatched names change no field here.
            if (name.equalsIgnoreCase("startingTimetag"))
                startingTimetag = StringLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("originDatalakePath"))
                originDatalakePath = StringLoader.load(values, this).get(0);
        }

        /**
         * Mirrors load$ but assigns raw values: forwards to the Datalake, then casts the first
         * element for a matching name.
         */
        @Override
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            _datalake.core$().set(_datalake, name, values);
            if (name.equalsIgnoreCase("startingTimetag"))
                startingTimetag = (java.lang.String) values.get(0);
            else if (name.equalsIgnoreCase("originDatalakePath"))
                originDatalakePath = (java.lang.String) values.get(0);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Adds no values beyond Mirrored; its overrides only delegate path and forward load and set
     * calls to the Datalake.
     */
    public static class NfsMirrored extends Mirrored implements Terminal {
        public NfsMirrored(Node node) {
            super(node);
        }

        public java.lang.String path() {
            return _datalake.path();
        }

        public NfsMirrored path(java.lang.String value) {
            _datalake.path(value);
            return this;
        }

        public Datalake asDatalake() {
            return (Datalake) a$(Datalake.class);
        }

        /**
         * Copies the Mirrored map unchanged, giving startingTimetag and originDatalakePath.
         */
        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            return map;
        }

        @Override
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            _datalake.core$().load(_datalake, name, values);
        }

        @Override
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            _datalake.core$().set(_datalake, name, values);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * SSH variant that adds connection values to the Mirrored ones; all three are plain strings
     * set through the fluent setters, load$ or set$.
     */
    public static class SshMirrored extends Mirrored implements Terminal {
        protected java.lang.String url;
        protected java.lang.String user;
        protected java.lang.String password;

        public SshMirrored(Node node) {
            super(node);
        }

        public java.lang.String url() {
            return this.url;
        }

        public java.lang.String user() {
            return this.user;
        }

        public java.lang.String password() {
            return this.password;
        }

        public java.lang.String path() {
            return _datalake.path();
        }

        public SshMirrored url(java.lang.String value) {
            this.url = value;
            return this;
        }

        public SshMirrored user(java.lang.String value) {
            this.user = value;
            return this;
        }

        public SshMirrored password(java.lang.String value) {
            this.password = value;
            return this;
        }

        public SshMirrored path(java.lang.String value) {
            _datalake.path(value);
            return this;
        }

        public Datalake asDatalake() {
            return (Datalake) a$(Datalake.class);
        }

        /**
         * Export order follows the inheritance chain: startingTimetag, originDatalakePath, then
         * url, user and password, each as a one-element list that may hold null.
         */
        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            map.put("url", new ArrayList<>(Collections.singletonList(url)));
            map.put("user", new ArrayList<>(Collections.singletonList(user)));
            map.put("password", new ArrayList<>(Collections.singletonList(password)));
            return map;
        }

        /**
         * Mirrored handles the timetag and origin path and the forwarding; this level then matches
         * url, user or password ignoring case and keeps the first converted value.
         */
        @Override
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            _datalake.core$().load(_datalake, name, values);
            if (name.equalsIgnoreCase("url"))
                url = StringLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("user"))
                user = StringLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("password"))
                password = StringLoader.load(values, this).get(0);
        }

        /**
         * Same chain as load$ but with a direct String cast of the first element, so a name like
         * "USER" also assigns user.
         */
        @Override
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            _datalake.core$().set(_datalake, name, values);
            if (name.equalsIgnoreCase("url"))
                url = (java.lang.String) values.get(0);
            else if (name.equalsIgnoreCase("user"))
                user = (java.lang.String) values.get(0);
            else if (name.equalsIgnoreCase("password"))
                password = (java.lang.String) values.get(0);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Local type aspect with no values of its own; path comes from the Datalake and load and set
     * calls are forwarded to it.
     */
    public static class Local extends DatalakeType implements Terminal {
        public Local(Node node) {
            super(node);
        }

        public java.lang.String path() {
            return _datalake.path();
        }

        public Local path(java.lang.String value) {
            _datalake.path(value);
            return this;
        }

        public Datalake asDatalake() {
            return (Datalake) a$(Datalake.class);
        }

        /**
         * Copies the empty base map, so a Local aspect exports no variables itself.
         */
        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
            return map;
        }

        @Override
        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            _datalake.core$().load(_datalake, name, values);
        }

        @Override
        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            _datalake.core$().set(_datalake, name, values);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Holds only the optional name passed to create; a null name comes from the no-argument
     * create.
     */
    public class Create {
        protected final String name;

        public Create(String name) {
            this.name = name;
        }
    }
}
