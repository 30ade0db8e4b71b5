/*
 * Wraps a graph node as an event schema that stores its own subDomain string and forwards the
 * required and multiple flags, and the attribute, has and schema child lists, to a Schema layer on
 * the same node. sync$ must hand over that Schema layer before any forwarding accessor is used.
 * load$, set$ and variables$ move the subDomain value in and out by name. Create makes new child
 * nodes owned by this node, and Clear deletes the children that match a filter.
 */
package io.mitenix.konos.model.graph.event;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.konos.model.graph.Schema.Attribute;
import io.mitenix.konos.model.graph.Schema.AttributeMap;
import io.mitenix.konos.model.graph.Schema.Has;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventSchema extends io.mitenix.magritte.framework.Layer implements Terminal {
	protected String subDomain;
	/**
	 * Holds the sibling Schema layer, which only sync$ assigns; it is null until then, so every
	 * accessor that forwards to it needs sync$ to have run first.
	 */
	protected Schema _schema;

	public EventSchema(Node node) {
		super(node);
	}

	public String subDomain() {
		return this.subDomain;
	}

	public boolean required() {
		return this._schema.isRequired();
	}

	public boolean multiple() {
		return this._schema.multiple();
	}

	public EventSchema subDomain(String subDomain) {
		this.subDomain = subDomain;
		return this;
	}

	public EventSchema required(boolean value) {
		this._schema.isRequired(value);
		return this;
	}

	public EventSchema multiple(boolean value) {
		this._schema.multiple(value);
		return this;
	}

	public AttributeMap attributeMap() {
		return this._schema.attributeMap();
	}

	public List<Attribute> attributeList() {
		return this._schema.attributeList();
	}

	/**
	 * Index goes straight to List.get, so a value outside 0 to size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Attribute attributeList(int index) {
		return this._schema.attributeList().get(index);
	}

	public List<Has> hasList() {
		return this._schema.hasList();
	}

	public Has hasList(int index) {
		return this._schema.hasList().get(index);
	}

	public List<Schema> schemaList() {
		return this._schema.schemaList();
	}

	public Schema schemaList(int index) {
		return this._schema.schemaList().get(index);
	}

	@Override
	protected List<Node> componentList$() {
		// A LinkedHashSet drops repeated nodes but keeps first-seen order; nothing is added here,
		// so the result is the inherited list without duplicates.
		Set<Node> components = new LinkedHashSet<>();
		components.addAll(super.componentList$());
		return new ArrayList<>(components);
	}

	protected Map<String, java.util.List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Always a one-element mutable list, so a null subDomain comes out as a list holding null.
		map.put("subDomain", new ArrayList<>(Collections.singletonList(this.subDomain)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// Super runs first so inherited variables still load; the match ignores case, and only the
		// first loaded value is kept.
		super.load$(name, values);
		if (name.equalsIgnoreCase("subDomain")) this.subDomain = (String) StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, the raw first value is cast directly, so a non-String value throws
		// ClassCastException.
		if (name.equalsIgnoreCase("subDomain")) this.subDomain = (String) values.get(0);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Only a Schema layer is captured; a later Schema sync replaces the earlier one.
		if (layer instanceof Schema) this._schema = (Schema) layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public AttributeMap attributeMap() {
			// The new node is owned by this EventSchema's core node and then viewed as the
			// requested type.
			AttributeMap newElement = (AttributeMap) core$().graph().concept(AttributeMap.class).createNode(name, EventSchema.this.core$()).as(AttributeMap.class);
			return newElement;
		}

		public Attribute attribute() {
			Attribute newElement = (Attribute) core$().graph().concept(Attribute.class).createNode(name, EventSchema.this.core$()).as(Attribute.class);
			return newElement;
		}

		public Has has(Schema reference) {
			Has newElement = (Has) core$().graph().concept(Has.class).createNode(name, EventSchema.this.core$()).as(Has.class);
			// The reference is set right after the node is created, as a one-element list holding
			// the given Schema.
			newElement.core$().set(newElement, "reference", Collections.singletonList(reference));
			return newElement;
		}

		public Schema schema() {
			Schema newElement = (Schema) core$().graph().concept(Schema.class).createNode(name, EventSchema.this.core$()).as(Schema.class);
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void attribute(java.util.function.Predicate<Attribute> filter) {
			// The list is copied first so deletions do not act on the list being streamed.
			new ArrayList<>(attributeList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void has(java.util.function.Predicate<Has> filter) {
			new ArrayList<>(hasList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void schema(java.util.function.Predicate<Schema> filter) {
			new ArrayList<>(schemaList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public KonosGraph graph() {
		// Views the owning graph as a KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
