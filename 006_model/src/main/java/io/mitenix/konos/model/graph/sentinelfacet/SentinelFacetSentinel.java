package io.mitenix.konos.model.graph.sentinelfacet;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Sentinel;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Base of the listener facets of a sentinel (mail, message, system listeners). _sentinel is the
 * node's Sentinel layer, to which the facets hand their variables.
 */
public abstract class SentinelFacetSentinel extends Layer implements Terminal {
	protected Sentinel _sentinel;

	public SentinelFacetSentinel(Node node) {
		super(node);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Only a Sentinel layer passed to sync$ is kept. _sentinel stays null until one is passed.
		if (layer instanceof Sentinel) _sentinel = (Sentinel) layer;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
