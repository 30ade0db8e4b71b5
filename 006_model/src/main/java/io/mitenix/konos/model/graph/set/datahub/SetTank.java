/*
 * Tank layer that keeps a split reference of its own and forwards fullName to the tank layer held
 * in the inherited _tank. Loading and setting first pass every property name to that tank's node
 * core and then capture split when the name matches. variables$ reports split alongside the
 * inherited values.
 */
package io.mitenix.konos.model.graph.set.datahub;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.tags.Terminal;

public class SetTank extends io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank implements Terminal {

	protected io.mitenix.konos.model.graph.DataHub.Split split;

	public SetTank(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.DataHub.Split split() {
		return this.split;
	}

	@Override
	public String fullName() {
		return this._tank.fullName();
	}

	public SetTank split(io.mitenix.konos.model.graph.DataHub.Split value) {
		this.split = value;
		return this;
	}

	@Override
	public SetTank fullName(String value) {
		this._tank.fullName(value);
		return this;
	}

	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>(super.variables$());
		// An unset split is written as an empty list rather than a list holding null, so readers
		// must check for a missing value.
		map.put("split", this.split != null ? new java.util.ArrayList<>(java.util.Collections.singletonList(this.split)) : java.util.Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		this._tank.core$().load(this._tank, name, values);
		if (name.equalsIgnoreCase("split"))
			this.split = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, io.mitenix.konos.model.graph.DataHub.Split.class, this).get(0);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		this._tank.core$().set(this._tank, name, values);
		// Resolves the given layer by its node id in this graph and views the result as a Split. A
		// null first value clears split, and an empty values list makes get(0) throw.
		if (name.equalsIgnoreCase("split")) this.split = values.get(0) != null ? (io.mitenix.konos.model.graph.DataHub.Split) this.core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(io.mitenix.konos.model.graph.DataHub.Split.class) : null;
	}

	@Override
	public KonosGraph graph() {
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}

}
