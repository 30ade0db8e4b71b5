/*
 * A datalake layer for a mirror, holding a starting time tag and the path of the origin datalake.
 * The path itself is not stored here: path() and path(value) read and write the inherited
 * _datalake layer. Each variable passed to load$ and set$ goes first to the superclass, then to
 * the _datalake node, and is then matched against the two fields here. variables$ adds the two
 * fields to what the superclass exports.
 */
package io.mitenix.konos.model.graph.mirrored;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.datalaketype.DatalakeTypeDatalake;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MirroredDatalake extends DatalakeTypeDatalake implements Terminal {
    /**
     * Null until loaded or set; kept as a string without any parsing here.
     */
    protected String startingTimetag;
    protected String originDatalakePath;

	public MirroredDatalake(Node node) {
		super(node);
	}

	public String startingTimetag() {
        return this.startingTimetag;
    }

	public String originDatalakePath() {
        return this.originDatalakePath;
    }

	/**
	 * Overrides path to read from the underlying datalake layer instead of keeping a copy.
	 */
	@Override
	public String path() {
        return _datalake.path();
    }


	public MirroredDatalake startingTimetag(String value) {
        this.startingTimetag = value;
		return this;
	}

	public MirroredDatalake originDatalakePath(String value) {
        this.originDatalakePath = value;
		return this;
	}

	/**
	 * Writes through to the underlying datalake and returns this so calls can be chained.
	 */
	@Override
	public MirroredDatalake path(String value) {
        _datalake.path(value);
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
        // Starts from the superclass map and adds each field as a one-element list, so a null
        // field shows up as [null].
        final Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
        map.put("startingTimetag", new ArrayList<>(Collections.singletonList(this.startingTimetag)));
		map.put("originDatalakePath", new ArrayList<>(Collections.singletonList(this.originDatalakePath)));
		return map;
    }

	@Override
	protected void load$(String name, List<?> values) {
        super.load$(name, values);
		// Hands the same variable to the underlying datalake's node before checking the names
		// handled here.
		_datalake.core$().load(_datalake, name, values);
		if (name.equalsIgnoreCase("startingTimetag"))
            this.startingTimetag = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("originDatalakePath"))
            this.originDatalakePath = StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
        super.set$(name, values);
		// Casts without conversion, so the values must already be Strings.
		_datalake.core$().set(_datalake, name, values);
		if (name.equalsIgnoreCase("startingTimetag"))
            this.startingTimetag = (String) values.get(0);
		else if (name.equalsIgnoreCase("originDatalakePath"))
            this.originDatalakePath = (String) values.get(0);
	}

	@Override
	public Create create() {
        return new Create(null);
    }

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Adds nothing to the inherited factory; it lets create() return a type specific to this
	 * class.
	 */
	public class Create extends DatalakeTypeDatalake.Create {

		public Create(String name) {
			super(name);
		}


	}

	/**
	 * Views the graph that owns this node as a KonosGraph.
	 */
	@Override
	public KonosGraph graph() {
        return this.core$().graph().as(KonosGraph.class);
    }
}
