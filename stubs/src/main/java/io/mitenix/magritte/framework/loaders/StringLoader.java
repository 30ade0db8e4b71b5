package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into String values.
 */
public class StringLoader {

	public static List<String> load(List<?> values, Layer layer) {
		return values.stream().map(StringLoader::convert).collect(Collectors.toList());
	}

	private static String convert(Object value) {
		return value == null ? null : value.toString();
	}
}
