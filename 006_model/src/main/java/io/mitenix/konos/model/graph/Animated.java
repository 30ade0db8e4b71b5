package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect that animates a display as it appears or changes. Block.Animated extends it; it holds no
 * variables of its own.
 */
public class Animated extends Layer implements Terminal {

	public Animated(Node node) {
		super(node);
	}

	/**
	 * Without a name, Create keeps null.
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
	 * Each call returns a new Clear, which holds no state of its own.
	 */
	public Clear clear() {
		return new Clear();
	}

	/**
	 * Base of the clear builders of its subclasses, which remove the children they hold.
	 */
	public class Clear {
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
