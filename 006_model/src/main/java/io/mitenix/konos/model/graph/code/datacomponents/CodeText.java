/*
 * Exposes a code-text layer that keeps its own code language and passes text mode, value, prefix,
 * suffix and the block, request and notification lists through to a DataComponents.Text layer.
 * That delegate is captured in sync$, so every delegating getter and setter needs sync$ to have
 * received a DataComponents.Text first, or it throws NullPointerException. The language is written
 * through load$ (loaded values) or set$ (ready objects) and read back through variables$. Create
 * builds child nodes in the graph, and Clear deletes the listed children that match a filter.
 */
package io.mitenix.konos.model.graph.code.datacomponents;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.DataComponents;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CodeText extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	protected io.mitenix.konos.model.graph.rules.CodeLanguage language;
	/**
	 * Delegate for every member except language; stays null until sync$ is handed a
	 * DataComponents.Text layer.
	 */
	protected DataComponents.Text _text;

	public CodeText(Node node) {
		super(node);
	}

	public io.mitenix.konos.model.graph.rules.CodeLanguage language() {
		return this.language;
	}

	public DataComponents.Text.Mode mode() {
		return this._text.mode();
	}

	public String value() {
		return this._text.value();
	}

	public String prefix() {
		return this._text.prefix();
	}

	public String suffix() {
		return this._text.suffix();
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText language(io.mitenix.konos.model.graph.rules.CodeLanguage value) {
		this.language = value;
		return this;
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText mode(DataComponents.Text.Mode value) {
		this._text.mode(value);
		return this;
	}

	/**
	 * Setters return this so calls can be chained, for example codeText.language(l).value("x").
	 */
	public io.mitenix.konos.model.graph.code.datacomponents.CodeText value(String value) {
		this._text.value(value);
		return this;
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText prefix(String value) {
		this._text.prefix(value);
		return this;
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText suffix(String value) {
		this._text.suffix(value);
		return this;
	}

	public List<Block> blockList() {
		return this._text.blockList();
	}

	/**
	 * Index must be within the delegate's block list, or get throws IndexOutOfBoundsException.
	 */
	public Block blockList(int index) {
		return this._text.blockList().get(index);
	}

	public List<PassiveView.Request> requestList() {
		return this._text.requestList();
	}

	public PassiveView.Request requestList(int index) {
		return this._text.requestList().get(index);
	}

	public List<PassiveView.Notification> notificationList() {
		return this._text.notificationList();
	}

	public PassiveView.Notification notificationList(int index) {
		return this._text.notificationList().get(index);
	}

	/**
	 * Builds the map afresh on each call, holding only the "language" entry, so nothing from the
	 * superclass is included. An unset language gives a one-element list holding null, not an
	 * empty list.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>>variables = new LinkedHashMap<>();
		variables.put("language", new ArrayList<>(Collections.singletonList(this.language)));
		return variables;
	}

	/**
	 * The superclass handles the name first. Matching ignores case, so "Language" also sets the
	 * field. WordLoader converts the values to CodeLanguage and only the first is kept, so an
	 * empty result throws.
	 */
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("language")) this.language = io.mitenix.magritte.framework.loaders.WordLoader.<io.mitenix.konos.model.graph.rules.CodeLanguage>load(values, io.mitenix.konos.model.graph.rules.CodeLanguage.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first value must already be a CodeLanguage, or the cast throws ClassCastException.
		if (name.equalsIgnoreCase("language")) this.language = (io.mitenix.konos.model.graph.rules.CodeLanguage) values.get(0);
	}

	@Override
	protected void sync$(io.mitenix.magritte.framework.Layer layer) {
		super.sync$(layer);
		// Any other layer type leaves _text as it was.
		if (layer instanceof DataComponents.Text) this._text = (DataComponents.Text)layer;
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText.Create create() {
		// The name passed on may be null here.
		return new Create(null);
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText.Create create(String name) {
		return new Create(name);
	}

	/**
	 * Each method creates one child through the graph's concept for that type, passing the stored
	 * name and this layer's node to createNode, and returns the new node viewed as that type.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Block block() {
			Block newElement = core$().graph().concept(Block.class).createNode(this.name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(this.name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(this.name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public io.mitenix.konos.model.graph.code.datacomponents.CodeText.Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void block(Predicate<Block> filter) {
			// Works on a copy of the list, so deletions that change the live list do not disturb
			// the stream. For example, block(b -> true) deletes every block.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);
		}
		public void request(Predicate<PassiveView.Request> filter) {
			new ArrayList<>(requestList()).stream().filter(filter).forEach(Layer::delete$);
		}
		public void notification(Predicate<PassiveView.Notification> filter) {
			new ArrayList<>(notificationList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public KonosGraph graph() {
		// Takes this node's graph and views it as KonosGraph.
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
