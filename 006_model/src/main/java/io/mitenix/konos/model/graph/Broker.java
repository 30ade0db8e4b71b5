/*
 * A KonosGraph node that holds one string, connectorId. It has a getter but no public setter, so
 * the value changes only through load$ and set$, which the graph calls by variable name.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message broker of a stand-alone data hub, named by the connector it serves.
 */
public class Broker extends Layer implements Terminal {
	protected String connectorId;

	public Broker(Node node) {
		super(node);
	}

	public String connectorId() {
		return connectorId;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("connectorId", new ArrayList<>(Collections.singletonList(connectorId)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("connectorId")) this.connectorId = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first value is cast to String; a null first value clears the id and an empty list
		// throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("connectorId")) this.connectorId = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
