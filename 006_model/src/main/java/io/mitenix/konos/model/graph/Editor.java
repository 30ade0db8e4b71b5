/*
 * Display layer with one extra variable, display, which references another Component layer in the
 * graph. It also supplies its own versions of the Accessible facet methods declared on Display.
 */
package io.mitenix.konos.model.graph;

import java.util.List;

public class Editor extends io.mitenix.konos.model.graph.Display implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * May be null; variables$ then reports an empty list instead of a list holding null.
	 */
	protected io.mitenix.konos.model.graph.Component display;

	public Editor(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.Component display() {
		return this.display;
	}

	public io.mitenix.konos.model.graph.Editor display(io.mitenix.konos.model.graph.Component value) {
		this.display = value;
		return this;
	}

	@Override
	public io.mitenix.konos.model.graph.accessible.AccessibleDisplay asAccessible() {
		return (io.mitenix.konos.model.graph.accessible.AccessibleDisplay) a$(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	@Override
	public io.mitenix.konos.model.graph.accessible.AccessibleDisplay asAccessible(List<String> parameters) {
		io.mitenix.konos.model.graph.accessible.AccessibleDisplay newElement = (io.mitenix.konos.model.graph.accessible.AccessibleDisplay) core$().addFacet(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
		newElement.core$().set(newElement,"parameters", parameters);
		return newElement;
	}

	@Override
	public boolean isAccessible() {
		return core$().is(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	@Override
	public void removeAccessible() {
		core$().removeFacet(io.mitenix.konos.model.graph.accessible.AccessibleDisplay.class);
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Copies super's map first, so inherited variables are kept and display is added after
		// them.
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		map.put("display", display != null ? new java.util.ArrayList<>(java.util.Collections.singletonList(display)) : java.util.Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// NodeLoader resolves the raw values into Component layers; only the first is kept, and an
		// empty result throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("display")) this.display = (io.mitenix.konos.model.graph.Component) io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.Component.class, this).get(0);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Rather than storing the passed layer, it looks up that layer's id through the graph and
		// views the result as a Component. A null first element clears the field, and an empty
		// list throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("display")) this.display = values.get(0) != null ? (io.mitenix.konos.model.graph.Component) core$().graph().load(((io.mitenix.magritte.framework.Layer)values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.Component.class) : null;
	}

	@Override
	public io.mitenix.konos.model.graph.KonosGraph graph() {
		return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
	}

}
