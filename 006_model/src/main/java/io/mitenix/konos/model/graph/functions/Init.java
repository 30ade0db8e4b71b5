/*
 * Callback with no arguments and no result, used for initialisation.
 */
package io.mitenix.konos.model.graph.functions;

@FunctionalInterface
public interface Init {
    void init();
}
