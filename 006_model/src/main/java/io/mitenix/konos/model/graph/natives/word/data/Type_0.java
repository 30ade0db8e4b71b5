/*
 * Gives "java.lang.Enum" as the type name for a WordData layer; selfClass() names WordData as the
 * binding class and self(...) stores the cast layer.
 */
package io.mitenix.konos.model.graph.natives.word.data;

import io.mitenix.konos.model.graph.word.WordData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private WordData self;

    public String value() {
        return "java.lang.Enum";
    }

    public void self(Layer context) {
        this.self = (WordData) context;
    }

    public Class<? extends Layer> selfClass() {
        return WordData.class;
    }

}
