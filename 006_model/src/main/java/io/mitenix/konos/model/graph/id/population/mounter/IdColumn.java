/*
 * Adds a type attribute, one of the values of Type, to a node that also carries a
 * PopulationMounter.Column layer, and exposes that column's tank through it. load$ reads the type
 * by name from stored values, set$ sets it directly, and variables$ reports it back. Tank reads
 * and writes go to the column that sync$ captures, so sync$ must have received that layer before
 * tank is used.
 */
package io.mitenix.konos.model.graph.id.population.mounter;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.population.PopulationMounter;
import io.mitenix.konos.model.graph.set.datahub.SetTank;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IdColumn extends Layer implements Terminal {
	protected IdColumn.Type type;
	protected PopulationMounter.Column _column;

	public static enum Type {
		Boolean, String, Integer, Double, Nominal, Datetime, Instant, Long, Timetag
	}

	public IdColumn(Node node) {
		super(node);
	}

	public IdColumn.Type type() {
		return this.type;
	}

	public SetTank tank() {
		return this._column.tank();
	}

	public IdColumn type(IdColumn.Type value) {
		this.type = value;
		return this;
	}

	public IdColumn tank(SetTank value) {
		this._column.tank(value);
		return this;
	}

	/**
	 * Reports the type under the key "type" as a one-element list; a null type yields a list
	 * holding null, not an empty list.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("type", new ArrayList(Collections.singletonList(this.type)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("type")) this.type = WordLoader.load(values, IdColumn.Type.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("type")) this.type = (IdColumn.Type) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof PopulationMounter.Column) this._column = (PopulationMounter.Column) layer;
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
