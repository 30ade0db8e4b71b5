/*
 * Expression that yields the fixed type name "Integer" for Data.Integer layers; value never reads
 * the bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.integer;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Integer self;
	
	
	@Override
	public String value() {
		return "Integer";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.Integer.
		this.self = (Data.Integer)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.Integer.class;
	}
}
