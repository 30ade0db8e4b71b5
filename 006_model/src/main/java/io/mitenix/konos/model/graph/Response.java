/*
 * Holds the code, description and data format of a response as a Data layer on a graph node, and
 * moves them between fields and the framework through three hooks: variables$ reports current
 * values, load$ parses raw values with the framework loaders, and set$ assigns values that are
 * already typed. Each hook runs the Data version first, and names are matched regardless of case,
 * so "Code" and "code" reach the same field.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Response extends Data implements io.mitenix.magritte.framework.tags.Component, Terminal {
	protected String code;
	protected String description;
	protected DataFormat dataFormat;

	public Response(Node node) {
		super(node);
	}

	public String code() {
		return this.code;
	}

	public String description() {
		return this.description;
	}

	public DataFormat dataFormat() {
		return this.dataFormat;
	}

	public Response code(String value) {
		this.code = value;
		return this;
	}

	public Response description(String value) {
		this.description = value;
		return this;
	}

	public Response dataFormat(DataFormat value) {
		this.dataFormat = value;
		return this;
	}

	protected java.util.Map<String, java.util.List<?>> variables$() {
		// Copies the inherited variables first, so in this LinkedHashMap they come before code,
		// description and dataFormat; each value is wrapped in a one-element list even when it is
		// null.
		java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<String, java.util.List<?>>(super.variables$());
		map.put("code", new ArrayList<java.lang.Object>(Collections.singletonList(code)));
		map.put("description", new ArrayList<java.lang.Object>(Collections.singletonList(description)));
		map.put("dataFormat", new ArrayList<java.lang.Object>(Collections.singletonList(dataFormat)));
		return map;
	}

	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// Only the first element the loader returns is kept.
		if (name.equalsIgnoreCase("code")) code = (String) StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("description")) description = (String) StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("dataFormat")) dataFormat = (DataFormat) WordLoader.load(values, DataFormat.class, this).get(0);
	}

	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Values are cast as given, with no parsing, so a value of the wrong type fails with
		// ClassCastException.
		if (name.equalsIgnoreCase("code")) code = (String) values.get(0);
		else if (name.equalsIgnoreCase("description")) description = (String) values.get(0);
		else if (name.equalsIgnoreCase("dataFormat")) dataFormat = (DataFormat) values.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}

	@SuppressWarnings("unused")
	public enum DataFormat {
		html, xml, text
	}

}
