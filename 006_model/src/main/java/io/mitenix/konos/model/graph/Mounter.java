package io.mitenix.konos.model.graph;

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
 * A mounter of a data hub: it mounts the hub's events into a datamart. Its type facets (batch,
 * population) read and write the datamart here.
 */
public class Mounter extends Layer implements Terminal {
	protected Datamart datamart;

	public Mounter(Node node) {
		super(node);
	}

	public Datamart datamart() {
		return datamart;
	}

	public Mounter datamart(Datamart value) {
		this.datamart = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Unlike the string values of other layers, an unset datamart is listed as an empty list,
		// not as a list holding null.
		map.put("datamart", datamart != null ? new ArrayList<>(Collections.singletonList(datamart)) : Collections.emptyList());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// NodeLoader turns the value into a Datamart; only the first one is kept.
		if (name.equalsIgnoreCase("datamart")) this.datamart = NodeLoader.load(values, Datamart.class, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		// A null first value clears the datamart. Any other first value must be a Layer, or the
		// cast throws ClassCastException.
		super.set$(name, values);
		// The datamart is found again by id, so the field holds this graph's own layer.
		if (name.equalsIgnoreCase("datamart")) this.datamart = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Datamart.class) : null;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
