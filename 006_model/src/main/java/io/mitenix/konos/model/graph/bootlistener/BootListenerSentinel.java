/*
 * Sentinel layer holding an int delay on top of the system listener sentinel. Its load$ and set$
 * pass through the superclass, are forwarded to the wrapped _sentinel layer's node, and then set
 * delay if the name matches case-insensitively. variables$ adds delay to the inherited map.
 */
package io.mitenix.konos.model.graph.bootlistener;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.systemlistener.SystemListenerSentinel;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BootListenerSentinel extends SystemListenerSentinel implements io.mitenix.magritte.framework.tags.Terminal {

	protected int delay;

	public BootListenerSentinel(Node node) {
		super(node);
	}

	public int delay() {
		return delay;
	}

	public BootListenerSentinel delay(int value) {
		delay = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("delay", new ArrayList<>(Collections.singletonList(delay)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		this._sentinel.core$().load(this._sentinel, name, values);
		// IntegerLoader converts the raw values and only the first result is kept.
		if (name.equalsIgnoreCase("delay")) delay = java.lang.Integer.valueOf((int) IntegerLoader.load(values, this).get(0));
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		this._sentinel.core$().set(this._sentinel, name, values);
		// An empty list throws IndexOutOfBoundsException, and a null first value throws
		// NullPointerException when unboxed to int.
		if (name.equalsIgnoreCase("delay")) delay = (int) values.get(0);
	}

	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
