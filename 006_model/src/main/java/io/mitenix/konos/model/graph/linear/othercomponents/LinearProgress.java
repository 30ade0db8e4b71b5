/*
 * Serves the linear form of a progress component node. List readers delegate to the
 * OtherComponents.Progress layer captured in sync$, which must have run with such a layer before
 * they or the Clear methods are used. Create makes colour, block, request and notification
 * children owned by this node, and only the colour builder also fills in variables on the new
 * node. Clear deletes the children that satisfy a predicate, working on a snapshot of each list.
 */
package io.mitenix.konos.model.graph.linear.othercomponents;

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

public class LinearProgress extends Layer implements Terminal {
	/**
	 * Assigned only in sync$ and null before a Progress layer arrives. Every list reader
	 * dereferences it.
	 */
	protected OtherComponents.Progress _progress;

	public  LinearProgress(Node node) {
		super(node);
	}

	public List<OtherComponents.Progress.Color> colorList() {
		return  _progress.colorList();
	}

	public OtherComponents.Progress.Color colorList(int index) {
		return  _progress.colorList().get(index);
	}

	public List<Block> blockList() {
		return  _progress.blockList();
	}

	public Block blockList(int index) {
		return  _progress.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return  _progress.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return  _progress.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return  _progress.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return  _progress.notificationList().get(index);
	}


	/**
	 * Starts from an empty map instead of the superclass's variables, so this layer reports no
	 * variables at all.
	 */
	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new LinkedHashMap<>();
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
		// Any other layer type leaves _progress unchanged.
		if (layer instanceof OtherComponents.Progress)
			_progress = (OtherComponents.Progress)layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		/**
		 * Shared by every element this Create builds, and null when create() was called without a
		 * name.
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * For example, color("white", "blue") creates a Color node owned by this node and stores
		 * text = ["white"] and background = ["blue"] on it through its own core.
		 */
		public OtherComponents.Progress.Color color(String text, String background) {
			OtherComponents.Progress.Color newElement = (OtherComponents.Progress.Color)core$().graph()
					.concept(OtherComponents.Progress.Color.class)
					.
						createNode(name, core$())
					.
						as(OtherComponents.Progress.Color.class);

			// Each value is wrapped in a one-element list because core set takes a list of values
			// per variable name.
			newElement.core$().set(newElement, "text", Collections.singletonList( text	));
			newElement.core$().set(newElement, "background", Collections.singletonList( background	));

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
		public void color(Predicate<OtherComponents.Progress.Color> condition) {
			// Deletes from a copy, so the colour list read by the stream is not the one delete$
			// may change.
			new ArrayList<>( colorList() )	.stream()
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
