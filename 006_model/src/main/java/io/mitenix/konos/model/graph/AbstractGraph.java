/*
 * Maintains typed, in-memory views over the nodes of a wrapped magritte Graph, so callers can
 * reach them by kind without walking the graph. Each kind is either a list or a single slot, and
 * each has an Indexer entry in a map keyed by concept id. update() empties every view and re-feeds
 * the graph's root nodes through addNode$, which routes a node to the views of the concept ids it
 * carries. Create builds new root nodes in a chosen stash, and Clear deletes filtered elements of
 * several list-backed kinds. The view fields, the index lambdas that edit them and both
 * constructors share state, so the order of construction matters.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.rules.ExceptionCodes;
import io.mitenix.konos.model.graph.rules.Language;
import io.mitenix.magritte.framework.Concept;
import io.mitenix.magritte.framework.Graph;
import io.mitenix.magritte.framework.GraphWrapper;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.utils.I18n;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Graph wrapper whose getters read caches that only the index callbacks fill. A fresh instance
 * holds empty lists and null slots until update() or addNode$ runs.
 */
@SuppressWarnings("ALL")
public class AbstractGraph extends GraphWrapper {
	/**
	 * Underlying graph. Node creation, i18n lookup and resource loading all go through it, and
	 * core$() hands it out.
	 */
	protected Graph graph;
	/**
	 * List-backed view. It collects every indexed node carrying the "Sentinel" concept, viewed as
	 * Sentinel, in the order the nodes were added.
	 */
	private List<Sentinel> sentinelList = new ArrayList<>();
	/**
	 * Single-slot view. The latest node indexed under "Workflow" overwrites it, and any removal
	 * under that key resets it to null, whichever node is passed.
	 */
	private Workflow workflow;
	private Split split;
	private List<Axis> axisList = new ArrayList<>();
	private List<Cube> cubeList = new ArrayList<>();
	private List<SizedData> sizedDataList = new ArrayList<>();
	private List<Component> componentList = new ArrayList<>();
	private List<Block> blockList = new ArrayList<>();
	private List<Template> templateList = new ArrayList<>();
	private List<InteractionComponents> interactionComponentsList = new ArrayList<>();
	/**
	 * Single slot like workflow. When several VisualizationComponents nodes are indexed, only the
	 * last one added stays reachable here.
	 */
	private VisualizationComponents visualizationComponents;
	private List<HelperComponents> helperComponentsList = new ArrayList<>();
	private List<Editable> editableList = new ArrayList<>();
	private List<Range> rangeList = new ArrayList<>();
	private List<Absolute> absoluteList = new ArrayList<>();
	private List<Relative> relativeList = new ArrayList<>();
	private List<Animated> animatedList = new ArrayList<>();
	private List<Multiple> multipleList = new ArrayList<>();
	private List<Labeled> labeledList = new ArrayList<>();
	private List<Navigable> navigableList = new ArrayList<>();
	private List<DataComponents> dataComponentsList = new ArrayList<>();
	private List<AutoFirma> autoFirmaList = new ArrayList<>();
	private List<CatalogComponents> catalogComponentsList = new ArrayList<>();
	private List<Data> dataList = new ArrayList<>();
	private List<Schema> schemaList = new ArrayList<>();
	private List<Exception> exceptionList = new ArrayList<>();
	/**
	 * Single slot filled by the "MessageHub" indexer. It stays null until a matching node is
	 * added.
	 */
	private MessageHub messageHub;
	private List<Subscriber> subscriberList = new ArrayList<>();
	/**
	 * Single slot filled by the "Datalake" indexer, with the same last-wins rule as the other
	 * single slots.
	 */
	private Datalake datalake;
	private List<Datamart> datamartList = new ArrayList<>();
	private List<Adapter> adapterList = new ArrayList<>();
	private List<Feeder> feederList = new ArrayList<>();
	private List<EventSource> eventSourceList = new ArrayList<>();
	private List<Translator> translatorList = new ArrayList<>();
	/**
	 * Single slot filled by the "Theme" indexer. A remove or clear under "Theme" sets it back to
	 * null.
	 */
	private Theme theme;
	private List<Format> formatList = new ArrayList<>();
	private List<OtherComponents> otherComponentsList = new ArrayList<>();
	private List<Source> sourceList = new ArrayList<>();
	private List<Dataframe> dataframeList = new ArrayList<>();
	private List<Service> serviceList = new ArrayList<>();
	private List<PassiveView> passiveViewList = new ArrayList<>();
	private List<Display> displayList = new ArrayList<>();
	private List<Addressable> addressableList = new ArrayList<>();

	/**
	 * Concept-id to Indexer routing table. Java runs field initializers in textual order before
	 * any constructor body, so every view field above already exists when _fillIndex() builds it.
	 * The lambdas read the fields through this on every call, so they keep working after the copy
	 * constructor swaps in new lists.
	 */
	private Map<String, Indexer> _index = _fillIndex();

	/**
	 * Wraps a graph with all views empty. The "Konos" registration makes this model's messages
	 * available to i18n$() and resourceAsMessage$.
	 */
	public AbstractGraph(Graph graph) {
		this.graph = graph;		this.graph.i18n().register("Konos");
	}

	/**
	 * Builds a wrapper over a graph, seeded with another wrapper's current views. The views are
	 * not rebuilt from the new graph until update() is called.
	 */
	public AbstractGraph(Graph graph, AbstractGraph wrapper) {
		this.graph = graph;		this.graph.i18n().register("Konos");
		// Each list is copied into a new ArrayList, so later adds or removes on either wrapper
		// leave the other's lists unchanged, though both hold the same element objects. Single
		// slots are plain reference copies, and _index was already built against this instance's
		// fields before this line runs.
		sentinelList = new ArrayList<>(wrapper.sentinelList);		workflow = wrapper.workflow;		split = wrapper.split;		axisList = new ArrayList<>(wrapper.axisList);		cubeList = new ArrayList<>(wrapper.cubeList);		sizedDataList = new ArrayList<>(wrapper.sizedDataList);		componentList = new ArrayList<>(wrapper.componentList);		blockList = new ArrayList<>(wrapper.blockList);		templateList = new ArrayList<>(wrapper.templateList);		interactionComponentsList = new ArrayList<>(wrapper.interactionComponentsList);		visualizationComponents = wrapper.visualizationComponents;		helperComponentsList = new ArrayList<>(wrapper.helperComponentsList);		editableList = new ArrayList<>(wrapper.editableList);		rangeList = new ArrayList<>(wrapper.rangeList);		absoluteList = new ArrayList<>(wrapper.absoluteList);		relativeList = new ArrayList<>(wrapper.relativeList);		animatedList = new ArrayList<>(wrapper.animatedList);		multipleList = new ArrayList<>(wrapper.multipleList);		labeledList = new ArrayList<>(wrapper.labeledList);		navigableList = new ArrayList<>(wrapper.navigableList);		dataComponentsList = new ArrayList<>(wrapper.dataComponentsList);		autoFirmaList = new ArrayList<>(wrapper.autoFirmaList);		catalogComponentsList = new ArrayList<>(wrapper.catalogComponentsList);		dataList = new ArrayList<>(wrapper.dataList);		schemaList = new ArrayList<>(wrapper.schemaList);		exceptionList = new ArrayList<>(wrapper.exceptionList);		messageHub = wrapper.messageHub;		subscriberList = new ArrayList<>(wrapper.subscriberList);		datalake = wrapper.datalake;		datamartList = new ArrayList<>(wrapper.datamartList);		adapterList = new ArrayList<>(wrapper.adapterList);		feederList = new ArrayList<>(wrapper.feederList);		eventSourceList = new ArrayList<>(wrapper.eventSourceList);		translatorList = new ArrayList<>(wrapper.translatorList);		theme = wrapper.theme;		formatList = new ArrayList<>(wrapper.formatList);		otherComponentsList = new ArrayList<>(wrapper.otherComponentsList);		sourceList = new ArrayList<>(wrapper.sourceList);		dataframeList = new ArrayList<>(wrapper.dataframeList);		serviceList = new ArrayList<>(wrapper.serviceList);		passiveViewList = new ArrayList<>(wrapper.passiveViewList);		displayList = new ArrayList<>(wrapper.displayList);		addressableList = new ArrayList<>(wrapper.addressableList);
 	}

	/**
	 * Asks the wrapped graph for its view of type t and casts the result to T without a check. It
	 * lets callers switch to another GraphWrapper over the same graph.
	 */
	public <T extends GraphWrapper> T a$(Class<T> t) {
		return (T) core$().as(t);
	}

	/**
	 * Rebuilds every view from scratch. For example, with roots A (concept Sentinel) and B
	 * (concept Workflow), sentinelList ends as [A] and workflow as B, whatever they held before.
	 */
	public void update() {
		// Clearing first keeps stale entries out: each list is emptied and each single slot
		// nulled. Without this, re-adding the roots would duplicate list entries.
		_index.values().forEach(v -> v.clear());
		// Only the graph's root list is fed in here. Nodes reach the views through this call or a
		// direct addNode$ call.
		graph.rootList().forEach(r -> addNode$(r));
	}

	/**
	 * Adds a node to every view whose key matches one of its concept ids or its own id. A node
	 * with concepts Component and Display lands in both componentList and displayList. Ids with no
	 * Indexer are ignored.
	 */
	protected void addNode$(Node node) {
		// The containsKey guard skips concepts that have no view, so get() never returns null for
		// those ids.
		for (Concept c : node.conceptList()) if (_index.containsKey(c.id())) _index.get(c.id()).add(node);
		// The node's own id is also checked as a key, independently of the concept loop above.
		if (_index.containsKey(node.id())) _index.get(node.id()).add(node);
	}

	/**
	 * Mirror of addNode$ that routes the node to the remove callbacks. List views drop the
	 * matching element, and single slots become null even if they held a different node.
	 */
	protected void removeNode$(Node node) {
		// Same routing as the add path, so a node leaves exactly the views it entered, provided
		// its concept list has not changed since it was added.
		for (Concept c : node.conceptList()) if (_index.containsKey(c.id())) _index.get(c.id()).remove(node);
		// Matches the own-id check made when adding.
		if (_index.containsKey(node.id())) _index.get(node.id()).remove(node);
	}

	/**
	 * Resolves key to a localized message for the given language, then asks the graph to load a
	 * resource named by that message text. The resulting URL comes from the graph's loader.
	 */
	public URL resourceAsMessage$(String language, String key) {
		return graph.loadResource(graph.i18n().message(language, key));
	}

	/**
	 * The list getters return the live backing lists, not copies. Changes made through them change
	 * the view directly, and the next update() discards those changes. Single-slot getters may
	 * return null.
	 */
	public List<Sentinel> sentinelList() {		return sentinelList;	}	public Workflow workflow() {		return workflow;	}	public Split split() {		return split;	}	public List<Axis> axisList() {		return axisList;	}	public List<Cube> cubeList() {		return cubeList;	}	public List<SizedData> sizedDataList() {		return sizedDataList;	}	public List<Component> componentList() {		return componentList;	}	public List<Block> blockList() {		return blockList;	}	public List<Template> templateList() {		return templateList;	}	public List<InteractionComponents> interactionComponentsList() {		return interactionComponentsList;	}	public VisualizationComponents visualizationComponents() {		return visualizationComponents;	}	public List<HelperComponents> helperComponentsList() {		return helperComponentsList;	}	public List<Editable> editableList() {		return editableList;	}	public List<Range> rangeList() {		return rangeList;	}	public List<Absolute> absoluteList() {		return absoluteList;	}	public List<Relative> relativeList() {		return relativeList;	}	public List<Animated> animatedList() {		return animatedList;	}	public List<Multiple> multipleList() {		return multipleList;	}	public List<Labeled> labeledList() {		return labeledList;	}	public List<Navigable> navigableList() {		return navigableList;	}	public List<DataComponents> dataComponentsList() {		return dataComponentsList;	}	public List<AutoFirma> autoFirmaList() {		return autoFirmaList;	}	public List<CatalogComponents> catalogComponentsList() {		return catalogComponentsList;	}	public List<Data> dataList() {		return dataList;	}	public List<Schema> schemaList() {		return schemaList;	}	public List<Exception> exceptionList() {		return exceptionList;	}	public MessageHub messageHub() {		return messageHub;	}	public List<Subscriber> subscriberList() {		return subscriberList;	}	public Datalake datalake() {		return datalake;	}	public List<Datamart> datamartList() {		return datamartList;	}	public List<Adapter> adapterList() {		return adapterList;	}	public List<Feeder> feederList() {		return feederList;	}	public List<EventSource> eventSourceList() {		return eventSourceList;	}	public List<Translator> translatorList() {		return translatorList;	}	public Theme theme() {		return theme;	}	public List<Format> formatList() {		return formatList;	}	public List<OtherComponents> otherComponentsList() {		return otherComponentsList;	}	public List<Source> sourceList() {		return sourceList;	}	public List<Dataframe> dataframeList() {		return dataframeList;	}	public List<Service> serviceList() {		return serviceList;	}	public List<PassiveView> passiveViewList() {		return passiveViewList;	}	public List<Display> displayList() {		return displayList;	}	public List<Addressable> addressableList() {		return addressableList;	}
 	/**
 	 * Lazy filtered stream over the live list. Nothing is evaluated until a terminal operation,
 	 * and editing the list before then affects the result.
 	 */
 	public Stream<Sentinel> sentinelList(Predicate<Sentinel> filter) {		return sentinelList.stream().filter(filter);	}
	/**
	 * Positional lookup in the live list, so an out-of-range index throws
	 * IndexOutOfBoundsException. Positions shift as the index adds and removes nodes.
	 */
	public Sentinel sentinel(int index) {		return sentinelList.get(index);	}
	public Stream<Axis> axisList(Predicate<Axis> filter) {		return axisList.stream().filter(filter);	}
	public Axis axis(int index) {		return axisList.get(index);	}
	public Stream<Cube> cubeList(Predicate<Cube> filter) {		return cubeList.stream().filter(filter);	}
	public Cube cube(int index) {		return cubeList.get(index);	}
	public Stream<SizedData> sizedDataList(Predicate<SizedData> filter) {		return sizedDataList.stream().filter(filter);	}
	public SizedData sizedData(int index) {		return sizedDataList.get(index);	}
	public Stream<Component> componentList(Predicate<Component> filter) {		return componentList.stream().filter(filter);	}
	public Component component(int index) {		return componentList.get(index);	}
	public Stream<Block> blockList(Predicate<Block> filter) {		return blockList.stream().filter(filter);	}
	public Block block(int index) {		return blockList.get(index);	}
	public Stream<Template> templateList(Predicate<Template> filter) {		return templateList.stream().filter(filter);	}
	public Template template(int index) {		return templateList.get(index);	}
	public Stream<InteractionComponents> interactionComponentsList(Predicate<InteractionComponents> filter) {		return interactionComponentsList.stream().filter(filter);	}
	public InteractionComponents interactionComponents(int index) {		return interactionComponentsList.get(index);	}
	public Stream<HelperComponents> helperComponentsList(Predicate<HelperComponents> filter) {		return helperComponentsList.stream().filter(filter);	}
	public HelperComponents helperComponents(int index) {		return helperComponentsList.get(index);	}
	public Stream<Editable> editableList(Predicate<Editable> filter) {		return editableList.stream().filter(filter);	}
	public Editable editable(int index) {		return editableList.get(index);	}
	public Stream<Range> rangeList(Predicate<Range> filter) {		return rangeList.stream().filter(filter);	}
	public Range range(int index) {		return rangeList.get(index);	}
	public Stream<Absolute> absoluteList(Predicate<Absolute> filter) {		return absoluteList.stream().filter(filter);	}
	public Absolute absolute(int index) {		return absoluteList.get(index);	}
	public Stream<Relative> relativeList(Predicate<Relative> filter) {		return relativeList.stream().filter(filter);	}
	public Relative relative(int index) {		return relativeList.get(index);	}
	public Stream<Animated> animatedList(Predicate<Animated> filter) {		return animatedList.stream().filter(filter);	}
	public Animated animated(int index) {		return animatedList.get(index);	}
	public Stream<Multiple> multipleList(Predicate<Multiple> filter) {		return multipleList.stream().filter(filter);	}
	public Multiple multiple(int index) {		return multipleList.get(index);	}
	public Stream<Labeled> labeledList(Predicate<Labeled> filter) {		return labeledList.stream().filter(filter);	}
	public Labeled labeled(int index) {		return labeledList.get(index);	}
	public Stream<Navigable> navigableList(Predicate<Navigable> filter) {		return navigableList.stream().filter(filter);	}
	public Navigable navigable(int index) {		return navigableList.get(index);	}
	public Stream<DataComponents> dataComponentsList(Predicate<DataComponents> filter) {		return dataComponentsList.stream().filter(filter);	}
	public DataComponents dataComponents(int index) {		return dataComponentsList.get(index);	}
	public Stream<AutoFirma> autoFirmaList(Predicate<AutoFirma> filter) {		return autoFirmaList.stream().filter(filter);	}
	public AutoFirma autoFirma(int index) {		return autoFirmaList.get(index);	}
	public Stream<CatalogComponents> catalogComponentsList(Predicate<CatalogComponents> filter) {		return catalogComponentsList.stream().filter(filter);	}
	public CatalogComponents catalogComponents(int index) {		return catalogComponentsList.get(index);	}
	public Stream<Data> dataList(Predicate<Data> filter) {		return dataList.stream().filter(filter);	}
	public Data data(int index) {		return dataList.get(index);	}
	public Stream<Schema> schemaList(Predicate<Schema> filter) {		return schemaList.stream().filter(filter);	}
	public Schema schema(int index) {		return schemaList.get(index);	}
	public Stream<Exception> exceptionList(Predicate<Exception> filter) {		return exceptionList.stream().filter(filter);	}
	public Exception exception(int index) {		return exceptionList.get(index);	}
	public Stream<Subscriber> subscriberList(Predicate<Subscriber> filter) {		return subscriberList.stream().filter(filter);	}
	public Subscriber subscriber(int index) {		return subscriberList.get(index);	}
	public Stream<Datamart> datamartList(Predicate<Datamart> filter) {		return datamartList.stream().filter(filter);	}
	public Datamart datamart(int index) {		return datamartList.get(index);	}
	public Stream<Adapter> adapterList(Predicate<Adapter> filter) {		return adapterList.stream().filter(filter);	}
	public Adapter adapter(int index) {		return adapterList.get(index);	}
	public Stream<Feeder> feederList(Predicate<Feeder> filter) {		return feederList.stream().filter(filter);	}
	public Feeder feeder(int index) {		return feederList.get(index);	}
	public Stream<EventSource> eventSourceList(Predicate<EventSource> filter) {		return eventSourceList.stream().filter(filter);	}
	public EventSource eventSource(int index) {		return eventSourceList.get(index);	}
	public Stream<Translator> translatorList(Predicate<Translator> filter) {		return translatorList.stream().filter(filter);	}
	public Translator translator(int index) {		return translatorList.get(index);	}
	public Stream<Format> formatList(Predicate<Format> filter) {		return formatList.stream().filter(filter);	}
	public Format format(int index) {		return formatList.get(index);	}
	public Stream<OtherComponents> otherComponentsList(Predicate<OtherComponents> filter) {		return otherComponentsList.stream().filter(filter);	}
	public OtherComponents otherComponents(int index) {		return otherComponentsList.get(index);	}
	public Stream<Source> sourceList(Predicate<Source> filter) {		return sourceList.stream().filter(filter);	}
	public Source source(int index) {		return sourceList.get(index);	}
	public Stream<Dataframe> dataframeList(Predicate<Dataframe> filter) {		return dataframeList.stream().filter(filter);	}
	public Dataframe dataframe(int index) {		return dataframeList.get(index);	}
	public Stream<Service> serviceList(Predicate<Service> filter) {		return serviceList.stream().filter(filter);	}
	public Service service(int index) {		return serviceList.get(index);	}
	public Stream<PassiveView> passiveViewList(Predicate<PassiveView> filter) {		return passiveViewList.stream().filter(filter);	}
	public PassiveView passiveView(int index) {		return passiveViewList.get(index);	}
	public Stream<Display> displayList(Predicate<Display> filter) {		return displayList.stream().filter(filter);	}
	public Display display(int index) {		return displayList.get(index);	}
	public Stream<Addressable> addressableList(Predicate<Addressable> filter) {		return addressableList.stream().filter(filter);	}
	public Addressable addressable(int index) {		return addressableList.get(index);	}
	/**
	 * create() uses stash "Misc" and a null name. Every Create and Clear instance is inner, so it
	 * reaches this wrapper's graph and views.
	 */
	public Graph core$() {		return graph;	}	public I18n i18n$() {		return graph.i18n();	}	public Create create() {		return new Create("Misc", null);	}	public Create create(String stash) {		return new Create(stash, null);	}	public Create create(String stash, String name) {		return new Create(stash, name);	}	public Clear clear() {		return new Clear();	}
	/**
	 * Factory for new root nodes. Each method creates a root of one class in this stash with this
	 * name, re-views it as that class, and sets any required parameters.
	 */
	public class Create {
		/**
		 * Stash passed to createRoot for every node this factory makes.
		 */
		private final String stash;
		/**
		 * Node name passed to createRoot. It is null when create() or create(stash) was used.
		 */
		private final String name;

		/**
		 * Both values are fixed for the life of this factory, so all nodes made through one
		 * instance share a stash and a name.
		 */
		public Create(String stash, String name) {			this.stash = stash;			this.name = name;		}

		/**
		 * No parameter is set, so the node keeps whatever defaults the graph gives a new Sentinel.
		 */
		public Sentinel sentinel() {
			Sentinel newElement = graph.createRoot(Sentinel.class, stash, name).a$(Sentinel.class);
			return newElement;
		}
		/**
		 * The single directory string is wrapped in a one-element list, because set takes a list
		 * of values.
		 */
		public Workflow workflow(String directory) {
			Workflow newElement = graph.createRoot(Workflow.class, stash, name).a$(Workflow.class);
			// Parameter names passed to set are plain strings ("directory" here), and they must
			// match the parameter names the node class expects.
			newElement.core$().set(newElement, "directory", Collections.singletonList(directory));
			return newElement;
		}
		/**
		 * Unlike single-valued parameters, the caller's list is handed to set as is, not wrapped.
		 */
		public Split split(List<String> splits) {
			Split newElement = graph.createRoot(Split.class, stash, name).a$(Split.class);
			// Stores all split names under "splits", one value per list element.
			newElement.core$().set(newElement, "splits", splits);
			return newElement;
		}
		public Axis axis(String label) {
			Axis newElement = graph.createRoot(Axis.class, stash, name).a$(Axis.class);
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			return newElement;
		}
		/**
		 * The Cube.Scale enum value is stored as a one-element list under "scale".
		 */
		public Cube cube(Cube.Scale scale) {
			Cube newElement = graph.createRoot(Cube.class, stash, name).a$(Cube.class);
			newElement.core$().set(newElement, "scale", Collections.singletonList(scale));
			return newElement;
		}
		public SizedData sizedData() {
			SizedData newElement = graph.createRoot(SizedData.class, stash, name).a$(SizedData.class);
			return newElement;
		}
		public Component component() {
			Component newElement = graph.createRoot(Component.class, stash, name).a$(Component.class);
			return newElement;
		}
		public Block block() {
			Block newElement = graph.createRoot(Block.class, stash, name).a$(Block.class);
			return newElement;
		}
		public Template template() {
			Template newElement = graph.createRoot(Template.class, stash, name).a$(Template.class);
			return newElement;
		}
		public InteractionComponents interactionComponents() {
			InteractionComponents newElement = graph.createRoot(InteractionComponents.class, stash, name).a$(InteractionComponents.class);
			return newElement;
		}
		public VisualizationComponents visualizationComponents() {
			VisualizationComponents newElement = graph.createRoot(VisualizationComponents.class, stash, name).a$(VisualizationComponents.class);
			return newElement;
		}
		public HelperComponents helperComponents() {
			HelperComponents newElement = graph.createRoot(HelperComponents.class, stash, name).a$(HelperComponents.class);
			return newElement;
		}
		public DataComponents dataComponents() {
			DataComponents newElement = graph.createRoot(DataComponents.class, stash, name).a$(DataComponents.class);
			return newElement;
		}
		public CatalogComponents catalogComponents() {
			CatalogComponents newElement = graph.createRoot(CatalogComponents.class, stash, name).a$(CatalogComponents.class);
			return newElement;
		}
		public Schema schema() {
			Schema newElement = graph.createRoot(Schema.class, stash, name).a$(Schema.class);
			return newElement;
		}
		/**
		 * Creates an Exception node from this model, not java.lang.Exception. Its code comes from
		 * the ExceptionCodes enum.
		 */
		public Exception exception(ExceptionCodes code) {
			Exception newElement = graph.createRoot(Exception.class, stash, name).a$(Exception.class);
			newElement.core$().set(newElement, "code", Collections.singletonList(code));
			return newElement;
		}
		public MessageHub messageHub() {
			MessageHub newElement = graph.createRoot(MessageHub.class, stash, name).a$(MessageHub.class);
			return newElement;
		}
		/**
		 * The event string is stored as the node's only "event" value.
		 */
		public Subscriber subscriber(String event) {
			Subscriber newElement = graph.createRoot(Subscriber.class, stash, name).a$(Subscriber.class);
			newElement.core$().set(newElement, "event", Collections.singletonList(event));
			return newElement;
		}
		/**
		 * Stores path as the single "path" value.
		 */
		public Datalake datalake(String path) {
			Datalake newElement = graph.createRoot(Datalake.class, stash, name).a$(Datalake.class);
			newElement.core$().set(newElement, "path", Collections.singletonList(path));
			return newElement;
		}
		/**
		 * The type is a Datamart.Type enum constant, stored as a one-element list under "type".
		 */
		public Datamart datamart(Datamart.Type type) {
			Datamart newElement = graph.createRoot(Datamart.class, stash, name).a$(Datamart.class);
			newElement.core$().set(newElement, "type", Collections.singletonList(type));
			return newElement;
		}
		public Adapter adapter() {
			Adapter newElement = graph.createRoot(Adapter.class, stash, name).a$(Adapter.class);
			return newElement;
		}
		/**
		 * The tanks list goes to set directly, so each element becomes one "tanks" value.
		 */
		public Feeder feeder(List<String> tanks) {
			Feeder newElement = graph.createRoot(Feeder.class, stash, name).a$(Feeder.class);
			newElement.core$().set(newElement, "tanks", tanks);
			return newElement;
		}
		/**
		 * The Language enum constant is stored as the single "language" value.
		 */
		public Translator translator(Language language) {
			Translator newElement = graph.createRoot(Translator.class, stash, name).a$(Translator.class);
			newElement.core$().set(newElement, "language", Collections.singletonList(language));
			return newElement;
		}
		public Theme theme() {
			Theme newElement = graph.createRoot(Theme.class, stash, name).a$(Theme.class);
			return newElement;
		}
		/**
		 * The content string is stored as the node's single "content" value.
		 */
		public Format format(String content) {
			Format newElement = graph.createRoot(Format.class, stash, name).a$(Format.class);
			newElement.core$().set(newElement, "content", Collections.singletonList(content));
			return newElement;
		}
		public OtherComponents otherComponents() {
			OtherComponents newElement = graph.createRoot(OtherComponents.class, stash, name).a$(OtherComponents.class);
			return newElement;
		}
		public Dataframe dataframe() {
			Dataframe newElement = graph.createRoot(Dataframe.class, stash, name).a$(Dataframe.class);
			return newElement;
		}
		public Service service() {
			Service newElement = graph.createRoot(Service.class, stash, name).a$(Service.class);
			return newElement;
		}
		/**
		 * Last factory method. Display nodes take no required parameter here.
		 */
		public Display display() {
			Display newElement = graph.createRoot(Display.class, stash, name).a$(Display.class);
			return newElement;
		}

	}

	/**
	 * Deletes existing elements that match a predicate, one method per list-backed kind, by
	 * calling delete$ on each match.
	 */
	public class Clear {
		/**
		 * The ArrayList copy is a snapshot of the live view. If deletion edits the live list
		 * through the index remove callbacks, the running stream is unaffected. An always-false
		 * predicate deletes nothing.
		 */
		public void sentinel(Predicate<Sentinel> filter) {			new ArrayList<>(sentinelList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void axis(Predicate<Axis> filter) {			new ArrayList<>(axisList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void cube(Predicate<Cube> filter) {			new ArrayList<>(cubeList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void sizedData(Predicate<SizedData> filter) {			new ArrayList<>(sizedDataList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void component(Predicate<Component> filter) {			new ArrayList<>(componentList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void block(Predicate<Block> filter) {			new ArrayList<>(blockList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void template(Predicate<Template> filter) {			new ArrayList<>(templateList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void interactionComponents(Predicate<InteractionComponents> filter) {			new ArrayList<>(interactionComponentsList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void helperComponents(Predicate<HelperComponents> filter) {			new ArrayList<>(helperComponentsList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void dataComponents(Predicate<DataComponents> filter) {			new ArrayList<>(dataComponentsList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void catalogComponents(Predicate<CatalogComponents> filter) {			new ArrayList<>(catalogComponentsList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void schema(Predicate<Schema> filter) {			new ArrayList<>(schemaList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void exception(Predicate<Exception> filter) {			new ArrayList<>(exceptionList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void subscriber(Predicate<Subscriber> filter) {			new ArrayList<>(subscriberList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void datamart(Predicate<Datamart> filter) {			new ArrayList<>(datamartList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void adapter(Predicate<Adapter> filter) {			new ArrayList<>(adapterList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void feeder(Predicate<Feeder> filter) {			new ArrayList<>(feederList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void translator(Predicate<Translator> filter) {			new ArrayList<>(translatorList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void format(Predicate<Format> filter) {			new ArrayList<>(formatList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void otherComponents(Predicate<OtherComponents> filter) {			new ArrayList<>(otherComponentsList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void dataframe(Predicate<Dataframe> filter) {			new ArrayList<>(dataframeList()).stream().filter(filter).forEach(Layer::delete$);		}
		public void service(Predicate<Service> filter) {			new ArrayList<>(serviceList()).stream().filter(filter).forEach(Layer::delete$);		}
		/**
		 * Same snapshot-then-delete pattern applied to displayList.
		 */
		public void display(Predicate<Display> filter) {			new ArrayList<>(displayList()).stream().filter(filter).forEach(Layer::delete$);		}
	}


	/**
	 * Builds the routing map from concept id to view callbacks. List kinds add, remove and clear
	 * on their list; single kinds assign, null and null. Each add or remove views the node as the
	 * target class with n.as before storing or matching it.
	 */
	private HashMap<String, Indexer> _fillIndex() {
		// The local map shadows the _index field. It is only assigned to the field when the
		// initializer returns.
		HashMap<String, Indexer> _index = new HashMap();
		// The remove callback removes the first list element equal to the node's Sentinel view, so
		// matching depends on that view's equality.
		_index.put("Sentinel", new Indexer(n -> sentinelList.add(n.as(Sentinel.class)), n -> sentinelList.remove(n.as(Sentinel.class)), () -> sentinelList.clear()));
		// Single-slot entry. Add overwrites, so with two Workflow nodes the second one added wins,
		// and either one's removal clears the slot.
		_index.put("Workflow", new Indexer(n -> workflow = n.as(Workflow.class), n -> workflow = null, () -> workflow = null));
		_index.put("Split", new Indexer(n -> split = n.as(Split.class), n -> split = null, () -> split = null));
		_index.put("Axis", new Indexer(n -> axisList.add(n.as(Axis.class)), n -> axisList.remove(n.as(Axis.class)), () -> axisList.clear()));
		_index.put("Cube", new Indexer(n -> cubeList.add(n.as(Cube.class)), n -> cubeList.remove(n.as(Cube.class)), () -> cubeList.clear()));
		_index.put("SizedData", new Indexer(n -> sizedDataList.add(n.as(SizedData.class)), n -> sizedDataList.remove(n.as(SizedData.class)), () -> sizedDataList.clear()));
		_index.put("Component", new Indexer(n -> componentList.add(n.as(Component.class)), n -> componentList.remove(n.as(Component.class)), () -> componentList.clear()));
		_index.put("Block", new Indexer(n -> blockList.add(n.as(Block.class)), n -> blockList.remove(n.as(Block.class)), () -> blockList.clear()));
		_index.put("Template", new Indexer(n -> templateList.add(n.as(Template.class)), n -> templateList.remove(n.as(Template.class)), () -> templateList.clear()));
		_index.put("InteractionComponents", new Indexer(n -> interactionComponentsList.add(n.as(InteractionComponents.class)), n -> interactionComponentsList.remove(n.as(InteractionComponents.class)), () -> interactionComponentsList.clear()));
		// Same single-slot pattern, storing into visualizationComponents.
		_index.put("VisualizationComponents", new Indexer(n -> visualizationComponents = n.as(VisualizationComponents.class), n -> visualizationComponents = null, () -> visualizationComponents = null));
		_index.put("HelperComponents", new Indexer(n -> helperComponentsList.add(n.as(HelperComponents.class)), n -> helperComponentsList.remove(n.as(HelperComponents.class)), () -> helperComponentsList.clear()));
		_index.put("Editable", new Indexer(n -> editableList.add(n.as(Editable.class)), n -> editableList.remove(n.as(Editable.class)), () -> editableList.clear()));
		_index.put("Range", new Indexer(n -> rangeList.add(n.as(Range.class)), n -> rangeList.remove(n.as(Range.class)), () -> rangeList.clear()));
		_index.put("Absolute", new Indexer(n -> absoluteList.add(n.as(Absolute.class)), n -> absoluteList.remove(n.as(Absolute.class)), () -> absoluteList.clear()));
		_index.put("Relative", new Indexer(n -> relativeList.add(n.as(Relative.class)), n -> relativeList.remove(n.as(Relative.class)), () -> relativeList.clear()));
		_index.put("Animated", new Indexer(n -> animatedList.add(n.as(Animated.class)), n -> animatedList.remove(n.as(Animated.class)), () -> animatedList.clear()));
		_index.put("Multiple", new Indexer(n -> multipleList.add(n.as(Multiple.class)), n -> multipleList.remove(n.as(Multiple.class)), () -> multipleList.clear()));
		_index.put("Labeled", new Indexer(n -> labeledList.add(n.as(Labeled.class)), n -> labeledList.remove(n.as(Labeled.class)), () -> labeledList.clear()));
		_index.put("Navigable", new Indexer(n -> navigableList.add(n.as(Navigable.class)), n -> navigableList.remove(n.as(Navigable.class)), () -> navigableList.clear()));
		_index.put("DataComponents", new Indexer(n -> dataComponentsList.add(n.as(DataComponents.class)), n -> dataComponentsList.remove(n.as(DataComponents.class)), () -> dataComponentsList.clear()));
		_index.put("AutoFirma", new Indexer(n -> autoFirmaList.add(n.as(AutoFirma.class)), n -> autoFirmaList.remove(n.as(AutoFirma.class)), () -> autoFirmaList.clear()));
		_index.put("CatalogComponents", new Indexer(n -> catalogComponentsList.add(n.as(CatalogComponents.class)), n -> catalogComponentsList.remove(n.as(CatalogComponents.class)), () -> catalogComponentsList.clear()));
		// Key "Data" routes into dataList. Keys must equal concept ids exactly, so a renamed
		// concept falls through addNode$'s containsKey check and is not indexed.
		_index.put("Data", new Indexer(n -> dataList.add(n.as(Data.class)), n -> dataList.remove(n.as(Data.class)), () -> dataList.clear()));
		_index.put("Schema", new Indexer(n -> schemaList.add(n.as(Schema.class)), n -> schemaList.remove(n.as(Schema.class)), () -> schemaList.clear()));
		_index.put("Exception", new Indexer(n -> exceptionList.add(n.as(Exception.class)), n -> exceptionList.remove(n.as(Exception.class)), () -> exceptionList.clear()));
		_index.put("MessageHub", new Indexer(n -> messageHub = n.as(MessageHub.class), n -> messageHub = null, () -> messageHub = null));
		_index.put("Subscriber", new Indexer(n -> subscriberList.add(n.as(Subscriber.class)), n -> subscriberList.remove(n.as(Subscriber.class)), () -> subscriberList.clear()));
		_index.put("Datalake", new Indexer(n -> datalake = n.as(Datalake.class), n -> datalake = null, () -> datalake = null));
		_index.put("Datamart", new Indexer(n -> datamartList.add(n.as(Datamart.class)), n -> datamartList.remove(n.as(Datamart.class)), () -> datamartList.clear()));
		_index.put("Adapter", new Indexer(n -> adapterList.add(n.as(Adapter.class)), n -> adapterList.remove(n.as(Adapter.class)), () -> adapterList.clear()));
		_index.put("Feeder", new Indexer(n -> feederList.add(n.as(Feeder.class)), n -> feederList.remove(n.as(Feeder.class)), () -> feederList.clear()));
		_index.put("EventSource", new Indexer(n -> eventSourceList.add(n.as(EventSource.class)), n -> eventSourceList.remove(n.as(EventSource.class)), () -> eventSourceList.clear()));
		_index.put("Translator", new Indexer(n -> translatorList.add(n.as(Translator.class)), n -> translatorList.remove(n.as(Translator.class)), () -> translatorList.clear()));
		_index.put("Theme", new Indexer(n -> theme = n.as(Theme.class), n -> theme = null, () -> theme = null));
		_index.put("Format", new Indexer(n -> formatList.add(n.as(Format.class)), n -> formatList.remove(n.as(Format.class)), () -> formatList.clear()));
		_index.put("OtherComponents", new Indexer(n -> otherComponentsList.add(n.as(OtherComponents.class)), n -> otherComponentsList.remove(n.as(OtherComponents.class)), () -> otherComponentsList.clear()));
		_index.put("Source", new Indexer(n -> sourceList.add(n.as(Source.class)), n -> sourceList.remove(n.as(Source.class)), () -> sourceList.clear()));
		_index.put("Dataframe", new Indexer(n -> dataframeList.add(n.as(Dataframe.class)), n -> dataframeList.remove(n.as(Dataframe.class)), () -> dataframeList.clear()));
		_index.put("Service", new Indexer(n -> serviceList.add(n.as(Service.class)), n -> serviceList.remove(n.as(Service.class)), () -> serviceList.clear()));
		_index.put("PassiveView", new Indexer(n -> passiveViewList.add(n.as(PassiveView.class)), n -> passiveViewList.remove(n.as(PassiveView.class)), () -> passiveViewList.clear()));
		_index.put("Display", new Indexer(n -> displayList.add(n.as(Display.class)), n -> displayList.remove(n.as(Display.class)), () -> displayList.clear()));
		// Last entry. Views declared without an entry here would never be filled by update().
		_index.put("Addressable", new Indexer(n -> addressableList.add(n.as(Addressable.class)), n -> addressableList.remove(n.as(Addressable.class)), () -> addressableList.clear()));
		// Every key above maps to its own Indexer, so one node can be routed to several views at
		// once.
		return _index;
	}

	/**
	 * Bundles the three callbacks one view needs. addNode$, removeNode$ and update() call them
	 * without knowing whether the view is a list or a single slot.
	 */
	public static class Indexer {
		/**
		 * Invoked once per matching node on the add path.
		 */
		Add add;
		Remove remove;
		IndexClear clear;

		/**
		 * The three callbacks are stored unchecked, so a null callback fails only when that
		 * operation is first invoked.
		 */
		public Indexer(Add add, Remove remove, IndexClear clear) {
			this.add = add;
			this.remove = remove;
			this.clear = clear;
		}

		/**
		 * Forwards to the add callback, which may append to a list or overwrite a single slot.
		 */
		void add(Node n) {
			add.add(n);
		}

		/**
		 * Forwards to the remove callback for this view.
		 */
		void remove(Node n) {
			remove.remove(n);
		}

		/**
		 * Used only by update(), which empties every view before re-indexing the roots.
		 */
		void clear() {
			clear.clear();
		}
	}

	/**
	 * Functional interface for resetting a view: empty a list or null a slot.
	 */
	interface IndexClear {void clear();}
	/**
	 * Functional interface for taking a node out of a view.
	 */
	interface Remove {void remove(Node n);}
	/**
	 * Functional interface for putting a node into a view. It receives the raw Node, and the
	 * lambda converts it to the view's type.
	 */
	interface Add {void add(Node n);}
}
