/*
 * Expression that asks DataTypes.isComponent whether the bound Data.Object is a component, so
 * self() must be called before value().
 */
package io.mitenix.konos.model.graph.natives.data.object;

import io.mitenix.konos.model.graph.Data;

public class IsComponent_0 implements io.mitenix.magritte.framework.Expression<Boolean> {
	private Data.Object self;
	
	
	@Override
	public Boolean value() {
		// If self has not been bound yet, null is passed to DataTypes.isComponent.
		return io.mitenix.konos.model.graph.DataTypes.isComponent(self);
	}
	
	public void self(io.mitenix.magritte.framework.Layer context) {
		this.self = (Data.Object)context;
	}
	
	public Class<? extends io.mitenix.magritte.framework.Layer> selfClass() {
		return Data.Object.class;
	}
}
