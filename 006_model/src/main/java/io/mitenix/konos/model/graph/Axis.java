/*
 * A KonosGraph node that carries one string variable, label. The three framework hooks handle it:
 * variables$ reports it, load$ converts raw values and set$ casts typed ones. Axis extends Layer
 * directly, so variables$ starts from an empty map rather than a parent's.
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
 * An axis that the dimensions of cubes and the categories of sized data are laid along, named by
 * its label.
 */
public class Axis extends Layer implements Terminal {
	protected String label;

	public Axis(Node node) {
		super(node);
	}

	public String label() {
		return label;
	}

	public Axis label(String value) {
		this.label = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name match ignores case; only the first value is kept, and an empty list throws
		// IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first value must already be a String; null clears the label.
		if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
