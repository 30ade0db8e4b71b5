package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into Boolean values.
 */
public class BooleanLoader {

	public static List<Boolean> load(List<?> values, Layer layer) {
		return values.stream().map(BooleanLoader::convert).collect(Collectors.toList());
	}

	private static Boolean convert(Object value) {
		if (value == null || value instanceof Boolean) return (Boolean) value;
		return Boolean.valueOf(value.toString().trim());
	}
}
