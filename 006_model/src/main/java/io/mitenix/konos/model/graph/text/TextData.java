package io.mitenix.konos.model.graph.text;

import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Data type facet for text; its type comes from natives.text.data.Type_0.
 */
public class TextData extends TypeData implements Terminal {

	/**
	 * Adds no state; type() and its loading come from TypeData.
	 */
	public TextData(Node node) {
		super(node);
	}
}
