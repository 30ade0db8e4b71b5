/*
 * Expression that yields the fixed type name "java.util.Map" for Data.Map layers; value never
 * reads the bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.map;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Map self;
	
	
	@Override
	public String value() {
		return "java.util.Map";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.Map.
		this.self = (Data.Map)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.Map.class;
	}
}
