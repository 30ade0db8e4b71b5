/*
 * Abstract layer that shows a tank's fullName without holding it: sync$ captures the DataHub.Tank
 * layer it is given, and both fullName methods read and write through that reference.
 */
package io.mitenix.konos.model.graph.tanktype.datahub;

import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract public class TankTypeTank extends Layer implements Terminal {

    /**
     * Stays null until sync$ sees a DataHub.Tank, so fullName calls need that sync first.
     */
    protected DataHub.Tank _tank;

    public TankTypeTank(Node node) {
        super(node);
    }

    public String fullName() {
        return _tank.fullName();
    }

    public TankTypeTank fullName(String value) {
        _tank.fullName(value);
        return this;
    }

    /**
     * Returns an empty map because the only value, fullName, lives in the tank layer.
     */
    protected Map<String, List<?>> variables$() {
        Map<String, List<?>> map = new LinkedHashMap<>();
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
        if (layer instanceof DataHub.Tank) _tank = (DataHub.Tank) layer;
    }

    public Create create() {
        return new Create(null);
    }

    public Create create(String name) {
        return new Create(name);
    }

    /**
     * Only carries the requested name; create() stores null.
     */
    public class Create {
        protected final String name;

        public Create(String name) {
            this.name = name;
        }
    }

	/**
	 * Views the node's graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return (KonosGraph)core$().graph().as(KonosGraph.class);
	}
}
