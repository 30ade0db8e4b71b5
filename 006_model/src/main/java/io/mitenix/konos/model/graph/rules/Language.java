package io.mitenix.konos.model.graph.rules;

/**
 * Word rule of the model. It has the constants that the model code names: none so far.
 */
public enum Language {
}
