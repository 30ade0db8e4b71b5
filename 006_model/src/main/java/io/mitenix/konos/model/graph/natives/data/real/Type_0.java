/*
 * Expression that yields the fixed type name "Double" for Data.Real layers; value never reads the
 * bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.real;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Real self;
	
	
	@Override
	public String value() {
		return "Double";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.Real.
		this.self = (Data.Real)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.Real.class;
	}
}
