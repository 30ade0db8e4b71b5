/*
 * Stores the single string given to a constant mounter source: load$ reads it with StringLoader,
 * set$ casts a value that is already a string, and variables$ reports it under "value".
 */
package io.mitenix.konos.model.graph.constant.population.mounter;

import io.mitenix.konos.model.graph.KonosGraph;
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
 * Facet of a population mounter's source that gives every row the same value.
 */
public class ConstantSource extends Layer implements Terminal {
	protected String value;

	public ConstantSource(Node node) {
		super(node);
	}

	public String value() {
		return value;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// An unset value is reported as a one-element list holding null.
		map.put("value", new ArrayList<>(Collections.singletonList(value)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Only the first loaded string is kept and any further values are dropped; name matching
		// ignores case.
		if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
