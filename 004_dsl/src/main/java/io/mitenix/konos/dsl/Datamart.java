/*
 * Wraps a graph node as a datamart that holds a Type value, Table or Graph, and an ordered list of
 * Mounter children. Children enter and leave that list through addNode$ and removeNode$, which
 * match the child's type name. Values arrive either raw through load$, parsed by a loader, or
 * already typed through set$, and variables$ reports them back under the same names. A Mounter can
 * take a Triplet or Event aspect; both extend MounterType, which keeps the owning Mounter from
 * sync$ and forwards each loaded or set variable to it. Event keeps Require children, each naming
 * a tank, and the Create and Clear helpers add or delete children in the node's graph.
 */
package io.mitenix.konos.dsl;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

@SuppressWarnings("all")
public class Datamart extends Layer implements Terminal {

	/**
	 * Stays null until load$ or set$ receives a "type" value; variables$ then reports a
	 * one-element list holding null.
	 */
	protected Type type;

	public enum Type {Table, Graph}

	/**
	 * Mirrors the Mounter children in the order addNode$ received them; removeNode$ drops them
	 * again.
	 */
	protected List<Mounter> mounterList = new ArrayList<>();

	public Datamart(Node node) {
		super(node);
	}

	public Type type() {
		return this.type;
	}

	public Datamart type(Type value) {
		this.type = value;
		return this;

	}

	public List<Mounter> mounterList() {
		// Read-only view over the live list: later additions show through, but writes through it
		// throw UnsupportedOperationException.
		return Collections.unmodifiableList(mounterList);
	}

	public Mounter mounter(int index) {
		// Reads the backing list directly; an index outside 0 to size minus one throws
		// IndexOutOfBoundsException.
		return this.mounterList.get(index);
	}

	public List<Mounter> mounterList(Predicate<Mounter> predicate) {
		// Builds a fresh list on each call, empty when no mounter matches.
		return mounterList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public Mounter mounter(Predicate<Mounter> predicate) {
		// Gives the first match in list order, or null when none matches.
		return mounterList().stream().filter(predicate).findFirst().orElse(null);
	}

	@Override
	protected List<Node> componentList$() {
		// Parent components come first; the LinkedHashSet keeps that order and drops a mounter
		// node the parent already listed.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(this.mounterList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
		// The singleton is copied into an ArrayList so the map holds a mutable list; the key is
		// the same name load$ and set$ accept.
		map.put("type", new ArrayList<>(Collections.singletonList(type)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// Only nodes of type Datamart$Mounter join mounterList; any other child is handled by the
		// parent class alone.
		if (node.is("Datamart$Mounter")) this.mounterList.add(node.as(Mounter.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Removes the first element equal to the layer the node resolves to; a node that was never
		// added leaves the list unchanged.
		if (node.is("Datamart$Mounter")) this.mounterList.remove(node.as(Mounter.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Matching ignores case, so "Type" also lands here; WordLoader turns the raw word into a
		// Type constant and only the first value is kept, so an empty values list makes get(0)
		// throw.
		if (name.equalsIgnoreCase("type")) this.type = io.mitenix.magritte.framework.loaders.WordLoader.load(values, io.mitenix.konos.dsl.Datamart.Type.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, the value must already be a Type; anything else fails the cast with
		// ClassCastException.
		if (name.equalsIgnoreCase("type")) this.type = (Type) values.get(0);
	}

	public Create create() {
		// Passes a null name through to node creation.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	@SuppressWarnings("all")
	public class Create {
		
		protected final String name;
		
		public Create(String name) {
			this.name = name;
		}

		public Mounter mounter() {
			// Asks the graph for the Mounter concept, creates a node named by this builder with
			// the current datamart node passed as owner, then views it as a Mounter.
			Mounter newElement = core$().graph().concept(Mounter.class).createNode(this.name, core$()).as(Mounter.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	@SuppressWarnings("all")
	public class Clear {

		public void mounter(Predicate<Mounter> filter) {
			// Filters a snapshot of the list, so the stream is not walking mounterList while
			// delete$ runs on each match.
			new ArrayList<>(mounterList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Carries no variables of its own; its MounterType aspects, Triplet or Event, hold the data
	 * and push their variables back onto it.
	 */
	public static class Mounter extends Layer implements Terminal {
		protected MounterType _mounterType;
		protected Triplet _triplet;
		protected Event _event;

		public Mounter(Node node) {
			super(node);
		}

		public io.mitenix.konos.dsl.Datamart.Mounter.MounterType asMounterType() {
			// Returns whatever a$ finds, with no fallback branch, so unlike asTriplet and asEvent
			// it has no path that adds an aspect.
			return a$(io.mitenix.konos.dsl.Datamart.Mounter.MounterType.class);
		}

		public boolean isMounterType() {
			return core$().is(io.mitenix.konos.dsl.Datamart.Mounter.MounterType.class);
		}

		// returns the existing aspect or adds it when missing
		public io.mitenix.konos.dsl.Datamart.Mounter.Triplet asTriplet() {
			Layer as = a$(io.mitenix.konos.dsl.Datamart.Mounter.Triplet.class);
			return as != null ? (io.mitenix.konos.dsl.Datamart.Mounter.Triplet) as : core$().addAspect(Datamart.Mounter.Triplet.class);
		}

		public boolean isTriplet() {
			return core$().is(Datamart.Mounter.Triplet.class);
		}

		public void removeTriplet() {
			core$().removeAspect(Datamart.Mounter.Triplet.class);
		}

		// returns the existing aspect or adds it when missing
		public io.mitenix.konos.dsl.Datamart.Mounter.Event asEvent() {
			Layer as = a$(io.mitenix.konos.dsl.Datamart.Mounter.Event.class);
			return as != null ? (io.mitenix.konos.dsl.Datamart.Mounter.Event) as : core$().addAspect(Datamart.Mounter.Event.class);
		}

		public boolean isEvent() {
			return core$().is(Datamart.Mounter.Event.class);
		}

		public void removeEvent() {
			core$().removeAspect(Datamart.Mounter.Event.class);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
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

		public Create create() {
			// The nested Create holds only the name and offers no builder methods.
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		@SuppressWarnings("all")
		public class Create {
			
			protected final String name;
			
			public Create(String name) {
				this.name = name;
			}


		}


		/**
		 * Shared base for the Triplet and Event aspects; it keeps the owning Mounter so subclasses
		 * can forward variables to it.
		 */
		public static abstract class MounterType extends Layer implements Terminal {
			protected Mounter _mounter;

			public MounterType(Node node) {
				super(node);
			}

			public io.mitenix.konos.dsl.Datamart.Mounter asMounter() {
				return a$(io.mitenix.konos.dsl.Datamart.Mounter.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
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
				// Captures the Mounter when it is among the synced layers; until then _mounter is
				// null, so sync$ with the mounter has to run before any load$ or set$ on Triplet
				// or Event.
				if (layer instanceof io.mitenix.konos.dsl.Datamart.Mounter) _mounter = (Mounter) layer;
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			@SuppressWarnings("all")
			public class Create {
				
				protected final String name;
				
				public Create(String name) {
					this.name = name;
				}


			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}


		public static class Triplet extends Datamart.Mounter.MounterType implements Terminal {

			public Triplet(Node node) {
				super(node);
			}

			public io.mitenix.konos.dsl.Datamart.Mounter asMounter() {
				return a$(io.mitenix.konos.dsl.Datamart.Mounter.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Starts from the base map, which is empty, and adds nothing.
				final Map<String, List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
				return map;
			}

			// variables are forwarded to the owning mounter as well
			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Local handling runs first, then the mounter's node receives the same name and
				// values.
				_mounter.core$().load(_mounter, name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				_mounter.core$().set(_mounter, name, values);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public static class Event extends Datamart.Mounter.MounterType implements Terminal {

			/**
			 * Mirrors the Require children in the order addNode$ received them.
			 */
			protected List<Require> requireList = new ArrayList<>();

			public Event(Node node) {
				super(node);
			}

			public List<Require> requireList() {
				return Collections.unmodifiableList(requireList);
			}

			public Require require(int index) {
				return this.requireList.get(index);
			}

			public List<Require> requireList(Predicate<Require> predicate) {
				return requireList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
			}

			public Require require(Predicate<Require> predicate) {
				return requireList().stream().filter(predicate).findFirst().orElse(null);
			}

			public io.mitenix.konos.dsl.Datamart.Mounter asMounter() {
				return a$(io.mitenix.konos.dsl.Datamart.Mounter.class);
			}

			@Override
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				// Base components come first, then each require node, with duplicates dropped.
				new ArrayList<>(this.requireList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				final Map<String, List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				// Only nodes of type Datamart$Mounter$Event$Require join requireList.
				if (node.is("Datamart$Mounter$Event$Require")) this.requireList.add(node.as(Require.class));
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Datamart$Mounter$Event$Require")) this.requireList.remove(node.as(Require.class));
			}

			// variables are forwarded to the owning mounter as well
			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				_mounter.core$().load(_mounter, name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				_mounter.core$().set(_mounter, name, values);
			}

			@Override
			public Event.Create create() {
				return new Create(null);
			}

			@Override
			public Event.Create create(String name) {
				return new Create(name);
			}

			@SuppressWarnings("all")
			public class Create extends Datamart.Mounter.MounterType.Create  {


				public Create(String name) {
					super(name);
				}

				/**
				 * For example create("r").require("raw") makes a node named "r" under this event
				 * and, through set$, leaves tank() returning "raw".
				 */
				public Require require(String tank) {
					Require newElement = core$().graph().concept(Require.class).createNode(this.name, core$()).as(Require.class);
					newElement.core$().set(newElement, "tank", Collections.singletonList(tank));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			@SuppressWarnings("all")
			public class Clear {

				public void require(Predicate<Require> filter) {
					// Filters a snapshot so deleting matches does not touch the list being
					// streamed.
					new ArrayList<>(requireList()).stream().filter(filter).forEach(Layer::delete$);
				}
			}

			public static class Require extends Layer implements Terminal {

				/**
				 * Holds the one tank name; null until loaded or set.
				 */
				protected String tank;

				public Require(Node node) {
					super(node);
				}

				public String tank() {
					return this.tank;
				}

				public Require tank(String value) {
					this.tank = value;
					return this;

				}

				@Override
				protected Map<String, List<?>> variables$() {
					final Map<String, List<?>> map = new java.util.LinkedHashMap<>();
					map.put("tank", new ArrayList<>(Collections.singletonList(tank)));
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					// StringLoader converts the raw values and only the first is kept; an empty
					// list makes get(0) throw.
					if (name.equalsIgnoreCase("tank")) this.tank = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					// Expects a String already; other types fail the cast.
					if (name.equalsIgnoreCase("tank")) this.tank = (String) values.get(0);
				}

				public KonosGraph graph() {
					return core$().graph().as(KonosGraph.class);
				}

			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

	}

	public KonosGraph graph() {
		// Views the owning graph as a KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
