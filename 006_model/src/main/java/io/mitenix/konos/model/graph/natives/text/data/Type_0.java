/*
 * Supplies the fixed type name "String" for a TextData layer; self(...) casts its argument to
 * TextData, so any other layer throws ClassCastException.
 */
package io.mitenix.konos.model.graph.natives.text.data;

import io.mitenix.konos.model.graph.text.TextData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {

    private TextData self;

    public String value() {
        return "String";
    }

    public void self(Layer context) {
        this.self = (TextData) context;
    }

    public Class<? extends Layer> selfClass() {
        return TextData.class;
    }
}
