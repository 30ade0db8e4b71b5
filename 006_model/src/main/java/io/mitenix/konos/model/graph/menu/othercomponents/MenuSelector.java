/*
 * A layer that adds a horizontal or vertical layout to a node whose selector data lives in a
 * separate Selector layer. Only layout is kept as a field here. The multipleSelection flag and the
 * component, block, request and notification lists are reached through the Selector layer that
 * sync$ stores. load$ and set$ fill layout by name, and variables$ exports it. Create adds child
 * elements of the four kinds and Clear deletes the ones a predicate selects. Calls that delegate
 * need sync$ to have run, since _selector is null until then.
 */
package io.mitenix.konos.model.graph.menu.othercomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.OtherComponents;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class MenuSelector extends Layer implements Terminal {
	public enum Layout {
		Horizontal,
		Vertical
	}

    /**
     * Null until a "layout" entry is loaded or set.
     */
    protected Layout layout;
    /**
     * Assigned in sync$ when the node has a Selector layer; all the list and flag accessors go
     * through it.
     */
    protected OtherComponents.Selector _selector;

	public MenuSelector(Node node) {
		super(node);
	}

	public Layout layout() {
        return this.layout;
    }

	/**
	 * Read from the Selector layer, not from this object.
	 */
	public boolean multipleSelection() {
        return _selector.multipleSelection();
    }

	public MenuSelector layout(Layout value) {
        this.layout = value;
		return this;
	}

	public MenuSelector multipleSelection(boolean value) {
        _selector.multipleSelection(value);
		return this;
	}

	public List<Component> componentList() {
        return _selector.componentList();
    }

	/**
	 * Indexed form of componentList; List.get throws IndexOutOfBoundsException when the index is
	 * outside the list.
	 */
	public Component componentList(int index) {
        return this._selector.componentList().get(index);
    }

	public List<Block> blockList() {
        return _selector.blockList();
    }

	public Block blockList(int index) {
        return this._selector.blockList().get(index);
    }

	public List<PassiveView.Request> requestList() {
        return _selector.requestList();
    }

	public PassiveView.Request requestList(int index) {
        return this._selector.requestList().get(index);
    }

	public List<PassiveView.Notification> notificationList() {
        return _selector.notificationList();
    }

	public PassiveView.Notification notificationList(int index) {
        return this._selector.notificationList().get(index);
    }

	/**
	 * Reports only layout, as a mutable one-element list; Vertical gives {layout=[Vertical]}. The
	 * map starts empty rather than from a superclass map.
	 */
	protected Map<String, List<?>> variables$() {
        final Map<String, List<?>> map = new LinkedHashMap<>();
        map.put("layout", new ArrayList<>(Collections.singletonList(this.layout)));
		return map;
    }

	@Override
	protected void load$(String name, List<?> values) {
        super.load$(name, values);
		// Case-insensitive match; WordLoader turns the raw values into Layout constants and only
		// the first one is used.
		if (name.equalsIgnoreCase("layout"))
            this.layout = WordLoader.load(values, Layout.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
        super.set$(name, values);
		// The value must already be a Layout; any other type raises ClassCastException.
		if (name.equalsIgnoreCase("layout"))
            this.layout = (Layout) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
        super.sync$(layer);
		// Any other layer type passed in leaves _selector as it was.
		if (layer instanceof OtherComponents.Selector)
            this._selector = (OtherComponents.Selector) layer;
	}

	public Create create() {
        return new Create(null);
    }

	public Create create(String name) {
		return new Create(name);
	}

	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Each factory method creates a node of the matching concept through newElement, using the
		 * name given to create.
		 */
		public Component component() {
            return newElement(Component.class, name);
		}

		public Block block() {
            return newElement(Block.class, name);
		}

		public PassiveView.Request request() {
            return newElement(PassiveView.Request.class, name);
		}

		public PassiveView.Notification notification() {
            return newElement(PassiveView.Notification.class, name);
		}


		/**
		 * Creates a node from the graph's concept for the requested class, passing the name and
		 * this layer's node, and returns it viewed as that class.
		 */
		private <T extends Layer> T newElement(final Class<T> ruleClass, final String name) {
            final Node self = core$().graph().concept(ruleClass).createNode(name, core$());
			return self.as(ruleClass);
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void component(Predicate<Component> filter) {
            // Filters a copy of the list, so deleting elements cannot disturb the iteration even
            // if delete$ changes the live list.
            new ArrayList<>(MenuSelector.this.componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
            new ArrayList<>(MenuSelector.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
            new ArrayList<>(MenuSelector.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
            new ArrayList<>(MenuSelector.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Views the graph that owns this node as a KonosGraph.
	 */
	public KonosGraph graph() {
        return this.core$().graph().as(KonosGraph.class);
    }
}
