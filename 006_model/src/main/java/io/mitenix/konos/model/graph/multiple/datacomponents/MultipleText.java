/*
 * Exposes a text data component's mode, value, prefix and suffix, and its block, request and
 * notification children, through a Multiple node. Each call is forwarded to a DataComponents.Text
 * layer that sync$ captures, so nothing is stored here beyond that reference. Create builds new
 * child nodes under this node's core, and Clear deletes the children that match a filter. sync$
 * must have seen a Text layer before any accessor is used.
 */
package io.mitenix.konos.model.graph.multiple.datacomponents;

import io.mitenix.konos.model.graph.Multiple;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;

@SuppressWarnings("ALL")
public class MultipleText extends Multiple implements Terminal {
    /**
     * Null until sync$ receives a DataComponents.Text layer. Every delegating method below
     * dereferences it, so each would throw NullPointerException before then.
     */
    protected DataComponents.Text _text;

    public MultipleText(Node node) {
        super(node);
    }

    public DataComponents.Text.Mode mode() {
        return _text.mode();
    }

    public String value() {
        return _text.value();
    }

    public String prefix() {
        return _text.prefix();
    }

    public String suffix() {
        return _text.suffix();
    }

    /**
     * Setters write through to the Text layer and return this, so calls chain, e.g.
     * mode(m).value("a").prefix("[").
     */
    public MultipleText mode(DataComponents.Text.Mode value) {
        _text.mode(value);
        return this;
    }

    public MultipleText value(String value) {
        _text.value(value);
        return this;
    }

    public MultipleText prefix(String value) {
        _text.prefix(value);
        return this;
    }

    public MultipleText suffix(String value) {
        _text.suffix(value);
        return this;
    }

    public List<Block> blockList() {
        return _text.blockList();
    }

    /**
     * Reads the live list from the layer. An index outside 0..size-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public Block blockList(int index) {
        return _text.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _text.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _text.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _text.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _text.notificationList().get(index);
    }

    /**
     * Adds no variables of its own. The parent's map is copied into a LinkedHashMap, which keeps
     * the parent's entry order.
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
     * The parent syncs first. The layer is then kept only if it is a DataComponents.Text, so
     * layers of other types leave _text as it was.
     */
    protected void sync$(Layer layer) {
        super.sync$(layer);
        if(layer instanceof DataComponents.Text) _text = (DataComponents.Text) layer;
    }

    @Override
    public Create create() {
        // With no name given, null is passed to every node this Create builds.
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
         * Asks the graph for the Block concept, creates a node owned by core$() with this Create's
         * name, and returns it viewed as a Block.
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
            // Filters a copy of the list, so a delete$ that shrinks the live list cannot disturb
            // the iteration.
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
        // Returns the core's graph viewed as a KonosGraph, not as the base graph type.
        return core$().graph().as(KonosGraph.class);
    }
}
