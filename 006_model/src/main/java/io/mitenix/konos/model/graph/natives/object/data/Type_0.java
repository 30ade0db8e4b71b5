/*
 * Derives an ObjectData layer's type name from DataTypes.schemaName, so unlike the fixed-name
 * variants it depends on self(...) having bound the layer before value() runs.
 */
package io.mitenix.konos.model.graph.natives.object.data;

import io.mitenix.konos.model.graph.DataTypes;
import io.mitenix.konos.model.graph.object.ObjectData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {

    private ObjectData self;

    public String value() {
        return DataTypes.schemaName(self);
    }

    public void self(Layer context) {
        this.self = (ObjectData) context;
    }

    public Class<? extends Layer> selfClass() {
        return ObjectData.class;
    }
}
