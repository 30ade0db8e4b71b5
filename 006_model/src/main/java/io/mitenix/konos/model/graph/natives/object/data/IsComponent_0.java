/*
 * Answers whether the bound ObjectData layer is a component by passing it to
 * DataTypes.isComponent; self(...) must run before value(), or the check receives a null layer.
 */
package io.mitenix.konos.model.graph.natives.object.data;

import io.mitenix.konos.model.graph.DataTypes;
import io.mitenix.konos.model.graph.object.ObjectData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class IsComponent_0 implements Expression<Boolean>  {
    private ObjectData self;

    public Boolean value() {
        return DataTypes.isComponent(self);
    }

    public void self(Layer context) {
        this.self = (ObjectData) context;
    }

    public Class<? extends Layer> selfClass() {
        return ObjectData.class;
    }
}
