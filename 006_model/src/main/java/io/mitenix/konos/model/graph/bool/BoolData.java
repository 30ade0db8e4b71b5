/*
 * Data type layer holding a boolean defaultValue. Its load$ and set$ first go to the superclass,
 * then are forwarded to the wrapped _data layer's node, and only then update defaultValue if the
 * name matches case-insensitively. variables$ adds the value to the inherited map.
 */
package io.mitenix.konos.model.graph.bool;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BoolData extends TypeData implements io.mitenix.magritte.framework.tags.Terminal {

	protected boolean defaultValue;

	public BoolData(Node node) {
		super(node);
	}

	public boolean defaultValue() {
		return defaultValue;
	}

	public BoolData defaultValue(boolean value) {
		defaultValue = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("defaultValue", new ArrayList<>(Collections.singletonList(defaultValue)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		this._data.core$().load(this._data, name, values);
		// BooleanLoader converts the raw values and only the first result is kept.
		if (name.equalsIgnoreCase("defaultValue")) defaultValue = java.lang.Boolean.valueOf((boolean) BooleanLoader.load(values, this).get(0));
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		this._data.core$().set(this._data, name, values);
		// An empty list throws IndexOutOfBoundsException, and a null first value throws
		// NullPointerException when unboxed to boolean.
		if (name.equalsIgnoreCase("defaultValue")) defaultValue = (boolean) values.get(0);
	}

	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
