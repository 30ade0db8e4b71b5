/*
 * Gives typed access to a model-graph node that plays the header role. It reads and writes the
 * header's position and integer elevation, and lists its component, block, request and
 * notification children. Each accessor forwards to a layer that sync$ caches. That field is null
 * until sync$ receives a header layer, so syncing must come first. Create builds children owned by
 * this node, and Clear deletes the children a filter matches.
 */
package io.mitenix.konos.model.graph.absolute.othercomponents;

import io.mitenix.konos.model.graph.Absolute;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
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

public class AbsoluteHeader extends Absolute implements Terminal  {

	/**
	 * Only sync$ assigns this. Before that, all accessors throw NullPointerException, including
	 * the primitive elevation getter.
	 */
	protected OtherComponents.Header _header;

	public AbsoluteHeader(Node node) {
		super(node);
	}

	public OtherComponents.Header.Position position() {
		return this._header.position();
	}

	public int elevation() {
		return this._header.elevation();
	}

	public AbsoluteHeader position(OtherComponents.Header.Position value) {
		this._header.position(value);
		return this;
	}

	/**
	 * Writes through to the cached layer and returns this wrapper so setter calls can be chained.
	 */
	public AbsoluteHeader elevation(int value) {
		this._header.elevation(value);
		return this;
	}

	public List<Component> componentList() {
		return this._header.componentList();
	}

	public Component componentList(int index) {
		// Reads the live component list; an index outside 0 to size minus one throws
		// IndexOutOfBoundsException.
		return this._header.componentList().get(index);
	}

	public List<Block> blockList() {
		return this._header.blockList();
	}

	public Block blockList(int index) {
		return this._header.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._header.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._header.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._header.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._header.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		// Adds nothing to the parent's variables and returns them as an ordered copy.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);

	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// The field changes only for a header layer. Other layers leave the previous value, or
		// null, in place.
		if (layer instanceof OtherComponents.Header) this._header = (OtherComponents.Header) layer;
	}


	@Override
	public AbsoluteHeader.Create create() {
		// Uses a null name, which each create method passes on to createNode for the child node.
		return new AbsoluteHeader.Create(null);
	}

	@Override
	public AbsoluteHeader.Create create(String name) {
		return new AbsoluteHeader.Create(name);
	}

	public class Create extends Absolute.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Asks the graph for the Component concept, creates a node of it owned by this header
			// under the factory's name, and views it as a Component.
			Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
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

	public AbsoluteHeader.Clear clear() {
		return new AbsoluteHeader.Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// The copy keeps deletions from changing the list while it is streamed. Only
			// components matching the filter are deleted, and a null filter throws
			// NullPointerException.
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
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
		// Views the graph that owns this node as the typed KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
