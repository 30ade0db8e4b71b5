package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect that places a display at fixed coordinates inside its container. Block.Absolute and the
 * chart and dashboard Absolute layers extend it; it holds no variables of its own.
 */
public class Absolute extends Layer implements Terminal {

	public Absolute(Node node) {
		super(node);
	}

	/**
	 * Without a name, Create keeps null as its name.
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

	public KonosGraph graph() {
		// This gives the framework graph of this node as a typed KonosGraph view.
		return core$().graph().as(KonosGraph.class);
	}
}
