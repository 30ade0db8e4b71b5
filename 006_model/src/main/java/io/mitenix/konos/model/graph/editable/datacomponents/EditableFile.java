package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Editable aspect of a file component (DataComponents.File): the user may change its value. The
 * Focused, Readonly and Required file layers keep it beside the file layer of the same node.
 */
public class EditableFile extends Editable implements Terminal {

	/**
	 * Adds no state of its own to Editable.
	 */
	public EditableFile(Node node) {
		super(node);
	}

	/**
	 * Views this node's graph as the KonosGraph that holds the file component.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
