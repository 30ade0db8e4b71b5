/*
 * Groups two component kinds under one root layer. HelperComponent adds nothing to Component,
 * while Row adds a list of mold items. Row reports, loads and sets that list alongside the
 * variables Component already handles: it calls the Component version first and then adds or takes
 * its own entry.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Root of the helper components: the generic helper component and the row that lays out the items
 * of a mold.
 */
public class HelperComponents extends Layer implements Terminal {

	public HelperComponents(Node node) {
		super(node);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	public static class HelperComponent extends Component implements Terminal {
		public HelperComponent(Node node) {
			super(node);
		}
	}

	/**
	 * A row that shows the given mold items side by side.
	 */
	public static class Row extends Component implements Terminal {
		/**
		 * Starts empty, never null, so items() can be read before loading.
		 */
		protected List<CatalogComponents.Collection.Mold.Item> items = new ArrayList<>();

		public Row(Node node) {
			super(node);
		}

		public List<CatalogComponents.Collection.Mold.Item> items() {
			return this.items;
		}

		protected Map<String, List<?>> variables$() {
			// Copies Component's map and adds "items" last; the list put in is the field itself,
			// not a copy.
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("items", this.items);
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("items")) this.items = NodeLoader.load(values, CatalogComponents.Collection.Mold.Item.class, this);
		}

		@SuppressWarnings("unchecked")
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Copies the given list, so later changes to the caller's list do not reach this row;
			// the cast is unchecked.
			if (name.equalsIgnoreCase("items")) this.items = new ArrayList<>((List<CatalogComponents.Collection.Mold.Item>) values);
		}
	}
}
