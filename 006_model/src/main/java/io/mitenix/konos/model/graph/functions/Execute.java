/*
 * Callback with no arguments and no result, run for its effect.
 */
package io.mitenix.konos.model.graph.functions;

@FunctionalInterface
public interface Execute {
    void execute();
}
