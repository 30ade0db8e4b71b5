/*
 * Keeps the list of tank names for a feeder node and exchanges it with the node's stored variables
 * under the name "tanks". load$ turns stored values into strings with StringLoader, and set$ takes
 * a list that is ready to use. The three tanks readers give the whole list, one element, or a
 * filtered copy.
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
 * A feeder of the data lake, named by the tanks it fills.
 */
public class Feeder extends Layer implements Terminal {
	/**
	 * Starts empty rather than null, so the readers work before anything is loaded.
	 */
	protected List<String> tanks = new ArrayList<>();

	public Feeder(Node node) {
		super(node);
	}

	public List<String> tanks() {
		return tanks;
	}

	public String tanks(int index) {
		return tanks.get(index);
	}

	/**
	 * Returns a new list and leaves the field untouched. For tanks ["a", "b"] and a predicate that
	 * accepts only "b", the result is ["b"].
	 */
	public List<String> tanks(Predicate<String> predicate) {
		return tanks().stream().filter(predicate).collect(Collectors.toList());
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The field itself goes into the map, not a copy, unlike the single values that other
		// layers wrap in a fresh list.
		map.put("tanks", this.tanks);
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("tanks")) this.tanks = StringLoader.load(values, this);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The cast is unchecked: the list handed in becomes the field, and elements that are not
		// strings fail only when read.
		if (name.equalsIgnoreCase("tanks")) this.tanks = (List<String>) values;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
