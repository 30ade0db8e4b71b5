/*
 * Presents a graph node as a dashboard component. Its scripts, resources and the parameter, block,
 * request and notification lists are read from and written to the OtherComponents.Dashboard layer
 * that sync$ stores, so that layer must be synced before any accessor is called. Create makes new
 * child nodes, and a parameter node is given its name and value immediately after it is created.
 * Clear deletes existing children of each kind that match a predicate.
 */
package io.mitenix.konos.model.graph.relative.othercomponents;

import io.mitenix.konos.model.graph.Relative;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class RelativeDashboard extends Relative implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Assigned only in sync$. While it is null, every accessor throws NullPointerException.
	 */
	protected OtherComponents.Dashboard _dashboard;

	public RelativeDashboard(Node node) {
		super(node);
	}

	public String serverScript() {
		return this._dashboard.serverScript();
	}

	public String uiScript() {
		return this._dashboard.uiScript();
	}

	/**
	 * Returns the layer's list of resource strings. No resource setter is defined here.
	 */
	public java.util.List<String> resources() {
		return this._dashboard.resources();
	}

	/**
	 * Reads by position, so an index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public String resources(int index) {
		return this._dashboard.resources().get(index);
	}

	/**
	 * Writes to the layer and returns this, so calls can be chained.
	 */
	public RelativeDashboard serverScript(String value) {
		this._dashboard.serverScript(value);
		return this;
	}

	public RelativeDashboard uiScript(String value) {
		this._dashboard.uiScript(value);
		return this;
	}

	public java.util.List<OtherComponents.Dashboard.Parameter> parameterList() {
		return this._dashboard.parameterList();
	}

	/**
	 * Index lookup into the layer's parameter list; an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public OtherComponents.Dashboard.Parameter parameterList(int index) {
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

	@Override
	protected Map<String, List<?>> variables$() {
		// Adds no dashboard variables. It returns a new LinkedHashMap with the superclass entries
		// in their original order.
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
		// Only a Dashboard layer is stored; for any other layer _dashboard keeps its previous
		// value.
		if (layer instanceof OtherComponents.Dashboard) this._dashboard = (OtherComponents.Dashboard) layer;
	}

	@Override
	public Create create() {
		// Without a name, the factories pass null as the node name.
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

		public OtherComponents.Dashboard.Parameter parameter(String name, String value) {
			// The argument name shadows the Create field, so this.name is the node name and the
			// bare name is the parameter's own name. For example, create("n").parameter("size",
			// "3") creates a node named n with name "size" and value "3".
			OtherComponents.Dashboard.Parameter newElement = core$().graph().concept(OtherComponents.Dashboard.Parameter.class).createNode(this.name, core$()).as(OtherComponents.Dashboard.Parameter.class);
			// Variables are written as lists, so each single value is wrapped in a one-element
			// list.
			newElement.core$().set(newElement, "name", Collections.singletonList(name));
			newElement.core$().set(newElement, "value", Collections.singletonList(value));
			return newElement;
		}

		public Block block() {
			// Creates a new node owned by this node through core$() and returns it as a Block.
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
		public void parameter(Predicate<OtherComponents.Dashboard.Parameter> filter) {
			// The copy keeps deletions from changing the list being streamed. An empty list or a
			// filter that matches nothing deletes nothing.
			new ArrayList<>(parameterList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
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
