/*
 * Holds one exception code for a model node and keeps it in step with the node's stored variables.
 * variables$ reports the code under the name "code", load$ reads it from stored words through
 * WordLoader, and set$ takes a value that is already typed. Both load$ and set$ pass the call to
 * Layer first, then keep only the first value.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.ExceptionCodes;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An exception that a request or the graph declares, identified by its code. This is a model
 * layer, not a java.lang.Exception.
 */
public class Exception extends Layer implements Terminal {
	/**
	 * Null until loaded or set; variables$ then reports a one-element list holding null.
	 */
	protected ExceptionCodes code;

	public Exception(Node node) {
		super(node);
	}

	public ExceptionCodes code() {
		return code;
	}

	/**
	 * Returns this layer, so setters can be chained.
	 */
	public Exception code(ExceptionCodes value) {
		this.code = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("code", new ArrayList<>(Collections.singletonList(this.code)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name test ignores case, so "CODE" also matches; of the loaded values only the first
		// is kept.
		if (name.equalsIgnoreCase("code")) this.code = WordLoader.load(values, ExceptionCodes.class, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first value must already be an ExceptionCodes: any other type throws
		// ClassCastException, and an empty list throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("code")) this.code = (ExceptionCodes) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
