package io.mitenix.magritte.framework;

/**
 * Stand-in for the model runtime (not the maker's library): a typed view of a graph, made by
 * {@link Graph#as(Class)} and told of every root node added to or removed from the graph.
 */
public abstract class GraphWrapper {

	protected void addNode$(Node node) {
	}

	protected void removeNode$(Node node) {
	}
}
