package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw values into resource URLs.
 * A text that is no URL names a resource on the class path.
 */
public class ResourceLoader {

	public static List<URL> load(List<?> values, Layer layer) {
		return values.stream().map(v -> convert(v, layer)).collect(Collectors.toList());
	}

	private static URL convert(Object value, Layer layer) {
		if (value == null || value instanceof URL) return (URL) value;
		String text = value.toString().trim();
		if (!text.contains(":")) return layer.core$().graph().loadResource(text);
		try {
			return new URL(text);
		} catch (MalformedURLException e) {
			throw new UncheckedIOException(e);
		}
	}
}
