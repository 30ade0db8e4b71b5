/*
 * Keeps the list of split names for a split node and exchanges it with the node's stored variables
 * under "splits". StringLoader turns stored values into the list, and set$ takes a list as it is.
 * The three splits readers give the whole list, one element, or a filtered copy.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The splits that a cube's data is divided by.
 */
public class Split extends Layer implements Terminal {
	/**
	 * Starts empty, never null.
	 */
	protected List<String> splits = new ArrayList<>();

	public Split(Node node) {
		super(node);
	}

	public List<String> splits() {
		return splits;
	}

	/**
	 * Throws IndexOutOfBoundsException when index is outside 0 to size minus one.
	 */
	public String splits(int index) {
		return splits.get(index);
	}

	public List<String> splits(Predicate<String> predicate) {
		return splits().stream().filter(predicate).collect(Collectors.toList());
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Reports the live field, so changes made through the map's list reach this split.
		map.put("splits", this.splits);
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Replaces the whole list with the loaded one and keeps every value, unlike the
		// single-value layers, which keep only the first.
		if (name.equalsIgnoreCase("splits")) this.splits = StringLoader.load(values, this);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The list handed in is kept as it is: the caller's list is the one this split holds.
		if (name.equalsIgnoreCase("splits")) this.splits = (List<String>) values;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
