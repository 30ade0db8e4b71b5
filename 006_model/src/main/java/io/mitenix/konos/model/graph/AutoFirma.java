package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * Aspect of a digital signature component that signs through the AutoFirma client. It holds no
 * variables of its own.
 */
public class AutoFirma extends Layer implements Terminal {

	public AutoFirma(Node node) {
		super(node);
	}

	/**
	 * This gives the framework graph of this node as a typed KonosGraph view.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
