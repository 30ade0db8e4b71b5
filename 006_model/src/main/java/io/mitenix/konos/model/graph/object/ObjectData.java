/*
 * Holds a schema reference and an isComponent expression for an object data node, on top of what
 * TypeData keeps. Values arrive through load$, which resolves raw values with NodeLoader and
 * FunctionLoader, or through set$, which reloads a Layer from the graph by its id. Both first hand
 * the name and values to the parent and to the _data core. variables$ reports the current state
 * back as single-element lists.
 */
package io.mitenix.konos.model.graph.object;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class ObjectData extends TypeData implements io.mitenix.magritte.framework.tags.Terminal {
	protected Schema schema;
	protected io.mitenix.magritte.framework.Expression<Boolean> isComponent;

	public ObjectData(Node node) {
		super(node);
	}

	public Schema schema() {
		return schema;
	}

	public boolean isComponent() {
		return this.isComponent.value();
	}

	public ObjectData schema(Schema value) {
		this.schema = value;
		return this;
	}

	public ObjectData isComponent(Expression<Boolean> value) {
		// The expression is passed through FunctionLoader with this as context before it is
		// stored, the same treatment set$ gives it.
		this.isComponent = (Expression<Boolean>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(value, this, io.mitenix.magritte.framework.Expression.class);
		return this;
	}

	protected java.util.Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// A null schema is reported as an empty list rather than a list holding null, while
		// isComponent is always wrapped, even when unset.
		map.put("schema", schema != null ? new ArrayList<>(java.util.Collections.singletonList(this.schema)) : Collections.emptyList());
		map.put("isComponent", new ArrayList<>(java.util.Collections.singletonList(this.isComponent)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		_data.core$().load(_data, name, values);
		// Names match case-insensitively, and only the first resolved value is kept, so a
		// two-element list yields its first schema.
		if (name.equalsIgnoreCase("schema"))
			this.schema = (Schema) NodeLoader.load(values, Schema.class, this).get(0);
		else if (name.equalsIgnoreCase("isComponent"))
			this.isComponent = (Expression<Boolean>) io.mitenix.magritte.framework.loaders.FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		_data.core$().set(_data, name, values);
		// A Layer value is looked up again in the graph by its core id and viewed as Schema; a
		// null first value clears the schema.
		if (name.equalsIgnoreCase("schema"))
			this.schema = (((Layer) values.get(0) != null) ? (Schema)core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(Schema.class) : null);
		else if (name.equalsIgnoreCase("isComponent"))
			this.isComponent = (Expression<Boolean>)io.mitenix.magritte.framework.loaders.FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
