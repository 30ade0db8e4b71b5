/*
 * Gives typed access to a model-graph node that plays the dashboard role. It covers the server and
 * UI scripts, a list of resource strings, and parameter, block, request and notification children.
 * All reads and writes forward to a layer cached by sync$, which must run first because the field
 * starts null. Create builds children owned by this node. For parameters it also stores the given
 * name and value on the new node. Clear deletes the children that a predicate selects.
 */
package io.mitenix.konos.model.graph.absolute.othercomponents;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AbsoluteDashboard extends Absolute implements Terminal  {

	/**
	 * Set only by sync$. Until a dashboard layer arrives, every accessor throws
	 * NullPointerException.
	 */
	protected OtherComponents.Dashboard _dashboard;

	public AbsoluteDashboard(Node node) {
		super(node);
	}

	public String serverScript() {
		return this._dashboard.serverScript();
	}

	public String uiScript() {
		return this._dashboard.uiScript();
	}

	public List<String> resources() {
		return this._dashboard.resources();
	}

	public String resources(int index) {
		// Indexes the live resource list; an index below 0 or at least its size throws
		// IndexOutOfBoundsException.
		return this._dashboard.resources().get(index);
	}

	/**
	 * The script setters write through to the layer and return this wrapper for chaining. The
	 * resource list has no setter here.
	 */
	public AbsoluteDashboard serverScript(String value) {
		this._dashboard.serverScript(value);
		return this;
	}

	public AbsoluteDashboard uiScript(String value) {
		this._dashboard.uiScript(value);
		return this;
	}

	public List<OtherComponents.Dashboard.Parameter> parameterList() {
		return this._dashboard.parameterList();
	}

	public OtherComponents.Dashboard.Parameter parameterList(int index) {
		// Returns one parameter from the layer's live list, with the usual bounds rule of
		// List.get.
		return this._dashboard.parameterList().get(index);
	}

	public List<Block> blockList() {
		return this._dashboard.blockList();
	}

	public Block blockList(int index) {
		return this._dashboard.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._dashboard.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._dashboard.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._dashboard.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._dashboard.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Copies the parent's variables into an insertion-ordered map without adding any, so the
		// order stays the parent's.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// Forwarded as is; the dashboard's own values are read through the cached layer instead.
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Runs the parent's sync first, then caches the layer only if it is a dashboard. Other
		// layer types are skipped.
		if (layer instanceof OtherComponents.Dashboard) this._dashboard = (OtherComponents.Dashboard) layer;
	}


	@Override
	public AbsoluteDashboard.Create create() {
		// The factory carries a null name, and every create method passes that null to createNode.
		return new AbsoluteDashboard.Create(null);
	}

	@Override
	public AbsoluteDashboard.Create create(String name) {
		return new AbsoluteDashboard.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public OtherComponents.Dashboard.Parameter parameter(String name, String value) {
			// The parameter named name hides the factory's field, so this.name supplies the node
			// name while the argument becomes the parameter's name variable.
			OtherComponents.Dashboard.Parameter newElement = core$().graph().concept(OtherComponents.Dashboard.Parameter.class).createNode(this.name, core$()).as(OtherComponents.Dashboard.Parameter.class);
			// Each variable is stored as a one-element list. For example, name "x" and value "1"
			// set name to ["x"] and value to ["1"].
			newElement.core$().set(newElement, "name", Collections.singletonList( name ));
			newElement.core$().set(newElement, "value", Collections.singletonList( value ));
			return newElement;
		}

		public Block block() {
			// Creates a Block concept node owned by this dashboard, named with the factory's name,
			// and returns it viewed as a Block.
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

	public AbsoluteDashboard.Clear clear() {
		return new AbsoluteDashboard.Clear();
	}

	public class Clear {

		public void parameter(Predicate<OtherComponents.Dashboard.Parameter> filter) {
			// Walks a copy of the parameter list, so delete$ on matched parameters cannot change
			// the list being streamed. A null filter throws NullPointerException.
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
		// Returns this node's graph viewed through the typed KonosGraph facade.
		return core$().graph().as(KonosGraph.class);
	}
}
