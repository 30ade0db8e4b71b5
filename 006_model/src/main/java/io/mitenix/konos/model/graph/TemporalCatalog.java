/*
 * Extends Catalog with a temporal type (Time or Range), a list of time Scales, and an optional
 * TemporalFilter child node. Facet methods add, query and remove an AccessibleDisplay view of the
 * same node. Framework hooks keep the fields in step with the node: load$ converts stored words to
 * enum values, set$ assigns values that are already typed, addNode$ and removeNode$ track the
 * filter child, and variables$ exports type and scales after the superclass variables. Create adds
 * a factory for the filter child, and TemporalFilter holds three enum settings.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.accessible.AccessibleDisplay;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemporalCatalog extends Catalog implements Terminal {
	public TemporalCatalog(Node node) {
		super(node);
	}

	public enum Type {
		Time, Range
	}

	protected Type type;

	public enum Scales {
		Year, QuarterOfYear, Month, Week, Day, SixHours, Hour, FifteenMinutes, Minute, Second
	}

	/**
	 * Starts empty instead of null; scales() and variables$ both hand out this same mutable list,
	 * not a copy.
	 */
	protected List<Scales> scales = new ArrayList<>();
	protected TemporalFilter temporalFilter;

	public Type type() {
		return type;
	}

	public List<Scales> scales() {
		return this.scales;
	}

	public TemporalCatalog type(Type value) {
		this.type = value;
		return this;
	}

	public TemporalFilter temporalFilter() {
		return this.temporalFilter;
	}

	public AccessibleDisplay asAccessible() {
		return a$(AccessibleDisplay.class);
	}

	public AccessibleDisplay asAccessible(List<String> parameters) {
		// Adds the facet to this node and then sets its parameters list; the no-argument overload
		// only returns the facet view and adds nothing.
		AccessibleDisplay newElement = core$().addFacet(AccessibleDisplay.class);
		newElement.core$().set(newElement, "parameters", parameters);
		return newElement;
	}

	public boolean isAccessible() {
		return core$().is(AccessibleDisplay.class);
	}

	public void removeAccessible() {
		core$().removeFacet(AccessibleDisplay.class);
	}

	@Override
	protected List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// The filter node is listed only when one exists.
		if (temporalFilter != null) components.add(temporalFilter.core$());
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("type", new ArrayList<>(Collections.singletonList(type)));
		// Puts the live list into the map, so changes made through the map reach this catalog.
		map.put("scales", this.scales);
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("TemporalCatalog$TemporalFilter"))
			temporalFilter = node.as(TemporalFilter.class);
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("TemporalCatalog$TemporalFilter")) temporalFilter = null;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// type keeps only the first loaded word, while scales keeps the whole loaded list.
		if (name.equalsIgnoreCase("type")) this.type = WordLoader.load(values, Type.class, this).get(0);
		else if (name.equalsIgnoreCase("scales")) this.scales = WordLoader.load(values, Scales.class, this);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("type")) type = (Type) values.get(0);
		else if (name.equalsIgnoreCase("scales")) scales = new ArrayList<>((List<Scales>) values);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}


	public class Create extends Catalog.Create {

		public Create(String name) {
			super(name);
		}

		public TemporalFilter temporalFilter(TemporalFilter.Enabled enabled, TemporalFilter.Visible visible) {
			// The new filter is parented to this catalog's node and uses the name held by the
			// inherited Catalog.Create.
			TemporalFilter newElement = TemporalCatalog.this.core$().graph().concept(TemporalFilter.class).createNode(name, TemporalCatalog.this.core$()).as(TemporalFilter.class);
			// enabled and visible are set at creation time; layout stays null until it is set
			// later.
			newElement.core$().set(newElement, "enabled", Collections.singletonList(enabled));
			newElement.core$().set(newElement, "visible", Collections.singletonList(visible));
			return newElement;
		}

	}

	@Override
	public Clear clear() {
		return new Clear();
	}

	public class Clear extends Catalog.Clear {
	}


	public static class TemporalFilter extends Layer implements Terminal {
		public enum Enabled {
			Always, Conditional, Never
		}

		public enum Visible {
			Always, Conditional, Never
		}

		public enum Layout {
			Vertical, Horizontal
		}

		/**
		 * Each setting stays null until it is loaded or set, and variables$ then exports a list
		 * holding null.
		 */
		protected Enabled enabled;
		protected Visible visible;
		protected Layout layout;

		public TemporalFilter(Node node) {
			super(node);
		}

		public Enabled enabled() {
			return this.enabled;
		}

		public Visible visible() {
			return this.visible;
		}

		public Layout layout() {
			return this.layout;
		}

		public TemporalFilter enabled(Enabled value) {
			this.enabled = value;
			return this;
		}

		public TemporalFilter visible(Visible value) {
			this.visible = value;
			return this;
		}

		public TemporalFilter layout(Layout value) {
			this.layout = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("enabled", new ArrayList<>(Collections.singletonList(enabled)));
			map.put("visible", new ArrayList<>(Collections.singletonList(visible)));
			map.put("layout", new ArrayList<>(Collections.singletonList(layout)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Each branch converts only the first stored word into the matching enum constant.
			if (name.equalsIgnoreCase("enabled")) this.enabled = WordLoader.load(values, Enabled.class, this).get(0);
			else if (name.equalsIgnoreCase("visible"))
				this.visible = WordLoader.load(values, Visible.class, this).get(0);
			else if (name.equalsIgnoreCase("layout")) this.layout = WordLoader.load(values, Layout.class, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Casts the first value to the enum type, so a value of another type throws
			// ClassCastException.
			if (name.equalsIgnoreCase("enabled")) enabled = (Enabled) values.get(0);
			else if (name.equalsIgnoreCase("visible")) visible = (Visible) values.get(0);
			else if (name.equalsIgnoreCase("layout")) layout = (Layout) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	@Override
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
