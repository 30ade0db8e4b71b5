/*
 * Adds to Component the model class, layout words and spacing of a template, plus a list of its
 * child components. variables$, load$ and set$ call Component's version first and then handle the
 * three own names, so any name Component handles is left to it. Children are not variables: the
 * graph reports them through addNode$ and removeNode$, which keep componentList in step.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A reusable display of components, laid out by layout and spacing, showing objects of its
 * modelClass. It stands as a root of the graph or as a component of a block.
 */
public class Template extends Component implements Terminal {
	protected String modelClass;
	/**
	 * Starts empty, never null, while modelClass and spacing start null.
	 */
	protected List<Layout> layout = new ArrayList<>();
	protected Spacing spacing;
	protected List<Component> componentList = new ArrayList<>();

	public Template(Node node) {
		super(node);
	}

	public String modelClass() {
		return this.modelClass;
	}

	public List<Layout> layout() {
		return this.layout;
	}

	public Spacing spacing() {
		return this.spacing;
	}

	public Template modelClass(String value) {
		this.modelClass = value;
		return this;
	}

	/**
	 * Stores the given list itself, whereas set$ stores a copy.
	 */
	public Template layout(List<Layout> values) {
		this.layout = values;
		return this;
	}

	public Template spacing(Spacing value) {
		this.spacing = value;
		return this;
	}

	/**
	 * A read-only view that reflects children added later.
	 */
	public List<Component> componentList() {
		return Collections.unmodifiableList(this.componentList);
	}

	protected Map<String, List<?>> variables$() {
		// Copies Component's entries first, then adds modelClass, layout and spacing in that
		// order; layout goes in as the live list.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("modelClass", new ArrayList<>(Collections.singletonList(this.modelClass)));
		map.put("layout", this.layout);
		map.put("spacing", new ArrayList<>(Collections.singletonList(this.spacing)));
		return map;
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// Every node that is a Component joins the list, in the order the graph adds them.
		if (node.is("Component")) this.componentList.add(node.as(Component.class));
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Component")) this.componentList.remove(node.as(Component.class));
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Only one branch can match. modelClass and spacing keep the first loaded value, while
		// layout keeps all of them.
		if (name.equalsIgnoreCase("modelClass")) this.modelClass = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("layout")) this.layout = WordLoader.load(values, Layout.class, this);
		else if (name.equalsIgnoreCase("spacing")) this.spacing = WordLoader.load(values, Spacing.class, this).get(0);
	}

	@SuppressWarnings("unchecked")
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Only one branch can match. The layout list is copied, so later changes to the caller's
		// list do not reach this template; modelClass and spacing take the first value.
		if (name.equalsIgnoreCase("modelClass")) this.modelClass = (String) values.get(0);
		else if (name.equalsIgnoreCase("layout")) this.layout = new ArrayList<>((List<Layout>) values);
		else if (name.equalsIgnoreCase("spacing")) this.spacing = (Spacing) values.get(0);
	}
}
