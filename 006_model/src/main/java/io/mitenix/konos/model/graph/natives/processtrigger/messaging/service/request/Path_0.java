/*
 * Builds a path by appending ".Task" to the business unit of the workflow reached through the
 * bound request's graph, so a business unit printing as sales gives sales.Task.
 */
package io.mitenix.konos.model.graph.natives.processtrigger.messaging.service.request;

import io.mitenix.konos.model.graph.processtrigger.messaging.service.ProcessTriggerRequest;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Path_0 implements Expression<String> {
    private ProcessTriggerRequest self;

    public String value() {
        return self.graph().workflow().businessUnit() + ".Task";
    }

    public void self(Layer context) {
        this.self = (ProcessTriggerRequest) context;
    }

    public Class<? extends Layer> selfClass() {
        return ProcessTriggerRequest.class;
    }
}
