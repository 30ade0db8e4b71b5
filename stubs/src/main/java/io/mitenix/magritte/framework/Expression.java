package io.mitenix.magritte.framework;

/**
 * Stand-in for the model runtime (not the maker's library): a native function of the model,
 * bound to the layer that owns it before it is evaluated.
 */
public interface Expression<O> {
	O value();

	void self(Layer context);

	Class<? extends Layer> selfClass();
}
