/*
 * A list of Value entries with bulk converters: each method streams the elements through the
 * matching Value conversion and collects the results into a new list of the same size and order.
 */
package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.server.activity.dialogs.schemas.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Values extends ArrayList<Value> {

	/**
	 * An empty Values gives an empty list here and in every sibling converter, and changing a
	 * returned list leaves this one untouched.
	 */
	public List<String> asString() {
		return stream().map(Value::asString).collect(Collectors.toList());
	}

	public List<Boolean> asBoolean() {
		return stream().map(Value::asBoolean).collect(Collectors.toList());
	}

	public List<Integer> asInteger() {
		return stream().map(Value::asInteger).collect(Collectors.toList());
	}

	public List<Double> asDouble() {
		return stream().map(Value::asDouble).collect(Collectors.toList());
	}

	public List<Resource> asResource() {
		return stream().map(Value::asResource).collect(Collectors.toList());
	}

	public List<Object> asObject() {
		return stream().map(Value::asObject).collect(Collectors.toList());
	}

}
