package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Aspect that gives an element an address: the UI resource of a service through which it is
 * reached. OperationComponents.Task.Addressable extends it.
 */
public class Addressable extends Layer implements Terminal {
	protected Service.UI.Resource addressableResource;

	public Addressable(Node node) {
		super(node);
	}

	public Service.UI.Resource addressableResource() {
		return addressableResource;
	}

	public Addressable addressableResource(Service.UI.Resource value) {
		this.addressableResource = value;
		return this;
	}

	@Override
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// A missing resource is written as an empty list rather than a list holding null. The map
		// does not start from the parent's variables.
		map.put("addressableResource", this.addressableResource != null ? new ArrayList<>(Collections.singletonList(this.addressableResource)) : Collections.emptyList());
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Only the first loaded node is kept, and it is taken as a UI resource.
		if (name.equalsIgnoreCase("addressableResource")) this.addressableResource = NodeLoader.load(values, Service.UI.Resource.class, this).get(0);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The resource is looked up again in this graph by its node id; a null value clears it.
		if (name.equalsIgnoreCase("addressableResource")) this.addressableResource = values.get(0) != null ? core$().graph().load(((Layer) values.get(0)).core$().id()).as(Service.UI.Resource.class) : null;
	}

	/**
	 * Without a name, Create keeps null.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Holds only the name given to the nodes its subclasses create.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
