/*
 * Adds a schema reference to a tank layer and appends it after the variables of TankTypeTank.
 * load$ resolves the raw value with NodeLoader, while set$ looks the given layer up by id in this
 * graph before storing it.
 */
package io.mitenix.konos.model.graph.event.datahub;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tank of events, each of the given schema. Its fullName stays on the _tank layer.
 */
public class EventTank extends TankTypeTank implements Terminal {
	protected Schema schema;

	public EventTank(Node node) {
		super(node);
	}

	public Schema schema() {
		return schema;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// A missing schema is reported as an empty list, not as a list holding null.
		map.put("schema", schema != null ? new ArrayList<>(Collections.singletonList(this.schema)) : Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("schema")) this.schema = NodeLoader.load(values, Schema.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The stored Schema is the one this graph loads for the given layer's id, not the object
		// passed in; a null first value clears the field, and a value that is not a Layer throws
		// ClassCastException.
		if (name.equalsIgnoreCase("schema")) this.schema = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Schema.class) : null;
	}

	@Override
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
