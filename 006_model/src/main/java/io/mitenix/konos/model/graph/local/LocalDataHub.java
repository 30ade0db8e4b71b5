/*
 * Models a local data hub that keeps its own datalake path and forwards the working directory and
 * its split, tank, adapter, mounter and feeder lists to the DataHub facet held in _dataHub.
 * Variable values arrive through load$, which converts raw values with loaders, or set$, which
 * takes already typed values. Both pass the pair up the hierarchy and to the DataHub facet before
 * checking whether it names the datalake path. Create builds new children of each kind under this
 * hub, and Clear deletes existing children that match a filter.
 */
package io.mitenix.konos.model.graph.local;

import io.mitenix.konos.model.graph.Adapter;
import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LocalDataHub extends DataHubLocationDataHub implements Terminal {
    /**
     * The only variable this layer stores itself; variables$ exports it, and load$ or set$ fill
     * it.
     */
    protected String datalakePath;

    public LocalDataHub(Node node) {
        super(node);
    }

    public String datalakePath() {
        return this.datalakePath;
    }

    public String workingDirectory() {
        return this._dataHub.workingDirectory();
    }

    public LocalDataHub datalakePath(String datalakePath) {
        this.datalakePath = datalakePath;
        return this;
    }

    public LocalDataHub workingDirectory(String workingDirectory) {
        this._dataHub.workingDirectory(workingDirectory);
        return this;
    }

    public List<DataHub.Split> splitList() {
        return this._dataHub.splitList();
    }

    /**
     * Index lookup on the DataHub's list; an index outside 0..size-1 raises
     * IndexOutOfBoundsException.
     */
    public DataHub.Split splitList(int index) {
        return (DataHub.Split)this._dataHub.splitList().get(index);
    }

    public List<DataHub.Tank> tankList() {
        return this._dataHub.tankList();
    }

    public DataHub.Tank tankList(int index) {
        return (DataHub.Tank)this._dataHub.tankList().get(index);
    }

    public List<Adapter> adapterList() {
        return this._dataHub.adapterList();
    }

    public Adapter adapterList(int index) {
        return (Adapter)this._dataHub.adapterList().get(index);
    }

    public List<Mounter> mounterList() {
        return this._dataHub.mounterList();
    }

    public Mounter mounterList(int index) {
        return (Mounter)this._dataHub.mounterList().get(index);
    }

    public List<Feeder> feederList() {
        return this._dataHub.feederList();
    }

    public Feeder feederList(int index) {
        return (Feeder)this._dataHub.feederList().get(index);
    }

    protected Map<String, List<?>> variables$() {
        Map<String, List<?>> map = new LinkedHashMap(super.variables$());
        // Wraps the path in a mutable one-element list to match the list-valued entries; a null
        // path is stored as [null].
        map.put("datalakePath", new ArrayList<>(Collections.singletonList(this.datalakePath)));
        return map;
    }

    protected void load$(String name, List<?> values) {
        super.load$(name, values);
        // Every variable is also handed to the DataHub facet, so names that facet defines get
        // loaded there as well as here.
        this._dataHub.core$().load(this._dataHub, name, values);
        // The match ignores case, so "DATALAKEPATH" counts the same as "datalakePath", and only
        // the first converted value is kept.
        if (name.equalsIgnoreCase("datalakePath")) {
            this.datalakePath = (String)((List)StringLoader.load(values, this)).get(0);
        }

    }

    protected void set$(String name, List<?> values) {
        super.set$(name, values);
        this._dataHub.core$().set(this._dataHub, name, values);
        if (name.equalsIgnoreCase("datalakePath")) {
            // Unlike load$, this takes the value as already a String. An empty list raises
            // IndexOutOfBoundsException, and a non-String raises ClassCastException.
            this.datalakePath = (String)values.get(0);
        }

    }

    public Create create() {
        // Unnamed variant: the null name is passed to createNode for every element this Create
        // builds.
        return new Create((String)null);
    }

    public Create create(String name) {
        return new Create(name);
    }

    @Override
    public Clear clear() {
        return new Clear();
    }

    public KonosGraph graph() {
        return (KonosGraph)this.core$().graph().as(KonosGraph.class);
    }

    /**
     * Each factory asks the graph for the concept of the requested type and creates a node under
     * this hub's core with the builder's name. It then views the node as that type and sets any
     * required variables through the new node's core.
     */
    public class Create extends DataHubLocationDataHub.Create {
        public Create(String name) {
            super(name);
        }

        public DataHub.Split split(List<String> splits) {
            DataHub.Split newElement = ( DataHub.Split ) LocalDataHub.this.core$().graph().concept( DataHub.Split.class ).createNode( name, LocalDataHub.this.core$() ).as( DataHub.Split.class );
            newElement.core$().set( newElement, "splits", splits);
            return newElement;
        }

        public DataHub.Tank tank(String fullName) {
            DataHub.Tank newElement = ( DataHub.Tank ) LocalDataHub.this.core$().graph().concept( DataHub.Tank.class ).createNode( name, LocalDataHub.this.core$() ).as( DataHub.Tank.class );
            // The single name is wrapped in a one-element list because set takes a list of values.
            newElement.core$().set( newElement, "fullName", Collections.singletonList( fullName ) );
            return newElement;
        }

        public Adapter adapter() {
            Adapter newElement = ( Adapter ) LocalDataHub.this.core$().graph().concept( Adapter.class ).createNode( name, LocalDataHub.this.core$() ).as( Adapter.class );
            return newElement;
        }

        public Mounter mounter() {
            Mounter newElement = ( Mounter ) LocalDataHub.this.core$().graph().concept( Mounter.class ).createNode( name, LocalDataHub.this.core$() ).as( Mounter.class );
            return newElement;
        }

        public Feeder feeder(List<DataHub.Tank> tanks) {
            Feeder newElement = ( Feeder ) LocalDataHub.this.core$().graph().concept( Feeder.class ).createNode( name, LocalDataHub.this.core$() ).as( Feeder.class );
            newElement.core$().set( newElement, "tanks", tanks);
            return newElement;
        }
    }

    /**
     * Each method copies the current child list before streaming it, so that calling delete$ on
     * matching children cannot disturb the iteration, even if a deletion changes the hub's list. A
     * filter that matches nothing deletes nothing.
     */
    public class Clear extends DataHubLocationDataHub.Clear {
        public Clear() {
        }

        public void split(Predicate<DataHub.Split> filter) {
            (new ArrayList<>(LocalDataHub.this.splitList())).stream().filter(filter).forEach(Layer::delete$);
        }

        public void tank(Predicate<DataHub.Tank> filter) {
            (new ArrayList<>(LocalDataHub.this.tankList())).stream().filter(filter).forEach(Layer::delete$);
        }

        public void adapter(Predicate<Adapter> filter) {
            (new ArrayList<>(LocalDataHub.this.adapterList())).stream().filter(filter).forEach(Layer::delete$);
        }

        public void mounter(Predicate<Mounter> filter) {
            (new ArrayList<>(LocalDataHub.this.mounterList())).stream().filter(filter).forEach(Layer::delete$);
        }

        public void feeder(Predicate<Feeder> filter) {
            (new ArrayList<>(LocalDataHub.this.feederList())).stream().filter(filter).forEach(Layer::delete$);
        }
    }
}
