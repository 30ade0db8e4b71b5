/*
 * Expression that gives Data.File layers a fixed class name as their type; the self layer cast in
 * self() has no effect on the result.
 */
package io.mitenix.konos.model.graph.natives.data.file;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.File self;
	
	
	@Override
	public String value() {
		// File data always maps to "io.mitenix.alexandria.Resource".
		return "io.mitenix.alexandria.Resource";
	}
	
	public void self(Layer context) {
		// Throws ClassCastException if the context is not a Data.File.
		this.self = (Data.File)context;
	}
	
	public Class<? extends Layer> selfClass() {
		return Data.File.class;
	}
}
