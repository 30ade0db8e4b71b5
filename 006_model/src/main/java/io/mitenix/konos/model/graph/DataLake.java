/*
 * Wraps a graph node as a data-lake layer. The layer holds three scalar settings (mode, domain,
 * clientID) and a list of Tank children, each with a schema reference and a subdomain. The
 * framework hooks keep the Java fields in step with the node: load$ fills them from stored values
 * through loaders, set$ takes already-typed values, and addNode$/removeNode$ keep tankList matched
 * to the child nodes. variables$ reports the values back as lists. The inner Create and Clear
 * helpers build or delete tanks through the owning graph.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class DataLake extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

    public enum Mode {Normal, Transacted}

    /**
     * Stays null until load$ or set$ assigns it.
     */
    protected Mode mode;
    protected String domain;
    protected String clientID;
    protected List<DataLake.Tank> tankList = new ArrayList<>();

    public DataLake(Node node) {
        super(node);
    }


    public Mode mode() {
        return mode;
    }

    public String domain() {
        return domain;
    }

    public String clientID() {
        return clientID;
    }

    public DataLake mode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public DataLake domain(String domain) {
        this.domain = domain;
        return this;
    }

    public DataLake clientID(String clientID) {
        this.clientID = clientID;
        return this;
    }

    /**
     * Read-only view; tankList changes only through addNode$/removeNode$, which Create and Clear
     * drive.
     */
    public List<DataLake.Tank> tankList() {
        return Collections.unmodifiableList(tankList);
    }

    /**
     * Throws IndexOutOfBoundsException when index is negative or not below the tank count.
     */
    public DataLake.Tank tank(int index) {
        return this.tankList.get(index);
    }

    public List<DataLake.Tank> tankList(Predicate<DataLake.Tank> predicate) {
        return tankList().stream().filter(predicate).collect(Collectors.toList());
    }

    @Override
    protected List<Node> componentList$() {
        // The LinkedHashSet keeps the superclass components first, then tanks in list order, and
        // drops a tank node the parent already listed.
        Set<Node> components = new LinkedHashSet<>(super.componentList$());
        new ArrayList<>(this.tankList).forEach(c -> components.add(c.core$()));
        return new ArrayList<>(components);
    }

    /**
     * Each value is wrapped in a one-element mutable list even when null, so all three keys are
     * always present; an unset mode gives [null].
     */
    protected Map<String, List<?>> variables$() {
        Map<String, List<?>> map = new LinkedHashMap<>();
        map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
        map.put("domain", new ArrayList<>(Collections.singletonList(this.domain)));
        map.put("clientID", new ArrayList<>(Collections.singletonList(this.clientID)));
        return map;
    }

    @Override
    protected void addNode$(Node node) {
        super.addNode$(node);
        // The name check runs before conversion, so only tank nodes enter tankList; other children
        // are handled by the superclass alone.
        if (node.is("DataLake$Tank")) this.tankList.add(node.as(DataLake.Tank.class));
    }

    @Override
    protected void removeNode$(Node node) {
        super.removeNode$(node);
        if (node.is("DataLake$Tank")) this.tankList.remove(node.as(DataLake.Tank.class));
    }

    @Override
    protected void load$(String s, List<?> objects) {
        super.load$(s, objects);
        // Names match ignoring case, so "MODE" also sets mode; only the first loaded value is
        // kept, and unknown names reach only the superclass.
        if (s.equalsIgnoreCase("mode"))
            this.mode = (Mode) io.mitenix.magritte.framework.loaders.WordLoader.load(objects, Mode.class, this).get(0);
        else if (s.equalsIgnoreCase("domain"))
            this.domain = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(objects, this).get(0);
        else if (s.equalsIgnoreCase("clientID"))
            this.clientID = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(objects, this).get(0);
    }

    @Override
    protected void set$(String s, List<?> objects) {
        super.set$(s, objects);
        // Values are cast directly, so index 0 must hold a Mode or String; an empty list throws
        // IndexOutOfBoundsException.
        if (s.equalsIgnoreCase("mode")) this.mode = (Mode) objects.get(0);
        else if (s.equalsIgnoreCase("domain")) this.domain = (String) objects.get(0);
        else if (s.equalsIgnoreCase("clientID")) this.clientID = (String) objects.get(0);
    }

    public Create create() {
        // Passes a null name on to createNode.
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

        public DataLake.Tank tank(Schema schema) {
            // The tank node is created under this lake's node, and its schema is assigned
            // afterwards through the node's set.
            DataLake.Tank newElement = DataLake.this.core$().graph().concept(DataLake.Tank.class).createNode(name, DataLake.this.core$()).as(DataLake.Tank.class);
            newElement.core$().set(newElement, "schema", Collections.singletonList(schema));
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {
        public void tank(Predicate<DataLake.Tank> condition) {
            // Filters a snapshot, so tankList may change while delete$ runs on each matching tank.
            new ArrayList<>(DataLake.this.tankList()).stream().filter(condition).forEach(Layer::delete$);
        }

    }

    public static class Tank extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {

        protected Schema schema;
        protected String subdomain;

        public Tank(Node node) {
            super(node);
        }


        public Schema schema() {
            return this.schema;
        }

        public String subdomain() {
            return this.subdomain;
        }

        public DataLake.Tank schema(Schema schema) {
            this.schema = schema;
            return this;
        }

        public DataLake.Tank subdomain(String subdomain) {
            this.subdomain = subdomain;
            return this;
        }

        protected Map<String, List<?>> variables$() {
            Map<String, List<?>> map = new LinkedHashMap<>();
            // A null schema yields an empty list rather than [null], unlike subdomain.
            map.put("schema", this.schema != null ? new ArrayList<>(Collections.singletonList(this.schema)) : Collections.emptyList());
            map.put("subdomain", new ArrayList<>(Collections.singletonList(this.subdomain)));
            return map;
        }


        @Override
        protected void load$(String s, List<?> objects) {
            super.load$(s, objects);
            if (s.equalsIgnoreCase("schema"))
                this.schema = (Schema) io.mitenix.magritte.framework.loaders.NodeLoader.load(objects, Schema.class, this).get(0);
            else if (s.equalsIgnoreCase("subdomain"))
                this.subdomain = (String) io.mitenix.magritte.framework.loaders.StringLoader.load(objects, this).get(0);
        }

        @Override
        protected void set$(String s, List<?> objects) {
            super.set$(s, objects);
            // The given layer's id is looked up again in this tank's own graph, so the field holds
            // that graph's Schema view; null at index 0 clears it.
            if (s.equalsIgnoreCase("schema"))
                this.schema = objects.get(0) != null ? (Schema) core$().graph().load(((Layer) objects.get(0)).core$().id()).as(Schema.class) : null;
            else if (s.equalsIgnoreCase("subdomain"))
                this.subdomain = (String) objects.get(0);
        }

        public KonosGraph graph() {
            // Casts the result of viewing the tank's graph as KonosGraph.
            return (KonosGraph) this.core$().graph().as(KonosGraph.class);
        }
    }

    public KonosGraph graph() {
        // Same KonosGraph view as Tank.graph, reached from the lake's own node.
        return (KonosGraph) this.core$().graph().as(KonosGraph.class);
    }
}
