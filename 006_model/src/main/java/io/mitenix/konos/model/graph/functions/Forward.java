/*
 * Callback with no arguments that returns a list of strings.
 */
package io.mitenix.konos.model.graph.functions;

import java.util.List;

@FunctionalInterface
public interface Forward {
    List<String> forward();
}
