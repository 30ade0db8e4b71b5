/*
 * Models a set of widget components as layers over graph nodes: KPI, Spinner, Chart, Dashboard,
 * Stepper and two kinds of slider, each nested in the outer BIComponents layer. Each owning layer
 * keeps typed lists or single slots for its children. These are filled and emptied by addNode$ and
 * removeNode$ when the node they receive answers true for a given type name. Values arrive two
 * ways: load$ turns raw values into typed ones through the framework loaders, while set$ stores
 * values that already have the right Java type, and variables$ reports the values back as
 * name-to-list maps. Create objects make new child nodes owned by the layer's node and set their
 * required values right away, and Clear objects delete the children a predicate selects. Aspect
 * layers (Absolute, Relative, Readonly, MaterialIcon) forward their accessors to the layer they
 * receive in sync$, so sync$ must run before those accessors are used.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.InstantLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Top-level layer whose node can own widgets of every kind declared below. It has no variables of
 * its own and exposes each kind through a read-only list, an index lookup and a predicate filter.
 */
public class BIComponents extends Layer implements Terminal {
	/**
	 * One list per widget kind, in the order the nodes reached addNode$. These lists are the only
	 * fields this class adds, and within the class they change nowhere but in addNode$ and
	 * removeNode$.
	 */
	protected java.util.List<KPI> kPIList = new ArrayList<>();
	protected java.util.List<Spinner> spinnerList = new ArrayList<>();
	protected java.util.List<Chart> chartList = new ArrayList<>();
	protected java.util.List<Dashboard> dashboardList = new ArrayList<>();
	protected java.util.List<Stepper> stepperList = new ArrayList<>();
	/**
	 * Filled by testing against the AbstractSlider type name, separately from the Slider and
	 * TemporalSlider names. Whether a slider node also lands here depends on what Node.is answers
	 * for that name.
	 */
	protected java.util.List<AbstractSlider> abstractSliderList = new ArrayList<>();
	protected java.util.List<Slider> sliderList = new ArrayList<>();
	protected java.util.List<TemporalSlider> temporalSliderList = new ArrayList<>();

	public BIComponents(Node node) {
		super(node);
	}

	/**
	 * Returns an unmodifiable view over the live list, so callers see later additions and removals
	 * but cannot change the list themselves. Every other list accessor in this class follows the
	 * same pattern.
	 */
	public java.util.List<KPI> kPIList() {
		return Collections.unmodifiableList(kPIList);
	}

	/**
	 * Reads straight from the backing list, so an index outside 0 to size minus one throws
	 * IndexOutOfBoundsException rather than returning null.
	 */
	public KPI kPI(int index) {
		return kPIList.get(index);
	}

	/**
	 * Builds a new list of the matching elements, in list order, on every call. A predicate that
	 * matches nothing gives an empty list, and a null predicate makes Stream.filter throw
	 * NullPointerException.
	 */
	public java.util.List<KPI> kPIList(Predicate<KPI> predicate) {
		return kPIList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Spinner> spinnerList() {
		return Collections.unmodifiableList(spinnerList);
	}

	public Spinner spinner(int index) {
		return spinnerList.get(index);
	}

	public java.util.List<Spinner> spinnerList(Predicate<Spinner> predicate) {
		return spinnerList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Chart> chartList() {
		return Collections.unmodifiableList(chartList);
	}

	public Chart chart(int index) {
		return chartList.get(index);
	}

	public java.util.List<Chart> chartList(Predicate<Chart> predicate) {
		return chartList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Dashboard> dashboardList() {
		return Collections.unmodifiableList(dashboardList);
	}

	public Dashboard dashboard(int index) {
		return dashboardList.get(index);
	}

	public java.util.List<Dashboard> dashboardList(Predicate<Dashboard> predicate) {
		return dashboardList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Stepper> stepperList() {
		return Collections.unmodifiableList(stepperList);
	}

	public Stepper stepper(int index) {
		return stepperList.get(index);
	}

	public java.util.List<Stepper> stepperList(Predicate<Stepper> predicate) {
		return stepperList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<AbstractSlider> abstractSliderList() {
		return Collections.unmodifiableList(abstractSliderList);
	}

	public AbstractSlider abstractSlider(int index) {
		return abstractSliderList.get(index);
	}

	public java.util.List<AbstractSlider> abstractSliderList(Predicate<AbstractSlider> predicate) {
		return abstractSliderList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<Slider> sliderList() {
		return Collections.unmodifiableList(sliderList);
	}

	public Slider slider(int index) {
		return sliderList.get(index);
	}

	public java.util.List<Slider> sliderList(Predicate<Slider> predicate) {
		return sliderList().stream().filter(predicate).collect(Collectors.toList());
	}

	public java.util.List<TemporalSlider> temporalSliderList() {
		return Collections.unmodifiableList(temporalSliderList);
	}

	public TemporalSlider temporalSlider(int index) {
		return temporalSliderList.get(index);
	}

	public java.util.List<TemporalSlider> temporalSliderList(Predicate<TemporalSlider> predicate) {
		return temporalSliderList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Reports every node this layer owns: the base class's components first, then each widget list
	 * in field order. The LinkedHashSet keeps that order and drops repeats, so a node held in two
	 * lists, for example in both abstractSliderList and sliderList, is reported once.
	 */
	protected java.util.List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Each list is copied before the walk, so the loop runs over a snapshot and is not
		// disturbed if the list changes while it runs.
		new ArrayList<>(kPIList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(spinnerList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(chartList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(dashboardList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(stepperList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(abstractSliderList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(sliderList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(temporalSliderList).forEach(c -> components.add(c.core$()));
		// Returned as a fresh ArrayList, so changes the caller makes to the result touch neither
		// the set nor the widget lists.
		return new ArrayList<>(components);
	}

	/**
	 * This layer declares no variables, so the map is always empty. A new LinkedHashMap is built
	 * on each call, so a caller may add to it freely.
	 */
	protected Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * After the base class records the node, each type-name test runs on its own rather than as an
	 * else-if chain. A node that matches several names is therefore appended to every matching
	 * list, and a node that matches none adds nothing here.
	 */
	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("BIComponents$KPI"))
			kPIList.add(node.as(KPI.class));
		if (node.is("BIComponents$Spinner"))
			spinnerList.add(node.as(Spinner.class));
		if (node.is("BIComponents$Chart"))
			chartList.add(node.as(Chart.class));
		if (node.is("BIComponents$Dashboard"))
			dashboardList.add(node.as(Dashboard.class));
		if (node.is("BIComponents$Stepper"))
			stepperList.add(node.as(Stepper.class));
		if (node.is("BIComponents$AbstractSlider"))
			abstractSliderList.add(node.as(AbstractSlider.class));
		if (node.is("BIComponents$Slider"))
			sliderList.add(node.as(Slider.class));
		if (node.is("BIComponents$TemporalSlider"))
			temporalSliderList.add(node.as(TemporalSlider.class));
	}

	/**
	 * Mirrors addNode$ by removing the node's layer from each list whose type name it matches.
	 * List.remove relies on equals and drops only the first equal entry, so a node added twice is
	 * still listed once afterwards. Removing a node that is in no list changes nothing.
	 */
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("BIComponents$KPI"))
			kPIList.remove(node.as(KPI.class));
		if (node.is("BIComponents$Spinner"))
			spinnerList.remove(node.as(Spinner.class));
		if (node.is("BIComponents$Chart"))
			chartList.remove(node.as(Chart.class));
		if (node.is("BIComponents$Dashboard"))
			dashboardList.remove(node.as(Dashboard.class));
		if (node.is("BIComponents$Stepper"))
			stepperList.remove(node.as(Stepper.class));
		if (node.is("BIComponents$AbstractSlider"))
			abstractSliderList.remove(node.as(AbstractSlider.class));
		if (node.is("BIComponents$Slider"))
			sliderList.remove(node.as(Slider.class));
		if (node.is("BIComponents$TemporalSlider"))
			temporalSliderList.remove(node.as(TemporalSlider.class));
	}

	/**
	 * Hands every name to the base class, because this layer has no variables of its own to pick
	 * out.
	 */
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Unnamed creation: passes a null name on to createNode through the Create object.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Factory tied to this layer. Each method asks the graph for the concept of one widget class,
	 * creates a node with the stored name and this layer's node as owner, and views the new node
	 * as that class.
	 */
	public class Create {
		/**
		 * Shared by every factory method of this object, so making two widgets from one Create
		 * passes the same name to createNode both times.
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * KPI has no required values, so nothing is set after creation. The cast matches the class
		 * given to as.
		 */
		public KPI kPI() {
			KPI newElement = (KPI) BIComponents.this.core$().graph().concept(KPI.class).createNode(name, BIComponents.this.core$()).as(KPI.class);
			return newElement;
		}

		public Spinner spinner() {
			Spinner newElement = (Spinner) BIComponents.this.core$().graph().concept(Spinner.class).createNode(name, BIComponents.this.core$()).as(Spinner.class);
			return newElement;
		}

		/**
		 * Input and query are set right after creation through the node's set, each wrapped in a
		 * one-element list. The names match the input and query branches of Chart.set$, which
		 * resolves input again by node id.
		 */
		public Chart chart(Dataframe input, String query) {
			Chart newElement = (Chart) BIComponents.this.core$().graph().concept(Chart.class).createNode(name, BIComponents.this.core$()).as(Chart.class);
			newElement.core$().set(newElement, "input", Collections.singletonList(input));
			newElement.core$().set(newElement, "query", Collections.singletonList(query));
			return newElement;
		}

		/**
		 * Both scripts are required at creation and are set as one-element lists under the names
		 * Dashboard.set$ checks. Resources and parameters are left for later calls.
		 */
		public Dashboard dashboard(String serverScript, String uiScript) {
			Dashboard newElement = (Dashboard) BIComponents.this.core$().graph().concept(Dashboard.class).createNode(name, BIComponents.this.core$()).as(Dashboard.class);
			newElement.core$().set(newElement, "serverScript", Collections.singletonList(serverScript));
			newElement.core$().set(newElement, "uiScript", Collections.singletonList(uiScript));
			return newElement;
		}

		public Stepper stepper() {
			Stepper newElement = (Stepper) BIComponents.this.core$().graph().concept(Stepper.class).createNode(name, BIComponents.this.core$()).as(Stepper.class);
			return newElement;
		}

		public Slider slider() {
			Slider newElement = (Slider) BIComponents.this.core$().graph().concept(Slider.class).createNode(name, BIComponents.this.core$()).as(Slider.class);
			return newElement;
		}

		/**
		 * Unlike the single-value factories, collections and scales are passed as the given lists
		 * themselves, not wrapped. TemporalSlider.set$ then resolves each collection by id and
		 * copies the scales into a new list.
		 */
		public TemporalSlider temporalSlider(java.util.List<CatalogComponents.Collection> collections, java.util.List<TemporalSlider.Scales> scales) {
			TemporalSlider newElement = (TemporalSlider) BIComponents.this.core$().graph().concept(TemporalSlider.class).createNode(name, BIComponents.this.core$()).as(TemporalSlider.class);
			newElement.core$().set(newElement, "collections", collections);
			newElement.core$().set(newElement, "scales", scales);
			return newElement;
		}

	}

	/**
	 * Returns a new remover on each call. It holds no state beyond its link to this layer.
	 */
	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		/**
		 * Copies the current list before streaming, so if deleting a KPI shrinks kPIList, the
		 * stream still walks the list as it was. Each KPI the filter accepts is passed to delete$,
		 * and a filter that accepts nothing deletes nothing.
		 */
		public void kPI(Predicate<KPI> filter) {
			new ArrayList<>(BIComponents.this.kPIList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void spinner(Predicate<Spinner> filter) {
			new ArrayList<>(BIComponents.this.spinnerList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void chart(Predicate<Chart> filter) {
			new ArrayList<>(BIComponents.this.chartList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void dashboard(Predicate<Dashboard> filter) {
			new ArrayList<>(BIComponents.this.dashboardList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void stepper(Predicate<Stepper> filter) {
			new ArrayList<>(BIComponents.this.stepperList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void slider(Predicate<Slider> filter) {
			new ArrayList<>(BIComponents.this.sliderList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void temporalSlider(Predicate<TemporalSlider> filter) {
			new ArrayList<>(BIComponents.this.temporalSliderList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	/**
	 * A widget kind with no values of its own beyond those of Component. Every override here only
	 * passes on to the base class.
	 */
	public static class KPI extends Component implements Terminal {

		public KPI(Node node) {
			super(node);
		}

		/**
		 * Copies the base class's variables into a new map, so the returned map is separate from
		 * whatever Component returned.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Views this node's graph as KonosGraph. The same one-line method appears in every layer
		 * of this file.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Widget whose only value is a Mode constant.
	 */
	public static class Spinner extends Component implements Terminal {

		public enum Mode {Bar, Circle, Hash, Ring, Rise}

		/**
		 * Null until a mode is loaded or set.
		 */
		protected Mode mode;

		public Spinner(Node node) {
			super(node);
		}

		public Mode mode() {
			return this.mode;
		}

		public Spinner mode(Mode value) {
			this.mode = value;
			return this;
		}

		/**
		 * Always reports mode, even when it is null. singletonList accepts null, so the entry
		 * becomes a one-element list holding null rather than an empty list.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
			return map;
		}

		/**
		 * Runs the base class first so Component can handle its own names. The name test ignores
		 * case, so MODE and mode both reach the WordLoader branch. Only the first converted value
		 * is kept, and an empty result makes get(0) throw IndexOutOfBoundsException.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("mode")) {
				this.mode = WordLoader.load(values, Mode.class, this).get(0);
			}
		}

		/**
		 * Unlike load$, this expects a value that is already a Mode. Anything else in the first
		 * slot throws ClassCastException, while null is stored as is.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("mode")) {
				this.mode = (Mode) values.get(0);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Widget fed by a Dataframe and a query string, with a server URL and an output kind. A Chart
	 * can also take the Absolute or Relative aspect.
	 */
	public static class Chart extends Component implements Terminal {

		public enum Output {Image, Html}

		/**
		 * Holds a layer from the graph, which is why set$ resolves it by node id instead of
		 * storing the caller's object.
		 */
		protected Dataframe input;
		protected String serverUrl;
		protected Output output;
		protected String query;
		protected Absolute _absolute;
		protected Relative _relative;

		public Chart(Node node) {
			super(node);
		}

		public Dataframe input() {
			return this.input;
		}

		public String serverUrl() {
			return this.serverUrl;
		}

		public Output output() {
			return this.output;
		}

		public String query() {
			return this.query;
		}

		public Chart input(Dataframe value) {
			this.input = value;
			return this;
		}

		public Chart serverUrl(String value) {
			this.serverUrl = value;
			return this;
		}

		public Chart output(Output value) {
			this.output = value;
			return this;
		}

		public Chart query(String value) {
			this.query = value;
			return this;
		}

		/**
		 * Get-or-add. If the node already has an Absolute aspect, a$ finds it; otherwise addAspect
		 * attaches one and its result is returned. Later calls then find the same aspect.
		 */
		public Absolute asAbsolute() {
			Layer as = a$(Absolute.class);
			return as != null ? (Absolute) as : (Absolute) core$().addAspect(Absolute.class);
		}

		/**
		 * Only tests for the aspect and never adds it, unlike asAbsolute.
		 */
		public boolean isAbsolute() {
			return core$().is(Absolute.class);
		}

		public Relative asRelative() {
			Layer as = a$(Relative.class);
			return as != null ? (Relative) as : (Relative) core$().addAspect(Relative.class);
		}

		public boolean isRelative() {
			return core$().is(Relative.class);
		}

		/**
		 * Input is the one entry that becomes an empty list when unset. serverUrl, output and
		 * query are always one-element lists, holding null if unset. The empty list is immutable,
		 * so adding to that entry throws UnsupportedOperationException. The other entries are new
		 * ArrayLists that can be changed without touching the fields.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("input", this.input != null ? new ArrayList<>(Collections.singletonList(this.input)) : Collections.emptyList());
			map.put("serverUrl", new ArrayList<>(Collections.singletonList(this.serverUrl)));
			map.put("output", new ArrayList<>(Collections.singletonList(this.output)));
			map.put("query", new ArrayList<>(Collections.singletonList(this.query)));
			return map;
		}

		/**
		 * Uses an else-if chain because a name can match only one field. NodeLoader turns the raw
		 * value into a Dataframe, StringLoader yields strings, and WordLoader yields the Output
		 * constant. Names not listed are left to the base class alone.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("input")) {
				this.input = (Dataframe) NodeLoader.load(values, Dataframe.class, this).get(0);
			} else if (name.equalsIgnoreCase("serverUrl")) {
				this.serverUrl = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("output")) {
				this.output = WordLoader.load(values, Output.class, this).get(0);
			} else if (name.equalsIgnoreCase("query")) {
				this.query = StringLoader.load(values, this).get(0);
			}
		}

		/**
		 * For input, a non-null first value must be a Layer. Its node id is loaded from this
		 * chart's graph and viewed as a Dataframe, so the field ends up pointing at the graph's
		 * own layer for that node. A null first value clears input. The other names store the
		 * first value by cast.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("input")) {
				this.input = values.get(0) != null ? (Dataframe) this.core$().graph().load(((Layer) values.get(0)).core$().id()).as(Dataframe.class) : null;
			} else if (name.equalsIgnoreCase("serverUrl")) {
				this.serverUrl = (String) values.get(0);
			} else if (name.equalsIgnoreCase("output")) {
				this.output = (Output) values.get(0);
			} else if (name.equalsIgnoreCase("query")) {
				this.query = (String) values.get(0);
			}
		}

		/**
		 * Returns the Chart-typed factory. It adds no methods to Component.Create but keeps the
		 * return type specific to Chart.
		 */
		@Override
		public Chart.Create create() {
			return new Chart.Create(null);
		}

		@Override
		public Chart.Create create(String name) {
			return new Chart.Create(name);
		}

		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}
		}

		/**
		 * Chart-typed remover with nothing beyond what Component.Clear offers.
		 */
		public Chart.Clear clear() {
			return new Chart.Clear();
		}

		public class Clear extends Component.Clear {
			public Clear() {
				super();
			}
		}

		/**
		 * Aspect layer for a Chart with the Absolute facet. It stores no chart values of its own
		 * and forwards each accessor and setter to the Chart received in sync$.
		 */
		public static class Absolute extends io.mitenix.konos.model.graph.Absolute implements Terminal {
			/**
			 * Set only in sync$. Until then, each method that goes through it throws
			 * NullPointerException.
			 */
			protected Chart _chart;

			public Absolute(Node node) {
				super(node);
			}

			public Dataframe input() {
				return this._chart.input();
			}

			public String serverUrl() {
				return this._chart.serverUrl();
			}

			public Output output() {
				return this._chart.output();
			}

			public String query() {
				return this._chart.query();
			}

			/**
			 * The write goes to the chart, so reading through the Chart layer afterwards sees the
			 * same value. The aspect itself is returned so calls can keep chaining on the aspect
			 * type.
			 */
			public Absolute input(Dataframe value) {
				this._chart.input(value);
				return this;
			}

			public Absolute serverUrl(String value) {
				this._chart.serverUrl(value);
				return this;
			}

			public Absolute output(Output value) {
				this._chart.output(value);
				return this;
			}

			public Absolute query(String value) {
				this._chart.query(value);
				return this;
			}

			/**
			 * The block, request and notification lists are read from the chart, which inherits
			 * them from its base class.
			 */
			public java.util.List<Block> blockList() {
				return this._chart.blockList();
			}

			/**
			 * Keeps the List name but takes an index and returns one element, throwing
			 * IndexOutOfBoundsException when the index is out of range.
			 */
			public Block blockList(int index) {
				return this._chart.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return this._chart.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return this._chart.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return this._chart.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return this._chart.notificationList().get(index);
			}

			/**
			 * Looks up the Chart layer of the same node through a$, so it does not depend on
			 * _chart having been set.
			 */
			public Chart asChart() {
				return (Chart) this.a$(Chart.class);
			}

			/**
			 * Adds nothing to the base aspect's variables. The chart's own values are reported by
			 * Chart.variables$.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * After the base class sees the layer, keeps it only if it is a Chart. Layers of other
			 * types leave _chart unchanged.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Chart) {
					this._chart = (Chart) layer;
				}
			}

			public Absolute.Create create() {
				return new Absolute.Create(null);
			}

			public Absolute.Create create(String name) {
				return new Absolute.Create(name);
			}

			/**
			 * Factory for children owned by this aspect's node. Each method uses the aspect's
			 * core$ as owner and the name kept by the base Create.
			 */
			public class Create extends io.mitenix.konos.model.graph.Absolute.Create {
				public Create(String name) {
					super(name);
				}

				public Block block() {
					Block newElement = (Block) Absolute.this.core$().graph().concept(Block.class).createNode(name, Absolute.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Absolute.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Absolute.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Absolute.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Absolute.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

			}

			/**
			 * Remover for the three child lists reachable through the chart. It is a plain class,
			 * not derived from the base aspect's Clear.
			 */
			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					// Copies the chart's block list first, so deletions that shrink it do not
					// disturb the stream.
					new ArrayList<>(Absolute.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Absolute.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Absolute.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Same forwarding scheme as Chart.Absolute, built on the Relative base aspect. _chart
		 * comes from sync$ and must be set before any forwarding call.
		 */
		public static class Relative extends io.mitenix.konos.model.graph.Relative implements Terminal {
			protected Chart _chart;

			public Relative(Node node) {
				super(node);
			}

			public Dataframe input() {
				return this._chart.input();
			}

			public String serverUrl() {
				return this._chart.serverUrl();
			}

			public Output output() {
				return this._chart.output();
			}

			public String query() {
				return this._chart.query();
			}

			public Relative input(Dataframe value) {
				this._chart.input(value);
				return this;
			}

			public Relative serverUrl(String value) {
				this._chart.serverUrl(value);
				return this;
			}

			public Relative output(Output value) {
				this._chart.output(value);
				return this;
			}

			public Relative query(String value) {
				this._chart.query(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return this._chart.blockList();
			}

			public Block blockList(int index) {
				return this._chart.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return this._chart.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return this._chart.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return this._chart.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return this._chart.notificationList().get(index);
			}

			public Chart asChart() {
				return (Chart) this.a$(Chart.class);
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the layer only if it is a Chart. That chart becomes the target of every
			 * forwarding accessor in this aspect.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Chart) {
					this._chart = (Chart) layer;
				}
			}

			public Relative.Create create() {
				return new Relative.Create(null);
			}

			public Relative.Create create(String name) {
				return new Relative.Create(name);
			}

			/**
			 * Creates block, request and notification children owned by this aspect's node, named
			 * by the base Create's name.
			 */
			public class Create extends io.mitenix.konos.model.graph.Relative.Create {
				public Create(String name) {
					super(name);
				}

				public Block block() {
					Block newElement = (Block) Relative.this.core$().graph().concept(Block.class).createNode(name, Relative.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Relative.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Relative.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Relative.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Relative.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * Removes children selected by a predicate, iterating copies of the lists read through
			 * the chart.
			 */
			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Relative.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Relative.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Relative.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Widget defined by a server script, a UI script, a list of resource strings and Parameter
	 * children. A Dashboard can take the Absolute or Relative aspect.
	 */
	public static class Dashboard extends Component implements Terminal {
		protected String serverScript;
		protected String uiScript;
		/**
		 * Starts empty, never null, until load$ or set$ replaces the whole list object.
		 */
		protected java.util.List<String> resources = new ArrayList<>();
		protected java.util.List<Parameter> parameterList = new ArrayList<>();
		protected Absolute _absolute;
		protected Relative _relative;

		public Dashboard(Node node) {
			super(node);
		}

		public String serverScript() {
			return this.serverScript;
		}

		public String uiScript() {
			return this.uiScript;
		}

		/**
		 * Returns the live list, not a read-only view as parameterList does, so a caller's
		 * additions change the dashboard's resources directly.
		 */
		public java.util.List<String> resources() {
			return this.resources;
		}

		/**
		 * Direct index into resources, so an index out of range throws IndexOutOfBoundsException.
		 */
		public String resources(int index) {
			return this.resources.get(index);
		}

		public java.util.List<String> resources(Predicate<String> predicate) {
			return this.resources().stream().filter(predicate).collect(Collectors.toList());
		}

		public Dashboard serverScript(String value) {
			this.serverScript = value;
			return this;
		}

		public Dashboard uiScript(String value) {
			this.uiScript = value;
			return this;
		}

		/**
		 * Read-only view over the Parameter children, which change only through addNode$ and
		 * removeNode$.
		 */
		public java.util.List<Parameter> parameterList() {
			return Collections.unmodifiableList(parameterList);
		}

		public Parameter parameter(int index) {
			return parameterList.get(index);
		}

		public java.util.List<Parameter> parameterList(Predicate<Parameter> predicate) {
			return parameterList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Get-or-add, as in Chart: returns the existing Absolute aspect or attaches one through
		 * addAspect.
		 */
		public Absolute asAbsolute() {
			Layer as = a$(Absolute.class);
			return as != null ? (Absolute) as : (Absolute) core$().addAspect(Absolute.class);
		}

		public boolean isAbsolute() {
			return core$().is(Absolute.class);
		}

		public Relative asRelative() {
			Layer as = a$(Relative.class);
			return as != null ? (Relative) as : (Relative) core$().addAspect(Relative.class);
		}

		public boolean isRelative() {
			return core$().is(Relative.class);
		}

		/**
		 * Adds the Parameter children after the base components. The set drops any node the base
		 * class already listed.
		 */
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(parameterList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Resources is put as the field itself, not a copy, so the map and the dashboard share one
		 * list. The scripts are one-element lists that may hold null.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("serverScript", new ArrayList<>(Collections.singletonList(this.serverScript)));
			map.put("uiScript", new ArrayList<>(Collections.singletonList(this.uiScript)));
			map.put("resources", this.resources);
			return map;
		}

		/**
		 * Accepts only nodes answering true for the Dashboard Parameter type name. Other children
		 * are left to the base class.
		 */
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("BIComponents$Dashboard$Parameter"))
				parameterList.add(node.as(Parameter.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("BIComponents$Dashboard$Parameter"))
				parameterList.remove(node.as(Parameter.class));
		}

		/**
		 * Resources keeps every converted value, while each script keeps only the first. An empty
		 * result from StringLoader therefore gives an empty resources list but throws for either
		 * script.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("serverScript")) {
				this.serverScript = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("uiScript")) {
				this.uiScript = StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("resources")) {
				this.resources = StringLoader.load(values, this);
			}
		}

		/**
		 * Resources is copied into a new ArrayList, so later changes to the caller's list do not
		 * reach the dashboard. The cast is unchecked, so elements that are not strings only fail
		 * when they are read as strings.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("serverScript")) {
				this.serverScript = (String) values.get(0);
			} else if (name.equalsIgnoreCase("uiScript")) {
				this.uiScript = (String) values.get(0);
			} else if (name.equalsIgnoreCase("resources")) {
				this.resources = new ArrayList<>((java.util.List<String>) values);
			}
		}

		@Override
		public Dashboard.Create create() {
			return new Dashboard.Create(null);
		}

		@Override
		public Dashboard.Create create(String name) {
			return new Dashboard.Create(name);
		}

		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * The node is created with this.name, the name held by the Create object, while the
			 * name argument becomes the Parameter's own name variable. For example,
			 * create("p").parameter("region", "north") passes p to createNode and sets name to
			 * region and value to north.
			 */
			public Parameter parameter(String name, String value) {
				Parameter newElement = (Parameter) Dashboard.this.core$().graph().concept(Parameter.class).createNode(this.name, Dashboard.this.core$()).as(Parameter.class);
				newElement.core$().set(newElement, "name", Collections.singletonList(name));
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				return newElement;
			}

		}

		public Dashboard.Clear clear() {
			return new Dashboard.Clear();
		}

		public class Clear extends Component.Clear {
			public Clear() {
				super();
			}

			/**
			 * Copies the parameter list first, so deleting parameters cannot disturb the stream
			 * that selects them.
			 */
			public void parameter(Predicate<Parameter> filter) {
				new ArrayList<>(Dashboard.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
			}

		}

		/**
		 * Key and value pair owned by a Dashboard. It extends Layer directly, so its variables$
		 * starts from an empty map instead of a base class's map.
		 */
		public static class Parameter extends Layer implements Terminal {
			protected String name;
			protected String value;

			public Parameter(Node node) {
				super(node);
			}

			public String name() {
				return this.name;
			}

			public String value() {
				return this.value;
			}

			public Parameter name(String value) {
				this.name = value;
				return this;
			}

			public Parameter value(String value) {
				this.value = value;
				return this;
			}

			/**
			 * Always reports both name and value, each as a one-element list that may hold null.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("name", new ArrayList<>(Collections.singletonList(this.name)));
				map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
				return map;
			}

			/**
			 * Each field keeps only the first string StringLoader returns. The name test ignores
			 * case.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("name")) {
					this.name = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("value")) {
					this.value = StringLoader.load(values, this).get(0);
				}
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("name")) {
					this.name = (String) values.get(0);
				} else if (name.equalsIgnoreCase("value")) {
					this.value = (String) values.get(0);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Aspect for a Dashboard with the Absolute facet. Each accessor forwards to the Dashboard
		 * received in sync$, so calls made before sync$ throw NullPointerException.
		 */
		public static class Absolute extends io.mitenix.konos.model.graph.Absolute implements Terminal {
			protected Dashboard _dashboard;

			public Absolute(Node node) {
				super(node);
			}

			public String serverScript() {
				return this._dashboard.serverScript();
			}

			public String uiScript() {
				return this._dashboard.uiScript();
			}

			/**
			 * Returns the dashboard's live resources list, so changes made through it alter the
			 * dashboard.
			 */
			public java.util.List<String> resources() {
				return this._dashboard.resources();
			}

			public String resources(int index) {
				return this._dashboard.resources().get(index);
			}

			public Absolute serverScript(String value) {
				this._dashboard.serverScript(value);
				return this;
			}

			public Absolute uiScript(String value) {
				this._dashboard.uiScript(value);
				return this;
			}

			public java.util.List<Parameter> parameterList() {
				return this._dashboard.parameterList();
			}

			/**
			 * Despite the List name, returns the single Parameter at the given index.
			 */
			public Parameter parameterList(int index) {
				return this._dashboard.parameterList().get(index);
			}

			public java.util.List<Block> blockList() {
				return this._dashboard.blockList();
			}

			public Block blockList(int index) {
				return this._dashboard.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return this._dashboard.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return this._dashboard.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return this._dashboard.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return this._dashboard.notificationList().get(index);
			}

			public Dashboard asDashboard() {
				return (Dashboard) this.a$(Dashboard.class);
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the layer only if it is a Dashboard. That dashboard becomes the target of
			 * every forwarding accessor in this aspect.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Dashboard) {
					this._dashboard = (Dashboard) layer;
				}
			}

			public Absolute.Create create() {
				return new Absolute.Create(null);
			}

			public Absolute.Create create(String name) {
				return new Absolute.Create(name);
			}

			public class Create extends io.mitenix.konos.model.graph.Absolute.Create {
				public Create(String name) {
					super(name);
				}

				/**
				 * As in Dashboard.Create.parameter, this.name goes to createNode and the name
				 * argument fills the Parameter's name. The parameter is owned by this aspect's
				 * node.
				 */
				public Parameter parameter(String name, String value) {
					Parameter newElement = (Parameter) Absolute.this.core$().graph().concept(Parameter.class).createNode(this.name, Absolute.this.core$()).as(Parameter.class);
					newElement.core$().set(newElement, "name", Collections.singletonList(name));
					newElement.core$().set(newElement, "value", Collections.singletonList(value));
					return newElement;
				}

				public Block block() {
					Block newElement = (Block) Absolute.this.core$().graph().concept(Block.class).createNode(name, Absolute.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Absolute.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Absolute.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Absolute.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Absolute.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				/**
				 * Reads parameterList through the dashboard and copies it before deleting the
				 * matching parameters.
				 */
				public void parameter(Predicate<Parameter> filter) {
					new ArrayList<>(Absolute.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void block(Predicate<Block> filter) {
					new ArrayList<>(Absolute.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Absolute.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Absolute.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Same forwarding scheme as Dashboard.Absolute, built on the Relative base aspect.
		 * _dashboard must be set through sync$ first.
		 */
		public static class Relative extends io.mitenix.konos.model.graph.Relative implements Terminal {
			protected Dashboard _dashboard;

			public Relative(Node node) {
				super(node);
			}

			public String serverScript() {
				return this._dashboard.serverScript();
			}

			public String uiScript() {
				return this._dashboard.uiScript();
			}

			public java.util.List<String> resources() {
				return this._dashboard.resources();
			}

			public String resources(int index) {
				return this._dashboard.resources().get(index);
			}

			public Relative serverScript(String value) {
				this._dashboard.serverScript(value);
				return this;
			}

			public Relative uiScript(String value) {
				this._dashboard.uiScript(value);
				return this;
			}

			public java.util.List<Parameter> parameterList() {
				return this._dashboard.parameterList();
			}

			public Parameter parameterList(int index) {
				return this._dashboard.parameterList().get(index);
			}

			public java.util.List<Block> blockList() {
				return this._dashboard.blockList();
			}

			public Block blockList(int index) {
				return this._dashboard.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return this._dashboard.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return this._dashboard.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return this._dashboard.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return this._dashboard.notificationList().get(index);
			}

			public Dashboard asDashboard() {
				return (Dashboard) this.a$(Dashboard.class);
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the layer only if it is a Dashboard. Other layers only reach the base class.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Dashboard) {
					this._dashboard = (Dashboard) layer;
				}
			}

			public Relative.Create create() {
				return new Relative.Create(null);
			}

			public Relative.Create create(String name) {
				return new Relative.Create(name);
			}

			public class Create extends io.mitenix.konos.model.graph.Relative.Create {
				public Create(String name) {
					super(name);
				}

				/**
				 * this.name goes to createNode while the name argument becomes the Parameter's
				 * name. The node is owned by this aspect's node.
				 */
				public Parameter parameter(String name, String value) {
					Parameter newElement = (Parameter) Relative.this.core$().graph().concept(Parameter.class).createNode(this.name, Relative.this.core$()).as(Parameter.class);
					newElement.core$().set(newElement, "name", Collections.singletonList(name));
					newElement.core$().set(newElement, "value", Collections.singletonList(value));
					return newElement;
				}

				public Block block() {
					Block newElement = (Block) Relative.this.core$().graph().concept(Block.class).createNode(name, Relative.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Relative.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Relative.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Relative.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Relative.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void parameter(Predicate<Parameter> filter) {
					new ArrayList<>(Relative.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void block(Predicate<Block> filter) {
					new ArrayList<>(Relative.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Relative.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Relative.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Widget made of ordered Step children, shaped by orientation, position and style. All three
	 * are enum constants loaded from words.
	 */
	public static class Stepper extends Component implements Terminal {

		public enum Orientation {Horizontal, Vertical}

		public enum Position {Top, Bottom, Left, Right}

		public enum Style {Full, NoToolbar}

		protected Orientation orientation;
		protected Position position;
		protected Style style;
		/**
		 * Steps in the order they reached addNode$. This order is also the order componentList$
		 * reports them in after the base components.
		 */
		protected java.util.List<Step> stepList = new ArrayList<>();

		public Stepper(Node node) {
			super(node);
		}

		public Orientation orientation() {
			return this.orientation;
		}

		public Position position() {
			return this.position;
		}

		public Style style() {
			return this.style;
		}

		public Stepper orientation(Orientation value) {
			this.orientation = value;
			return this;
		}

		public Stepper position(Position value) {
			this.position = value;
			return this;
		}

		public Stepper style(Style value) {
			this.style = value;
			return this;
		}

		public java.util.List<Step> stepList() {
			return Collections.unmodifiableList(stepList);
		}

		public Step step(int index) {
			return stepList.get(index);
		}

		public java.util.List<Step> stepList(Predicate<Step> predicate) {
			return stepList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Adds the steps after the base components, dropping any node already listed.
		 */
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(stepList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Each of the three entries is a one-element list that holds null until the field is
		 * loaded or set.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("orientation", new ArrayList<>(Collections.singletonList(this.orientation)));
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			map.put("style", new ArrayList<>(Collections.singletonList(this.style)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("BIComponents$Stepper$Step"))
				stepList.add(node.as(Step.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("BIComponents$Stepper$Step"))
				stepList.remove(node.as(Step.class));
		}

		/**
		 * Each name maps to its own enum through WordLoader, and only the first converted value is
		 * kept.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("orientation")) {
				this.orientation = WordLoader.load(values, Orientation.class, this).get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = WordLoader.load(values, Position.class, this).get(0);
			} else if (name.equalsIgnoreCase("style")) {
				this.style = WordLoader.load(values, Style.class, this).get(0);
			}
		}

		/**
		 * Expects the matching enum constant already in the first slot. A value of the wrong type
		 * throws ClassCastException.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("orientation")) {
				this.orientation = (Orientation) values.get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = (Position) values.get(0);
			} else if (name.equalsIgnoreCase("style")) {
				this.style = (Style) values.get(0);
			}
		}

		@Override
		public Stepper.Create create() {
			return new Stepper.Create(null);
		}

		@Override
		public Stepper.Create create(String name) {
			return new Stepper.Create(name);
		}

		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Creates a Step owned by this stepper's node. The step then fills stepList through
			 * addNode$ if the node is passed there.
			 */
			public Step step() {
				Step newElement = (Step) Stepper.this.core$().graph().concept(Step.class).createNode(name, Stepper.this.core$()).as(Step.class);
				return newElement;
			}

		}

		public Stepper.Clear clear() {
			return new Stepper.Clear();
		}

		public class Clear extends Component.Clear {
			public Clear() {
				super();
			}

			/**
			 * Copies stepList before deleting, so removal of steps during the stream cannot
			 * disturb it.
			 */
			public void step(Predicate<Step> filter) {
				new ArrayList<>(Stepper.this.stepList()).stream().filter(filter).forEach(Layer::delete$);
			}

		}

		/**
		 * One step of a Stepper. It can own any Component as a child, including another Stepper,
		 * and can carry a MaterialIcon aspect.
		 */
		public static class Step extends Component implements Terminal {
			/**
			 * Filled from nodes answering true for the plain Component type name, so every kind of
			 * component, from charts to dialogs, collects in this one list.
			 */
			protected java.util.List<Component> componentList = new ArrayList<>();
			protected MaterialIcon _materialIcon;

			public Step(Node node) {
				super(node);
			}

			public java.util.List<Component> componentList() {
				return Collections.unmodifiableList(componentList);
			}

			public Component component(int index) {
				return componentList.get(index);
			}

			public java.util.List<Component> componentList(Predicate<Component> predicate) {
				return componentList().stream().filter(predicate).collect(Collectors.toList());
			}

			/**
			 * Lookup only. Unlike the get-or-add methods of Chart and Dashboard, it returns
			 * whatever a$ gives, which is null when the step has no MaterialIcon aspect.
			 */
			public MaterialIcon asMaterialIcon() {
				return (MaterialIcon) a$(MaterialIcon.class);
			}

			/**
			 * Attaches the aspect and sets its icon in one step, under the name MaterialIcon.set$
			 * checks. Each call goes through addAspect again, whether or not the aspect is already
			 * present.
			 */
			public MaterialIcon asMaterialIcon(String icon) {
				MaterialIcon newElement = (MaterialIcon) core$().addAspect(MaterialIcon.class);
				newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
				return newElement;
			}

			public boolean isMaterialIcon() {
				return core$().is(MaterialIcon.class);
			}

			public void removeMaterialIcon() {
				core$().removeAspect(MaterialIcon.class);
			}

			/**
			 * Adds the component children after the base components, dropping any node already
			 * listed.
			 */
			protected java.util.List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(componentList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			/**
			 * Any node answering true for Component is added here, whatever its more specific
			 * kind.
			 */
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Component"))
					componentList.add(node.as(Component.class));
			}

			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Component"))
					componentList.remove(node.as(Component.class));
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			@Override
			public Step.Create create() {
				return new Step.Create(null);
			}

			@Override
			public Step.Create create(String name) {
				return new Step.Create(name);
			}

			/**
			 * Offers one factory per component kind a Step can own. Each creates the node under
			 * this step's node with the Create's name, and those taking arguments set them right
			 * after creation under the names the target type expects.
			 */
			public class Create extends Component.Create {
				public Create(String name) {
					super(name);
				}

				public Component component() {
					Component newElement = (Component) Step.this.core$().graph().concept(Component.class).createNode(name, Step.this.core$()).as(Component.class);
					return newElement;
				}

				/**
				 * Makes a separate child node of the OtherComponents.MaterialIcon concept. This is
				 * not the Step.MaterialIcon aspect that asMaterialIcon(icon) attaches to the step
				 * itself.
				 */
				public OtherComponents.MaterialIcon materialIcon(String icon) {
					OtherComponents.MaterialIcon newElement = (OtherComponents.MaterialIcon) Step.this.core$().graph().concept(OtherComponents.MaterialIcon.class).createNode(name, Step.this.core$()).as(OtherComponents.MaterialIcon.class);
					newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
					return newElement;
				}

				public DataComponents.Number number() {
					DataComponents.Number newElement = (DataComponents.Number) Step.this.core$().graph().concept(DataComponents.Number.class).createNode(name, Step.this.core$()).as(DataComponents.Number.class);
					return newElement;
				}

				/**
				 * Both to and in are required, and each is wrapped in a one-element list when set.
				 */
				public OtherComponents.Portal portal(String to, Service.UI.Use in) {
					OtherComponents.Portal newElement = (OtherComponents.Portal) Step.this.core$().graph().concept(OtherComponents.Portal.class).createNode(name, Step.this.core$()).as(OtherComponents.Portal.class);
					newElement.core$().set(newElement, "to", Collections.singletonList(to));
					newElement.core$().set(newElement, "in", Collections.singletonList(in));
					return newElement;
				}

				public OperationComponents.OpenDialog openDialog(String title, OtherComponents.AbstractDialog dialog) {
					OperationComponents.OpenDialog newElement = (OperationComponents.OpenDialog) Step.this.core$().graph().concept(OperationComponents.OpenDialog.class).createNode(name, Step.this.core$()).as(OperationComponents.OpenDialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "dialog", Collections.singletonList(dialog));
					return newElement;
				}

				public OtherComponents.Selector selector() {
					OtherComponents.Selector newElement = (OtherComponents.Selector) Step.this.core$().graph().concept(OtherComponents.Selector.class).createNode(name, Step.this.core$()).as(OtherComponents.Selector.class);
					return newElement;
				}

				public OperationComponents.CloseDrawer closeDrawer(String title, Block.Drawer drawer) {
					OperationComponents.CloseDrawer newElement = (OperationComponents.CloseDrawer) Step.this.core$().graph().concept(OperationComponents.CloseDrawer.class).createNode(name, Step.this.core$()).as(OperationComponents.CloseDrawer.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "drawer", Collections.singletonList(drawer));
					return newElement;
				}

				public OperationComponents.CloseDialog closeDialog(String title, OtherComponents.AbstractDialog dialog) {
					OperationComponents.CloseDialog newElement = (OperationComponents.CloseDialog) Step.this.core$().graph().concept(OperationComponents.CloseDialog.class).createNode(name, Step.this.core$()).as(OperationComponents.CloseDialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "dialog", Collections.singletonList(dialog));
					return newElement;
				}

				public CatalogComponents.Map map() {
					CatalogComponents.Map newElement = (CatalogComponents.Map) Step.this.core$().graph().concept(CatalogComponents.Map.class).createNode(name, Step.this.core$()).as(CatalogComponents.Map.class);
					return newElement;
				}

				public OtherComponents.Header header() {
					OtherComponents.Header newElement = (OtherComponents.Header) Step.this.core$().graph().concept(OtherComponents.Header.class).createNode(name, Step.this.core$()).as(OtherComponents.Header.class);
					return newElement;
				}

				/**
				 * The collections list is passed as is, not wrapped, because the value is itself a
				 * list.
				 */
				public CatalogComponents.Sorting sorting(java.util.List<CatalogComponents.Collection> collections) {
					CatalogComponents.Sorting newElement = (CatalogComponents.Sorting) Step.this.core$().graph().concept(CatalogComponents.Sorting.class).createNode(name, Step.this.core$()).as(CatalogComponents.Sorting.class);
					newElement.core$().set(newElement, "collections", collections);
					return newElement;
				}

				public DataComponents.File file() {
					DataComponents.File newElement = (DataComponents.File) Step.this.core$().graph().concept(DataComponents.File.class).createNode(name, Step.this.core$()).as(DataComponents.File.class);
					return newElement;
				}

				public CatalogComponents.Grouping grouping(java.util.List<CatalogComponents.Collection> collections) {
					CatalogComponents.Grouping newElement = (CatalogComponents.Grouping) Step.this.core$().graph().concept(CatalogComponents.Grouping.class).createNode(name, Step.this.core$()).as(CatalogComponents.Grouping.class);
					newElement.core$().set(newElement, "collections", collections);
					return newElement;
				}

				public OtherComponents.Dialog dialog(String title) {
					OtherComponents.Dialog newElement = (OtherComponents.Dialog) Step.this.core$().graph().concept(OtherComponents.Dialog.class).createNode(name, Step.this.core$()).as(OtherComponents.Dialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public DataComponents.Date date() {
					DataComponents.Date newElement = (DataComponents.Date) Step.this.core$().graph().concept(DataComponents.Date.class).createNode(name, Step.this.core$()).as(DataComponents.Date.class);
					return newElement;
				}

				public Dashboard dashboard(String serverScript, String uiScript) {
					Dashboard newElement = (Dashboard) Step.this.core$().graph().concept(Dashboard.class).createNode(name, Step.this.core$()).as(Dashboard.class);
					newElement.core$().set(newElement, "serverScript", Collections.singletonList(serverScript));
					newElement.core$().set(newElement, "uiScript", Collections.singletonList(uiScript));
					return newElement;
				}

				public OtherComponents.DecisionDialog decisionDialog(String title) {
					OtherComponents.DecisionDialog newElement = (OtherComponents.DecisionDialog) Step.this.core$().graph().concept(OtherComponents.DecisionDialog.class).createNode(name, Step.this.core$()).as(OtherComponents.DecisionDialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public OtherComponents.Chip chip() {
					OtherComponents.Chip newElement = (OtherComponents.Chip) Step.this.core$().graph().concept(OtherComponents.Chip.class).createNode(name, Step.this.core$()).as(OtherComponents.Chip.class);
					return newElement;
				}

				public OperationComponents.Toolbar toolbar() {
					OperationComponents.Toolbar newElement = (OperationComponents.Toolbar) Step.this.core$().graph().concept(OperationComponents.Toolbar.class).createNode(name, Step.this.core$()).as(OperationComponents.Toolbar.class);
					return newElement;
				}

				public OtherComponents.Progress progress() {
					OtherComponents.Progress newElement = (OtherComponents.Progress) Step.this.core$().graph().concept(OtherComponents.Progress.class).createNode(name, Step.this.core$()).as(OtherComponents.Progress.class);
					return newElement;
				}

				public OperationComponents.Task task(String title) {
					OperationComponents.Task newElement = (OperationComponents.Task) Step.this.core$().graph().concept(OperationComponents.Task.class).createNode(name, Step.this.core$()).as(OperationComponents.Task.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public OtherComponents.Icon icon(String icon) {
					OtherComponents.Icon newElement = (OtherComponents.Icon) Step.this.core$().graph().concept(OtherComponents.Icon.class).createNode(name, Step.this.core$()).as(OtherComponents.Icon.class);
					newElement.core$().set(newElement, "icon", Collections.singletonList(icon));
					return newElement;
				}

				public OtherComponents.Divider divider() {
					OtherComponents.Divider newElement = (OtherComponents.Divider) Step.this.core$().graph().concept(OtherComponents.Divider.class).createNode(name, Step.this.core$()).as(OtherComponents.Divider.class);
					return newElement;
				}

				public OtherComponents.CollectionDialog collectionDialog(String title) {
					OtherComponents.CollectionDialog newElement = (OtherComponents.CollectionDialog) Step.this.core$().graph().concept(OtherComponents.CollectionDialog.class).createNode(name, Step.this.core$()).as(OtherComponents.CollectionDialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public OtherComponents.User user() {
					OtherComponents.User newElement = (OtherComponents.User) Step.this.core$().graph().concept(OtherComponents.User.class).createNode(name, Step.this.core$()).as(OtherComponents.User.class);
					return newElement;
				}

				public Template template() {
					Template newElement = (Template) Step.this.core$().graph().concept(Template.class).createNode(name, Step.this.core$()).as(Template.class);
					return newElement;
				}

				public CatalogComponents.SearchBox searchBox(java.util.List<CatalogComponents.Collection> collections) {
					CatalogComponents.SearchBox newElement = (CatalogComponents.SearchBox) Step.this.core$().graph().concept(CatalogComponents.SearchBox.class).createNode(name, Step.this.core$()).as(CatalogComponents.SearchBox.class);
					newElement.core$().set(newElement, "collections", collections);
					return newElement;
				}

				public DataComponents.Location location() {
					DataComponents.Location newElement = (DataComponents.Location) Step.this.core$().graph().concept(DataComponents.Location.class).createNode(name, Step.this.core$()).as(DataComponents.Location.class);
					return newElement;
				}

				/**
				 * The int height is boxed to Integer inside a one-element list before it is set.
				 */
				public CatalogComponents.Collection.Mold.Item item(int height) {
					CatalogComponents.Collection.Mold.Item newElement = (CatalogComponents.Collection.Mold.Item) Step.this.core$().graph().concept(CatalogComponents.Collection.Mold.Item.class).createNode(name, Step.this.core$()).as(CatalogComponents.Collection.Mold.Item.class);
					newElement.core$().set(newElement, "height", Collections.singletonList(height));
					return newElement;
				}

				public OperationComponents.Export export(String title) {
					OperationComponents.Export newElement = (OperationComponents.Export) Step.this.core$().graph().concept(OperationComponents.Export.class).createNode(name, Step.this.core$()).as(OperationComponents.Export.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public OperationComponents.Download download(String title) {
					OperationComponents.Download newElement = (OperationComponents.Download) Step.this.core$().graph().concept(OperationComponents.Download.class).createNode(name, Step.this.core$()).as(OperationComponents.Download.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				/**
				 * A Step may own further Steps and Steppers, so these types nest as deep as
				 * callers build them.
				 */
				public Step step() {
					Step newElement = (Step) Step.this.core$().graph().concept(Step.class).createNode(name, Step.this.core$()).as(Step.class);
					return newElement;
				}

				public CatalogComponents.Magazine magazine() {
					CatalogComponents.Magazine newElement = (CatalogComponents.Magazine) Step.this.core$().graph().concept(CatalogComponents.Magazine.class).createNode(name, Step.this.core$()).as(CatalogComponents.Magazine.class);
					return newElement;
				}

				public DataComponents.Image image() {
					DataComponents.Image newElement = (DataComponents.Image) Step.this.core$().graph().concept(DataComponents.Image.class).createNode(name, Step.this.core$()).as(DataComponents.Image.class);
					return newElement;
				}

				public OtherComponents.Tooltip tooltip() {
					OtherComponents.Tooltip newElement = (OtherComponents.Tooltip) Step.this.core$().graph().concept(OtherComponents.Tooltip.class).createNode(name, Step.this.core$()).as(OtherComponents.Tooltip.class);
					return newElement;
				}

				public HelperComponents.HelperComponent privateComponent() {
					HelperComponents.HelperComponent newElement = (HelperComponents.HelperComponent) Step.this.core$().graph().concept(HelperComponents.HelperComponent.class).createNode(name, Step.this.core$()).as(HelperComponents.HelperComponent.class);
					return newElement;
				}

				public Stepper stepper() {
					Stepper newElement = (Stepper) Step.this.core$().graph().concept(Stepper.class).createNode(name, Step.this.core$()).as(Stepper.class);
					return newElement;
				}

				public OtherComponents.Frame frame(Display display) {
					OtherComponents.Frame newElement = (OtherComponents.Frame) Step.this.core$().graph().concept(OtherComponents.Frame.class).createNode(name, Step.this.core$()).as(OtherComponents.Frame.class);
					newElement.core$().set(newElement, "display", Collections.singletonList(display));
					return newElement;
				}

				public OperationComponents.OpenDrawer openDrawer(String title, Block.Drawer drawer) {
					OperationComponents.OpenDrawer newElement = (OperationComponents.OpenDrawer) Step.this.core$().graph().concept(OperationComponents.OpenDrawer.class).createNode(name, Step.this.core$()).as(OperationComponents.OpenDrawer.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "drawer", Collections.singletonList(drawer));
					return newElement;
				}

				public Spinner spinner() {
					Spinner newElement = (Spinner) Step.this.core$().graph().concept(Spinner.class).createNode(name, Step.this.core$()).as(Spinner.class);
					return newElement;
				}

				public CatalogComponents.Table table() {
					CatalogComponents.Table newElement = (CatalogComponents.Table) Step.this.core$().graph().concept(CatalogComponents.Table.class).createNode(name, Step.this.core$()).as(CatalogComponents.Table.class);
					return newElement;
				}

				public DataComponents.Text text() {
					DataComponents.Text newElement = (DataComponents.Text) Step.this.core$().graph().concept(DataComponents.Text.class).createNode(name, Step.this.core$()).as(DataComponents.Text.class);
					return newElement;
				}

				public OperationComponents.TaskSelection taskSelection(String title) {
					OperationComponents.TaskSelection newElement = (OperationComponents.TaskSelection) Step.this.core$().graph().concept(OperationComponents.TaskSelection.class).createNode(name, Step.this.core$()).as(OperationComponents.TaskSelection.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				/**
				 * Same as the top-level chart factory, except that the owner is this step's node
				 * rather than the BIComponents node.
				 */
				public Chart chart(Dataframe input, String query) {
					Chart newElement = (Chart) Step.this.core$().graph().concept(Chart.class).createNode(name, Step.this.core$()).as(Chart.class);
					newElement.core$().set(newElement, "input", Collections.singletonList(input));
					newElement.core$().set(newElement, "query", Collections.singletonList(query));
					return newElement;
				}

				/**
				 * Items are passed as the given list, not wrapped in a one-element list.
				 */
				public HelperComponents.Row row(java.util.List<CatalogComponents.Collection.Mold.Item> items) {
					HelperComponents.Row newElement = (HelperComponents.Row) Step.this.core$().graph().concept(HelperComponents.Row.class).createNode(name, Step.this.core$()).as(HelperComponents.Row.class);
					newElement.core$().set(newElement, "items", items);
					return newElement;
				}

				public Block block() {
					Block newElement = (Block) Step.this.core$().graph().concept(Block.class).createNode(name, Step.this.core$()).as(Block.class);
					return newElement;
				}

				/**
				 * Collections and scales are passed as the given lists, matching the list branches
				 * of TemporalSlider.set$.
				 */
				public TemporalSlider temporalSlider(java.util.List<CatalogComponents.Collection> collections, java.util.List<TemporalSlider.Scales> scales) {
					TemporalSlider newElement = (TemporalSlider) Step.this.core$().graph().concept(TemporalSlider.class).createNode(name, Step.this.core$()).as(TemporalSlider.class);
					newElement.core$().set(newElement, "collections", collections);
					newElement.core$().set(newElement, "scales", scales);
					return newElement;
				}

				public OperationComponents.DownloadSelection downloadSelection(String title) {
					OperationComponents.DownloadSelection newElement = (OperationComponents.DownloadSelection) Step.this.core$().graph().concept(OperationComponents.DownloadSelection.class).createNode(name, Step.this.core$()).as(OperationComponents.DownloadSelection.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					return newElement;
				}

				public OtherComponents.Stamp stamp(Template template) {
					OtherComponents.Stamp newElement = (OtherComponents.Stamp) Step.this.core$().graph().concept(OtherComponents.Stamp.class).createNode(name, Step.this.core$()).as(OtherComponents.Stamp.class);
					newElement.core$().set(newElement, "template", Collections.singletonList(template));
					return newElement;
				}

				public OperationComponents.OpenBlock openBlock(String title, Block.Conditional block) {
					OperationComponents.OpenBlock newElement = (OperationComponents.OpenBlock) Step.this.core$().graph().concept(OperationComponents.OpenBlock.class).createNode(name, Step.this.core$()).as(OperationComponents.OpenBlock.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "block", Collections.singletonList(block));
					return newElement;
				}

				public OtherComponents.Snackbar snackbar() {
					OtherComponents.Snackbar newElement = (OtherComponents.Snackbar) Step.this.core$().graph().concept(OtherComponents.Snackbar.class).createNode(name, Step.this.core$()).as(OtherComponents.Snackbar.class);
					return newElement;
				}

				public OtherComponents.AlertDialog alertDialog(String title, String message) {
					OtherComponents.AlertDialog newElement = (OtherComponents.AlertDialog) Step.this.core$().graph().concept(OtherComponents.AlertDialog.class).createNode(name, Step.this.core$()).as(OtherComponents.AlertDialog.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "message", Collections.singletonList(message));
					return newElement;
				}

				public OtherComponents.Card card() {
					OtherComponents.Card newElement = (OtherComponents.Card) Step.this.core$().graph().concept(OtherComponents.Card.class).createNode(name, Step.this.core$()).as(OtherComponents.Card.class);
					return newElement;
				}

				public OperationComponents.OpenPage openPage(String title, Service.UI.Resource.Page page) {
					OperationComponents.OpenPage newElement = (OperationComponents.OpenPage) Step.this.core$().graph().concept(OperationComponents.OpenPage.class).createNode(name, Step.this.core$()).as(OperationComponents.OpenPage.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "page", Collections.singletonList(page));
					return newElement;
				}

				public KPI kPI() {
					KPI newElement = (KPI) Step.this.core$().graph().concept(KPI.class).createNode(name, Step.this.core$()).as(KPI.class);
					return newElement;
				}

				public OperationComponents.OpenSite openSite(String title, String site) {
					OperationComponents.OpenSite newElement = (OperationComponents.OpenSite) Step.this.core$().graph().concept(OperationComponents.OpenSite.class).createNode(name, Step.this.core$()).as(OperationComponents.OpenSite.class);
					newElement.core$().set(newElement, "title", Collections.singletonList(title));
					newElement.core$().set(newElement, "site", Collections.singletonList(site));
					return newElement;
				}

				public Slider slider() {
					Slider newElement = (Slider) Step.this.core$().graph().concept(Slider.class).createNode(name, Step.this.core$()).as(Slider.class);
					return newElement;
				}

				public CatalogComponents.Collection.Mold.Heading heading() {
					CatalogComponents.Collection.Mold.Heading newElement = (CatalogComponents.Collection.Mold.Heading) Step.this.core$().graph().concept(CatalogComponents.Collection.Mold.Heading.class).createNode(name, Step.this.core$()).as(CatalogComponents.Collection.Mold.Heading.class);
					return newElement;
				}

				public CatalogComponents.List list() {
					CatalogComponents.List newElement = (CatalogComponents.List) Step.this.core$().graph().concept(CatalogComponents.List.class).createNode(name, Step.this.core$()).as(CatalogComponents.List.class);
					return newElement;
				}

			}

			public Step.Clear clear() {
				return new Step.Clear();
			}

			public class Clear extends Component.Clear {
				public Clear() {
					super();
				}

				/**
				 * Copies the component list first, then deletes each component the filter accepts.
				 */
				public void component(Predicate<Component> filter) {
					new ArrayList<>(Step.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			/**
			 * Aspect that gives a Step an icon string. Apart from icon, each accessor forwards to
			 * the Step received in sync$.
			 */
			public static class MaterialIcon extends Layer implements Terminal {
				protected String icon;
				/**
				 * Null until sync$ passes a Step. Forwarding calls made before then throw
				 * NullPointerException.
				 */
				protected Step _step;

				public MaterialIcon(Node node) {
					super(node);
				}

				public String icon() {
					return this.icon;
				}

				public MaterialIcon icon(String value) {
					this.icon = value;
					return this;
				}

				/**
				 * Returns the step's read-only view of its components.
				 */
				public java.util.List<Component> componentList() {
					return this._step.componentList();
				}

				public Component componentList(int index) {
					return this._step.componentList().get(index);
				}

				public java.util.List<Block> blockList() {
					return this._step.blockList();
				}

				public Block blockList(int index) {
					return this._step.blockList().get(index);
				}

				public java.util.List<PassiveView.Request> requestList() {
					return this._step.requestList();
				}

				public PassiveView.Request requestList(int index) {
					return this._step.requestList().get(index);
				}

				public java.util.List<PassiveView.Notification> notificationList() {
					return this._step.notificationList();
				}

				public PassiveView.Notification notificationList(int index) {
					return this._step.notificationList().get(index);
				}

				public Step asStep() {
					return (Step) this.a$(Step.class);
				}

				/**
				 * Starts from an empty map rather than a base class's map, so the only entry is
				 * icon.
				 */
				protected Map<String, java.util.List<?>> variables$() {
					Map<String, java.util.List<?>> map = new LinkedHashMap<>();
					map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
					return map;
				}

				/**
				 * Stores only the first string StringLoader returns for icon.
				 */
				protected void load$(String name, java.util.List<?> values) {
					super.load$(name, values);
					if (name.equalsIgnoreCase("icon")) {
						this.icon = StringLoader.load(values, this).get(0);
					}
				}

				protected void set$(String name, java.util.List<?> values) {
					super.set$(name, values);
					if (name.equalsIgnoreCase("icon")) {
						this.icon = (String) values.get(0);
					}
				}

				/**
				 * Keeps the layer only if it is a Step. That step serves all the list accessors
				 * above.
				 */
				protected void sync$(Layer layer) {
					super.sync$(layer);
					if (layer instanceof Step) {
						this._step = (Step) layer;
					}
				}

				public Create create() {
					return new Create(null);
				}

				public Create create(String name) {
					return new Create(name);
				}

				/**
				 * Plain factory that holds its own name instead of extending a base Create. Each
				 * method creates a child owned by this aspect's node.
				 */
				public class Create {
					protected final String name;

					public Create(String name) {
						this.name = name;
					}

					public Component component() {
						Component newElement = (Component) MaterialIcon.this.core$().graph().concept(Component.class).createNode(name, MaterialIcon.this.core$()).as(Component.class);
						return newElement;
					}

					public Block block() {
						Block newElement = (Block) MaterialIcon.this.core$().graph().concept(Block.class).createNode(name, MaterialIcon.this.core$()).as(Block.class);
						return newElement;
					}

					public PassiveView.Request request() {
						PassiveView.Request newElement = (PassiveView.Request) MaterialIcon.this.core$().graph().concept(PassiveView.Request.class).createNode(name, MaterialIcon.this.core$()).as(PassiveView.Request.class);
						return newElement;
					}

					public PassiveView.Notification notification() {
						PassiveView.Notification newElement = (PassiveView.Notification) MaterialIcon.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, MaterialIcon.this.core$()).as(PassiveView.Notification.class);
						return newElement;
					}

				}

				public Clear clear() {
					return new Clear();
				}

				/**
				 * Removes children selected by a predicate. Each method copies the list it reads
				 * through the step before deleting.
				 */
				public class Clear {
					public void component(Predicate<Component> filter) {
						new ArrayList<>(MaterialIcon.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
					}

					public void block(Predicate<Block> filter) {
						new ArrayList<>(MaterialIcon.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
					}

					public void request(Predicate<PassiveView.Request> filter) {
						new ArrayList<>(MaterialIcon.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
					}

					public void notification(Predicate<PassiveView.Notification> filter) {
						new ArrayList<>(MaterialIcon.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
					}

				}

				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Base for both slider kinds. It holds arrangement, style, an int value and at most one
	 * Animation child, and may carry a Readonly aspect. Slider and TemporalSlider each add a Range
	 * child of their own type.
	 */
	public static abstract class AbstractSlider extends Component implements Terminal {

		public enum Arrangement {Vertical, Horizontal}

		public enum Style {Full, ToolbarOnly, SliderOnly}

		protected Arrangement arrangement;
		protected Style style;
		/**
		 * A primitive, so it reads 0 before anything is loaded or set, and it can never hold null.
		 */
		protected int value;
		/**
		 * Single-child slot rather than a list. addNode$ overwrites it with the latest Animation,
		 * and removeNode$ sets it to null whenever an Animation node is removed.
		 */
		protected Animation animation;
		protected Readonly _readonly;

		public AbstractSlider(Node node) {
			super(node);
		}

		public Arrangement arrangement() {
			return this.arrangement;
		}

		public Style style() {
			return this.style;
		}

		public int value() {
			return this.value;
		}

		public AbstractSlider arrangement(Arrangement value) {
			this.arrangement = value;
			return this;
		}

		public AbstractSlider style(Style value) {
			this.style = value;
			return this;
		}

		public AbstractSlider value(int value) {
			this.value = value;
			return this;
		}

		public Animation animation() {
			return this.animation;
		}

		/**
		 * Lookup only. Returns null when the node has no Readonly aspect and never adds one,
		 * unlike the get-or-add methods of Chart and Dashboard.
		 */
		public Readonly asReadonly() {
			Layer as = a$(Readonly.class);
			return as != null ? (Readonly) as : null;
		}

		public boolean isReadonly() {
			return core$().is(Readonly.class);
		}

		/**
		 * Adds the Animation node after the base components, but only when one is present.
		 */
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			if (this.animation != null) components.add(this.animation.core$());
			return new ArrayList<>(components);
		}

		/**
		 * The int value is boxed, so it is reported as a one-element list holding an Integer, 0 if
		 * never set.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("arrangement", new ArrayList<>(Collections.singletonList(this.arrangement)));
			map.put("style", new ArrayList<>(Collections.singletonList(this.style)));
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("BIComponents$AbstractSlider$Animation")) {
				this.animation = node.as(Animation.class);
			}
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("BIComponents$AbstractSlider$Animation")) {
				this.animation = null;
			}
		}

		/**
		 * Value goes through IntegerLoader and is unboxed into the int field, so a null converted
		 * value throws NullPointerException. The enums go through WordLoader.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("arrangement")) {
				this.arrangement = WordLoader.load(values, Arrangement.class, this).get(0);
			} else if (name.equalsIgnoreCase("style")) {
				this.style = WordLoader.load(values, Style.class, this).get(0);
			} else if (name.equalsIgnoreCase("value")) {
				this.value = IntegerLoader.load(values, this).get(0);
			}
		}

		/**
		 * Value is cast to Integer and unboxed, so a null or non-Integer first value throws.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("arrangement")) {
				this.arrangement = (Arrangement) values.get(0);
			} else if (name.equalsIgnoreCase("style")) {
				this.style = (Style) values.get(0);
			} else if (name.equalsIgnoreCase("value")) {
				this.value = (java.lang.Integer) values.get(0);
			}
		}

		@Override
		public AbstractSlider.Create create() {
			return new AbstractSlider.Create(null);
		}

		@Override
		public AbstractSlider.Create create(String name) {
			return new AbstractSlider.Create(name);
		}

		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Interval is the one required value and is boxed into a one-element list. Loop is
			 * left at its default of false.
			 */
			public Animation animation(int interval) {
				Animation newElement = (Animation) AbstractSlider.this.core$().graph().concept(Animation.class).createNode(name, AbstractSlider.this.core$()).as(Animation.class);
				newElement.core$().set(newElement, "interval", Collections.singletonList(interval));
				return newElement;
			}

		}

		public AbstractSlider.Clear clear() {
			return new AbstractSlider.Clear();
		}

		public class Clear extends Component.Clear {
			public Clear() {
				super();
			}

		}

		/**
		 * Animation settings for a slider: an int interval and a loop flag, both primitives
		 * defaulting to 0 and false.
		 */
		public static class Animation extends Layer implements Terminal {
			protected int interval;
			protected boolean loop;

			public Animation(Node node) {
				super(node);
			}

			public int interval() {
				return this.interval;
			}

			public boolean loop() {
				return this.loop;
			}

			public Animation interval(int value) {
				this.interval = value;
				return this;
			}

			public Animation loop(boolean value) {
				this.loop = value;
				return this;
			}

			/**
			 * Starts from an empty map, since Animation extends Layer directly, and reports both
			 * values boxed.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("interval", new ArrayList<>(Collections.singletonList(this.interval)));
				map.put("loop", new ArrayList<>(Collections.singletonList(this.loop)));
				return map;
			}

			/**
			 * Both values are unboxed from the loader's first result, so a null result throws
			 * NullPointerException.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("interval")) {
					this.interval = (java.lang.Integer) IntegerLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("loop")) {
					this.loop = (boolean) BooleanLoader.load(values, this).get(0);
				}
			}

			/**
			 * Casts to Integer or Boolean and unboxes, so the first value must be of that type and
			 * non-null.
			 */
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("interval")) {
					this.interval = (java.lang.Integer) values.get(0);
				} else if (name.equalsIgnoreCase("loop")) {
					this.loop = (Boolean) values.get(0);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		/**
		 * Aspect marking a slider read-only. It stores nothing itself and forwards each accessor
		 * to the AbstractSlider received in sync$.
		 */
		public static class Readonly extends Layer implements Terminal {
			protected AbstractSlider _abstractSlider;

			public Readonly(Node node) {
				super(node);
			}

			public Arrangement arrangement() {
				return this._abstractSlider.arrangement();
			}

			public Style style() {
				return this._abstractSlider.style();
			}

			public int value() {
				return this._abstractSlider.value();
			}

			public Readonly arrangement(Arrangement value) {
				this._abstractSlider.arrangement(value);
				return this;
			}

			public Readonly style(Style value) {
				this._abstractSlider.style(value);
				return this;
			}

			/**
			 * Writes through to the slider, so the aspect does not block changes to the value.
			 */
			public Readonly value(int value) {
				this._abstractSlider.value(value);
				return this;
			}

			public Animation animation() {
				return this._abstractSlider.animation();
			}

			public java.util.List<Block> blockList() {
				return this._abstractSlider.blockList();
			}

			public Block blockList(int index) {
				return this._abstractSlider.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return this._abstractSlider.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return this._abstractSlider.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return this._abstractSlider.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return this._abstractSlider.notificationList().get(index);
			}

			public AbstractSlider asAbstractSlider() {
				return (AbstractSlider) this.a$(AbstractSlider.class);
			}

			/**
			 * Reports no variables of its own. The slider's values come from
			 * AbstractSlider.variables$.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * Keeps the layer only if it is an AbstractSlider. That slider is the one every
			 * forwarding call above uses.
			 */
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof AbstractSlider) {
					this._abstractSlider = (AbstractSlider) layer;
				}
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Plain factory holding its own name. Each method creates a child owned by this
			 * aspect's node.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Animation animation(int interval) {
					Animation newElement = (Animation) Readonly.this.core$().graph().concept(Animation.class).createNode(name, Readonly.this.core$()).as(Animation.class);
					newElement.core$().set(newElement, "interval", Collections.singletonList(interval));
					return newElement;
				}

				public Block block() {
					Block newElement = (Block) Readonly.this.core$().graph().concept(Block.class).createNode(name, Readonly.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Readonly.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Readonly.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Readonly.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Readonly.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Readonly.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Readonly.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Readonly.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Slider over an int range, held as a single Range child.
	 */
	public static class Slider extends AbstractSlider implements Terminal {
		/**
		 * Null until a node answering true for Slider's own Range type name reaches addNode$.
		 */
		protected Range range;

		public Slider(Node node) {
			super(node);
		}

		public Range range() {
			return this.range;
		}

		/**
		 * Adds the Range node after the base components, which already include any Animation.
		 */
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			if (this.range != null) components.add(this.range.core$());
			return new ArrayList<>(components);
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * Tests for Slider's own Range type name, which differs from TemporalSlider's, so each
		 * slider kind fills only its own slot.
		 */
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("BIComponents$Slider$Range")) {
				this.range = node.as(Range.class);
			}
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("BIComponents$Slider$Range")) {
				this.range = null;
			}
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		@Override
		public Slider.Create create() {
			return new Slider.Create(null);
		}

		@Override
		public Slider.Create create(String name) {
			return new Slider.Create(name);
		}

		/**
		 * Inherits animation(interval) from AbstractSlider.Create. Range sets min and max as boxed
		 * Integers under the names Range.set$ checks. Nothing compares min with max, so range(10,
		 * 5) is stored as given.
		 */
		public class Create extends AbstractSlider.Create {
			public Create(String name) {
				super(name);
			}

			public Range range(int min, int max) {
				Range newElement = (Range) Slider.this.core$().graph().concept(Range.class).createNode(name, Slider.this.core$()).as(Range.class);
				newElement.core$().set(newElement, "min", Collections.singletonList(min));
				newElement.core$().set(newElement, "max", Collections.singletonList(max));
				return newElement;
			}

		}

		public Slider.Clear clear() {
			return new Slider.Clear();
		}

		public class Clear extends AbstractSlider.Clear {
			public Clear() {
				super();
			}

		}

		/**
		 * Integer bounds for a Slider. Both are primitives defaulting to 0.
		 */
		public static class Range extends Layer implements Terminal {
			protected int min;
			protected int max;

			public Range(Node node) {
				super(node);
			}

			public int min() {
				return this.min;
			}

			public int max() {
				return this.max;
			}

			public Range min(int value) {
				this.min = value;
				return this;
			}

			public Range max(int value) {
				this.max = value;
				return this;
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("min", new ArrayList<>(Collections.singletonList(this.min)));
				map.put("max", new ArrayList<>(Collections.singletonList(this.max)));
				return map;
			}

			/**
			 * Each bound keeps the first IntegerLoader result, unboxed into the int field.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("min")) {
					this.min = (java.lang.Integer) IntegerLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("max")) {
					this.max = (java.lang.Integer) IntegerLoader.load(values, this).get(0);
				}
			}

			/**
			 * Casts the first value to Integer and unboxes it, so null or another type throws.
			 */
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("min")) {
					this.min = (java.lang.Integer) values.get(0);
				} else if (name.equalsIgnoreCase("max")) {
					this.max = (java.lang.Integer) values.get(0);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Slider over time: it refers to catalog collections, lists the time scales it offers, and
	 * holds an Instant Range child.
	 */
	public static class TemporalSlider extends AbstractSlider implements Terminal {

		public enum Scales {Year, QuarterOfYear, Month, Week, Day, SixHours, Hour, FifteenMinutes, Minute, Second}

		/**
		 * Both lists start empty and are replaced whole by load$ or set$. Their accessors return
		 * the live lists, not read-only views.
		 */
		protected java.util.List<CatalogComponents.Collection> collections = new ArrayList<>();
		protected java.util.List<Scales> scales = new ArrayList<>();
		protected Range range;

		public TemporalSlider(Node node) {
			super(node);
		}

		public java.util.List<CatalogComponents.Collection> collections() {
			return this.collections;
		}

		public CatalogComponents.Collection collections(int index) {
			return this.collections.get(index);
		}

		/**
		 * Returns a new list of the matching collections, in stored order.
		 */
		public java.util.List<CatalogComponents.Collection> collections(Predicate<CatalogComponents.Collection> predicate) {
			return this.collections().stream().filter(predicate).collect(Collectors.toList());
		}

		public java.util.List<Scales> scales() {
			return this.scales;
		}

		public Range range() {
			return this.range;
		}

		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			if (this.range != null) components.add(this.range.core$());
			return new ArrayList<>(components);
		}

		/**
		 * Puts the live collections and scales lists into the map, so changes to those map entries
		 * change the slider.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("collections", this.collections);
			map.put("scales", this.scales);
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// Tests for TemporalSlider's own Range type name, so only an Instant-based Range fills
			// this slot.
			if (node.is("BIComponents$TemporalSlider$Range")) {
				this.range = node.as(Range.class);
			}
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("BIComponents$TemporalSlider$Range")) {
				this.range = null;
			}
		}

		/**
		 * Unlike the single-value fields elsewhere, both lists keep every converted value.
		 * NodeLoader yields Collection layers and WordLoader yields Scales constants.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("collections")) {
				this.collections = NodeLoader.load(values, CatalogComponents.Collection.class, this);
			} else if (name.equalsIgnoreCase("scales")) {
				this.scales = WordLoader.load(values, Scales.class, this);
			}
		}

		/**
		 * Each collection value must be a Layer. Its node id is loaded from this slider's graph
		 * and viewed as a Collection, so the stored list holds the graph's own layers in the given
		 * order. Scales is copied into a new list by unchecked cast.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("collections")) {
				this.collections = values.stream().map(s -> graph().core$().load(((Layer) s).core$().id()).as(CatalogComponents.Collection.class)).collect(Collectors.toList());
			} else if (name.equalsIgnoreCase("scales")) {
				this.scales = new ArrayList<>((java.util.List<Scales>) values);
			}
		}

		@Override
		public TemporalSlider.Create create() {
			return new TemporalSlider.Create(null);
		}

		@Override
		public TemporalSlider.Create create(String name) {
			return new TemporalSlider.Create(name);
		}

		public class Create extends AbstractSlider.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Min and max are set as one-element lists of Instant. Nothing checks that min is
			 * before max.
			 */
			public Range range(Instant min, Instant max) {
				Range newElement = (Range) TemporalSlider.this.core$().graph().concept(Range.class).createNode(name, TemporalSlider.this.core$()).as(Range.class);
				newElement.core$().set(newElement, "min", Collections.singletonList(min));
				newElement.core$().set(newElement, "max", Collections.singletonList(max));
				return newElement;
			}

		}

		public TemporalSlider.Clear clear() {
			return new TemporalSlider.Clear();
		}

		public class Clear extends AbstractSlider.Clear {
			public Clear() {
				super();
			}

		}

		/**
		 * Instant bounds for a TemporalSlider. Both stay null until loaded or set.
		 */
		public static class Range extends Layer implements Terminal {
			protected Instant min;
			protected Instant max;

			public Range(Node node) {
				super(node);
			}

			public Instant min() {
				return this.min;
			}

			public Instant max() {
				return this.max;
			}

			public Range min(Instant value) {
				this.min = value;
				return this;
			}

			public Range max(Instant value) {
				this.max = value;
				return this;
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("min", new ArrayList<>(Collections.singletonList(this.min)));
				map.put("max", new ArrayList<>(Collections.singletonList(this.max)));
				return map;
			}

			/**
			 * InstantLoader converts the raw value, and only the first result is kept for each
			 * bound.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("min")) {
					this.min = (java.time.Instant) InstantLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("max")) {
					this.max = (java.time.Instant) InstantLoader.load(values, this).get(0);
				}
			}

			/**
			 * Casts the first value to Instant. A null value is stored as is, and any other type
			 * throws ClassCastException.
			 */
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("min")) {
					this.min = (java.time.Instant) values.get(0);
				} else if (name.equalsIgnoreCase("max")) {
					this.max = (java.time.Instant) values.get(0);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * Views the top-level layer's graph as KonosGraph, the same way each nested layer does.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
