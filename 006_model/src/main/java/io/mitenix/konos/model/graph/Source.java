package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * The base of the kinds that data is read from, such as dataframes.
 */
public abstract class Source extends Layer implements Terminal {

	public Source(Node node) {
		super(node);
	}

	/**
	 * Leaves the name null. Create is an inner class, so each instance is tied to the source that
	 * made it.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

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
