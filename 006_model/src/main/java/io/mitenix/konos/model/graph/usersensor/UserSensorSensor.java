package io.mitenix.konos.model.graph.usersensor;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Base of the sensor facets that a user answers, such as a poll.
 */
public abstract class UserSensorSensor extends Layer implements Terminal {

	public UserSensorSensor(Node node) {
		super(node);
	}

	/**
	 * Create is an inner class, so each builder is tied to this sensor. The no-argument form
	 * leaves its name null.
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
