/*
 * Holds a view's label, hidden state, layout and width as a layer on a graph node. Chained setters
 * build it, and the node framework uses three hooks: variables$ exports each field as a
 * one-element list, load$ converts raw values through the framework loaders, and set$ assigns
 * values that are already typed. All three hooks use the same four names, matched
 * case-insensitively, so a key read from variables$ can be passed back to set$ or load$.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A view of a panel or a catalog: its label, when it is hidden, its layout and its width. The
 * container facets (catalogcontainer, listcontainer, ...) keep their values on this layer.
 */
public class View extends Layer implements Terminal {
	protected String label;
	protected Hidden hidden;
	protected Layout layout;
	/**
	 * Primitive, so it reads 0 until a width is loaded or set.
	 */
	protected int width;

	public enum Hidden {
		HiddenEnabled, HiddenDisabled
	}

	public enum Layout {
		Vertical, Horizontal
	}

	public View(Node node) {
		super(node);
	}

	public String label() {
		return label;
	}

	public Hidden hidden() {
		return hidden;
	}

	public Layout layout() {
		return layout;
	}

	public int width() {
		return width;
	}

	public View label(String value) {
		this.label = value;
		return this;
	}

	public View hidden(Hidden value) {
		this.hidden = value;
		return this;
	}

	public View layout(Layout value) {
		this.layout = value;
		return this;
	}

	public View width(int value) {
		this.width = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// LinkedHashMap keeps the order label, hidden, layout, width, and each field gets a fresh
		// mutable list even when it is null.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
		map.put("hidden", new ArrayList<>(Collections.singletonList(this.hidden)));
		map.put("layout", new ArrayList<>(Collections.singletonList(this.layout)));
		map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// The superclass sees every name first, and names other than these four are left to it
		// alone. Only the first converted value is kept, so ["a", "b"] gives a label of "a".
		super.load$(name, values);
		if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("hidden")) this.hidden = WordLoader.load(values, Hidden.class, this).get(0);
		else if (name.equalsIgnoreCase("layout")) this.layout = WordLoader.load(values, Layout.class, this).get(0);
		else if (name.equalsIgnoreCase("width")) this.width = IntegerLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		// Values must already have the field's type, or the cast throws ClassCastException; width
		// is unboxed into an int, so it needs a non-null Integer.
		super.set$(name, values);
		if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
		else if (name.equalsIgnoreCase("hidden")) this.hidden = (Hidden) values.get(0);
		else if (name.equalsIgnoreCase("layout")) this.layout = (Layout) values.get(0);
		else if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
