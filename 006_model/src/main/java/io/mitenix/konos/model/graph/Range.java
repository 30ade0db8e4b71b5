package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect of a component that works over a range of values. It holds no variables of its own.
 */
public class Range extends Layer implements Terminal {

	/**
	 * Only wraps the node; unlike Relative, it overrides none of load$, set$ or variables$.
	 */
	public Range(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
