package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect that gives a display a behaviour of the user interface: collapsible.CollapsibleBlock and
 * collapsetriggerer.CollapseTriggererComponent extend it; it holds no variables of its own.
 */
public class Behavior extends Layer implements Terminal {

	public Behavior(Node node) {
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

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
