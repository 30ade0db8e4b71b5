package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into Long values.
 */
public class LongLoader {

	public static List<Long> load(List<?> values, Layer layer) {
		return values.stream().map(LongLoader::convert).collect(Collectors.toList());
	}

	private static Long convert(Object value) {
		if (value == null || value instanceof Long) return (Long) value;
		if (value instanceof Number) return ((Number) value).longValue();
		return Long.valueOf(value.toString().trim());
	}
}
