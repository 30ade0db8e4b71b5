/*
 * Declares the visualization component kinds as nested layers under one root layer. Chart,
 * TemporalSlider, Kpi and WizardNavigator carry variables, each through the same three hooks:
 * variables$ extends a copy of the parent's map with its own keys, load$ converts raw values with
 * a loader, and set$ casts values that are already typed. Every hook calls the parent first, so
 * inherited names are still handled. The remaining kinds add only a type, with Step kinds nested
 * under Wizard and Stepper.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the components that visualize data: charts, dashboards, KPIs, sliders, steppers,
 * wizards and timelines. Each nested kind is a Component created under its owner node.
 */
public class VisualizationComponents extends Layer implements Terminal {

	public VisualizationComponents(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * A chart of the query over its input dataframe.
	 */
	public static class Chart extends Component implements Terminal {
		/**
		 * Both fields stay null until load$, set$ or the fluent setters supply them.
		 */
		protected Dataframe input;
		protected String query;

		public Chart(Node node) {
			super(node);
		}

		public Dataframe input() {
			return this.input;
		}

		public String query() {
			return this.query;
		}

		/**
		 * The setters return this so that calls can chain, as in chart.input(df).query(q).
		 */
		public Chart input(Dataframe value) {
			this.input = value;
			return this;
		}

		public Chart query(String value) {
			this.query = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// A missing input is reported as an empty list, while a missing query on the next line
			// becomes a one-element list holding null.
			map.put("input", this.input != null ? new ArrayList<>(Collections.singletonList(this.input)) : Collections.emptyList());
			map.put("query", new ArrayList<>(Collections.singletonList(this.query)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Name matching ignores case, so "Input" also takes this branch; only the first loaded
			// node is kept.
			if (name.equalsIgnoreCase("input")) this.input = NodeLoader.load(values, Dataframe.class, this).get(0);
			else if (name.equalsIgnoreCase("query")) this.query = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// set$ relies on the caller's types: a value of another class fails here with
			// ClassCastException.
			if (name.equalsIgnoreCase("input")) this.input = (Dataframe) values.get(0);
			else if (name.equalsIgnoreCase("query")) this.query = (String) values.get(0);
		}
	}

	/**
	 * A slider over time, across the given collections and at the given scales.
	 */
	public static class TemporalSlider extends OtherComponents.AbstractSlider implements Terminal {
		/**
		 * Both lists start empty rather than null, and whole lists are kept, unlike the
		 * single-value fields elsewhere that take get(0).
		 */
		protected List<CatalogComponents.Collection> collections = new ArrayList<>();
		protected List<Scales> scales = new ArrayList<>();

		/**
		 * The constants run from the coarsest scale, Year, to the finest, Second, so ordinal()
		 * follows that order.
		 */
		public enum Scales {
			Year, QuarterOfYear, Month, Week, Day, SixHours, Hour, FifteenMinutes, Minute, Second
		}

		public TemporalSlider(Node node) {
			super(node);
		}

		/**
		 * Returns the field itself, so changes made through the returned list alter the slider's
		 * state.
		 */
		public List<CatalogComponents.Collection> collections() {
			return this.collections;
		}

		public List<Scales> scales() {
			return this.scales;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The map holds the field lists themselves, not copies.
			map.put("collections", this.collections);
			map.put("scales", this.scales);
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("collections")) this.collections = NodeLoader.load(values, CatalogComponents.Collection.class, this);
			else if (name.equalsIgnoreCase("scales")) this.scales = WordLoader.load(values, Scales.class, this);
		}

		/**
		 * The casts are unchecked: element types are not verified here, so an element of the wrong
		 * type fails only later, when it is read.
		 */
		@SuppressWarnings("unchecked")
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Copies the caller's list into a new ArrayList, so later changes to the caller's list
			// do not reach the slider.
			if (name.equalsIgnoreCase("collections")) this.collections = new ArrayList<>((List<CatalogComponents.Collection>) values);
			else if (name.equalsIgnoreCase("scales")) this.scales = new ArrayList<>((List<Scales>) values);
		}
	}

	/**
	 * A key performance indicator showing its value.
	 */
	public static class Kpi extends Component implements Terminal {
		/**
		 * A primitive, so an unloaded Kpi reads 0.0 rather than null.
		 */
		protected double value;

		public Kpi(Node node) {
			super(node);
		}

		public double value() {
			return this.value;
		}

		public Kpi value(double value) {
			this.value = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The double is autoboxed into a Double for the variables map.
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = DoubleLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The cast yields a Double that is then unboxed; a null value throws
			// NullPointerException.
			if (name.equalsIgnoreCase("value")) this.value = (Double) values.get(0);
		}
	}

	/**
	 * Navigates the steps of its wizard.
	 */
	public static class WizardNavigator extends Component implements Terminal {
		/**
		 * Null until supplied; variables$ then reports an empty list rather than a list holding
		 * null.
		 */
		protected Wizard wizard;

		public WizardNavigator(Node node) {
			super(node);
		}

		public Wizard wizard() {
			return this.wizard;
		}

		public WizardNavigator wizard(Wizard value) {
			this.wizard = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("wizard", this.wizard != null ? new ArrayList<>(Collections.singletonList(this.wizard)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("wizard")) this.wizard = NodeLoader.load(values, Wizard.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("wizard")) this.wizard = (Wizard) values.get(0);
		}
	}

	/**
	 * A wizard made of Step children.
	 */
	public static class Wizard extends Component implements Terminal {
		public Wizard(Node node) {
			super(node);
		}

		/**
		 * Wizard.Step and Stepper.Step are separate classes whose only shared supertype here is
		 * Component.
		 */
		public static class Step extends Component implements Terminal {
			public Step(Node node) {
				super(node);
			}
		}
	}

	/**
	 * A stepper made of Step children.
	 */
	public static class Stepper extends Component implements Terminal {
		public Stepper(Node node) {
			super(node);
		}

		public static class Step extends Component implements Terminal {
			public Step(Node node) {
				super(node);
			}
		}
	}

	public static class AppDirectory extends Component implements Terminal {
		public AppDirectory(Node node) {
			super(node);
		}
	}

	/**
	 * A separate class from Kpi, differing from it only in letter case; KPI declares no variables
	 * of its own.
	 */
	public static class KPI extends Component implements Terminal {
		public KPI(Node node) {
			super(node);
		}
	}

	public static class Header extends Component implements Terminal {
		public Header(Node node) {
			super(node);
		}
	}

	public static class Spinner extends Component implements Terminal {
		public Spinner(Node node) {
			super(node);
		}
	}

	/**
	 * Shares OtherComponents.AbstractSlider with TemporalSlider, while RangeSlider below extends
	 * Component directly.
	 */
	public static class Slider extends OtherComponents.AbstractSlider implements Terminal {
		public Slider(Node node) {
			super(node);
		}
	}

	public static class RangeSlider extends Component implements Terminal {
		public RangeSlider(Node node) {
			super(node);
		}
	}

	public static class Dashboard extends Component implements Terminal {
		public Dashboard(Node node) {
			super(node);
		}
	}

	public static class Chat extends Component implements Terminal {
		public Chat(Node node) {
			super(node);
		}
	}

	public static class DocumentEditor extends Component implements Terminal {
		public DocumentEditor(Node node) {
			super(node);
		}
	}

	public static class DateNavigator extends Component implements Terminal {
		public DateNavigator(Node node) {
			super(node);
		}
	}

	public static class Timeline extends Component implements Terminal {
		public Timeline(Node node) {
			super(node);
		}
	}

	public static class Reel extends Component implements Terminal {
		public Reel(Node node) {
			super(node);
		}
	}

	public static class Eventline extends Component implements Terminal {
		public Eventline(Node node) {
			super(node);
		}
	}
}
