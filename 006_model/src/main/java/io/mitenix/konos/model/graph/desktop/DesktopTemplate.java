/*
 * Extends a Template node with an optional header child. It forwards model class, layout, spacing
 * and the component, block, request and notification lists to the Template reference captured by
 * sync$. The header is the only state held here: addNode$ records it when a node of type
 * OtherComponents$Header is added, removeNode$ clears it, and componentList$ appends it to the
 * inherited components. Create makes header, component, block, request or notification nodes under
 * one shared name, and Clear deletes the matching children of one kind.
 */
package io.mitenix.konos.model.graph.desktop;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.Template;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.List;

public class DesktopTemplate extends Layer implements Terminal {

	/**
	 * Null until sync$ sees a Template; every delegating accessor and setter below dereferences
	 * it.
	 */
	protected Template _template;
	/**
	 * Tracked separately because header is not part of the Template's lists; a second header added
	 * overwrites this reference.
	 */
	protected OtherComponents.Header header;

	public DesktopTemplate(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String modelClass() {
		return this._template.modelClass();
	}

	public List<io.mitenix.konos.model.graph.rules.Layout> layout() {
		return this._template.layout();
	}

	public io.mitenix.konos.model.graph.rules.Spacing spacing() {
		return this._template.spacing();
	}

	public DesktopTemplate modelClass(String value) {
		this._template.modelClass(value);
		return this;
	}

	public DesktopTemplate layout(List<io.mitenix.konos.model.graph.rules.Layout> value) {
		this._template.layout(value);
		return this;
	}

	public DesktopTemplate spacing(io.mitenix.konos.model.graph.rules.Spacing value) {
		this._template.spacing(value);
		return this;
	}

	/**
	 * Returns null when no header node has been added, or after a header was removed.
	 */
	public OtherComponents.Header header() {
		return this.header;
	}

	public List<Component> componentList() {
		return this._template.componentList();
	}

	public Component componentList(int index) {
		// Fetches the full list from the Template and throws for an index outside its bounds.
		return this._template.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._template.blockList();
	}

	public Block blockList(int index) {
		return this._template.blockList().get(index);
	}

	public List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return this._template.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return this._template.requestList().get(index);
	}

	public List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return this._template.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return this._template.notificationList().get(index);
	}

	protected List<io.mitenix.magritte.framework.Node> componentList$() {
		// A LinkedHashSet keeps the inherited order and drops a duplicate if the superclass
		// already lists the header. For example, inherited [a, b] with header h gives [a, b, h],
		// while [a, h] stays [a, h].
		java.util.Set<io.mitenix.magritte.framework.Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		if (header != null) components.add(header.core$());
		return new java.util.ArrayList<>(components);
	}

	protected java.util.Map<String, List<?>> variables$() {
		// Empty because all properties exposed here are stored on the Template.
		java.util.Map<String, List<?>> map = new java.util.LinkedHashMap<>();

		return map;
	}

	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		// Superclass handling runs first; the header is then recognised by its type name string
		// rather than by a class check.
		super.addNode$(node);
		if (node.is("OtherComponents$Header")) this.header = ((OtherComponents.Header) node.as(OtherComponents.Header.class));
	}

	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		// Clears the field for any header node removed, whichever header the field currently
		// points to.
		if (node.is("OtherComponents$Header")) this.header = null;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);

	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// A later sync$ with another Template replaces the reference; non-Template layers leave it
		// unchanged.
		if (layer instanceof Template) this._template = ((Template) layer);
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

		public OtherComponents.Header header() {
			// Like the other Create methods, this creates a node of the requested concept with
			// this builder's name and this layer's core node, then views it as that type. Repeated
			// calls on one builder reuse the same name.
			OtherComponents.Header newElement = ((OtherComponents.Header) DesktopTemplate.this.core$().graph().concept(OtherComponents.Header.class).createNode(this.name, DesktopTemplate.this.core$()).as(OtherComponents.Header.class));
			return newElement;
		}

		public Component component() {
			Component newElement = ((Component) DesktopTemplate.this.core$().graph().concept(Component.class).createNode(this.name, DesktopTemplate.this.core$()).as(Component.class));
			return newElement;
		}

		public Block block() {
			Block newElement = ((Block) DesktopTemplate.this.core$().graph().concept(Block.class).createNode(this.name, DesktopTemplate.this.core$()).as(Block.class));
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = ((io.mitenix.konos.model.graph.PassiveView.Request) DesktopTemplate.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(this.name, DesktopTemplate.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class));
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = ((io.mitenix.konos.model.graph.PassiveView.Notification) DesktopTemplate.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(this.name, DesktopTemplate.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class));
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(java.util.function.Predicate<Component> filter) {
			// Walks a snapshot of the component list, so deleting matching components does not
			// alter the sequence being iterated. A filter that matches nothing deletes nothing.
			new java.util.ArrayList<>(DesktopTemplate.this.componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void block(java.util.function.Predicate<Block> filter) {
			new java.util.ArrayList<>(DesktopTemplate.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new java.util.ArrayList<>(DesktopTemplate.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			// Same snapshot-then-delete pattern as the other Clear methods, applied to the
			// Template's notification list.
			new java.util.ArrayList<>(DesktopTemplate.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
