/*
 * Gives typed access to a model-graph node that plays the chart role. It reads and writes the
 * chart's input dataframe, server URL, output and query, and lists its block, request and
 * notification children. Every accessor forwards to a layer that sync$ caches. Because that field
 * starts null, sync$ must have been given a chart layer before any accessor runs. Create builds
 * children owned by this node, and Clear removes the children a predicate selects.
 */
package io.mitenix.konos.model.graph.absolute.othercomponents;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Dataframe;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AbsoluteChart extends Absolute implements Terminal  {

	/**
	 * Filled by sync$ only. Until then it is null, and every property or child accessor throws
	 * NullPointerException.
	 */
	protected OtherComponents.Chart _chart;

	public AbsoluteChart(Node node) {
		super(node);
	}

	public Dataframe input() {
		return this._chart.input();
	}

	public String serverUrl() {
		return this._chart.serverUrl();
	}

	public OtherComponents.Chart.Output output() {
		return this._chart.output();
	}

	public String query() {
		return this._chart.query();
	}

	/**
	 * Each setter writes through to the cached layer and returns this wrapper, so calls like
	 * input(d).query(q) chain.
	 */
	public AbsoluteChart input(Dataframe value) {
		this._chart.input(value);
		return this;
	}

	public AbsoluteChart serverUrl(String value) {
		this._chart.serverUrl(value);
		return this;
	}

	public AbsoluteChart output(OtherComponents.Chart.Output value) {
		this._chart.output(value);
		return this;
	}

	public AbsoluteChart query(String value) {
		this._chart.query(value);
		return this;
	}

	public List<Block> blockList() {
		return this._chart.blockList();
	}

	public Block blockList(int index) {
		// Indexes the layer's live list. For example, index 2 on a two-block list throws
		// IndexOutOfBoundsException.
		return this._chart.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._chart.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._chart.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._chart.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._chart.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// The chart declares no variables of its own, so this is only an ordered copy of the
		// parent's map.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// Forwarded unchanged to the parent, because this class holds no variable state of its
		// own.
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Parent syncing runs first. Only a chart layer replaces the cached field, and other
		// layers leave it untouched.
		if (layer instanceof OtherComponents.Chart) this._chart = (OtherComponents.Chart) layer;
	}


	@Override
	public AbsoluteChart.Create create() {
		// The factory name stays null, and the child-creating methods pass that null on to
		// createNode.
		return new AbsoluteChart.Create(null);
	}

	@Override
	public AbsoluteChart.Create create(String name) {
		return new AbsoluteChart.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates a Block concept node owned by this chart node and named with the factory's
			// name, then returns it viewed as a Block.
			Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public AbsoluteChart.Clear clear() {
		return new AbsoluteChart.Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Copying the list first means the stream never walks a list that delete$ is changing.
			// Children the filter rejects stay in place, and a null filter throws
			// NullPointerException.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}


	@Override
	public KonosGraph graph() {
		// Views the node's graph as the typed KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
