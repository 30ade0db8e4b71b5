/*
 * Gives a scheduled task access to the feeder and mounter links of the Task layer on the same
 * node. sync$ caches that Task in _task. The link accessors, Create and Clear all go through
 * _task, so sync$ must have received a Task before any list is read. Create adds new link nodes
 * under this node, and Clear deletes existing links that match a predicate.
 */
package io.mitenix.konos.model.graph.shutdowntrigger;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.konos.model.graph.scheduled.ScheduledTask;
import io.mitenix.magritte.framework.Layer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ShutdownTriggerTask extends ScheduledTask implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Set only by sync$ and null until then, so the list accessors throw NullPointerException if
	 * they run earlier.
	 */
	protected Task _task;

	public ShutdownTriggerTask(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public List<Task.LinkWithFeeder> linkWithFeederList() {
		return this._task.linkWithFeederList();
	}

	/**
	 * Uses List.get, so an index outside 0..size-1 throws IndexOutOfBoundsException.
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

	/**
	 * Copies the parent's variables into an insertion-ordered map; this facet adds none, so the
	 * entries are the parent's.
	 */
	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Layers of any other type leave the cached Task as it was.
		if(layer instanceof Task) this._task = (Task) layer;
	}

	public Create create() {
		// The null name is passed on to every node this Create builds.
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
			// Creates a node of the LinkWithFeeder concept, owned by this task's core and named
			// with the Create name, then returns it as the typed class.
			final io.mitenix.konos.model.graph.Task.LinkWithFeeder newElement = ShutdownTriggerTask.this.core$().graph().<io.mitenix.konos.model.graph.Task.LinkWithFeeder>concept(io.mitenix.konos.model.graph.Task.LinkWithFeeder.class).createNode(this.name, ShutdownTriggerTask.this.core$()).as(io.mitenix.konos.model.graph.Task.LinkWithFeeder.class);
			// Stores the feeder as a one-element list under the "feeder" variable.
			newElement.core$().set(newElement, "feeder", java.util.Collections.singletonList(feeder));
			return newElement;
		}

		public Task.LinkWithMounter linkWithMounter(Mounter mounter) {
			final io.mitenix.konos.model.graph.Task.LinkWithMounter newElement = ShutdownTriggerTask.this.core$().graph().<io.mitenix.konos.model.graph.Task.LinkWithMounter>concept(io.mitenix.konos.model.graph.Task.LinkWithMounter.class).createNode(this.name, ShutdownTriggerTask.this.core$()).as(io.mitenix.konos.model.graph.Task.LinkWithMounter.class);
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
			// Streams over a copy because delete$ can change the live list while it is being
			// walked; with three links and two matching, both are deleted from a fixed snapshot of
			// three.
			new ArrayList<>(ShutdownTriggerTask.this.linkWithFeederList()).stream().filter(predicate).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void linkWithMounter(java.util.function.Predicate<Task.LinkWithMounter> predicate) {
			new ArrayList<>(ShutdownTriggerTask.this.linkWithMounterList()).stream().filter(predicate).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Returns the core's graph viewed as a KonosGraph.
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
