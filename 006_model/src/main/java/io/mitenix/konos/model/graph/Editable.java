package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect that lets the user edit the value of a data component (text, image, number, location...).
 * It holds no variables of its own.
 */
public class Editable extends Layer implements Terminal {

	public Editable(Node node) {
		super(node);
	}

	/**
	 * Passes a null name. create(String) is the overload that gives the new node a name.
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
