/*
 * Serves as the shared base for scheduled task kinds. It gives them the feeder and mounter links
 * of the Task layer on the same node, plus Create and Clear helpers for adding and removing those
 * links. It contributes no variables of its own: variables$ returns an empty map that subclasses
 * copy and extend, and load$ and set$ only pass through to Layer. sync$ records the Task layer,
 * and every link accessor then depends on it.
 */
package io.mitenix.konos.model.graph.scheduled;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ScheduledTask extends Layer implements Terminal {
	/**
	 * Null until sync$ receives a Task layer; every link accessor dereferences it.
	 */
	protected Task _task;

	public ScheduledTask(Node node) {
		super(node);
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
		// A fresh, empty, insertion-ordered map, so a subclass that copies it keeps its own
		// entries in the order it adds them.
		LinkedHashMap<String, List<?>> variables =  new LinkedHashMap<>();
		return variables;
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
		// A layer that is not a Task leaves _task as it was.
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
			// Creates the link as a child of this node under name, which is null for create(),
			// then assigns its feeder through the core.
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
			// The copy lets delete$ change the live list without disturbing the stream.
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
