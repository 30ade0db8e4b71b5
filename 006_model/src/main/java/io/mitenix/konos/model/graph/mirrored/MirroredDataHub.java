/*
 * Adds five origin and copy settings, all strings, to a data hub location layer. Each follows the
 * same route: load$ parses it with StringLoader, set$ casts a value that is already typed, and
 * variables$ appends it after the parent's variables. The parent's hooks always run first, so the
 * names it handles keep working.
 */
package io.mitenix.konos.model.graph.mirrored;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A data hub located as a mirror of another one, reached over ssh: the origin's url and datalake
 * path, the user, where the copy goes and the timetag it starts from. The working directory and
 * the child lists stay on the _dataHub layer.
 */
public class MirroredDataHub extends DataHubLocationDataHub implements Terminal {
	/**
	 * All five stay null until loaded or set; the class offers getters only, so load$ and set$ are
	 * the only writers.
	 */
	protected String originSshUrl;
	protected String originDatalakePath;
	protected String user;
	protected String destinationPath;
	protected String startingTimetag;

	public MirroredDataHub(Node node) {
		super(node);
	}

	public String originSshUrl() {
		return originSshUrl;
	}

	public String originDatalakePath() {
		return originDatalakePath;
	}

	public String user() {
		return user;
	}

	public String destinationPath() {
		return destinationPath;
	}

	public String startingTimetag() {
		return startingTimetag;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Starting from a copy of the parent's map keeps the parent's keys first; an unset field
		// here is reported as a one-element list holding null.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("originSshUrl", new ArrayList<>(Collections.singletonList(this.originSshUrl)));
		map.put("originDatalakePath", new ArrayList<>(Collections.singletonList(this.originDatalakePath)));
		map.put("user", new ArrayList<>(Collections.singletonList(this.user)));
		map.put("destinationPath", new ArrayList<>(Collections.singletonList(this.destinationPath)));
		map.put("startingTimetag", new ArrayList<>(Collections.singletonList(this.startingTimetag)));
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Name matching ignores case, so "User" or "USER" sets user; only the first loaded string
		// is kept, and get(0) on an empty result throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("originSshUrl")) this.originSshUrl = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("originDatalakePath")) this.originDatalakePath = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("user")) this.user = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("destinationPath")) this.destinationPath = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("startingTimetag")) this.startingTimetag = StringLoader.load(values, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// A value that is not a String throws ClassCastException; names outside these five pass
		// through unchanged once super.set$ has handled them.
		if (name.equalsIgnoreCase("originSshUrl")) this.originSshUrl = (String) values.get(0);
		else if (name.equalsIgnoreCase("originDatalakePath")) this.originDatalakePath = (String) values.get(0);
		else if (name.equalsIgnoreCase("user")) this.user = (String) values.get(0);
		else if (name.equalsIgnoreCase("destinationPath")) this.destinationPath = (String) values.get(0);
		else if (name.equalsIgnoreCase("startingTimetag")) this.startingTimetag = (String) values.get(0);
	}

	@Override
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
