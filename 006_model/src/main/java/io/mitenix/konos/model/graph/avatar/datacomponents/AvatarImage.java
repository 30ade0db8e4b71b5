/*
 * Exposes an image data component as an avatar. The text property lives in this layer, while
 * value, defaultValue, mobileReduceFactor and the block, request and notification lists are read
 * and written through the DataComponents.Image layer that sync$ stores in _image. Only text
 * appears in variables$ and is handled by load$ and set$; the delegated properties are not handled
 * here. Create and Clear add and remove child nodes through the same graph and lists.
 */
package io.mitenix.konos.model.graph.avatar.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AvatarImage extends Layer implements Terminal {

	/**
	 * Held by this layer rather than by the Image, and the only value reported by variables$.
	 */
	protected String text;

	protected DataComponents.Image _image;

	public AvatarImage(Node node) {
		super(node);
	}

	public String text() {
		return text;
	}
	public String value() {
		return _image.value();
	}
	public String defaultValue() {
		return _image.defaultValue();
	}
	public int mobileReduceFactor() {
		return _image.mobileReduceFactor();
	}

	/**
	 * Setters return this so calls can be chained, e.g. avatar.text(t).value(v); the Image-backed
	 * setters need sync$ to have set _image first.
	 */
	public AvatarImage text(String value) {
		this.text = value;
		return this;
	}
	public AvatarImage value(String value) {
		this._image.value(value);
		return this;
	}
	public AvatarImage defaultValue(String value) {
		this._image.defaultValue(value);
		return this;
	}
	public AvatarImage mobileReduceFactor(int value) {
		this._image.mobileReduceFactor(value);
		return this;
	}

	public List<Block> blockList() {
		return _image.blockList();
	}
	public Block blockList(int index) {
		return _image.blockList().get(index);
	}
	public List<PassiveView.Request> requestList() {
		return _image.requestList();
	}
	public PassiveView.Request requestList(int index) {
		return _image.requestList().get(index);
	}
	public List<PassiveView.Notification> notificationList() {
		return _image.notificationList();
	}
	public PassiveView.Notification notificationList(int index) {
		return _image.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Wraps the field in a one-element mutable list; a null text yields a list holding null.
		map.put("text", new ArrayList<>(Collections.singletonList(this.text)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively, so "TEXT" also loads. StringLoader converts the raw
		// values and only its first result is kept, so the call fails if the loader returns
		// nothing.
		if(name.equalsIgnoreCase("text")) text = (String)StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, the first value is cast straight to String with no conversion, so a
		// non-String value throws ClassCastException.
		if(name.equalsIgnoreCase("text")) text = (String)values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof DataComponents.Image)  _image = (DataComponents.Image)layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(java.lang.String name) {
		return new Create(name);
	}

	/**
	 * Standalone rather than extending a parent Create. The stored name, null from create(), is
	 * given to each new node created under this layer's core.
	 */
	public class Create {

		protected final java.lang.String name;

		public Create(java.lang.String name) {
			this.name = name;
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

		public void block(Predicate<Block> filter) {
			// Iterates a copy of the list so deletions do not disturb the stream; delete$ is
			// called on each element the filter accepts.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

}
