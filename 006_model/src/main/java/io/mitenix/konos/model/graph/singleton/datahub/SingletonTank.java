/*
 * Exposes a tank node's fullName through a layer that stores no values of its own: sync$ captures
 * the DataHub.Tank and SetTank layers it is handed, and fullName reads and writes go straight to
 * the captured tank.
 */
package io.mitenix.konos.model.graph.singleton.datahub;

import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.set.datahub.SetTank;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SingletonTank extends Layer implements Terminal {

    /**
     * Null until sync$ receives a DataHub.Tank layer; both fullName methods depend on it being set
     * first.
     */
    protected DataHub.Tank _tank;
    protected SetTank _set;

    public SingletonTank(Node node) {
        super(node);
    }

    public String fullName() {
        return _tank.fullName();
    }

    public SingletonTank fullName(String value) {
        _tank.fullName(value);
        return this;
    }

    /**
     * Contributes no variables, since fullName is kept by the tank layer rather than here.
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
        if (layer instanceof SetTank) _set = (SetTank) layer;
    }

	/**
	 * Views the node's graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return (KonosGraph)core$().graph().as(KonosGraph.class);
	}
}
