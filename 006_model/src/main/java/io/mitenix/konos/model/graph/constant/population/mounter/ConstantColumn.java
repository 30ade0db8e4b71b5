/*
 * Describes a constant column by a Type and a value kept as a String, and reaches its tank through
 * the PopulationMounter.Column layer that sync$ captures. type and value are exported by
 * variables$. load$ fills them from raw values through WordLoader and StringLoader, and set$ from
 * values that are already typed.
 */
package io.mitenix.konos.model.graph.constant.population.mounter;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.population.PopulationMounter;
import io.mitenix.konos.model.graph.set.datahub.SetTank;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConstantColumn extends Layer implements io.mitenix.magritte.framework.tags.Terminal {
	protected Type type;
	protected String value;
	/**
	 * Stays null until sync$ sees a PopulationMounter.Column, so tank() and tank(SetTank) need
	 * that call first.
	 */
	protected PopulationMounter.Column _column;

	public ConstantColumn(Node node) {
		super(node);
	}

	public Type type() {
		return this.type;
	}

	public String value() {
		return this.value;
	}

	public SetTank tank() {
		return _column.tank();
	}

	public ConstantColumn type(Type type) {
		this.type = type;
		return this;
	}

	public ConstantColumn value(String value) {
		this.value = value;
		return this;
	}

	public ConstantColumn tank(SetTank tank) {
		this._column.tank(tank);
		return this;
	}

	protected Map<String, List<?>> variables$() {
		// Builds a fresh map instead of starting from super.variables$(); both entries are
		// one-element lists even when the field is null.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("type", new ArrayList<>(Collections.singletonList(type)));
		map.put("value", new ArrayList<>(Collections.singletonList(value)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// WordLoader is given Type.class, so the loaded word comes back as a Type constant; only
		// the first result is kept.
		if (name.equalsIgnoreCase("type"))
			this.type = WordLoader.load(values, Type.class, this).get(0);
		else if (name.equalsIgnoreCase("value"))
			this.value = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("type"))
			this.type = (Type) values.get(0);
		else if (name.equalsIgnoreCase("value"))
			this.value = (String) values.get(0);
	}

	protected void sync$(Layer data) {
		super.sync$(data);
		if (data instanceof PopulationMounter.Column) this._column = ((PopulationMounter.Column) data);
	}

	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

	/**
	 * The kinds a constant column can declare; the value itself stays a String whatever kind is
	 * chosen.
	 */
	public enum Type {
		Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
	}
}
