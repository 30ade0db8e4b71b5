/*
 * Adds to TypeData an "in" property that holds one of the five In values and keeps it in step with
 * the framework's property handling. variables$ reports the value, load$ converts raw loaded
 * objects into the enum, and set$ takes a value that is already typed. Both load$ and set$ first
 * pass every property to super and to the core.
 */
package io.mitenix.konos.model.graph.file;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.type.TypeData;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileData extends TypeData implements Terminal {
	protected FileData.In in;

	public enum In {
		body, path, form, header, query
	}

	public FileData(Node node) {
		super(node);
	}

	public FileData.In in() {
		return this.in;
	}

	public FileData in(FileData.In in) {
		this.in = in;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		map.put("in", new ArrayList<>(Collections.singletonList(this.in)));
		return map;
	}

	protected void load$(String property$, List<?> objects$) {
		super.load$(property$, objects$);
		this._data.core$().load(this._data, property$, objects$);
		// The name match ignores case, so "IN" also sets the field. Only the first entry is kept,
		// and an empty list makes get(0) throw.
		if (property$.equalsIgnoreCase("in"))
			this.in = WordLoader.load(objects$, FileData.In.class, this).get(0);
	}

	protected void set$(String property$, List<?> objects$) {
		super.set$(property$, objects$);
		this._data.core$().set(this._data, property$, objects$);
		if (property$.equalsIgnoreCase("in"))
			this.in = (FileData.In) objects$.get(0);
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
