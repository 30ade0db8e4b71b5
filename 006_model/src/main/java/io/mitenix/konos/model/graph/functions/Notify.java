/*
 * Callback with no arguments that notifies consumers and returns nothing.
 */
package io.mitenix.konos.model.graph.functions;

@FunctionalInterface
public interface Notify {
    void notifyConsumers();
}
