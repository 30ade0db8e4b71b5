/*
 * Exposes a DataHub's working directory and its splits, tanks, adapters, mounters and feeders
 * through the DataHub layer that sync$ captures, and builds and deletes those components. Create
 * makes each new component as a node owned by this layer's core, under the name given to
 * create(String) or null from create(). It then sets that component's required variables at once.
 * Clear removes whichever components a predicate selects. The list and index accessors read the
 * DataHub's lists anew on each call.
 */
package io.mitenix.konos.model.graph.datahublocation;

import io.mitenix.konos.model.graph.Adapter;
import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class DataHubLocationDataHub extends Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Null until sync$ receives a DataHub; every accessor here, and Clear through the list
	 * accessors, depends on it.
	 */
	protected DataHub _dataHub;

	public DataHubLocationDataHub(Node node) {
		super(node);
	}

	public String workingDirectory() {
		return _dataHub.workingDirectory();
	}

	public DataHubLocationDataHub workingDirectory(String workingDirectory) {
		this._dataHub.workingDirectory(workingDirectory);
		return this;
	}

	public List<DataHub.Split> splitList() {
		return this._dataHub.splitList();
	}

	/**
	 * Indexes the DataHub's list on each call; an index outside 0 to size minus 1 throws
	 * IndexOutOfBoundsException, as List.get does.
	 */
	public DataHub.Split splitList(int index) {
		return this._dataHub.splitList().get(index);
	}

	public List<DataHub.Tank> tankList() {
		return this._dataHub.tankList();
	}

	public DataHub.Tank tankList(int index) {
		return this._dataHub.tankList().get(index);
	}

	public List<Adapter> adapterList() {
		return this._dataHub.adapterList();
	}

	public Adapter adapterList(int index) {
		return this._dataHub.adapterList().get(index);
	}

	public List<Mounter> mounterList() {
		return this._dataHub.mounterList();
	}

	public Mounter mounterList(int index) {
		return this._dataHub.mounterList().get(index);
	}

	public List<Feeder> feederList() {
		return this._dataHub.feederList();
	}

	public Feeder feederList(int index) {
		return this._dataHub.feederList().get(index);
	}

	/**
	 * No variables of its own, so the export is an empty ordered map.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer data) {
		super.sync$(data);
		if (data instanceof DataHub) this._dataHub = ((DataHub) data);
	}

	public Create create() {
		return new Create(null);
	}

    public Create create(String name) {
        return new Create(name);
    }

    public class Create   {
        protected final String name;

        public Create(String name) {
            this.name = name;
        }

        public DataHub.Split split(List<String> splits) {
            // Looks up the Split concept in this graph, creates a node owned by this layer's core
            // under the Create name, then views it as a Split.
            DataHub.Split newElement = (DataHub.Split) DataHubLocationDataHub.this.core$().graph().concept(DataHub.Split.class).createNode(name, DataHubLocationDataHub.this.core$()).as(DataHub.Split.class);
            // The splits list is passed as it is, as the full value list of the new element's
            // splits variable.
            newElement.core$().set(newElement, "splits", splits);
            return newElement;
        }

        public DataHub.Tank tank(String fullName) {
            DataHub.Tank newElement = (DataHub.Tank) DataHubLocationDataHub.this.core$().graph().concept(DataHub.Tank.class).createNode(name, DataHubLocationDataHub.this.core$()).as(DataHub.Tank.class);
            // fullName is a single value, so it is wrapped in a one-element list before being set.
            newElement.core$().set(newElement, "fullName", Collections.singletonList(fullName));
            return newElement;
        }

        public Adapter adapter() {
            // Adapter, and likewise Mounter below, takes no values, so the new element is returned
            // straight after creation.
            Adapter newElement = (Adapter) DataHubLocationDataHub.this.core$().graph().concept(Adapter.class).createNode(name, DataHubLocationDataHub.this.core$()).as(Adapter.class);
            return newElement;
        }

        public Mounter mounter() {
            Mounter newElement = (Mounter) DataHubLocationDataHub.this.core$().graph().concept(Mounter.class).createNode(name, DataHubLocationDataHub.this.core$()).as(Mounter.class);
            return newElement;
        }

        public Feeder feeder(List<DataHub.Tank> tanks) {
            Feeder newElement = (Feeder) DataHubLocationDataHub.this.core$().graph().concept(Feeder.class).createNode(name, DataHubLocationDataHub.this.core$()).as(Feeder.class);
            // tanks becomes the full value list of the new feeder's tanks variable.
            newElement.core$().set(newElement, "tanks", tanks);
            return newElement;
        }
    }
	public Clear clear() {
		return new Clear();
	}

    public class Clear   {
        public void split(Predicate<DataHub.Split> filter) {
            // The list is copied first so that deleting elements cannot change the list the stream
            // is walking, whatever delete$ does to the DataHub's own list; elements failing the
            // filter are kept.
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
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
