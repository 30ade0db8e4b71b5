package io.mitenix.konos.model.graph.rules;

/**
 * Word rule of the model: the language of a code text. It has the constants that the model code
 * names: none so far.
 */
public enum CodeLanguage {
}
