/*
 * Adds a template reference and block, request and notification children to a Multiple node. Every
 * read and write is delegated to an OtherComponents.Stamp layer that sync$ captures, so the state
 * lives in that layer. Create builds new children owned by this node's core, and Clear deletes the
 * children a predicate selects. sync$ has to deliver a Stamp layer before any of these calls.
 */
package io.mitenix.konos.model.graph.multiple.othercomponents;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.Template;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("ALL")
public class MultipleStamp extends Multiple implements Terminal {
    /**
     * Null until sync$ is given an OtherComponents.Stamp layer. Each accessor dereferences it, so
     * each would throw NullPointerException before that.
     */
    protected OtherComponents.Stamp _stamp;

    public MultipleStamp(Node node) {
        super(node);
    }

    public Template template() {
        return _stamp.template();
    }

    /**
     * Stores the template on the Stamp layer and returns this, allowing chains like
     * template(t).clear().
     */
    public MultipleStamp template(Template value) {
        _stamp.template(value);
        return this;
    }

    public List<Block> blockList() {
        return _stamp.blockList();
    }

    /**
     * Reads the layer's current block list. Indexes outside 0..size-1 raise
     * IndexOutOfBoundsException.
     */
    public Block blockList(int index) {
        return _stamp.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _stamp.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _stamp.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _stamp.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _stamp.notificationList().get(index);
    }

    /**
     * Returns the parent's variables unchanged in content, copied into a LinkedHashMap that keeps
     * their order.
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
     * After the parent syncs, the layer is captured only if it is an OtherComponents.Stamp.
     */
    protected void sync$(Layer layer) {
        super.sync$(layer);
        if(layer instanceof OtherComponents.Stamp) _stamp = (OtherComponents.Stamp) layer;
    }

    @Override
    public Create create() {
        // Uses a null name for every node this Create builds.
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


        /**
         * Gets the Block concept from the graph, creates a node owned by core$() with this
         * Create's name, and returns it as a Block.
         */
        public Block block() {
            Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
            return newElement;
        }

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
            new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void request(Predicate<PassiveView.Request> filter){
            new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void notification(Predicate<PassiveView.Notification> filter){
            // Deletes from a copy of notificationList(), so removals from the live list do not
            // interfere with the stream.
            new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    @Override
    public KonosGraph graph() {
        // Exposes the core's graph as a KonosGraph.
        return core$().graph().as(KonosGraph.class);
    }
}
