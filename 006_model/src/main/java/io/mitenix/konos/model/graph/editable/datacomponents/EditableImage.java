/*
 * Wraps an editable image element in a graph model, holding its own preview flag and optional
 * validation child while passing value, reduce factor and child lists to the DataComponents.Image
 * layer bound in sync$. The framework fills local state through load$ (raw values run through
 * loaders) or set$ (already-typed values), and reports it back through variables$ and
 * componentList$. addNode$ and removeNode$ keep the validation field in step with the child nodes.
 * The inner Create and Clear classes add or delete child nodes under this element's core node.
 */
package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class EditableImage extends Editable implements Terminal {
	/**
	 * Kept on this layer rather than on _image, so it is reported by variables$ and read by load$
	 * and set$ here.
	 */
	protected boolean showPreview;
	protected Validation validation;
	/**
	 * Null until sync$ sees a DataComponents.Image layer; every delegating accessor below
	 * dereferences it.
	 */
	protected DataComponents.Image _image;

	public EditableImage(Node node) {
		super(node);
	}

	public boolean showPreview() {
		return this.showPreview;
	}

	public String value() {
		return this._image.value();
	}

	public int mobileReduceFactor() {
		return this._image.mobileReduceFactor();
	}

	public EditableImage showPreview(boolean showPreview) {
		this.showPreview = showPreview;
		return this;
	}

	public EditableImage value(String value) {
		this._image.value(value);
		return this;
	}

	public EditableImage mobileReduceFactor(int mobileReduceFactor) {
		this._image.mobileReduceFactor(mobileReduceFactor);
		return this;
	}

	public Validation validation() {
		return this.validation;
	}

	public List<Block> blockList() {
		return this._image.blockList();
	}

	/**
	 * Indexes the list that _image returns, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._image.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._image.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._image.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._image.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._image.notificationList().get(index);
	}

	@Override
	protected List<Node> componentList$() {
		// The LinkedHashSet keeps the parent's order and drops a duplicate if the validation node
		// is already listed.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// The validation node is appended only while a Validation child is attached.
		if (this.validation != null) components.add(this.validation.core$());
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// The value is wrapped in a one-element mutable list, the same shape that load$ and set$
		// read at index 0.
		map.put("showPreview", new ArrayList<>(Collections.singletonList(showPreview)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// The match is on the qualified type string, so other child types leave the validation
		// field unchanged.
		if (node.is("Editable#DataComponents$Image$Validation"))
			this.validation = node.as(EditableImage.Validation.class);
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Clears the reference for any removed Validation node, without checking that it is the
		// one currently held.
		if (node.is("Editable#DataComponents$Image$Validation"))
			this.validation = null;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name match ignores case, so "SHOWPREVIEW" also sets the flag; only the first loaded
		// value is used.
		if (name.equalsIgnoreCase("showPreview"))
			showPreview = BooleanLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, this casts directly, so values must already hold a Boolean in position 0.
		if (name.equalsIgnoreCase("showPreview"))
			showPreview = (boolean) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Binds the facet that the delegating accessors read; other layer types are ignored.
		if (layer instanceof DataComponents.Image)
			this._image = ((DataComponents.Image) layer);
	}

	public Create create() {
		// Passes a null name, so the created child nodes get whatever naming createNode applies to
		// a null name.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends Editable.Create {

		public Create(String name) {
			super(name);
		}

		public EditableImage.Validation validation(double maxSize) {
			// Creates a Validation node through the graph's concept, parented to this element's
			// core node, and views it as Validation.
			EditableImage.Validation newElement = EditableImage.this.core$().graph().concept(EditableImage.Validation.class).createNode(name, EditableImage.this.core$()).as(EditableImage.Validation.class);
			// maxSize goes in as a one-element list, matching how set$ reads index 0.
			newElement.core$().set(newElement, "maxSize", java.util.Collections.singletonList(maxSize));
			return newElement;
		}

		public Block block() {
			Block newElement = EditableImage.this.core$().graph().concept(Block.class).createNode(name, EditableImage.this.core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = EditableImage.this.core$().graph().concept(PassiveView.Request.class).createNode(name, EditableImage.this.core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = EditableImage.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, EditableImage.this.core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void block(Predicate<Block> filter) {
			// Streams over a copy, so the iteration does not depend on any change delete$ makes to
			// the live list.
			new ArrayList<>(EditableImage.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(EditableImage.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(EditableImage.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Child layer holding a maximum size and a list of allowed extensions for the image.
	 */
	public static class Validation extends Layer implements Terminal {
		protected double maxSize;
		/**
		 * Starts empty so the getters return a list even before anything is loaded.
		 */
		protected List<String> allowedExtensions = new ArrayList<>();

		public Validation(Node node) {
			super(node);
		}

		public double maxSize() {
			return this.maxSize;
		}

		public List<String> allowedExtensions() {
			return this.allowedExtensions;
		}

		public String allowedExtensions(int index) {
			return this.allowedExtensions.get(index);
		}

		public List<String> allowedExtensions(Predicate<String> predicate) {
			// Returns a new filtered list; the stored list is left unchanged.
			return allowedExtensions().stream().filter(predicate).collect(Collectors.toList());
		}

		public EditableImage.Validation maxSize(double maxSize) {
			this.maxSize = maxSize;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			// Built without the parent's variables, so only maxSize and allowedExtensions are
			// reported.
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("maxSize", new ArrayList<>(Collections.singletonList(maxSize)));
			map.put("allowedExtensions", this.allowedExtensions);
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// DoubleLoader converts the raw values and only the first result is kept;
			// allowedExtensions keeps every loaded string.
			if (name.equalsIgnoreCase("maxSize"))
				maxSize = (double) DoubleLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("allowedExtensions"))
				allowedExtensions = StringLoader.load(values, this);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("maxSize"))
				maxSize = (double) values.get(0);
			else if (name.equalsIgnoreCase("allowedExtensions"))
				allowedExtensions = new ArrayList<>((List<String>) values);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
