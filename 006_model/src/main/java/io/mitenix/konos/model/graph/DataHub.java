/*
 * Models a data hub node: it holds a workingDirectory value and five child collections (Split,
 * Tank, Adapter, Mounter, Feeder layers). addNode$ and removeNode$ keep those collections in step
 * as child nodes are attached or detached, and componentList$ reports them back in a fixed order.
 * Variable values arrive two ways: load$ passes raw values through the framework loaders, while
 * set$ stores already-typed values. variables$ reports them back out. The as/is/remove methods
 * add, query and drop facet layers on the same node. Create builds child nodes owned by this hub,
 * and Clear deletes filtered children. The nested Split and Tank layers follow the same
 * load/set/variables pattern.
 */
package io.mitenix.konos.model.graph;

import java.util.List;

public class DataHub extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
	/**
	 * Single-valued and null until load$ or set$ assigns it; variables$ then reports a one-element
	 * list holding null.
	 */
	protected String workingDirectory;
	/**
	 * Only addNode$ fills this list and the other four, and only removeNode$ empties them; readers
	 * get read-only views, so the lists change only through those hooks.
	 */
	protected List<io.mitenix.konos.model.graph.DataHub.Split> splitList = new java.util.ArrayList<>();
	protected List<io.mitenix.konos.model.graph.DataHub.Tank> tankList = new java.util.ArrayList<>();
	protected List<io.mitenix.konos.model.graph.Adapter> adapterList = new java.util.ArrayList<>();
	protected List<io.mitenix.konos.model.graph.Mounter> mounterList = new java.util.ArrayList<>();
	protected List<io.mitenix.konos.model.graph.Feeder> feederList = new java.util.ArrayList<>();

	public DataHub(io.mitenix.magritte.framework.Node node) {
		super(node);
	}

	public String workingDirectory() {
		return this.workingDirectory;
	}

	public io.mitenix.konos.model.graph.DataHub workingDirectory(String value) {
		this.workingDirectory = value;
		return this;
	}

	/**
	 * Collections.unmodifiableList gives a live read-only view: later addNode$/removeNode$ changes
	 * show through it, and any attempt to modify it throws UnsupportedOperationException.
	 */
	public java.util.List<io.mitenix.konos.model.graph.DataHub.Split> splitList() {
		return java.util.Collections.unmodifiableList(splitList);
	}

	/**
	 * Reads the backing list directly, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public io.mitenix.konos.model.graph.DataHub.Split split(int index) {
		return splitList.get(index);
	}

	/**
	 * Filters through the read-only view and collects into a new list, so the result is a snapshot
	 * that later child changes do not touch.
	 */
	public java.util.List<io.mitenix.konos.model.graph.DataHub.Split> splitList(java.util.function.Predicate<io.mitenix.konos.model.graph.DataHub.Split> predicate) {
		return splitList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.DataHub.Tank> tankList() {
		return java.util.Collections.unmodifiableList(tankList);
	}

	public io.mitenix.konos.model.graph.DataHub.Tank tank(int index) {
		return tankList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.DataHub.Tank> tankList(java.util.function.Predicate<io.mitenix.konos.model.graph.DataHub.Tank> predicate) {
		return tankList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.Adapter> adapterList() {
		return java.util.Collections.unmodifiableList(adapterList);
	}

	public io.mitenix.konos.model.graph.Adapter adapter(int index) {
		return adapterList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.Adapter> adapterList(java.util.function.Predicate<io.mitenix.konos.model.graph.Adapter> predicate) {
		return adapterList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.Mounter> mounterList() {
		return java.util.Collections.unmodifiableList(mounterList);
	}

	public io.mitenix.konos.model.graph.Mounter mounter(int index) {
		return mounterList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.Mounter> mounterList(java.util.function.Predicate<io.mitenix.konos.model.graph.Mounter> predicate) {
		return mounterList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<io.mitenix.konos.model.graph.Feeder> feederList() {
		return java.util.Collections.unmodifiableList(feederList);
	}

	public io.mitenix.konos.model.graph.Feeder feeder(int index) {
		return feederList.get(index);
	}

	public java.util.List<io.mitenix.konos.model.graph.Feeder> feederList(java.util.function.Predicate<io.mitenix.konos.model.graph.Feeder> predicate) {
		return feederList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Casts whatever a$ returns for the facet; unlike asRemote, it never adds the facet, so it
	 * cannot change the node.
	 */
	public io.mitenix.konos.model.graph.mirrored.MirroredDataHub asMirrored() {
		return (io.mitenix.konos.model.graph.mirrored.MirroredDataHub) a$(io.mitenix.konos.model.graph.mirrored.MirroredDataHub.class);
	}

	/**
	 * Adds the facet first and then sets its five variables in turn, each wrapped as a one-element
	 * list because set takes value lists; a null argument becomes a list holding null. It does not
	 * check isMirrored beforehand.
	 */
	public io.mitenix.konos.model.graph.mirrored.MirroredDataHub asMirrored(String originSshUrl, String originDatalakePath, String user, String destinationPath, String startingTimetag) {
		io.mitenix.konos.model.graph.mirrored.MirroredDataHub newElement = (io.mitenix.konos.model.graph.mirrored.MirroredDataHub) core$().addFacet(io.mitenix.konos.model.graph.mirrored.MirroredDataHub.class);
		newElement.core$().set(newElement,"originSshUrl", java.util.Collections.singletonList(originSshUrl));
		newElement.core$().set(newElement,"originDatalakePath", java.util.Collections.singletonList(originDatalakePath));
		newElement.core$().set(newElement,"user", java.util.Collections.singletonList(user));
		newElement.core$().set(newElement,"destinationPath", java.util.Collections.singletonList(destinationPath));
		newElement.core$().set(newElement,"startingTimetag", java.util.Collections.singletonList(startingTimetag));
		return newElement;
	}

	public boolean isMirrored() {
		return core$().is(io.mitenix.konos.model.graph.mirrored.MirroredDataHub.class);
	}

	public void removeMirrored() {
		core$().removeFacet(io.mitenix.konos.model.graph.mirrored.MirroredDataHub.class);
	}

	/**
	 * Get-or-create: it returns the existing facet layer when a$ finds one, otherwise it adds the
	 * facet with no variables set. Calling it can therefore alter the node, unlike isRemote.
	 */
	public io.mitenix.konos.model.graph.remote.RemoteDataHub asRemote() {
		io.mitenix.magritte.framework.Layer as = a$(io.mitenix.konos.model.graph.remote.RemoteDataHub.class);
		return as != null ? (io.mitenix.konos.model.graph.remote.RemoteDataHub) as : (io.mitenix.konos.model.graph.remote.RemoteDataHub) core$().addFacet(io.mitenix.konos.model.graph.remote.RemoteDataHub.class);
	}

	public boolean isRemote() {
		return core$().is(io.mitenix.konos.model.graph.remote.RemoteDataHub.class);
	}

	/**
	 * Returns only what a$ finds and never adds the facet; use the two-argument form to add it.
	 */
	public io.mitenix.konos.model.graph.standalone.StandAloneDataHub asStandAlone() {
		return (io.mitenix.konos.model.graph.standalone.StandAloneDataHub) a$(io.mitenix.konos.model.graph.standalone.StandAloneDataHub.class);
	}

	/**
	 * Adds the facet, then sets datalakePath and scale, each as a one-element list.
	 */
	public io.mitenix.konos.model.graph.standalone.StandAloneDataHub asStandAlone(String datalakePath, io.mitenix.konos.model.graph.standalone.StandAloneDataHub.Scale scale) {
		io.mitenix.konos.model.graph.standalone.StandAloneDataHub newElement = (io.mitenix.konos.model.graph.standalone.StandAloneDataHub) core$().addFacet(io.mitenix.konos.model.graph.standalone.StandAloneDataHub.class);
		newElement.core$().set(newElement,"datalakePath", java.util.Collections.singletonList(datalakePath));
		newElement.core$().set(newElement,"scale", java.util.Collections.singletonList(scale));
		return newElement;
	}

	public boolean isStandAlone() {
		return core$().is(io.mitenix.konos.model.graph.standalone.StandAloneDataHub.class);
	}

	public void removeStandAlone() {
		core$().removeFacet(io.mitenix.konos.model.graph.standalone.StandAloneDataHub.class);
	}

	public io.mitenix.konos.model.graph.local.LocalDataHub asLocal() {
		return (io.mitenix.konos.model.graph.local.LocalDataHub) a$(io.mitenix.konos.model.graph.local.LocalDataHub.class);
	}

	/**
	 * Adds the facet and sets its single datalakePath variable.
	 */
	public io.mitenix.konos.model.graph.local.LocalDataHub asLocal(String datalakePath) {
		io.mitenix.konos.model.graph.local.LocalDataHub newElement = (io.mitenix.konos.model.graph.local.LocalDataHub) core$().addFacet(io.mitenix.konos.model.graph.local.LocalDataHub.class);
		newElement.core$().set(newElement,"datalakePath", java.util.Collections.singletonList(datalakePath));
		return newElement;
	}

	public boolean isLocal() {
		return core$().is(io.mitenix.konos.model.graph.local.LocalDataHub.class);
	}

	public void removeLocal() {
		core$().removeFacet(io.mitenix.konos.model.graph.local.LocalDataHub.class);
	}

	/**
	 * Returns null when the facet is absent; there is no method here to add or remove it.
	 */
	public io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub asDataHubLocation() {
		io.mitenix.magritte.framework.Layer as = a$(io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub.class);
		return as != null ? (io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub) as : null;
	}

	public boolean isDataHubLocation() {
		return core$().is(io.mitenix.konos.model.graph.datahublocation.DataHubLocationDataHub.class);
	}

	/**
	 * Starts from super's components and then appends splits, tanks, adapters, mounters and
	 * feeders, in that order. The LinkedHashSet drops a node seen twice while keeping its first
	 * position. Each list is copied before iteration, so the loop walks a fixed snapshot.
	 */
	@Override
	protected java.util.List<io.mitenix.magritte.framework.Node> componentList$() {
		java.util.Set<io.mitenix.magritte.framework.Node> components = new java.util.LinkedHashSet<>(super.componentList$());
		new java.util.ArrayList<>(splitList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(tankList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(adapterList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(mounterList).forEach(c -> components.add(c.core$()));
		new java.util.ArrayList<>(feederList).forEach(c -> components.add(c.core$()));
		return new java.util.ArrayList<>(components);
	}

	/**
	 * Reports only workingDirectory and does not merge super.variables$(). singletonList accepts
	 * null, so an unset directory yields [null] rather than an empty list.
	 */
	@Override
	protected java.util.Map<String, java.util.List<?>> variables$() {
		java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
		map.put("workingDirectory", new java.util.ArrayList<>(java.util.Collections.singletonList(workingDirectory)));
		return map;
	}

	@Override
	protected void addNode$(io.mitenix.magritte.framework.Node node) {
		// The superclass hook runs before the node is classified.
		super.addNode$(node);
		// The five checks are independent ifs, not else-ifs, so a node that reports several of
		// these types is added to each matching list.
		if (node.is("DataHub$Split")) splitList.add(node.as(io.mitenix.konos.model.graph.DataHub.Split.class));
		if (node.is("DataHub$Tank")) tankList.add(node.as(io.mitenix.konos.model.graph.DataHub.Tank.class));
		if (node.is("Adapter")) adapterList.add(node.as(io.mitenix.konos.model.graph.Adapter.class));
		if (node.is("Mounter")) mounterList.add(node.as(io.mitenix.konos.model.graph.Mounter.class));
		if (node.is("Feeder")) feederList.add(node.as(io.mitenix.konos.model.graph.Feeder.class));
	}

	@Override
	protected void removeNode$(io.mitenix.magritte.framework.Node node) {
		super.removeNode$(node);
		// List.remove drops the first element equal to the layer that node.as returns, so removal
		// depends on that layer matching the one stored by addNode$.
		if (node.is("DataHub$Split")) splitList.remove(node.as(io.mitenix.konos.model.graph.DataHub.Split.class));
		if (node.is("DataHub$Tank")) tankList.remove(node.as(io.mitenix.konos.model.graph.DataHub.Tank.class));
		if (node.is("Adapter")) adapterList.remove(node.as(io.mitenix.konos.model.graph.Adapter.class));
		if (node.is("Mounter")) mounterList.remove(node.as(io.mitenix.konos.model.graph.Mounter.class));
		if (node.is("Feeder")) feederList.remove(node.as(io.mitenix.konos.model.graph.Feeder.class));
	}

	@Override
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
		// The name match ignores case, so "WorkingDirectory" also loads. StringLoader converts the
		// raw values, and only the first is kept; an empty result throws
		// IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("workingDirectory")) this.workingDirectory = (String) io.mitenix.magritte.framework.loaders.StringLoader.load((java.util.List<String>)values, this).get(0);
	}

	@Override
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
		// Unlike load$, the value is stored without a loader; values beyond the first are ignored,
		// and an empty list throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("workingDirectory")) this.workingDirectory = (String) values.get(0);
	}

	public Create create() {
		// Passes a null name through to every createNode call made by this Create.
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Every method creates a node of one concept with the stored name, owned by this hub's node
	 * (DataHub.this.core$()), and then sets the new layer's variables.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public io.mitenix.konos.model.graph.DataHub.Split split(java.util.List<String> splits) {
			io.mitenix.konos.model.graph.DataHub.Split newElement = (io.mitenix.konos.model.graph.DataHub.Split)
				core$().graph().concept(io.mitenix.konos.model.graph.DataHub.Split.class)
					.createNode(name, io.mitenix.konos.model.graph.DataHub.this.core$())
					.as(io.mitenix.konos.model.graph.DataHub.Split.class);
			// The list is passed to set as given, so several splits are stored as one multi-valued
			// variable.
			newElement.core$().set(newElement,"splits", splits);
			return newElement;
		}

		/**
		 * fullName is wrapped as a one-element list before being set on the new tank.
		 */
		public io.mitenix.konos.model.graph.DataHub.Tank tank(String fullName) {
			io.mitenix.konos.model.graph.DataHub.Tank newElement = (io.mitenix.konos.model.graph.DataHub.Tank)
				core$().graph().concept(io.mitenix.konos.model.graph.DataHub.Tank.class)
					.createNode(name, io.mitenix.konos.model.graph.DataHub.this.core$())
					.as(io.mitenix.konos.model.graph.DataHub.Tank.class);
			newElement.core$().set(newElement,"fullName", java.util.Collections.singletonList(fullName));
			return newElement;
		}

		/**
		 * Creates the adapter node without setting any variables.
		 */
		public io.mitenix.konos.model.graph.Adapter adapter() {
			io.mitenix.konos.model.graph.Adapter newElement = (io.mitenix.konos.model.graph.Adapter)
				core$().graph().concept(io.mitenix.konos.model.graph.Adapter.class)
					.createNode(name, io.mitenix.konos.model.graph.DataHub.this.core$())
					.as(io.mitenix.konos.model.graph.Adapter.class);
			return newElement;
		}

		public io.mitenix.konos.model.graph.Mounter mounter() {
			io.mitenix.konos.model.graph.Mounter newElement = (io.mitenix.konos.model.graph.Mounter)
				core$().graph().concept(io.mitenix.konos.model.graph.Mounter.class)
					.createNode(name, io.mitenix.konos.model.graph.DataHub.this.core$())
					.as(io.mitenix.konos.model.graph.Mounter.class);
			return newElement;
		}

		/**
		 * The feeder is handed the tanks' full names, as a multi-valued variable.
		 */
		public io.mitenix.konos.model.graph.Feeder feeder(java.util.List<io.mitenix.konos.model.graph.DataHub.Tank> tanks) {
			io.mitenix.konos.model.graph.Feeder newElement = (io.mitenix.konos.model.graph.Feeder)
				core$().graph().concept(io.mitenix.konos.model.graph.Feeder.class)
					.createNode(name, io.mitenix.konos.model.graph.DataHub.this.core$())
					.as(io.mitenix.konos.model.graph.Feeder.class);
			// For example, tanks with full names "a.x" and "b.y" give the feeder ["a.x", "b.y"],
			// in list order. A null tanks list throws NullPointerException before set is reached.
			newElement.core$().set(newElement,"tanks", tanks.stream().map(io.mitenix.konos.model.graph.DataHub.Tank::fullName).collect(java.util.stream.Collectors.toList()));
			return newElement;
		}

	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * Each method copies the current read-only child list into a new list before filtering, so the
	 * stream walks a fixed snapshot even if deleting a child changes the backing list.
	 */
	public class Clear {

		public void split(java.util.function.Predicate<io.mitenix.konos.model.graph.DataHub.Split> filter) {
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.DataHub.this.splitList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void tank(java.util.function.Predicate<io.mitenix.konos.model.graph.DataHub.Tank> filter) {
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.DataHub.this.tankList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void adapter(java.util.function.Predicate<io.mitenix.konos.model.graph.Adapter> filter) {
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.DataHub.this.adapterList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void mounter(java.util.function.Predicate<io.mitenix.konos.model.graph.Mounter> filter) {
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.DataHub.this.mounterList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void feeder(java.util.function.Predicate<io.mitenix.konos.model.graph.Feeder> filter) {
			new java.util.ArrayList<>(io.mitenix.konos.model.graph.DataHub.this.feederList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

	}

	public static class Split extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
		/**
		 * Multi-valued, unlike the hub's single-valued fields; it starts empty rather than null.
		 */
		protected List<String> splits = new java.util.ArrayList<>();

		public Split(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		/**
		 * Unlike the hub's child lists, this returns the backing list itself, so changes made by a
		 * caller alter the stored value.
		 */
		public java.util.List<String> splits() {
			return splits;
		}

		/**
		 * An index outside the list throws IndexOutOfBoundsException.
		 */
		public String splits(int index) {
			return splits.get(index);
		}

		public java.util.List<String> splits(java.util.function.Predicate<String> predicate) {
			return splits().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			// Puts the field itself into the map rather than a copy, so what callers receive is
			// the live list.
			map.put("splits", splits);
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Replaces the whole list with the StringLoader output; every value is kept, not only
			// the first.
			if (name.equalsIgnoreCase("splits")) this.splits = io.mitenix.magritte.framework.loaders.StringLoader.load((java.util.List<String>)values, this);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Copying into a new ArrayList means later changes to the caller's list do not reach
			// this field.
			if (name.equalsIgnoreCase("splits")) this.splits = new java.util.ArrayList<>((java.util.List<String>) values);
		}

		public io.mitenix.konos.model.graph.KonosGraph graph() {
			return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
		}

	}

	public static class Tank extends io.mitenix.magritte.framework.Layer implements io.mitenix.magritte.framework.tags.Terminal {
		/**
		 * Null until load$ or set$ assigns it; Create.tank sets it, and Create.feeder reads it.
		 */
		protected String fullName;

		public Tank(io.mitenix.magritte.framework.Node node) {
			super(node);
		}

		public String fullName() {
			return this.fullName;
		}

		public io.mitenix.konos.model.graph.DataHub.Tank fullName(String value) {
			this.fullName = value;
			return this;
		}

		/**
		 * Get-or-create: it returns the SetTank facet if present and otherwise adds it with no
		 * variables.
		 */
		public io.mitenix.konos.model.graph.set.datahub.SetTank asSet() {
			io.mitenix.magritte.framework.Layer as = a$(io.mitenix.konos.model.graph.set.datahub.SetTank.class);
			return as != null ? (io.mitenix.konos.model.graph.set.datahub.SetTank) as : (io.mitenix.konos.model.graph.set.datahub.SetTank) core$().addFacet(io.mitenix.konos.model.graph.set.datahub.SetTank.class);
		}

		public boolean isSet() {
			return core$().is(io.mitenix.konos.model.graph.set.datahub.SetTank.class);
		}

		/**
		 * Returns null when the facet is absent; there is no add or remove method for it here.
		 */
		public io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank asTankType() {
			io.mitenix.magritte.framework.Layer as = a$(io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank.class);
			return as != null ? (io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank) as : null;
		}

		public boolean isTankType() {
			return core$().is(io.mitenix.konos.model.graph.tanktype.datahub.TankTypeTank.class);
		}

		/**
		 * Get-or-create, like asSet, so calling it can add the SingletonTank facet.
		 */
		public io.mitenix.konos.model.graph.singleton.datahub.SingletonTank asSingleton() {
			io.mitenix.magritte.framework.Layer as = a$(io.mitenix.konos.model.graph.singleton.datahub.SingletonTank.class);
			return as != null ? (io.mitenix.konos.model.graph.singleton.datahub.SingletonTank) as : (io.mitenix.konos.model.graph.singleton.datahub.SingletonTank) core$().addFacet(io.mitenix.konos.model.graph.singleton.datahub.SingletonTank.class);
		}

		public boolean isSingleton() {
			return core$().is(io.mitenix.konos.model.graph.singleton.datahub.SingletonTank.class);
		}

		public io.mitenix.konos.model.graph.event.datahub.EventTank asEvent() {
			return (io.mitenix.konos.model.graph.event.datahub.EventTank) a$(io.mitenix.konos.model.graph.event.datahub.EventTank.class);
		}

		/**
		 * Adds the EventTank facet and sets its schema as a one-element list; removeEvent drops it
		 * again.
		 */
		public io.mitenix.konos.model.graph.event.datahub.EventTank asEvent(io.mitenix.konos.model.graph.Schema schema) {
			io.mitenix.konos.model.graph.event.datahub.EventTank newElement = (io.mitenix.konos.model.graph.event.datahub.EventTank) core$().addFacet(io.mitenix.konos.model.graph.event.datahub.EventTank.class);
			newElement.core$().set(newElement,"schema", java.util.Collections.singletonList(schema));
			return newElement;
		}

		public boolean isEvent() {
			return core$().is(io.mitenix.konos.model.graph.event.datahub.EventTank.class);
		}

		public void removeEvent() {
			core$().removeFacet(io.mitenix.konos.model.graph.event.datahub.EventTank.class);
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new java.util.LinkedHashMap<>();
			// A null fullName is reported as [null], because singletonList accepts null.
			map.put("fullName", new java.util.ArrayList<>(java.util.Collections.singletonList(fullName)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Case-insensitive name match; only the first loaded string is kept, and an empty list
			// throws IndexOutOfBoundsException.
			if (name.equalsIgnoreCase("fullName")) this.fullName = (String) io.mitenix.magritte.framework.loaders.StringLoader.load((java.util.List<String>)values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Values are stored as given, with no loader; the first element must be a String or
			// the cast fails.
			if (name.equalsIgnoreCase("fullName")) this.fullName = (String) values.get(0);
		}

		public io.mitenix.konos.model.graph.KonosGraph graph() {
			return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
		}

	}

	/**
	 * Views the node's underlying graph as a KonosGraph; the nested Split and Tank copies of this
	 * method do the same.
	 */
	public io.mitenix.konos.model.graph.KonosGraph graph() {
		return (io.mitenix.konos.model.graph.KonosGraph) core$().graph().as(io.mitenix.konos.model.graph.KonosGraph.class);
	}

}
