package io.mitenix.konos.model.graph.type;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.FunctionLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the data type facets (bool, date, file, ...) of a Data node. Each answers its Java type
 * through the native function bound to "type"; _data is the node's Data layer.
 */
public abstract class TypeData extends Layer implements Terminal {
	protected Expression<String> type;
	protected Data _data;

	public TypeData(Node node) {
		super(node);
	}

	public String type() {
		// Evaluates the native on each call. It throws NullPointerException until "type" is loaded
		// or set.
		return type.value();
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The expression itself is stored, not its value.
		map.put("type", new ArrayList<>(Collections.singletonList(type)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("type")) type = FunctionLoader.<String, Expression>load(values, this, Expression.class).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// set$ binds one raw value. load$ binds a list and keeps the first.
		if (name.equalsIgnoreCase("type")) type = FunctionLoader.<String, Expression>load(values.get(0), this, Expression.class);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// _data stays null until a Data layer is passed to sync$.
		if (layer instanceof Data) _data = (Data) layer;
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
