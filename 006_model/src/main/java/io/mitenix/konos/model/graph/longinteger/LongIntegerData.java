/*
 * Holds a long default value on a type-data layer and keeps it in step with the node's properties.
 * variables$ reports it under the key defaultValue, load$ parses it through LongLoader, and set$
 * assigns an already-typed value. Both load$ and set$ first pass the property to the superclass
 * and to the core of the inherited _data layer, and only then check the name.
 */
package io.mitenix.konos.model.graph.longinteger;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.LongLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class LongIntegerData extends TypeData implements Terminal {
	/**
	 * Stays 0 until a defaultValue property is loaded or set, or the fluent setter is called.
	 */
	protected long defaultValue;

	public LongIntegerData(Node node) {
		super(node);
	}

	public long defaultValue() {
		return this.defaultValue;
	}

	public LongIntegerData defaultValue(long value) {
		this.defaultValue = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		// Copies the parent's map so its entries come first and the parent's map is left
		// unchanged.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("defaultValue", new ArrayList<>(java.util.Collections.singletonList(this.defaultValue)));
		return map;
	}

	@Override
	protected void load$(String property, List<?> values) {
		super.load$(property, values);
		_data.core$().load(_data, property, values);
		// The name match ignores case, and only the first loaded value is kept.
		if(property.equalsIgnoreCase("defaultValue")) this.defaultValue = (long) LongLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String property, List<?> values) {
		super.set$(property, values);
		_data.core$().set(_data, property, values);
		// The value is cast directly rather than parsed, so the first element must already be a
		// Long.
		if(property.equalsIgnoreCase("defaultValue")) this.defaultValue = (long) values.get(0);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
