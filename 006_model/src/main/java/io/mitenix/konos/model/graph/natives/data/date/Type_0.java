/*
 * Expression that yields the fixed type name "java.util.Date" for Data.Date layers; value never
 * reads the bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.date;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Date self;
	
	
	@Override
	public String value() {
		return "java.util.Date";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.Date.
		this.self = (Data.Date)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.Date.class;
	}
}
