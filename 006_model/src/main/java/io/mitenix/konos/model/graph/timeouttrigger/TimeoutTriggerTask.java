/*
 * Gives a scheduled task an integer delay and access to the feeder and mounter links of the Task
 * layer on the same node. The delay is read and written through variables$, load$ and set$ under
 * the name "delay". sync$ caches the Task in _task, which the link accessors, Create and Clear
 * depend on, so sync$ must have received a Task first. Create adds link nodes under this node, and
 * Clear deletes links that match a predicate.
 */
package io.mitenix.konos.model.graph.timeouttrigger;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.konos.model.graph.scheduled.ScheduledTask;
import io.mitenix.magritte.framework.Layer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class TimeoutTriggerTask extends ScheduledTask implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Zero until loaded, set or assigned through delay(int).
	 */
	protected int delay;
	/**
	 * Null until sync$ receives a Task layer.
	 */
	protected Task _task;

	public TimeoutTriggerTask(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public int delay() {
		return delay;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public TimeoutTriggerTask delay(final int delay) {
		this.delay = delay;
		return this;
	}

	public List<Task.LinkWithFeeder> linkWithFeederList() {
		return this._task.linkWithFeederList();
	}

	/**
	 * An index outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public Task.LinkWithFeeder linkWithFeederList(int index) {
		return this._task.linkWithFeederList().get(index);
	}

	public List<Task.LinkWithMounter> linkWithMounterList() {
		return this._task.linkWithMounterList();
	}

	public Task.LinkWithMounter linkWithMounterList(int index) {
		return this._task.linkWithMounterList().get(index);
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		// Adds the delay after the inherited entries as a mutable one-element list, so it comes
		// last in iteration order.
		map.put("delay", new java.util.ArrayList<>(java.util.Collections.singletonList(this.delay)));
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// The match ignores case, so "Delay" also loads. Only the first loaded value is kept, and
		// an empty list throws on get(0).
		if(name.equalsIgnoreCase("delay"))
			this.delay = ((java.lang.Integer)io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0)).intValue();
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Casts the first raw value straight to Integer. A non-Integer value throws
		// ClassCastException, and an empty list throws IndexOutOfBoundsException.
		if(name.equalsIgnoreCase("delay"))
			this.delay = ((Integer) values.get(0));
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Other layer types leave _task unchanged.
		if(layer instanceof Task) this._task = (Task) layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends ScheduledTask.Create {
		public Create(String name) {
			super(name);
		}

		public Task.LinkWithFeeder linkWithFeeder(Feeder feeder) {
			// Builds a LinkWithFeeder node owned by this task's core, using the Create name, which
			// is null when made through create().
			final io.mitenix.konos.model.graph.Task.LinkWithFeeder newElement = TimeoutTriggerTask.this.core$().graph().<io.mitenix.konos.model.graph.Task.LinkWithFeeder>concept(io.mitenix.konos.model.graph.Task.LinkWithFeeder.class).createNode(this.name, TimeoutTriggerTask.this.core$()).as(io.mitenix.konos.model.graph.Task.LinkWithFeeder.class);
			// Sets "feeder" to a one-element list holding the given feeder.
			newElement.core$().set(newElement, "feeder", java.util.Collections.singletonList(feeder));
			return newElement;
		}

		public Task.LinkWithMounter linkWithMounter(Mounter mounter) {
			final io.mitenix.konos.model.graph.Task.LinkWithMounter newElement = TimeoutTriggerTask.this.core$().graph().<io.mitenix.konos.model.graph.Task.LinkWithMounter>concept(io.mitenix.konos.model.graph.Task.LinkWithMounter.class).createNode(this.name, TimeoutTriggerTask.this.core$()).as(io.mitenix.konos.model.graph.Task.LinkWithMounter.class);
			newElement.core$().set(newElement, "mounter", java.util.Collections.singletonList(mounter));
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear extends ScheduledTask.Clear {
		public Clear() {
		}

		public void linkWithFeeder(java.util.function.Predicate<Task.LinkWithFeeder> predicate) {
			// Deletes from a copy so that removals made by delete$ cannot disturb the stream. For
			// example, if two of three links match, both are deleted.
			new ArrayList<>(TimeoutTriggerTask.this.linkWithFeederList()).stream().filter(predicate).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void linkWithMounter(java.util.function.Predicate<Task.LinkWithMounter> predicate) {
			new ArrayList<>(TimeoutTriggerTask.this.linkWithMounterList()).stream().filter(predicate).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Returns the core's graph viewed as a KonosGraph.
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
