package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * The visual theme of the application; the graph keeps one.
 */
public class Theme extends Layer implements Terminal {

	public Theme(Node node) {
		super(node);
	}

	/**
	 * Views this node's graph as the KonosGraph that holds the theme.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
