/*
 * Decorates a Block node as a badge carrying a count (value), an upper bound (max), a showZero
 * flag and a display Mode, all held in this layer. Layout, spacing, hidden and the child lists are
 * forwarded to the Block that sync$ captures. The four badge fields are the only entries in
 * variables$ and the only names load$ and set$ recognise; load$ converts raw values through the
 * framework loaders, while set$ casts values that are already typed. Create and Clear add and
 * remove child nodes of four kinds using the delegated lists.
 */
package io.mitenix.konos.model.graph.badge;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Component;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.rules.Layout;
import io.mitenix.konos.model.graph.rules.Spacing;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BadgeBlock extends Layer implements Terminal {

	/**
	 * Plain fields with no check that value stays within max or that either is non-negative; they
	 * hold 0, 0, false and null until loaded or set.
	 */
	protected int value;
	protected int max;
	protected boolean showZero;
	protected Mode mode;

	/**
	 * Null until sync$ receives a Block layer; every delegated getter, setter, list accessor and
	 * Clear method dereferences it.
	 */
	protected Block _block;

	/**
	 * Two display styles; load$ resolves the word to a constant through WordLoader.
	 */
	public enum Mode {Normal, Dot}

	public BadgeBlock(Node node) {
		super(node);
	}

	public int value() {
		return value;
	}
	public int max() {
		return max;
	}
	public boolean showZero() {
		return showZero;
	}
	public Mode mode() {
		return mode;
	}
	public List<Layout> layout() {
		return _block.layout();
	}
	public Spacing spacing() {
		return _block.spacing();
	}
	public Block.Hidden hidden() {
		return _block.hidden();
	}

	public BadgeBlock value(int value) {
		this.value = value;
		return this;
	}
	public BadgeBlock max(int value) {
		this.max = value;
		return this;
	}
	public BadgeBlock showZero(boolean value) {
		this.showZero = value;
		return this;
	}
	public BadgeBlock mode(Mode value) {
		this.mode = value;
		return this;
	}
	/**
	 * Forwards to the Block but returns this badge, not the Block, so a call chain stays on
	 * BadgeBlock.
	 */
	public BadgeBlock layout(List<Layout> values) {
		this._block.layout(values);
		return this;
	}
	public BadgeBlock spacing(Spacing value) {
		this._block.spacing(value);
		return this;
	}
	public BadgeBlock hidden(Block.Hidden value) {
		this._block.hidden(value);
		return this;
	}

	public List<Component> componentList() {
		return _block.componentList();
	}
	public Component componentList(int index) {
		return _block.componentList().get(index);
	}
	public List<Block> blockList() {
		return _block.blockList();
	}
	public Block blockList(int index) {
		return _block.blockList().get(index);
	}
	public List<PassiveView.Request> requestList() {
		return _block.requestList();
	}
	public PassiveView.Request requestList(int index) {
		return _block.requestList().get(index);
	}
	public List<PassiveView.Notification> notificationList() {
		return _block.notificationList();
	}
	public PassiveView.Notification notificationList(int index) {
		return _block.notificationList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Each value goes into a one-element mutable list, with primitives boxed; e.g. value 7
		// becomes [7] and showZero false becomes [false]. The map keeps the insertion order value,
		// max, showZero, mode.
		map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
		map.put("max", new ArrayList<>(Collections.singletonList(this.max)));
		map.put("showZero", new ArrayList<>(Collections.singletonList(this.showZero)));
		map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The else-if chain stops at the first case-insensitive match, so at most one field
		// changes per call; unknown names change nothing here after super has handled them.
		if(name.equalsIgnoreCase("value")) value = (Integer)IntegerLoader.load(values, this).get(0);
		else if(name.equalsIgnoreCase("max")) max = (Integer)IntegerLoader.load(values, this).get(0);
		else if(name.equalsIgnoreCase("showZero")) showZero = (Boolean)BooleanLoader.load(values, this).get(0);
		else if(name.equalsIgnoreCase("mode")) mode = (Mode)WordLoader.load(values, Mode.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Casts without conversion: set$("MAX", List.of(5)) sets max to 5, but a null entry for
		// value, max or showZero throws NullPointerException on unboxing, while mode may become
		// null.
		if(name.equalsIgnoreCase("value")) value = (Integer)values.get(0);
		else if(name.equalsIgnoreCase("max")) max = (Integer)values.get(0);
		else if(name.equalsIgnoreCase("showZero")) showZero = (Boolean)values.get(0);
		else if(name.equalsIgnoreCase("mode")) mode = (Mode)values.get(0);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// super runs first; any non-Block layer leaves _block as it was.
		if (layer instanceof Block)  _block = (Block)layer;
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(java.lang.String name) {
		return new Create(name);
	}

	/**
	 * Each factory creates a node of the requested concept with the stored name, null from
	 * create(), under this layer's core, and returns it as the requested type.
	 */
	public class Create {

		protected final java.lang.String name;

		public Create(java.lang.String name) {
			this.name = name;
		}

		public Component component() {
			Component newElement = core$().graph().concept(Component.class).createNode(name, core$()).as(Component.class);
			return newElement;
		}

		public Block block() {
			Block newElement = core$().graph().concept(Block.class).createNode(name, core$()).as(Block.class);
			return newElement;
		}

		public PassiveView.Request request() {
			PassiveView.Request newElement = core$().graph().concept(PassiveView.Request.class).createNode(name, core$()).as(PassiveView.Request.class);
			return newElement;
		}

		public PassiveView.Notification notification() {
			PassiveView.Notification newElement = core$().graph().concept(PassiveView.Notification.class).createNode(name, core$()).as(PassiveView.Notification.class);
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void component(Predicate<Component> filter) {
			// Filters a copy of the list so that calling delete$ on a match does not disturb the
			// iteration; every element the predicate accepts is deleted.
			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void block(Predicate<Block> filter) {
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
		return core$().graph().as(KonosGraph.class);
	}

}
