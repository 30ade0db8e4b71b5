package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Graph;

/**
 * The program's view of a model graph: what graph() of every layer returns. Take it with
 * {@code new Graph().as(KonosGraph.class)}; the graph tells it of every root it adds or removes.
 */
public class KonosGraph extends AbstractGraph {

	public KonosGraph(Graph graph) {
		super(graph);
	}

	/**
	 * The wrapper is handed to AbstractGraph unchanged, together with graph; what is taken from it
	 * is decided there.
	 */
	public KonosGraph(Graph graph, KonosGraph wrapper) {
		super(graph, wrapper);
	}
}
