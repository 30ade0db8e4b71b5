/*
 * Holds one string variable, topic, for a graph node and exposes the feeder and mounter links of
 * the same node's Task facet. The framework fills the variable through load$ or set$ and passes
 * the Task facet through sync$, which must run before any link accessor. Create adds link nodes
 * owned by this node, and Clear deletes the links that match a predicate.
 */
package io.mitenix.konos.model.graph.jmstopicsentinel;

import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.Task;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class JMSTopicSentinelTask extends Layer implements Terminal {
	protected String topic;
	/**
	 * Stays null until sync$ receives a Task, so the link accessors throw NullPointerException
	 * before that.
	 */
	protected Task _task;

	public JMSTopicSentinelTask(Node node) {
		super(node);
	}

	public String topic() {
		return topic;
	}

	public JMSTopicSentinelTask topic(String value) {
		this.topic = value;
		return this;
	}

	public List<Task.LinkWithFeeder> linkWithFeederList() {
		return _task.linkWithFeederList();
	}

	/**
	 * The index is handed to List.get, so an out-of-range value throws IndexOutOfBoundsException.
	 */
	public Task.LinkWithFeeder linkWithFeederList(int i) {
		return _task.linkWithFeederList().get(i);
	}

	public List<Task.LinkWithMounter> linkWithMounterList() {
		return _task.linkWithMounterList();
	}

	public Task.LinkWithMounter linkWithMounterList(int i) {
		return _task.linkWithMounterList().get(i);
	}

	/**
	 * A null topic still gives a one-element list containing null.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("topic", new ArrayList<>(Collections.singletonList(topic)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The name is matched ignoring case, and only the first loaded value is kept.
		if(name.equalsIgnoreCase("topic")) topic = StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// No conversion here, unlike load$: a first element that is not a String throws
		// ClassCastException.
		if(name.equalsIgnoreCase("topic")) topic = (String) values.get(0);
	}

	@Override
	protected void sync$(Layer component) {
		super.sync$(component);
		if(component instanceof Task) _task = (Task) component;
	}



	public Create create() {
		// This Create passes a null name to createNode for each link it builds.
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
			// The link node is created with this node's core as owner, then its feeder is set as a
			// one-element list.
			Task.LinkWithFeeder result = (Task.LinkWithFeeder) JMSTopicSentinelTask.this.core$().graph().concept(Task.LinkWithFeeder.class).createNode(name, JMSTopicSentinelTask.this.core$()).as(Task.LinkWithFeeder.class);
			result.core$().set(result, "feeder", Collections.singletonList(feeder));
			return result;
		}

		public Task.LinkWithMounter linkWithMounter(Mounter mounter) {
			Task.LinkWithMounter result = (Task.LinkWithMounter) JMSTopicSentinelTask.this.core$().graph().concept(Task.LinkWithMounter.class).createNode(name, JMSTopicSentinelTask.this.core$()).as(Task.LinkWithMounter.class);
			result.core$().set(result, "mounter", Collections.singletonList(mounter));
			return result;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void linkWithFeeder(Predicate<Task.LinkWithFeeder> predicate) {
			// Iterates over a copy so that deleting nodes leaves the list being streamed
			// unchanged.
			new ArrayList<>(linkWithFeederList()).stream().filter(predicate).forEach(Layer::delete$);
		}

		public void linkWithMounter(Predicate<Task.LinkWithMounter> predicate) {
			new ArrayList<>(linkWithMounterList()).stream().filter(predicate).forEach(Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}


}
