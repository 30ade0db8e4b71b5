/*
 * Forwards a Multiple node's block, request and notification children to the
 * OtherComponents.MaterialIcon layer that sync$ records. No child data is held here, only that
 * layer reference. Create makes new children under this node's core, and Clear deletes those that
 * pass a predicate. Calls made before sync$ has seen a MaterialIcon layer fail on the null
 * reference.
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
public class MultipleMaterialIcon extends Multiple implements Terminal {
    /**
     * Set only by sync$, when a MaterialIcon layer arrives. While it is null, every delegate
     * throws NullPointerException.
     */
    protected OtherComponents.MaterialIcon _materialIcon;

    public MultipleMaterialIcon(Node node) {
        super(node);
    }

    public List<Block> blockList() {
        return _materialIcon.blockList();
    }

    /**
     * Indexes into the layer's list as it stands now. Out-of-range values throw
     * IndexOutOfBoundsException.
     */
    public Block blockList(int index) {
        return _materialIcon.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _materialIcon.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _materialIcon.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _materialIcon.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _materialIcon.notificationList().get(index);
    }

    /**
     * Declares no extra variables. It returns an ordered LinkedHashMap copy of what the parent
     * reports.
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
     * The parent handles every layer first. This class then keeps the layer only when it is an
     * OtherComponents.MaterialIcon.
     */
    protected void sync$(Layer layer) {
        super.sync$(layer);
        if(layer instanceof OtherComponents.MaterialIcon) _materialIcon = (OtherComponents.MaterialIcon) layer;
    }

    @Override
    public Create create() {
        // Delegates to the named form with null, which reaches createNode as the node name.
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

        public PassiveView.Request request() {
            PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
            return newElement;
        }

        /**
         * Builds a PassiveView.Notification node under core$() using this Create's name, then
         * returns it viewed as a Notification.
         */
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
            new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void request(Predicate<PassiveView.Request> filter){
            // Works on a snapshot of requestList(), so removing elements from the live list
            // mid-stream cannot disturb the loop.
            new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void notification(Predicate<PassiveView.Notification> filter){
            new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    @Override
    public KonosGraph graph() {
        // Returns the graph typed as KonosGraph, so callers reach the model's own API.
        return core$().graph().as(KonosGraph.class);
    }
}
