/*
 * Holds the request path as an expression rather than a plain string, so the path is computed each
 * time it is asked for. load$ and set$ both build that expression through FunctionLoader, and
 * variables$ reports the expression object itself.
 */
package io.mitenix.konos.model.graph.processtrigger.messaging.service;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.FunctionLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messaging request that triggers a process. Its path comes from the native function bound to
 * "path" (natives.processtrigger.messaging.service.request.Path_0).
 */
public class ProcessTriggerRequest extends Layer implements Terminal {
	protected Expression<String> path;

	public ProcessTriggerRequest(Node node) {
		super(node);
	}

	public String path() {
		// Evaluates the expression on every call; before load$ or set$ has run, the field is null
		// and this throws NullPointerException.
		return path.value();
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("path", new ArrayList<>(Collections.singletonList(path)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("path")) path = FunctionLoader.<String, Expression>load(values, this, Expression.class).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, which takes the first element of a loaded list, set$ hands only the first
		// value to FunctionLoader.
		if (name.equalsIgnoreCase("path")) path = FunctionLoader.<String, Expression>load(values.get(0), this, Expression.class);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
