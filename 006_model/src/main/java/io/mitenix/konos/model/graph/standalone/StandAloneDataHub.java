/*
 * Adds stand-alone settings to a data hub layer: a datalake path and a time Scale held here, plus
 * a single Broker and Seal reference that track the latest such child added or removed. Working
 * directory and the split, tank, adapter, mounter and feeder lists are not stored here but read
 * and written through the inherited _dataHub layer. Loading and setting forward every variable to
 * the superclass and to _dataHub's core before picking out the two local ones. Create builds child
 * nodes under this node in the graph, and Clear deletes children matching a filter.
 */
package io.mitenix.konos.model.graph.standalone;

import io.mitenix.konos.model.graph.Adapter;
import io.mitenix.konos.model.graph.Broker;
import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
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

public class StandAloneDataHub extends DataHubLocationDataHub implements Terminal {

    /**
     * Set by load$ or set$ under the name "datalakePath" (matched ignoring case), or by the fluent
     * setter.
     */
    protected String datalakePath;
    protected Scale scale;
    /**
     * Hold the most recently added child of each kind; removeNode$ of any matching node resets the
     * field to null, whichever instance it was.
     */
    protected Broker broker;
    protected Seal seal;

    public StandAloneDataHub(Node node) {
        super(node);
    }

    public String datalakePath() {
        return datalakePath;
    }

    public Scale scale() {
        return scale;
    }

    public String workingDirectory() {
        return _dataHub.workingDirectory();
    }

    public StandAloneDataHub datalakePath(String value) {
        this.datalakePath = value;
        return this;
    }

    public StandAloneDataHub scale(Scale value) {
        this.scale = value;
        return this;
    }

    public StandAloneDataHub workingDirectory(String value) {
        _dataHub.workingDirectory(value);
        return this;
    }

    public Broker broker() {
        return this.broker;
    }

    public Seal seal() {
        return this.seal;
    }

    public List<DataHub.Split> splitList() {
        return _dataHub.splitList();
    }

    /**
     * Indexes into the delegated list; an index outside 0..size-1 throws IndexOutOfBoundsException
     * from List.get.
     */
    public DataHub.Split splitList(int index) {
        return _dataHub.splitList().get(index);
    }

    public List<DataHub.Tank> tankList() {
        return _dataHub.tankList();
    }

    public DataHub.Tank tankList(int index) {
        return _dataHub.tankList().get(index);
    }

    public List<Adapter> adapterList() {
        return _dataHub.adapterList();
    }

    public Adapter adapterList(int index) {
        return _dataHub.adapterList().get(index);
    }

    public List<Mounter> mounterList() {
        return _dataHub.mounterList();
    }

    public Mounter mounterList(int index) {
        return _dataHub.mounterList().get(index);
    }

    public List<Feeder> feederList() {
        return _dataHub.feederList();
    }

    public Feeder feederList(int index) {
        return _dataHub.feederList().get(index);
    }

    protected List<Node> componentList$() {
        // A LinkedHashSet keeps the superclass order and drops broker or seal nodes already listed
        // there, so each node appears once; for example [a, broker] plus broker stays [a, broker].
        Set<Node> components = new LinkedHashSet<>(super.componentList$());
        if (this.broker != null) components.add(this.broker.core$());
        if (this.seal != null) components.add(this.seal.core$());
        return new ArrayList<>(components);
    }

    protected Map<String, List<?>> variables$() {
        // Starts from the superclass variables and appends the two local ones, each wrapped in a
        // mutable one-element list; an unset value yields a list holding null.
        Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
        map.put("datalakePath", new ArrayList<>(Collections.singletonList(this.datalakePath)));
        map.put("scale", new ArrayList<>(Collections.singletonList(this.scale)));
        return map;
    }

    protected void addNode$(Node node) {
        super.addNode$(node);
        // Children are recognised by type name, the seal by its qualified name
        // "StandAlone#DataHub$Seal"; a node matching neither leaves both fields unchanged.
        if (node.is("Broker")) this.broker = node.as(Broker.class);
        if (node.is("StandAlone#DataHub$Seal")) this.seal = node.as(Seal.class);
    }

    protected void removeNode$(Node node) {
        super.removeNode$(node);
        if (node.is("Broker")) this.broker = null;
        if (node.is("StandAlone#DataHub$Seal")) this.seal = null;
    }

    protected void load$(String name, List<?> values) {
        super.load$(name, values);
        // Every variable also goes to the _dataHub layer through its core, so names such as
        // workingDirectory reach the layer that stores them; this runs before the local name
        // checks.
        _dataHub.core$().load(_dataHub, name, values);
        // Names match ignoring case; only the first loaded value is kept, so values must hold at
        // least one element. Scale words are converted by WordLoader into the Scale constant.
        if (name.equalsIgnoreCase("datalakePath"))
            this.datalakePath = (String) StringLoader.load(values, this).get(0);
        else if (name.equalsIgnoreCase("scale"))
            this.scale = (Scale) WordLoader.load(values, Scale.class, this).get(0);
    }

    protected void set$(String name, List<?> values) {
        super.set$(name, values);
        // Same forwarding as load$, but values arrive already typed and are cast directly, so a
        // value of the wrong type fails with ClassCastException.
        _dataHub.core$().set(_dataHub, name, values);
        if (name.equalsIgnoreCase("datalakePath"))
            this.datalakePath = (String) values.get(0);
        else if (name.equalsIgnoreCase("scale"))
            this.scale = (Scale) values.get(0);
    }

    public Create create() {
        // Passes a null name on to every node this Create builds.
        return new Create(null);
    }

    public Create create(String name) {
        return new Create(name);
    }

    public class Create extends DataHubLocationDataHub.Create {

        public Create(String name) {
            super(name);
        }

        public Broker broker(String connectorId) {
            // Each factory asks the graph for the concept of the child type, creates a node named
            // by this Create under this node's core, views it as that type and then sets its
            // required variables through the new node's core.
            Broker newElement = core$().graph().concept(Broker.class).createNode(this.name, core$()).as(Broker.class);
            newElement.core$().set(newElement, "connectorId", Collections.singletonList(connectorId));
            return newElement;
        }

        public StandAloneDataHub.Seal seal(String when, String description) {
            Seal newElement = core$().graph().concept(Seal.class).createNode(this.name, core$()).as(Seal.class);
            newElement.core$().set(newElement, "when", Collections.singletonList(when));
            newElement.core$().set(newElement, "description", Collections.singletonList(description));
            return newElement;
        }

        /**
         * Unlike the single-value factories, splits is passed as the whole value list rather than
         * wrapped in a one-element list.
         */
        public DataHub.Split split(List<String> splits) {
            DataHub.Split newElement = core$().graph().concept(DataHub.Split.class).createNode(this.name, core$()).as(DataHub.Split.class);
            newElement.core$().set(newElement, "splits", splits);
            return newElement;
        }

        public DataHub.Tank tank(String fullName) {
            DataHub.Tank newElement = core$().graph().concept(DataHub.Tank.class).createNode(this.name, core$()).as(DataHub.Tank.class);
            newElement.core$().set(newElement, "fullName", Collections.singletonList(fullName));
            return newElement;
        }

        /**
         * Adapter and mounter need no variables, so they are returned right after creation.
         */
        public Adapter adapter() {
            Adapter newElement = core$().graph().concept(Adapter.class).createNode(this.name, core$()).as(Adapter.class);
            return newElement;
        }

        public Mounter mounter() {
            Mounter newElement = core$().graph().concept(Mounter.class).createNode(this.name, core$()).as(Mounter.class);
            return newElement;
        }

        public Feeder feeder(List<DataHub.Tank> tanks) {
            Feeder newElement = core$().graph().concept(Feeder.class).createNode(this.name, core$()).as(Feeder.class);
            newElement.core$().set(newElement, "tanks", tanks);
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear extends DataHubLocationDataHub.Clear {
        public Clear() {
            super();
        }

        public void split(Predicate<DataHub.Split> filter) {
            // Each Clear method streams over a copy of the current list, so deleting matches does
            // not alter the sequence being filtered; elements the predicate rejects stay.
            new ArrayList<>(splitList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void tank(Predicate<DataHub.Tank> filter) {
            new ArrayList<>(tankList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void adapter(Predicate<Adapter> filter) {
            new ArrayList<>(adapterList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void mounter(Predicate<Mounter> filter) {
            new ArrayList<>(mounterList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void feeder(Predicate<Feeder> filter) {
            new ArrayList<>(feederList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    /**
     * Keeps two strings, when and description, each loaded from text or set directly, and listed
     * by variables$ in that order.
     */
    public static class Seal extends Layer implements Terminal {

        protected String when;
        protected String description;

        public Seal(Node node) {
            super(node);
        }

        public String when() {
            return when;
        }

        public String description() {
            return description;
        }

        public StandAloneDataHub.Seal when(String value) {
            this.when = value;
            return this;
        }

        public StandAloneDataHub.Seal description(String value) {
            this.description = value;
            return this;
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>();
            map.put("when", new ArrayList<>(Collections.singletonList(this.when)));
            map.put("description", new ArrayList<>(Collections.singletonList(this.description)));
            return map;
        }

        protected void load$(String name, List<?> values) {
            super.load$(name, values);
            // Only the first value is kept; other names are left to the base layer call above.
            if (name.equalsIgnoreCase("when"))
                this.when = (String) StringLoader.load(values, this).get(0);
            else if (name.equalsIgnoreCase("description"))
                this.description = (String) StringLoader.load(values, this).get(0);
        }

        protected void set$(String name, List<?> values) {
            super.set$(name, values);
            if (name.equalsIgnoreCase("when"))
                this.when = (String) values.get(0);
            else if (name.equalsIgnoreCase("description"))
                this.description = (String) values.get(0);
        }

        public KonosGraph graph() {
            return (KonosGraph) core$().graph().as(KonosGraph.class);
        }
    }

    /**
     * Granularity stored in scale; load$ maps a word to one of these five constants.
     */
    public enum Scale {
        Year, Month, Day, Hour, Minute
    }

	public KonosGraph graph() {
		return (KonosGraph)core$().graph().as(KonosGraph.class);
	}
}
