package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * The base of the kinds that events come from, such as a procedure's inputs and outputs.
 */
public abstract class EventSource extends Layer implements Terminal {

	/**
	 * Abstract, so this layer is only reached through one of its concrete subclasses.
	 */
	public EventSource(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
