package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.konos.model.graph.ui.AbstractUIService;
import io.mitenix.magritte.framework.tags.Terminal;

/**
 * A service of the application. Its UI holds the resources (with their pages) that the displays
 * are served at, and the other UI services it uses or imports.
 */
public class Service extends Layer implements Terminal {

	public Service(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * The user interface of a service.
	 */
	public static class UI extends AbstractUIService implements Terminal {

		/**
		 * Everything beyond graph() comes from AbstractUIService. This class adds no variables or
		 * methods of its own.
		 */
		public UI(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}

		/**
		 * A resource that the UI serves.
		 */
		public static class Resource extends AbstractUIService.Resource implements Terminal {

			/**
			 * Inherits everything from AbstractUIService.Resource and only adds graph().
			 */
			public Resource(Node node) {
				super(node);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}

			/**
			 * The page that a resource shows.
			 */
			public static class Page extends Layer implements Terminal {

				/**
				 * Carries no variables here. It only reaches the graph.
				 */
				public Page(Node node) {
					super(node);
				}

				public KonosGraph graph() {
					return core$().graph().as(KonosGraph.class);
				}
			}
		}

		/**
		 * Another UI service that this UI uses.
		 */
		public static class Use extends Layer implements Terminal {

			/**
			 * Carries no variables of its own in this class.
			 */
			public Use(Node node) {
				super(node);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A UI library that this UI imports.
		 */
		public static class Import extends Layer implements Terminal {

			/**
			 * Carries no variables of its own in this class.
			 */
			public Import(Node node) {
				super(node);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}
	}
}
