/*
 * Display is a passive view that can carry an accessible facet. The methods here add, read, test
 * and remove that facet on the same node. create and clear hand out builders whose behaviour comes
 * from PassiveView, and graph() returns this node's graph seen as a KonosGraph.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.accessible.AccessibleDisplay;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.List;

/**
 * A passive view that is shown: the base of components, blocks and the other displays.
 */
public class Display extends PassiveView implements Terminal {

	public Display(Node node) {
		super(node);
	}

	public AccessibleDisplay asAccessible() {
		return a$(AccessibleDisplay.class);
	}

	public AccessibleDisplay asAccessible(List<String> parameters) {
		// The facet is added first and only then given its parameters, because the set call is
		// made on the new facet's own core.
		AccessibleDisplay newElement = core$().addFacet(AccessibleDisplay.class);
		newElement.core$().set(newElement, "parameters", parameters);
		return newElement;
	}

	public boolean isAccessible() {
		return core$().is(AccessibleDisplay.class);
	}

	public void removeAccessible() {
		core$().removeFacet(AccessibleDisplay.class);
	}

	/**
	 * Builds with a null name; what a null name means is decided in PassiveView.Create.
	 */
	public Display.Create create() {
		return new Display.Create(null);
	}

	public Display.Create create(String name) {
		return new Display.Create(name);
	}

	public class Create extends PassiveView.Create {
		public Create(String name) {
			super(name);
		}
	}

	public Display.Clear clear() {
		return new Display.Clear();
	}

	public class Clear extends PassiveView.Clear {
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
