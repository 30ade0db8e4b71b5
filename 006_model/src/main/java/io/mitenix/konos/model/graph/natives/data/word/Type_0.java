package io.mitenix.konos.model.graph.natives.data.word;

import io.mitenix.konos.model.graph.Data;
import io.mitenix.magritte.framework.Layer;

public class Type_0 implements io.mitenix.magritte.framework.Expression<String> {
	private Data.Word self;
	
	
	@Override
	public String value() {
		// Word data maps to the generic enum base rather than any concrete enum.
		return "java.lang.Enum";
	}
	
	/**
	 * Throws ClassCastException unless context is a Data.Word.
	 */
	public void self(Layer context) {
		this.self = (Data.Word)context;
	}
	
	/**
	 * Must stay in step with the cast in self(). Both name Data.Word, and any other layer throws.
	 */
	public Class<? extends Layer> selfClass() {
		return Data.Word.class;
	}
}
