/*
 * Models a batch mounter that keeps a list of Source children, each naming a tank. Children join
 * the list through addNode$ and leave it through removeNode$, and componentList$ reports them
 * alongside the inherited components. Create.source builds a new Source under this node and sets
 * its tank, while Clear.source deletes the ones a filter selects. Datamart access and every load$
 * or set$ call are also forwarded to the wrapped _mounter layer, so that layer sees the same
 * values.
 */
package io.mitenix.konos.model.graph.batch;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.mountertype.MounterTypeMounter;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class BatchMounter extends MounterTypeMounter implements io.mitenix.magritte.framework.tags.Terminal {

	/**
	 * Live list filled only by addNode$; the accessors below hand out a read-only view or filtered
	 * copies.
	 */
	protected List<Source> sourceList = new ArrayList<>();

	public BatchMounter(Node node) {
		super(node);
	}

	@Override
	public io.mitenix.konos.model.graph.Datamart datamart() {
		return this._mounter.datamart();
	}

	@Override
	public BatchMounter datamart(io.mitenix.konos.model.graph.Datamart value) {
		this._mounter.datamart(value);
		return this;
	}

	public List<Source> sourceList() {
		return Collections.unmodifiableList(sourceList);
	}

	public Source source(int index) {
		return sourceList.get(index);
	}

	public List<Source> sourceList(Predicate<Source> predicate) {
		return sourceList().stream().filter(predicate).collect(Collectors.toList());
	}

	@Override
	protected List<io.mitenix.magritte.framework.Node> componentList$() {
		// The LinkedHashSet drops a source node the superclass already reported while keeping
		// first-seen order.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(sourceList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// Only nodes of type Batch#Mounter$Source join sourceList; any other child is handled by
		// the superclass alone.
		if (node.is("Batch#Mounter$Source")) this.sourceList.add((Source) node.as(Source.class));

	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("Batch#Mounter$Source")) this.sourceList.remove(node.as(Source.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// After the superclass handles the value, the same name and values go to the wrapped
		// mounter's node so that layer stays in step.
		this._mounter.core$().load(this._mounter, name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		this._mounter.core$().set(this._mounter, name, values);
	}

	@Override
	public Create create() {
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends MounterTypeMounter.Create {

		public Create(String name) {
			super(name);
		}

		public Source source(String tank) {
			// The node gets this Create's name (null when made through create()) and this
			// mounter's node as owner, then is viewed as a Source.
			Source newElement = (Source) core$().graph().concept(Source.class).createNode(this.name, BatchMounter.this.core$()).as(Source.class);
			newElement.core$().set(newElement, "tank", Collections.singletonList(tank));
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear {

		public void source(Predicate<Source> filter) {
			// A snapshot is filtered, so the stream is unaffected if a deletion removes entries
			// from sourceList.
			new ArrayList<>(sourceList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public static class Source extends Layer implements io.mitenix.magritte.framework.tags.Terminal {

		protected String tank;

		public Source(Node node) {
			super(node);
		}

		public String tank() {
			return tank;
		}

		public Source tank(String value) {
			this.tank = value;
			return this;
		}

		/**
		 * Exposes tank as a one-element list; a null tank still gives a list holding null.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("tank", new ArrayList<>(Collections.singletonList(this.tank)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Names match case-insensitively and only the first loaded value is kept; an empty
			// loaded list makes get(0) throw.
			if (name.equalsIgnoreCase("tank")) this.tank = (String) StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Unlike load$, the raw first value is cast without conversion, so a non-String value
			// throws ClassCastException.
			if (name.equalsIgnoreCase("tank")) this.tank = (String) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	@Override
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
