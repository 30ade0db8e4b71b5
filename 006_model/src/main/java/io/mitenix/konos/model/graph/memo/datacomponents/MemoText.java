/*
 * A layer that adds an edition mode and a height to a node whose text data lives in a separate
 * Text layer. Only those two values are kept in fields here. Mode, value, prefix, suffix and the
 * block, request and notification lists are read and written through the Text layer that sync$
 * captures. The framework fills the two fields by name through load$ (raw values run through
 * loaders) or set$ (values already typed), and variables$ reports them back. Create adds child
 * elements and Clear deletes the ones a predicate selects. The delegating accessors need sync$ to
 * have run first, because _text starts as null.
 */
package io.mitenix.konos.model.graph.memo.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.editable.datacomponents.EditableText;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class MemoText extends Layer implements Terminal {
	public enum EditionMode {
		Raw,
		Rich
	}

    /**
     * Stays null until load$ or set$ receives an "editionMode" entry.
     */
    protected EditionMode editionMode;
    protected int height;
    /**
     * Assigned only in sync$; every delegating getter and setter below reads through it.
     */
    protected DataComponents.Text _text;
    protected EditableText _editable;

	public MemoText(Node node) {
		super(node);
	}

	public EditionMode editionMode() {
        return this.editionMode;
    }

	public int height() {
        return this.height;
    }

	public DataComponents.Text.Mode mode() {
        return _text.mode();
    }

	public String value() {
		return _text.value();
	}

	public String prefix() {
        return _text.prefix();
    }

	public String suffix() {
        return _text.suffix();
    }

	public MemoText editionMode(EditionMode value) {
        this.editionMode = value;
		return this;
	}

	public MemoText height(int value) {
        this.height = value;
		return this;
	}

	/**
	 * Writes go to the Text layer rather than to a field here, so mode() afterwards reports what
	 * that layer holds.
	 */
	public MemoText mode(DataComponents.Text.Mode value) {
        _text.mode(value);
		return this;
	}

	public MemoText value(String value) {
        _text.value(value);
		return this;
	}

	public MemoText prefix(String value) {
        _text.prefix(value);
		return this;
	}

	public MemoText suffix(String value) {
        _text.suffix(value);
		return this;
	}

	public List<Block> blockList() {
        return _text.blockList();
    }

	/**
	 * Indexed form of blockList; List.get throws IndexOutOfBoundsException for an index outside 0
	 * to size minus 1.
	 */
	public Block blockList(int index) {
        return this._text.blockList().get(index);
    }

	public List<PassiveView.Request> requestList() {
        return _text.requestList();
    }

	public PassiveView.Request requestList(int index) {
        return this._text.requestList().get(index);
    }

	public List<PassiveView.Notification> notificationList() {
        return _text.notificationList();
    }

	public PassiveView.Notification notificationList(int index) {
        return this._text.notificationList().get(index);
    }

	/**
	 * Wraps each field in a mutable one-element list; with height 3 and mode Rich the result is
	 * {editionMode=[Rich], height=[3]}, in that key order because of LinkedHashMap. A null
	 * editionMode still appears, as [null].
	 */
	protected Map<String, List<?>> variables$() {
        final Map<String, List<?>> map = new LinkedHashMap<>();
        map.put("editionMode", new ArrayList<>(Collections.singletonList(this.editionMode)));
		map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
		return map;
    }

	@Override
	protected void load$(String name, List<?> values) {
        // The superclass handles the name first. The name is then matched case-insensitively, so
        // "HEIGHT" also fills height, and only the first converted value is kept. Other names
        // leave both fields alone.
        super.load$(name, values);
		if (name.equalsIgnoreCase("editionMode"))
            this.editionMode = WordLoader.load(values, EditionMode.class, this).get(0);
		else if (name.equalsIgnoreCase("height"))
            this.height = IntegerLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
        // Unlike load$, the values are cast as they stand, so they must already be an EditionMode
        // or an Integer. A null Integer fails when it is unboxed into the int field.
        super.set$(name, values);
		if (name.equalsIgnoreCase("editionMode"))
            this.editionMode = (EditionMode) values.get(0);
		else if (name.equalsIgnoreCase("height"))
            this.height = (Integer) values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
        super.sync$(layer);
		// The two checks are separate ifs, so one layer that is both a Text and an EditableText
		// fills both fields.
		if (layer instanceof DataComponents.Text)
            this._text = (DataComponents.Text) layer;
		if (layer instanceof EditableText)
			this._editable = (EditableText) layer;
	}

	/**
	 * Factory whose elements are created with a null name.
	 */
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
		 * Looks up the concept registered for the requested class in this node's graph and creates
		 * a node from it, passing the name and this layer's node. It then returns that node viewed
		 * as the requested type.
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
		public void block(Predicate<Block> filter) {
            // Filters a copy of the list, so the traversal does not depend on the live list, which
            // delete$ may change.
            new ArrayList<>(MemoText.this.blockList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void request(Predicate<PassiveView.Request> filter) {
            new ArrayList<>(MemoText.this.requestList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void notification(Predicate<PassiveView.Notification> filter) {
            new ArrayList<>(MemoText.this.notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Views the graph that owns this node as a KonosGraph.
	 */
	public KonosGraph graph() {
        return this.core$().graph().as(KonosGraph.class);
    }
}
