package io.mitenix.konos.model.graph.systemlistener;

import io.mitenix.konos.model.graph.sentinelfacet.SentinelFacetSentinel;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Base of the sentinel facets that listen to the system itself, such as its boot.
 */
public abstract class SystemListenerSentinel extends SentinelFacetSentinel implements Terminal {

	/**
	 * Abstract and stateless. Concrete listeners extend it and reach the Sentinel through
	 * _sentinel.
	 */
	public SystemListenerSentinel(Node node) {
		super(node);
	}
}
