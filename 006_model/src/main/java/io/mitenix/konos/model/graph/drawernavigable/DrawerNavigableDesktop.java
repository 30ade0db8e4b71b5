/*
 * Stores a desktop's drawer settings as a layer on a graph node: the side the drawer opens from,
 * its mode, whether it has a mini variant and whether it sits under the header. Chained setters
 * fill it in code. The framework calls load$ to convert raw words and booleans into fields, calls
 * set$ for typed values and calls variables$ to read the fields back. All three use the same four
 * names.
 */
package io.mitenix.konos.model.graph.drawernavigable;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Aspect of a desktop whose sections are reached through a drawer. It holds the drawer's direction,
 * mode, mini variant and whether it opens under the header; persistent.PersistentDrawerNavigable
 * reads and writes them here.
 */
public class DrawerNavigableDesktop extends Layer implements Terminal {
	protected Direction direction;
	protected Mode mode;
	/**
	 * Both flags stay false until they are loaded or set, so an absent value reads the same as an
	 * explicit false.
	 */
	protected boolean hasMiniVariant;
	protected boolean underHeader;

	public DrawerNavigableDesktop(Node node) {
		super(node);
	}

	public Direction direction() {
		return direction;
	}

	public Mode mode() {
		return mode;
	}

	public boolean hasMiniVariant() {
		return hasMiniVariant;
	}

	public boolean underHeader() {
		return underHeader;
	}

	public DrawerNavigableDesktop direction(Direction value) {
		this.direction = value;
		return this;
	}

	public DrawerNavigableDesktop mode(Mode value) {
		this.mode = value;
		return this;
	}

	public DrawerNavigableDesktop hasMiniVariant(boolean value) {
		this.hasMiniVariant = value;
		return this;
	}

	public DrawerNavigableDesktop underHeader(boolean value) {
		this.underHeader = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Insertion order fixes the export order as direction, mode, hasMiniVariant, underHeader,
		// each held in a one-element list.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("direction", new ArrayList<>(Collections.singletonList(this.direction)));
		map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
		map.put("hasMiniVariant", new ArrayList<>(Collections.singletonList(this.hasMiniVariant)));
		map.put("underHeader", new ArrayList<>(Collections.singletonList(this.underHeader)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		// The superclass runs first for every name. WordLoader turns a word into the constant of
		// the given enum, as the tests do when "Left" becomes Direction.Left and "Persistent"
		// becomes Mode.Persistent, and only the first value is kept. Names match regardless of
		// case, so "HASMINIVARIANT" also sets hasMiniVariant.
		super.load$(name, values);
		if (name.equalsIgnoreCase("direction")) this.direction = WordLoader.load(values, Direction.class, this).get(0);
		else if (name.equalsIgnoreCase("mode")) this.mode = WordLoader.load(values, Mode.class, this).get(0);
		else if (name.equalsIgnoreCase("hasMiniVariant")) this.hasMiniVariant = BooleanLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("underHeader")) this.underHeader = BooleanLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Values are cast rather than converted, so a raw String here throws ClassCastException.
		// Both booleans are unboxed and need a non-null Boolean.
		if (name.equalsIgnoreCase("direction")) this.direction = (Direction) values.get(0);
		else if (name.equalsIgnoreCase("mode")) this.mode = (Mode) values.get(0);
		else if (name.equalsIgnoreCase("hasMiniVariant")) this.hasMiniVariant = (Boolean) values.get(0);
		else if (name.equalsIgnoreCase("underHeader")) this.underHeader = (Boolean) values.get(0);
	}

	/**
	 * Side from which the drawer opens.
	 */
	public enum Direction {
		Left, Top, Bottom, Right
	}

	/**
	 * How the drawer stays on screen.
	 */
	public enum Mode {
		Permanent, Persistent, Temporary
	}

	public KonosGraph graph() {
		// Returns the same graph as the node's core, typed as KonosGraph.
		return core$().graph().as(KonosGraph.class);
	}
}
