/*
 * Wraps a drawer-navigable desktop layer on the same node and forwards direction, mode,
 * mini-variant and under-header reads and chained writes to it. sync$ captures that layer, so
 * every accessor needs sync$ to have received a DrawerNavigableDesktop first; before that every
 * accessor throws NullPointerException. It keeps no variables of its own, so load$ and set$ only
 * pass through to Layer.
 */
package io.mitenix.konos.model.graph.persistent;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.drawernavigable.DrawerNavigableDesktop;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersistentDrawerNavigable extends io.mitenix.magritte.framework.Layer implements Terminal {
	/**
	 * Set only in sync$, and only when the synced layer is a DrawerNavigableDesktop; otherwise it
	 * stays null.
	 */
	protected DrawerNavigableDesktop _drawerNavigable;

	public PersistentDrawerNavigable(Node node) {
		super(node);
	}
	public DrawerNavigableDesktop.Direction direction() {
		return _drawerNavigable.direction();
	}
	public DrawerNavigableDesktop.Mode mode() {
		return _drawerNavigable.mode();
	}
	public boolean hasMiniVariant() {
		return _drawerNavigable.hasMiniVariant();
	}
	public boolean underHeader() {
		return _drawerNavigable.underHeader();
	}
	/**
	 * Each setter returns this so calls chain, as in direction(d).mode(m).underHeader(true).
	 */
	public PersistentDrawerNavigable direction(DrawerNavigableDesktop.Direction value) {
		_drawerNavigable.direction(value);
		return this;
	}
	public PersistentDrawerNavigable mode(DrawerNavigableDesktop.Mode value) {
		_drawerNavigable.mode(value);
		return this;
	}
	public PersistentDrawerNavigable hasMiniVariant(boolean value) {
		_drawerNavigable.hasMiniVariant(value);
		return this;
	}
	public PersistentDrawerNavigable underHeader(boolean value) {
		_drawerNavigable.underHeader(value);
		return this;
	}

	
	protected Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}
	
	
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}
	
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}
	
	
	protected void sync$(Layer layer) {
		super.sync$(layer);
		if (layer instanceof DrawerNavigableDesktop) _drawerNavigable = (DrawerNavigableDesktop)layer;
	}
	
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
