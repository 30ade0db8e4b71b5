/*
 * Gives a Multiple node access to an icon component's block, request and notification children.
 * Each call is forwarded to an OtherComponents.Icon layer that sync$ stores. Create adds child
 * nodes owned by this node's core, and Clear removes the matching children. The accessors depend
 * on sync$ having received an Icon layer first.
 */
package io.mitenix.konos.model.graph.multiple.othercomponents;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("ALL")
public class MultipleIcon extends Multiple implements Terminal {
    /**
     * Stays null until sync$ sees an OtherComponents.Icon layer. Until then every list accessor
     * would throw NullPointerException.
     */
    protected OtherComponents.Icon _icon;

    public MultipleIcon(Node node) {
        super(node);
    }

    public List<Block> blockList() {
        return _icon.blockList();
    }

    /**
     * Fetches from the layer's current list on each call. Indexes outside 0..size-1 throw
     * IndexOutOfBoundsException.
     */
    public Block blockList(int index) {
        return _icon.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _icon.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _icon.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _icon.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _icon.notificationList().get(index);
    }

    /**
     * Contributes no variables: the result is a LinkedHashMap copy of the parent's map, in the
     * parent's order.
     */
    protected java.util.Map<String,List<?>> variables$() {
        java.util.Map<String,java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
        return map;
    }

    protected void load$(String name, List<?> values) {
        super.load$(name, values);
    }

    protected void set$(String name, java.util.List<?> values) {
        super.set$(name, values);
    }

    /**
     * Only an OtherComponents.Icon layer replaces _icon. Any other layer is handled by the parent
     * alone.
     */
    protected void sync$(Layer layer) {
        super.sync$(layer);
        if(layer instanceof OtherComponents.Icon) _icon = (OtherComponents.Icon) layer;
    }

    @Override
    public Create create() {
        // A null name is handed to the nodes this Create makes.
        return new Create(null);
    }

    @Override
    public Create create(String name) {
        return new Create(name);
    }

    public class Create extends Multiple.Create {

        public Create(String name) {
            super(name);
        }


        public Block block() {
            Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
            return newElement;
        }

        /**
         * Creates a node of the PassiveView.Request concept, owned by core$() and named by this
         * Create, and returns it as a Request.
         */
        public PassiveView.Request request() {
            PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
            return newElement;
        }

        public PassiveView.Notification notification() {
            PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
            return newElement;
        }

    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {
        public void block(Predicate<Block> filter){
            // Iterates a copied list, so deletions that change blockList() while the loop runs do
            // not affect which elements are visited.
            new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void request(Predicate<PassiveView.Request> filter){
            new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void notification(Predicate<PassiveView.Notification> filter){
            new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    @Override
    public KonosGraph graph() {
        // Views the core's graph as a KonosGraph.
        return core$().graph().as(KonosGraph.class);
    }
}
