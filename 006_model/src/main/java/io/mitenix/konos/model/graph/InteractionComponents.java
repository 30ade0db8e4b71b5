/*
 * Wraps graph nodes in typed views for a toolbar area: the outer layer keeps a list of Toolbar
 * children, each Toolbar keeps a list of Component children, and a Toolbar can carry a Linked
 * aspect that points at one CatalogComponents.Collection and keeps a list of Actionable children.
 * The typed lists change only in the addNode$ and removeNode$ overrides, and each list is exposed
 * read-only or filtered by a predicate. New children are made through the inner Create factories,
 * which ask the graph for a concept, create a node owned by the current layer's node and then set
 * its required attributes. Clear helpers delete matching children, and Linked forwards its
 * Component, Block, Request and Notification lists to the Toolbar layer it receives in sync$.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Top-level layer whose own state is the list of Toolbar children; it reports no variables of its
 * own and is tagged Terminal.
 */
public  class InteractionComponents extends Layer implements Terminal {
	/**
	 * Holds the Toolbar views of child nodes in the order addNode$ received them. Nothing here
	 * prevents the same node from being added twice.
	 */
	protected java.util.List<Toolbar> toolbarList = new ArrayList<>();

	public InteractionComponents(Node node) {
		super(node);
	}

	/**
	 * Returns an unmodifiable view of the live list rather than a copy, so callers see later
	 * additions and removals but cannot change the list themselves.
	 */
	public java.util.List<Toolbar> toolbarList() {
		return Collections.unmodifiableList(toolbarList);
	}

	/**
	 * Reads straight from the field, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Toolbar toolbar(int index) {
		return this.toolbarList.get(index);
	}

	/**
	 * Collects the matches into a new list on each call; if nothing matches, the result is an
	 * empty list, not null.
	 */
	public java.util.List<Toolbar> toolbarList(Predicate<Toolbar> predicate) {
		return toolbarList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Returns the first match in list order, or null when the list is empty or nothing matches, so
	 * callers must check for null.
	 */
	public Toolbar toolbar(Predicate<Toolbar> predicate) {
		return toolbarList().stream().filter(predicate).findFirst().orElse(null);
	}

	/**
	 * Merges the parent's component nodes with the core node of each toolbar. The LinkedHashSet
	 * drops duplicates and keeps first-seen order, so the parent's nodes come first. For example,
	 * if super gives [A, B] and the toolbars' cores are B and C, the result is [A, B, C]. The loop
	 * runs over a copy of toolbarList, so its contents stay fixed for the whole loop.
	 */
	protected java.util.List<Node> componentList$() {
		final java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(this.toolbarList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Starts from an empty map and does not call super, so this layer reports no variables at all.
	 */
	protected java.util.Map<String, java.util.List<?>> variables$() {
		final java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * Calls super first, then keeps a typed reference only when the node carries the exact tag
	 * "InteractionComponents$Toolbar". Any other child is left to the parent's handling. No
	 * duplicate check is made, so adding the same node twice appends it twice.
	 */
	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("InteractionComponents$Toolbar")) this.toolbarList.add(node.as(Toolbar.class));
	}

	/**
	 * Mirrors addNode$. List.remove(Object) drops only the first element equal to the node's
	 * Toolbar view and leaves the list unchanged if none is equal.
	 */
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("InteractionComponents$Toolbar")) this.toolbarList.remove(node.as(Toolbar.class));
	}

	/**
	 * This layer has no variables of its own to load, so it only passes the call on to Layer.
	 */
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	/**
	 * Passes the call on unchanged, because this layer keeps no fields that set$ would need to
	 * update.
	 */
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Factory for new children. It is an inner class, so core$() below is the enclosing layer's
	 * node, and every node it creates is owned by that layer.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Toolbar toolbar() {
			// Looks up the Toolbar concept in the graph, creates a node with the stored name and
			// this layer's node as owner, and returns its Toolbar view.
			Toolbar newElement = core$().graph().concept(Toolbar.class).createNode(name, core$()).as(Toolbar.class);
			return newElement;
		}
	}

	/**
	 * Uses a null name, so the node's name is left to createNode.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Deletion helper bound to this layer's toolbars.
	 */
	public class Clear {
		public void toolbar(Predicate<Toolbar> filter) {
			// Filters a snapshot copy rather than the live view. The view follows toolbarList, and
			// each delete$ may remove entries from it through removeNode$, so the copy keeps the
			// list being streamed fixed while deleting. A filter that matches nothing deletes
			// nothing.
			new ArrayList<>(toolbarList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * A Component that also keeps its own list of child Components and may carry the Linked
	 * aspect, which the asLinked, isLinked and removeLinked methods manage.
	 */
	public static  class Toolbar extends Component implements Terminal {
		/**
		 * Typed views of child nodes tagged "Component", in the order addNode$ received them.
		 */
		protected java.util.List<Component> componentList = new ArrayList<>();
		protected Linked _linked;

		public Toolbar(Node node) {
			super(node);
		}

		/**
		 * Read-only live view of componentList; callers cannot add or remove through it.
		 */
		public java.util.List<Component> componentList() {
			return Collections.unmodifiableList(componentList);
		}

		/**
		 * An index outside 0..size-1 throws IndexOutOfBoundsException.
		 */
		public Component component(int index) {
			return this.componentList.get(index);
		}

		/**
		 * Returns a new list on each call, empty when nothing matches.
		 */
		public java.util.List<Component> componentList(Predicate<Component> predicate) {
			return componentList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Returns the first match in list order, or null if there is none.
		 */
		public Component component(Predicate<Component> predicate) {
			return componentList().stream().filter(predicate).findFirst().orElse(null);
		}

		/**
		 * Returns the Linked view of this node through a$. Use isLinked to check whether the
		 * aspect is present before relying on it.
		 */
		public Linked asLinked() {
			return a$(Linked.class);
		}

		/**
		 * Adds the Linked aspect to this node, then sets "to" as a one-element list. That is the
		 * shape Linked.set$ reads with values.get(0). A null collection gives singletonList(null),
		 * which set$ turns into a null "to".
		 */
		public Linked asLinked(CatalogComponents.Collection to) {
			Linked newElement = core$().addAspect(Linked.class);
			newElement.core$().set(newElement, "to", java.util.Collections.singletonList(to));
			return newElement;
		}

		/**
		 * Answers from the node's aspects, not from any field of this class.
		 */
		public boolean isLinked() {
			return core$().is(Linked.class);
		}

		/**
		 * Removes the aspect from the node.
		 */
		public void removeLinked() {
			core$().removeAspect(Linked.class);
		}

		/**
		 * Same merge as the outer layer: the parent's nodes first, then the core node of each
		 * child component, with duplicates dropped and first-seen order kept.
		 */
		protected java.util.List<Node> componentList$() {
			final java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(this.componentList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Copies the parent's variables into a new map and adds none, so a Toolbar reports exactly
		 * what Component reports.
		 */
		protected java.util.Map<String, java.util.List<?>> variables$() {
			final java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * Calls super first. The check uses the plain "Component" tag, so any child node that
		 * reports that tag is added here, whatever Create method made it.
		 */
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Component")) this.componentList.add(node.as(Component.class));
		}

		/**
		 * Removes the first element equal to the node's Component view; if none is equal, the list
		 * stays the same.
		 */
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Component")) this.componentList.remove(node.as(Component.class));
		}

		/**
		 * A Toolbar has no variables of its own, so loading goes straight to Component.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		/**
		 * Passes the call on unchanged; Toolbar has no fields of its own for set$ to update.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Extends Component.Create, so the name field used below comes from the parent factory
		 * through super(name). Every method follows the same steps: get the concept, create a node
		 * named name under this Toolbar's node, view it as the concrete type, then set its
		 * required attributes.
		 */
		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Creates a plain Component child with no attributes set.
			 */
			public Component component() {
				Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
				return newElement;
			}

			public CatalogComponents.Magazine magazine() {
				CatalogComponents.Magazine newElement = core$().graph().concept(CatalogComponents.Magazine.class).createNode(name, core$()).as(CatalogComponents.Magazine.class);
				return newElement;
			}

			public CatalogComponents.List list() {
				CatalogComponents.List newElement = core$().graph().concept(CatalogComponents.List.class).createNode(name, core$()).as(CatalogComponents.List.class);
				return newElement;
			}

			public CatalogComponents.Table table() {
				CatalogComponents.Table newElement = core$().graph().concept(CatalogComponents.Table.class).createNode(name, core$()).as(CatalogComponents.Table.class);
				return newElement;
			}

			public CatalogComponents.Map map() {
				CatalogComponents.Map newElement = core$().graph().concept(CatalogComponents.Map.class).createNode(name, core$()).as(CatalogComponents.Map.class);
				return newElement;
			}

			public CatalogComponents.DynamicTable dynamicTable() {
				CatalogComponents.DynamicTable newElement = core$().graph().concept(CatalogComponents.DynamicTable.class).createNode(name, core$()).as(CatalogComponents.DynamicTable.class);
				return newElement;
			}

			public CatalogComponents.Grid grid() {
				CatalogComponents.Grid newElement = core$().graph().concept(CatalogComponents.Grid.class).createNode(name, core$()).as(CatalogComponents.Grid.class);
				return newElement;
			}

			public CatalogComponents.Moldable.Mold.Heading heading() {
				CatalogComponents.Moldable.Mold.Heading newElement = core$().graph().concept(CatalogComponents.Moldable.Mold.Heading.class).createNode(name, core$()).as(CatalogComponents.Moldable.Mold.Heading.class);
				return newElement;
			}

			/**
			 * The int height is boxed into a one-element list. Every attribute is stored through
			 * core$().set as a list, even when it holds a single value.
			 */
			public CatalogComponents.Moldable.Mold.Item item(int height) {
				CatalogComponents.Moldable.Mold.Item newElement = core$().graph().concept(CatalogComponents.Moldable.Mold.Item.class).createNode(name, core$()).as(CatalogComponents.Moldable.Mold.Item.class);
				newElement.core$().set(newElement, "height", java.util.Collections.singletonList(height));
				return newElement;
			}

			/**
			 * Sets the node's two required attributes, label and type, each wrapped as a single
			 * value. The node already exists in the graph when these set calls run.
			 */
			public CatalogComponents.Grid.Column column(String label, CatalogComponents.Grid.Column.Type type) {
				CatalogComponents.Grid.Column newElement = core$().graph().concept(CatalogComponents.Grid.Column.class).createNode(name, core$()).as(CatalogComponents.Grid.Column.class);
				newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
				newElement.core$().set(newElement, "type", java.util.Collections.singletonList(type));
				return newElement;
			}

			/**
			 * The groupings list is passed as given rather than wrapped, because the attribute is
			 * many-valued. The same holds for the collections attributes of grouping, sorting and
			 * searchBox below.
			 */
			public CatalogComponents.GroupingToolbar groupingToolbar(java.util.List<CatalogComponents.Grouping> groupings) {
				CatalogComponents.GroupingToolbar newElement = core$().graph().concept(CatalogComponents.GroupingToolbar.class).createNode(name, core$()).as(CatalogComponents.GroupingToolbar.class);
				newElement.core$().set(newElement, "groupings", groupings);
				return newElement;
			}

			public CatalogComponents.Grouping grouping(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.Grouping newElement = core$().graph().concept(CatalogComponents.Grouping.class).createNode(name, core$()).as(CatalogComponents.Grouping.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public CatalogComponents.Sorting sorting(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.Sorting newElement = core$().graph().concept(CatalogComponents.Sorting.class).createNode(name, core$()).as(CatalogComponents.Sorting.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public CatalogComponents.SearchBox searchBox(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.SearchBox newElement = core$().graph().concept(CatalogComponents.SearchBox.class).createNode(name, core$()).as(CatalogComponents.SearchBox.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public Block block() {
				Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
				return newElement;
			}

			public Template template() {
				Template newElement = core$().graph().concept(Template.class).createNode(name, core$()).as(Template.class);
				return newElement;
			}

			/**
			 * A Toolbar can hold a nested Toolbar, created under this Toolbar's node rather than
			 * under the outer layer.
			 */
			public Toolbar toolbar() {
				Toolbar newElement = core$().graph().concept(Toolbar.class).createNode(name, core$()).as(Toolbar.class);
				return newElement;
			}

			public ActionableComponents.Link link(String title) {
				ActionableComponents.Link newElement = core$().graph().concept(ActionableComponents.Link.class).createNode(name, core$()).as(ActionableComponents.Link.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public ActionableComponents.Button button(String title) {
				ActionableComponents.Button newElement = core$().graph().concept(ActionableComponents.Button.class).createNode(name, core$()).as(ActionableComponents.Button.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			/**
			 * Sets title and defaultOption as single values and passes options on as a list. The
			 * order of the three set calls follows the parameter order.
			 */
			public ActionableComponents.SplitButton splitButton(String title, java.util.List<String> options, String defaultOption) {
				ActionableComponents.SplitButton newElement = core$().graph().concept(ActionableComponents.SplitButton.class).createNode(name, core$()).as(ActionableComponents.SplitButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "options", options);
				newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
				return newElement;
			}

			public ActionableComponents.IconSplitButton iconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
				ActionableComponents.IconSplitButton newElement = core$().graph().concept(ActionableComponents.IconSplitButton.class).createNode(name, core$()).as(ActionableComponents.IconSplitButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "options", options);
				newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public ActionableComponents.MaterialIconSplitButton materialIconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
				ActionableComponents.MaterialIconSplitButton newElement = core$().graph().concept(ActionableComponents.MaterialIconSplitButton.class).createNode(name, core$()).as(ActionableComponents.MaterialIconSplitButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "options", options);
				newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public ActionableComponents.IconButton iconButton(String title, String icon) {
				ActionableComponents.IconButton newElement = core$().graph().concept(ActionableComponents.IconButton.class).createNode(name, core$()).as(ActionableComponents.IconButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public ActionableComponents.MaterialIconButton materialIconButton(String title, String icon) {
				ActionableComponents.MaterialIconButton newElement = core$().graph().concept(ActionableComponents.MaterialIconButton.class).createNode(name, core$()).as(ActionableComponents.MaterialIconButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public ActionableComponents.AvatarIconButton avatarIconButton(String title) {
				ActionableComponents.AvatarIconButton newElement = core$().graph().concept(ActionableComponents.AvatarIconButton.class).createNode(name, core$()).as(ActionableComponents.AvatarIconButton.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			/**
			 * Named switch$ because switch is a reserved word in Java, while the concept and its
			 * "title" attribute keep their usual names.
			 */
			public ActionableComponents.Switch switch$(String title) {
				ActionableComponents.Switch newElement = core$().graph().concept(ActionableComponents.Switch.class).createNode(name, core$()).as(ActionableComponents.Switch.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public ActionableComponents.Toggle toggle(String title) {
				ActionableComponents.Toggle newElement = core$().graph().concept(ActionableComponents.Toggle.class).createNode(name, core$()).as(ActionableComponents.Toggle.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public ActionableComponents.IconToggle iconToggle(String title, String icon) {
				ActionableComponents.IconToggle newElement = core$().graph().concept(ActionableComponents.IconToggle.class).createNode(name, core$()).as(ActionableComponents.IconToggle.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public ActionableComponents.MaterialIconToggle materialIconToggle(String title, String icon) {
				ActionableComponents.MaterialIconToggle newElement = core$().graph().concept(ActionableComponents.MaterialIconToggle.class).createNode(name, core$()).as(ActionableComponents.MaterialIconToggle.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public VisualizationComponents.Chat chat() {
				VisualizationComponents.Chat newElement = core$().graph().concept(VisualizationComponents.Chat.class).createNode(name, core$()).as(VisualizationComponents.Chat.class);
				return newElement;
			}

			/**
			 * The double is boxed to a Double inside the one-element list stored as "value".
			 */
			public VisualizationComponents.Kpi kpi(double value) {
				VisualizationComponents.Kpi newElement = core$().graph().concept(VisualizationComponents.Kpi.class).createNode(name, core$()).as(VisualizationComponents.Kpi.class);
				newElement.core$().set(newElement, "value", java.util.Collections.singletonList(value));
				return newElement;
			}

			public VisualizationComponents.Header header() {
				VisualizationComponents.Header newElement = core$().graph().concept(VisualizationComponents.Header.class).createNode(name, core$()).as(VisualizationComponents.Header.class);
				return newElement;
			}

			/**
			 * Stores both the Dataframe reference and the query text as single values on the new
			 * Chart node.
			 */
			public VisualizationComponents.Chart chart(Dataframe input, String query) {
				VisualizationComponents.Chart newElement = core$().graph().concept(VisualizationComponents.Chart.class).createNode(name, core$()).as(VisualizationComponents.Chart.class);
				newElement.core$().set(newElement, "input", java.util.Collections.singletonList(input));
				newElement.core$().set(newElement, "query", java.util.Collections.singletonList(query));
				return newElement;
			}

			public VisualizationComponents.Dashboard dashboard() {
				VisualizationComponents.Dashboard newElement = core$().graph().concept(VisualizationComponents.Dashboard.class).createNode(name, core$()).as(VisualizationComponents.Dashboard.class);
				return newElement;
			}

			public VisualizationComponents.AppDirectory appDirectory() {
				VisualizationComponents.AppDirectory newElement = core$().graph().concept(VisualizationComponents.AppDirectory.class).createNode(name, core$()).as(VisualizationComponents.AppDirectory.class);
				return newElement;
			}

			public VisualizationComponents.Spinner spinner() {
				VisualizationComponents.Spinner newElement = core$().graph().concept(VisualizationComponents.Spinner.class).createNode(name, core$()).as(VisualizationComponents.Spinner.class);
				return newElement;
			}

			public VisualizationComponents.Wizard wizard() {
				VisualizationComponents.Wizard newElement = core$().graph().concept(VisualizationComponents.Wizard.class).createNode(name, core$()).as(VisualizationComponents.Wizard.class);
				return newElement;
			}

			public VisualizationComponents.Wizard.Step step() {
				VisualizationComponents.Wizard.Step newElement = core$().graph().concept(VisualizationComponents.Wizard.Step.class).createNode(name, core$()).as(VisualizationComponents.Wizard.Step.class);
				return newElement;
			}

			/**
			 * Stores the Wizard node passed in as the navigator's "wizard" reference. The Wizard
			 * itself is not created here.
			 */
			public VisualizationComponents.WizardNavigator wizardNavigator(VisualizationComponents.Wizard wizard) {
				VisualizationComponents.WizardNavigator newElement = core$().graph().concept(VisualizationComponents.WizardNavigator.class).createNode(name, core$()).as(VisualizationComponents.WizardNavigator.class);
				newElement.core$().set(newElement, "wizard", java.util.Collections.singletonList(wizard));
				return newElement;
			}

			public VisualizationComponents.Slider slider() {
				VisualizationComponents.Slider newElement = core$().graph().concept(VisualizationComponents.Slider.class).createNode(name, core$()).as(VisualizationComponents.Slider.class);
				return newElement;
			}

			public VisualizationComponents.RangeSlider rangeSlider() {
				VisualizationComponents.RangeSlider newElement = core$().graph().concept(VisualizationComponents.RangeSlider.class).createNode(name, core$()).as(VisualizationComponents.RangeSlider.class);
				return newElement;
			}

			/**
			 * Both arguments are many-valued, so collections and scales are each passed as the
			 * given list.
			 */
			public VisualizationComponents.TemporalSlider temporalSlider(java.util.List<CatalogComponents.Collection> collections, java.util.List<VisualizationComponents.TemporalSlider.Scales> scales) {
				VisualizationComponents.TemporalSlider newElement = core$().graph().concept(VisualizationComponents.TemporalSlider.class).createNode(name, core$()).as(VisualizationComponents.TemporalSlider.class);
				newElement.core$().set(newElement, "collections", collections);
				newElement.core$().set(newElement, "scales", scales);
				return newElement;
			}

			public VisualizationComponents.DocumentEditor documentEditor() {
				VisualizationComponents.DocumentEditor newElement = core$().graph().concept(VisualizationComponents.DocumentEditor.class).createNode(name, core$()).as(VisualizationComponents.DocumentEditor.class);
				return newElement;
			}

			public VisualizationComponents.DateNavigator dateNavigator() {
				VisualizationComponents.DateNavigator newElement = core$().graph().concept(VisualizationComponents.DateNavigator.class).createNode(name, core$()).as(VisualizationComponents.DateNavigator.class);
				return newElement;
			}

			public VisualizationComponents.Timeline timeline() {
				VisualizationComponents.Timeline newElement = core$().graph().concept(VisualizationComponents.Timeline.class).createNode(name, core$()).as(VisualizationComponents.Timeline.class);
				return newElement;
			}

			public VisualizationComponents.Reel reel() {
				VisualizationComponents.Reel newElement = core$().graph().concept(VisualizationComponents.Reel.class).createNode(name, core$()).as(VisualizationComponents.Reel.class);
				return newElement;
			}

			public VisualizationComponents.Eventline eventline() {
				VisualizationComponents.Eventline newElement = core$().graph().concept(VisualizationComponents.Eventline.class).createNode(name, core$()).as(VisualizationComponents.Eventline.class);
				return newElement;
			}

			public HelperComponents.HelperComponent helperComponent() {
				HelperComponents.HelperComponent newElement = core$().graph().concept(HelperComponents.HelperComponent.class).createNode(name, core$()).as(HelperComponents.HelperComponent.class);
				return newElement;
			}

			/**
			 * The items list of Mold.Item views is stored as given under "items".
			 */
			public HelperComponents.Row row(java.util.List<CatalogComponents.Moldable.Mold.Item> items) {
				HelperComponents.Row newElement = core$().graph().concept(HelperComponents.Row.class).createNode(name, core$()).as(HelperComponents.Row.class);
				newElement.core$().set(newElement, "items", items);
				return newElement;
			}

			public DataComponents.Text text() {
				DataComponents.Text newElement = core$().graph().concept(DataComponents.Text.class).createNode(name, core$()).as(DataComponents.Text.class);
				return newElement;
			}

			public DataComponents.File file() {
				DataComponents.File newElement = core$().graph().concept(DataComponents.File.class).createNode(name, core$()).as(DataComponents.File.class);
				return newElement;
			}

			public DataComponents.Image image() {
				DataComponents.Image newElement = core$().graph().concept(DataComponents.Image.class).createNode(name, core$()).as(DataComponents.Image.class);
				return newElement;
			}

			public DataComponents.Number number() {
				DataComponents.Number newElement = core$().graph().concept(DataComponents.Number.class).createNode(name, core$()).as(DataComponents.Number.class);
				return newElement;
			}

			public DataComponents.Date date() {
				DataComponents.Date newElement = core$().graph().concept(DataComponents.Date.class).createNode(name, core$()).as(DataComponents.Date.class);
				return newElement;
			}

			public DataComponents.Location location() {
				DataComponents.Location newElement = core$().graph().concept(DataComponents.Location.class).createNode(name, core$()).as(DataComponents.Location.class);
				return newElement;
			}

			public OtherComponents.Chip chip() {
				OtherComponents.Chip newElement = core$().graph().concept(OtherComponents.Chip.class).createNode(name, core$()).as(OtherComponents.Chip.class);
				return newElement;
			}

			public OtherComponents.Card card() {
				OtherComponents.Card newElement = core$().graph().concept(OtherComponents.Card.class).createNode(name, core$()).as(OtherComponents.Card.class);
				return newElement;
			}

			public OtherComponents.Tooltip tooltip() {
				OtherComponents.Tooltip newElement = core$().graph().concept(OtherComponents.Tooltip.class).createNode(name, core$()).as(OtherComponents.Tooltip.class);
				return newElement;
			}

			public OtherComponents.User user() {
				OtherComponents.User newElement = core$().graph().concept(OtherComponents.User.class).createNode(name, core$()).as(OtherComponents.User.class);
				return newElement;
			}

			public OtherComponents.Snackbar snackbar() {
				OtherComponents.Snackbar newElement = core$().graph().concept(OtherComponents.Snackbar.class).createNode(name, core$()).as(OtherComponents.Snackbar.class);
				return newElement;
			}

			public OtherComponents.Progress progress() {
				OtherComponents.Progress newElement = core$().graph().concept(OtherComponents.Progress.class).createNode(name, core$()).as(OtherComponents.Progress.class);
				return newElement;
			}

			public OtherComponents.MicroSite microSite(String site) {
				OtherComponents.MicroSite newElement = core$().graph().concept(OtherComponents.MicroSite.class).createNode(name, core$()).as(OtherComponents.MicroSite.class);
				newElement.core$().set(newElement, "site", java.util.Collections.singletonList(site));
				return newElement;
			}

			public OtherComponents.HtmlViewer htmlViewer() {
				OtherComponents.HtmlViewer newElement = core$().graph().concept(OtherComponents.HtmlViewer.class).createNode(name, core$()).as(OtherComponents.HtmlViewer.class);
				return newElement;
			}

			/**
			 * Stores a reference to an existing Template node under "template".
			 */
			public OtherComponents.TemplateStamp templateStamp(Template template) {
				OtherComponents.TemplateStamp newElement = core$().graph().concept(OtherComponents.TemplateStamp.class).createNode(name, core$()).as(OtherComponents.TemplateStamp.class);
				newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
				return newElement;
			}

			/**
			 * The owner is a Service.UI.Use reference, while template here is a plain string,
			 * unlike templateStamp where it is a node.
			 */
			public OtherComponents.InheritTemplateStamp inheritTemplateStamp(Service.UI.Use owner, String template) {
				OtherComponents.InheritTemplateStamp newElement = core$().graph().concept(OtherComponents.InheritTemplateStamp.class).createNode(name, core$()).as(OtherComponents.InheritTemplateStamp.class);
				newElement.core$().set(newElement, "owner", java.util.Collections.singletonList(owner));
				newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
				return newElement;
			}

			/**
			 * The parameter is named import$ because import is a reserved word, but the attribute
			 * key stays "import". Template and path are stored as single strings.
			 */
			public OtherComponents.LibraryTemplateStamp libraryTemplateStamp(Service.UI.Import import$, String template, String path) {
				OtherComponents.LibraryTemplateStamp newElement = core$().graph().concept(OtherComponents.LibraryTemplateStamp.class).createNode(name, core$()).as(OtherComponents.LibraryTemplateStamp.class);
				newElement.core$().set(newElement, "import", java.util.Collections.singletonList(import$));
				newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
				newElement.core$().set(newElement, "path", java.util.Collections.singletonList(path));
				return newElement;
			}

			/**
			 * Stores proxy as text and from as a Service.UI.Use reference.
			 */
			public OtherComponents.ExternalTemplateStamp externalTemplateStamp(String proxy, Service.UI.Use from) {
				OtherComponents.ExternalTemplateStamp newElement = core$().graph().concept(OtherComponents.ExternalTemplateStamp.class).createNode(name, core$()).as(OtherComponents.ExternalTemplateStamp.class);
				newElement.core$().set(newElement, "proxy", java.util.Collections.singletonList(proxy));
				newElement.core$().set(newElement, "from", java.util.Collections.singletonList(from));
				return newElement;
			}

			public OtherComponents.DisplayStamp displayStamp(Display display) {
				OtherComponents.DisplayStamp newElement = core$().graph().concept(OtherComponents.DisplayStamp.class).createNode(name, core$()).as(OtherComponents.DisplayStamp.class);
				newElement.core$().set(newElement, "display", java.util.Collections.singletonList(display));
				return newElement;
			}

			public OtherComponents.Frame frame(String url) {
				OtherComponents.Frame newElement = core$().graph().concept(OtherComponents.Frame.class).createNode(name, core$()).as(OtherComponents.Frame.class);
				newElement.core$().set(newElement, "url", java.util.Collections.singletonList(url));
				return newElement;
			}

			public OtherComponents.Selector selector() {
				OtherComponents.Selector newElement = core$().graph().concept(OtherComponents.Selector.class).createNode(name, core$()).as(OtherComponents.Selector.class);
				return newElement;
			}

			public OtherComponents.Icon icon(String icon) {
				OtherComponents.Icon newElement = core$().graph().concept(OtherComponents.Icon.class).createNode(name, core$()).as(OtherComponents.Icon.class);
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public OtherComponents.MaterialIcon materialIcon(String icon) {
				OtherComponents.MaterialIcon newElement = core$().graph().concept(OtherComponents.MaterialIcon.class).createNode(name, core$()).as(OtherComponents.MaterialIcon.class);
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public OtherComponents.Dialog dialog(String title) {
				OtherComponents.Dialog newElement = core$().graph().concept(OtherComponents.Dialog.class).createNode(name, core$()).as(OtherComponents.Dialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			/**
			 * Sets both required texts; message is stored only on the AlertDialog.
			 */
			public OtherComponents.AlertDialog alertDialog(String title, String message) {
				OtherComponents.AlertDialog newElement = core$().graph().concept(OtherComponents.AlertDialog.class).createNode(name, core$()).as(OtherComponents.AlertDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "message", java.util.Collections.singletonList(message));
				return newElement;
			}

			public OtherComponents.DecisionDialog decisionDialog(String title) {
				OtherComponents.DecisionDialog newElement = core$().graph().concept(OtherComponents.DecisionDialog.class).createNode(name, core$()).as(OtherComponents.DecisionDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public OtherComponents.CollectionDialog collectionDialog(String title) {
				OtherComponents.CollectionDialog newElement = core$().graph().concept(OtherComponents.CollectionDialog.class).createNode(name, core$()).as(OtherComponents.CollectionDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public OtherComponents.Divider divider() {
				OtherComponents.Divider newElement = core$().graph().concept(OtherComponents.Divider.class).createNode(name, core$()).as(OtherComponents.Divider.class);
				return newElement;
			}
		}

		/**
		 * Same as create(String) with a null name.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends Component.Clear, so the parent's clear helpers stay available next to
		 * component().
		 */
		public class Clear extends Component.Clear {
			public void component(Predicate<Component> filter) {
				// Deletes from a copy of the live child list, so the list being streamed stays
				// fixed while delete$ runs.
				new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public Clear clear() {
			return new Clear();
		}

		/**
		 * Aspect layer for a linked Toolbar. It keeps the target collection in "to" and its own
		 * Actionable children, and forwards the remaining child lists to the Toolbar layer it
		 * receives in sync$.
		 */
		public static  class Linked extends Layer implements Terminal {
			/**
			 * The single target collection. It is null until load$, set$ or to(value) assigns it.
			 */
			protected CatalogComponents.Collection to;
			/**
			 * Typed views of child nodes tagged "ActionableComponents$Actionable".
			 */
			protected java.util.List<ActionableComponents.Actionable> actionableList = new ArrayList<>();
			/**
			 * Set only by sync$. Until then every forwarding method below throws
			 * NullPointerException.
			 */
			protected Toolbar _toolbar;

			public Linked(Node node) {
				super(node);
			}

			/**
			 * Returns the field as it is, possibly null.
			 */
			public CatalogComponents.Collection to() {
				return to;
			}

			/**
			 * Assigns the field directly and returns this for chaining. Unlike set$, it does not
			 * look the value up again in the graph by id.
			 */
			public Linked to(CatalogComponents.Collection value) {
				this.to = value;
				return this;
			}

			/**
			 * Read-only live view of actionableList.
			 */
			public java.util.List<ActionableComponents.Actionable> actionableList() {
				return Collections.unmodifiableList(actionableList);
			}

			/**
			 * An index outside 0..size-1 throws IndexOutOfBoundsException.
			 */
			public ActionableComponents.Actionable actionable(int index) {
				return this.actionableList.get(index);
			}

			/**
			 * Returns a new list, empty when nothing matches.
			 */
			public java.util.List<ActionableComponents.Actionable> actionableList(Predicate<ActionableComponents.Actionable> predicate) {
				return actionableList().stream().filter(predicate).collect(Collectors.toList());
			}

			/**
			 * Returns the first match or null.
			 */
			public ActionableComponents.Actionable actionable(Predicate<ActionableComponents.Actionable> predicate) {
				return actionableList().stream().filter(predicate).findFirst().orElse(null);
			}

			/**
			 * Forwards to the Toolbar from sync$, so the result is that Toolbar's unmodifiable
			 * view, not a list owned by Linked.
			 */
			public java.util.List<Component> componentList() {
				return _toolbar.componentList();
			}

			/**
			 * Although named like a list getter, it returns one element; bad indexes throw from
			 * the Toolbar's list.
			 */
			public Component componentList(int index) {
				return _toolbar.componentList().get(index);
			}

			/**
			 * Forwards to the synced Toolbar's blockList; Linked keeps no blocks of its own.
			 */
			public java.util.List<Block> blockList() {
				return _toolbar.blockList();
			}

			/**
			 * Single element from the Toolbar's block list by index.
			 */
			public Block blockList(int index) {
				return _toolbar.blockList().get(index);
			}

			/**
			 * Forwards to the synced Toolbar's request list.
			 */
			public java.util.List<PassiveView.Request> requestList() {
				return _toolbar.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _toolbar.requestList().get(index);
			}

			/**
			 * Forwards to the synced Toolbar's notification list.
			 */
			public java.util.List<PassiveView.Notification> notificationList() {
				return _toolbar.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _toolbar.notificationList().get(index);
			}

			/**
			 * Returns the Toolbar view of the same node through a$, the reverse of
			 * Toolbar.asLinked().
			 */
			public Toolbar asToolbar() {
				return a$(Toolbar.class);
			}

			/**
			 * The parent's nodes first, then each actionable's core node, with duplicates dropped
			 * and order kept. Components held by the Toolbar are not added here.
			 */
			protected java.util.List<Node> componentList$() {
				final java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(this.actionableList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			/**
			 * Builds the map from scratch without calling super and reports only "to". A set value
			 * gives a one-element list, for example {to=[c]}, and a null value gives {to=[]}.
			 */
			protected java.util.Map<String, java.util.List<?>> variables$() {
				final java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("to", this.to != null ? new ArrayList<>(java.util.Collections.singletonList(this.to)) : Collections.emptyList());
				return map;
			}

			/**
			 * Keeps a typed reference only for nodes carrying the exact tag
			 * "ActionableComponents$Actionable"; nothing prevents duplicates.
			 */
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("ActionableComponents$Actionable")) this.actionableList.add(node.as(ActionableComponents.Actionable.class));
			}

			/**
			 * Removes the first element equal to the node's Actionable view, if any.
			 */
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("ActionableComponents$Actionable")) this.actionableList.remove(node.as(ActionableComponents.Actionable.class));
			}

			/**
			 * Matches the name without regard to case, so "to" and "TO" both load. NodeLoader
			 * resolves the values to Collection views and the first is kept. An empty result makes
			 * get(0) throw IndexOutOfBoundsException.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("to")) this.to = NodeLoader.load(values, CatalogComponents.Collection.class, this).get(0);
			}

			/**
			 * A null first value clears "to". Otherwise the value is cast to Layer, its node id is
			 * read, and the node is loaded from this graph by that id and viewed as a Collection.
			 * A value that is not a Layer throws ClassCastException, and an empty list throws
			 * IndexOutOfBoundsException.
			 */
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("to")) this.to = (values.get(0) != null) ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(CatalogComponents.Collection.class) : null;
			}

			/**
			 * Of the layers passed in, only a Toolbar is kept, and a later Toolbar replaces an
			 * earlier one. Other layer types are ignored here.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Toolbar) this._toolbar = (Toolbar) layer;
			}

			/**
			 * Linked's own factory, not derived from another. Nodes it creates are owned by this
			 * Linked layer's node.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				/**
				 * Creates a Component child under the Linked layer's node.
				 */
				public Component component() {
					Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
					return newElement;
				}

				public Block block() {
					Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
					return newElement;
				}

				/**
				 * Creates a PassiveView.Request child with no attributes set.
				 */
				public PassiveView.Request request() {
					PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
					return newElement;
				}

				public ActionableComponents.Link link(String title) {
					ActionableComponents.Link newElement = core$().graph().concept(ActionableComponents.Link.class).createNode(name, core$()).as(ActionableComponents.Link.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				/**
				 * Same steps as the Toolbar factory: create the node, then set the single-valued
				 * title.
				 */
				public ActionableComponents.Button button(String title) {
					ActionableComponents.Button newElement = core$().graph().concept(ActionableComponents.Button.class).createNode(name, core$()).as(ActionableComponents.Button.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				/**
				 * Options go in as the given list, while title and defaultOption are wrapped as
				 * single values.
				 */
				public ActionableComponents.SplitButton splitButton(String title, java.util.List<String> options, String defaultOption) {
					ActionableComponents.SplitButton newElement = core$().graph().concept(ActionableComponents.SplitButton.class).createNode(name, core$()).as(ActionableComponents.SplitButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "options", options);
					newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
					return newElement;
				}

				public ActionableComponents.IconSplitButton iconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
					ActionableComponents.IconSplitButton newElement = core$().graph().concept(ActionableComponents.IconSplitButton.class).createNode(name, core$()).as(ActionableComponents.IconSplitButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "options", options);
					newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}

				public ActionableComponents.MaterialIconSplitButton materialIconSplitButton(String title, java.util.List<String> options, String defaultOption, String icon) {
					ActionableComponents.MaterialIconSplitButton newElement = core$().graph().concept(ActionableComponents.MaterialIconSplitButton.class).createNode(name, core$()).as(ActionableComponents.MaterialIconSplitButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "options", options);
					newElement.core$().set(newElement, "defaultOption", java.util.Collections.singletonList(defaultOption));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}

				public ActionableComponents.IconButton iconButton(String title, String icon) {
					ActionableComponents.IconButton newElement = core$().graph().concept(ActionableComponents.IconButton.class).createNode(name, core$()).as(ActionableComponents.IconButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}

				public ActionableComponents.MaterialIconButton materialIconButton(String title, String icon) {
					ActionableComponents.MaterialIconButton newElement = core$().graph().concept(ActionableComponents.MaterialIconButton.class).createNode(name, core$()).as(ActionableComponents.MaterialIconButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}

				public ActionableComponents.AvatarIconButton avatarIconButton(String title) {
					ActionableComponents.AvatarIconButton newElement = core$().graph().concept(ActionableComponents.AvatarIconButton.class).createNode(name, core$()).as(ActionableComponents.AvatarIconButton.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				/**
				 * Named switch$ to avoid the reserved word, while the concept name and the "title"
				 * key stay as they are.
				 */
				public ActionableComponents.Switch switch$(String title) {
					ActionableComponents.Switch newElement = core$().graph().concept(ActionableComponents.Switch.class).createNode(name, core$()).as(ActionableComponents.Switch.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				public ActionableComponents.Toggle toggle(String title) {
					ActionableComponents.Toggle newElement = core$().graph().concept(ActionableComponents.Toggle.class).createNode(name, core$()).as(ActionableComponents.Toggle.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				public ActionableComponents.IconToggle iconToggle(String title, String icon) {
					ActionableComponents.IconToggle newElement = core$().graph().concept(ActionableComponents.IconToggle.class).createNode(name, core$()).as(ActionableComponents.IconToggle.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}

				public ActionableComponents.MaterialIconToggle materialIconToggle(String title, String icon) {
					ActionableComponents.MaterialIconToggle newElement = core$().graph().concept(ActionableComponents.MaterialIconToggle.class).createNode(name, core$()).as(ActionableComponents.MaterialIconToggle.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
					return newElement;
				}
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Deletion helpers that work on lists forwarded from the synced Toolbar, so they need
			 * sync$ to have run first.
			 */
			public class Clear {
				public void component(Predicate<Component> filter) {
					// Copies the forwarded view before deleting, so the list being streamed stays
					// fixed while delete$ runs.
					new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void block(Predicate<Block> filter) {
					// Same copy-then-delete pattern, applied to the Toolbar's blocks.
					new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * Views the node's graph as a KonosGraph, giving typed access to the whole model from
			 * this aspect.
			 */
			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same graph view, reached from a Toolbar.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same graph view, reached from the outer layer.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
