/*
 * Expression that yields the fixed type name "Long" for Data.LongInteger layers; value never reads
 * the bound self layer.
 */
package io.mitenix.konos.model.graph.natives.data.longinteger;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.LongInteger self;
	
	
	@Override
	public String value() {
		return "Long";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.LongInteger.
		this.self = (Data.LongInteger)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.LongInteger.class;
	}
}
