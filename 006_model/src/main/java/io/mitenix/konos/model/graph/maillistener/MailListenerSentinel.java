/*
 * Adds no state of its own to a sentinel-facet sentinel. It forwards each property load and set to
 * its superclass and then to the core of the inherited _sentinel layer, and it reports the
 * parent's variables unchanged.
 */
package io.mitenix.konos.model.graph.maillistener;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.sentinelfacet.SentinelFacetSentinel;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class MailListenerSentinel extends SentinelFacetSentinel implements Terminal {
	public MailListenerSentinel(Node node) {
		super(node);
	}

	protected Map<String, List<?>> variables$() {
		// A fresh copy, so callers can add to it without touching the parent's map.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String property, List<?> values) {
		super.load$(property, values);
		// Runs after the superclass call, so the core sees the property only once the parent has
		// handled it.
		_sentinel.core$().load(_sentinel, property, values);
	}

	@Override
	protected void set$(String property, List<?> values) {
		super.set$(property, values);
		_sentinel.core$().set(_sentinel, property, values);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
