/*
 * Returns the constant type name io.mitenix.alexandria.Resource for a FileData layer, so the
 * result does not depend on whether self(...) ran first.
 */
package io.mitenix.konos.model.graph.natives.file.data;

import io.mitenix.konos.model.graph.file.FileData;
import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements Expression<String> {
    private FileData self;

    public String value() {
        return "io.mitenix.alexandria.Resource";
    }

    public void self(Layer context) {
        this.self = (FileData) context;
    }

    public Class<? extends Layer> selfClass() {
        return FileData.class;
    }
}
