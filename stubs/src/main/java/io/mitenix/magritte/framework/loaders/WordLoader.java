package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw words, by name or by
 * position, into constants of the enum.
 */
public class WordLoader {

	public static <T extends Enum<T>> List<T> load(List<?> values, Class<T> type, Layer layer) {
		return values.stream().map(v -> convert(v, type)).collect(Collectors.toList());
	}

	private static <T extends Enum<T>> T convert(Object value, Class<T> type) {
		if (value == null || type.isInstance(value)) return type.cast(value);
		if (value instanceof Number) return type.getEnumConstants()[((Number) value).intValue()];
		return Enum.valueOf(type, value.toString().trim());
	}
}
