package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the model runtime (not the maker's library): turns raw functions (an instance, a
 * class or a class name) into instances of the function type; an Expression is bound to its layer.
 */
public class FunctionLoader {

	public static <T, F> List<F> load(List<?> values, Layer layer, Class<F> type) {
		return values.stream().map(v -> FunctionLoader.<T, F>load(v, layer, type)).collect(Collectors.toList());
	}

	public static <T, F> F load(Object value, Layer layer, Class<F> type) {
		if (value == null) return null;
		F function = type.cast(type.isInstance(value) ? value : instance(value));
		if (function instanceof Expression) ((Expression<?>) function).self(layer);
		return function;
	}

	private static Object instance(Object value) {
		try {
			Class<?> c = value instanceof Class ? (Class<?>) value : Class.forName(value.toString().trim(), true, Thread.currentThread().getContextClassLoader());
			var constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make the function " + value, e);
		}
	}
}
