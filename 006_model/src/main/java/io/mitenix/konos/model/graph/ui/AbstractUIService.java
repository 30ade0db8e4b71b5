package io.mitenix.konos.model.graph.ui;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the services that serve a user interface; their resources are served at their paths.
 */
public abstract class AbstractUIService extends Layer implements Terminal {

	public AbstractUIService(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * A resource of the user interface, served at its path. Its facets (root, main) read and write
	 * the path here.
	 */
	public static class Resource extends Layer implements Terminal {
		protected String path;

		public Resource(Node node) {
			super(node);
		}

		public String path() {
			return path;
		}

		/**
		 * Returns this resource for chaining. Facets such as the root resource write the path
		 * through it, and path() reads it back.
		 */
		public Resource path(String value) {
			this.path = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("path", new ArrayList<>(Collections.singletonList(path)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded value is kept.
			if (name.equalsIgnoreCase("path")) this.path = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Cast without conversion: a non-String throws ClassCastException, and an empty list
			// throws at get(0).
			if (name.equalsIgnoreCase("path")) this.path = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}
}
