package io.mitenix.konos.model.graph.real;

import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Data type facet for real numbers; its type comes from natives.real.data.Type_0.
 */
public class RealData extends TypeData implements Terminal {

	/**
	 * Adds no state; type() and its loading come from TypeData.
	 */
	public RealData(Node node) {
		super(node);
	}
}
