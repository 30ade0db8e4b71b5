/*
 * Holds a single URL that points to a BPMN resource for a process layer. The two public setters
 * hand the URL or stream to the graph core's save together with a destination and the current
 * value, and they store the URL that save returns. While loading, load$ resolves the value through
 * ResourceLoader, and set$ takes the value as given.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.ResourceLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Process extends Layer implements Terminal {
	protected URL bpmn;

	public Process(Node node) {
		super(node);
	}

	public URL bpmn() {
		return this.bpmn;
	}

	public Process bpmn(URL url, String destination) {
		// A null input clears the field without calling save; otherwise the previous URL is passed
		// to save along with the new content.
		if (url == null) bpmn = null;
		else bpmn = graph().core$().save(url, destination, this.bpmn, core$());
		return this;
	}

	public Process bpmn(InputStream stream, String destination) {
		if (stream == null) bpmn = null;
		else bpmn = graph().core$().save(stream, destination, this.bpmn, core$());
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The entry is exported even when it is unset, as a one-element list holding null.
		map.put("bpmn", new ArrayList<>(Collections.singletonList(bpmn)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("bpmn"))
			this.bpmn = ResourceLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("bpmn"))
			bpmn = (URL) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
