/*
 * Models a schema node whose two flags and children are mirrored in Java fields: addNode$ and
 * removeNode$ sort each child node by its concept name into the attribute list, the schema list,
 * the Has list or the single attribute map, and componentList$ hands them back to the framework.
 * Create builds new Attribute or Schema children under this node through the graph's concepts, and
 * Clear deletes the children that match a filter. ExtensionOf is an aspect that can be added to
 * the same node to record a parent schema while forwarding flag and child access to the synced
 * Schema.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class Schema extends Layer implements Terminal {
	protected boolean isRequired;
	protected boolean multiple;
	protected List<Attribute> attributeList = new ArrayList<>();
	protected List<Schema> schemaList = new ArrayList<>();
	protected List<Has> hasList = new ArrayList<>();
	protected Schema.AttributeMap attributeMap;
	protected Schema.ExtensionOf _extensionOf;

	public Schema(Node node) {
		super(node);
	}

	public boolean isRequired() {
		return this.isRequired;
	}

	public boolean multiple() {
		return this.multiple;
	}

	public Schema isRequired(boolean value) {
		this.isRequired = value;
		return this;
	}

	public Schema multiple(boolean value) {
		this.multiple = value;
		return this;
	}

	public Schema.AttributeMap attributeMap() {
		return attributeMap;
	}

	public List<Schema.Attribute> attributeList() {
		// A read-only view: add calls on it throw UnsupportedOperationException, while changes
		// made by addNode$ and removeNode$ show through.
		return Collections.unmodifiableList(attributeList);
	}

	public Schema.Attribute attribute(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
		return attributeList.get(index);
	}

	public List<Schema.Attribute> attributeList(Predicate<Schema.Attribute> predicate) {
		return attributeList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public Schema.Attribute attribute(Predicate<Schema.Attribute> predicate) {
		// Returns null, not an exception, when no attribute matches.
		return attributeList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<Schema> schemaList() {
		return Collections.unmodifiableList(schemaList);
	}

	public Schema schema(int index) {
		return schemaList.get(index);
	}

	public List<Schema> schemaList(Predicate<Schema> predicate) {
		return schemaList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public Schema schema(Predicate<Schema> predicate) {
		return schemaList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<Has> hasList() {
		return Collections.unmodifiableList(hasList);
	}

	public ExtensionOf asExtensionOf() {
		return a$(ExtensionOf.class);
	}

	public ExtensionOf asExtensionOf(Schema parent) {
		// Adds the aspect to this schema's node, then stores the parent through the node core
		// instead of the fluent parent(Schema) setter.
		ExtensionOf newElement = core$().addAspect(ExtensionOf.class);
		newElement.core$().set(newElement, "parent", Collections.singletonList(parent));
		return newElement;
	}

	public boolean isExtensionOf() {
		return core$().is(ExtensionOf.class);
	}

	public void removeExtensionOf() {
		core$().removeAspect(ExtensionOf.class);
	}

	protected List<Node> componentList$() {
		// A LinkedHashSet keeps each node at its first position and drops repeats, so the order is
		// inherited components, the attribute map if any, then attributes, subschemas and Has
		// entries.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if (attributeMap != null) components.add(attributeMap.core$());
		new ArrayList<>(attributeList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(schemaList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(hasList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		// Starts from an empty map, not the Layer's variables, and reports just the two flags,
		// each as a one-element list.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("isRequired", new ArrayList<Object>(Collections.singletonList(isRequired)));
		map.put("multiple", new ArrayList<Object>(Collections.singletonList(multiple)));
		return map;
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// The checks are separate ifs rather than else-if, so a node that is more than one of
		// these concepts is recorded in every matching place; a second attribute map replaces the
		// first.
		if (node.is("Schema$AttributeMap")) attributeMap = node.as(Schema.AttributeMap.class);
		if (node.is("Schema$Attribute")) attributeList.add(node.as(Schema.Attribute.class));
		if (node.is("Schema")) schemaList.add(node.as(Schema.class));
		if (node.is("Schema$Has")) hasList.add(node.as(Has.class));
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Clears the attribute map field whichever attribute map node is removed.
		if (node.is("Schema$AttributeMap")) attributeMap = null;
		if (node.is("Schema$Attribute")) attributeList.remove(node.as(Schema.Attribute.class));
		if (node.is("Schema")) schemaList.remove(node.as(Schema.class));
		if (node.is("Schema$Has")) hasList.remove(node.as(Has.class));
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Only the first value the loader returns is kept.
		if (name.equalsIgnoreCase("isRequired")) isRequired = (Boolean) BooleanLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("multiple")) multiple = (Boolean) BooleanLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Values come already typed and are unboxed from Boolean; a null value would fail the
		// unboxing with NullPointerException.
		if (name.equalsIgnoreCase("isRequired")) isRequired = (Boolean) values.get(0);
		else if (name.equalsIgnoreCase("multiple")) multiple = (Boolean) values.get(0);
	}

	public Schema.Create create() {
		return new Schema.Create(null);
	}

	public Schema.Create create(String name) {
		return new Schema.Create(name);
	}

	public Schema.Clear clear() {
		return new Schema.Clear();
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Schema.Attribute attribute() {
			// Creates the node from the graph's Attribute concept with this schema's node as
			// owner, then views it as an Attribute; the name passed to create(String) is used, or
			// null from create().
			Schema.Attribute newElement = Schema.this.core$().graph().concept(Schema.Attribute.class).createNode(this.name, Schema.this.core$()).as(Schema.Attribute.class);
			return newElement;
		}

		public Schema schema() {
			Schema newElement = Schema.this.core$().graph().concept(Schema.class).createNode(this.name, Schema.this.core$()).as(Schema.class);
			return newElement;
		}
	}

	public class Clear {
		public void attribute(Predicate<Schema.Attribute> filter) {
			// Streams a copy of the list, so deletions that shrink the underlying list while the
			// stream runs do not disturb it; each matching child is removed with delete$.
			new ArrayList<>(Schema.this.attributeList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void schema(Predicate<Schema> filter) {
			new ArrayList<>(Schema.this.schemaList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * A Data layer for one attribute that adds only a required flag, reported, loaded and set
	 * through the same three hooks as Schema's flags, after the Data versions.
	 */
	public static class Attribute extends Data implements Terminal {
		protected boolean isRequired;

		public Attribute(Node node) {
			super(node);
		}

		public boolean isRequired() {
			return this.isRequired;
		}

		public Schema.Attribute isRequired(boolean value) {
			this.isRequired = value;
			return this;
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<String, java.util.List<?>>(super.variables$());
			map.put("isRequired", new ArrayList<java.lang.Object>(Collections.singletonList(isRequired)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("isRequired")) isRequired = (Boolean) BooleanLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("isRequired")) isRequired = (Boolean) values.get(0);
		}

		@SuppressWarnings("unchecked")
		@Override
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A map of attributes inside a schema. A schema holds at most one, read back through
	 * attributeMap().
	 */
	public static class AttributeMap extends Layer implements Terminal {

		public AttributeMap(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * States that the schema has another schema, its reference, as a part.
	 */
	public static class Has extends Layer implements Terminal {
		protected Schema reference;

		public Has(Node node) {
			super(node);
		}

		public Schema reference() {
			return this.reference;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			// A missing reference is reported as an empty list rather than a list holding null.
			map.put("reference", reference != null ? new ArrayList<Object>(Collections.singletonList(reference)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("reference")) reference = (Schema) NodeLoader.load(values, Schema.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Looks the node up again in the graph by the id of the given layer and views it as a
			// Schema, so the field holds the graph's own layer for that id; a null first value
			// clears the reference.
			if (name.equalsIgnoreCase("reference")) reference = values.get(0) != null ? ((Schema) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Schema.class)) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An aspect that marks a schema as extending a parent schema. Flag and child accessors forward
	 * to _schema, which only sync$ sets, so they throw NullPointerException until sync$ has been
	 * called with a Schema layer.
	 */
	public static class ExtensionOf extends Layer implements Terminal {
		protected Schema parent;
		protected Schema _schema;

		public ExtensionOf(Node node) {
			super(node);
		}

		public Schema parent() {
			return this.parent;
		}

		public boolean isRequired() {
			return _schema.isRequired();
		}

		public boolean multiple() {
			return _schema.multiple();
		}

		public Schema.ExtensionOf parent(Schema value) {
			this.parent = value;
			return this;
		}

		public Schema.ExtensionOf isRequired(boolean value) {
			_schema.isRequired(value);
			return this;
		}

		public Schema.ExtensionOf multiple(boolean value) {
			_schema.multiple(value);
			return this;
		}

		public List<Schema.Attribute> attributeList() {
			return _schema.attributeList();
		}

		public Schema.Attribute attributeList(int index) {
			// Indexes the schema's read-only list, so an index out of range throws
			// IndexOutOfBoundsException.
			return _schema.attributeList().get(index);
		}

		public List<Schema> schemaList() {
			return _schema.schemaList();
		}

		public Schema schemaList(int index) {
			return _schema.schemaList().get(index);
		}

		public Schema asSchema() {
			return a$(Schema.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("parent", parent != null ? new ArrayList<Object>(Collections.singletonList(parent)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("parent")) parent = (Schema) NodeLoader.load(values, Schema.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("parent")) parent = values.get(0) != null ? ((Schema) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Schema.class)) : null;
		}

		protected void sync$(Layer layer) {
			super.sync$(layer);
			// Keeps the passed layer when it is a Schema so the forwarding accessors have a
			// target; other layer types leave _schema unchanged.
			if (layer instanceof Schema) this._schema = (Schema) layer;
		}

		public Schema.ExtensionOf.Create create() {
			return new Schema.ExtensionOf.Create(null);
		}

		public Schema.ExtensionOf.Create create(String name) {
			return new Schema.ExtensionOf.Create(name);
		}

		public Schema.ExtensionOf.Clear clear() {
			return new Schema.ExtensionOf.Clear();
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Schema.Attribute attribute() {
				// New children are created with this aspect's node as owner, in the same way as
				// Schema.Create.
				Schema.Attribute newElement = ExtensionOf.this.core$().graph().concept(Schema.Attribute.class).createNode(this.name, ExtensionOf.this.core$()).as(Schema.Attribute.class);
				return newElement;
			}

			public Schema schema() {
				Schema newElement = ExtensionOf.this.core$().graph().concept(Schema.class).createNode(this.name, ExtensionOf.this.core$()).as(Schema.class);
				return newElement;
			}
		}

		public class Clear {
			public void attribute(Predicate<Schema.Attribute> filter) {
				// Filters the synced schema's attributes, copying them first as Schema.Clear does.
				new ArrayList<>(ExtensionOf.this.attributeList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void schema(Predicate<Schema> filter) {
				new ArrayList<>(ExtensionOf.this.schemaList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	public KonosGraph graph() {
		return (KonosGraph) this.core$().graph().as(KonosGraph.class);
	}
}
