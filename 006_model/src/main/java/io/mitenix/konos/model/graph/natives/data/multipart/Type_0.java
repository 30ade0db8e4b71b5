/*
 * Expression that gives Data.MultiPart layers a fixed multipart class name as their type; the self
 * layer cast in self() has no effect on the result.
 */
package io.mitenix.konos.model.graph.natives.data.multipart;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.MultiPart self;
	
	
	@Override
	public String value() {
		// MultiPart data always maps to "io.mitenix.alexandria.rest.Multipart".
		return "io.mitenix.alexandria.rest.Multipart";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.MultiPart.
		this.self = (Data.MultiPart)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.MultiPart.class;
	}
}
