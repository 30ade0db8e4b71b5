/*
 * Presents a graph node that is both Labeled and a Component as one terminal type, forwarding each
 * component property and child list to the Component layer it caches in sync$. The getters and
 * setters therefore only work after a Component layer has been synced onto this node. Create adds
 * new Block, Request and Notification children under this node's core, and Clear deletes existing
 * children that match a predicate. The variables$, load$ and set$ overrides add nothing and pass
 * straight through to Labeled.
 */
package io.mitenix.konos.model.graph.labeled;

import io.mitenix.konos.model.graph.Labeled;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.Format;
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

public class LabeledComponent extends Labeled implements Terminal {
    /**
     * The Component facet of the same node, assigned only in sync$. Until then it is null, and
     * every delegating method below would throw NullPointerException.
     */
    protected Component _component;

    public LabeledComponent(Node node) {
        super(node);
    }

    public String color() {
        return _component.color();
    }

    public List<Format> format() {
        return _component.format();
    }

    /**
     * Indexes the component's format list. An index outside 0..size-1, for example 2 on a
     * two-entry list, throws IndexOutOfBoundsException.
     */
    public Format format(int index) {
        return _component.format().get(index);
    }

    public boolean visible() {
        return _component.visible();
    }

    public LabeledComponent color(String value) {
        _component.color(value);
        return this;
    }

    public LabeledComponent visible(boolean value) {
        _component.visible(value);
        return this;
    }

    public List<Block> blockList() {
        return _component.blockList();
    }

    public Block blockList(int index) {
        return _component.blockList().get(index);
    }

    public List<PassiveView.Request> requestList() {
        return _component.requestList();
    }

    public PassiveView.Request requestList(int index) {
        return _component.requestList().get(index);
    }

    public List<PassiveView.Notification> notificationList() {
        return _component.notificationList();
    }

    public PassiveView.Notification notificationList(int index) {
        return _component.notificationList().get(index);
    }

    @Override
    protected Map<String, List<?>> variables$() {
        // Copies the parent's map into a LinkedHashMap, which keeps its entry order. No component
        // variables are added at this level.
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
        // Layers that are not a Component leave the cached field unchanged, and a later Component
        // layer replaces the earlier one.
        if (layer instanceof Component) {
            this._component = (Component) layer;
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
            // Looks up the Block concept in this node's graph and creates a node with this
            // Create's name and this node's core as the owner argument, then views the result as a
            // Block.
            final Block newElement = LabeledComponent.this.core$().graph().concept(Block.class).createNode(name, LabeledComponent.this.core$()).as(Block.class);
            return newElement;
        }

        public PassiveView.Request request() {
            final PassiveView.Request newElement = LabeledComponent.this.core$().graph().concept(PassiveView.Request.class).createNode(name, LabeledComponent.this.core$()).as(PassiveView.Request.class);
            return newElement;
        }

        public PassiveView.Notification notification() {
            final PassiveView.Notification newElement = LabeledComponent.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, LabeledComponent.this.core$()).as(PassiveView.Notification.class);
            return newElement;
        }
    }

    public Clear clear() {
        return new Clear();
    }

    public class Clear {

        public void block(Predicate<Block> filter) {
            // Iterates a copy of the list, so deletions that change the live child list do not
            // disturb the stream. With three blocks and the filter b -> true, all three are
            // deleted.
            new ArrayList<>(LabeledComponent.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void request(Predicate<PassiveView.Request> filter) {
            new ArrayList<>(LabeledComponent.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
        }

        public void notification(Predicate<PassiveView.Notification> filter) {
            new ArrayList<>(LabeledComponent.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
        }
    }

    @Override
    public KonosGraph graph() {
        return core$().graph().as(KonosGraph.class);
    }
}
