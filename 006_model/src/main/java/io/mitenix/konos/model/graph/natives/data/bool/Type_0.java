/*
 * Expression that yields the fixed type name "Boolean" for Data.Bool layers; value never reads the
 * self layer bound by self().
 */
package io.mitenix.konos.model.graph.natives.data.bool;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Bool self;
	
	
	@Override
	public String value() {
		return "Boolean";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.Bool.
		this.self = (Data.Bool)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.Bool.class;
	}
}
