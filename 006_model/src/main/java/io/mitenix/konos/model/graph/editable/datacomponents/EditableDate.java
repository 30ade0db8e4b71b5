package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Editable aspect of a date component (DataComponents.Date): the user may change its value. The
 * Focused, Readonly and Required date layers keep it beside the date layer of the same node.
 */
public class EditableDate extends Editable implements Terminal {

	/**
	 * Adds no state of its own to Editable.
	 */
	public EditableDate(Node node) {
		super(node);
	}

	/**
	 * Views this node's graph as the KonosGraph that holds the date component.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
