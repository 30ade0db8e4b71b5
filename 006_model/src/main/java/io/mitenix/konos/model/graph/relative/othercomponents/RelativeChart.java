/*
 * Presents a graph node as a chart component. It forwards the input dataframe, server URL, output,
 * query and the block, request and notification lists to the OtherComponents.Chart layer that
 * sync$ stores. All getters and setters depend on that layer, so a Chart layer must be synced
 * first. Create adds child nodes through the graph's concepts, and Clear deletes children that a
 * predicate selects.
 */
package io.mitenix.konos.model.graph.relative.othercomponents;

import io.mitenix.konos.model.graph.Relative;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Dataframe;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RelativeChart extends Relative implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Set only in sync$. While it is null, calling any accessor throws NullPointerException.
	 */
	protected OtherComponents.Chart _chart;

	public RelativeChart(Node node) {
		super(node);
	}

	/**
	 * Returns the Dataframe reference held by the layer, read directly each time it is called.
	 */
	public Dataframe input() {
		return this._chart.input();
	}

	public String serverUrl() {
		return this._chart.serverUrl();
	}

	/**
	 * The output value is typed by the layer's own Chart.Output type and passed through unchanged.
	 */
	public OtherComponents.Chart.Output output() {
		return this._chart.output();
	}

	public String query() {
		return this._chart.query();
	}

	/**
	 * Each setter writes to the layer and returns this, so a chart can be set up with chained
	 * calls such as input(d).query(q).
	 */
	public RelativeChart input(Dataframe value) {
		this._chart.input(value);
		return this;
	}

	public RelativeChart serverUrl(String value) {
		this._chart.serverUrl(value);
		return this;
	}

	public RelativeChart output(OtherComponents.Chart.Output value) {
		this._chart.output(value);
		return this;
	}

	public RelativeChart query(String value) {
		this._chart.query(value);
		return this;
	}

	public java.util.List<Block> blockList() {
		return this._chart.blockList();
	}

	/**
	 * Reads the live list by position, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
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

	@Override
	protected Map<String, List<?>> variables$() {
		// No chart variables are added. The result is a new LinkedHashMap that keeps the
		// superclass entries in order.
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

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Only a Chart layer is stored; any other layer leaves _chart unchanged.
		if (layer instanceof OtherComponents.Chart) this._chart = (OtherComponents.Chart) layer;
	}

	@Override
	public Create create() {
		// The no-argument form passes a null node name to the factories.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Relative.Create {
		public Create(String name) {
			super(name);
		}

		public Block block() {
			// Creates a new node owned by this node through core$() and returns it as a Block.
			// Each call creates a separate node.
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

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Removes elements from a copy of the list so that deletions do not change what is
			// being streamed. Nothing is deleted when the list is empty or no element matches.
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
        // Returns the owning graph viewed as a KonosGraph.
        return ((KonosGraph) core$().graph().as(KonosGraph.class));
    }
}
