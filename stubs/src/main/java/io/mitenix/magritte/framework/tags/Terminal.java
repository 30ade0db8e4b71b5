package io.mitenix.magritte.framework.tags;

/**
 * Stand-in for the model runtime (not the maker's library): marks a layer of a terminal concept.
 */
public interface Terminal {
}
