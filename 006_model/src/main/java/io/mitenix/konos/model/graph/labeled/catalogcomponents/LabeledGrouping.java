/*
 * Gives a node that is both Labeled and a catalog Grouping a single terminal type, forwarding
 * collections and the block, request and notification lists to the Grouping layer it caches in
 * sync$. Reads only work once sync$ has received that Grouping layer. Create adds new Block,
 * Request or Notification children under this node's core, and Clear deletes matching children
 * from a snapshot of each list. The remaining overrides defer to Labeled.
 */
package io.mitenix.konos.model.graph.labeled.catalogcomponents;

import io.mitenix.konos.model.graph.Labeled;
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

public class LabeledGrouping extends Labeled implements Terminal {
    /**
     * The Grouping facet of the same node, set only in sync$. It is null before that, so the
     * delegating getters would throw NullPointerException.
     */
    protected CatalogComponents.Grouping _grouping;

    public LabeledGrouping(Node node) {
        super(node);
    }

    public List<CatalogComponents.Collection> collections() {
        return _grouping.collections();
    }

    /**
     * Reads the grouping's collections by position. An index past the end, such as 3 when there
     * are three collections, throws IndexOutOfBoundsException.
     */
    public CatalogComponents.Collection collections(int index) {
        return _grouping.collections().get(index);
    }

    public List<Block> blockList() {
        return _grouping.blockList();
    }

    public Block blockList(int index) {
        return _grouping.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _grouping.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _grouping.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _grouping.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _grouping.notificationList().get(index);
    }

    @Override
    protected Map<String, List<?>> variables$() {
        // Copies the inherited variables into an order-preserving map without adding any
        // grouping-specific entries.
        final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
        // Only a Grouping layer updates the cache; any other layer type leaves it as it was.
        if (layer instanceof CatalogComponents.Grouping) {
            this._grouping = (CatalogComponents.Grouping) layer;
        }
    }

    @Override
    public Create create() {
        return new Create(null);
    }

    @Override
    public Create create(String name) {
        return new Create(name);
    }

    public class Create extends Labeled.Create {

        public Create(String name) {
            super(name);
        }

        public Block block() {
            // Creates a Block through the graph's Block concept, using this Create's name (null
            // when it came from create()) and this node's core as the owner, and returns it viewed
            // as a Block.
            final Block newElement = LabeledGrouping.this.core$().graph().concept(Block.class).createNode(name, LabeledGrouping.this.core$()).as(Block.class);
            return newElement;
        }

        public PassiveView.Request request() {
            final PassiveView.Request newElement = LabeledGrouping.this.core$().graph().concept(PassiveView.Request.class).createNode(name, LabeledGrouping.this.core$()).as(PassiveView.Request.class);
            return newElement;
        }

        public PassiveView.Notification notification() {
            final PassiveView.Notification newElement = LabeledGrouping.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, LabeledGrouping.this.core$()).as(PassiveView.Notification.class);
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {

        public void block(Predicate<Block> filter) {
            // Filters a copy rather than the live list, so deleting matched blocks cannot
            // interfere with the traversal. A filter that matches nothing deletes nothing.
            new ArrayList<>(LabeledGrouping.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void request(Predicate<PassiveView.Request> filter) {
            new ArrayList<>(LabeledGrouping.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void notification(Predicate<PassiveView.Notification> filter) {
            new ArrayList<>(LabeledGrouping.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    @Override
    public KonosGraph graph() {
        return core$().graph().as(KonosGraph.class);
    }
}
