/*
 * Holds the min and max bounds of a dialog tab input that accepts several values, and passes every
 * other input property through to a linked Dialog.Tab.Input layer. The min and max values live in
 * this layer and move by name through variables$, load$ and set$. The _input field is assigned
 * only in sync$, so sync$ must have received a Dialog.Tab.Input before any forwarding getter or
 * setter is used.
 */
package io.mitenix.konos.model.graph.multiple.dialog.tab;

import io.mitenix.konos.model.graph.Dialog;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultipleInput extends Layer implements Terminal {
	protected int min;
	protected int max;

	/**
	 * Null until sync$ sees a Dialog.Tab.Input; every forwarding getter and setter dereferences
	 * it.
	 */
	protected Dialog.Tab.Input _input;

	public MultipleInput(Node node) {
		super(node);
	}

	public int min() {
		return min;
	}

	public int max() {
		return max;
	}

	public String label() {
		return this._input.label();
	}

	public boolean isRequired() {
		return this._input.isRequired();
	}

	public boolean isReadonly() {
		return this._input.isReadonly();
	}

	public String placeHolder() {
		return this._input.placeHolder();
	}

	public String helper() {
		return this._input.helper();
	}

	public String defaultValue() {
		return this._input.defaultValue();
	}

	public String validator() {
		return this._input.validator();
	}

	/**
	 * Setters return this so calls can be chained, e.g. min(1).max(5).label("Tags").
	 */
	public MultipleInput min(int value) {
		this.min = value;
		return this;
	}

	public MultipleInput max(int value) {
		this.max = value;
		return this;
	}

	public MultipleInput label(String value) {
		this._input.label(value);
		return this;
	}

	public MultipleInput isRequired(boolean value) {
		this._input.isRequired(value);
		return this;
	}

	public MultipleInput isReadonly(boolean value) {
		this._input.isReadonly(value);
		return this;
	}

	public MultipleInput placeHolder(String value) {
		this._input.placeHolder(value);
		return this;
	}

	public MultipleInput helper(String value) {
		this._input.helper(value);
		return this;
	}

	public MultipleInput defaultValue(String value) {
		this._input.defaultValue(value);
		return this;
	}

	public MultipleInput validator(String value) {
		this._input.validator(value);
		return this;
	}

	/**
	 * Reports only min and max, each wrapped in a one-element list, in that order; for min 1 and
	 * max 5 the map is {min=[1], max=[5]}.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("min", new ArrayList<>(Collections.singletonList(min)));
		map.put("max", new ArrayList<>(Collections.singletonList(max)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Name matching ignores case, so "MIN" also sets min; only the first loaded value is kept.
		if (name.equalsIgnoreCase("min"))
			this.min = IntegerLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("max"))
			this.max = IntegerLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first element is cast to int, so it must be an Integer; any other name leaves both
		// fields unchanged.
		if (name.equalsIgnoreCase("min"))
			this.min = (int) values.get(0);
		else if (name.equalsIgnoreCase("max"))
			this.max = (int) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Any other layer type leaves _input as it was.
		if (layer instanceof Dialog.Tab.Input) this._input = (Dialog.Tab.Input) layer;
	}

	public KonosGraph graph() {
		return (KonosGraph) this.core$().graph().as(KonosGraph.class);
	}
}
