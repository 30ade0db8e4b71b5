/*
 * Exposes the heading side of a labeled graph node. Its list readers delegate to the Heading layer
 * that sync$ captures. Create adds child nodes of four kinds under this node, and Clear deletes
 * the children that match a condition. Every reader, and every Clear method, depends on _heading,
 * which is assigned only when sync$ receives a CatalogComponents.Collection.Mold.Heading layer, so
 * sync$ must have run with such a layer before any of them is called. graph() gives typed access
 * to the graph that owns the node.
 */
package io.mitenix.konos.model.graph.labeled.catalogcomponents.collection.mold;

import io.mitenix.konos.model.graph.Labeled;
import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.CatalogComponents;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class LabeledHeading extends Labeled implements Terminal {
	/**
	 * Assigned only in sync$, and null until a Heading layer has been synced.
	 */
	protected CatalogComponents.Collection.Mold.Heading _heading;

	public  LabeledHeading(Node node) {
		super(node);
	}

	public List<Component> componentList() {
		return  _heading.componentList();
	}

	/**
	 * Indexes into the heading's live list. An index outside 0 to size-1 throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public Component componentList(int index) {
		return  _heading.componentList().get(index);
	}

	public List<Block> blockList() {
		return  _heading.blockList();
	}

	public Block blockList(int index) {
		return  _heading.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return  _heading.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return  _heading.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return  _heading.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return  _heading.notificationList().get(index);
	}


	/**
	 * Copies the superclass's variables into an insertion-ordered map and adds no entries, so
	 * names and order match super exactly.
	 */
	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		// Any other layer passed through sync$ is ignored here, which leaves an earlier _heading
		// in place.
		if (layer instanceof CatalogComponents.Collection.Mold.Heading)
			_heading = (CatalogComponents.Collection.Mold.Heading)layer;
	}

	public Create create() {
		// Hands a null name on to createNode for every element built by this Create.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Labeled.Create {

		public Create(String name) {
			super(name);
		}

		public Component component() {
			// Looks up the Component concept in this node's graph and creates a node with the
			// Create's name, owned by this node (core$()). It then views that node as a Component.
			Component newElement = (Component)core$().graph()
					.concept(Component.class)
					.
						createNode(name, core$())
					.
						as(Component.class);

			return newElement;
		}


		public Block block() {
			Block newElement = (Block)core$().graph()
					.concept(Block.class)
					.
						createNode(name, core$())
					.
						as(Block.class);

			return newElement;
		}


		public PassiveView.Request request() {
			PassiveView.Request newElement = (PassiveView.Request)core$().graph()
					.concept(PassiveView.Request.class)
					.
						createNode(name, core$())
					.
						as(PassiveView.Request.class);

			return newElement;
		}


		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = (PassiveView.Notification)core$().graph()
					.concept(PassiveView.Notification.class)
					.
						createNode(name, core$())
					.
						as(PassiveView.Notification.class);

			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}


	public class Clear {
		public void component(Predicate<Component> condition) {
			// Streams a copy of the list, so iteration runs over a snapshot taken before any
			// delete$ call, whatever delete$ does to the live list.
			new ArrayList<>( componentList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}

		public void block(Predicate<Block> condition) {
			new ArrayList<>( blockList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}

		public void request(Predicate<PassiveView.Request> condition) {
			new ArrayList<>( requestList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}

		public void notification(Predicate<PassiveView.Notification> condition) {
			new ArrayList<>( notificationList() )	.stream()
					.filter(condition)
					.forEach(e -> e.delete$());
		}
	}

	/**
	 * Views the owning graph through its KonosGraph layer.
	 */
	public KonosGraph graph() {
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
