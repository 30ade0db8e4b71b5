/*
 * Reports "Long" as the type name for a LongIntegerData layer; the answer is constant, while
 * self(...) casts the bound layer and fails on any other type.
 */
package io.mitenix.konos.model.graph.natives.longinteger.data;

import io.mitenix.konos.model.graph.longinteger.LongIntegerData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {

    private LongIntegerData self;

    public String value() {
        return "Long";
    }

    public void self(Layer context) {
        this.self = (LongIntegerData) context;
    }

    public Class<? extends Layer> selfClass() {
        return LongIntegerData.class;
    }
}
