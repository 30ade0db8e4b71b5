/*
 * ExtensionOfSchema is a layer that stores a reference to a parent Schema and forwards isRequired,
 * multiple and the attribute and schema lists to the Schema layer that sync$ places in _schema;
 * those calls need sync$ to have run first. Only parent is a variable of this layer: load$
 * resolves it through NodeLoader, set$ fetches it from the graph by id, and variables$ reports it
 * as a list of one or none. Create adds AttributeMap, Attribute or Schema nodes under this node,
 * and Clear deletes attributes or schemas that match a predicate.
 */
package io.mitenix.konos.model.graph.extensionof;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExtensionOfSchema extends Layer implements Terminal {

	public ExtensionOfSchema(Node node) {
		super(node);
	}

	/**
	 * Returns null until load$, set$ or the fluent setter assigns it.
	 */
	public io.mitenix.konos.model.graph.Schema parent() {
		return parent;
	}

    public boolean isRequired() {
        return _schema.isRequired();
    }

    public boolean multiple() {
        return _schema.multiple();
    }

    public ExtensionOfSchema parent(io.mitenix.konos.model.graph.Schema value) {
		this.parent = value;
		return this;
	}

    /**
     * Writes into the synced Schema layer; this layer's variables$ does not report the flag.
     */
    public ExtensionOfSchema isRequired(boolean value) {
        _schema.isRequired(value);
        return this;
    }

    public ExtensionOfSchema multiple(boolean value) {
        _schema.multiple(value);
        return this;
    }

	/**
	 * Comes from the synced Schema layer and has no field of its own here.
	 */
	public Schema.AttributeMap attributeMap() {
		return _schema.attributeMap();
	}

	public java.util.List<io.mitenix.konos.model.graph.Schema.Attribute> attributeList() {
		return _schema.attributeList();
	}

	public io.mitenix.konos.model.graph.Schema.Attribute attributeList(int index) {
		return _schema.attributeList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.Schema> schemaList() {
		return _schema.schemaList();
	}

	public io.mitenix.konos.model.graph.Schema schemaList(int index) {
		return _schema.schemaList().get(index);
	}

	/**
	 * The referenced parent, which is independent of _schema.
	 */
	protected io.mitenix.konos.model.graph.Schema parent;
    /**
     * Assigned only in sync$; every delegating accessor dereferences it.
     */
    protected Schema _schema;

	protected java.util.Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		// A null parent yields an empty list rather than a list holding null.
		map.put("parent", this.parent != null ? new ArrayList<>(java.util.Collections.singletonList(this.parent)) : java.util.Collections.emptyList());
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Ignoring case, keeps the first node that NodeLoader returns, viewed as a Schema.
		if (name.equalsIgnoreCase("parent")) this.parent = (io.mitenix.konos.model.graph.Schema) io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.Schema.class, this).get(0);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Looks up the passed layer's id in the graph and keeps that node's Schema layer; a null
		// first element clears the field and an empty list throws.
		if (name.equalsIgnoreCase("parent")) this.parent = (values.get(0) != null) ? (io.mitenix.konos.model.graph.Schema) core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.Schema.class) : null;
	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Other layer types are passed to super only.
		if(layer instanceof Schema) _schema = (Schema)layer;
	}

	public ExtensionOfSchema.Create create() {
		return new ExtensionOfSchema.Create(null);
	}

	public ExtensionOfSchema.Create create(String name) {
		return new ExtensionOfSchema.Create(name);
	}

	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Creates an AttributeMap node under this layer's node; this layer keeps no reference to
		 * it, and attributeMap() reads it back through _schema.
		 */
		public Schema.AttributeMap attributeMap() {
			Schema.AttributeMap newElement = (Schema.AttributeMap) ExtensionOfSchema.this.core$().graph().concept(Schema.AttributeMap.class).createNode(name, ExtensionOfSchema.this.core$()).as(Schema.AttributeMap.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Schema.Attribute attribute() {
			io.mitenix.konos.model.graph.Schema.Attribute newElement = (io.mitenix.konos.model.graph.Schema.Attribute) ExtensionOfSchema.this.core$().graph().concept(io.mitenix.konos.model.graph.Schema.Attribute.class).createNode(name, ExtensionOfSchema.this.core$()).as(io.mitenix.konos.model.graph.Schema.Attribute.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Schema schema() {
			io.mitenix.konos.model.graph.Schema newElement = (io.mitenix.konos.model.graph.Schema) ExtensionOfSchema.this.core$().graph().concept(io.mitenix.konos.model.graph.Schema.class).createNode(name, ExtensionOfSchema.this.core$()).as(io.mitenix.konos.model.graph.Schema.class);
			return newElement;
		}

	}

	public ExtensionOfSchema.Clear clear() {
		return new ExtensionOfSchema.Clear();
	}

	public class Clear {

		public Clear() {
		}

		/**
		 * Filters a copy of the list, so deleting attributes does not disturb the iteration;
		 * schema() below works the same way.
		 */
		public void attribute(java.util.function.Predicate<io.mitenix.konos.model.graph.Schema.Attribute> filter) {
			new ArrayList<>(ExtensionOfSchema.this.attributeList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void schema(java.util.function.Predicate<io.mitenix.konos.model.graph.Schema> filter) {
			new ArrayList<>(ExtensionOfSchema.this.schemaList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	/**
	 * Views the graph that owns this node as a KonosGraph.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

}
