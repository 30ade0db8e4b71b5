/*
 * Models a view node in the graph that holds child Request and Notification nodes, keeping each
 * kind in its own list as child nodes pass through addNode$ and removeNode$. Requests and
 * notifications each carry Exception children and also references to Exception nodes. The nested
 * Create factories build them by asking the graph's concept for a new node under the current one,
 * and the Clear helpers delete them. Optional aspects sit on the same node: ExtensionOf names a
 * parent view, and Addressable ties a request to a UI resource; each reaches its host layer
 * through a field that sync$ fills. Field values come in through load$ and set$ by
 * case-insensitive name and go out through variables$ as lists.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.ExceptionCodes;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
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

import static java.util.stream.Collectors.toList;

@SuppressWarnings({"all"})
public abstract class PassiveView extends Layer implements Terminal {

	// Holds Request views of child nodes in the order addNode$ saw them; readers get unmodifiable
	// views, while addNode$ and removeNode$ change it directly.
	protected List<Request> requestList = new ArrayList<>();
	// Holds Notification views of child nodes, kept the same way as requestList.
	protected List<Notification> notificationList = new ArrayList<>();
	protected ExtensionOf _extensionOf;

	public PassiveView(Node node) {
		super(node);
	}

	// Returns a read-only view over the live list, so it reflects later additions and removals but
	// throws UnsupportedOperationException on any write.
	public List<Request> requestList() {
		return Collections.unmodifiableList(requestList);
	}

	// Reads the backing list directly; an index outside 0..size-1 throws
	// IndexOutOfBoundsException.
	public Request request(int index) {
		return requestList.get(index);
	}

	// Returns a new list of the matches in list order, or an empty list when nothing matches.
	public List<Request> requestList(Predicate<Request> predicate) {
		return requestList().stream().filter(predicate).collect(toList());
	}

	// Returns the first match in list order, or null when none matches, so callers must check for
	// null.
	public Request request(Predicate<Request> predicate) {
		return requestList().stream().filter(predicate).findFirst().orElse(null);
	}

	public List<Notification> notificationList() {
		return Collections.unmodifiableList(notificationList);
	}

	public Notification notification(int index) {
		return notificationList.get(index);
	}

	public List<Notification> notificationList(Predicate<Notification> predicate) {
		return notificationList().stream().filter(predicate).collect(toList());
	}

	public Notification notification(Predicate<Notification> predicate) {
		return notificationList().stream().filter(predicate).findFirst().orElse(null);
	}

	public ExtensionOf asExtensionOf() {
		return a$(ExtensionOf.class);
	}

	// Adds the ExtensionOf aspect and hands it the parent as a one-element list named parentView,
	// the form ExtensionOf.set$ reads; there a null parent yields a null parentView.
	public ExtensionOf asExtensionOf(PassiveView parentView) {
		ExtensionOf newElement = core$().addAspect(ExtensionOf.class);
		newElement.core$().set(newElement, "parentView", Collections.singletonList(parentView));
		return newElement;
	}

	public boolean isExtensionOf() {
		return core$().is(ExtensionOf.class);
	}

	public void removeExtensionOf() {
		core$().removeAspect(ExtensionOf.class);
	}

	// Builds the child node list with inherited components first, then request nodes, then
	// notification nodes. The LinkedHashSet keeps first-seen order and drops repeats, so a request
	// node that super already returned appears once, in super's position. Each list is copied
	// before iterating, so the loop never walks the live field.
	@Override
	protected List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(requestList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(notificationList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	// Reports no variables of its own and leaves out the inherited ones, so PassiveView adds
	// nothing to the variable map.
	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	// Runs the inherited hook first, then files the node by type name; the two checks are
	// independent, so a node matching both names would land in both lists.
	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("PassiveView$Request")) requestList.add(node.as(Request.class));
		if (node.is("PassiveView$Notification")) notificationList.add(node.as(Notification.class));
	}

	// Mirrors addNode$; List.remove drops only the first equal element and does nothing when the
	// element is absent.
	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("PassiveView$Request")) requestList.remove(node.as(Request.class));
		if (node.is("PassiveView$Notification")) notificationList.remove(node.as(Notification.class));
	}

	// Both overrides only forward to Layer, since PassiveView loads no fields of its own.
	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	// Passes a null name to the factory; create(name) instead passes its name to every node the
	// factory makes.
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	// Each method asks the graph for the concept of the target class, has it create a node called
	// name under this view's node, and returns the node's typed view.
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Request request() {
			Request newElement = core$().graph().concept(Request.class).createNode(name, core$()).as(Request.class);
			return newElement;
		}

		public Notification notification() {
			Notification newElement = core$().graph().concept(Notification.class).createNode(name, core$()).as(Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		/**
		 * Copies the list before filtering so the stream does not walk the live list while delete$
		 * runs on its elements.
		 */
		public void request(Predicate<Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	// A Request child is a Data node with a response type, with Exception children in
	// exceptionList and separate references to Exception nodes in exceptionRefs.
	@SuppressWarnings("all")
	public static class Request extends Data implements Terminal {

		/**
		 * Values accepted for responseType; load$ resolves the stored word to one of these
		 * constants through WordLoader.
		 */
		public enum ResponseType {Asset, Void}

		protected ResponseType responseType;
		/**
		 * References to Exception nodes that load$ or set$ replace as a whole; unlike
		 * exceptionList, addNode$ never feeds it.
		 */
		protected java.util.List<Exception> exceptionRefs = new ArrayList<>();
		/**
		 * Exception nodes that are children of this request, kept in step by addNode$ and
		 * removeNode$.
		 */
		protected java.util.List<Exception> exceptionList = new ArrayList<>();
		protected Addressable _addressable;

		public Request(Node node) {
			super(node);
		}

		public ResponseType responseType() {
			return this.responseType;
		}

		/**
		 * Returns the live, mutable list itself rather than a view, so any change by the caller
		 * alters this request's references and what variables$ reports.
		 */
		public java.util.List<Exception> exceptionRefs() {
			return this.exceptionRefs;
		}

		public Exception exceptionRefs(int index) {
			return this.exceptionRefs.get(index);
		}

		public java.util.List<Exception> exceptionRefs(Predicate<Exception> predicate) {
			return exceptionRefs().stream().filter(predicate).collect(toList());
		}

		/**
		 * Fluent setter that assigns the field directly, without going through set$.
		 */
		public Request responseType(ResponseType value) {
			this.responseType = value;
			return this;
		}

		public java.util.List<Exception> exceptionList() {
			return Collections.unmodifiableList(this.exceptionList);
		}

		public Exception exception(int index) {
			return this.exceptionList.get(index);
		}

		public java.util.List<Exception> exceptionList(Predicate<Exception> predicate) {
			return exceptionList().stream().filter(predicate).collect(toList());
		}

		public Exception exception(Predicate<Exception> predicate) {
			return exceptionList().stream().filter(predicate).findFirst().orElse(null);
		}

		public Addressable asAddressable() {
			return a$(Addressable.class);
		}

		/**
		 * Adds the Addressable aspect and hands it the resource as a one-element list named
		 * addressableResource, the form Addressable.set$ reads.
		 */
		public Addressable asAddressable(Service.UI.Resource addressableResource) {
			Addressable newElement = core$().addAspect(Addressable.class);
			newElement.core$().set(newElement, "addressableResource", Collections.singletonList(addressableResource));
			return newElement;
		}

		public boolean isAddressable() {
			return core$().is(Addressable.class);
		}

		public void removeAddressable() {
			core$().removeAspect(Addressable.class);
		}

		/**
		 * Inherited components come first, then exception children, each node listed once, as in
		 * the outer componentList$.
		 */
		@Override
		protected java.util.List<Node> componentList$() {
			java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(exceptionList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Starts from the inherited Data variables, then adds responseType and exceptionRefs. A
		 * null responseType is stored as a one-element list holding null, and exceptionRefs is put
		 * in as the live list, not a copy.
		 */
		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("responseType", new ArrayList<>(Collections.singletonList(this.responseType)));
			map.put("exceptionRefs", this.exceptionRefs);
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Exception")) exceptionList.add(node.as(Exception.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Exception")) exceptionList.remove(node.as(Exception.class));
		}

		/**
		 * Matches names case-insensitively, so RESPONSETYPE still sets responseType. Only the
		 * first loaded word is kept, while exceptionRefs takes every loaded Exception node.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("responseType")) this.responseType = (ResponseType) WordLoader.load(values, ResponseType.class, this).get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = NodeLoader.load(values, Exception.class, this);
		}

		/**
		 * Expects values that are already typed: responseType is cast straight from the first
		 * value. Each exceptionRefs value is cast to Layer and swapped for the graph's own node
		 * with the same id, seen as an Exception.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("responseType")) this.responseType = (ResponseType) values.get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = values.stream().map(s -> (Exception) graph().core$().load(((Layer) s).core$().id()).as(Exception.class)).collect(Collectors.toList());
		}

		/**
		 * Returns this class's Create, which adds exception() to the factory inherited from Data.
		 */
		@Override
		public Create create() {
			return new Create(null);
		}

		@Override
		public Create create(String name) {
			return new Create(name);
		}

		public class Create extends Data.Create {

			public Create(String name) {
				super(name);
			}

			/**
			 * Creates an Exception node called name under this request, then sets its code to the
			 * given value as a one-element list.
			 */
			public Exception exception(ExceptionCodes code) {
				Exception newElement = core$().graph().concept(Exception.class).createNode(name, core$()).as(Exception.class);
				newElement.core$().set(newElement, "code", Collections.singletonList(code));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			/**
			 * Deletes matching exception children, copying the list first as the outer Clear does.
			 */
			public void exception(Predicate<Exception> filter) {
				new ArrayList<>(exceptionList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * An aspect on a request node that links it to a UI resource and adds the encoded and
		 * listenForChanges flags; the request's own values are reached through _request.
		 */
		@SuppressWarnings("all")
		public static class Addressable extends Layer implements Terminal {

			protected Service.UI.Resource addressableResource;
			protected boolean encoded;
			protected boolean listenForChanges;
			/**
			 * Host request, filled by sync$; the delegating methods below dereference it directly,
			 * so sync$ must have supplied a Request first.
			 */
			protected Request _request;

			public Addressable(Node node) {
				super(node);
			}

			public Service.UI.Resource addressableResource() {
				return this.addressableResource;
			}

			public boolean encoded() {
				return this.encoded;
			}

			public boolean listenForChanges() {
				return this.listenForChanges;
			}

			public ResponseType responseType() {
				return this._request.responseType();
			}

			public java.util.List<Exception> exceptionRefs() {
				return this._request.exceptionRefs();
			}

			public Exception exceptionRefs(int index) {
				return this._request.exceptionRefs().get(index);
			}

			public Addressable addressableResource(Service.UI.Resource value) {
				this.addressableResource = value;
				return this;
			}

			public Addressable encoded(boolean value) {
				this.encoded = value;
				return this;
			}

			public Addressable listenForChanges(boolean value) {
				this.listenForChanges = value;
				return this;
			}

			/**
			 * Writes through to the host request, so the change shows from the Request side as
			 * well.
			 */
			public Addressable responseType(ResponseType value) {
				this._request.responseType(value);
				return this;
			}

			public java.util.List<Exception> exceptionList() {
				return this._request.exceptionList();
			}

			public Exception exceptionList(int index) {
				return this._request.exceptionList().get(index);
			}

			public Request asRequest() {
				return a$(Request.class);
			}

			/**
			 * Lists only the aspect's own fields, not inherited ones. A null addressableResource
			 * becomes an empty list, while both flags always appear as one-element lists.
			 */
			@Override
			protected java.util.Map<String, java.util.List<?>> variables$() {
				java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("addressableResource", this.addressableResource != null ? new ArrayList<>(Collections.singletonList(this.addressableResource)) : Collections.emptyList());
				map.put("encoded", new ArrayList<>(Collections.singletonList(this.encoded)));
				map.put("listenForChanges", new ArrayList<>(Collections.singletonList(this.listenForChanges)));
				return map;
			}

			/**
			 * Keeps the first value for each name; the resource comes in through NodeLoader and
			 * the flags through BooleanLoader.
			 */
			@Override
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("addressableResource")) this.addressableResource = NodeLoader.load(values, Service.UI.Resource.class, this).get(0);
				else if (name.equalsIgnoreCase("encoded")) this.encoded = BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("listenForChanges")) this.listenForChanges = BooleanLoader.load(values, this).get(0);
			}

			/**
			 * A null first value clears addressableResource; otherwise the resource is fetched
			 * again from the graph by its node id. The flags are unboxed from the first value,
			 * which must therefore be a Boolean.
			 */
			@Override
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("addressableResource")) this.addressableResource = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Service.UI.Resource.class) : null;
				else if (name.equalsIgnoreCase("encoded")) this.encoded = (boolean) values.get(0);
				else if (name.equalsIgnoreCase("listenForChanges")) this.listenForChanges = (boolean) values.get(0);
			}

			/**
			 * Records the host layer only when it is a Request; any other layer leaves _request as
			 * it was.
			 */
			@Override
			protected void sync$(Layer layer) {
				super.sync$(layer);
				if (layer instanceof Request) this._request = (Request) layer;
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Builds Exception nodes as Request.Create does, but under this aspect's node.
			 */
			public class Create {

				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Exception exception(ExceptionCodes code) {
					Exception newElement = core$().graph().concept(Exception.class).createNode(name, core$()).as(Exception.class);
					newElement.core$().set(newElement, "code", Collections.singletonList(code));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {

				public void exception(Predicate<Exception> filter) {
					new ArrayList<>(exceptionList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		@Override
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	// A Notification child is a Data node with a target audience in to, plus Exception children
	// and Exception references kept as in Request.
	@SuppressWarnings("all")
	public static class Notification extends Data implements Terminal {

		/**
		 * Targets accepted for to, which load$ resolves from a stored word through WordLoader.
		 */
		public enum To {All, Client, Display}

		protected To to;
		protected java.util.List<Exception> exceptionRefs = new ArrayList<>();
		protected java.util.List<Exception> exceptionList = new ArrayList<>();

		public Notification(Node node) {
			super(node);
		}

		public To to() {
			return this.to;
		}

		public java.util.List<Exception> exceptionRefs() {
			return this.exceptionRefs;
		}

		public Exception exceptionRefs(int index) {
			return this.exceptionRefs.get(index);
		}

		public java.util.List<Exception> exceptionRefs(Predicate<Exception> predicate) {
			return exceptionRefs().stream().filter(predicate).collect(toList());
		}

		public Notification to(To value) {
			this.to = value;
			return this;
		}

		public java.util.List<Exception> exceptionList() {
			return Collections.unmodifiableList(this.exceptionList);
		}

		public Exception exception(int index) {
			return this.exceptionList.get(index);
		}

		public java.util.List<Exception> exceptionList(Predicate<Exception> predicate) {
			return exceptionList().stream().filter(predicate).collect(toList());
		}

		public Exception exception(Predicate<Exception> predicate) {
			return exceptionList().stream().filter(predicate).findFirst().orElse(null);
		}

		@Override
		protected java.util.List<Node> componentList$() {
			java.util.Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(exceptionList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Same layout as Request.variables$, with to in place of responseType; a null to is kept
		 * as a one-element list holding null.
		 */
		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("to", new ArrayList<>(Collections.singletonList(this.to)));
			map.put("exceptionRefs", this.exceptionRefs);
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Exception")) exceptionList.add(node.as(Exception.class));
		}

		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Exception")) exceptionList.remove(node.as(Exception.class));
		}

		/**
		 * Case-insensitive, as in Request.load$; only the first word is kept for to.
		 */
		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("to")) this.to = (To) WordLoader.load(values, To.class, this).get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = NodeLoader.load(values, Exception.class, this);
		}

		/**
		 * A value for to must already be a To constant; exceptionRefs entries are swapped for the
		 * graph's nodes with the same ids.
		 */
		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("to")) this.to = (To) values.get(0);
			else if (name.equalsIgnoreCase("exceptionRefs")) this.exceptionRefs = values.stream().map(s -> (Exception) graph().core$().load(((Layer) s).core$().id()).as(Exception.class)).collect(Collectors.toList());
		}

		@Override
		public Create create() {
			return new Create(null);
		}

		@Override
		public Create create(String name) {
			return new Create(name);
		}

		public class Create extends Data.Create {

			public Create(String name) {
				super(name);
			}

			public Exception exception(ExceptionCodes code) {
				Exception newElement = core$().graph().concept(Exception.class).createNode(name, core$()).as(Exception.class);
				newElement.core$().set(newElement, "code", Collections.singletonList(code));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			public void exception(Predicate<Exception> filter) {
				new ArrayList<>(exceptionList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		@Override
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	// An aspect that marks a view as extending parentView; its request and notification accessors
	// read the host PassiveView that sync$ records.
	@SuppressWarnings("all")
	public static class ExtensionOf extends Layer implements Terminal {

		protected PassiveView parentView;
		/**
		 * Host view, set by sync$; requestList and notificationList dereference it directly, so
		 * sync$ must have supplied a PassiveView first.
		 */
		protected PassiveView _passiveView;

		public ExtensionOf(Node node) {
			super(node);
		}

		public PassiveView parentView() {
			return this.parentView;
		}

		public ExtensionOf parentView(PassiveView value) {
			this.parentView = value;
			return this;
		}

		/**
		 * Returns the host's read-only view, so callers cannot change the host's list through it.
		 */
		public List<Request> requestList() {
			return this._passiveView.requestList();
		}

		public Request requestList(int index) {
			return this._passiveView.requestList().get(index);
		}

		public List<Notification> notificationList() {
			return this._passiveView.notificationList();
		}

		public Notification notificationList(int index) {
			return this._passiveView.notificationList().get(index);
		}

		public PassiveView asPassiveView() {
			return a$(PassiveView.class);
		}

		/**
		 * Lists only parentView; a null parentView becomes an empty list rather than a list
		 * holding null.
		 */
		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("parentView", this.parentView != null ? new ArrayList<>(Collections.singletonList(this.parentView)) : Collections.emptyList());
			return map;
		}

		/**
		 * Keeps only the first loaded node as parentView.
		 */
		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("parentView")) this.parentView = NodeLoader.load(values, PassiveView.class, this).get(0);
		}

		/**
		 * A null first value clears parentView; otherwise the view is fetched again from the graph
		 * by the given layer's node id.
		 */
		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("parentView")) this.parentView = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(PassiveView.class) : null;
		}

		/**
		 * Records the host layer only when it is a PassiveView.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof PassiveView) this._passiveView = (PassiveView) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Creates children under this aspect's node, as PassiveView.Create does under the view's
		 * node.
		 */
		public class Create {

			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Request request() {
				Request newElement = core$().graph().concept(Request.class).createNode(name, core$()).as(Request.class);
				return newElement;
			}

			public Notification notification() {
				Notification newElement = core$().graph().concept(Notification.class).createNode(name, core$()).as(Notification.class);
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			/**
			 * Deletes matching entries of the host's lists, copying them first as the outer Clear
			 * does.
			 */
			public void request(Predicate<Request> filter) {
				new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void notification(Predicate<Notification> filter) {
				new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	// Returns the framework graph seen as KonosGraph; each nested class repeats this accessor.
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
