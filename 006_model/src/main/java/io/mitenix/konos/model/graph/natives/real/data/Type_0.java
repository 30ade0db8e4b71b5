/*
 * Supplies the fixed type name "Double" for a RealData layer; value() ignores the layer that
 * self(...) casts to RealData and stores.
 */
package io.mitenix.konos.model.graph.natives.real.data;

import io.mitenix.konos.model.graph.real.RealData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private RealData self;

    public String value() {
        return "Double";
    }

    public void self(Layer context) {
        this.self = (RealData) context;
    }

    public Class<? extends Layer> selfClass() {
        return RealData.class;
    }
}
