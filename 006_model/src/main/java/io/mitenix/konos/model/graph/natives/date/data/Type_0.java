/*
 * Supplies the fixed type name "java.util.Date" for a DateData layer; self(...) casts the given
 * layer to DateData, so any other layer throws ClassCastException.
 */
package io.mitenix.konos.model.graph.natives.date.data;

import io.mitenix.konos.model.graph.date.DateData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private DateData self;

    public String value() {
        return "java.util.Date";
    }

    public void self(Layer context) {
        this.self = (DateData) context;
    }

    public Class<? extends Layer> selfClass() {
        return DateData.class;
    }
}
