/*
 * Models a poll sensor: a user sensor with a default option and a list of child Option layers,
 * each pairing a text value with an event schema. The framework feeds child nodes through addNode$
 * and removeNode$, which keep optionList in step, and feeds variables through load$ (raw loaded
 * values) or set$ (already-typed values), each calling the superclass first. Create builds new
 * Option nodes under this sensor's node and fills their value and event; Clear deletes the options
 * that match a predicate. Options can hold nested options that are tracked the same way.
 */
package io.mitenix.konos.model.graph.poll;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.konos.model.graph.Sensor;
import io.mitenix.konos.model.graph.usersensor.UserSensorSensor;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class PollSensor extends UserSensorSensor implements Terminal {
	protected String defaultOption;
	/**
	 * Filled only by addNode$; callers get a read-only view from optionList().
	 */
	protected List<Option> optionList = new ArrayList<>();
	/**
	 * Captured in sync$ when a Sensor layer is passed; null before that.
	 */
	protected Sensor _sensor;

	public PollSensor(io.mitenix.magritte.framework.Node node) {
		super(node);
	}
	public String defaultOption() {
		return defaultOption;
	}
	public PollSensor defaultOption(String value) {
		this.defaultOption = value;
		return this;
	}
	public List<Option> optionList() {
		return Collections.unmodifiableList(optionList);
	}
	public Option option(int index) {
		return optionList.get(index);
	}
	public List<Option> optionList(Predicate<Option> predicate) {
		// Filters the read-only view into a new list, so changing the result does not touch
		// optionList.
		return optionList().stream().filter(predicate).collect(Collectors.toList());
	}

	protected List<Node> componentList$() {
		// A LinkedHashSet keeps the superclass components first, then each option's node, and
		// drops repeats: super [A, B] plus options on nodes [B, C] gives [A, B, C].
		java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		new ArrayList<>(optionList).forEach(c->components.add(c.core$()));
		return new ArrayList<>(components);
	}
	
	protected Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// The value is wrapped even when null, so an unset default gives a one-element list
		// holding null, not an empty list.
		map.put("defaultOption", new ArrayList<>(java.util.Collections.singletonList(defaultOption)));
		return map;
	}
	
	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		super.addNode$(node);
		// Only nodes of the Option type are tracked here; a node added twice is appended twice,
		// though componentList$ still lists it once.
		if (node.is("Poll#Sensor$Option"))
			optionList.add((io.mitenix.konos.model.graph.poll.PollSensor.Option)node.as(Option.class));
	}
	
	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		// List.remove drops only the first equal entry.
		if (node.is("Poll#Sensor$Option"))
			optionList.remove((io.mitenix.konos.model.graph.poll.PollSensor.Option)node.as(Option.class));
	}
	
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively, so DEFAULTOPTION also sets the field; only the first
		// loaded value is kept.
		if (name.equalsIgnoreCase("defaultOption")) this.defaultOption = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
	}
	
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// values must hold at least one element, since get(0) throws on an empty list, and that
		// element must be a String or the cast fails.
		if (name.equalsIgnoreCase("defaultOption")) this.defaultOption = ((String)values.get(0));
	}
	
	
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof Sensor) _sensor = (Sensor)layer;
	}
	
	public PollSensor.Create create() {
		return new PollSensor.Create(null);
	}
	
	public PollSensor.Create create(String name) {
		return new PollSensor.Create(name);
	}
	
	public class Create extends UserSensorSensor.Create {
		
		public Create(String name) {
			super(name);
		}
		
		
		public io.mitenix.konos.model.graph.poll.PollSensor.Option option(String value, io.mitenix.konos.model.graph.Schema event) {
			// The Option node is created under this sensor's node with the name given to
			// create(name), then value and event are set through the new node's set call, so the
			// element comes back already filled.
			io.mitenix.konos.model.graph.poll.PollSensor.Option newElement =  PollSensor.this.core$().graph().concept(Option.class).createNode(this.name, PollSensor.this.core$()).as(Option.class);
			newElement.core$().set(newElement,"value",java.util.Collections.singletonList(value));
			newElement.core$().set(newElement,"event",java.util.Collections.singletonList(event));
			return newElement;
		}
	}
	
	public Clear clear() {
		return new Clear();
	}
	
	public class Clear {
		
		public void option(java.util.function.Predicate<Option> filter) {
			// Copies the options first so deleting them does not walk optionList while removeNode$
			// may take entries out of it.
			new ArrayList<>(PollSensor.this.optionList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}
	
	
	/**
	 * One poll choice: a text value and an optional event schema, plus nested options kept in step
	 * by its own addNode$ and removeNode$.
	 */
	public static class Option extends io.mitenix.magritte.framework.Layer implements Terminal {
		protected String value;
		protected io.mitenix.konos.model.graph.Schema event;
		protected List<Option> optionList = new ArrayList<>();

		public Option(io.mitenix.magritte.framework.Node node) {
			super(node);
		}
		public String value() {
			return value;
		}
		public io.mitenix.konos.model.graph.Schema event() {
			return event;
		}
		public Option value(String value) {
			this.value = value;
			return this;
		}
		public Option event(io.mitenix.konos.model.graph.Schema value) {
			this.event = value;
			return this;
		}
		public List<Option> optionList() {
			return Collections.unmodifiableList(optionList);
		}
		public Option option(int index) {
			return optionList.get(index);
		}
		public List<Option> optionList(Predicate<Option> predicate) {
			return optionList().stream().filter(predicate).collect(Collectors.toList());
		}

		protected List<Node> componentList$() {
			java.util.Set<Node> components = new java.util.LinkedHashSet<>(super.componentList$());
			new ArrayList<>(optionList).forEach(c->components.add(c.core$()));
			return new ArrayList<>(components);
		}
		
		protected Map<String, List<?>> variables$() {
			java.util.Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("value", new ArrayList<>(java.util.Collections.singletonList(value)));
			// Unlike value, a null event is written as an empty list, so an unset event
			// contributes no element.
			map.put("event", event != null ? new ArrayList<>(java.util.Collections.singletonList(event)) : java.util.Collections.emptyList());
			return map;
		}
		
		protected void addNode$(io.mitenix.magritte.framework.Node node) {
			super.addNode$(node);
			if (node.is("Poll#Sensor$Option"))
				optionList.add((io.mitenix.konos.model.graph.poll.PollSensor.Option)node.as(Option.class));
		}
		
		protected void removeNode$(io.mitenix.magritte.framework.Node node) {
			super.removeNode$(node);
			if (node.is("Poll#Sensor$Option"))
				optionList.remove((io.mitenix.konos.model.graph.poll.PollSensor.Option)node.as(Option.class));
		}
		
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// value goes through StringLoader and event through NodeLoader as a Schema; only the
			// first branch whose name matches runs, and only the first result is kept.
			if (name.equalsIgnoreCase("value")) this.value = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("event")) this.event = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.Schema.class, this).get(0);
		}
		
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("value")) this.value = ((String)values.get(0));
			else if (name.equalsIgnoreCase("event")) this.event = values.get(0) != null ? (io.mitenix.konos.model.graph.Schema)core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(Schema.class) : null;
		}
		
		public io.mitenix.konos.model.graph.poll.PollSensor.Option.Create create() {
			return new io.mitenix.konos.model.graph.poll.PollSensor.Option.Create(null);
		}
		
		public io.mitenix.konos.model.graph.poll.PollSensor.Option.Create create(String name) {
			return new io.mitenix.konos.model.graph.poll.PollSensor.Option.Create(name);
		}
		
		public class Create {
			protected final String name;
			
			public Create(String name) {
				this.name = name;
			}
			
			
			public io.mitenix.konos.model.graph.poll.PollSensor.Option option(String value, io.mitenix.konos.model.graph.Schema event) {
				// Works like the sensor's Create, but the node is created under this option's
				// node, making it a nested option.
				io.mitenix.konos.model.graph.poll.PollSensor.Option newElement =  Option.this.core$().graph().concept(Option.class).createNode(this.name, Option.this.core$()).as(Option.class);
				newElement.core$().set(newElement,"value",java.util.Collections.singletonList(value));
				newElement.core$().set(newElement,"event",java.util.Collections.singletonList(event));
				return newElement;
			}
		}
		
		public io.mitenix.konos.model.graph.poll.PollSensor.Option.Clear clear() {
			return new io.mitenix.konos.model.graph.poll.PollSensor.Option.Clear();
		}
		
		public class Clear {
			
			public void option(java.util.function.Predicate<io.mitenix.konos.model.graph.poll.PollSensor.Option> filter) {
				// Copies before deleting, for the same reason as the sensor's Clear.
				new ArrayList<>(Option.this.optionList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}
		}
		
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
	
	/**
	 * Views the node's graph as a KonosGraph.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
