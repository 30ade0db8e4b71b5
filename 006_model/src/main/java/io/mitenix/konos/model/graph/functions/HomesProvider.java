/*
 * Callback that supplies a list of Service.UI.Resource homes.
 */
package io.mitenix.konos.model.graph.functions;

import io.mitenix.konos.model.graph.Service;

import java.util.List;

@FunctionalInterface
public interface HomesProvider {
    List<Service.UI.Resource> homeList();
}
