/*
 * A layer over a request parameter node with no variables of its own; graph() gives its graph as a
 * KonosGraph.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * A parameter of a messaging request.
 */
public class Parameter extends Layer implements Terminal {

	public Parameter(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
