/*
 * Models a container view whose children are typed layers: groups, items and item collections,
 * each tracked in a per-type list. The framework fills these lists through addNode$ and drains
 * them through removeNode$. View properties such as label, hidden, layout and width are not stored
 * here; they are forwarded to the View layer delivered by sync$. Nested Create helpers make child
 * nodes under a parent and set their required properties through the node core, while Clear
 * helpers delete matching children. Group, Item and Items repeat this pattern for their own
 * children, and componentList$ merges every tracked child into one ordered list without
 * duplicates.
 */
package io.mitenix.konos.model.graph.setcontainer;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.View;
import io.mitenix.konos.model.graph.container.ContainerView;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

public class SetContainerView extends io.mitenix.konos.model.graph.container.ContainerView implements Terminal {

	/**
	 * addNode$ fills each list independently. A node that matches several type names lands in
	 * every matching list, which is why componentList$ folds the lists through a set.
	 */
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem> abstractItemList = new java.util.ArrayList<>();
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single> singleList = new java.util.ArrayList<>();
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group> groupList = new java.util.ArrayList<>();
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList = new java.util.ArrayList<>();
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple> multipleList = new java.util.ArrayList<>();
	protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList = new java.util.ArrayList<>();
	/**
	 * View layer of this same node, assigned only in sync$. label, hidden, layout and width read
	 * and write through it, so they fail while it is null.
	 */
	protected io.mitenix.konos.model.graph.View _view;

	public SetContainerView(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	@Override
	public String label() {
		// No copy is kept here; each getter and setter reaches _view, so the value lives only in
		// the View layer.
		return this._view.label();
	}

	@Override
	public io.mitenix.konos.model.graph.View.Hidden hidden() {
		return this._view.hidden();
	}

	@Override
	public io.mitenix.konos.model.graph.View.Layout layout() {
		return this._view.layout();
	}

	@Override
	public int width() {
		return this._view.width();
	}

	/**
	 * Setters return this SetContainerView rather than the View, which keeps chained calls typed
	 * to this class.
	 */
	@Override
	public SetContainerView label(String value) {
		this._view.label(value);
		return this;
	}

	@Override
	public SetContainerView hidden(io.mitenix.konos.model.graph.View.Hidden value) {
		this._view.hidden(value);
		return this;
	}

	@Override
	public SetContainerView layout(io.mitenix.konos.model.graph.View.Layout value) {
		this._view.layout(value);
		return this;
	}

	@Override
	public SetContainerView width(int value) {
		this._view.width(value);
		return this;
	}

	/**
	 * Wraps the live backing list read-only, so later addNode$ and removeNode$ calls show through.
	 * Callers that need a stable snapshot must copy it.
	 */
	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem> abstractItemList() {
		return java.util.Collections.unmodifiableList(this.abstractItemList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem abstractItem(int index) {
		// Indexes the backing list directly; an index outside 0 to size-1 throws
		// IndexOutOfBoundsException.
		return this.abstractItemList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem> abstractItemList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem> predicate) {
		// Collects the matches into a new list. With no match it returns an empty list, never
		// null.
		return abstractItemList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * The Single, Group, Item, Multiple and Items accessors below follow the same read-only view,
	 * index and filter pattern.
	 */
	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single> singleList() {
		return java.util.Collections.unmodifiableList(this.singleList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single single(int index) {
		return this.singleList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single> singleList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single> predicate) {
		return singleList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group> groupList() {
		return java.util.Collections.unmodifiableList(this.groupList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group group(int index) {
		return this.groupList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group> groupList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group> predicate) {
		return groupList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList() {
		return java.util.Collections.unmodifiableList(this.itemList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item item(int index) {
		return this.itemList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> predicate) {
		return itemList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple> multipleList() {
		return java.util.Collections.unmodifiableList(this.multipleList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple multiple(int index) {
		return this.multipleList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple> multipleList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple> predicate) {
		return multipleList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList() {
		return java.util.Collections.unmodifiableList(this.itemsList);
	}

	public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items items(int index) {
		return this.itemsList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> predicate) {
		return itemsList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	@Override
	protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
		// Starts from the inherited components and appends each tracked child's node, list by
		// list. The LinkedHashSet keeps first positions and drops repeats. Example: inherited [A],
		// abstractItemList [B] and singleList [B, C] give [A, B, C].
		java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		new java.util.ArrayList<>(this.abstractItemList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(this.singleList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(this.groupList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(this.itemList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(this.multipleList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(this.itemsList).forEach(c -> components.add(c.core$()));
		return new java.util.ArrayList<>(components);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Returns a copy of the inherited variables with nothing added. Children are reported
		// through componentList$, not as variables.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		// Inherited handling runs first. The six type checks are independent ifs, not else-ifs, so
		// a node is appended to every list whose name it matches. A node matching none is left to
		// the superclass alone.
		super.addNode$(node);
		if (node.is("SetContainer#View$AbstractItem"))
			this.abstractItemList.add(node.as(AbstractItem.class));
		if (node.is("SetContainer#View$Single"))
			this.singleList.add(node.as(Single.class));
		if (node.is("SetContainer#View$Group"))
			this.groupList.add(node.as(Group.class));
		if (node.is("SetContainer#View$Item"))
			this.itemList.add(node.as(Item.class));
		if (node.is("SetContainer#View$Multiple"))
			this.multipleList.add(node.as(Multiple.class));
		if (node.is("SetContainer#View$Items"))
			this.itemsList.add(node.as(Items.class));
	}

	@Override
	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		// Mirrors addNode$ for every matching list. List.remove drops only the first equal entry,
		// so a layer that was added twice to one list remains there once.
		super.removeNode$(node);
		if (node.is("SetContainer#View$AbstractItem"))
			this.abstractItemList.remove(node.as(AbstractItem.class));
		if (node.is("SetContainer#View$Single"))
			this.singleList.remove(node.as(Single.class));
		if (node.is("SetContainer#View$Group"))
			this.groupList.remove(node.as(Group.class));
		if (node.is("SetContainer#View$Item"))
			this.itemList.remove(node.as(Item.class));
		if (node.is("SetContainer#View$Multiple"))
			this.multipleList.remove(node.as(Multiple.class));
		if (node.is("SetContainer#View$Items"))
			this.itemsList.remove(node.as(Items.class));
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Keeps the View layer of this node when the framework syncs it. Any other layer type
		// leaves _view unchanged.
		if (layer instanceof View) this._view = (View) layer;
	}

	@Override
	public Create create() {
		// Returns this class's Create so that callers can reach the group, item and items
		// builders. Without a name, null is passed on to createNode.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Each builder creates a node of the child concept under this view's node, using the Create's
	 * name. It then sets that node's required properties through the node core and returns the new
	 * layer.
	 */
	public class Create extends ContainerView.Create {

		public Create(String name) {
			super(name);
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group group(String label, io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.Mode mode) {
			io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group newElement = SetContainerView.this.core$().graph().concept(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.class).createNode(this.name, SetContainerView.this.core$()).as(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.class);
			// Values are passed as one-element lists, which fits Single.set$ and Group.set$
			// reading values.get(0).
			newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
			newElement.core$().set(newElement, "mode", java.util.Collections.singletonList(mode));
			return newElement;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item item(String label) {
			io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item newElement = SetContainerView.this.core$().graph().concept(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item.class).createNode(this.name, SetContainerView.this.core$()).as(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item.class);
			newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
			return newElement;
		}

		/**
		 * Items has no label, so only itemClass is set at creation.
		 */
		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items items(String itemClass) {
			io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items newElement = SetContainerView.this.core$().graph().concept(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items.class).createNode(this.name, SetContainerView.this.core$()).as(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items.class);
			newElement.core$().set(newElement, "itemClass", java.util.Collections.singletonList(itemClass));
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * Each method filters a copy of the list taken before deleting, so the stream walks a fixed
	 * snapshot even if a deletion changes the live list. Children that match no filter are kept.
	 * Only Group, Item and Items can be cleared this way.
	 */
	public class Clear {

		public void group(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group> filter) {
			new java.util.ArrayList<>(SetContainerView.this.groupList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void item(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> filter) {
			new java.util.ArrayList<>(SetContainerView.this.itemList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void items(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> filter) {
			new java.util.ArrayList<>(SetContainerView.this.itemsList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	/**
	 * Base of every child entry. It holds only the hidden flag and a Create that carries the node
	 * name used by subclass builders.
	 */
	public static abstract class AbstractItem extends io.mitenix.magritte.framework.Layer implements Terminal {
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		public enum Hidden {HiddenEnabled, HiddenDisabled}

		/**
		 * Null until loaded or set.
		 */
		protected io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem.Hidden hidden;

		public AbstractItem(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem.Hidden hidden() {
			return this.hidden;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem hidden(io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem.Hidden value) {
			this.hidden = value;
			return this;
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Starts a fresh map instead of copying a parent's, so every child's variables begin
			// with hidden. A null hidden is still reported, as a list holding null.
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			map.put("hidden", new java.util.ArrayList<>(java.util.Collections.singletonList(hidden)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// WordLoader converts the raw values to the Hidden enum and the first result is kept.
			// Other names are left to the superclass.
			if (name.equalsIgnoreCase("hidden"))
				this.hidden = io.mitenix.magritte.framework.loaders.WordLoader.load(values, io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem.Hidden.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Unlike load$, set$ expects an already typed value. A value of any other type fails
			// the cast with ClassCastException.
			if (name.equalsIgnoreCase("hidden"))
				this.hidden = (io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem.Hidden) values.get(0);
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Stores only the node name for subclass builders. The name is null when create() was
		 * called without one.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

	}

	/**
	 * Adds the display fields label, polymerIcon and bubble, which Group and Item inherit.
	 */
	public static abstract class Single extends io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem implements Terminal {
		@Override
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		protected String label;
		protected String polymerIcon;
		/**
		 * Primitive int, so it reads 0 until loaded or set.
		 */
		protected int bubble;

		public Single(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String label() {
			return this.label;
		}

		public String polymerIcon() {
			return this.polymerIcon;
		}

		public int bubble() {
			return this.bubble;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single label(String value) {
			this.label = value;
			return this;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single polymerIcon(String value) {
			this.polymerIcon = value;
			return this;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single bubble(int value) {
			this.bubble = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Entries follow the inherited hidden entry, giving the order hidden, label,
			// polymerIcon, bubble. bubble is boxed into an Integer.
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("label", new java.util.ArrayList<>(java.util.Collections.singletonList(label)));
			map.put("polymerIcon", new java.util.ArrayList<>(java.util.Collections.singletonList(polymerIcon)));
			map.put("bubble", new java.util.ArrayList<>(java.util.Collections.singletonList(bubble)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// The names are exclusive, so the else-if chain stops at the first match. Matching
			// ignores case: "LABEL" sets label.
			if (name.equalsIgnoreCase("label"))
				this.label = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("polymerIcon"))
				this.polymerIcon = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("bubble"))
				this.bubble = io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// bubble is unboxed from an Integer, so a null first value throws NullPointerException
			// instead of resetting it to 0.
			if (name.equalsIgnoreCase("label"))
				this.label = (String) values.get(0);
			else if (name.equalsIgnoreCase("polymerIcon"))
				this.polymerIcon = (String) values.get(0);
			else if (name.equalsIgnoreCase("bubble"))
				this.bubble = (Integer) values.get(0);
		}
	}

	/**
	 * A Single that also owns Item and Items children and an Expanded or Collapsed mode. It tracks
	 * those children in its own lists, which are separate from the container view's lists.
	 */
	public static class Group extends io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single implements Terminal {
		@Override
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		public enum Mode {Expanded, Collapsed}

		protected Mode mode;
		protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList = new java.util.ArrayList<>();
		protected java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList = new java.util.ArrayList<>();

		public Group(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.Mode mode() {
			return this.mode;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group mode(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.Mode value) {
			this.mode = value;
			return this;
		}

		public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList() {
			return java.util.Collections.unmodifiableList(this.itemList);
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item item(int index) {
			return this.itemList.get(index);
		}

		public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> itemList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> predicate) {
			return itemList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList() {
			return java.util.Collections.unmodifiableList(this.itemsList);
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items items(int index) {
			return this.itemsList.get(index);
		}

		public java.util.List<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> itemsList(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> predicate) {
			return itemsList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		@Override
		protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
			// Order is inherited components, then items, then item collections, with duplicates
			// removed by the set.
			java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			new java.util.ArrayList<>(this.itemList).forEach(c -> components.add(c.core$()));
			new java.util.ArrayList<>(this.itemsList).forEach(c -> components.add(c.core$()));
			return new java.util.ArrayList<>(components);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Resulting order is hidden, label, polymerIcon, bubble, mode.
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("mode", new java.util.ArrayList<>(java.util.Collections.singletonList(mode)));
			return map;
		}

		@Override
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			// Only Item and Items children are tracked here; any other node goes to the inherited
			// handling alone.
			super.addNode$(node);
			if (node.is("SetContainer#View$Item"))
				this.itemList.add(node.as(Item.class));
			if (node.is("SetContainer#View$Items"))
				this.itemsList.add(node.as(Items.class));
		}

		@Override
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("SetContainer#View$Item"))
				this.itemList.remove(node.as(Item.class));
			if (node.is("SetContainer#View$Items"))
				this.itemsList.remove(node.as(Items.class));
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("mode"))
				this.mode = io.mitenix.magritte.framework.loaders.WordLoader.load(values, io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.Mode.class, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("mode"))
				this.mode = (io.mitenix.konos.model.graph.setcontainer.SetContainerView.Group.Mode) values.get(0);
		}

		@Override
		public Create create() {
			// Overrides the return type so that the item and items builders create nodes under
			// this group rather than under the container view.
			return new Create(null);
		}

		@Override
		public Create create(String name) {
			return new Create(name);
		}

		public class Create extends Single.Create {

			public Create(String name) {
				super(name);
			}

			public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item item(String label) {
				// Group.this makes this group's node the parent of the new item.
				io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item newElement = Group.this.core$().graph().concept(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item.class).createNode(this.name, Group.this.core$()).as(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item.class);
				newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
				return newElement;
			}

			public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items items(String itemClass) {
				io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items newElement = Group.this.core$().graph().concept(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items.class).createNode(this.name, Group.this.core$()).as(io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items.class);
				newElement.core$().set(newElement, "itemClass", java.util.Collections.singletonList(itemClass));
				return newElement;
			}

		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Works like the container's Clear, but only over this group's own item and items lists.
		 */
		public class Clear {

			public void item(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Item> filter) {
				new java.util.ArrayList<>(Group.this.itemList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void items(java.util.function.Predicate<io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items> filter) {
				new java.util.ArrayList<>(Group.this.itemsList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

		}

	}

	/**
	 * A Single that can hold one nested View; that View is the only child it tracks.
	 */
	public static class Item extends io.mitenix.konos.model.graph.setcontainer.SetContainerView.Single implements Terminal {
		@Override
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		/**
		 * Assigned by addNode$ when a View child arrives and reset to null by removeNode$. A later
		 * View child replaces the earlier reference.
		 */
		protected io.mitenix.konos.model.graph.View view;

		public Item(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public io.mitenix.konos.model.graph.View view() {
			return this.view;
		}

		@Override
		protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
			java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			// Adds the View's node only when one is held.
			if (this.view != null) components.add(this.view.core$());
			return new java.util.ArrayList<>(components);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			if (node.is("View"))
				this.view = node.as(io.mitenix.konos.model.graph.View.class);
		}

		@Override
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			// Any removed View node clears the field.
			if (node.is("View"))
				this.view = null;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		public Create create() {
			return new Create(null);
		}

		@Override
		public Create create(String name) {
			return new Create(name);
		}

		public class Create extends Single.Create {

			public Create(String name) {
				super(name);
			}

			public io.mitenix.konos.model.graph.View view(String label) {
				// Creates the View as a child of this item's node and sets its label. The view
				// field is filled by addNode$, not by this method.
				io.mitenix.konos.model.graph.View newElement = Item.this.core$().graph().concept(io.mitenix.konos.model.graph.View.class).createNode(this.name, Item.this.core$()).as(io.mitenix.konos.model.graph.View.class);
				newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
				return newElement;
			}

		}

	}

	/**
	 * Abstract middle layer with no fields of its own; it places Items under AbstractItem without
	 * Single's label, polymerIcon and bubble.
	 */
	public static abstract class Multiple extends io.mitenix.konos.model.graph.setcontainer.SetContainerView.AbstractItem implements Terminal {
		@Override
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		public Multiple(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}
	}

	/**
	 * A collection entry with an itemClass string and an optional nested View. The View is tracked
	 * the same way as in Item.
	 */
	public static class Items extends io.mitenix.konos.model.graph.setcontainer.SetContainerView.Multiple implements Terminal {
		@Override
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}


		protected String itemClass;
		protected io.mitenix.konos.model.graph.View view;

		public Items(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String itemClass() {
			return this.itemClass;
		}

		public io.mitenix.konos.model.graph.setcontainer.SetContainerView.Items itemClass(String value) {
			this.itemClass = value;
			return this;
		}

		public io.mitenix.konos.model.graph.View view() {
			return this.view;
		}

		@Override
		protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
			java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			if (this.view != null) components.add(this.view.core$());
			return new java.util.ArrayList<>(components);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Reports hidden and then itemClass. There is no label, because Multiple does not
			// extend Single.
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
			map.put("itemClass", new java.util.ArrayList<>(java.util.Collections.singletonList(itemClass)));
			return map;
		}

		@Override
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			if (node.is("View"))
				this.view = node.as(io.mitenix.konos.model.graph.View.class);
		}

		@Override
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("View"))
				this.view = null;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// StringLoader turns the raw values into strings and the first one is kept.
			if (name.equalsIgnoreCase("itemClass"))
				this.itemClass = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("itemClass"))
				this.itemClass = (String) values.get(0);
		}

		@Override
		public Create create() {
			return new Create(null);
		}

		@Override
		public Create create(String name) {
			return new Create(name);
		}

		public class Create extends Multiple.Create {

			public Create(String name) {
				super(name);
			}

			public io.mitenix.konos.model.graph.View view(String label) {
				// Parents the View under this Items node. As with Item, the view field is filled
				// later by addNode$.
				io.mitenix.konos.model.graph.View newElement = Items.this.core$().graph().concept(io.mitenix.konos.model.graph.View.class).createNode(this.name, Items.this.core$()).as(io.mitenix.konos.model.graph.View.class);
				newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
				return newElement;
			}

		}

	}

	@Override
	public KonosGraph graph() {
		// Views the node's graph as a KonosGraph, as each nested class also does for its own node.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}

}
