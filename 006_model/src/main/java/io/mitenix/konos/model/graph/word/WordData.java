package io.mitenix.konos.model.graph.word;

import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Data type facet for words, values of a fixed set; its type comes from natives.word.data.Type_0.
 */
public class WordData extends TypeData implements Terminal {

	/**
	 * Adds no state; type() and its loading come from TypeData.
	 */
	public WordData(Node node) {
		super(node);
	}
}
