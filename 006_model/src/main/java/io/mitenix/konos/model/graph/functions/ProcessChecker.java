/*
 * Check with no arguments that returns a boolean.
 */
package io.mitenix.konos.model.graph.functions;

@FunctionalInterface
public interface ProcessChecker {
    boolean check();
}
