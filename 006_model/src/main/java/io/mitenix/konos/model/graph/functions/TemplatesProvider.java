/*
 * Callback that supplies the list of Template objects.
 */
package io.mitenix.konos.model.graph.functions;

import io.mitenix.konos.model.graph.Template;

import java.util.List;

@FunctionalInterface
public interface TemplatesProvider {
    List<Template> templates();
}
