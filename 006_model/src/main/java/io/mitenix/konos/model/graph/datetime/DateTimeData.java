/*
 * Adds a format string to the TypeData layer and mirrors every load and set to the core of the
 * _data layer. Loading parses values with StringLoader, while setting takes the first value as a
 * String by cast. Either way, the field changes only when the name equals "format"
 * case-insensitively, and only the first value is kept.
 */
package io.mitenix.konos.model.graph.datetime;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.List;

public class DateTimeData extends TypeData implements Terminal {

	protected String format;

	public DateTimeData(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String format() {
		return format;
	}

	public DateTimeData format(String value) {
		this.format = value;
		return this;
	}

	protected java.util.Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		// A mutable single-element list; a null format becomes a list containing one null.
		map.put("format", new java.util.ArrayList<Object>(java.util.Collections.singletonList(format)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		this._data.core$().load(this._data, name, values);
		if (name.equalsIgnoreCase("format")) this.format = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		this._data.core$().set(this._data, name, values);
		// Throws ClassCastException if the first value is not a String, and
		// IndexOutOfBoundsException if values is empty.
		if (name.equalsIgnoreCase("format")) this.format = ((String) values.get(0));
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
