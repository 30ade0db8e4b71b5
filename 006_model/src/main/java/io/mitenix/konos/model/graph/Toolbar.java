package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * The toolbar of a catalog or a panel. Its operations, their lists and its Create and Clear are
 * those of AbstractToolbar, so Toolbar.Operation and the other kinds name AbstractToolbar's.
 */
public class Toolbar extends AbstractToolbar implements Terminal {

	/**
	 * Adds no state of its own; everything comes from AbstractToolbar.
	 */
	public Toolbar(Node node) {
		super(node);
	}
}
