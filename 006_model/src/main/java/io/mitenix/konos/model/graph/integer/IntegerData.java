package io.mitenix.konos.model.graph.integer;

import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Data type facet for integers; its type comes from natives.integer.data.Type_0.
 */
public class IntegerData extends TypeData implements Terminal {

	/**
	 * Adds nothing to TypeData.
	 */
	public IntegerData(Node node) {
		super(node);
	}
}
