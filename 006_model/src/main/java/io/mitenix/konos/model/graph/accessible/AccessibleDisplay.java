/*
 * Keeps the list of parameter names for an accessible display: load$ reads it with StringLoader,
 * set$ copies in a given list, and variables$ reports it under "parameters".
 */
package io.mitenix.konos.model.graph.accessible;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Facet of a display that can be reached from outside, with the names of the parameters it
 * takes.
 */
public class AccessibleDisplay extends Layer implements Terminal {
	/**
	 * Starts empty rather than null.
	 */
	protected List<String> parameters = new ArrayList<>();

	public AccessibleDisplay(Node node) {
		super(node);
	}

	/**
	 * Returns the field itself; the same list is placed in the variables map, so a change made
	 * through either reaches the display.
	 */
	public List<String> parameters() {
		return parameters;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("parameters", this.parameters);
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("parameters")) this.parameters = StringLoader.load(values, this);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Copies the caller's list, so later changes to that list are not seen; the unchecked cast
		// does not check that the elements are strings.
		if (name.equalsIgnoreCase("parameters")) this.parameters = new ArrayList<>((List<String>) values);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
