package io.mitenix.konos.model.graph.combobox.othercomponents;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect of a selector (OtherComponents.Selector) shown as a drop-down list. The Focused,
 * Readonly and Required selector layers keep it beside the selector layer of the same node.
 */
public class ComboBoxSelector extends Layer implements Terminal {

	public ComboBoxSelector(Node node) {
		super(node);
	}

	/**
	 * Keeps no values of its own. It adds only this view of the node's graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
