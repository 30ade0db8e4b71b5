/*
 * Expression that yields the fixed type name "java.time.Instant" for Data.DateTime layers; value
 * never reads the bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.datetime;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.DateTime self;
	
	
	@Override
	public String value() {
		return "java.time.Instant";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.DateTime.
		this.self = (Data.DateTime)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.DateTime.class;
	}
}
