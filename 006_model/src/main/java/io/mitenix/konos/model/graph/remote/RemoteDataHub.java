/*
 * Models a remote data hub that inherits the data hub location behaviour and adds an optional
 * MessageHub child. The working directory and the split, tank, adapter, mounter and feeder lists
 * are read through the inherited _dataHub layer. The messageHub field follows the node tree:
 * addNode$ sets it, removeNode$ clears it, and componentList$ reports it alongside the parent's
 * components. load$ and set$ hand every variable to _dataHub's core as well as to the parent.
 * Create builds new child nodes under this hub and fills in their variables, while Clear deletes
 * the children that a predicate selects.
 */
package io.mitenix.konos.model.graph.remote;

import io.mitenix.konos.model.graph.Adapter;
import io.mitenix.konos.model.graph.DataHub;
import io.mitenix.konos.model.graph.Feeder;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.MessageHub;
import io.mitenix.konos.model.graph.Mounter;
import io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class RemoteDataHub extends DataHubLocationDataHub implements Terminal {
	/**
	 * This is the only child held outside _dataHub; it is null when no MessageHub node is
	 * attached.
	 */
	protected MessageHub messageHub;

	public RemoteDataHub(Node node) {
		super(node);
	}

	public String workingDirectory() {
		return this._dataHub.workingDirectory();
	}

	public MessageHub messageHub() {
		return messageHub;
	}

	public RemoteDataHub workingDirectory(String value) {
		this._dataHub.workingDirectory(value);
		return this;
	}

	public List<DataHub.Split> splitList() {
		return this._dataHub.splitList();
	}

	/**
	 * Indexes straight into _dataHub's list, so an index outside 0..size-1 fails as List.get does.
	 */
	public DataHub.Split splitList(int index) {
		return this._dataHub.splitList().get(index);
	}

	public List<DataHub.Tank> tankList() {
		return this._dataHub.tankList();
	}

	public DataHub.Tank tankList(int index) {
		return this._dataHub.tankList().get(index);
	}

	public List<Adapter> adapterList() {
		return this._dataHub.adapterList();
	}

	public Adapter adapterList(int index) {
		return this._dataHub.adapterList().get(index);
	}

	public List<Mounter> mounterList() {
		return this._dataHub.mounterList();
	}

	public Mounter mounterList(int index) {
		return this._dataHub.mounterList().get(index);
	}

	public List<Feeder> feederList() {
		return this._dataHub.feederList();
	}

	public Feeder feederList(int index) {
		return this._dataHub.feederList().get(index);
	}

	@SuppressWarnings("unchecked")
	protected List<Node> componentList$() {
		// The set drops duplicate nodes and keeps the parent's order; the MessageHub core, if any,
		// is added last.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if (messageHub != null) components.add(messageHub.core$());
		return new ArrayList<>(components);
	}

	@SuppressWarnings("unchecked")
	protected Map<String, List<?>> variables$() {
		// Adds no variables of its own, because messageHub is tracked as a component rather than
		// as a variable.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// Matches by node type name; a later MessageHub node replaces an earlier one in the field.
		if (node.is("MessageHub"))
			this.messageHub = node.as(MessageHub.class);
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Clears the field for any removed MessageHub node, without checking that it is the one
		// stored.
		if (node.is("MessageHub"))
			this.messageHub = null;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Every name, not just recognised ones, is also loaded into _dataHub through its core,
		// after the parent has handled it.
		this._dataHub.core$().load(_dataHub, name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Values set at run time are forwarded to _dataHub in the same way, after super.set$.
		this._dataHub.core$().set(_dataHub, name, values);
	}

	/**
	 * The unnamed form passes null as the name given to each created node.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Create extends DataHubLocationDataHub.Create {

		public Create(String name) {
			super(name);
		}

		public MessageHub messageHub(String busUrl, String user, String password, String clientId) {
			// Creates the node as a child of this hub's core under the builder's name, then sets
			// busUrl, user, password and clientId one by one, each as a one-element list.
			MessageHub newElement = RemoteDataHub.this.core$().graph().concept(MessageHub.class).createNode(this.name, RemoteDataHub.this.core$()).as(MessageHub.class);
			newElement.core$().set(newElement, "busUrl", Collections.singletonList(busUrl));
			newElement.core$().set(newElement, "user", Collections.singletonList(user));
			newElement.core$().set(newElement, "password", Collections.singletonList(password));
			newElement.core$().set(newElement, "clientId", Collections.singletonList(clientId));
			return newElement;
		}

		public DataHub.Split split(List<String> splits) {
			DataHub.Split newElement = RemoteDataHub.this.core$().graph().concept(DataHub.Split.class).createNode(this.name, RemoteDataHub.this.core$()).as(DataHub.Split.class);
			// The list is set as the splits variable as given, without the singleton wrapping used
			// for single values.
			newElement.core$().set(newElement, "splits", splits);
			return newElement;
		}

		public DataHub.Tank tank(String fullName) {
			DataHub.Tank newElement = RemoteDataHub.this.core$().graph().concept(DataHub.Tank.class).createNode(this.name, RemoteDataHub.this.core$()).as(DataHub.Tank.class);
			newElement.core$().set(newElement, "fullName", Collections.singletonList(fullName));
			return newElement;
		}

		public Adapter adapter() {
			Adapter newElement = RemoteDataHub.this.core$().graph().concept(Adapter.class).createNode(this.name, RemoteDataHub.this.core$()).as(Adapter.class);
			return newElement;
		}

		public Mounter mounter() {
			Mounter newElement = RemoteDataHub.this.core$().graph().concept(Mounter.class).createNode(this.name, RemoteDataHub.this.core$()).as(Mounter.class);
			return newElement;
		}

		public Feeder feeder(List<DataHub.Tank> tanks) {
			Feeder newElement = RemoteDataHub.this.core$().graph().concept(Feeder.class).createNode(this.name, RemoteDataHub.this.core$()).as(Feeder.class);
			// The tanks list is likewise set directly as the tanks variable.
			newElement.core$().set(newElement, "tanks", tanks);
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	public class Clear extends DataHubLocationDataHub.Clear {

		public Clear() {
			super();
		}

		public void split(Predicate<DataHub.Split> filter) {
			// Streams over a copy of the list, so deletions made by delete$ cannot disturb the
			// traversal; every split that matches the filter is deleted.
			new ArrayList<>(RemoteDataHub.this.splitList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void tank(Predicate<DataHub.Tank> filter) {
			new ArrayList<>(RemoteDataHub.this.tankList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void adapter(Predicate<Adapter> filter) {
			new ArrayList<>(RemoteDataHub.this.adapterList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void mounter(Predicate<Mounter> filter) {
			new ArrayList<>(RemoteDataHub.this.mounterList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void feeder(Predicate<Feeder> filter) {
			new ArrayList<>(RemoteDataHub.this.feederList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	public KonosGraph graph() {
		return (KonosGraph) this.core$().graph().as(KonosGraph.class);
	}
}
