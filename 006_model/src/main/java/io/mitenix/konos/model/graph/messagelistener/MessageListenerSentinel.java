/*
 * A sentinel layer that adds a list of channel names on top of its base sentinel. load$ and set$
 * first pass each variable to the superclass and to the node of the inherited _sentinel layer,
 * then take "channels" for themselves. variables$ adds the channels to what the superclass
 * exports.
 */
package io.mitenix.konos.model.graph.messagelistener;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.sentinelfacet.SentinelFacetSentinel;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class MessageListenerSentinel extends SentinelFacetSentinel implements Terminal {
    /**
     * Starts empty, so channels() returns an empty list rather than null before anything is
     * loaded.
     */
    protected List<String> channels = new ArrayList<>();

	public MessageListenerSentinel(Node node) {
		super(node);
	}

	public List<String> channels() {
        return channels;
    }

	public String channels(int index) {
        return channels.get(index);
    }

	/**
	 * Builds a new list of the channels that pass the check; for ["a","bb"] and length > 1 it
	 * gives ["bb"].
	 */
	public List<String> channels(Predicate<String> check) {
        return this.channels().stream().filter(check).collect(Collectors.toList());
    }

	@Override
	protected Map<String, List<?>> variables$() {
        final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
        // Puts in the live list itself, not a copy.
        map.put("channels", this.channels);
		return map;
    }

	@Override
	protected void load$(String name, List<?> values) {
        super.load$(name, values);
		// Forwards the same name and values to the inherited sentinel's node so that layer can
		// read them as well.
		_sentinel.core$().load(_sentinel, name, values);
		if (name.equalsIgnoreCase("channels"))
            this.channels = StringLoader.load(values, this);
	}

	@Override
	protected void set$(String name, List<?> values) {
        super.set$(name, values);
		_sentinel.core$().set(_sentinel, name, values);
		if (name.equalsIgnoreCase("channels"))
            this.channels = new ArrayList<>((List<String>) values);
	}

	@Override
	public KonosGraph graph() {
        return this.core$().graph().as(KonosGraph.class);
    }
}
