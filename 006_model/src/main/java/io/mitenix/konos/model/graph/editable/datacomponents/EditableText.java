/*
 * EditableText is a layer on a graph node that wraps a DataComponents.Text layer and adds an
 * edition choice and an optional validation child. The getters and fluent setters for mode, value,
 * prefix and suffix, and the block, request and notification lists, all forward to the _text
 * field, which sync$ assigns when it is handed a DataComponents.Text layer; those calls throw
 * NullPointerException until that has happened. The edition field and the Validation child belong
 * to this layer. load$ and set$ keep edition current, and addNode$ and removeNode$ keep the
 * Validation reference current; variables$ and componentList$ report both back. Create builds new
 * child nodes under this node, Clear deletes chosen children, and Validation with its nested
 * Length holds allowed and disallowed values, an empty-space flag and min/max bounds.
 */
package io.mitenix.konos.model.graph.editable.datacomponents;

import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.Editable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class EditableText extends Editable implements Terminal {

	public EditableText(Node node) {
		super(node);
	}

	/**
	 * Returns null until load$, set$ or edition(Edition) has assigned a value.
	 */
	public Edition edition() {
		return edition;
	}

	public io.mitenix.konos.model.graph.DataComponents.Text.Mode mode() {
		return _text.mode();
	}

	public java.lang.String value() {
		return _text.value();
	}

	public java.lang.String prefix() {
		return _text.prefix();
	}

	public java.lang.String suffix() {
		return _text.suffix();
	}

	/**
	 * Writes only this layer's field, unlike the setters below, which write into the wrapped Text
	 * layer.
	 */
	public EditableText edition(Edition value) {
		this.edition = value;
		return this;
	}

	public EditableText mode(io.mitenix.konos.model.graph.DataComponents.Text.Mode value) {
		_text.mode(value);
		return this;
	}

	public EditableText value(java.lang.String value) {
		_text.value(value);
		return this;
	}

	public EditableText prefix(java.lang.String value) {
		_text.prefix(value);
		return this;
	}

	public EditableText suffix(java.lang.String value) {
		_text.suffix(value);
		return this;
	}

	public EditableText.Validation validation() {
		return this.validation;
	}

	public java.util.List<io.mitenix.konos.model.graph.Block> blockList() {
		return _text.blockList();
	}

	/**
	 * Reads the list from the wrapped layer each time; an index outside it throws
	 * IndexOutOfBoundsException from List.get.
	 */
	public io.mitenix.konos.model.graph.Block blockList(int index) {
		return _text.blockList().get(index);
	}

	public java.util.List<PassiveView.Request> requestList() {
		return _text.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return _text.requestList().get(index);
	}

	public java.util.List<PassiveView.Notification> notificationList() {
		return _text.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return _text.notificationList().get(index);
	}

	/**
	 * Values that load$ resolves from the "edition" variable through WordLoader and that set$
	 * takes directly as enum constants.
	 */
	public enum Edition {
		Normal, Email, Url
	}

	/**
	 * Holds at most one Validation. Adding another Validation node overwrites this reference, and
	 * removing one clears it.
	 */
	protected EditableText.Validation validation;
	protected EditableText.Edition edition;
	/**
	 * Assigned only in sync$; every delegating accessor above dereferences it.
	 */
	protected DataComponents.Text _text;

	/**
	 * A LinkedHashSet keeps the parent's order and drops a duplicate if the parent list already
	 * contains the validation node; that node, when present, goes last.
	 */
	protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
		Set<io.mitenix.magritte.framework.Node> components = new LinkedHashSet<>(super.componentList$());
		if(this.validation != null) components.add(this.validation.core$());
		return new ArrayList<>(components);
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
		// Wraps edition even when it is null, so the entry is then a one-element list holding
		// null, not an empty list.
		map.put("edition", new ArrayList<>(java.util.Collections.singletonList(this.edition)));
		return map;
	}

	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		super.addNode$(node);
		// The concept string decides the match, and as() gives the node's Validation layer to
		// keep.
		if (node.is("Editable#DataComponents$Text$Validation")) this.validation = (EditableText.Validation) node.as(EditableText.Validation.class);
	}

	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		// The match is by concept, not by identity, so removing any Validation node clears the
		// field.
		if (node.is("Editable#DataComponents$Text$Validation")) this.validation = null;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// The name is compared ignoring case, and only the first element returned by WordLoader is
		// kept; other names fall through to super only.
		if (name.equalsIgnoreCase("edition")) this.edition = WordLoader.load(values, EditableText.Edition.class, this).get(0);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Expects an already typed Edition as the first element; an empty list throws
		// IndexOutOfBoundsException and another type throws ClassCastException.
		if (name.equalsIgnoreCase("edition")) this.edition = ((EditableText.Edition)values.get(0));
	}

	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Other layer types are passed to super only and leave _text unchanged.
		if(layer instanceof DataComponents.Text) _text = (DataComponents.Text)layer;
	}

	public EditableText.Create create() {
		return new EditableText.Create(null);
	}

	public EditableText.Create create(String name) {
		return new EditableText.Create(name);
	}

	/**
	 * Each method asks the graph for the concept of the wanted class, creates a node with the
	 * inherited name under this EditableText's node, and returns that node's layer of that class;
	 * a null name comes from create().
	 */
	public class Create extends io.mitenix.konos.model.graph.Editable.Create {
		public Create(String name) {
			super(name);
		}

		public EditableText.Validation validation() {
			EditableText.Validation newElement = (EditableText.Validation) EditableText.this.core$().graph().concept(EditableText.Validation.class).createNode(name, EditableText.this.core$()).as(EditableText.Validation.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Block block() {
			io.mitenix.konos.model.graph.Block newElement = (io.mitenix.konos.model.graph.Block) EditableText.this.core$().graph().concept(io.mitenix.konos.model.graph.Block.class).createNode(name, EditableText.this.core$()).as(io.mitenix.konos.model.graph.Block.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Request request() {
			io.mitenix.konos.model.graph.PassiveView.Request newElement = (io.mitenix.konos.model.graph.PassiveView.Request) EditableText.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Request.class).createNode(name, EditableText.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Request.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.PassiveView.Notification notification() {
			io.mitenix.konos.model.graph.PassiveView.Notification newElement = (io.mitenix.konos.model.graph.PassiveView.Notification) EditableText.this.core$().graph().concept(io.mitenix.konos.model.graph.PassiveView.Notification.class).createNode(name, EditableText.this.core$()).as(io.mitenix.konos.model.graph.PassiveView.Notification.class);
			return newElement;
		}
	}

	public EditableText.Clear clear() {
		return new EditableText.Clear();
	}

	public class Clear {

		public Clear() {
		}

		/**
		 * Filters a copy of the list, so if delete$ removes elements from the live list the stream
		 * is not walking the list it changes.
		 */
		public void block(java.util.function.Predicate<io.mitenix.konos.model.graph.Block> filter) {
			new ArrayList<>(EditableText.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void request(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Request> filter) {
			new ArrayList<>(EditableText.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void notification(java.util.function.Predicate<io.mitenix.konos.model.graph.PassiveView.Notification> filter) {
			new ArrayList<>(EditableText.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	/**
	 * The allowedValues and disallowedValues lists start empty, disallowEmptySpaces defaults to
	 * false, and length stays null until a Length child is added.
	 */
	public static class Validation extends io.mitenix.magritte.framework.Layer implements Terminal {

		public Validation(Node node) {
			super(node);
		}

		/**
		 * Returns the field list itself, which variables$ also puts in its map, so changes made
		 * through this list show up there.
		 */
		public java.util.List<java.lang.String> allowedValues() {
			return this.allowedValues;
		}

		public java.lang.String allowedValues(int index) {
			return this.allowedValues.get(index);
		}

		/**
		 * Builds a new filtered list; the stored list is left untouched.
		 */
		public List<String> allowedValues(java.util.function.Predicate<java.lang.String> predicate) {
			return allowedValues().stream().filter(predicate).collect(Collectors.toList());
		}

		public java.util.List<java.lang.String> disallowedValues() {
			return this.disallowedValues;
		}

		public java.lang.String disallowedValues(int index) {
			return this.disallowedValues.get(index);
		}

		public List<String> disallowedValues(java.util.function.Predicate<java.lang.String> predicate) {
			return disallowedValues().stream().filter(predicate).collect(Collectors.toList());
		}

		public boolean disallowEmptySpaces() {
			return this.disallowEmptySpaces;
		}

		/**
		 * Writes the field directly, so it takes effect without passing through set$.
		 */
		public EditableText.Validation disallowEmptySpaces(boolean value) {
			this.disallowEmptySpaces = value;
			return this;
		}

		public EditableText.Validation.Length length() {
			return this.length;
		}

		protected java.util.List<java.lang.String> allowedValues = new ArrayList<>();
		protected java.util.List<java.lang.String> disallowedValues = new ArrayList<>();
		protected boolean disallowEmptySpaces;
		protected EditableText.Validation.Length length;

		/**
		 * Same pattern as the outer componentList$: the Length node is added last and only once.
		 */
		protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
			Set<io.mitenix.magritte.framework.Node> components = new LinkedHashSet<>(super.componentList$());
			if(this.length != null) components.add(this.length.core$());
			return new ArrayList<>(components);
		}

		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Starts from a new map rather than super's, so only these three variables are
			// reported; the two lists go in as the live field objects.
			Map<String, java.util.List<?>> map = new LinkedHashMap<>();
			map.put("allowedValues", this.allowedValues);
			map.put("disallowedValues", this.disallowedValues);
			map.put("disallowEmptySpaces", new ArrayList<>(java.util.Collections.singletonList(this.disallowEmptySpaces)));
			return map;
		}

		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			if (node.is("Editable#DataComponents$Text$Validation$Length")) this.length = (EditableText.Validation.Length) node.as(EditableText.Validation.Length.class);
		}

		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("Editable#DataComponents$Text$Validation$Length")) this.length = null;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Ignoring case, the else-if chain matches at most one name. The boolean cast unboxes
			// the first element BooleanLoader returns.
			if (name.equalsIgnoreCase("allowedValues")) this.allowedValues = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
			else if (name.equalsIgnoreCase("disallowedValues")) this.disallowedValues = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
			else if (name.equalsIgnoreCase("disallowEmptySpaces")) this.disallowEmptySpaces = ((boolean)io.mitenix.magritte.framework.loaders.BooleanLoader.load(values, this).get(0));
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Copies the incoming list, so the caller's list and the field stay separate; the cast
			// is unchecked, so a wrong element type only surfaces when an element is read.
			if (name.equalsIgnoreCase("allowedValues")) this.allowedValues = new ArrayList<>((java.util.List<java.lang.String>) values);
			else if (name.equalsIgnoreCase("disallowedValues")) this.disallowedValues = new ArrayList<>((java.util.List<java.lang.String>) values);
			else if (name.equalsIgnoreCase("disallowEmptySpaces")) this.disallowEmptySpaces = ((boolean)values.get(0));
		}

		public EditableText.Validation.Create create() {
			return new EditableText.Validation.Create(null);
		}

		public EditableText.Validation.Create create(String name) {
			return new EditableText.Validation.Create(name);
		}

		/**
		 * Unlike EditableText.Create, this builder has its own name field and creates children
		 * under the Validation node through core$().
		 */
		public class Create {

			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			/**
			 * Creates a Length node under this Validation and sets its bounds through the node's
			 * set call. For example, length(3, 20) yields a Length whose min() is 3 and whose
			 * max() is 20.
			 */
			public EditableText.Validation.Length length(int min, int max) {
				EditableText.Validation.Length newElement = (EditableText.Validation.Length) core$().graph().concept(EditableText.Validation.Length.class).createNode(name, core$()).as(EditableText.Validation.Length.class);
				newElement.core$().set(newElement, "min", java.util.Collections.singletonList(min));
				newElement.core$().set(newElement, "max", java.util.Collections.singletonList(max));
				return newElement;
			}

		}

		/**
		 * min and max are stored as given; nothing here relates one to the other or limits their
		 * range.
		 */
		public static class Length extends io.mitenix.magritte.framework.Layer implements Terminal {

			public Length(Node node) {
				super(node);
			}

			public int min() {
				return this.min;
			}

			public int max() {
				return this.max;
			}

			public EditableText.Validation.Length min(int value) {
				this.min = value;
				return this;
			}

			public EditableText.Validation.Length max(int value) {
				this.max = value;
				return this;
			}

			protected int min;
			protected int max;

			/**
			 * Each bound is boxed into its own one-element list under its own key.
			 */
			protected java.util.Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("min", new ArrayList<>(java.util.Collections.singletonList(this.min)));
				map.put("max", new ArrayList<>(java.util.Collections.singletonList(this.max)));
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// Keeps the first integer from IntegerLoader and unboxes it into the field.
				if (name.equalsIgnoreCase("min")) this.min = ((int)io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0));
				else if (name.equalsIgnoreCase("max")) this.max = ((int)io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0));
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// The first element must be an Integer; an empty list throws
				// IndexOutOfBoundsException and a null element throws NullPointerException on
				// unboxing.
				if (name.equalsIgnoreCase("min")) this.min = ((int)values.get(0));
				else if (name.equalsIgnoreCase("max")) this.max = ((int)values.get(0));
			}

			/**
			 * Views the graph that owns this node as a KonosGraph.
			 */
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

}
