/*
 * ExtensionOfPassiveView is a layer that stores a reference to a parent PassiveView and exposes
 * the request and notification lists of the PassiveView layer that sync$ places in _passiveView;
 * those list accessors need sync$ to have run first. parentView is the only variable this layer
 * reports. load$ resolves it through NodeLoader, set$ fetches it again from the graph by id, and
 * variables$ returns it as a list of one or none. Create adds Request or Notification nodes under
 * this node, and Clear deletes those that match a predicate.
 */
package io.mitenix.konos.model.graph.extensionof;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExtensionOfPassiveView extends Layer implements Terminal {

	public ExtensionOfPassiveView(Node node) {
		super(node);
	}

	/**
	 * Returns null until load$, set$ or the fluent setter assigns it.
	 */
	public io.mitenix.konos.model.graph.PassiveView parentView() {
		return parentView;
	}

	public ExtensionOfPassiveView parentView(io.mitenix.konos.model.graph.PassiveView value) {
		this.parentView = value;
		return this;
	}

	/**
	 * Reads from the synced PassiveView layer, not from parentView.
	 */
	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Request> requestList() {
		return _passiveView.requestList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Request requestList(int index) {
		return _passiveView.requestList().get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.PassiveView.Notification> notificationList() {
		return _passiveView.notificationList();
	}

	public io.mitenix.konos.model.graph.PassiveView.Notification notificationList(int index) {
		return _passiveView.notificationList().get(index);
	}

	/**
	 * The referenced parent, which is independent of the _passiveView layer used by the list
	 * accessors.
	 */
	protected io.mitenix.konos.model.graph.PassiveView parentView;
	/**
	 * Assigned only in sync$.
	 */
	protected PassiveView _passiveView;

	protected java.util.Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		// A null parent yields an empty list rather than a list holding null.
		map.put("parentView", this.parentView != null ? new ArrayList<>(java.util.Collections.singletonList(this.parentView)) : java.util.Collections.emptyList());
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Ignoring case, keeps the first node that NodeLoader returns, viewed as a PassiveView.
		if (name.equalsIgnoreCase("parentView")) this.parentView = (io.mitenix.konos.model.graph.PassiveView) io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.PassiveView.class, this).get(0);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Looks up the passed layer's id in the graph and keeps that node's PassiveView layer, not
		// the passed object; a null first element clears the field and an empty list throws.
		if (name.equalsIgnoreCase("parentView")) this.parentView = (values.get(0) != null) ? (io.mitenix.konos.model.graph.PassiveView) core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.PassiveView.class) : null;
	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Other layer types are passed to super only.
		if(layer instanceof PassiveView) _passiveView = (PassiveView)layer;
	}

	public ExtensionOfPassiveView.Create create() {
		return new ExtensionOfPassiveView.Create(null);
	}

	public ExtensionOfPassiveView.Create create(String name) {
		return new ExtensionOfPassiveView.Create(name);
	}

	/**
	 * Each method creates a node of the given concept with the stored name, possibly null, under
	 * this layer's node and returns its typed layer.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = (io.mitenix.konos.model.graph.PassiveView.Request) ExtensionOfPassiveView.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, ExtensionOfPassiveView.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = (io.mitenix.konos.model.graph.PassiveView.Notification) ExtensionOfPassiveView.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(name, ExtensionOfPassiveView.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class);
			return newElement;
		}

	}

	public ExtensionOfPassiveView.Clear clear() {
		return new ExtensionOfPassiveView.Clear();
	}

	public class Clear {

		public Clear() {
		}

		/**
		 * Deletion runs over a copy of the list, so removals do not disturb the iteration.
		 */
		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new ArrayList<>(ExtensionOfPassiveView.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new ArrayList<>(ExtensionOfPassiveView.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

}
