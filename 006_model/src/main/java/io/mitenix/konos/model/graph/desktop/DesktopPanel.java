/*
 * Holds four strings for a desktop panel, each moved the same way: load$ reads it with
 * StringLoader, set$ casts a value that is already typed, and variables$ reports all four under
 * their field names.
 */
package io.mitenix.konos.model.graph.desktop;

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
 * Facet of a panel shown as a desktop: its title, subtitle, logo and favicon.
 */
public class DesktopPanel extends Layer implements Terminal {
	/**
	 * All four stay null until loaded or set; there are no setter methods, so load$ and set$ are
	 * the only writers.
	 */
	protected String title;
	protected String subTitle;
	protected String logoPath;
	protected String faviconPath;

	public DesktopPanel(Node node) {
		super(node);
	}

	public String title() {
		return title;
	}

	public String subTitle() {
		return subTitle;
	}

	public String logoPath() {
		return logoPath;
	}

	public String faviconPath() {
		return faviconPath;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Insertion order fixes the key order as title, subTitle, logoPath, faviconPath; an unset
		// field appears as a one-element list holding null.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("title", new ArrayList<>(Collections.singletonList(this.title)));
		map.put("subTitle", new ArrayList<>(Collections.singletonList(this.subTitle)));
		map.put("logoPath", new ArrayList<>(Collections.singletonList(this.logoPath)));
		map.put("faviconPath", new ArrayList<>(Collections.singletonList(this.faviconPath)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The else-if chain stops at the first match, and equalsIgnoreCase lets "SUBTITLE" reach
		// the subTitle branch; only the first loaded value is kept.
		if (name.equalsIgnoreCase("title")) this.title = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("subTitle")) this.subTitle = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("logoPath")) this.logoPath = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("faviconPath")) this.faviconPath = StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// A value that is not a String throws ClassCastException; a name that matches none of the
		// four leaves the fields unchanged once super.set$ has run.
		if (name.equalsIgnoreCase("title")) this.title = (String) values.get(0);
		else if (name.equalsIgnoreCase("subTitle")) this.subTitle = (String) values.get(0);
		else if (name.equalsIgnoreCase("logoPath")) this.logoPath = (String) values.get(0);
		else if (name.equalsIgnoreCase("faviconPath")) this.faviconPath = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
