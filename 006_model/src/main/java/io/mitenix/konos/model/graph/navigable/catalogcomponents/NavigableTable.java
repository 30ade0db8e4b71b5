/*
 * Exposes a Navigable node's catalog table facet: sync$ stores the CatalogComponents.Table layer
 * in _table, and each accessor reads molds, blocks, requests and notifications through that stored
 * reference, so sync$ must have seen a Table layer before any accessor is called. Create adds
 * children of those four concepts beneath this node, Clear removes existing ones that match a
 * predicate, and graph() returns the owning graph viewed as KonosGraph.
 */
package io.mitenix.konos.model.graph.navigable.catalogcomponents;

import io.mitenix.konos.model.graph.Navigable;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.CatalogComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class NavigableTable extends Navigable implements Terminal {

    /**
     * Assigned only in sync$; null before a CatalogComponents.Table layer is synced, when every
     * list accessor throws NullPointerException.
     */
    protected CatalogComponents.Table _table;

    public NavigableTable(Node node) {
        super(node);
    }

    public List<CatalogComponents.Collection.Mold> moldList() {
        return this._table.moldList();
    }

    /**
     * Reads the table's mold list by position; an out-of-range index, including any index on an
     * empty list, throws IndexOutOfBoundsException.
     */
    public CatalogComponents.Collection.Mold moldList(int index) {
        return this._table.moldList().get(index);
    }

    public List<Block> blockList() {
        return this._table.blockList();
    }

    public Block blockList(int index) {
        return this._table.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return this._table.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return this._table.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return this._table.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return this._table.notificationList().get(index);
    }

    @Override
    protected Map<String, List<?>> variables$() {
        // Copies the parent's variables into a LinkedHashMap to keep their order and adds nothing,
        // since this layer declares no variables.
        Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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

    @Override
    protected void sync$(Layer layer) {
        super.sync$(layer);
        // Calls the parent sync first; only a layer that is a CatalogComponents.Table replaces
        // _table, and any other layer leaves it as it was.
        if (layer instanceof CatalogComponents.Table) this._table = (CatalogComponents.Table) layer;
    }

    @Override
    public Create create() {
        // Passes a null name, so nodes built by this builder are created unnamed.
        return new Create(null);
    }

    @Override
    public Create create(String name) {
        return new Create(name);
    }


    /**
     * Every factory method creates a node of one concept under this node's core, using the
     * builder's name, and returns it as that concept's layer class.
     */
    public class Create extends Navigable.Create {
        public Create(String name) {
            super(name);
        }

        public CatalogComponents.Collection.Mold mold() {
            CatalogComponents.Collection.Mold newElement = NavigableTable.this.core$().graph().concept(CatalogComponents.Collection.Mold.class).createNode(name, NavigableTable.this.core$()).as(CatalogComponents.Collection.Mold.class);
            return newElement;
        }

        public Block block() {
            Block newElement = NavigableTable.this.core$().graph().concept(Block.class).createNode(name, NavigableTable.this.core$()).as(Block.class);
            return newElement;
        }

        public PassiveView.Request request() {
            PassiveView.Request newElement = NavigableTable.this.core$().graph().concept(PassiveView.Request.class).createNode(name, NavigableTable.this.core$()).as(PassiveView.Request.class);
            return newElement;
        }

        public PassiveView.Notification notification() {
            PassiveView.Notification newElement = NavigableTable.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, NavigableTable.this.core$()).as(PassiveView.Notification.class);
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {

        public void mold(Predicate<CatalogComponents.Collection.Mold> filter) {
            // Works on a copy of the list so that delete$ never runs while the stream still walks
            // the live list; with no match nothing is deleted.
            new ArrayList<>(moldList()).stream().filter(filter).forEach(Layer::delete$);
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
        // Returns the core node's graph viewed as its KonosGraph layer.
        return (KonosGraph) core$().graph().as(KonosGraph.class);
    }
}
