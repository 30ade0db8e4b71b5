/*
 * Holds the delay and interval values of a scheduled task node, and exposes the feeder and mounter
 * links of the Task layer that shares the node. The framework fills the two integers in one of two
 * ways: as raw values through load$, or as typed values through set$. variables$ reports them
 * back, after the entries ScheduledTask reports. sync$ must see a Task layer before any link
 * accessor is used, because those accessors read _task. Create and Clear add or remove link nodes
 * under this node.
 */
package io.mitenix.konos.model.graph.periodictrigger;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.konos.model.graph.scheduled.ScheduledTask;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class PeriodicTriggerTask extends ScheduledTask implements Terminal {
	protected int delay;
	protected int interval;
	/**
	 * Hides the field of the same name in ScheduledTask; sync$ fills both, because it calls
	 * super.sync$ before assigning this one.
	 */
	protected Task _task;

	public PeriodicTriggerTask(Node node) {
		super(node);
	}

	public int delay() {
		return this.delay;
	}

	public int interval() {
		return this.interval;
	}

	public PeriodicTriggerTask delay(int value) {
		this.delay = value;
		return this;
	}

	public PeriodicTriggerTask interval(int value) {
		this.interval = value;
		return this;
	}

	/**
	 * Throws NullPointerException if sync$ has not yet set _task from a Task layer.
	 */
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

	@Override
	protected Map<String, List<?>> variables$() {
		// Copies the parent's map, so the parent's entries come first and its map is not changed.
		// Each value is wrapped in a mutable single-element list.
		LinkedHashMap<String, List<?>> variables = new LinkedHashMap<>(super.variables$());
		variables.put("delay", new ArrayList<>(Collections.singletonList(this.delay)));
		variables.put("interval", new ArrayList<>(Collections.singletonList(this.interval)));
		return variables;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Names match case-insensitively, and only the first loaded value is kept, so a delay
		// given as several values ends up as the first one.
		if(name.equalsIgnoreCase("delay")) delay = IntegerLoader.load(values,this).get(0);
		else if(name.equalsIgnoreCase("interval")) interval = IntegerLoader.load(values,this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The cast unboxes an Integer; a null value or a value that is not an Integer throws
		// instead of being converted.
		if(name.equalsIgnoreCase("delay")) delay = (int) values.get(0);
		else if(name.equalsIgnoreCase("interval")) interval = (int) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if(Task.class.isInstance(layer)) this._task = (Task) layer;
	}

	@Override
	public PeriodicTriggerTask.Create create() {
		return new PeriodicTriggerTask.Create(null);
	}

	@Override
	public PeriodicTriggerTask.Create create(String name) {
		return new PeriodicTriggerTask.Create(name);
	}

	public class Create extends ScheduledTask.Create {

		public Create(String name) {
			super(name);
		}

		public Task.LinkWithFeeder linkWithFeeder(Feeder feeder) {
			// The new link node is created as a child of this node's core under name, which is
			// null when create() was called without arguments. Its feeder is then set through the
			// core.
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

	@Override
	public PeriodicTriggerTask.Clear clear() {
		return new PeriodicTriggerTask.Clear();
	}

	public class Clear extends ScheduledTask.Clear {

		public Clear() {
		}

		public void linkWithFeeder(Predicate<Task.LinkWithFeeder> condition) {
			// Deletion runs over a copy of the list, so any change delete$ makes to the live list
			// does not affect the stream.
			new ArrayList<>(linkWithFeederList()).stream().filter(condition).forEach(Layer::delete$);
		}

		public void linkWithMounter(Predicate<Task.LinkWithMounter> condition) {
			new ArrayList<>(linkWithMounterList()).stream().filter(condition).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
