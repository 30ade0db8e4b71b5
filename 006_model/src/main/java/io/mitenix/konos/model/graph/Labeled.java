/*
 * Keeps the label text of a labeled node and exchanges it with the node's stored variables under
 * "label". load$ reads it with StringLoader and set$ takes it as given; both first let Layer
 * handle the name. create() and create(name) hand out a Create that only records the name for
 * subclasses to use.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Aspect that shows a label beside a component. Component.Labeled extends it and adds the
 * component's own values.
 */
public class Labeled extends Layer implements Terminal {
	protected String label;

	public Labeled(Node node) {
		super(node);
	}

	public String label() {
		return label;
	}

	public Labeled label(String value) {
		this.label = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Builds its map from scratch without calling Layer's version, so only "label" is reported
		// here.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Matches "label" in any case and keeps only the first loaded value.
		if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
	}

	/**
	 * The null name is stored as it is.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Holds only the name given to the nodes its subclasses create.
	 */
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
