/*
 * Exposes a Navigable node's catalog list facet: sync$ captures the CatalogComponents.List layer
 * into _list, and every accessor reads molds, blocks, requests and notifications from that
 * reference, so accessors work only after sync$ has seen such a layer. Create adds new children of
 * those four concepts under this node, Clear deletes existing ones chosen by a predicate, and
 * graph() returns the owning graph as KonosGraph.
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

public class NavigableList extends Navigable implements Terminal {

    /**
     * Set only by sync$; stays null until a CatalogComponents.List layer is synced, and until then
     * every list accessor throws NullPointerException.
     */
    protected CatalogComponents.List _list;

    public NavigableList(Node node) {
        super(node);
    }

    public List<CatalogComponents.Collection.Mold> moldList() {
        return this._list.moldList();
    }

    /**
     * Indexes the list directly, so an index outside 0 to size minus one throws
     * IndexOutOfBoundsException; on an empty list every index fails.
     */
    public CatalogComponents.Collection.Mold moldList(int index) {
        return this._list.moldList().get(index);
    }

    public List<Block> blockList() {
        return this._list.blockList();
    }

    public Block blockList(int index) {
        return this._list.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return this._list.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return this._list.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return this._list.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return this._list.notificationList().get(index);
    }

    @Override
    protected Map<String, List<?>> variables$() {
        // Copies the parent's variables into an insertion-ordered map and adds none, so this layer
        // contributes no variables of its own.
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
        // Runs after the parent sync; only a CatalogComponents.List layer replaces _list, so other
        // layer types leave the accessors' source unchanged.
        if (layer instanceof CatalogComponents.List) this._list = (CatalogComponents.List) layer;
    }

    @Override
    public Create create() {
        // Without a name, each created child gets a null name passed to createNode.
        return new Create(null);
    }

    @Override
    public Create create(String name) {
        return new Create(name);
    }


    /**
     * Each factory creates a node of the requested concept with the builder's name, parented to
     * this node's core, and returns it viewed as that concept's layer class.
     */
    public class Create extends Navigable.Create {
        public Create(String name) {
            super(name);
        }

        public CatalogComponents.Collection.Mold mold() {
            CatalogComponents.Collection.Mold newElement = NavigableList.this.core$().graph().concept(CatalogComponents.Collection.Mold.class).createNode(name, NavigableList.this.core$()).as(CatalogComponents.Collection.Mold.class);
            return newElement;
        }

        public Block block() {
            Block newElement = NavigableList.this.core$().graph().concept(Block.class).createNode(name, NavigableList.this.core$()).as(Block.class);
            return newElement;
        }

        public PassiveView.Request request() {
            PassiveView.Request newElement = NavigableList.this.core$().graph().concept(PassiveView.Request.class).createNode(name, NavigableList.this.core$()).as(PassiveView.Request.class);
            return newElement;
        }

        public PassiveView.Notification notification() {
            PassiveView.Notification newElement = NavigableList.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, NavigableList.this.core$()).as(PassiveView.Notification.class);
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {

        public void mold(Predicate<CatalogComponents.Collection.Mold> filter) {
            // Copies the list before filtering so delete$ never runs while the stream walks the
            // live list; a filter matching nothing deletes nothing.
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
        // Views the core node's graph as its KonosGraph layer.
        return (KonosGraph) core$().graph().as(KonosGraph.class);
    }
}
