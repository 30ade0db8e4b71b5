/*
 * Sentinel is a framework Layer on a graph Node, and its behaviours are aspects attached to that
 * same node: clock, boot and shutdown system listeners, a file listener, a mail listener and a web
 * hook. The as* methods return an aspect through a$; some of them add it through core$().addAspect
 * when it is absent. Each aspect keeps typed copies of its variables, filled by load$ from raw
 * values through the framework loaders and by set$ from values that are already typed. Each
 * aspect's load$ and set$ also pass the same name and values on to the owning Sentinel's core
 * through _sentinel, which sync$ records. So sync$ must have run with the Sentinel layer before
 * any aspect variable is loaded or set. WebHook also tracks Parameter child nodes in parameterList
 * as the framework adds and removes them.
 */
package io.mitenix.konos.model;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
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

public class Sentinel extends Layer implements Terminal {
	protected SentinelAspect _sentinelAspect;
	protected SystemListener _systemListener;
	protected ClockListener _clockListener;
	protected BootListener _bootListener;
	protected ShutdownListener _shutdownListener;
	protected FileListener _fileListener;
	protected MailListener _mailListener;
	protected WebHook _webHook;

	public Sentinel(Node node) {
		super(node);
	}

	/**
	 * Looks the aspect up through a$ and calls core$().addAspect only when a$ gives null, so this
	 * getter creates the aspect on demand. The plain asWebHook(), asClockListener() and
	 * asFileListener() instead return whatever a$ yields.
	 */
	public BootListener asBootListener() {
		Layer as = a$(BootListener.class);
		return as != null ? (BootListener) as : (BootListener) core$().addAspect(BootListener.class);
	}

	public boolean isBootListener() {
		return core$().is(BootListener.class);
	}

	public void removeBootListener() {
		core$().removeAspect(BootListener.class);
	}

	public MailListener asMailListener() {
		Layer as = a$(MailListener.class);
		return as != null ? (MailListener) as : (MailListener) core$().addAspect(MailListener.class);
	}

	public boolean isMailListener() {
		return core$().is(MailListener.class);
	}

	public void removeMailListener() {
		core$().removeAspect(MailListener.class);
	}

	/**
	 * Returns the cast result of a$, which can be null when no WebHook aspect is attached, as the
	 * null checks in the other as* methods show.
	 */
	public WebHook asWebHook() {
		return (WebHook) a$(WebHook.class);
	}

	/**
	 * Calls addAspect without first checking for an existing WebHook aspect. It then stores path
	 * as a one-element list, the shape that WebHook.set$ reads with values.get(0).
	 */
	public WebHook asWebHook(String path) {
		WebHook newElement = (WebHook) core$().addAspect(WebHook.class);
		newElement.core$().set(newElement, "path", Collections.singletonList(path));
		return newElement;
	}

	public boolean isWebHook() {
		return core$().is(WebHook.class);
	}

	public void removeWebHook() {
		core$().removeAspect(WebHook.class);
	}

	public SentinelAspect asSentinelAspect() {
		return (SentinelAspect) a$(SentinelAspect.class);
	}

	public boolean isSentinelAspect() {
		return core$().is(SentinelAspect.class);
	}

	public SystemListener asSystemListener() {
		return (SystemListener) a$(SystemListener.class);
	}

	public boolean isSystemListener() {
		return core$().is(SystemListener.class);
	}

	public ShutdownListener asShutdownListener() {
		Layer as = a$(ShutdownListener.class);
		return as != null ? (ShutdownListener) as : (ShutdownListener) core$().addAspect(ShutdownListener.class);
	}

	public boolean isShutdownListener() {
		return core$().is(ShutdownListener.class);
	}

	public void removeShutdownListener() {
		core$().removeAspect(ShutdownListener.class);
	}

	public FileListener asFileListener() {
		return (FileListener) a$(FileListener.class);
	}

	/**
	 * The file is wrapped in a one-element list, but events is passed as given. WebHook.set$ and
	 * FileListener.set$ then copy what they receive into their own fields.
	 */
	public FileListener asFileListener(String file, List<FileListener.Events> events) {
		FileListener newElement = (FileListener) core$().addAspect(FileListener.class);
		newElement.core$().set(newElement, "file", Collections.singletonList(file));
		newElement.core$().set(newElement, "events", events);
		return newElement;
	}

	public boolean isFileListener() {
		return core$().is(FileListener.class);
	}

	public void removeFileListener() {
		core$().removeAspect(FileListener.class);
	}

	public ClockListener asClockListener() {
		return (ClockListener) a$(ClockListener.class);
	}

	/**
	 * Like asWebHook(path), this calls addAspect without a lookup and stores pattern as a
	 * one-element list for ClockListener.set$ to read.
	 */
	public ClockListener asClockListener(String pattern) {
		ClockListener newElement = (ClockListener) core$().addAspect(ClockListener.class);
		newElement.core$().set(newElement, "pattern", Collections.singletonList(pattern));
		return newElement;
	}

	public boolean isClockListener() {
		return core$().is(ClockListener.class);
	}

	public void removeClockListener() {
		core$().removeAspect(ClockListener.class);
	}

	/**
	 * Returns an empty map, because every listed variable (pattern, delay, file, path and so on)
	 * is declared and reported by the aspect classes below.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Carries only the node name for child creation; the name is null when it is built through
	 * create(). WebHook.Create extends the aspect-level version to name new Parameter nodes.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}

	/**
	 * <p><b>This is an abstract class. Its implementations are:</b></p>
	 * <ul>
	 * <li>{@link FileListener}</li>
	 * <li>{@link MailListener}</li>
	 * <li>{@link WebHook}</li>
	 * <li>{@link SystemListener}
	 *     <ul>
	 *     <li>{@link BootListener}</li>
	 *     <li>{@link ClockListener}</li>
	 *     <li>{@link ShutdownListener}</li>
	 *     </ul>
	 * </li>
	 * </ul>
	 */
	public static abstract class SentinelAspect extends Layer implements Terminal {
		/**
		 * The Sentinel layer of the same node, captured by sync$. Every subclass load$ and set$
		 * dereferences it, so a call made before sync$ has seen a Sentinel throws
		 * NullPointerException.
		 */
		protected Sentinel _sentinel;

		public SentinelAspect(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Runs the framework sync first, then keeps a reference only when the synced layer is the
		 * Sentinel. Layers of any other type leave _sentinel unchanged.
		 */
		@Override
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sentinel) _sentinel = (Sentinel) layer;
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

		/**
		 * Views the node's graph as a KonosGraph through the framework's as(...) call, and returns
		 * it cast.
		 */
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * <p><b>This is an abstract class. Its implementations are:</b></p>
	 * <ul>
	 * <li>{@link BootListener}</li>
	 * <li>{@link ClockListener}</li>
	 * <li>{@link ShutdownListener}</li>
	 * </ul>
	 */
	public static abstract class SystemListener extends SentinelAspect implements Terminal {
		public SystemListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			// Declares no variables of its own; it copies the parent map so that subclasses can
			// add entries without touching the parent's map.
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * After the inherited handling, it hands the same name and values to the Sentinel core, so
		 * the Sentinel layer sees each system-listener variable as well.
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
		}

		/**
		 * Mirrors load$ for already-typed values. The values are passed on to the Sentinel core
		 * unchanged.
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public static class ClockListener extends SystemListener implements Terminal {
		/**
		 * The three strings stay null until they are loaded or set. The fluent setters below
		 * assign the fields directly and do not pass the values to the node or the Sentinel.
		 */
		protected String pattern;
		protected String mean;
		protected String timeZone;

		public ClockListener(Node node) {
			super(node);
		}

		public String pattern() {
			return pattern;
		}

		public String mean() {
			return mean;
		}

		public String timeZone() {
			return timeZone;
		}

		public ClockListener pattern(String value) {
			this.pattern = value;
			return this;
		}

		public ClockListener mean(String value) {
			this.mean = value;
			return this;
		}

		public ClockListener timeZone(String value) {
			this.timeZone = value;
			return this;
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// Each value is wrapped in a fresh one-element list, even when it is null, so the map
			// always has the pattern, mean and timeZone keys in that order.
			map.put("pattern", new ArrayList<>(Collections.singletonList(this.pattern)));
			map.put("mean", new ArrayList<>(Collections.singletonList(this.mean)));
			map.put("timeZone", new ArrayList<>(Collections.singletonList(this.timeZone)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			// Names are matched case-insensitively, so load$("TimeZone", ["UTC"]) sets timeZone to
			// the first element that StringLoader returns. Names that match none of the three
			// branches are only forwarded and change no field here.
			if (name.equalsIgnoreCase("pattern"))
				this.pattern = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("mean"))
				this.mean = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("timeZone"))
				this.timeZone = (String) StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			// Takes the first element as an already-typed String. An empty list makes get(0) throw
			// IndexOutOfBoundsException before any field changes.
			if (name.equalsIgnoreCase("pattern"))
				this.pattern = ((String) values.get(0));
			else if (name.equalsIgnoreCase("mean"))
				this.mean = ((String) values.get(0));
			else if (name.equalsIgnoreCase("timeZone"))
				this.timeZone = ((String) values.get(0));
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public static class BootListener extends SystemListener implements Terminal {
		/**
		 * Holds 0 until a delay is loaded or set, because it is a primitive int.
		 */
		protected int delay;

		public BootListener(Node node) {
			super(node);
		}

		public int delay() {
			return delay;
		}

		public BootListener delay(int value) {
			this.delay = value;
			return this;
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("delay", new ArrayList<>(Collections.singletonList(this.delay)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			// IntegerLoader turns the raw values into Integers; only the first one is kept and
			// unboxed into delay.
			if (name.equalsIgnoreCase("delay"))
				this.delay = (Integer) IntegerLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			// The first value is cast to Integer and unboxed, so a null element throws
			// NullPointerException and a non-Integer element throws ClassCastException.
			if (name.equalsIgnoreCase("delay"))
				this.delay = ((Integer) values.get(0));
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public static class ShutdownListener extends SystemListener implements Terminal {
		public ShutdownListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		/**
		 * Adds no entries; the map holds only what SystemListener and SentinelAspect report, which
		 * is currently empty.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public static class FileListener extends SentinelAspect implements Terminal {
		protected String file;
		/**
		 * Starts as an empty list, so events() does not return null before any loading.
		 */
		protected List<Events> events = new ArrayList<>();

		public FileListener(Node node) {
			super(node);
		}

		public String file() {
			return file;
		}

		/**
		 * Returns the live list itself, not an unmodifiable view as WebHook.parameterList() does,
		 * so callers can change the stored events.
		 */
		public List<Events> events() {
			return events;
		}

		public FileListener file(String value) {
			this.file = value;
			return this;
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("file", new ArrayList<>(Collections.singletonList(this.file)));
			// Puts the field's own list into the map, while file is wrapped in a new list.
			map.put("events", this.events);
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			// Matches file and events case-insensitively. WordLoader maps the raw words onto
			// Events constants and keeps the whole list, not just the first element.
			if (name.equalsIgnoreCase("file"))
				this.file = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("events"))
				this.events = WordLoader.load(values, Events.class, this);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			// Copies the incoming events into a new ArrayList, so later changes to the caller's
			// list do not reach this field. The cast is unchecked, so elements of another type
			// surface only when they are read as Events.
			if (name.equalsIgnoreCase("file"))
				this.file = ((String) values.get(0));
			else if (name.equalsIgnoreCase("events"))
				this.events = new ArrayList<>((List<Events>) values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

		public enum Events {
			OnCreate, OnDelete, OnModify
		}
	}

	public static class MailListener extends SentinelAspect implements Terminal {
		public MailListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		/**
		 * Has no variables of its own, so the map holds only the inherited entries.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	public static class WebHook extends SentinelAspect implements Terminal {
		protected String path;
		/**
		 * Stays in step with the node's children through addNode$ and removeNode$, and only nodes
		 * of the Parameter concept are added.
		 */
		protected List<Parameter> parameterList = new ArrayList<>();

		public WebHook(Node node) {
			super(node);
		}

		public String path() {
			return path;
		}

		public WebHook path(String value) {
			this.path = value;
			return this;
		}

		public List<Parameter> parameterList() {
			// Read-only view of the live list, so callers see later additions but cannot change
			// it.
			return Collections.unmodifiableList(this.parameterList);
		}


		/**
		 * Returns the indexed layer from that have access.<p>
		 * The index is the position of the layer in its _parent collection.<p>
		 * ***warning**: this index can change at runtime.
		 *
		 * @param index Index in _parent collection
		 * @return The indexed Sentinel.WebHook.Parameter
		 */
		public Parameter parameter(int index) {
			// Indexes the backing list directly, so an index outside zero to size minus one throws
			// IndexOutOfBoundsException.
			return this.parameterList.get(index);
		}

		/**
		 * Filters the layers that accomplish the {@link Predicate predicate}.
		 *
		 * @param predicate Predicate to filter layers.
		 * @return The filtered list of Sentinel.WebHook.Parameter or empty collection.
		 */
		public List<Parameter> parameterList(Predicate<Parameter> predicate) {
			// Streams over the read-only view and collects the matches into a new list, which is
			// empty when nothing matches.
			return parameterList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Filters the first layer that accomplishes the {@link Predicate predicate}.
		 *
		 * @param predicate Predicate to filter layer.
		 * @return The Sentinel.WebHook.Parameter or null if not found.
		 */
		public Parameter parameter(Predicate<Parameter> predicate) {
			// Returns the first match in list order, or null when none matches or the list is
			// empty.
			return parameterList().stream().filter(predicate).findFirst().orElse(null);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		/**
		 * Merges the framework's component nodes with the nodes behind each Parameter. The
		 * LinkedHashSet drops a node that appears in both while keeping the first-seen order, and
		 * the list is copied before it is iterated.
		 */
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(this.parameterList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("path", new ArrayList<>(Collections.singletonList(this.path)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// The concept is recognised by its qualified name string, so only children of exactly
			// that concept enter parameterList.
			if (node.is("Sentinel$WebHook$Parameter")) {
				this.parameterList.add((Parameter) node.as(Parameter.class));
			}
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Sentinel$WebHook$Parameter")) {
				// Removes by equality with the Parameter layer that the node resolves to. A node
				// not in the list leaves it unchanged.
				this.parameterList.remove(node.as(Parameter.class));
			}
		}

		/**
		 * Forwards to the Sentinel core like the other aspects, then reads path as the first
		 * string that StringLoader returns.
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			if (name.equalsIgnoreCase("path"))
				this.path = (String) StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			if (name.equalsIgnoreCase("path"))
				this.path = ((String) values.get(0));
		}

		public WebHook.Create create() {
			return new WebHook.Create(null);
		}

		public WebHook.Create create(String name) {
			return new WebHook.Create(name);
		}

		public class Create extends Sentinel.SentinelAspect.Create {
			public Create(String name) {
				super(name);
			}

			public Parameter parameter(Parameter.In in) {
				// Creates a node of the Parameter concept in the graph with WebHook's core as
				// parent and this Create's name, which is null through create(). It then sets in
				// as a one-element list, which Parameter.set$ reads with values.get(0).
				Parameter newElement = (Parameter) WebHook.this.core$().graph().concept(Parameter.class).createNode(this.name, WebHook.this.core$()).as(Parameter.class);
				newElement.core$().set(newElement, "in", Collections.singletonList(in));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {
			/**
			 * Filters and deletes Layers with the {@link Predicate predicate}
			 *
			 * @param filter Predicate to filter layers
			 */
			public void parameter(Predicate<Parameter> filter) {
				// Filters a snapshot copy of the parameters, so the stream does not read
				// parameterList while delete$ runs on each match.
				new ArrayList<>(WebHook.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		public static class Parameter extends Layer implements Terminal {
			/**
			 * Null until it is loaded or set; the enum allows only Path or Query.
			 */
			protected In in;

			public Parameter(Node node) {
				super(node);
			}

			public In in() {
				return in;
			}

			public Parameter in(In value) {
				this.in = value;
				return this;
			}

			/**
			 * Builds a new map instead of extending the framework's, and always reports in as a
			 * one-element list, even when it is null.
			 */
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("in", new ArrayList<>(Collections.singletonList(this.in)));
				return map;
			}

			/**
			 * Unlike the aspect classes, Parameter has no Sentinel to forward to, so only its own
			 * field is updated.
			 */
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("in"))
					this.in = (Parameter.In) WordLoader.load(values, Parameter.In.class, this).get(0);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("in"))
					this.in = ((Parameter.In) values.get(0));
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}

			public enum In {
				Path, Query
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}

	}

	/**
	 * The same KonosGraph view as the aspects' graph(), taken from the Sentinel's own core.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

}
