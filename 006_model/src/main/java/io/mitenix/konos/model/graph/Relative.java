/*
 * Holds two double sizes, width and height, and two integer offsets, moving them between
 * name-keyed value lists and fields through load$, set$ and variables$.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"all"})
public class Relative extends Layer implements Terminal {

	protected double width;
	protected double height;
	protected int offsetWidth;
	protected int offsetHeight;

	public Relative(Node node) {
		super(node);
	}

	public double width() {
		return this.width;
	}

	public double height() {
		return this.height;
	}

	public int offsetWidth() {
		return this.offsetWidth;
	}

	public int offsetHeight() {
		return this.offsetHeight;
	}

	// Fluent setters assign the fields directly and return this for chaining, without going
	// through set$.
	public Relative width(double value) {
		this.width = value;
		return this;
	}

	public Relative height(double value) {
		this.height = value;
		return this;
	}

	public Relative offsetWidth(int value) {
		this.offsetWidth = value;
		return this;
	}

	public Relative offsetHeight(int value) {
		this.offsetHeight = value;
		return this;
	}

	// Reports every field as a one-element list, boxed as Double or Integer, in declaration order.
	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
		map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
		map.put("offsetWidth", new ArrayList<>(Collections.singletonList(this.offsetWidth)));
		map.put("offsetHeight", new ArrayList<>(Collections.singletonList(this.offsetHeight)));
		return map;
	}

	// Matches names case-insensitively and keeps only the first loaded value; a name that matches
	// none changes no field here.
	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("width")) this.width = DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("height")) this.height = DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("offsetWidth")) this.offsetWidth = IntegerLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("offsetHeight")) this.offsetHeight = IntegerLoader.load(values, this).get(0);
	}

	// Casts the first value straight to the primitive, so it must already be boxed as the right
	// type: a Double for width or height, an Integer for the offsets. For example, passing Integer
	// 5 for width throws ClassCastException.
	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("width")) this.width = (double) values.get(0);
		else if (name.equalsIgnoreCase("height")) this.height = (double) values.get(0);
		else if (name.equalsIgnoreCase("offsetWidth")) this.offsetWidth = (int) values.get(0);
		else if (name.equalsIgnoreCase("offsetHeight")) this.offsetHeight = (int) values.get(0);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	// Carries only the name and offers no factory methods.
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}

	// Returns the framework graph seen as KonosGraph.
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
