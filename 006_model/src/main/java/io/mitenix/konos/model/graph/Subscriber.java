/*
 * Keeps the name of the event that a subscriber node listens to and exchanges it with the node's
 * stored variables under "event". variables$ reports it, load$ reads it through StringLoader, and
 * set$ takes it as given.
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
 * A subscriber of the message hub, named by the event it listens to.
 */
public class Subscriber extends Layer implements Terminal {
	/**
	 * Null until loaded or set.
	 */
	protected String event;

	public Subscriber(Node node) {
		super(node);
	}

	public String event() {
		return event;
	}

	public Subscriber event(String value) {
		this.event = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// A null event is reported as [null], a one-element list, not as an empty list.
		map.put("event", new ArrayList<>(Collections.singletonList(this.event)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Matches "event" in any case and keeps only the first loaded value.
		if (name.equalsIgnoreCase("event")) this.event = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("event")) this.event = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
