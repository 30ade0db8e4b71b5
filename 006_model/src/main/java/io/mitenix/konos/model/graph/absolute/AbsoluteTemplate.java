/*
 * Presents one graph node as both an Absolute and a Template, passing modelClass, layout, spacing
 * and four child lists through to the Template layer stored by sync$. Because every accessor reads
 * _template, a Template layer must have been synced before any getter, setter or list call works.
 * The inner Create class makes new component, block, request or notification nodes owned by this
 * node's core. The inner Clear class removes existing children selected by a predicate. The
 * variables$, load$ and set$ overrides only defer to Absolute.
 */
package io.mitenix.konos.model.graph.absolute;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.Template;
import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class AbsoluteTemplate extends Absolute implements Terminal {
	/**
	 * Template view of the same node. It is assigned only in sync$ and is null before that, so
	 * every delegate depends on it.
	 */
	protected Template _template;

	public AbsoluteTemplate(Node node) {
		super(node);
	}

	public String modelClass() {
		return  this._template.modelClass();
	}

	public List<Layout> layout() {
		return  this._template.layout();
	}

	public Spacing spacing() {
		return  this._template.spacing();
	}

	/**
	 * Writes through to the Template layer and returns this to allow chained setters.
	 */
	public AbsoluteTemplate modelClass(String value) {
		this._template.modelClass(value);
		return this;
	}

	public AbsoluteTemplate layout(List<Layout> values) {
		this._template.layout(values);
		return this;
	}

	public AbsoluteTemplate spacing(Spacing value) {
		this._template.spacing(value);
		return this;
	}

	public List<Component> componentList() {
		return this._template.componentList();
	}

	/**
	 * Fetches from the current list each time. Out-of-range indexes throw
	 * IndexOutOfBoundsException.
	 */
	public Component componentList(int index) {
		return this._template.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._template.blockList();
	}

	public Block blockList(int index) {
		return this._template.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._template.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._template.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._template.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._template.notificationList().get(index);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Returns a fresh LinkedHashMap copy of the inherited variables in the same order. Nothing
		// Template-specific is added here.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List value) {
		super.load$(name, value);
	}

	protected void set$(String name, List value) {
		super.set$(name, value);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// The super call keeps Absolute's own syncing intact. Only a Template layer replaces
		// _template, and other layers are ignored here.
		if (layer instanceof Template) this._template = (Template) layer;
	}

	public AbsoluteTemplate.Create create() {
		// Forwards a null name to the node factory as is. Whatever naming follows is decided by
		// the graph concept.
		return new AbsoluteTemplate.Create(null);
	}

	public AbsoluteTemplate.Create create(String name) {
		return new AbsoluteTemplate.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Resolves the Component concept through this node's graph and creates a node whose
			// owner is this core, then casts its Component view. The request, block and
			// notification factories mirror this.
			Component newElement = (Component) AbsoluteTemplate.this.core$().graph().concept(Component.class).createNode(name, AbsoluteTemplate.this.core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = (Block) AbsoluteTemplate.this.core$().graph().concept(Block.class).createNode(name, AbsoluteTemplate.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request) AbsoluteTemplate.this.core$().graph().concept(PassiveView.Request.class).createNode(name, AbsoluteTemplate.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification) AbsoluteTemplate.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, AbsoluteTemplate.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public AbsoluteTemplate.Clear clear() {
		return new AbsoluteTemplate.Clear();
	}

	public class Clear {
		public void component(Predicate<Component> predicate) {
			// Filters a copied list, so each delete$ call runs while the traversal stays over a
			// fixed list.
			new ArrayList<>(componentList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> predicate) {
			new ArrayList<>(blockList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> predicate) {
			new ArrayList<>(requestList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> predicate) {
			new ArrayList<>(notificationList()).stream().filter(predicate).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Returns the owning graph viewed as KonosGraph.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
