package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into java.time.Instant values.
 */
public class InstantLoader {

	public static List<java.time.Instant> load(List<?> values, Layer layer) {
		return values.stream().map(InstantLoader::convert).collect(Collectors.toList());
	}

	private static java.time.Instant convert(Object value) {
		if (value == null || value instanceof java.time.Instant) return (java.time.Instant) value;
		if (value instanceof Number) return java.time.Instant.ofEpochMilli(((Number) value).longValue());
		return java.time.Instant.parse(value.toString().trim());
	}
}
