/*
 * Describes a task that watches a process by name, the events it reacts to, and a ProcessChecker
 * function that check() evaluates. It also exposes the feeder and mounter links of the Task layer
 * that shares its node. Values reach the fields either raw through load$, which parses them with
 * the String, Word and Function loaders, or typed through set$. variables$ reports them back in
 * the order processName, events, check. The link accessors and the Create and Clear helpers need
 * sync$ to have seen a Task layer first.
 */
package io.mitenix.konos.model.graph.processsentinel;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.konos.model.graph.functions.ProcessChecker;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.FunctionLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ProcessSentinelTask extends Layer implements Terminal {
	protected String processName;
	/**
	 * Starts empty, so a node that never loads events reports an empty list rather than null.
	 */
	protected List<Events> events = new ArrayList<>();
	protected ProcessChecker check;
	protected Task _task;

	public enum Events {
		OnStart, OnTerminate
	}

	public ProcessSentinelTask(Node node) {
		super(node);
	}

	public String processName() {
		return this.processName;
	}

	public List<Events> events() {
		return this.events;
	}

	public boolean check() {
		// Throws NullPointerException when no checker was loaded or set.
		return this.check.check();
	}

	public ProcessSentinelTask processName(String value) {
		this.processName = value;
		return this;
	}

	public ProcessSentinelTask check(ProcessChecker value) {
		// The supplied function goes through FunctionLoader with this layer rather than being
		// stored as given.
		this.check = FunctionLoader.load(value, this, ProcessChecker.class);
		return this;
	}

	public List<Task.LinkWithFeeder> linkWithFeederList() {
		return this._task.linkWithFeederList();
	}

	public Task.LinkWithFeeder linkWithFeederList(int index) {
		return this._task.linkWithFeederList().get(index);
	}

	public List<Task.LinkWithMounter> linkWithMounterList() {
		return this._task.linkWithMounterList();
	}

	public Task.LinkWithMounter linkWithMounterList(int index) {
		return this._task.linkWithMounterList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		LinkedHashMap<String, List<?>> variables =  new LinkedHashMap<>();
		variables.put("processName", new ArrayList<>(Collections.singletonList(this.processName)));
		// Unlike the other entries, this is the live list itself, so a caller that changes it
		// changes events.
		variables.put("events", this.events);
		// A missing checker is reported as an empty list instead of a list holding null.
		variables.put("check", this.check != null ? new ArrayList<>(Collections.singletonList(this.check)) : Collections.<ProcessChecker>emptyList());
		return variables;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively. events keeps every loaded word, mapped onto the Events
		// enum, while processName and check keep only the first value.
		if(name.equalsIgnoreCase("processName")) processName = StringLoader.load(values,this).get(0);
		else if(name.equalsIgnoreCase("events")) events = WordLoader.load(values,Events.class,this);
		else if(name.equalsIgnoreCase("check")) check = FunctionLoader.load(values,this,ProcessChecker.class).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// events is copied into a new list, so later changes to the caller's list do not reach
		// this layer. The cast is unchecked, so an element of another type fails only when it is
		// read as Events.
		if(name.equalsIgnoreCase("processName")) processName = (String) values.get(0);
		else if(name.equalsIgnoreCase("events")) events = new ArrayList<>((List<Events>) values);
		else if(name.equalsIgnoreCase("check")) check = FunctionLoader.load(values.get(0), this, ProcessChecker.class);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if(Task.class.isInstance(layer)) this._task = (Task) layer;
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
		public Task.LinkWithFeeder linkWithFeeder(Feeder feeder) {
			// The link node is created under this node with the given name, which is null when
			// create() was used, and its feeder is then set through the core.
			Task.LinkWithFeeder instance = core$().graph().concept(Task.LinkWithFeeder.class).createNode(name, core$()).as(Task.LinkWithFeeder.class);
			instance.core$().set(instance, "feeder", Collections.singletonList(feeder));
			return instance;
		}
		public Task.LinkWithMounter linkWithMounter(Mounter mounter) {
			Task.LinkWithMounter instance = core$().graph().concept(Task.LinkWithMounter.class).createNode(name, core$()).as(Task.LinkWithMounter.class);
			instance.core$().set(instance, "mounter", Collections.singletonList(mounter));
			return instance;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public Clear() {
		}
		public void linkWithFeeder(Predicate<Task.LinkWithFeeder> condition) {
			// Filters over a copy, so a change delete$ makes to the underlying list does not
			// disturb the iteration.
			new ArrayList<>(linkWithFeederList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
		public void linkWithMounter(Predicate<Task.LinkWithMounter> condition) {
			new ArrayList<>(linkWithMounterList()).stream().filter(condition).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
