/*
 * Gives "java.time.Instant" as the type name for a DateTimeData layer; selfClass() reports
 * DateTimeData as the binding class, and self(...) stores the layer cast to it.
 */
package io.mitenix.konos.model.graph.natives.datetime.data;

import io.mitenix.konos.model.graph.datetime.DateTimeData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private DateTimeData self;

    public String value() {
        return "java.time.Instant";
    }

    public void self(Layer context) {
        this.self = (DateTimeData) context;
    }

    public Class<? extends Layer> selfClass() {
        return DateTimeData.class;
    }
}
