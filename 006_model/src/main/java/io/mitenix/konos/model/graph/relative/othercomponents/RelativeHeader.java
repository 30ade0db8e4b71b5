/*
 * Exposes a header as a relative: position, elevation and the header's component, block, request
 * and notification lists are all read and written through the OtherComponents.Header layer
 * captured in sync$. Create builds new nodes of those four concepts through the graph, and Clear
 * deletes the entries of a list that match a predicate. sync$ must have received a Header layer
 * before any accessor runs, because _header is null until then.
 */
package io.mitenix.konos.model.graph.relative.othercomponents;

import io.mitenix.konos.model.graph.Relative;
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

public class RelativeHeader extends Relative implements Terminal {
	/**
	 * Assigned only in sync$, so each accessor below throws NullPointerException if called before
	 * a Header layer has been synced.
	 */
	protected OtherComponents.Header _header;

	public RelativeHeader(Node node) {
		super(node);
	}

	public OtherComponents.Header.Position position() {
		return _header.position();
	}

	public int elevation() {
		return _header.elevation();
	}

	/**
	 * Writes through to the header and returns this, so setters chain, e.g.
	 * position(p).elevation(2).
	 */
	public RelativeHeader position(OtherComponents.Header.Position value) {
		_header.position(value);
		return this;
	}

	public RelativeHeader elevation(int value) {
		_header.elevation(value);
		return this;
	}

	public java.util.List<Component> componentList() {
		return _header.componentList();
	}

	/**
	 * Indexes the header's list directly; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException under the List contract, and so do the other indexed accessors.
	 */
	public Component componentList(int index) {
		return _header.componentList().get(index);
	}

	public java.util.List<Block> blockList() {
		return _header.blockList();
	}

	public Block blockList(int index) {
		return _header.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _header.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _header.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _header.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _header.notificationList().get(index);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Copies the parent's variables into a fresh LinkedHashMap, keeping their order, and adds
		// none of its own.
		Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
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

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// The parent syncs first; the layer is kept only when it is a Header, so any other layer
		// passed here leaves _header as it was.
		if (layer instanceof OtherComponents.Header) _header = (OtherComponents.Header) layer;
	}

	@Override
	public RelativeHeader.Create create() {
		// Equivalent to create(null), so every node this Create makes is given a null name.
		return new RelativeHeader.Create(null);
	}

	@Override
	public RelativeHeader.Create create(String name) {
		return new RelativeHeader.Create(name);
	}

	public class Create extends Relative.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Looks up the Component concept in the graph, creates a node from this Create's name
			// and the result of core$(), and returns that node viewed as a Component.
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

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// Streams over a copy of the list, so delete$ calls that change the header's own list
			// cannot disturb the iteration; a null filter makes Stream.filter throw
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
		// The cast restates the type requested from as(KonosGraph.class).
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
