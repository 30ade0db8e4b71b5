/*
 * Display layer with a layout choice (Menu or Tab), plus at most one Toolbar child and one Views
 * child. Each child is held in a single field that addNode$ sets and removeNode$ clears. Views is
 * a nested layer that keeps an ordered list of View children and has its own Create and Clear
 * helpers. Panel's Create adds toolbar() and views() to Display's Create, while Panel's Clear adds
 * nothing to Display's.
 */
package io.mitenix.konos.model.graph;

import java.util.List;

public class Panel extends io.mitenix.konos.model.graph.Display implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Null until load$ or set$ assigns it; variables$ then reports [null].
	 */
	protected Panel.Layout layout;
	/**
	 * Holds one reference only: adding a second Toolbar node replaces it, and removing any Toolbar
	 * node clears it.
	 */
	protected io.mitenix.konos.model.graph.Toolbar toolbar;
	protected io.mitenix.konos.model.graph.Panel.Views views;

	public enum Layout {Menu, Tab}

	public Panel(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public Panel.Layout layout() {
		return this.layout;
	}

	public io.mitenix.konos.model.graph.Panel layout(Panel.Layout value) {
		this.layout = value;
		return this;
	}

	public io.mitenix.konos.model.graph.Toolbar toolbar() {
		return this.toolbar;
	}

	public io.mitenix.konos.model.graph.Panel.Views views() {
		return this.views;
	}

	/**
	 * Returns only what a$ finds and never adds the DesktopPanel facet.
	 */
	public io.mitenix.konos.model.graph.desktop.DesktopPanel asDesktop() {
		return (io.mitenix.konos.model.graph.desktop.DesktopPanel) a$(io.mitenix.konos.model.graph.desktop.DesktopPanel.class);
	}

	/**
	 * Adds the facet, then sets its four string variables in turn, each wrapped as a one-element
	 * list.
	 */
	public io.mitenix.konos.model.graph.desktop.DesktopPanel asDesktop(String title, String subTitle, String logoPath, String faviconPath) {
		io.mitenix.konos.model.graph.desktop.DesktopPanel newElement = (io.mitenix.konos.model.graph.desktop.DesktopPanel) core$().addFacet(io.mitenix.konos.model.graph.desktop.DesktopPanel.class);
		newElement.core$().set(newElement,"title", java.util.Collections.singletonList(title));
		newElement.core$().set(newElement,"subTitle", java.util.Collections.singletonList(subTitle));
		newElement.core$().set(newElement,"logoPath", java.util.Collections.singletonList(logoPath));
		newElement.core$().set(newElement,"faviconPath", java.util.Collections.singletonList(faviconPath));
		return newElement;
	}

	public boolean isDesktop() {
		return core$().is(io.mitenix.konos.model.graph.desktop.DesktopPanel.class);
	}

	public void removeDesktop() {
		core$().removeFacet(io.mitenix.konos.model.graph.desktop.DesktopPanel.class);
	}

	@Override
	public io.mitenix.konos.model.graph.accessible.AccessibleDisplay asAccessible() {
		return (io.mitenix.konos.model.graph.accessible.AccessibleDisplay) a$(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	/**
	 * Adds the AccessibleDisplay facet and passes the parameter list to set unchanged.
	 */
	@Override
	public io.mitenix.konos.model.graph.accessible.AccessibleDisplay asAccessible(List<String> parameters) {
		io.mitenix.konos.model.graph.accessible.AccessibleDisplay newElement = (io.mitenix.konos.model.graph.accessible.AccessibleDisplay) core$().addFacet(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
		newElement.core$().set(newElement,"parameters", parameters);
		return newElement;
	}

	@Override
	public boolean isAccessible() {
		return core$().is(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	@Override
	public void removeAccessible() {
		core$().removeFacet(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	@Override
	protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
		// Super's components come first, followed by toolbar and then views; a null slot is
		// skipped rather than added.
		java.util.Set<io.mitenix.magritte.framework.Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		if (toolbar != null) components.add(toolbar.core$());
		if (views != null) components.add(views.core$());
		return new java.util.ArrayList<>(components);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Keeps super's variables and adds layout after them.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		map.put("layout", new java.util.ArrayList<>(java.util.Collections.singletonList(layout)));
		return map;
	}

	@Override
	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		super.addNode$(node);
		// A later Toolbar or Views node overwrites the earlier reference instead of accumulating.
		if (node.is("Toolbar")) toolbar = node.as(io.mitenix.konos.model.graph.Toolbar.class);
		if (node.is("Panel$Views")) views = node.as(io.mitenix.konos.model.graph.Panel.Views.class);
	}

	@Override
	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		// Clears the slot whenever a node of that type is removed, without checking that it is the
		// stored one.
		if (node.is("Toolbar")) toolbar = null;
		if (node.is("Panel$Views")) views = null;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// WordLoader maps the raw value onto the Layout enum (Menu or Tab); only the first value
		// is kept.
		if (name.equalsIgnoreCase("layout")) this.layout = (Panel.Layout) io.mitenix.magritte.framework.loaders.WordLoader.load(values, Panel.Layout.class, this).get(0);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Expects an already-typed Layout value; any other type fails the cast with
		// ClassCastException.
		if (name.equalsIgnoreCase("layout")) this.layout = (Panel.Layout) values.get(0);
	}

	@Override
	public Panel.Create create() {
		return new Create(null);
	}

	@Override
	public Panel.Create create(String name) {
		return new Create(name);
	}

	public class Create extends Display.Create {

		public Create(String name) {
			super(name);
		}

		public io.mitenix.konos.model.graph.Toolbar toolbar() {
			io.mitenix.konos.model.graph.Toolbar newElement = (io.mitenix.konos.model.graph.Toolbar)
				core$().graph().concept(io.mitenix.konos.model.graph.Toolbar.class)
					.createNode(name, io.mitenix.konos.model.graph.Panel.this.core$())
					.as(io.mitenix.konos.model.graph.Toolbar.class);
			return newElement;
		}

		/**
		 * Creates a Views node owned by this panel; addNode$ holds a single Views reference, so
		 * the newest Views node reported to it replaces the older one.
		 */
		public io.mitenix.konos.model.graph.Panel.Views views() {
			io.mitenix.konos.model.graph.Panel.Views newElement = (io.mitenix.konos.model.graph.Panel.Views)
				core$().graph().concept(io.mitenix.konos.model.graph.Panel.Views.class)
					.createNode(name, io.mitenix.konos.model.graph.Panel.this.core$())
					.as(io.mitenix.konos.model.graph.Panel.Views.class);
			return newElement;
		}

	}

	@Override
	public Panel.Clear clear() {
		return new Clear();
	}

	/**
	 * Adds no methods; clearing goes entirely through Display.Clear.
	 */
	public class Clear extends Display.Clear {

	}

	/**
	 * Container layer whose only content is an ordered list of View children; it declares no
	 * variables of its own.
	 */
	public static class Views extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
		protected List<io.mitenix.konos.model.graph.View> viewList = new java.util.ArrayList<>();

		public Views(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public java.util.List<io.mitenix.konos.model.graph.View> viewList() {
			// Live read-only view; attempts to change it throw UnsupportedOperationException.
			return java.util.Collections.unmodifiableList(viewList);
		}

		public io.mitenix.konos.model.graph.View view(int index) {
			return viewList.get(index);
		}

		public java.util.List<io.mitenix.konos.model.graph.View> viewList(java.util.function.Predicate<io.mitenix.konos.model.graph.View> predicate) {
			// Returns a new filtered list, so later child changes do not alter it.
			return viewList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		@Override
		protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
			java.util.Set<io.mitenix.magritte.framework.Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			// Iterates over a copy of viewList, appending views after super's components and
			// dropping duplicates.
			new java.util.ArrayList<>(viewList).forEach(c -> components.add(c.core$()));
			return new java.util.ArrayList<>(components);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Returns an empty map, because Views has no variables.
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			return map;
		}

		@Override
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			if (node.is("View")) viewList.add(node.as(io.mitenix.konos.model.graph.View.class));
		}

		@Override
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("View")) viewList.remove(node.as(io.mitenix.konos.model.graph.View.class));
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// Only delegates to the superclass, since Views declares no variables of its own.
			super.load$(name, values);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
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

			/**
			 * Creates a View node owned by this Views node and sets its label as a one-element
			 * list.
			 */
			public io.mitenix.konos.model.graph.View view(String label) {
				io.mitenix.konos.model.graph.View newElement = (io.mitenix.konos.model.graph.View)
					core$().graph().concept(io.mitenix.konos.model.graph.View.class)
						.createNode(name, io.mitenix.konos.model.graph.Panel.Views.this.core$())
						.as(io.mitenix.konos.model.graph.View.class);
				newElement.core$().set(newElement,"label", java.util.Collections.singletonList(label));
				return newElement;
			}

		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			public void view(java.util.function.Predicate<io.mitenix.konos.model.graph.View> filter) {
				// Copies the view list before filtering, so each delete$ runs over a fixed
				// snapshot.
				new java.util.ArrayList<>(io.mitenix.konos.model.graph.Panel.Views.this.viewList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

		}

		public io.mitenix.konos.model.graph.KonosGraph graph() {
			return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
		}

	}

	/**
	 * Views the node's underlying graph as a KonosGraph, overriding Display's version.
	 */
	@Override
	public io.mitenix.konos.model.graph.KonosGraph graph() {
		return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
	}

}
