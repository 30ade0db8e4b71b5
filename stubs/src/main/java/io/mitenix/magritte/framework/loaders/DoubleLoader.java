package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into Double values.
 */
public class DoubleLoader {

	public static List<Double> load(List<?> values, Layer layer) {
		return values.stream().map(DoubleLoader::convert).collect(Collectors.toList());
	}

	private static Double convert(Object value) {
		if (value == null || value instanceof Double) return (Double) value;
		if (value instanceof Number) return ((Number) value).doubleValue();
		return Double.valueOf(value.toString().trim());
	}
}
