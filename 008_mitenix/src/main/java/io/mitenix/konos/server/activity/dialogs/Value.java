package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.server.activity.dialogs.schemas.Resource;

/**
 * One raw dialog value, text or an uploaded Resource, read as a typed value; null stays null.
 */
public class Value {
	private final Object value;

	public Value(Object value) {
		this.value = value;
	}

	public String asString() {
		return value == null ? null : value.toString();
	}

	/**
	 * Text must be "true" or "false" (any case).
	 */
	public Boolean asBoolean() {
		if (value == null || value instanceof Boolean) return (Boolean) value;
		String text = text();
		if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) return Boolean.valueOf(text);
		throw new IllegalArgumentException("Not a boolean: " + text);
	}

	/**
	 * Throws NumberFormatException for text that is not a whole number.
	 */
	public Integer asInteger() {
		if (value == null) return null;
		if (value instanceof Number) return ((Number) value).intValue();
		return Integer.valueOf(text());
	}

	/**
	 * Throws NumberFormatException for text that is not a number.
	 */
	public Double asDouble() {
		if (value == null) return null;
		if (value instanceof Number) return ((Number) value).doubleValue();
		return Double.valueOf(text());
	}

	public Resource asResource() {
		return (Resource) value;
	}

	public Object asObject() {
		return value;
	}

	private String text() {
		return ((String) value).trim();
	}
}
