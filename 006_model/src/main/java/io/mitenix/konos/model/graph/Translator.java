/*
 * Holds one language value for a translator node and moves it between the graph and the field:
 * load$ converts raw values with WordLoader, set$ takes a value that is already a Language, and
 * variables$ reports it back under the key "language".
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.Language;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The translations of the application's texts into one language.
 */
public class Translator extends Layer implements Terminal {
	protected Language language;

	public Translator(Node node) {
		super(node);
	}

	public Language language() {
		return this.language;
	}

	public Translator language(Language value) {
		this.language = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// An unset language is reported as a one-element list holding null, not as an empty list.
		map.put("language", new ArrayList<>(Collections.singletonList(this.language)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Name matching ignores case, and only the first element of the loaded list is kept;
		// get(0) on an empty result throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("language")) this.language = WordLoader.load(values, Language.class, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("language")) this.language = (Language) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
