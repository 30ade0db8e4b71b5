/*
 * Supplies the fixed type name "Boolean" for a BoolData layer; value() returns that constant
 * without reading the layer that self(...) casts and stores.
 */
package io.mitenix.konos.model.graph.natives.bool.data;

import io.mitenix.konos.model.graph.bool.BoolData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private BoolData self;

    public String value() {
        return "Boolean";
    }

    public void self(Layer context) {
        this.self = (BoolData) context;
    }

    public Class<? extends Layer> selfClass() {
        return BoolData.class;
    }
}
