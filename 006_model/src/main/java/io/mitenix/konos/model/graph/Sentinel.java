/*
 * Models a graph node as a Sentinel layer plus optional aspect layers (clock, boot, shutdown,
 * file, mail, webhook) that the node's core attaches, finds and removes by class. Each aspect gets
 * its owning Sentinel in sync$ and then forwards every load$ and set$ call to that Sentinel's
 * core, so both layers see the same named values. Values move through the framework as lists, and
 * each typed field keeps only the first element, except the FileListener events list. WebHook also
 * keeps a list of Parameter child nodes, which addNode$ and removeNode$ keep in step with the
 * node's children.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The root layer of the node; its as/is/remove methods only ask the node's core about aspects and
 * hold no aspect state of their own.
 */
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

	public ClockListener asClockListener() {
		return (ClockListener) a$(ClockListener.class);
	}

	/**
	 * Always adds a new ClockListener aspect rather than reusing one, then stores the pattern
	 * through the new aspect's core as a one-element list, the list form every variable uses.
	 */
	public ClockListener asClockListener(String pattern) {
		final ClockListener newElement = core$().addAspect(ClockListener.class);
		List<String> values = new ArrayList<>();
		values.add(pattern);
		newElement.core$().set(newElement, "pattern", values);
		return newElement;
	}

	public boolean isClockListener() {
		return core$().is(ClockListener.class);
	}

	public void removeClockListener() {
		core$().removeAspect(ClockListener.class);
	}

	/**
	 * Get-or-add: when a$ yields null a BootListener aspect is added, so repeated calls hand back
	 * the same aspect once it exists.
	 */
	public BootListener asBootListener() {
		final Layer as = (Layer) a$(BootListener.class);
		return (BootListener) (as != null ? (BootListener) as :
		core$().addAspect(BootListener.class));
	}

	public boolean isBootListener() {
		return core$().is(BootListener.class);
	}

	public void removeBootListener() {
		core$().removeAspect(BootListener.class);
	}

	/**
	 * Same get-or-add path as asBootListener, for the shutdown aspect.
	 */
	public ShutdownListener asShutdownListener() {
		final Layer as = (Layer) a$(ShutdownListener.class);
		return (ShutdownListener) (as != null ? (ShutdownListener) as :
		core$().addAspect(ShutdownListener.class));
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
	 * The file is wrapped in a one-element list while the events list is passed as given, matching
	 * how FileListener stores the two values.
	 */
	public FileListener asFileListener(String file, List<io.mitenix.konos.model.graph.Sentinel.FileListener.Events> events) {
		final FileListener newElement = core$().addAspect(FileListener.class);
		List<String> values = new ArrayList<>();
		values.add(file);
		newElement.core$().set(newElement, "file", values);
		newElement.core$().set(newElement, "events", events);
		return newElement;
	}

	public boolean isFileListener() {
		return core$().is(FileListener.class);
	}

	public void removeFileListener() {
		core$().removeAspect(FileListener.class);
	}

	/**
	 * Same get-or-add path as asBootListener, for the mail aspect.
	 */
	public MailListener asMailListener() {
		final Layer as = (Layer) a$(MailListener.class);
		return (MailListener) (as != null ? (MailListener) as :
		core$().addAspect(MailListener.class));
	}

	public boolean isMailListener() {
		return core$().is(MailListener.class);
	}

	public void removeMailListener() {
		core$().removeAspect(MailListener.class);
	}

	public WebHook asWebHook() {
		return (WebHook) a$(WebHook.class);
	}

	/**
	 * Like asClockListener, this adds a fresh aspect on each call and sets its path as a
	 * one-element list.
	 */
	public WebHook asWebHook(String path) {
		final WebHook newElement = core$().addAspect(WebHook.class);
		List<String> values = new ArrayList<>();
		values.add(path);
		newElement.core$().set(newElement, "path", values);
		return newElement;
	}

	public boolean isWebHook() {
		return core$().is(WebHook.class);
	}

	public void removeWebHook() {
		core$().removeAspect(WebHook.class);
	}

	/**
	 * The Sentinel itself declares no variables, so it reports an empty map; the aspects add their
	 * own entries.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap();
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	/**
	 * With no name, Create holds null.
	 */
	public Sentinel.Create create() {
		return new Create(null);
	}

	public Sentinel.Create create(String name) {
		return new Create(name);
	}

	/**
	 * Holds only the optional name given to create(); it builds nothing by itself.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}

	/**
	 * Base of every aspect; _sentinel stays null until sync$ is handed the Sentinel layer of the
	 * same node.
	 */
	public static abstract class SentinelAspect extends Layer implements Terminal {
		protected Sentinel _sentinel;

		public SentinelAspect(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap();
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Only a Sentinel layer is kept; the subclasses' load$ and set$ dereference _sentinel, so
		 * a value arriving before this sync would throw a NullPointerException.
		 */
		protected void sync$(Layer layer) {
			super.sync$(layer);
			if (layer instanceof Sentinel) _sentinel = (Sentinel) layer;
		}

		public SentinelAspect.Create create() {
			return new SentinelAspect.Create(null);
		}

		public SentinelAspect.Create create(String name) {
			return new SentinelAspect.Create(name);
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Shared parent of the clock, boot and shutdown aspects; it adds no variables of its own and
	 * only forwards values to the Sentinel.
	 */
	public static abstract class SystemListener extends SentinelAspect implements Terminal {
		public SystemListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
			return map;
		}

		/**
		 * After the layer's own handling, the same name and values are loaded into the Sentinel's
		 * core as well, so the owning layer stays in step.
		 */
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
		}

		/**
		 * Mirrors load$: a value set on the aspect is set on the Sentinel's core too.
		 */
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Holds three text values read from the node: pattern, mean and timeZone.
	 */
	public static class ClockListener extends SystemListener implements Terminal {
		protected String pattern;
		protected String mean;
		protected String timeZone;

		public ClockListener(Node node) {
			super(node);
		}

		public String pattern() {
			return this.pattern;
		}

		public String mean() {
			return this.mean;
		}

		public String timeZone() {
			return this.timeZone;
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

		/**
		 * Each field is wrapped in a one-element list even when it is null, so the map always has
		 * all three keys, for example pattern -> [null] before any load.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
			map.put("pattern", new ArrayList<>(Arrays.asList(this.pattern)));
			map.put("mean", new ArrayList<>(Arrays.asList(this.mean)));
			map.put("timeZone", new ArrayList<>(Arrays.asList(this.timeZone)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			// Names match without regard to case, so "Pattern" fills pattern; StringLoader
			// converts the raw values and only the first result is kept.
			if (name.equalsIgnoreCase("pattern")) this.pattern = (String) (StringLoader.load(values, this).get(0));
			else if (name.equalsIgnoreCase("mean")) this.mean = (String) (StringLoader.load(values, this).get(0));
			else if (name.equalsIgnoreCase("timeZone")) this.timeZone = (String) (StringLoader.load(values, this).get(0));
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			// Unlike load$, set$ takes values.get(0) as is: an empty list throws
			// IndexOutOfBoundsException and a non-String value throws ClassCastException.
			if (name.equalsIgnoreCase("pattern")) this.pattern = (String) values.get(0);
			else if (name.equalsIgnoreCase("mean")) this.mean = (String) values.get(0);
			else if (name.equalsIgnoreCase("timeZone")) this.timeZone = (String) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	public static class BootListener extends SystemListener implements Terminal {
		/**
		 * Starts at 0 until a delay value is loaded or set.
		 */
		protected int delay;

		public BootListener(Node node) {
			super(node);
		}

		public int delay() {
			return this.delay;
		}

		public BootListener delay(int value) {
			this.delay = value;
			return this;
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
			// The int is boxed, so the entry is a one-element list holding an Integer, such as [0]
			// by default.
			map.put("delay", new ArrayList<>(Arrays.asList(this.delay)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			// IntegerLoader parses the raw values; the first result is unboxed into the int field.
			if (name.equalsIgnoreCase("delay")) this.delay = (int) (IntegerLoader.load(values, this).get(0));
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			// The raw first value must already be an Integer for this cast to succeed.
			if (name.equalsIgnoreCase("delay")) this.delay = (int) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Carries no values of its own; its load$ and set$ only pass through to the parent and the
	 * Sentinel.
	 */
	public static class ShutdownListener extends SystemListener implements Terminal {
		public ShutdownListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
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

	/**
	 * Extends SentinelAspect directly, so it does not take part in the SystemListener group.
	 */
	public static class FileListener extends SentinelAspect implements Terminal {
		protected String file;
		/**
		 * Starts as an empty list, so events() never returns null unless events are set to null by
		 * hand.
		 */
		protected List<io.mitenix.konos.model.graph.Sentinel.FileListener.Events> events = new ArrayList<>();

		public enum Events {
			OnCreate, OnDelete, OnModify
		}

		public FileListener(Node node) {
			super(node);
		}

		public String file() {
			return this.file;
		}

		public List<io.mitenix.konos.model.graph.Sentinel.FileListener.Events> events() {
			return this.events;
		}

		public FileListener file(String value) {
			this.file = value;
			return this;
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
			map.put("file", new ArrayList<>(Arrays.asList(this.file)));
			// The events list is placed in the map by reference, not copied, unlike the
			// single-value entries.
			map.put("events", this.events);
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			if (name.equalsIgnoreCase("file")) this.file = (String) (StringLoader.load(values, this).get(0));
			else if (name.equalsIgnoreCase("events")) this.events = (WordLoader.load(values, io.mitenix.konos.model.graph.Sentinel.FileListener.Events.class, this));
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			if (name.equalsIgnoreCase("file")) this.file = (String) values.get(0);
			else if (name.equalsIgnoreCase("events")) this.events = (new ArrayList(values));
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Carries no values of its own; its load$ and set$ only pass through to the parent and the
	 * Sentinel.
	 */
	public static class MailListener extends SentinelAspect implements Terminal {
		public MailListener(Node node) {
			super(node);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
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
		 * Filled and emptied only by addNode$ and removeNode$ as Parameter child nodes come and
		 * go.
		 */
		protected List<WebHook.Parameter> parameterList = new ArrayList<>();

		public WebHook(Node node) {
			super(node);
		}

		public String path() {
			return this.path;
		}

		public WebHook path(String value) {
			this.path = value;
			return this;
		}

		public List<WebHook.Parameter> parameterList() {
			// Callers get a read-only view; a change to the backing list shows through it.
			return Collections.unmodifiableList(this.parameterList);
		}

		/**
		 * Reads the backing list by position, so an index outside 0..size-1 throws
		 * IndexOutOfBoundsException.
		 */
		public WebHook.Parameter parameter(int index) {
			return this.parameterList.get(index);
		}

		public List<WebHook.Parameter> parameterList(Predicate<WebHook.Parameter> predicate) {
			return parameterList().stream().filter(predicate).collect(Collectors.toList());
		}

		public WebHook.Parameter parameter(Predicate<WebHook.Parameter> predicate) {
			// Returns the first match in list order, or null when none matches.
			return parameterList().stream().filter(predicate).findFirst().orElse(null);
		}

		public Sentinel asSentinel() {
			return (Sentinel) a$(Sentinel.class);
		}

		/**
		 * The LinkedHashSet keeps the parent's components first and drops any Parameter node
		 * already listed, so each node appears once.
		 */
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet(super.componentList$());
			new ArrayList<>(this.parameterList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap(super.variables$());
			map.put("path", new ArrayList<>(Arrays.asList(this.path)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// The child's type is checked by its concept name, so only Parameter nodes enter
			// parameterList.
			if (node.is("Sentinel$WebHook$Parameter")) {
				this.parameterList.add(node.as(WebHook.Parameter.class));
			}
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Sentinel$WebHook$Parameter")) {
				this.parameterList.remove(node.as(WebHook.Parameter.class));
			}
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			_sentinel.core$().load(_sentinel, name, values);
			if (name.equalsIgnoreCase("path")) this.path = (String) (StringLoader.load(values, this).get(0));
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			_sentinel.core$().set(_sentinel, name, values);
			if (name.equalsIgnoreCase("path")) this.path = (String) values.get(0);
		}

		public WebHook.Create create() {
			return new WebHook.Create(null);
		}

		public WebHook.Create create(String name) {
			return new WebHook.Create(name);
		}

		public class Create extends SentinelAspect.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Creates a Parameter node from the graph's Parameter concept under this WebHook's
			 * node, named by the Create name, then sets its in value as a one-element list.
			 */
			public WebHook.Parameter parameter(WebHook.Parameter.In in) {
				WebHook.Parameter newElement = WebHook.this.core$().graph().concept(WebHook.Parameter.class)
					.createNode(name, WebHook.this.core$()).as(WebHook.Parameter.class);
				newElement.core$().set(newElement, "in", Collections.singletonList(in));
				return newElement;
			}

		}


		/**
		 * Returns a helper whose methods delete child Parameter nodes that match a filter.
		 */
		public WebHook.Clear clear() {
			return new WebHook.Clear();
		}

		public class Clear {
			public void parameter(Predicate<WebHook.Parameter> filter) {
				// The list is copied first so that deletions, which can reach removeNode$ and
				// shrink parameterList, do not change the list the stream is walking.
				new ArrayList<>(WebHook.this.parameterList()).stream().filter(filter).forEach(Layer::delete$);
			}

		}

		/**
		 * A child node of a WebHook whose only value, in, says whether the parameter comes from
		 * the path or the query.
		 */
		public static class Parameter extends Layer implements Terminal {
			protected WebHook.Parameter.In in;

			public enum In {
				Path, Query
			}

			public Parameter(Node node) {
				super(node);
			}

			public WebHook.Parameter.In in() {
				return this.in;
			}

			public WebHook.Parameter in(WebHook.Parameter.In value) {
				this.in = value;
				return this;
			}

			/**
			 * Starts from an empty map rather than the parent's, so in is the only reported
			 * variable.
			 */
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap();
				map.put("in", new ArrayList<>(Arrays.asList(this.in)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// WordLoader maps the word to an In constant; only the first one is kept.
				if (name.equalsIgnoreCase("in")) this.in = (WordLoader.load(values, io.mitenix.konos.model.graph.Sentinel.WebHook.Parameter.In.class, this).get(0));
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// The raw first value must already be an In constant for this cast to succeed.
				if (name.equalsIgnoreCase("in")) this.in = (WebHook.Parameter.In) values.get(0);
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Gives the node's graph as a KonosGraph view; the aspects and Parameter expose the same call.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
