/*
 * Models a catalog display as a tree of typed wrappers over framework graph nodes: Catalog keeps
 * two scalar properties and up to four child parts, namely Content (groupings and sortings),
 * Toolbar, Events (click handlers that open a dialog, panel or catalog) and Views (a list of
 * View). Every wrapper keeps its Java fields in step with the graph through the same hooks:
 * addNode$ and removeNode$ set or clear fields by the child node's type name, load$ converts raw
 * values through loaders, set$ takes values that are already typed, and variables$ and
 * componentList$ report the current state back. Each Create inner class builds new child nodes
 * under its owner's node, and each Clear class that has methods deletes children matching a
 * predicate. Child fields and lists change only through addNode$ and removeNode$, never through
 * Create.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.accessible.AccessibleDisplay;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Display subclass whose own state is the two scalar properties plus the four optional child parts
 * held in the fields below.
 */
public class Catalog extends Display implements Terminal {
	/**
	 * Written as text by StringLoader in load$, or as a String by set$ and the chainable setter;
	 * null until one of them runs.
	 */
	protected String itemClass;
	/**
	 * A primitive, so it reads false until load$, set$ or the setter assigns it.
	 */
	protected boolean hasCustomItemsArrivalMessage;
	/**
	 * The four child-part fields start null, are set by addNode$ when a node of the matching type
	 * arrives, and are reset to null by removeNode$.
	 */
	protected Content content;
	protected Toolbar toolbar;
	protected Events events;
	protected Views views;

	public  Catalog(Node node) {
		super(node);
	}

	public String itemClass() {
		return this.itemClass;
	}

	public boolean hasCustomItemsArrivalMessage() {
		return this.hasCustomItemsArrivalMessage;
	}

	/**
	 * Assigns the field directly without going through set$, and returns this so calls can be
	 * chained.
	 */
	public Catalog itemClass(String value) {
		this.itemClass = value;
		return this;
	}

	public Catalog hasCustomItemsArrivalMessage(boolean value) {
		this.hasCustomItemsArrivalMessage = value;
		return this;
	}

	public Content content() {
		return this.content;
	}

	public Toolbar toolbar() {
		return this.toolbar;
	}

	public Events events() {
		return this.events;
	}

	public Views views() {
		return this.views;
	}

	@Override
	public AccessibleDisplay asAccessible() {
		return (AccessibleDisplay) a$(AccessibleDisplay.class);
	}

	@Override
	public AccessibleDisplay asAccessible(List<String> parameters) {
		// The facet must be added before its "parameters" variable can be set, because the set
		// call is made on the new facet's own node.
		AccessibleDisplay newElement = (AccessibleDisplay) core$().addFacet(AccessibleDisplay.class);
		((Node)newElement.core$()).set(newElement, "parameters", parameters);
		return newElement;
	}

	@Override
	public boolean isAccessible() {
		// Reports whether the node currently carries the facet, which asAccessible(List) adds and
		// removeAccessible takes away.
		return core$().is(AccessibleDisplay.class);
	}

	@Override
	public void removeAccessible() {
		(core$()).removeFacet(AccessibleDisplay.class);
	}

	@Override
	protected List<Node> componentList$() {
		// Seeds a LinkedHashSet with the parent's components, so order is kept and a node the
		// parent already reported is not listed twice; parts that are null are skipped. Example:
		// parent gives [a], content is c, toolbar and events are null, views is v, giving [a, c,
		// v].
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if(this.content != null) components.add(this.content.core$());
		if(this.toolbar != null) components.add(this.toolbar.core$());
		if(this.events != null) components.add(this.events.core$());
		if(this.views != null) components.add(this.views.core$());
		return new ArrayList<>(components);
	}
	@Override
	protected Map<String, List<?>> variables$() {
		// Copies the parent's map and adds two entries, each wrapped in a one-element mutable
		// list; a null itemClass therefore yields [null], not an empty list.
		Map<String, List<?>> map =new LinkedHashMap<>(super.variables$());
		map.put("itemClass", new ArrayList<>(Collections.singletonList(this.itemClass)));
		map.put("hasCustomItemsArrivalMessage", new ArrayList<>(Collections.singletonList(this.hasCustomItemsArrivalMessage)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		// The parent sees the node first, then the type-name checks decide which field to fill.
		// They are separate ifs, not else-if, so a node matching several names fills several
		// fields. "Toolbar" has no "Catalog$" prefix because Toolbar is not a class nested in
		// Catalog.
		super.addNode$(node);
		if(node.is("Catalog$Content")) this.content = node.as(Catalog.Content.class);
		if(node.is("Toolbar")) this.toolbar = node.as(Toolbar.class);
		if(node.is("Catalog$Events")) this.events = node.as(Catalog.Events.class);
		if(node.is("Catalog$Views")) this.views = node.as(Catalog.Views.class);
	}

	@Override
	protected void removeNode$(Node node) {
		// Fields are cleared by type, not by identity: removing any node of a matching type nulls
		// the field even if another node of that type is the one stored.
		super.removeNode$(node);
		if(node.is("Catalog$Content")) this.content = null;
		if(node.is("Toolbar")) this.toolbar = null;
		if(node.is("Catalog$Events")) this.events = null;
		if(node.is("Catalog$Views")) this.views = null;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// Names match case-insensitively, so "ITEMCLASS" also loads itemClass. The loaders turn
		// raw values into typed ones and only the first result is kept.
		super.load$(name, values);
		if(name.equalsIgnoreCase("itemClass")) this.itemClass = (String) StringLoader.load(values, this).get(0);
		else if(name.equalsIgnoreCase("hasCustomItemsArrivalMessage")) this.hasCustomItemsArrivalMessage = (Boolean) BooleanLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		// Unlike load$, values are cast as given, so callers must pass a String or a Boolean in
		// position 0. An empty list throws IndexOutOfBoundsException, and a null Boolean fails on
		// unboxing into the primitive field.
		super.set$(name, values);
		if(name.equalsIgnoreCase("itemClass")) this.itemClass = (String) values.get(0);
		else if(name.equalsIgnoreCase("hasCustomItemsArrivalMessage")) this.hasCustomItemsArrivalMessage = (Boolean) values.get(0);
	}

	@Override
	public Create create() {
		// A null name is passed on to createNode for every child built through this Create.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Each factory creates a node of the requested concept, named by this Create's name and placed
	 * under this Catalog's node, and returns it typed. None of them assigns a field here, so
	 * content(), toolbar() and the rest change only when addNode$ runs for the new node.
	 */
	public class Create extends Display.Create {
		public Create(String name) {
			super(name);
		}

		public Content content() {
			Content newElement = Catalog.this.core$().graph().concept(Content.class).createNode(this.name, Catalog.this.core$()).as(Content.class);
			return newElement;
		}

		public Toolbar toolbar() {
			Toolbar newElement = Catalog.this.core$().graph().concept(Toolbar.class).createNode(this.name, Catalog.this.core$()).as(Toolbar.class);
			return newElement;
		}

		public Events events() {
			Events newElement = Catalog.this.core$().graph().concept(Events.class).createNode(this.name, Catalog.this.core$()).as(Events.class);
			return newElement;
		}

		public Views views() {
			Views newElement = Catalog.this.core$().graph().concept(Views.class).createNode(this.name, Catalog.this.core$()).as(Views.class);
			return newElement;
		}
	}

	@Override
	public Clear clear() {
		// Adds nothing beyond Display.Clear, so only the parent's clearing operations are
		// available.
		return new Clear();
	}

	public class Clear extends Display.Clear {
		public Clear() {
			super();
		}
	}

	/**
	 * The catalog's content settings: two optional enum choices and two ordered lists of Grouping
	 * and Sorting children.
	 */
	public static class Content extends Layer implements Terminal {
		public enum Histograms {
			EnabledAndVisible, EnabledButHidden, Disabled
		}

		public enum GroupingsPosition {
			Left, Right
		}

		/**
		 * Both enum fields are null until loaded or set, so callers must handle null as well as
		 * the declared constants.
		 */
		protected Catalog.Content.Histograms histograms;
		protected Catalog.Content.GroupingsPosition groupingsPosition;
		/**
		 * The lists start empty and gain elements only in addNode$, in arrival order, which is the
		 * order groupingList() and sortingList() report.
		 */
		protected List<Catalog.Content.Grouping> groupingList = new ArrayList<>();
		protected List<Catalog.Content.Sorting> sortingList = new ArrayList<>();

		public  Content(Node node) {
			super(node);
		}

		public Catalog.Content.Histograms histograms() {
			return this.histograms;
		}

		public Catalog.Content.GroupingsPosition groupingsPosition() {
			return this.groupingsPosition;
		}

		public Catalog.Content histograms(Catalog.Content.Histograms value) {
			this.histograms = value;
			return this;
		}

		public Catalog.Content groupingsPosition(Catalog.Content.GroupingsPosition value) {
			this.groupingsPosition = value;
			return this;
		}

		public List<Catalog.Content.Grouping> groupingList() {
			// The result is a read-only view, so it follows later additions and removals but
			// throws UnsupportedOperationException on modification.
			return Collections.unmodifiableList(this.groupingList);
		}

		public Catalog.Content.Grouping grouping(int index) {
			// An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
			return this.groupingList.get(index);
		}

		public List<Catalog.Content.Grouping> groupingList(Predicate<Catalog.Content.Grouping> predicate) {
			// Builds a new list on each call, so changes to the result never reach groupingList.
			return groupingList().stream().filter(predicate).collect(Collectors.toList());
			}

		public List<Catalog.Content.Sorting> sortingList() {
			return Collections.unmodifiableList(this.sortingList);
		}

		public Catalog.Content.Sorting sorting(int index) {
			return this.sortingList.get(index);
		}

		public List<Catalog.Content.Sorting> sortingList(Predicate<Catalog.Content.Sorting> predicate) {
			return sortingList().stream().filter(predicate).collect(Collectors.toList());
			}

		@Override
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// Iterates copies of the two lists; groupings come before sortings in the result, and
			// both follow the parent's components.
			new ArrayList<>(this.groupingList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(this.sortingList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			// Starts from an empty map rather than from super.variables$(), so only the two enum
			// entries are reported, each as a one-element list that holds null when unset.
			Map<String, List<?>> map =new LinkedHashMap<>();
			map.put("histograms", new ArrayList<>(Collections.singletonList(this.histograms)));
			map.put("groupingsPosition", new ArrayList<>(Collections.singletonList(this.groupingsPosition)));
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			// List.add appends, so a node added twice appears twice in the list.
			if(node.is("Catalog$Content$Grouping")) this.groupingList.add(node.as(Catalog.Content.Grouping.class));
			if(node.is("Catalog$Content$Sorting")) this.sortingList.add(node.as(Catalog.Content.Sorting.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// List.remove drops only the first element equal to the wrapper returned by node.as,
			// so one occurrence goes per call.
			if(node.is("Catalog$Content$Grouping")) this.groupingList.remove(node.as(Catalog.Content.Grouping.class));
			if(node.is("Catalog$Content$Sorting")) this.sortingList.remove(node.as(Catalog.Content.Sorting.class));
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// WordLoader is given the enum class so it can turn the raw value into a constant of
			// that enum; the first result is kept.
			if(name.equalsIgnoreCase("histograms")) this.histograms = (Catalog.Content.Histograms) WordLoader.load(values, Catalog.Content.Histograms.class, this).get(0);
			else if(name.equalsIgnoreCase("groupingsPosition")) this.groupingsPosition = (Catalog.Content.GroupingsPosition) WordLoader.load(values, Catalog.Content.GroupingsPosition.class, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The value must already be an enum constant of the matching type, or the cast throws
			// ClassCastException.
			if(name.equalsIgnoreCase("histograms")) this.histograms = (Catalog.Content.Histograms) values.get(0);
			else if(name.equalsIgnoreCase("groupingsPosition")) this.groupingsPosition = (Catalog.Content.GroupingsPosition) values.get(0);
		}

		public Catalog.Content.Create create() {
			return new Catalog.Content.Create(null);
		}

		public Catalog.Content.Create create(String name) {
			return new Catalog.Content.Create(name);
		}

		/**
		 * Holds one name that is reused for every node this instance creates.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			/**
			 * Creates the node under this Content, then writes its label through the node's set
			 * call as a one-element list, the shape set$ reads with values.get(0).
			 */
			public Catalog.Content.Grouping grouping(String label) {
				Catalog.Content.Grouping newElement = core$().graph().concept(Catalog.Content.Grouping.class).createNode(this.name, Catalog.Content.this.core$()).as(Catalog.Content.Grouping.class);
				((Node)newElement.core$()).set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Catalog.Content.Sorting sorting(String label) {
				Catalog.Content.Sorting newElement = core$().graph().concept(Catalog.Content.Sorting.class).createNode(this.name, Catalog.Content.this.core$()).as(Catalog.Content.Sorting.class);
				((Node)newElement.core$()).set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}
		}

		public Catalog.Content.Clear clear() {
			return new Catalog.Content.Clear();
		}

		public class Clear {
			public void grouping(Predicate<Catalog.Content.Grouping> filter) {
				// Filters a copy of the list, so the matching elements are chosen from a snapshot
				// taken before any of them is deleted.
				new ArrayList<>(Catalog.Content.this.groupingList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void sorting(Predicate<Catalog.Content.Sorting> filter) {
				new ArrayList<>(Catalog.Content.this.sortingList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * A grouping entry with a text label and an optional histogram mode, both null until
		 * loaded or set.
		 */
		public static class Grouping extends Layer implements Terminal {
			public enum Histogram {
				Percentage, Absolute
			}

			protected String label;
			protected Catalog.Content.Grouping.Histogram histogram;

			public  Grouping(Node node) {
				super(node);
			}

			public String label() {
				return this.label;
			}

			public Catalog.Content.Grouping.Histogram histogram() {
				return this.histogram;
			}

			public Catalog.Content.Grouping label(String value) {
				this.label = value;
				return this;
			}

			public Catalog.Content.Grouping histogram(Catalog.Content.Grouping.Histogram value) {
				this.histogram = value;
				return this;
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map =new LinkedHashMap<>();
				map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
				map.put("histogram", new ArrayList<>(Collections.singletonList(this.histogram)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// The label arrives as text through StringLoader and the histogram mode as a
				// Histogram constant through WordLoader; only the first value of each list is
				// used.
				if(name.equalsIgnoreCase("label")) this.label = (String) StringLoader.load(values, this).get(0);
				else if(name.equalsIgnoreCase("histogram")) this.histogram = (Catalog.Content.Grouping.Histogram) WordLoader.load(values, Catalog.Content.Grouping.Histogram.class, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if(name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
				else if(name.equalsIgnoreCase("histogram")) this.histogram = (Catalog.Content.Grouping.Histogram) values.get(0);
			}

			/**
			 * Reaches the whole model by viewing this node's graph as a KonosGraph.
			 */
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A sorting entry with a label and a visibility flag, which is false until loaded or set.
		 */
		public static class Sorting extends Layer implements Terminal {
			protected String label;
			protected boolean visible;

			public  Sorting(Node node) {
				super(node);
			}

			public String label() {
				return this.label;
			}

			public boolean visible() {
				return this.visible;
			}

			public Catalog.Content.Sorting label(String value) {
				this.label = value;
				return this;
			}

			public Catalog.Content.Sorting visible(boolean value) {
				this.visible = value;
				return this;
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map =new LinkedHashMap<>();
				map.put("label", new ArrayList<>(Collections.singletonList(this.label)));
				map.put("visible", new ArrayList<>(Collections.singletonList(this.visible)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Only the first loaded value is kept. A null Boolean from the loader fails when
				// it is unboxed into visible.
				if(name.equalsIgnoreCase("label")) this.label = (String) StringLoader.load(values, this).get(0);
				else if(name.equalsIgnoreCase("visible")) this.visible = (Boolean) BooleanLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if(name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
				else if(name.equalsIgnoreCase("visible")) this.visible = (Boolean) values.get(0);
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Holds at most one OnClickItem; adding a second matching node replaces the field rather than
	 * keeping both.
	 */
	public static class Events extends Layer implements Terminal {
		protected Catalog.Events.OnClickItem onClickItem;

		public  Events(Node node) {
			super(node);
		}

		public Catalog.Events.OnClickItem onClickItem() {
			return this.onClickItem;
		}

		@Override
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			if(this.onClickItem != null) components.add(this.onClickItem.core$());
			return new ArrayList<>(components);
		}
		@Override
		protected Map<String, List<?>> variables$() {
			// Events has no scalar properties of its own, so it reports an empty map and does not
			// merge the parent's.
			Map<String, List<?>> map =new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if(node.is("Catalog$Events$OnClickItem")) this.onClickItem = node.as(Catalog.Events.OnClickItem.class);
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if(node.is("Catalog$Events$OnClickItem")) this.onClickItem = null;
		}

		@Override
		protected void load$(String name, List<?> values) {
			// No properties of its own to load; the call only forwards to the parent.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public Catalog.Events.Create create() {
			return new Catalog.Events.Create(null);
		}

		public Catalog.Events.Create create(String name) {
			return new Catalog.Events.Create(name);
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			/**
			 * Creates the handler node under this Events node; onClickItem() stays as it was until
			 * addNode$ sees the new node.
			 */
			public Catalog.Events.OnClickItem onClickItem() {
				Catalog.Events.OnClickItem newElement = core$().graph().concept(Catalog.Events.OnClickItem.class).createNode(this.name, Catalog.Events.this.core$()).as(Catalog.Events.OnClickItem.class);
				return newElement;
			}
		}

		/**
		 * The click handler for catalog items, with one field for each kind of action it can
		 * carry. Each field is filled or cleared independently by type name, so several actions
		 * may be present at once.
		 */
		public static class OnClickItem extends Layer implements Terminal {
			protected Catalog.Events.OnClickItem.CatalogEvent catalogEvent;
			protected Catalog.Events.OnClickItem.OpenDialog openDialog;
			protected Catalog.Events.OnClickItem.OpenPanel openPanel;
			protected Catalog.Events.OnClickItem.OpenCatalog openCatalog;

			public  OnClickItem(Node node) {
				super(node);
			}

			public Catalog.Events.OnClickItem.CatalogEvent catalogEvent() {
				return this.catalogEvent;
			}

			public Catalog.Events.OnClickItem.OpenDialog openDialog() {
				return this.openDialog;
			}

			public Catalog.Events.OnClickItem.OpenPanel openPanel() {
				return this.openPanel;
			}

			public Catalog.Events.OnClickItem.OpenCatalog openCatalog() {
				return this.openCatalog;
			}

			@Override
			protected List<Node> componentList$() {
				// Same ordered, duplicate-free merge as in Catalog; unset actions are skipped.
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				if(this.catalogEvent != null) components.add(this.catalogEvent.core$());
				if(this.openDialog != null) components.add(this.openDialog.core$());
				if(this.openPanel != null) components.add(this.openPanel.core$());
				if(this.openCatalog != null) components.add(this.openCatalog.core$());
				return new ArrayList<>(components);
			}
			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map =new LinkedHashMap<>();
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				// Each check uses the full nested type name, so the four fields are matched
				// separately. They are separate ifs rather than else-if, so one node can fill more
				// than one field.
				if(node.is("Catalog$Events$OnClickItem$CatalogEvent")) this.catalogEvent = node.as(Catalog.Events.OnClickItem.CatalogEvent.class);
				if(node.is("Catalog$Events$OnClickItem$OpenDialog")) this.openDialog = node.as(Catalog.Events.OnClickItem.OpenDialog.class);
				if(node.is("Catalog$Events$OnClickItem$OpenPanel")) this.openPanel = node.as(Catalog.Events.OnClickItem.OpenPanel.class);
				if(node.is("Catalog$Events$OnClickItem$OpenCatalog")) this.openCatalog = node.as(Catalog.Events.OnClickItem.OpenCatalog.class);
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if(node.is("Catalog$Events$OnClickItem$CatalogEvent")) this.catalogEvent = null;
				if(node.is("Catalog$Events$OnClickItem$OpenDialog")) this.openDialog = null;
				if(node.is("Catalog$Events$OnClickItem$OpenPanel")) this.openPanel = null;
				if(node.is("Catalog$Events$OnClickItem$OpenCatalog")) this.openCatalog = null;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public Catalog.Events.OnClickItem.Create create() {
				return new Catalog.Events.OnClickItem.Create(null);
			}

			public Catalog.Events.OnClickItem.Create create(String name) {
				return new Catalog.Events.OnClickItem.Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				/**
				 * Creates the action node and then sets its "dialog" reference through the node,
				 * as a one-element list.
				 */
				public Catalog.Events.OnClickItem.OpenDialog openDialog(Dialog dialog) {
					Catalog.Events.OnClickItem.OpenDialog newElement = core$().graph().concept(Catalog.Events.OnClickItem.OpenDialog.class).createNode(this.name, Catalog.Events.OnClickItem.this.core$()).as(Catalog.Events.OnClickItem.OpenDialog.class);
					((Node)newElement.core$()).set(newElement, "dialog", Collections.singletonList(dialog));
					return newElement;
				}

				/**
				 * Same pattern as openDialog, setting the "panel" reference instead.
				 */
				public Catalog.Events.OnClickItem.OpenPanel openPanel(Panel panel) {
					Catalog.Events.OnClickItem.OpenPanel newElement = core$().graph().concept(Catalog.Events.OnClickItem.OpenPanel.class).createNode(this.name, Catalog.Events.OnClickItem.this.core$()).as(Catalog.Events.OnClickItem.OpenPanel.class);
					((Node)newElement.core$()).set(newElement, "panel", Collections.singletonList(panel));
					return newElement;
				}

				/**
				 * Same pattern again, setting a "catalog" reference that may point to this Catalog
				 * or to another one.
				 */
				public Catalog.Events.OnClickItem.OpenCatalog openCatalog(Catalog catalog) {
					Catalog.Events.OnClickItem.OpenCatalog newElement = core$().graph().concept(Catalog.Events.OnClickItem.OpenCatalog.class).createNode(this.name, Catalog.Events.OnClickItem.this.core$()).as(Catalog.Events.OnClickItem.OpenCatalog.class);
					((Node)newElement.core$()).set(newElement, "catalog", Collections.singletonList(catalog));
					return newElement;
				}
			}

			/**
			 * Abstract base for the three actions. It has no properties, so its variables$ map is
			 * empty and the subclasses add their own entries to it.
			 */
			public static abstract class CatalogEvent extends Layer implements Terminal {
				public  CatalogEvent(Node node) {
					super(node);
				}

				@Override
				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map =new LinkedHashMap<>();
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
				}

				public Catalog.Events.OnClickItem.CatalogEvent.Create create() {
					return new Catalog.Events.OnClickItem.CatalogEvent.Create(null);
				}

				public Catalog.Events.OnClickItem.CatalogEvent.Create create(String name) {
					return new Catalog.Events.OnClickItem.CatalogEvent.Create(name);
				}

				/**
				 * Only holds a name; this Create has no factory methods.
				 */
				public class Create {
					protected final String name;

					public Create(String name) {
						this.name = name;
					}
				}

				public KonosGraph graph() {
					return (KonosGraph) core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * Opens a dialog on click. Width and height are primitives, so they read 0 until
			 * loaded or set.
			 */
			public static class OpenDialog extends CatalogEvent implements Terminal {
				protected Dialog dialog;
				protected int width;
				protected int height;

				public  OpenDialog(Node node) {
					super(node);
				}

				public Dialog dialog() {
					return this.dialog;
				}

				public int width() {
					return this.width;
				}

				public int height() {
					return this.height;
				}

				public Catalog.Events.OnClickItem.OpenDialog dialog(Dialog value) {
					this.dialog = value;
					return this;
				}

				public Catalog.Events.OnClickItem.OpenDialog width(int value) {
					this.width = value;
					return this;
				}

				public Catalog.Events.OnClickItem.OpenDialog height(int value) {
					this.height = value;
					return this;
				}

				@Override
				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map =new LinkedHashMap<>(super.variables$());
					// A missing dialog is reported as an empty list, while width and height always
					// report one element. Example: with no dialog, width 400 and height 0, the map
					// is dialog=[], width=[400], height=[0].
					map.put("dialog", this.dialog != null ? new ArrayList<>(Collections.singletonList(this.dialog)) : Collections.emptyList());
					map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
					map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					// NodeLoader resolves the raw reference into a Dialog wrapper; the first
					// result is kept.
					if(name.equalsIgnoreCase("dialog")) this.dialog = (Dialog) NodeLoader.load(values, Dialog.class, this).get(0);
					else if(name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
					else if(name.equalsIgnoreCase("height")) this.height = (Integer) IntegerLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					// Instead of storing the passed object, looks the node up in the graph by that
					// object's id and wraps it as a Dialog, so the field holds the graph's own
					// instance for that id. A null first value leaves the field null; any other
					// first value must be a Layer, or the cast fails.
					if(name.equalsIgnoreCase("dialog")) this.dialog = values.get(0) != null ? (Dialog) core$().graph().load(((Layer)values.get(0)).core$().id()).as(Dialog.class) : null;
					else if(name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
					else if(name.equalsIgnoreCase("height")) this.height = (Integer) values.get(0);
				}

				@Override
				public KonosGraph graph() {
					return (KonosGraph) core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * Opens a panel on click; hasBreadcrumbs reads false until loaded or set.
			 */
			public static class OpenPanel extends CatalogEvent implements Terminal {
				protected Panel panel;
				protected boolean hasBreadcrumbs;

				public  OpenPanel(Node node) {
					super(node);
				}

				public Panel panel() {
					return this.panel;
				}

				public boolean hasBreadcrumbs() {
					return this.hasBreadcrumbs;
				}

				public Catalog.Events.OnClickItem.OpenPanel panel(Panel value) {
					this.panel = value;
					return this;
				}

				public Catalog.Events.OnClickItem.OpenPanel hasBreadcrumbs(boolean value) {
					this.hasBreadcrumbs = value;
					return this;
				}

				@Override
				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map =new LinkedHashMap<>(super.variables$());
					// A null panel is reported as an empty list, so an empty entry marks a missing
					// reference.
					map.put("panel", this.panel != null ? new ArrayList<>(Collections.singletonList(this.panel)) : Collections.emptyList());
					map.put("hasBreadcrumbs", new ArrayList<>(Collections.singletonList(this.hasBreadcrumbs)));
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					if(name.equalsIgnoreCase("panel")) this.panel = (Panel) NodeLoader.load(values, Panel.class, this).get(0);
					else if(name.equalsIgnoreCase("hasBreadcrumbs")) this.hasBreadcrumbs = (Boolean) BooleanLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					// Like OpenDialog.set$, the panel is looked up in the graph by the given
					// layer's id instead of being stored as passed.
					if(name.equalsIgnoreCase("panel")) this.panel = values.get(0) != null ? (Panel) core$().graph().load(((Layer)values.get(0)).core$().id()).as(Panel.class) : null;
					else if(name.equalsIgnoreCase("hasBreadcrumbs")) this.hasBreadcrumbs = (Boolean) values.get(0);
				}

				@Override
				public KonosGraph graph() {
					return (KonosGraph) core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * Opens a catalog on click. The filtered and openItem flags read false until loaded or
			 * set.
			 */
			public static class OpenCatalog extends CatalogEvent implements Terminal {
				protected Catalog catalog;
				protected boolean filtered;
				protected boolean openItem;

				public  OpenCatalog(Node node) {
					super(node);
				}

				public Catalog catalog() {
					return this.catalog;
				}

				public boolean filtered() {
					return this.filtered;
				}

				public boolean openItem() {
					return this.openItem;
				}

				public Catalog.Events.OnClickItem.OpenCatalog catalog(Catalog value) {
					this.catalog = value;
					return this;
				}

				public Catalog.Events.OnClickItem.OpenCatalog filtered(boolean value) {
					this.filtered = value;
					return this;
				}

				public Catalog.Events.OnClickItem.OpenCatalog openItem(boolean value) {
					this.openItem = value;
					return this;
				}

				@Override
				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map =new LinkedHashMap<>(super.variables$());
					// Reports an empty list when no catalog is referenced, and a one-element list
					// for each flag.
					map.put("catalog", this.catalog != null ? new ArrayList<>(Collections.singletonList(this.catalog)) : Collections.emptyList());
					map.put("filtered", new ArrayList<>(Collections.singletonList(this.filtered)));
					map.put("openItem", new ArrayList<>(Collections.singletonList(this.openItem)));
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					// The three names are tested with else-if, so one call sets at most one field,
					// and which one is decided by the name alone.
					if(name.equalsIgnoreCase("catalog")) this.catalog = (Catalog) NodeLoader.load(values, Catalog.class, this).get(0);
					else if(name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) BooleanLoader.load(values, this).get(0);
					else if(name.equalsIgnoreCase("openItem")) this.openItem = (Boolean) BooleanLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					// The referenced catalog is looked up in the graph by the id of the given
					// layer and wrapped as a Catalog; a null first value clears the field.
					if(name.equalsIgnoreCase("catalog")) this.catalog = values.get(0) != null ? (Catalog) core$().graph().load(((Layer)values.get(0)).core$().id()).as(Catalog.class) : null;
					else if(name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) values.get(0);
					else if(name.equalsIgnoreCase("openItem")) this.openItem = (Boolean) values.get(0);
				}

				@Override
				public KonosGraph graph() {
					return (KonosGraph) core$().graph().as(KonosGraph.class);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Holds the ordered list of View children of a catalog and has no scalar properties.
	 */
	public static class Views extends Layer implements Terminal {
		protected List<io.mitenix.konos.model.graph.View> viewList = new ArrayList<>();

		public  Views(Node node) {
			super(node);
		}

		public List<io.mitenix.konos.model.graph.View> viewList() {
			return Collections.unmodifiableList(this.viewList);
		}

		public io.mitenix.konos.model.graph.View view(int index) {
			return this.viewList.get(index);
		}

		public List<io.mitenix.konos.model.graph.View> viewList(Predicate<io.mitenix.konos.model.graph.View> predicate) {
			return viewList().stream().filter(predicate).collect(Collectors.toList());
			}

		@Override
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// Adds each view's node after the parent's components, iterating a copy of the list.
			new ArrayList<>(this.viewList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}
		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map =new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			// "View" has no "Catalog$" prefix because the element type is the View class of this
			// package, not a nested class.
			if(node.is("View")) this.viewList.add(node.as(io.mitenix.konos.model.graph.View.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Removes only the first stored view equal to the wrapper returned by node.as.
			if(node.is("View")) this.viewList.remove(node.as(io.mitenix.konos.model.graph.View.class));
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		public Views.Create create() {
			return new Views.Create(null);
		}

		public Views.Create create(String name) {
			return new Views.Create(name);
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			/**
			 * Creates a View under this Views node and writes its label as a one-element list;
			 * viewList gains the view only when addNode$ runs.
			 */
			public io.mitenix.konos.model.graph.View view(String label) {
				io.mitenix.konos.model.graph.View newElement = core$().graph().concept(io.mitenix.konos.model.graph.View.class).createNode(this.name, Views.this.core$()).as(io.mitenix.konos.model.graph.View.class);
				((Node)newElement.core$()).set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}
		}

		public Views.Clear clear() {
			return new Views.Clear();
		}

		public class Clear {
			public void view(Predicate<io.mitenix.konos.model.graph.View> filter) {
				// Deletes every view matching the filter, picked from a copy of the list made
				// before any deletion; a filter matching nothing deletes nothing.
				new ArrayList<>(Views.this.viewList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same graph view as the nested classes use, given here for the catalog itself.
	 */
	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
