/*
 * Reports "Integer" as the type name for an IntegerData layer; self(...) keeps the layer cast to
 * IntegerData and selfClass() names that class for binding.
 */
package io.mitenix.konos.model.graph.natives.integer.data;

import io.mitenix.konos.model.graph.integer.IntegerData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private IntegerData self;

    public String value() {
        return "Integer";
    }

    public void self(Layer context) {
        this.self = (IntegerData) context;
    }

    public Class<? extends Layer> selfClass() {
        return IntegerData.class;
    }
}
