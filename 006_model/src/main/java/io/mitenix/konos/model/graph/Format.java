/*
 * Keeps a format's content string and exchanges it with the node's stored variables under the name
 * "content". variables$ reports it, load$ reads it through StringLoader, and set$ takes it as
 * given. Only the first value of a list is kept.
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
 * A named style, given by its content, that components refer to in their format list.
 */
public class Format extends Layer implements Terminal {
	/**
	 * Null until loaded or set.
	 */
	protected String content;

	public Format(Node node) {
		super(node);
	}

	public String content() {
		return this.content;
	}

	public Format content(String value) {
		this.content = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Wrapped in a fresh one-element list, so a null content is reported as [null], not as an
		// empty list.
		map.put("content", new ArrayList<>(Collections.singletonList(this.content)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Matches "content" in any case; values after the first are dropped.
		if (name.equalsIgnoreCase("content")) this.content = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("content")) this.content = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
