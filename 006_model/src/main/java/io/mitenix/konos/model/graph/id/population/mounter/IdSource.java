package io.mitenix.konos.model.graph.id.population.mounter;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Facet of a population mounter's source that marks it as the id of the rows.
 */
public class IdSource extends Layer implements Terminal {

	/**
	 * Keeps no values of its own.
	 */
	public IdSource(Node node) {
		super(node);
	}

	/**
	 * Views this node's graph as the KonosGraph that holds the source.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
