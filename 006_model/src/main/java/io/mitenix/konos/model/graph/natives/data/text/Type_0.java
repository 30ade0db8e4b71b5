package io.mitenix.konos.model.graph.natives.data.text;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Text self;
	
	
	@Override
	public String value() {
		// Text data always maps to the Java type name "String".
		return "String";
	}
	
	/**
	 * Throws ClassCastException unless context is a Data.Text.
	 */
	public void self(Layer context) {
		this.self = (Data.Text)context;
	}
	
	/**
	 * Must name the same class as the cast in self(), which accepts only Data.Text.
	 */
	public Class<? extends Layer> selfClass() {
		return Data.Text.class;
	}
}
