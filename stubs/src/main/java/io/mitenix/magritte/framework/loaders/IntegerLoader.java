package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into Integer values.
 */
public class IntegerLoader {

	public static List<Integer> load(List<?> values, Layer layer) {
		return values.stream().map(IntegerLoader::convert).collect(Collectors.toList());
	}

	private static Integer convert(Object value) {
		if (value == null || value instanceof Integer) return (Integer) value;
		if (value instanceof Number) return ((Number) value).intValue();
		return Integer.valueOf(value.toString().trim());
	}
}
