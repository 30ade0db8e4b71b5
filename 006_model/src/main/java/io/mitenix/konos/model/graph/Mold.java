/*
 * Typed model layer for a mold in the framework graph: a Mold keeps a modelClass string and an
 * ordered list of Block children, each Block keeps layout settings and one typed list per child
 * kind, and each stamp kind carries its own settings. Every layer wraps a framework Node, and
 * child layers reach the typed lists only through addNode$ and removeNode$. Settings arrive either
 * as raw values parsed by the framework loaders in load$ or as already typed objects in set$.
 * variables$ reports the current settings back as name-to-list entries. Create builders make child
 * nodes under the current node, and Clear helpers delete the children that match a predicate.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.accessible.AccessibleDisplay;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.InstantLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.NodeLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Mold adds two things to Display: a single modelClass string and a list of Block children. Each
 * hook below calls the Display version first and then handles only its own names and node kinds.
 * Anything it does not recognise is left entirely to Display.
 */
@SuppressWarnings("all")
public class Mold extends Display implements Terminal {
	/**
	 * Stays null until load$ or set$ assigns it, or until the fluent setter is called; variables$
	 * still reports a null value as a one-element list holding null.
	 */
	protected String modelClass;
	/**
	 * Filled only by addNode$ and emptied only by removeNode$, in the order those calls arrive;
	 * readers get a read-only view or a filtered copy, never the list itself.
	 */
	protected List<Block> blockList = new ArrayList<>();

	public Mold(Node node) {
		super(node);
	}

	public String modelClass() {
		return this.modelClass;
	}

	/**
	 * Writes the field directly and returns this for chaining. set$ is not called, so Display sees
	 * nothing of the change; use set$ when the superclass hooks must run too.
	 */
	public Mold modelClass(String value) {
		this.modelClass = value;
		return this;
	}

	/**
	 * Wraps the live list rather than copying it, so later addNode$ and removeNode$ calls show
	 * through in a view obtained earlier. Calling add or remove on the view throws
	 * UnsupportedOperationException.
	 */
	public List<Block> blockList() {
		return Collections.unmodifiableList(blockList);
	}

	/**
	 * The index goes straight to ArrayList.get, so it must lie between 0 and size minus 1 or
	 * IndexOutOfBoundsException is thrown. Positions follow the order in which addNode$ saw the
	 * blocks.
	 */
	public Block block(int index) {
		return blockList.get(index);
	}

	/**
	 * Filters the read-only view and collects the matches into a new list, so changing the result
	 * leaves the blocks untouched. A predicate that matches nothing yields an empty list, not
	 * null.
	 */
	public List<Block> blockList(Predicate<Block> predicate) {
		return blockList().stream().filter(predicate).collect(Collectors.toList());
	}

	public AccessibleDisplay asAccessible() {
		return a$(AccessibleDisplay.class);
	}

	/**
	 * The facet is added to this node first, and only then are the parameters stored on the
	 * facet's own node under the name "parameters". That order matters, because the set call needs
	 * the facet's node to exist. The caller's list is passed on as given.
	 */
	public AccessibleDisplay asAccessible(java.util.List<String> parameters) {
		AccessibleDisplay newElement = core$().addFacet(AccessibleDisplay.class);
		newElement.core$().set(newElement, "parameters", parameters);
		return newElement;
	}

	/**
	 * Asks this layer's node whether it currently carries the AccessibleDisplay facet;
	 * asAccessible(parameters) adds that facet and removeAccessible takes it off again.
	 */
	public boolean isAccessible() {
		return core$().is(AccessibleDisplay.class);
	}

	public void removeAccessible() {
		core$().removeFacet(AccessibleDisplay.class);
	}

	/**
	 * Merges Display's components with the node of every block. The LinkedHashSet keeps first-seen
	 * order and drops repeats. For example, super giving [A, B] and blocks giving [B, C] yields
	 * [A, B, C].
	 */
	@Override
	protected List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Iterates a copy of blockList, so the loop never walks the live list itself while it
		// gathers the nodes.
		new ArrayList<>(blockList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Starts from a copy of Display's map and adds one entry. Because LinkedHashMap keeps
	 * insertion order, Display's keys come first; a Display key also named "modelClass" would be
	 * overwritten in place.
	 */
	@Override
	protected java.util.Map<String, List<?>> variables$() {
		java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// singletonList wrapped in ArrayList gives a mutable one-element list. A null modelClass
		// is reported as [null] rather than an empty list.
		map.put("modelClass", new ArrayList<>(java.util.Collections.singletonList(modelClass)));
		return map;
	}

	/**
	 * Display gets every node first. Here only nodes whose is check matches "Mold$Block" are also
	 * filed as Block views; any other node is left to Display alone.
	 */
	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// There is no duplicate check, so a node passed in twice is listed twice and counted twice
		// by blockList().size().
		if (node.is("Mold$Block")) blockList.add(node.as(Block.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// ArrayList.remove(Object) drops only the first equal element, and it does nothing if the
		// block was never added.
		if (node.is("Mold$Block")) blockList.remove(node.as(Block.class));
	}

	/**
	 * Display parses first. A name equal to "modelClass", ignoring case, is then also parsed by
	 * StringLoader and only the first result is kept. An empty result makes get(0) throw
	 * IndexOutOfBoundsException, and any further values are ignored. For example, values that load
	 * as ["a", "b"] leave modelClass as "a".
	 */
	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("modelClass")) this.modelClass = (String) StringLoader.load(values, this).get(0);
	}

	/**
	 * Unlike load$, the values arrive already typed and are only cast. A non-String first element
	 * throws ClassCastException, and an empty list throws IndexOutOfBoundsException.
	 */
	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("modelClass")) this.modelClass = (String) values.get(0);
	}

	/**
	 * The builder gets a null name, and that null is handed unchanged to createNode for every
	 * child built through it.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Extends Display.Create, so Display's builders stay available on the same object. The name
	 * field that block() passes to createNode comes from Display.Create.
	 */
	public class Create extends Display.Create {

		public Create(String name) {
			super(name);
		}

		public Mold.Block block() {
			// Asks the graph for the Block concept and creates a node with this builder's name,
			// passing this Mold's node as the second argument, then views it as a Block. blockList
			// is not touched here; it changes only when addNode$ is called with the new node.
			Mold.Block newElement = core$().graph().concept(Mold.Block.class).createNode(this.name, core$()).as(Mold.Block.class);
			return newElement;
		}
	}

	/**
	 * A fresh Clear on each call; it holds no state of its own and works directly on this Mold's
	 * lists.
	 */
	public Clear clear() {
		return new Clear();
	}

	/**
	 * Extends Display.Clear so Display's removal helpers remain reachable alongside block(filter).
	 */
	public class Clear extends Display.Clear {

		public void block(Predicate<Mold.Block> filter) {
			// Deletes every block the filter accepts, working on a snapshot of the list. Any
			// removal from the live list that deletion triggers therefore cannot disturb the
			// stream. A filter of b -> true deletes all blocks.
			new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * A block carries its own layout settings and 36 typed child lists, including nested blocks,
	 * so blocks can be stacked to any depth. Unlike Mold, it extends Layer directly, so its hooks
	 * build on Layer rather than on Display.
	 */
	public static class Block extends Layer implements Terminal {
		/**
		 * The only multi-valued setting of a block: it can hold several Layout constants at once,
		 * for example [Horizontal, Wrap, Center]. It starts empty and is replaced wholesale by
		 * load$ and set$.
		 */
		protected List<Layout> layout = new ArrayList<>();
		/**
		 * mode and hidden start as null, width and height as 0, and hiddenIfMobile and
		 * hasCustomClass as false. They keep those values until load$, set$ or a fluent setter
		 * assigns them.
		 */
		protected Mode mode;
		protected int width;
		protected int height;
		protected Hidden hidden;
		protected boolean hiddenIfMobile;
		protected String style;
		protected boolean hasCustomClass;
		/**
		 * load$ passes this enum class to WordLoader to type the layout values, so these constants
		 * are the whole set a block layout can hold. Inside Stamp and its subtypes, the name
		 * Layout refers instead to Stamp.Layout.
		 */
		public enum Layout {
			Vertical,
			Horizontal,
			Fixed,
			Flexible,
			Wrap,
			Justified,
			StartJustified,
			CenterJustified,
			EndJustified,
			Start,
			Center,
			End
		}
		/**
		 * Inside Operation and its subtypes, the simple name Mode refers to Operation.Mode, which
		 * hides this enum there.
		 */
		public enum Mode {
			Expanded,
			Simple
		}
		/**
		 * Typed by WordLoader in load$ just like Mode. hidden stays null until it is loaded or
		 * set, so readers must allow for a null value.
		 */
		public enum Hidden {
			HiddenEnabled,
			HiddenDisabled
		}
		/**
		 * Holds nested blocks. Their own lists are kept on each nested block, not merged into this
		 * one.
		 */
		protected List<Mold.Block> blockList = new ArrayList<>();
		/**
		 * Receives every added node whose is check matches "Mold$Block$Stamp". If a subtype's node
		 * also matches its own name, it lands in this list as well as its typed list, because
		 * addNode$ tests every name.
		 */
		protected List<Mold.Block.Stamp> stampList = new ArrayList<>();
		protected List<Mold.Block.CatalogLink> catalogLinkList = new ArrayList<>();
		protected List<Mold.Block.Description> descriptionList = new ArrayList<>();
		protected List<Mold.Block.EmbeddedDisplay> embeddedDisplayList = new ArrayList<>();
		protected List<Mold.Block.EmbeddedDialog> embeddedDialogList = new ArrayList<>();
		protected List<Mold.Block.EmbeddedCatalog> embeddedCatalogList = new ArrayList<>();
		protected List<Mold.Block.TemporalCatalogTime> temporalCatalogTimeList = new ArrayList<>();
		protected List<Mold.Block.TemporalCatalogTimeNavigator> temporalCatalogTimeNavigatorList = new ArrayList<>();
		protected List<Mold.Block.TemporalCatalogRange> temporalCatalogRangeList = new ArrayList<>();
		protected List<Mold.Block.TemporalCatalogRangeNavigator> temporalCatalogRangeNavigatorList = new ArrayList<>();
		protected List<Mold.Block.Highlight> highlightList = new ArrayList<>();
		protected List<Mold.Block.Icon> iconList = new ArrayList<>();
		protected List<Mold.Block.CustomIcon> customIconList = new ArrayList<>();
		protected List<Mold.Block.ItemLinks> itemLinksList = new ArrayList<>();
		protected List<Mold.Block.Location> locationList = new ArrayList<>();
		/**
		 * Like stampList, this collects nodes matching "Mold$Block$Operation", alongside the typed
		 * lists of the concrete operation kinds below it.
		 */
		protected List<Mold.Block.Operation> operationList = new ArrayList<>();
		protected List<Mold.Block.OpenCatalogOperation> openCatalogOperationList = new ArrayList<>();
		protected List<Mold.Block.OpenDialogOperation> openDialogOperationList = new ArrayList<>();
		protected List<Mold.Block.OpenExternalDialogOperation> openExternalDialogOperationList = new ArrayList<>();
		protected List<Mold.Block.ExportOperation> exportOperationList = new ArrayList<>();
		protected List<Mold.Block.DownloadOperation> downloadOperationList = new ArrayList<>();
		protected List<Mold.Block.TaskOperation> taskOperationList = new ArrayList<>();
		protected List<Mold.Block.PreviewOperation> previewOperationList = new ArrayList<>();
		protected List<Mold.Block.Page> pageList = new ArrayList<>();
		protected List<Mold.Block.Picture> pictureList = new ArrayList<>();
		protected List<Mold.Block.Rating> ratingList = new ArrayList<>();
		protected List<Mold.Block.Snippet> snippetList = new ArrayList<>();
		protected List<Mold.Block.CardWallet> cardWalletList = new ArrayList<>();
		/**
		 * Collects nodes matching "Mold$Block$Chart"; pieList, histogramList and timelineList hold
		 * the concrete chart kinds.
		 */
		protected List<Mold.Block.Chart> chartList = new ArrayList<>();
		protected List<Mold.Block.Pie> pieList = new ArrayList<>();
		protected List<Mold.Block.Histogram> histogramList = new ArrayList<>();
		protected List<Mold.Block.Timeline> timelineList = new ArrayList<>();
		protected List<Mold.Block.Title> titleList = new ArrayList<>();
		protected List<Mold.Block.Map> mapList = new ArrayList<>();
		protected List<Mold.Block.Breadcrumbs> breadcrumbsList = new ArrayList<>();

		public Block(Node node) {
			super(node);
		}

		/**
		 * Returns the stored list itself, not a read-only view as the child lists do. Changes a
		 * caller makes to it change this block's layout and what variables$ reports.
		 */
		public List<Layout> layout() {
			return this.layout;
		}

		public Mode mode() {
			return this.mode;
		}

		public int width() {
			return this.width;
		}

		public int height() {
			return this.height;
		}

		public Hidden hidden() {
			return this.hidden;
		}

		public boolean hiddenIfMobile() {
			return this.hiddenIfMobile;
		}

		public String style() {
			return this.style;
		}

		public boolean hasCustomClass() {
			return this.hasCustomClass;
		}

		/**
		 * The fluent setters from here down only assign a field and return this. set$ and Layer
		 * are not involved, so any work set$ would do is skipped.
		 */
		public Mold.Block mode(Mode value) {
			this.mode = value;
			return this;
		}

		public Mold.Block width(int value) {
			this.width = value;
			return this;
		}

		public Mold.Block height(int value) {
			this.height = value;
			return this;
		}

		public Mold.Block hidden(Hidden value) {
			this.hidden = value;
			return this;
		}

		public Mold.Block hiddenIfMobile(boolean value) {
			this.hiddenIfMobile = value;
			return this;
		}

		public Mold.Block style(String value) {
			this.style = value;
			return this;
		}

		public Mold.Block hasCustomClass(boolean value) {
			this.hasCustomClass = value;
			return this;
		}

		/**
		 * The same view, index and filter trio is repeated below for every typed child list. The
		 * view reflects later adds and removes, the index form throws on out-of-range values, and
		 * the filter form returns a new list.
		 */
		public List<Mold.Block> blockList() {
			return Collections.unmodifiableList(blockList);
		}

		public Block block(int index) {
			return blockList.get(index);
		}

		public List<Mold.Block> blockList(Predicate<Mold.Block> predicate) {
			return blockList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Contains every stamp-kind node of the block, whatever its concrete type, provided its is
		 * check matched "Mold$Block$Stamp" when it was added.
		 */
		public List<Mold.Block.Stamp> stampList() {
			return Collections.unmodifiableList(stampList);
		}

		public Block.Stamp stamp(int index) {
			return stampList.get(index);
		}

		public List<Mold.Block.Stamp> stampList(Predicate<Mold.Block.Stamp> predicate) {
			return stampList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.CatalogLink> catalogLinkList() {
			return Collections.unmodifiableList(catalogLinkList);
		}

		public Block.CatalogLink catalogLink(int index) {
			return catalogLinkList.get(index);
		}

		public List<Mold.Block.CatalogLink> catalogLinkList(Predicate<Mold.Block.CatalogLink> predicate) {
			return catalogLinkList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Description> descriptionList() {
			return Collections.unmodifiableList(descriptionList);
		}

		public Block.Description description(int index) {
			return descriptionList.get(index);
		}

		public List<Mold.Block.Description> descriptionList(Predicate<Mold.Block.Description> predicate) {
			return descriptionList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.EmbeddedDisplay> embeddedDisplayList() {
			return Collections.unmodifiableList(embeddedDisplayList);
		}

		public Block.EmbeddedDisplay embeddedDisplay(int index) {
			return embeddedDisplayList.get(index);
		}

		public List<Mold.Block.EmbeddedDisplay> embeddedDisplayList(Predicate<Mold.Block.EmbeddedDisplay> predicate) {
			return embeddedDisplayList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.EmbeddedDialog> embeddedDialogList() {
			return Collections.unmodifiableList(embeddedDialogList);
		}

		public Block.EmbeddedDialog embeddedDialog(int index) {
			return embeddedDialogList.get(index);
		}

		public List<Mold.Block.EmbeddedDialog> embeddedDialogList(Predicate<Mold.Block.EmbeddedDialog> predicate) {
			return embeddedDialogList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.EmbeddedCatalog> embeddedCatalogList() {
			return Collections.unmodifiableList(embeddedCatalogList);
		}

		public Block.EmbeddedCatalog embeddedCatalog(int index) {
			return embeddedCatalogList.get(index);
		}

		public List<Mold.Block.EmbeddedCatalog> embeddedCatalogList(Predicate<Mold.Block.EmbeddedCatalog> predicate) {
			return embeddedCatalogList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.TemporalCatalogTime> temporalCatalogTimeList() {
			return Collections.unmodifiableList(temporalCatalogTimeList);
		}

		public Block.TemporalCatalogTime temporalCatalogTime(int index) {
			return temporalCatalogTimeList.get(index);
		}

		public List<Mold.Block.TemporalCatalogTime> temporalCatalogTimeList(Predicate<Mold.Block.TemporalCatalogTime> predicate) {
			return temporalCatalogTimeList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.TemporalCatalogTimeNavigator> temporalCatalogTimeNavigatorList() {
			return Collections.unmodifiableList(temporalCatalogTimeNavigatorList);
		}

		public Block.TemporalCatalogTimeNavigator temporalCatalogTimeNavigator(int index) {
			return temporalCatalogTimeNavigatorList.get(index);
		}

		public List<Mold.Block.TemporalCatalogTimeNavigator> temporalCatalogTimeNavigatorList(Predicate<Mold.Block.TemporalCatalogTimeNavigator> predicate) {
			return temporalCatalogTimeNavigatorList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.TemporalCatalogRange> temporalCatalogRangeList() {
			return Collections.unmodifiableList(temporalCatalogRangeList);
		}

		public Block.TemporalCatalogRange temporalCatalogRange(int index) {
			return temporalCatalogRangeList.get(index);
		}

		public List<Mold.Block.TemporalCatalogRange> temporalCatalogRangeList(Predicate<Mold.Block.TemporalCatalogRange> predicate) {
			return temporalCatalogRangeList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.TemporalCatalogRangeNavigator> temporalCatalogRangeNavigatorList() {
			return Collections.unmodifiableList(temporalCatalogRangeNavigatorList);
		}

		public Block.TemporalCatalogRangeNavigator temporalCatalogRangeNavigator(int index) {
			return temporalCatalogRangeNavigatorList.get(index);
		}

		public List<Mold.Block.TemporalCatalogRangeNavigator> temporalCatalogRangeNavigatorList(Predicate<Mold.Block.TemporalCatalogRangeNavigator> predicate) {
			return temporalCatalogRangeNavigatorList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Highlight> highlightList() {
			return Collections.unmodifiableList(highlightList);
		}

		public Block.Highlight highlight(int index) {
			return highlightList.get(index);
		}

		public List<Mold.Block.Highlight> highlightList(Predicate<Mold.Block.Highlight> predicate) {
			return highlightList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Icon> iconList() {
			return Collections.unmodifiableList(iconList);
		}

		public Block.Icon icon(int index) {
			return iconList.get(index);
		}

		public List<Mold.Block.Icon> iconList(Predicate<Mold.Block.Icon> predicate) {
			return iconList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.CustomIcon> customIconList() {
			return Collections.unmodifiableList(customIconList);
		}

		public Block.CustomIcon customIcon(int index) {
			return customIconList.get(index);
		}

		public List<Mold.Block.CustomIcon> customIconList(Predicate<Mold.Block.CustomIcon> predicate) {
			return customIconList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.ItemLinks> itemLinksList() {
			return Collections.unmodifiableList(itemLinksList);
		}

		public Block.ItemLinks itemLinks(int index) {
			return itemLinksList.get(index);
		}

		public List<Mold.Block.ItemLinks> itemLinksList(Predicate<Mold.Block.ItemLinks> predicate) {
			return itemLinksList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Location> locationList() {
			return Collections.unmodifiableList(locationList);
		}

		public Block.Location location(int index) {
			return locationList.get(index);
		}

		public List<Mold.Block.Location> locationList(Predicate<Mold.Block.Location> predicate) {
			return locationList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Every operation-kind node of the block; use the typed lists below to reach a particular
		 * kind.
		 */
		public List<Mold.Block.Operation> operationList() {
			return Collections.unmodifiableList(operationList);
		}

		public Block.Operation operation(int index) {
			return operationList.get(index);
		}

		public List<Mold.Block.Operation> operationList(Predicate<Mold.Block.Operation> predicate) {
			return operationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.OpenCatalogOperation> openCatalogOperationList() {
			return Collections.unmodifiableList(openCatalogOperationList);
		}

		public Block.OpenCatalogOperation openCatalogOperation(int index) {
			return openCatalogOperationList.get(index);
		}

		public List<Mold.Block.OpenCatalogOperation> openCatalogOperationList(Predicate<Mold.Block.OpenCatalogOperation> predicate) {
			return openCatalogOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.OpenDialogOperation> openDialogOperationList() {
			return Collections.unmodifiableList(openDialogOperationList);
		}

		public Block.OpenDialogOperation openDialogOperation(int index) {
			return openDialogOperationList.get(index);
		}

		public List<Mold.Block.OpenDialogOperation> openDialogOperationList(Predicate<Mold.Block.OpenDialogOperation> predicate) {
			return openDialogOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.OpenExternalDialogOperation> openExternalDialogOperationList() {
			return Collections.unmodifiableList(openExternalDialogOperationList);
		}

		public Block.OpenExternalDialogOperation openExternalDialogOperation(int index) {
			return openExternalDialogOperationList.get(index);
		}

		public List<Mold.Block.OpenExternalDialogOperation> openExternalDialogOperationList(Predicate<Mold.Block.OpenExternalDialogOperation> predicate) {
			return openExternalDialogOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.ExportOperation> exportOperationList() {
			return Collections.unmodifiableList(exportOperationList);
		}

		public Block.ExportOperation exportOperation(int index) {
			return exportOperationList.get(index);
		}

		public List<Mold.Block.ExportOperation> exportOperationList(Predicate<Mold.Block.ExportOperation> predicate) {
			return exportOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.DownloadOperation> downloadOperationList() {
			return Collections.unmodifiableList(downloadOperationList);
		}

		public Block.DownloadOperation downloadOperation(int index) {
			return downloadOperationList.get(index);
		}

		public List<Mold.Block.DownloadOperation> downloadOperationList(Predicate<Mold.Block.DownloadOperation> predicate) {
			return downloadOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.TaskOperation> taskOperationList() {
			return Collections.unmodifiableList(taskOperationList);
		}

		public Block.TaskOperation taskOperation(int index) {
			return taskOperationList.get(index);
		}

		public List<Mold.Block.TaskOperation> taskOperationList(Predicate<Mold.Block.TaskOperation> predicate) {
			return taskOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.PreviewOperation> previewOperationList() {
			return Collections.unmodifiableList(previewOperationList);
		}

		public Block.PreviewOperation previewOperation(int index) {
			return previewOperationList.get(index);
		}

		public List<Mold.Block.PreviewOperation> previewOperationList(Predicate<Mold.Block.PreviewOperation> predicate) {
			return previewOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Page> pageList() {
			return Collections.unmodifiableList(pageList);
		}

		public Block.Page page(int index) {
			return pageList.get(index);
		}

		public List<Mold.Block.Page> pageList(Predicate<Mold.Block.Page> predicate) {
			return pageList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Picture> pictureList() {
			return Collections.unmodifiableList(pictureList);
		}

		public Block.Picture picture(int index) {
			return pictureList.get(index);
		}

		public List<Mold.Block.Picture> pictureList(Predicate<Mold.Block.Picture> predicate) {
			return pictureList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Rating> ratingList() {
			return Collections.unmodifiableList(ratingList);
		}

		public Block.Rating rating(int index) {
			return ratingList.get(index);
		}

		public List<Mold.Block.Rating> ratingList(Predicate<Mold.Block.Rating> predicate) {
			return ratingList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Snippet> snippetList() {
			return Collections.unmodifiableList(snippetList);
		}

		public Block.Snippet snippet(int index) {
			return snippetList.get(index);
		}

		public List<Mold.Block.Snippet> snippetList(Predicate<Mold.Block.Snippet> predicate) {
			return snippetList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.CardWallet> cardWalletList() {
			return Collections.unmodifiableList(cardWalletList);
		}

		public Block.CardWallet cardWallet(int index) {
			return cardWalletList.get(index);
		}

		public List<Mold.Block.CardWallet> cardWalletList(Predicate<Mold.Block.CardWallet> predicate) {
			return cardWalletList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Chart-kind nodes of any concrete kind; pieList, histogramList and timelineList narrow
		 * this down.
		 */
		public List<Mold.Block.Chart> chartList() {
			return Collections.unmodifiableList(chartList);
		}

		public Block.Chart chart(int index) {
			return chartList.get(index);
		}

		public List<Mold.Block.Chart> chartList(Predicate<Mold.Block.Chart> predicate) {
			return chartList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Pie> pieList() {
			return Collections.unmodifiableList(pieList);
		}

		public Block.Pie pie(int index) {
			return pieList.get(index);
		}

		public List<Mold.Block.Pie> pieList(Predicate<Mold.Block.Pie> predicate) {
			return pieList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Histogram> histogramList() {
			return Collections.unmodifiableList(histogramList);
		}

		public Block.Histogram histogram(int index) {
			return histogramList.get(index);
		}

		public List<Mold.Block.Histogram> histogramList(Predicate<Mold.Block.Histogram> predicate) {
			return histogramList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Timeline> timelineList() {
			return Collections.unmodifiableList(timelineList);
		}

		public Block.Timeline timeline(int index) {
			return timelineList.get(index);
		}

		public List<Mold.Block.Timeline> timelineList(Predicate<Mold.Block.Timeline> predicate) {
			return timelineList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Title> titleList() {
			return Collections.unmodifiableList(titleList);
		}

		public Block.Title title(int index) {
			return titleList.get(index);
		}

		public List<Mold.Block.Title> titleList(Predicate<Mold.Block.Title> predicate) {
			return titleList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Mold.Block.Map> mapList() {
			return Collections.unmodifiableList(mapList);
		}

		public Block.Map map(int index) {
			return mapList.get(index);
		}

		public List<Mold.Block.Map> mapList(Predicate<Mold.Block.Map> predicate) {
			return mapList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Breadcrumbs children of the block; each one keeps its own root and tree items.
		 */
		public List<Mold.Block.Breadcrumbs> breadcrumbsList() {
			return Collections.unmodifiableList(breadcrumbsList);
		}

		public Block.Breadcrumbs breadcrumbs(int index) {
			return breadcrumbsList.get(index);
		}

		public List<Mold.Block.Breadcrumbs> breadcrumbsList(Predicate<Mold.Block.Breadcrumbs> predicate) {
			return breadcrumbsList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * Collects Layer's components and then the nodes of all 36 lists in field order. The
		 * LinkedHashSet keeps only the first position of a repeated node. So a node sitting in
		 * both stampList and catalogLinkList appears once, at its stampList position, because
		 * stampList is walked earlier.
		 */
		@Override
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(blockList).forEach(c -> components.add(c.core$()));
			// Each list is copied before iteration, exactly as blockList is on the line above, so
			// none of the live lists is walked directly.
			new ArrayList<>(stampList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(catalogLinkList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(descriptionList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(embeddedDisplayList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(embeddedDialogList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(embeddedCatalogList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(temporalCatalogTimeList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(temporalCatalogTimeNavigatorList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(temporalCatalogRangeList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(temporalCatalogRangeNavigatorList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(highlightList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(iconList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(customIconList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(itemLinksList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(locationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(operationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(openCatalogOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(openDialogOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(openExternalDialogOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(exportOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(downloadOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(taskOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(previewOperationList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(pageList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(pictureList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(ratingList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(snippetList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(cardWalletList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(chartList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(pieList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(histogramList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(timelineList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(titleList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(mapList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(breadcrumbsList).forEach(c -> components.add(c.core$()));
			// Returns a fresh ArrayList; callers may change it without touching the set or any
			// child list.
			return new ArrayList<>(components);
		}

		/**
		 * Starts from an empty map rather than from Layer's map, so the result holds exactly these
		 * eight keys in this fixed order. Stamp and TreeItem build their maps the same way.
		 */
		protected java.util.Map<String, List<?>> variables$() {
			java.util.Map<String, List<?>> map = new LinkedHashMap<>();
			// Puts the live layout list itself, not a copy. A caller that edits this entry
			// therefore edits the block's layout.
			map.put("layout", layout);
			// Scalar settings are wrapped as mutable one-element lists, with primitives boxed. A
			// width of 0 is reported as [0], and a null mode as [null].
			map.put("mode", new ArrayList<>(java.util.Collections.singletonList(mode)));
			map.put("width", new ArrayList<>(java.util.Collections.singletonList(width)));
			map.put("height", new ArrayList<>(java.util.Collections.singletonList(height)));
			map.put("hidden", new ArrayList<>(java.util.Collections.singletonList(hidden)));
			map.put("hiddenIfMobile", new ArrayList<>(java.util.Collections.singletonList(hiddenIfMobile)));
			map.put("style", new ArrayList<>(java.util.Collections.singletonList(style)));
			map.put("hasCustomClass", new ArrayList<>(java.util.Collections.singletonList(hasCustomClass)));
			return map;
		}

		/**
		 * Each test is a separate if, not an else-if, so a node matching several names is added to
		 * every matching list. For example, a node whose is check matched both "Mold$Block$Stamp"
		 * and "Mold$Block$Icon" goes into stampList and iconList.
		 */
		@Override
		protected void addNode$(Node node) {
			super.addNode$(node);
			// A nested block is filed like any other child; the string checked is the same one
			// Mold.addNode$ uses.
			if (node.is("Mold$Block")) blockList.add(node.as(Mold.Block.class));
			if (node.is("Mold$Block$Stamp")) stampList.add(node.as(Mold.Block.Stamp.class));
			if (node.is("Mold$Block$CatalogLink")) catalogLinkList.add(node.as(Mold.Block.CatalogLink.class));
			if (node.is("Mold$Block$Description")) descriptionList.add(node.as(Mold.Block.Description.class));
			if (node.is("Mold$Block$EmbeddedDisplay")) embeddedDisplayList.add(node.as(Mold.Block.EmbeddedDisplay.class));
			if (node.is("Mold$Block$EmbeddedDialog")) embeddedDialogList.add(node.as(Mold.Block.EmbeddedDialog.class));
			if (node.is("Mold$Block$EmbeddedCatalog")) embeddedCatalogList.add(node.as(Mold.Block.EmbeddedCatalog.class));
			if (node.is("Mold$Block$TemporalCatalogTime")) temporalCatalogTimeList.add(node.as(Mold.Block.TemporalCatalogTime.class));
			if (node.is("Mold$Block$TemporalCatalogTimeNavigator")) temporalCatalogTimeNavigatorList.add(node.as(Mold.Block.TemporalCatalogTimeNavigator.class));
			if (node.is("Mold$Block$TemporalCatalogRange")) temporalCatalogRangeList.add(node.as(Mold.Block.TemporalCatalogRange.class));
			if (node.is("Mold$Block$TemporalCatalogRangeNavigator")) temporalCatalogRangeNavigatorList.add(node.as(Mold.Block.TemporalCatalogRangeNavigator.class));
			if (node.is("Mold$Block$Highlight")) highlightList.add(node.as(Mold.Block.Highlight.class));
			if (node.is("Mold$Block$Icon")) iconList.add(node.as(Mold.Block.Icon.class));
			if (node.is("Mold$Block$CustomIcon")) customIconList.add(node.as(Mold.Block.CustomIcon.class));
			if (node.is("Mold$Block$ItemLinks")) itemLinksList.add(node.as(Mold.Block.ItemLinks.class));
			if (node.is("Mold$Block$Location")) locationList.add(node.as(Mold.Block.Location.class));
			// Operation kinds can match both this name and one of the concrete operation names
			// tested below, and each match adds the node again.
			if (node.is("Mold$Block$Operation")) operationList.add(node.as(Mold.Block.Operation.class));
			if (node.is("Mold$Block$OpenCatalogOperation")) openCatalogOperationList.add(node.as(Mold.Block.OpenCatalogOperation.class));
			if (node.is("Mold$Block$OpenDialogOperation")) openDialogOperationList.add(node.as(Mold.Block.OpenDialogOperation.class));
			if (node.is("Mold$Block$OpenExternalDialogOperation")) openExternalDialogOperationList.add(node.as(Mold.Block.OpenExternalDialogOperation.class));
			if (node.is("Mold$Block$ExportOperation")) exportOperationList.add(node.as(Mold.Block.ExportOperation.class));
			if (node.is("Mold$Block$DownloadOperation")) downloadOperationList.add(node.as(Mold.Block.DownloadOperation.class));
			if (node.is("Mold$Block$TaskOperation")) taskOperationList.add(node.as(Mold.Block.TaskOperation.class));
			if (node.is("Mold$Block$PreviewOperation")) previewOperationList.add(node.as(Mold.Block.PreviewOperation.class));
			if (node.is("Mold$Block$Page")) pageList.add(node.as(Mold.Block.Page.class));
			if (node.is("Mold$Block$Picture")) pictureList.add(node.as(Mold.Block.Picture.class));
			if (node.is("Mold$Block$Rating")) ratingList.add(node.as(Mold.Block.Rating.class));
			if (node.is("Mold$Block$Snippet")) snippetList.add(node.as(Mold.Block.Snippet.class));
			if (node.is("Mold$Block$CardWallet")) cardWalletList.add(node.as(Mold.Block.CardWallet.class));
			// The chart check sits before the Pie, Histogram and Timeline checks, but because the
			// tests are independent their order only sets the order of the list adds.
			if (node.is("Mold$Block$Chart")) chartList.add(node.as(Mold.Block.Chart.class));
			if (node.is("Mold$Block$Pie")) pieList.add(node.as(Mold.Block.Pie.class));
			if (node.is("Mold$Block$Histogram")) histogramList.add(node.as(Mold.Block.Histogram.class));
			if (node.is("Mold$Block$Timeline")) timelineList.add(node.as(Mold.Block.Timeline.class));
			if (node.is("Mold$Block$Title")) titleList.add(node.as(Mold.Block.Title.class));
			if (node.is("Mold$Block$Map")) mapList.add(node.as(Mold.Block.Map.class));
			if (node.is("Mold$Block$Breadcrumbs")) breadcrumbsList.add(node.as(Mold.Block.Breadcrumbs.class));
		}

		/**
		 * Mirrors addNode$ name for name, so a node is taken out of every list it could have been
		 * put in. Each list drops only its first equal element, and lists that never held the node
		 * stay unchanged.
		 */
		@Override
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Mold$Block")) blockList.remove(node.as(Mold.Block.class));
			if (node.is("Mold$Block$Stamp")) stampList.remove(node.as(Mold.Block.Stamp.class));
			if (node.is("Mold$Block$CatalogLink")) catalogLinkList.remove(node.as(Mold.Block.CatalogLink.class));
			if (node.is("Mold$Block$Description")) descriptionList.remove(node.as(Mold.Block.Description.class));
			if (node.is("Mold$Block$EmbeddedDisplay")) embeddedDisplayList.remove(node.as(Mold.Block.EmbeddedDisplay.class));
			if (node.is("Mold$Block$EmbeddedDialog")) embeddedDialogList.remove(node.as(Mold.Block.EmbeddedDialog.class));
			if (node.is("Mold$Block$EmbeddedCatalog")) embeddedCatalogList.remove(node.as(Mold.Block.EmbeddedCatalog.class));
			if (node.is("Mold$Block$TemporalCatalogTime")) temporalCatalogTimeList.remove(node.as(Mold.Block.TemporalCatalogTime.class));
			if (node.is("Mold$Block$TemporalCatalogTimeNavigator")) temporalCatalogTimeNavigatorList.remove(node.as(Mold.Block.TemporalCatalogTimeNavigator.class));
			if (node.is("Mold$Block$TemporalCatalogRange")) temporalCatalogRangeList.remove(node.as(Mold.Block.TemporalCatalogRange.class));
			if (node.is("Mold$Block$TemporalCatalogRangeNavigator")) temporalCatalogRangeNavigatorList.remove(node.as(Mold.Block.TemporalCatalogRangeNavigator.class));
			if (node.is("Mold$Block$Highlight")) highlightList.remove(node.as(Mold.Block.Highlight.class));
			if (node.is("Mold$Block$Icon")) iconList.remove(node.as(Mold.Block.Icon.class));
			if (node.is("Mold$Block$CustomIcon")) customIconList.remove(node.as(Mold.Block.CustomIcon.class));
			if (node.is("Mold$Block$ItemLinks")) itemLinksList.remove(node.as(Mold.Block.ItemLinks.class));
			if (node.is("Mold$Block$Location")) locationList.remove(node.as(Mold.Block.Location.class));
			if (node.is("Mold$Block$Operation")) operationList.remove(node.as(Mold.Block.Operation.class));
			if (node.is("Mold$Block$OpenCatalogOperation")) openCatalogOperationList.remove(node.as(Mold.Block.OpenCatalogOperation.class));
			if (node.is("Mold$Block$OpenDialogOperation")) openDialogOperationList.remove(node.as(Mold.Block.OpenDialogOperation.class));
			if (node.is("Mold$Block$OpenExternalDialogOperation")) openExternalDialogOperationList.remove(node.as(Mold.Block.OpenExternalDialogOperation.class));
			if (node.is("Mold$Block$ExportOperation")) exportOperationList.remove(node.as(Mold.Block.ExportOperation.class));
			if (node.is("Mold$Block$DownloadOperation")) downloadOperationList.remove(node.as(Mold.Block.DownloadOperation.class));
			if (node.is("Mold$Block$TaskOperation")) taskOperationList.remove(node.as(Mold.Block.TaskOperation.class));
			if (node.is("Mold$Block$PreviewOperation")) previewOperationList.remove(node.as(Mold.Block.PreviewOperation.class));
			if (node.is("Mold$Block$Page")) pageList.remove(node.as(Mold.Block.Page.class));
			if (node.is("Mold$Block$Picture")) pictureList.remove(node.as(Mold.Block.Picture.class));
			if (node.is("Mold$Block$Rating")) ratingList.remove(node.as(Mold.Block.Rating.class));
			if (node.is("Mold$Block$Snippet")) snippetList.remove(node.as(Mold.Block.Snippet.class));
			if (node.is("Mold$Block$CardWallet")) cardWalletList.remove(node.as(Mold.Block.CardWallet.class));
			if (node.is("Mold$Block$Chart")) chartList.remove(node.as(Mold.Block.Chart.class));
			if (node.is("Mold$Block$Pie")) pieList.remove(node.as(Mold.Block.Pie.class));
			if (node.is("Mold$Block$Histogram")) histogramList.remove(node.as(Mold.Block.Histogram.class));
			if (node.is("Mold$Block$Timeline")) timelineList.remove(node.as(Mold.Block.Timeline.class));
			if (node.is("Mold$Block$Title")) titleList.remove(node.as(Mold.Block.Title.class));
			if (node.is("Mold$Block$Map")) mapList.remove(node.as(Mold.Block.Map.class));
			if (node.is("Mold$Block$Breadcrumbs")) breadcrumbsList.remove(node.as(Mold.Block.Breadcrumbs.class));
		}

		/**
		 * Layer parses first. The name is then matched case-insensitively against the eight
		 * settings, and only the first matching branch runs. layout keeps every loaded value,
		 * while each other setting keeps only the first. For example, "WIDTH" with values that
		 * IntegerLoader returns as [120, 80] sets width to 120.
		 */
		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// WordLoader types the values as Layout constants and the whole resulting list
			// replaces the field. In the branches that follow, an empty loader result makes get(0)
			// throw IndexOutOfBoundsException.
			if (name.equalsIgnoreCase("layout")) this.layout = WordLoader.load(values, Mold.Block.Layout.class, this);
			else if (name.equalsIgnoreCase("mode")) this.mode = (Mold.Block.Mode) WordLoader.load(values, Mold.Block.Mode.class, this).get(0);
			else if (name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("height")) this.height = (Integer) IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("hidden")) this.hidden = (Mold.Block.Hidden) WordLoader.load(values, Mold.Block.Hidden.class, this).get(0);
			else if (name.equalsIgnoreCase("hiddenIfMobile")) this.hiddenIfMobile = (Boolean) BooleanLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("style")) this.style = (String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("hasCustomClass")) this.hasCustomClass = (Boolean) BooleanLoader.load(values, this).get(0);
		}

		/**
		 * The values are already typed objects, so they are only cast. layout is copied into a new
		 * ArrayList, which means later changes to the caller's list do not reach the block. For
		 * int and boolean settings a null first element throws NullPointerException on unboxing,
		 * and a wrong type throws ClassCastException.
		 */
		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The cast to List of Layout is unchecked, so the element types are not verified here.
			// A wrong element fails only later, when it is read as a Layout.
			if (name.equalsIgnoreCase("layout")) this.layout = new ArrayList<>((List<Mold.Block.Layout>) values);
			else if (name.equalsIgnoreCase("mode")) this.mode = (Mold.Block.Mode) values.get(0);
			else if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
			else if (name.equalsIgnoreCase("height")) this.height = (Integer) values.get(0);
			else if (name.equalsIgnoreCase("hidden")) this.hidden = (Mold.Block.Hidden) values.get(0);
			else if (name.equalsIgnoreCase("hiddenIfMobile")) this.hiddenIfMobile = (Boolean) values.get(0);
			else if (name.equalsIgnoreCase("style")) this.style = (String) values.get(0);
			else if (name.equalsIgnoreCase("hasCustomClass")) this.hasCustomClass = (Boolean) values.get(0);
		}

		/**
		 * As in Mold, the unnamed form passes null as the name of every child the builder creates.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * A plain builder holding only a name. Each method creates one child node under this
		 * block's node and, where the kind needs values up front, stores them right away. There
		 * are no builders for the Stamp, Operation or Chart lists, whose types are abstract.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Mold.Block block() {
				// Same steps as Mold.Create.block, but the outer Block's node is passed as the
				// owner, so this yields a nested block.
				Mold.Block newElement = core$().graph().concept(Mold.Block.class).createNode(this.name, core$()).as(Mold.Block.class);
				return newElement;
			}

			/**
			 * Creates the link node and then stores the catalog through the new node's set as a
			 * one-element list, the same shape CatalogLink.set$ reads with values.get(0).
			 */
			public Mold.Block.CatalogLink catalogLink(Catalog catalog) {
				Mold.Block.CatalogLink newElement = core$().graph().concept(Mold.Block.CatalogLink.class).createNode(this.name, core$()).as(Mold.Block.CatalogLink.class);
				// singletonList accepts null, so a null catalog is passed on as [null];
				// CatalogLink.set$ turns that into a null reference.
				newElement.core$().set(newElement, "catalog", java.util.Collections.singletonList(catalog));
				return newElement;
			}

			/**
			 * Parameterless builders such as this one create the node and store nothing, so the
			 * child keeps its defaults (nulls, 0 and false) until something loads or sets its
			 * values.
			 */
			public Mold.Block.Description description() {
				Mold.Block.Description newElement = core$().graph().concept(Mold.Block.Description.class).createNode(this.name, core$()).as(Mold.Block.Description.class);
				return newElement;
			}

			/**
			 * The display reference is passed to the new node as a one-element list under
			 * "display", matching the name EmbeddedDisplay.set$ checks for.
			 */
			public Mold.Block.EmbeddedDisplay embeddedDisplay(Display display) {
				Mold.Block.EmbeddedDisplay newElement = core$().graph().concept(Mold.Block.EmbeddedDisplay.class).createNode(this.name, core$()).as(Mold.Block.EmbeddedDisplay.class);
				newElement.core$().set(newElement, "display", java.util.Collections.singletonList(display));
				return newElement;
			}

			/**
			 * Stores the dialog under "dialog" on the new node. EmbeddedDialog.set$ resolves that
			 * value through the graph by node id.
			 */
			public Mold.Block.EmbeddedDialog embeddedDialog(Dialog dialog) {
				Mold.Block.EmbeddedDialog newElement = core$().graph().concept(Mold.Block.EmbeddedDialog.class).createNode(this.name, core$()).as(Mold.Block.EmbeddedDialog.class);
				newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
				return newElement;
			}

			/**
			 * Two settings are stored, catalog first and then views. views is passed through as
			 * the caller's list, and EmbeddedCatalog.set$ maps it element by element into a new
			 * list.
			 */
			public Mold.Block.EmbeddedCatalog embeddedCatalog(Catalog catalog, java.util.List<View> views) {
				Mold.Block.EmbeddedCatalog newElement = core$().graph().concept(Mold.Block.EmbeddedCatalog.class).createNode(this.name, core$()).as(Mold.Block.EmbeddedCatalog.class);
				newElement.core$().set(newElement, "catalog", java.util.Collections.singletonList(catalog));
				newElement.core$().set(newElement, "views", views);
				return newElement;
			}

			public Mold.Block.TemporalCatalogTime temporalCatalogTime() {
				Mold.Block.TemporalCatalogTime newElement = core$().graph().concept(Mold.Block.TemporalCatalogTime.class).createNode(this.name, core$()).as(Mold.Block.TemporalCatalogTime.class);
				return newElement;
			}

			public Mold.Block.TemporalCatalogTimeNavigator temporalCatalogTimeNavigator() {
				Mold.Block.TemporalCatalogTimeNavigator newElement = core$().graph().concept(Mold.Block.TemporalCatalogTimeNavigator.class).createNode(this.name, core$()).as(Mold.Block.TemporalCatalogTimeNavigator.class);
				return newElement;
			}

			public Mold.Block.TemporalCatalogRange temporalCatalogRange() {
				Mold.Block.TemporalCatalogRange newElement = core$().graph().concept(Mold.Block.TemporalCatalogRange.class).createNode(this.name, core$()).as(Mold.Block.TemporalCatalogRange.class);
				return newElement;
			}

			public Mold.Block.TemporalCatalogRangeNavigator temporalCatalogRangeNavigator() {
				Mold.Block.TemporalCatalogRangeNavigator newElement = core$().graph().concept(Mold.Block.TemporalCatalogRangeNavigator.class).createNode(this.name, core$()).as(Mold.Block.TemporalCatalogRangeNavigator.class);
				return newElement;
			}

			public Mold.Block.Highlight highlight() {
				Mold.Block.Highlight newElement = core$().graph().concept(Mold.Block.Highlight.class).createNode(this.name, core$()).as(Mold.Block.Highlight.class);
				return newElement;
			}

			/**
			 * The source constant is stored as a one-element list, which Icon.set$ casts back to
			 * Icon.Source.
			 */
			public Mold.Block.Icon icon(Mold.Block.Icon.Source source) {
				Mold.Block.Icon newElement = core$().graph().concept(Mold.Block.Icon.class).createNode(this.name, core$()).as(Mold.Block.Icon.class);
				newElement.core$().set(newElement, "source", java.util.Collections.singletonList(source));
				return newElement;
			}

			public Mold.Block.CustomIcon customIcon() {
				Mold.Block.CustomIcon newElement = core$().graph().concept(Mold.Block.CustomIcon.class).createNode(this.name, core$()).as(Mold.Block.CustomIcon.class);
				return newElement;
			}

			public Mold.Block.ItemLinks itemLinks() {
				Mold.Block.ItemLinks newElement = core$().graph().concept(Mold.Block.ItemLinks.class).createNode(this.name, core$()).as(Mold.Block.ItemLinks.class);
				return newElement;
			}

			public Mold.Block.Location location() {
				Mold.Block.Location newElement = core$().graph().concept(Mold.Block.Location.class).createNode(this.name, core$()).as(Mold.Block.Location.class);
				return newElement;
			}

			/**
			 * Same two-step pattern as embeddedCatalog, a catalog and then a list of views,
			 * applied to the open-catalog operation.
			 */
			public Mold.Block.OpenCatalogOperation openCatalogOperation(Catalog catalog, java.util.List<View> views) {
				Mold.Block.OpenCatalogOperation newElement = core$().graph().concept(Mold.Block.OpenCatalogOperation.class).createNode(this.name, core$()).as(Mold.Block.OpenCatalogOperation.class);
				newElement.core$().set(newElement, "catalog", java.util.Collections.singletonList(catalog));
				newElement.core$().set(newElement, "views", views);
				return newElement;
			}

			/**
			 * Stores the dialog on the new operation's node under "dialog", in the same form
			 * embeddedDialog uses.
			 */
			public Mold.Block.OpenDialogOperation openDialogOperation(Dialog dialog) {
				Mold.Block.OpenDialogOperation newElement = core$().graph().concept(Mold.Block.OpenDialogOperation.class).createNode(this.name, core$()).as(Mold.Block.OpenDialogOperation.class);
				newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
				return newElement;
			}

			public Mold.Block.OpenExternalDialogOperation openExternalDialogOperation() {
				Mold.Block.OpenExternalDialogOperation newElement = core$().graph().concept(Mold.Block.OpenExternalDialogOperation.class).createNode(this.name, core$()).as(Mold.Block.OpenExternalDialogOperation.class);
				return newElement;
			}

			public Mold.Block.ExportOperation exportOperation() {
				Mold.Block.ExportOperation newElement = core$().graph().concept(Mold.Block.ExportOperation.class).createNode(this.name, core$()).as(Mold.Block.ExportOperation.class);
				return newElement;
			}

			public Mold.Block.DownloadOperation downloadOperation() {
				Mold.Block.DownloadOperation newElement = core$().graph().concept(Mold.Block.DownloadOperation.class).createNode(this.name, core$()).as(Mold.Block.DownloadOperation.class);
				return newElement;
			}

			public Mold.Block.TaskOperation taskOperation() {
				Mold.Block.TaskOperation newElement = core$().graph().concept(Mold.Block.TaskOperation.class).createNode(this.name, core$()).as(Mold.Block.TaskOperation.class);
				return newElement;
			}

			public Mold.Block.PreviewOperation previewOperation() {
				Mold.Block.PreviewOperation newElement = core$().graph().concept(Mold.Block.PreviewOperation.class).createNode(this.name, core$()).as(Mold.Block.PreviewOperation.class);
				return newElement;
			}

			public Mold.Block.Page page() {
				Mold.Block.Page newElement = core$().graph().concept(Mold.Block.Page.class).createNode(this.name, core$()).as(Mold.Block.Page.class);
				return newElement;
			}

			public Mold.Block.Picture picture() {
				Mold.Block.Picture newElement = core$().graph().concept(Mold.Block.Picture.class).createNode(this.name, core$()).as(Mold.Block.Picture.class);
				return newElement;
			}

			/**
			 * Stores the icon name under "polymerIcon"; max is left at 0 until it is loaded or
			 * set.
			 */
			public Mold.Block.Rating rating(String polymerIcon) {
				Mold.Block.Rating newElement = core$().graph().concept(Mold.Block.Rating.class).createNode(this.name, core$()).as(Mold.Block.Rating.class);
				newElement.core$().set(newElement, "polymerIcon", java.util.Collections.singletonList(polymerIcon));
				return newElement;
			}

			public Mold.Block.Snippet snippet() {
				Mold.Block.Snippet newElement = core$().graph().concept(Mold.Block.Snippet.class).createNode(this.name, core$()).as(Mold.Block.Snippet.class);
				return newElement;
			}

			public Mold.Block.CardWallet cardWallet() {
				Mold.Block.CardWallet newElement = core$().graph().concept(Mold.Block.CardWallet.class).createNode(this.name, core$()).as(Mold.Block.CardWallet.class);
				return newElement;
			}

			public Mold.Block.Pie pie() {
				Mold.Block.Pie newElement = core$().graph().concept(Mold.Block.Pie.class).createNode(this.name, core$()).as(Mold.Block.Pie.class);
				return newElement;
			}

			public Mold.Block.Histogram histogram() {
				Mold.Block.Histogram newElement = core$().graph().concept(Mold.Block.Histogram.class).createNode(this.name, core$()).as(Mold.Block.Histogram.class);
				return newElement;
			}

			public Mold.Block.Timeline timeline() {
				Mold.Block.Timeline newElement = core$().graph().concept(Mold.Block.Timeline.class).createNode(this.name, core$()).as(Mold.Block.Timeline.class);
				return newElement;
			}

			public Mold.Block.Title title() {
				Mold.Block.Title newElement = core$().graph().concept(Mold.Block.Title.class).createNode(this.name, core$()).as(Mold.Block.Title.class);
				return newElement;
			}

			/**
			 * The zoom is boxed to Integer and both coordinates to Double, matching the casts in
			 * Map.set$. For example, map(5, 40.4, -3.7) stores [5], [40.4] and [-3.7].
			 */
			public Mold.Block.Map map(int zoom, double latitude, double longitude) {
				Mold.Block.Map newElement = core$().graph().concept(Mold.Block.Map.class).createNode(this.name, core$()).as(Mold.Block.Map.class);
				// The three values are stored one after another, each as a separate set call on
				// the new node.
				newElement.core$().set(newElement, "zoom", java.util.Collections.singletonList(zoom));
				newElement.core$().set(newElement, "latitude", java.util.Collections.singletonList(latitude));
				newElement.core$().set(newElement, "longitude", java.util.Collections.singletonList(longitude));
				return newElement;
			}

			public Mold.Block.Breadcrumbs breadcrumbs() {
				Mold.Block.Breadcrumbs newElement = core$().graph().concept(Mold.Block.Breadcrumbs.class).createNode(this.name, core$()).as(Mold.Block.Breadcrumbs.class);
				return newElement;
			}
		}

		/**
		 * Returns a stateless helper bound to this block; each of its methods empties one typed
		 * list by predicate.
		 */
		public Clear clear() {
			return new Clear();
		}

		/**
		 * One method per concrete child kind. There is none for the stamp, operation or chart
		 * lists, whose entries can still be removed through their typed lists.
		 */
		public class Clear {

			public void block(Predicate<Mold.Block> filter) {
				// Deletes matching nested blocks from a snapshot of the list. Any list removal
				// that deletion triggers happens outside the stream being walked.
				new ArrayList<>(blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void catalogLink(Predicate<Mold.Block.CatalogLink> filter) {
				new ArrayList<>(catalogLinkList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void description(Predicate<Mold.Block.Description> filter) {
				new ArrayList<>(descriptionList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void embeddedDisplay(Predicate<Mold.Block.EmbeddedDisplay> filter) {
				new ArrayList<>(embeddedDisplayList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void embeddedDialog(Predicate<Mold.Block.EmbeddedDialog> filter) {
				new ArrayList<>(embeddedDialogList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void embeddedCatalog(Predicate<Mold.Block.EmbeddedCatalog> filter) {
				new ArrayList<>(embeddedCatalogList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void temporalCatalogTime(Predicate<Mold.Block.TemporalCatalogTime> filter) {
				new ArrayList<>(temporalCatalogTimeList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void temporalCatalogTimeNavigator(Predicate<Mold.Block.TemporalCatalogTimeNavigator> filter) {
				new ArrayList<>(temporalCatalogTimeNavigatorList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void temporalCatalogRange(Predicate<Mold.Block.TemporalCatalogRange> filter) {
				new ArrayList<>(temporalCatalogRangeList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void temporalCatalogRangeNavigator(Predicate<Mold.Block.TemporalCatalogRangeNavigator> filter) {
				new ArrayList<>(temporalCatalogRangeNavigatorList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void highlight(Predicate<Mold.Block.Highlight> filter) {
				new ArrayList<>(highlightList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void icon(Predicate<Mold.Block.Icon> filter) {
				// The filter runs over all icons of this block; for example, i -> i.source() ==
				// Icon.Source.Base64 deletes only Base64 icons.
				new ArrayList<>(iconList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void customIcon(Predicate<Mold.Block.CustomIcon> filter) {
				new ArrayList<>(customIconList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void itemLinks(Predicate<Mold.Block.ItemLinks> filter) {
				new ArrayList<>(itemLinksList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void location(Predicate<Mold.Block.Location> filter) {
				new ArrayList<>(locationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void openCatalogOperation(Predicate<Mold.Block.OpenCatalogOperation> filter) {
				new ArrayList<>(openCatalogOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void openDialogOperation(Predicate<Mold.Block.OpenDialogOperation> filter) {
				new ArrayList<>(openDialogOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void openExternalDialogOperation(Predicate<Mold.Block.OpenExternalDialogOperation> filter) {
				new ArrayList<>(openExternalDialogOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void exportOperation(Predicate<Mold.Block.ExportOperation> filter) {
				new ArrayList<>(exportOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void downloadOperation(Predicate<Mold.Block.DownloadOperation> filter) {
				new ArrayList<>(downloadOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void taskOperation(Predicate<Mold.Block.TaskOperation> filter) {
				new ArrayList<>(taskOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void previewOperation(Predicate<Mold.Block.PreviewOperation> filter) {
				new ArrayList<>(previewOperationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void page(Predicate<Mold.Block.Page> filter) {
				new ArrayList<>(pageList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void picture(Predicate<Mold.Block.Picture> filter) {
				new ArrayList<>(pictureList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void rating(Predicate<Mold.Block.Rating> filter) {
				new ArrayList<>(ratingList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void snippet(Predicate<Mold.Block.Snippet> filter) {
				new ArrayList<>(snippetList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void cardWallet(Predicate<Mold.Block.CardWallet> filter) {
				new ArrayList<>(cardWalletList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void pie(Predicate<Mold.Block.Pie> filter) {
				new ArrayList<>(pieList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void histogram(Predicate<Mold.Block.Histogram> filter) {
				new ArrayList<>(histogramList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void timeline(Predicate<Mold.Block.Timeline> filter) {
				new ArrayList<>(timelineList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void title(Predicate<Mold.Block.Title> filter) {
				new ArrayList<>(titleList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void map(Predicate<Mold.Block.Map> filter) {
				new ArrayList<>(mapList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}

			public void breadcrumbs(Predicate<Mold.Block.Breadcrumbs> filter) {
				// Removing a Breadcrumbs child here deletes the layer as a whole; its root and
				// tree items are not cleared one by one in this method.
				new ArrayList<>(breadcrumbsList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}
		}

		/**
		 * Abstract base for every stamp kind, holding ten settings shared by all of them. Subtypes
		 * call each hook of Stamp first and then handle their own names, so a subtype's map and
		 * parsing always include these ten.
		 */
		public abstract static class Stamp extends Layer implements Terminal {
			/**
			 * label, suffix and defaultStyle stay null, layout stays null and height stays 0 until
			 * assigned; all five flags start as false.
			 */
			protected String label;
			protected Layout layout;
			protected int height;
			protected String suffix;
			protected String defaultStyle;
			protected boolean hasCustomStyle;
			protected boolean hasCustomClass;
			protected boolean hasCustomLabel;
			protected boolean hasCustomColor;
			protected boolean editable;
			/**
			 * Only Fixed and Flexible are allowed here. Within Stamp and its subtypes this enum
			 * hides Block.Layout of the same simple name.
			 */
			public enum Layout {
				Fixed,
				Flexible
			}

			public Stamp(Node node) {
				super(node);
			}

			public String label() {
				return this.label;
			}

			public Layout layout() {
				return this.layout;
			}

			public int height() {
				return this.height;
			}

			public String suffix() {
				return this.suffix;
			}

			public String defaultStyle() {
				return this.defaultStyle;
			}

			public boolean hasCustomStyle() {
				return this.hasCustomStyle;
			}

			public boolean hasCustomClass() {
				return this.hasCustomClass;
			}

			public boolean hasCustomLabel() {
				return this.hasCustomLabel;
			}

			public boolean hasCustomColor() {
				return this.hasCustomColor;
			}

			public boolean editable() {
				return this.editable;
			}

			/**
			 * The fluent setters of Stamp return the Stamp type, so chaining one of them on a
			 * subtype loses the subtype's own setters unless the result is cast back.
			 */
			public Block.Stamp label(String value) {
				this.label = value;
				return this;
			}

			public Block.Stamp layout(Layout value) {
				this.layout = value;
				return this;
			}

			public Block.Stamp height(int value) {
				this.height = value;
				return this;
			}

			public Block.Stamp suffix(String value) {
				this.suffix = value;
				return this;
			}

			public Block.Stamp defaultStyle(String value) {
				this.defaultStyle = value;
				return this;
			}

			public Block.Stamp hasCustomStyle(boolean value) {
				this.hasCustomStyle = value;
				return this;
			}

			public Block.Stamp hasCustomClass(boolean value) {
				this.hasCustomClass = value;
				return this;
			}

			public Block.Stamp hasCustomLabel(boolean value) {
				this.hasCustomLabel = value;
				return this;
			}

			public Block.Stamp hasCustomColor(boolean value) {
				this.hasCustomColor = value;
				return this;
			}

			public Block.Stamp editable(boolean value) {
				this.editable = value;
				return this;
			}

			/**
			 * Builds a fresh ten-entry map with one-element lists, and does not include Layer's
			 * entries. Subtypes copy this map and append their own keys after it.
			 */
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("label", new ArrayList<>(java.util.Collections.singletonList(label)));
				map.put("layout", new ArrayList<>(java.util.Collections.singletonList(layout)));
				map.put("height", new ArrayList<>(java.util.Collections.singletonList(height)));
				map.put("suffix", new ArrayList<>(java.util.Collections.singletonList(suffix)));
				map.put("defaultStyle", new ArrayList<>(java.util.Collections.singletonList(defaultStyle)));
				map.put("hasCustomStyle", new ArrayList<>(java.util.Collections.singletonList(hasCustomStyle)));
				map.put("hasCustomClass", new ArrayList<>(java.util.Collections.singletonList(hasCustomClass)));
				map.put("hasCustomLabel", new ArrayList<>(java.util.Collections.singletonList(hasCustomLabel)));
				map.put("hasCustomColor", new ArrayList<>(java.util.Collections.singletonList(hasCustomColor)));
				map.put("editable", new ArrayList<>(java.util.Collections.singletonList(editable)));
				return map;
			}

			/**
			 * Layer parses first, then the matching branch; only one branch runs per name. Each
			 * branch keeps the first value its loader returns. For example, "hasCustomStyle" with
			 * values loading as [true] sets the flag to true.
			 */
			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Strings use StringLoader, layout uses WordLoader with Stamp.Layout, height uses
				// IntegerLoader and the flags use BooleanLoader. An empty loader result throws
				// IndexOutOfBoundsException in any of these branches.
				if (name.equalsIgnoreCase("label")) this.label = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("layout")) this.layout = (Block.Stamp.Layout) WordLoader.load(values, Block.Stamp.Layout.class, this).get(0);
				else if (name.equalsIgnoreCase("height")) this.height = (Integer) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("suffix")) this.suffix = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("defaultStyle")) this.defaultStyle = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("hasCustomStyle")) this.hasCustomStyle = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("hasCustomClass")) this.hasCustomClass = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("hasCustomLabel")) this.hasCustomLabel = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("hasCustomColor")) this.hasCustomColor = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("editable")) this.editable = (Boolean) BooleanLoader.load(values, this).get(0);
			}

			/**
			 * Plain casts of the first element. A null value for height or a boolean flag throws
			 * NullPointerException on unboxing, while a null label, suffix, defaultStyle or layout
			 * is stored as null.
			 */
			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
				else if (name.equalsIgnoreCase("layout")) this.layout = (Block.Stamp.Layout) values.get(0);
				else if (name.equalsIgnoreCase("height")) this.height = (Integer) values.get(0);
				else if (name.equalsIgnoreCase("suffix")) this.suffix = (String) values.get(0);
				else if (name.equalsIgnoreCase("defaultStyle")) this.defaultStyle = (String) values.get(0);
				else if (name.equalsIgnoreCase("hasCustomStyle")) this.hasCustomStyle = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("hasCustomClass")) this.hasCustomClass = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("hasCustomLabel")) this.hasCustomLabel = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("hasCustomColor")) this.hasCustomColor = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("editable")) this.editable = (Boolean) values.get(0);
			}

			/**
			 * The unnamed form hands null on as the name; Breadcrumbs.Create inherits the name
			 * field built here.
			 */
			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Holds only the name; Stamp itself creates no children. Breadcrumbs extends this
			 * class to add its builders.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}
			}

			/**
			 * Views this layer's graph through as with KonosGraph.class. Each subtype below
			 * repeats the same body.
			 */
			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A stamp that points to a catalog and adds two flags. The catalog is a reference to
		 * another layer, so it is handled differently from the plain settings in both variables$
		 * and set$.
		 */
		public static class CatalogLink extends Stamp implements Terminal {
			protected Catalog catalog;
			/**
			 * filtered and openItem start as false until they are loaded or set.
			 */
			protected boolean filtered;
			protected boolean openItem;

			public CatalogLink(Node node) {
				super(node);
			}

			public Catalog catalog() {
				return this.catalog;
			}

			public boolean filtered() {
				return this.filtered;
			}

			public boolean openItem() {
				return this.openItem;
			}

			public Block.CatalogLink catalog(Catalog value) {
				this.catalog = value;
				return this;
			}

			public Block.CatalogLink filtered(boolean value) {
				this.filtered = value;
				return this;
			}

			public Block.CatalogLink openItem(boolean value) {
				this.openItem = value;
				return this;
			}

			/**
			 * Extends Stamp's ten entries with three more, in the order catalog, filtered,
			 * openItem.
			 */
			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// A missing catalog is reported as an empty immutable list, whereas a null scalar
				// elsewhere is reported as [null]. Readers must check the size of this entry, not
				// test its element for null.
				map.put("catalog", catalog != null ? new ArrayList<>(java.util.Collections.singletonList(catalog)) : java.util.Collections.emptyList());
				map.put("filtered", new ArrayList<>(java.util.Collections.singletonList(filtered)));
				map.put("openItem", new ArrayList<>(java.util.Collections.singletonList(openItem)));
				return map;
			}

			/**
			 * The catalog branch types the values with NodeLoader and Catalog.class and keeps the
			 * first result. The flag branches work like Stamp's boolean settings.
			 */
			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("catalog")) this.catalog = (Catalog) NodeLoader.load(values, Catalog.class, this).get(0);
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("openItem")) this.openItem = (Boolean) BooleanLoader.load(values, this).get(0);
			}

			/**
			 * Stamp handles its own names first. The branch below resolves the catalog, and the
			 * two flags are cast and unboxed, throwing NullPointerException on null.
			 */
			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// The passed layer is not stored as is. Its node id is loaded again through the
				// graph and viewed as a Catalog, so the field holds whatever the graph returns for
				// that id. A null first element sets null, and a non-Layer element throws
				// ClassCastException.
				if (name.equalsIgnoreCase("catalog")) this.catalog = values.get(0) != null ? (Catalog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class) : null;
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("openItem")) this.openItem = (Boolean) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A stamp with no settings of its own. variables$ copies Stamp's ten entries, and load$
		 * and set$ only pass through to Stamp.
		 */
		public static class Description extends Stamp implements Terminal {

			public Description(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Points to another display. The reference is reported, parsed and resolved in the same
		 * way as CatalogLink's catalog.
		 */
		public static class EmbeddedDisplay extends Stamp implements Terminal {
			protected Display display;

			public EmbeddedDisplay(Node node) {
				super(node);
			}

			public Display display() {
				return this.display;
			}

			public Block.EmbeddedDisplay display(Display value) {
				this.display = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// A null display gives an empty list under "display", not [null].
				map.put("display", display != null ? new ArrayList<>(java.util.Collections.singletonList(display)) : java.util.Collections.emptyList());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("display")) this.display = (Display) NodeLoader.load(values, Display.class, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Loads the passed layer again through the graph by node id and views it as a
				// Display; a null first element leaves the field null.
				if (name.equalsIgnoreCase("display")) this.display = values.get(0) != null ? (Display) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Display.class) : null;
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same reference handling as EmbeddedDisplay, but for a Dialog stored under "dialog".
		 */
		public static class EmbeddedDialog extends Stamp implements Terminal {
			protected Dialog dialog;

			public EmbeddedDialog(Node node) {
				super(node);
			}

			public Dialog dialog() {
				return this.dialog;
			}

			public Block.EmbeddedDialog dialog(Dialog value) {
				this.dialog = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("dialog", dialog != null ? new ArrayList<>(java.util.Collections.singletonList(dialog)) : java.util.Collections.emptyList());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("dialog")) this.dialog = (Dialog) NodeLoader.load(values, Dialog.class, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// A null first element clears the reference. Any other element must be a Layer, or
				// the cast throws ClassCastException.
				if (name.equalsIgnoreCase("dialog")) this.dialog = values.get(0) != null ? (Dialog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Dialog.class) : null;
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds a catalog reference, a list of views, a filtered flag and a maxItems count;
		 * maxItems starts at 0.
		 */
		public static class EmbeddedCatalog extends Stamp implements Terminal {
			protected Catalog catalog;
			protected List<View> views = new ArrayList<>();
			protected boolean filtered;
			protected int maxItems;

			public EmbeddedCatalog(Node node) {
				super(node);
			}

			public Catalog catalog() {
				return this.catalog;
			}

			/**
			 * Returns the stored list itself, so changes made to the result change this stamp's
			 * views.
			 */
			public List<View> views() {
				return this.views;
			}

			public View views(int index) {
				return views.get(index);
			}

			public List<View> views(Predicate<View> predicate) {
				return views().stream().filter(predicate).collect(Collectors.toList());
			}

			public boolean filtered() {
				return this.filtered;
			}

			public int maxItems() {
				return this.maxItems;
			}

			public Block.EmbeddedCatalog catalog(Catalog value) {
				this.catalog = value;
				return this;
			}

			public Block.EmbeddedCatalog filtered(boolean value) {
				this.filtered = value;
				return this;
			}

			public Block.EmbeddedCatalog maxItems(int value) {
				this.maxItems = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("catalog", catalog != null ? new ArrayList<>(java.util.Collections.singletonList(catalog)) : java.util.Collections.emptyList());
				// The live views list is reported directly, while the catalog entry is empty or a
				// new one-element list.
				map.put("views", views);
				map.put("filtered", new ArrayList<>(java.util.Collections.singletonList(filtered)));
				map.put("maxItems", new ArrayList<>(java.util.Collections.singletonList(maxItems)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// catalog keeps the first NodeLoader result, but views keeps the whole list
				// NodeLoader returns for View.class. filtered and maxItems keep first values.
				if (name.equalsIgnoreCase("catalog")) this.catalog = (Catalog) NodeLoader.load(values, Catalog.class, this).get(0);
				else if (name.equalsIgnoreCase("views")) this.views = NodeLoader.load(values, View.class, this);
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("maxItems")) this.maxItems = (Integer) IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Each view is resolved through graph().core$() by the passed layer's node id, and
				// the results are collected into a new list. Unlike the catalog branch, there is
				// no null check, so a null element in the views list throws NullPointerException.
				if (name.equalsIgnoreCase("catalog")) this.catalog = values.get(0) != null ? (Catalog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class) : null;
				else if (name.equalsIgnoreCase("views")) this.views = values.stream().map(s -> graph().core$().load(((Layer) s).core$().id()).as(View.class)).collect(Collectors.toList());
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("maxItems")) this.maxItems = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * No settings beyond Stamp's. Every hook here passes straight through, and the class
		 * mainly gives nodes of this kind a type of their own in the block lists.
		 */
		public static class TemporalCatalogTime extends Stamp implements Terminal {

			public TemporalCatalogTime(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A pass-through stamp kind: the map equals Stamp's, and load$ and set$ add nothing.
		 */
		public static class TemporalCatalogTimeNavigator extends Stamp implements Terminal {

			public TemporalCatalogTimeNavigator(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same pass-through shape as TemporalCatalogTime, kept as a separate type with its own
		 * list on the block.
		 */
		public static class TemporalCatalogRange extends Stamp implements Terminal {

			public TemporalCatalogRange(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Holds no settings of its own, and each hook defers entirely to Stamp.
		 */
		public static class TemporalCatalogRangeNavigator extends Stamp implements Terminal {

			public TemporalCatalogRangeNavigator(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A stamp kind defined only by its type. Its variables$ is a copy of Stamp's map.
		 */
		public static class Highlight extends Stamp implements Terminal {

			public Highlight(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds one enum setting telling which of three sources the icon comes from; it stays null
		 * until set.
		 */
		public static class Icon extends Stamp implements Terminal {
			protected Source source;
			public enum Source {
				Polymer,
				Resource,
				Base64
			}

			public Icon(Node node) {
				super(node);
			}

			public Source source() {
				return this.source;
			}

			public Block.Icon source(Source value) {
				this.source = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// A null source is reported as [null]. This differs from the empty-list form used
				// for references such as CatalogLink's catalog.
				map.put("source", new ArrayList<>(java.util.Collections.singletonList(source)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// WordLoader types the values with Icon.Source, and the first result becomes the
				// source.
				if (name.equalsIgnoreCase("source")) this.source = (Block.Icon.Source) WordLoader.load(values, Block.Icon.Source.class, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("source")) this.source = (Block.Icon.Source) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Carries no settings beyond Stamp's, and all three hooks delegate.
		 */
		public static class CustomIcon extends Stamp implements Terminal {

			public CustomIcon(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Pass-through stamp kind with no fields of its own.
		 */
		public static class ItemLinks extends Stamp implements Terminal {

			public ItemLinks(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * No own settings; variables$, load$ and set$ reduce to Stamp's behaviour.
		 */
		public static class Location extends Stamp implements Terminal {

			public Location(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Abstract base for the operation kinds, adding a mode and an icon name to Stamp's
		 * settings. Concrete operations call these hooks before handling their own names, so every
		 * operation reports twelve shared entries first.
		 */
		public abstract static class Operation extends Stamp implements Terminal {
			protected Mode mode;
			protected String alexandriaIcon;
			/**
			 * Within Operation and its subtypes, the name Mode means this enum with four
			 * constants, not Block.Mode.
			 */
			public enum Mode {
				Link,
				Button,
				Icon,
				Chip
			}

			public Operation(Node node) {
				super(node);
			}

			public Mode mode() {
				return this.mode;
			}

			public String alexandriaIcon() {
				return this.alexandriaIcon;
			}

			public Block.Operation mode(Mode value) {
				this.mode = value;
				return this;
			}

			public Block.Operation alexandriaIcon(String value) {
				this.alexandriaIcon = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// A null mode or icon name is reported as a one-element list holding null.
				map.put("mode", new ArrayList<>(java.util.Collections.singletonList(mode)));
				map.put("alexandriaIcon", new ArrayList<>(java.util.Collections.singletonList(alexandriaIcon)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// mode is typed with WordLoader and Operation.Mode, alexandriaIcon with
				// StringLoader, and each keeps its first result.
				if (name.equalsIgnoreCase("mode")) this.mode = (Block.Operation.Mode) WordLoader.load(values, Block.Operation.Mode.class, this).get(0);
				else if (name.equalsIgnoreCase("alexandriaIcon")) this.alexandriaIcon = (String) StringLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Both branches cast the first element without conversion; a wrong type throws
				// ClassCastException.
				if (name.equalsIgnoreCase("mode")) this.mode = (Block.Operation.Mode) values.get(0);
				else if (name.equalsIgnoreCase("alexandriaIcon")) this.alexandriaIcon = (String) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * An operation that targets a catalog and its views, with a selection mode, a position and
		 * a width. Its width field is separate from Block.width and from the other operations'
		 * widths.
		 */
		public static class OpenCatalogOperation extends Operation implements Terminal {
			protected Catalog catalog;
			protected List<View> views = new ArrayList<>();
			protected boolean filtered;
			protected Selection selection;
			protected Position position;
			protected int width;
			public enum Selection {
				None,
				Single,
				Multiple
			}
			public enum Position {
				Standalone,
				RelativeToOperation
			}

			public OpenCatalogOperation(Node node) {
				super(node);
			}

			public Catalog catalog() {
				return this.catalog;
			}

			/**
			 * Returns the live list, so changes to it show up in variables$.
			 */
			public List<View> views() {
				return this.views;
			}

			public View views(int index) {
				return views.get(index);
			}

			public List<View> views(Predicate<View> predicate) {
				return views().stream().filter(predicate).collect(Collectors.toList());
			}

			public boolean filtered() {
				return this.filtered;
			}

			public Selection selection() {
				return this.selection;
			}

			public Position position() {
				return this.position;
			}

			public int width() {
				return this.width;
			}

			public Block.OpenCatalogOperation catalog(Catalog value) {
				this.catalog = value;
				return this;
			}

			public Block.OpenCatalogOperation filtered(boolean value) {
				this.filtered = value;
				return this;
			}

			public Block.OpenCatalogOperation selection(Selection value) {
				this.selection = value;
				return this;
			}

			public Block.OpenCatalogOperation position(Position value) {
				this.position = value;
				return this;
			}

			public Block.OpenCatalogOperation width(int value) {
				this.width = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// The catalog entry uses the same empty-or-one-element form as CatalogLink. views
				// is the live list, and the three scalars become one-element lists.
				map.put("catalog", catalog != null ? new ArrayList<>(java.util.Collections.singletonList(catalog)) : java.util.Collections.emptyList());
				map.put("views", views);
				map.put("filtered", new ArrayList<>(java.util.Collections.singletonList(filtered)));
				map.put("selection", new ArrayList<>(java.util.Collections.singletonList(selection)));
				map.put("position", new ArrayList<>(java.util.Collections.singletonList(position)));
				map.put("width", new ArrayList<>(java.util.Collections.singletonList(width)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// After Operation and Stamp have parsed, the first matching name wins. views keeps
				// every NodeLoader result, and the other settings keep the first one.
				if (name.equalsIgnoreCase("catalog")) this.catalog = (Catalog) NodeLoader.load(values, Catalog.class, this).get(0);
				else if (name.equalsIgnoreCase("views")) this.views = NodeLoader.load(values, View.class, this);
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("selection")) this.selection = (Block.OpenCatalogOperation.Selection) WordLoader.load(values, Block.OpenCatalogOperation.Selection.class, this).get(0);
				else if (name.equalsIgnoreCase("position")) this.position = (Block.OpenCatalogOperation.Position) WordLoader.load(values, Block.OpenCatalogOperation.Position.class, this).get(0);
				else if (name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// catalog and views are resolved by node id through the graph, exactly as in
				// EmbeddedCatalog. A null views element throws NullPointerException, and a null
				// width throws on unboxing.
				if (name.equalsIgnoreCase("catalog")) this.catalog = values.get(0) != null ? (Catalog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class) : null;
				else if (name.equalsIgnoreCase("views")) this.views = values.stream().map(s -> graph().core$().load(((Layer) s).core$().id()).as(View.class)).collect(Collectors.toList());
				else if (name.equalsIgnoreCase("filtered")) this.filtered = (Boolean) values.get(0);
				else if (name.equalsIgnoreCase("selection")) this.selection = (Block.OpenCatalogOperation.Selection) values.get(0);
				else if (name.equalsIgnoreCase("position")) this.position = (Block.OpenCatalogOperation.Position) values.get(0);
				else if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Opens a dialog reference with a width; the dialog is resolved by id in set$ and reported
		 * as an empty list when null.
		 */
		public static class OpenDialogOperation extends Operation implements Terminal {
			protected Dialog dialog;
			protected int width;

			public OpenDialogOperation(Node node) {
				super(node);
			}

			public Dialog dialog() {
				return this.dialog;
			}

			public int width() {
				return this.width;
			}

			public Block.OpenDialogOperation dialog(Dialog value) {
				this.dialog = value;
				return this;
			}

			public Block.OpenDialogOperation width(int value) {
				this.width = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("dialog", dialog != null ? new ArrayList<>(java.util.Collections.singletonList(dialog)) : java.util.Collections.emptyList());
				map.put("width", new ArrayList<>(java.util.Collections.singletonList(width)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("dialog")) this.dialog = (Dialog) NodeLoader.load(values, Dialog.class, this).get(0);
				else if (name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// A null first element clears the dialog. Otherwise the element's node id is
				// loaded again through the graph and viewed as a Dialog.
				if (name.equalsIgnoreCase("dialog")) this.dialog = values.get(0) != null ? (Dialog) core$().graph().load(((Layer) values.get(0)).core$().id()).as(Dialog.class) : null;
				else if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds only a width, which starts at 0 and is parsed with IntegerLoader.
		 */
		public static class OpenExternalDialogOperation extends Operation implements Terminal {
			protected int width;

			public OpenExternalDialogOperation(Node node) {
				super(node);
			}

			public int width() {
				return this.width;
			}

			public Block.OpenExternalDialogOperation width(int value) {
				this.width = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("width", new ArrayList<>(java.util.Collections.singletonList(width)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("width")) this.width = (Integer) IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("width")) this.width = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds a list of option strings and two Instant bounds. from and to start as null and are
		 * reported as [null] until they are set.
		 */
		public static class ExportOperation extends Operation implements Terminal {
			protected List<String> options = new ArrayList<>();
			protected java.time.Instant from;
			protected java.time.Instant to;

			public ExportOperation(Node node) {
				super(node);
			}

			public List<String> options() {
				return this.options;
			}

			public String options(int index) {
				return options.get(index);
			}

			public List<String> options(Predicate<String> predicate) {
				return options().stream().filter(predicate).collect(Collectors.toList());
			}

			public java.time.Instant from() {
				return this.from;
			}

			public java.time.Instant to() {
				return this.to;
			}

			public Block.ExportOperation from(java.time.Instant value) {
				this.from = value;
				return this;
			}

			public Block.ExportOperation to(java.time.Instant value) {
				this.to = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// options is put as the live list, while from and to are wrapped in new
				// one-element lists.
				map.put("options", options);
				map.put("from", new ArrayList<>(java.util.Collections.singletonList(from)));
				map.put("to", new ArrayList<>(java.util.Collections.singletonList(to)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// options keeps every StringLoader result, while from and to each keep only the
				// first InstantLoader result.
				if (name.equalsIgnoreCase("options")) this.options = StringLoader.load(values, this);
				else if (name.equalsIgnoreCase("from")) this.from = (java.time.Instant) InstantLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("to")) this.to = (java.time.Instant) InstantLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// options is copied into a new ArrayList, so later changes to the caller's list do
				// not reach this operation. The cast is unchecked, so non-String elements are not
				// caught here.
				if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((List<String>) values);
				else if (name.equalsIgnoreCase("from")) this.from = (java.time.Instant) values.get(0);
				else if (name.equalsIgnoreCase("to")) this.to = (java.time.Instant) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Carries only a list of option strings, handled as in ExportOperation: the live list in
		 * the map, a full list on load, and a copy on set.
		 */
		public static class DownloadOperation extends Operation implements Terminal {
			protected List<String> options = new ArrayList<>();

			public DownloadOperation(Node node) {
				super(node);
			}

			public List<String> options() {
				return this.options;
			}

			public String options(int index) {
				return options.get(index);
			}

			public List<String> options(Predicate<String> predicate) {
				return options().stream().filter(predicate).collect(Collectors.toList());
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("options", options);
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("options")) this.options = StringLoader.load(values, this);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((List<String>) values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds one text setting, which stays null until loaded or set and is then reported as a
		 * one-element list.
		 */
		public static class TaskOperation extends Operation implements Terminal {
			protected String confirmText;

			public TaskOperation(Node node) {
				super(node);
			}

			public String confirmText() {
				return this.confirmText;
			}

			public Block.TaskOperation confirmText(String value) {
				this.confirmText = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("confirmText", new ArrayList<>(java.util.Collections.singletonList(confirmText)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("confirmText")) this.confirmText = (String) StringLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("confirmText")) this.confirmText = (String) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds nothing to Operation; every hook delegates.
		 */
		public static class PreviewOperation extends Operation implements Terminal {

			public PreviewOperation(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Pass-through stamp kind; the map is Stamp's ten entries unchanged.
		 */
		public static class Page extends Stamp implements Terminal {

			public Page(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds a default picture string and an avatar flag; avatar starts as false.
		 */
		public static class Picture extends Stamp implements Terminal {
			protected String defaultPicture;
			protected boolean avatar;

			public Picture(Node node) {
				super(node);
			}

			public String defaultPicture() {
				return this.defaultPicture;
			}

			public boolean avatar() {
				return this.avatar;
			}

			public Block.Picture defaultPicture(String value) {
				this.defaultPicture = value;
				return this;
			}

			public Block.Picture avatar(boolean value) {
				this.avatar = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("defaultPicture", new ArrayList<>(java.util.Collections.singletonList(defaultPicture)));
				map.put("avatar", new ArrayList<>(java.util.Collections.singletonList(avatar)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// defaultPicture keeps the first StringLoader result, and avatar the first
				// BooleanLoader result.
				if (name.equalsIgnoreCase("defaultPicture")) this.defaultPicture = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("avatar")) this.avatar = (Boolean) BooleanLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("defaultPicture")) this.defaultPicture = (String) values.get(0);
				else if (name.equalsIgnoreCase("avatar")) this.avatar = (Boolean) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds an icon name and a maximum. max stays 0 unless loaded or set, even when the stamp
		 * is built through Block.Create.rating.
		 */
		public static class Rating extends Stamp implements Terminal {
			protected String polymerIcon;
			protected int max;

			public Rating(Node node) {
				super(node);
			}

			public String polymerIcon() {
				return this.polymerIcon;
			}

			public int max() {
				return this.max;
			}

			public Block.Rating polymerIcon(String value) {
				this.polymerIcon = value;
				return this;
			}

			public Block.Rating max(int value) {
				this.max = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("polymerIcon", new ArrayList<>(java.util.Collections.singletonList(polymerIcon)));
				map.put("max", new ArrayList<>(java.util.Collections.singletonList(max)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Both branches keep only the first loaded value; an empty result throws
				// IndexOutOfBoundsException.
				if (name.equalsIgnoreCase("polymerIcon")) this.polymerIcon = (String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("max")) this.max = (Integer) IntegerLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("polymerIcon")) this.polymerIcon = (String) values.get(0);
				else if (name.equalsIgnoreCase("max")) this.max = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * No own settings; the hooks only defer to Stamp.
		 */
		public static class Snippet extends Stamp implements Terminal {

			public Snippet(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Pass-through stamp kind with an empty body beyond delegation.
		 */
		public static class CardWallet extends Stamp implements Terminal {

			public CardWallet(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Abstract base for Pie, Histogram and Timeline. It adds nothing to Stamp and gives these
		 * kinds a shared type and a shared chartList on the block.
		 */
		public abstract static class Chart extends Stamp implements Terminal {

			public Chart(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * A chart kind with no settings of its own; each hook passes through Chart to Stamp.
		 */
		public static class Pie extends Chart implements Terminal {

			public Pie(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same pass-through shape as Pie.
		 */
		public static class Histogram extends Chart implements Terminal {

			public Histogram(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Pass-through chart kind, kept in timelineList on the block.
		 */
		public static class Timeline extends Chart implements Terminal {

			public Timeline(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds nothing to Stamp's ten settings.
		 */
		public static class Title extends Stamp implements Terminal {

			public Title(Node node) {
				super(node);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Adds a zoom level and two coordinates, all 0 until set. The coordinates are stored as
		 * doubles and boxed to Double when reported.
		 */
		public static class Map extends Stamp implements Terminal {
			protected int zoom;
			protected double latitude;
			protected double longitude;

			public Map(Node node) {
				super(node);
			}

			public int zoom() {
				return this.zoom;
			}

			public double latitude() {
				return this.latitude;
			}

			public double longitude() {
				return this.longitude;
			}

			public Block.Map zoom(int value) {
				this.zoom = value;
				return this;
			}

			public Block.Map latitude(double value) {
				this.latitude = value;
				return this;
			}

			public Block.Map longitude(double value) {
				this.longitude = value;
				return this;
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// The three values are reported boxed, for example zoom 5 as [5] and latitude 40.4
				// as [40.4].
				map.put("zoom", new ArrayList<>(java.util.Collections.singletonList(zoom)));
				map.put("latitude", new ArrayList<>(java.util.Collections.singletonList(latitude)));
				map.put("longitude", new ArrayList<>(java.util.Collections.singletonList(longitude)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// zoom keeps the first IntegerLoader result, and the coordinates the first
				// DoubleLoader result.
				if (name.equalsIgnoreCase("zoom")) this.zoom = (Integer) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("latitude")) this.latitude = (Double) DoubleLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("longitude")) this.longitude = (Double) DoubleLoader.load(values, this).get(0);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// The cast is to Double, so the value must already be a Double. For example,
				// set$("latitude", [40.0]) works, but set$("latitude", [40]) with an Integer
				// throws ClassCastException. Block.Create.map passes doubles, so it satisfies
				// this.
				if (name.equalsIgnoreCase("zoom")) this.zoom = (Integer) values.get(0);
				else if (name.equalsIgnoreCase("latitude")) this.latitude = (Double) values.get(0);
				else if (name.equalsIgnoreCase("longitude")) this.longitude = (Double) values.get(0);
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Holds a single root slot plus a list of top-level tree items. Tree items can hold
		 * further tree items, so the whole structure forms a tree below this stamp.
		 */
		public static class Breadcrumbs extends Stamp implements Terminal {
			protected Root root;
			protected List<TreeItem> treeItemList = new ArrayList<>();

			public Breadcrumbs(Node node) {
				super(node);
			}

			public Root root() {
				return this.root;
			}

			public List<TreeItem> treeItemList() {
				return Collections.unmodifiableList(treeItemList);
			}

			public TreeItem treeItem(int index) {
				return treeItemList.get(index);
			}

			public List<TreeItem> treeItemList(Predicate<TreeItem> predicate) {
				return treeItemList().stream().filter(predicate).collect(Collectors.toList());
			}

			/**
			 * Layer's components come first, then the root if one is set, then the tree items. The
			 * set drops a root that also appears among the tree items, keeping its first position.
			 */
			@Override
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				if (root != null) components.add(root.core$());
				new ArrayList<>(treeItemList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			@Override
			protected java.util.Map<String, List<?>> variables$() {
				java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			/**
			 * Each add that matches the root name replaces the slot, so only the last root added
			 * is kept. Root extends TreeItem, so a root node that also matches the TreeItem name
			 * goes into treeItemList as well.
			 */
			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Mold$Block$Breadcrumbs$Root")) root = node.as(Root.class);
				if (node.is("Mold$Block$Breadcrumbs$TreeItem")) treeItemList.add(node.as(TreeItem.class));
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Clears the slot whenever any root node is removed, without checking that it is
				// the one currently held.
				if (node.is("Mold$Block$Breadcrumbs$Root")) root = null;
				if (node.is("Mold$Block$Breadcrumbs$TreeItem")) treeItemList.remove(node.as(TreeItem.class));
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Extends Stamp.Create to reuse its name field; both builders create a child of this
			 * stamp and set its label at once.
			 */
			public class Create extends Stamp.Create {

				public Create(String name) {
					super(name);
				}

				/**
				 * Creates a Root and stores the label as a one-element list. Calling it twice
				 * makes two root nodes, and the slot keeps only the one whose addNode$ runs last.
				 */
				public Root root(String label) {
					Root newElement = core$().graph().concept(Root.class).createNode(this.name, core$()).as(Root.class);
					newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
					return newElement;
				}

				public TreeItem treeItem(String label) {
					TreeItem newElement = core$().graph().concept(TreeItem.class).createNode(this.name, core$()).as(TreeItem.class);
					newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * Offers only a tree-item clearer; the root is left in place here.
			 */
			public class Clear {

				public void treeItem(Predicate<TreeItem> filter) {
					new ArrayList<>(treeItemList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			/**
			 * A tree item with no extra settings. It overrides create so that its builder can also
			 * make nested roots, while inheriting the label and child list of TreeItem.
			 */
			public static class Root extends TreeItem implements Terminal {

				public Root(Node node) {
					super(node);
				}

				@Override
				protected java.util.Map<String, List<?>> variables$() {
					java.util.Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
				}

				@Override
				public Create create() {
					return new Create(null);
				}

				@Override
				public Create create(String name) {
					return new Create(name);
				}

				/**
				 * Extending TreeItem.Create gives the root's builder both treeItem and root. root
				 * here repeats the body of TreeItem.Create.root.
				 */
				public class Create extends TreeItem.Create {

					public Create(String name) {
						super(name);
					}

					public Root root(String label) {
						Root newElement = core$().graph().concept(Root.class).createNode(this.name, core$()).as(Root.class);
						newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
						return newElement;
					}
				}

				@Override
				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			/**
			 * A labelled node with nested tree items under it. The same TreeItem type is used at
			 * every level, so the depth is limited only by how many children are added.
			 */
			public static class TreeItem extends Layer implements Terminal {
				protected String label;
				protected List<TreeItem> treeItemList = new ArrayList<>();

				public TreeItem(Node node) {
					super(node);
				}

				public String label() {
					return this.label;
				}

				public Block.Breadcrumbs.TreeItem label(String value) {
					this.label = value;
					return this;
				}

				public List<TreeItem> treeItemList() {
					return Collections.unmodifiableList(treeItemList);
				}

				public TreeItem treeItem(int index) {
					return treeItemList.get(index);
				}

				public List<TreeItem> treeItemList(Predicate<TreeItem> predicate) {
					return treeItemList().stream().filter(predicate).collect(Collectors.toList());
				}

				@Override
				protected List<Node> componentList$() {
					Set<Node> components = new LinkedHashSet<>(super.componentList$());
					new ArrayList<>(treeItemList).forEach(c -> components.add(c.core$()));
					return new ArrayList<>(components);
				}

				/**
				 * Builds a fresh map holding only label, without any entries from Layer; Root
				 * copies this map unchanged.
				 */
				protected java.util.Map<String, List<?>> variables$() {
					java.util.Map<String, List<?>> map = new LinkedHashMap<>();
					map.put("label", new ArrayList<>(java.util.Collections.singletonList(label)));
					return map;
				}

				@Override
				protected void addNode$(Node node) {
					super.addNode$(node);
					// Only tree-item nodes are filed here; a matching Root node is filed too,
					// since Root extends TreeItem.
					if (node.is("Mold$Block$Breadcrumbs$TreeItem")) treeItemList.add(node.as(TreeItem.class));
				}

				@Override
				protected void removeNode$(Node node) {
					super.removeNode$(node);
					if (node.is("Mold$Block$Breadcrumbs$TreeItem")) treeItemList.remove(node.as(TreeItem.class));
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					// Keeps the first StringLoader result as the label; an empty result throws
					// IndexOutOfBoundsException.
					if (name.equalsIgnoreCase("label")) this.label = (String) StringLoader.load(values, this).get(0);
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					if (name.equalsIgnoreCase("label")) this.label = (String) values.get(0);
				}

				public Create create() {
					return new Create(null);
				}

				public Create create(String name) {
					return new Create(name);
				}

				/**
				 * Builds children of this tree item. Both builders set the label right after the
				 * node is created, in the same way as Breadcrumbs.Create.
				 */
				public class Create {
					protected final String name;

					public Create(String name) {
						this.name = name;
					}

					public TreeItem treeItem(String label) {
						TreeItem newElement = core$().graph().concept(TreeItem.class).createNode(this.name, core$()).as(TreeItem.class);
						newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
						return newElement;
					}

					public Root root(String label) {
						Root newElement = core$().graph().concept(Root.class).createNode(this.name, core$()).as(Root.class);
						newElement.core$().set(newElement, "label", java.util.Collections.singletonList(label));
						return newElement;
					}
				}

				public Clear clear() {
					return new Clear();
				}

				/**
				 * Deletes matching child items from a snapshot of treeItemList, so removals that
				 * deletion triggers do not disturb the stream.
				 */
				public class Clear {

					public void treeItem(Predicate<TreeItem> filter) {
						new ArrayList<>(treeItemList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
					}
				}

				/**
				 * Each tree item reaches the same KonosGraph view through its own node.
				 */
				public KonosGraph graph() {
					return this.core$().graph().as(KonosGraph.class);
				}
			}

			public KonosGraph graph() {
				return this.core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Lets code holding any Block reach the KonosGraph view without going through Mold.
		 */
		public KonosGraph graph() {
			return this.core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the graph of this Mold's node as KonosGraph, in the same form the nested types use.
	 */
	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
