package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect of a catalog component whose items can be walked one after another. It holds no variables
 * of its own.
 */
public class Navigable extends Layer implements Terminal {

	public Navigable(Node node) {
		super(node);
	}

	/**
	 * Leaves the name null; create(String) passes its name on. The aspect has no variables, so
	 * nothing else is set.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Holds only the name given to the nodes its subclasses create.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}

	/**
	 * Each call asks the node's graph for its KonosGraph view; no reference is kept here.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
