/*
 * Keeps a typed model of operation components over a graph Node: toolbars, actions that open or
 * close drawers, dialogs, pages, sites and blocks, plus exports, downloads, tasks and selection
 * operations. Child nodes arrive through addNode$ and leave through removeNode$, which sort them
 * by concept name into typed lists; componentList$ folds those lists back into one ordered node
 * list. Create builders make a child node through the graph's concept for a class and push initial
 * values with core$().set, which reaches the new layer's set$. Aspect layers such as Button,
 * Linked or Switches forward shared values to the layer that sync$ hands them, so sync$ must run
 * before those accessors.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Root layer over one Node. Its typed lists are filled only by addNode$ and emptied only by
 * removeNode$ in this class, so they reflect exactly the children the framework has reported
 * through those two hooks and nothing else.
 */
public class OperationComponents extends Layer implements Terminal {
	/**
	 * Each of the fifteen lists holds typed views of reported children in the order addNode$ saw
	 * them. The checks in addNode$ are independent ifs, so a node for which node.is answers true
	 * on several concept names is added to every such list, not just the first.
	 */
	protected java.util.List<Toolbar> toolbarList = new ArrayList<>();
	protected java.util.List<Operation> operationList = new ArrayList<>();
	protected java.util.List<OpenDrawer> openDrawerList = new ArrayList<>();
	protected java.util.List<CloseDrawer> closeDrawerList = new ArrayList<>();
	protected java.util.List<OpenPage> openPageList = new ArrayList<>();
	protected java.util.List<OpenSite> openSiteList = new ArrayList<>();
	protected java.util.List<OpenBlock> openBlockList = new ArrayList<>();
	protected java.util.List<OpenDialog> openDialogList = new ArrayList<>();
	protected java.util.List<CloseDialog> closeDialogList = new ArrayList<>();
	protected java.util.List<Export> exportList = new ArrayList<>();
	protected java.util.List<Download> downloadList = new ArrayList<>();
	protected java.util.List<Task> taskList = new ArrayList<>();
	/**
	 * Holds children that pass the OperationComponents$SelectionOperation name check. Whether a
	 * DownloadSelection or TaskSelection node also lands here depends on what node.is reports for
	 * that name, so it should not be assumed that a node sits in both this list and its concrete
	 * list.
	 */
	protected java.util.List<SelectionOperation> selectionOperationList = new ArrayList<>();
	protected java.util.List<DownloadSelection> downloadSelectionList = new ArrayList<>();
	protected java.util.List<TaskSelection> taskSelectionList = new ArrayList<>();

	/**
	 * Hands the node to Layer; every list starts empty and grows only as the framework reports
	 * children.
	 */
	public OperationComponents(Node node) {
		super(node);
	}

	/**
	 * Returns a read-only view over the live list rather than a copy, so children added later by
	 * addNode$ show up through a view taken earlier, and any attempt to add or remove through it
	 * throws UnsupportedOperationException.
	 */
	public java.util.List<Toolbar> toolbarList() {
		return java.util.Collections.unmodifiableList(toolbarList);
	}

	/**
	 * Reads the live list directly; positions follow the order of addNode$ calls, and an index
	 * outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public Toolbar toolbar(int index) {
		return toolbarList.get(index);
	}

	/**
	 * Streams the read-only view through the predicate into a new list, detached from later
	 * changes to the live list. With no matches, or with no toolbars at all, the result is an
	 * empty list rather than null.
	 */
	public java.util.List<Toolbar> toolbarList(Predicate<Toolbar> predicate) {
		return toolbarList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * The element type is the abstract Operation, so entries can be any concrete subclass such as
	 * OpenPage or Export; callers that need subclass values must test and cast each entry
	 * themselves.
	 */
	public java.util.List<Operation> operationList() {
		return java.util.Collections.unmodifiableList(operationList);
	}

	public Operation operation(int index) {
		return operationList.get(index);
	}

	public java.util.List<Operation> operationList(Predicate<Operation> predicate) {
		return operationList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Same read-only view pattern as toolbarList. An OpenDrawer entry holds a null drawer until
	 * load$ or set$ assigns one, so an entry can be present here while its drawer is still unset.
	 */
	public java.util.List<OpenDrawer> openDrawerList() {
		return java.util.Collections.unmodifiableList(openDrawerList);
	}

	public OpenDrawer openDrawer(int index) {
		return openDrawerList.get(index);
	}

	public java.util.List<OpenDrawer> openDrawerList(Predicate<OpenDrawer> predicate) {
		return openDrawerList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<CloseDrawer> closeDrawerList() {
		return java.util.Collections.unmodifiableList(closeDrawerList);
	}

	public CloseDrawer closeDrawer(int index) {
		return closeDrawerList.get(index);
	}

	public java.util.List<CloseDrawer> closeDrawerList(Predicate<CloseDrawer> predicate) {
		return closeDrawerList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<OpenPage> openPageList() {
		return java.util.Collections.unmodifiableList(openPageList);
	}

	public OpenPage openPage(int index) {
		return openPageList.get(index);
	}

	public java.util.List<OpenPage> openPageList(Predicate<OpenPage> predicate) {
		return openPageList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * The OpenSite entries carry a plain String site rather than a node reference, so nothing here
	 * resolves or checks the site value.
	 */
	public java.util.List<OpenSite> openSiteList() {
		return java.util.Collections.unmodifiableList(openSiteList);
	}

	public OpenSite openSite(int index) {
		return openSiteList.get(index);
	}

	public java.util.List<OpenSite> openSiteList(Predicate<OpenSite> predicate) {
		return openSiteList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<OpenBlock> openBlockList() {
		return java.util.Collections.unmodifiableList(openBlockList);
	}

	public OpenBlock openBlock(int index) {
		return openBlockList.get(index);
	}

	public java.util.List<OpenBlock> openBlockList(Predicate<OpenBlock> predicate) {
		return openBlockList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<OpenDialog> openDialogList() {
		return java.util.Collections.unmodifiableList(openDialogList);
	}

	public OpenDialog openDialog(int index) {
		return openDialogList.get(index);
	}

	public java.util.List<OpenDialog> openDialogList(Predicate<OpenDialog> predicate) {
		return openDialogList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<CloseDialog> closeDialogList() {
		return java.util.Collections.unmodifiableList(closeDialogList);
	}

	public CloseDialog closeDialog(int index) {
		return closeDialogList.get(index);
	}

	public java.util.List<CloseDialog> closeDialogList(Predicate<CloseDialog> predicate) {
		return closeDialogList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Export entries carry options, time bounds and integer range limits; reading them through
	 * this list gives the Export views themselves, so their fluent setters change the stored
	 * values.
	 */
	public java.util.List<Export> exportList() {
		return java.util.Collections.unmodifiableList(exportList);
	}

	public Export export(int index) {
		return exportList.get(index);
	}

	public java.util.List<Export> exportList(Predicate<Export> predicate) {
		return exportList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<Download> downloadList() {
		return java.util.Collections.unmodifiableList(downloadList);
	}

	public Download download(int index) {
		return downloadList.get(index);
	}

	public java.util.List<Download> downloadList(Predicate<Download> predicate) {
		return downloadList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Task entries may carry Switches or Addressable aspects; note that Task.asSwitches adds the
	 * Switches aspect when it is missing, so merely reading through that method from an entry here
	 * can alter the node.
	 */
	public java.util.List<Task> taskList() {
		return java.util.Collections.unmodifiableList(taskList);
	}

	public Task task(int index) {
		return taskList.get(index);
	}

	public java.util.List<Task> taskList(Predicate<Task> predicate) {
		return taskList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Read-only view like the others; the same node may also appear in downloadSelectionList or
	 * taskSelectionList if node.is accepted both names in addNode$.
	 */
	public java.util.List<SelectionOperation> selectionOperationList() {
		return java.util.Collections.unmodifiableList(selectionOperationList);
	}

	public SelectionOperation selectionOperation(int index) {
		return selectionOperationList.get(index);
	}

	public java.util.List<SelectionOperation> selectionOperationList(Predicate<SelectionOperation> predicate) {
		return selectionOperationList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<DownloadSelection> downloadSelectionList() {
		return java.util.Collections.unmodifiableList(downloadSelectionList);
	}

	public DownloadSelection downloadSelection(int index) {
		return downloadSelectionList.get(index);
	}

	public java.util.List<DownloadSelection> downloadSelectionList(Predicate<DownloadSelection> predicate) {
		return downloadSelectionList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	public java.util.List<TaskSelection> taskSelectionList() {
		return java.util.Collections.unmodifiableList(taskSelectionList);
	}

	public TaskSelection taskSelection(int index) {
		return taskSelectionList.get(index);
	}

	public java.util.List<TaskSelection> taskSelectionList(Predicate<TaskSelection> predicate) {
		return taskSelectionList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
	}

	/**
	 * Starts from the base Layer's component nodes, then appends the core node of every entry in
	 * each typed list, in field order. The LinkedHashSet keeps first-seen order and drops repeats:
	 * with super giving [A], toolbarList [T], operationList [O] and openDrawerList [O], the result
	 * is [A, T, O]. Each list is copied before forEach so the loop walks a snapshot.
	 */
	protected java.util.List<Node> componentList$() {
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		new ArrayList<>(this.toolbarList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.operationList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openDrawerList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.closeDrawerList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openPageList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openSiteList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openBlockList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openDialogList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.closeDialogList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.exportList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.downloadList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.taskList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.selectionOperationList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.downloadSelectionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.taskSelectionList).forEach(c -> components.add(c.core$()));
		return new ArrayList<>(components);
	}

	/**
	 * Returns a new empty map and does not consult super.variables$, so this layer reports no
	 * variables of its own or of its base; the nested types that do have values start from super
	 * instead.
	 */
	protected Map<String, java.util.List<?>> variables$() {
		Map<String, java.util.List<?>> map = new LinkedHashMap<>();
		return map;
	}

	/**
	 * Calls super first so the base Layer records the node before any typed list does. Each check
	 * casts the result of node.as to the class named in the check; a node whose concept name
	 * matches none of the fifteen names is recorded only by super.
	 */
	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("OperationComponents$Toolbar")) this.toolbarList.add((OperationComponents.Toolbar) node.as(OperationComponents.Toolbar.class));
		if (node.is("OperationComponents$Operation")) this.operationList.add((OperationComponents.Operation) node.as(OperationComponents.Operation.class));
		if (node.is("OperationComponents$OpenDrawer")) this.openDrawerList.add((OperationComponents.OpenDrawer) node.as(OperationComponents.OpenDrawer.class));
		if (node.is("OperationComponents$CloseDrawer")) this.closeDrawerList.add((OperationComponents.CloseDrawer) node.as(OperationComponents.CloseDrawer.class));
		if (node.is("OperationComponents$OpenPage")) this.openPageList.add((OperationComponents.OpenPage) node.as(OperationComponents.OpenPage.class));
		if (node.is("OperationComponents$OpenSite")) this.openSiteList.add((OperationComponents.OpenSite) node.as(OperationComponents.OpenSite.class));
		if (node.is("OperationComponents$OpenBlock")) this.openBlockList.add((OperationComponents.OpenBlock) node.as(OperationComponents.OpenBlock.class));
		if (node.is("OperationComponents$OpenDialog")) this.openDialogList.add((OperationComponents.OpenDialog) node.as(OperationComponents.OpenDialog.class));
		if (node.is("OperationComponents$CloseDialog")) this.closeDialogList.add((OperationComponents.CloseDialog) node.as(OperationComponents.CloseDialog.class));
		if (node.is("OperationComponents$Export")) this.exportList.add((OperationComponents.Export) node.as(OperationComponents.Export.class));
		if (node.is("OperationComponents$Download")) this.downloadList.add((OperationComponents.Download) node.as(OperationComponents.Download.class));
		if (node.is("OperationComponents$Task")) this.taskList.add((OperationComponents.Task) node.as(OperationComponents.Task.class));
		if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.add((OperationComponents.SelectionOperation) node.as(OperationComponents.SelectionOperation.class));
		if (node.is("OperationComponents$DownloadSelection")) this.downloadSelectionList.add((OperationComponents.DownloadSelection) node.as(OperationComponents.DownloadSelection.class));
		if (node.is("OperationComponents$TaskSelection")) this.taskSelectionList.add((OperationComponents.TaskSelection) node.as(OperationComponents.TaskSelection.class));
	}

	/**
	 * Mirrors addNode$: super first, then each matching list drops the view node.as returns.
	 * List.remove(Object) drops only the first equal element, and if no element is equal the list
	 * stays unchanged without any error.
	 */
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		if (node.is("OperationComponents$Toolbar")) this.toolbarList.remove(node.as(OperationComponents.Toolbar.class));
		if (node.is("OperationComponents$Operation")) this.operationList.remove(node.as(OperationComponents.Operation.class));
		if (node.is("OperationComponents$OpenDrawer")) this.openDrawerList.remove(node.as(OperationComponents.OpenDrawer.class));
		if (node.is("OperationComponents$CloseDrawer")) this.closeDrawerList.remove(node.as(OperationComponents.CloseDrawer.class));
		if (node.is("OperationComponents$OpenPage")) this.openPageList.remove(node.as(OperationComponents.OpenPage.class));
		if (node.is("OperationComponents$OpenSite")) this.openSiteList.remove(node.as(OperationComponents.OpenSite.class));
		if (node.is("OperationComponents$OpenBlock")) this.openBlockList.remove(node.as(OperationComponents.OpenBlock.class));
		if (node.is("OperationComponents$OpenDialog")) this.openDialogList.remove(node.as(OperationComponents.OpenDialog.class));
		if (node.is("OperationComponents$CloseDialog")) this.closeDialogList.remove(node.as(OperationComponents.CloseDialog.class));
		if (node.is("OperationComponents$Export")) this.exportList.remove(node.as(OperationComponents.Export.class));
		if (node.is("OperationComponents$Download")) this.downloadList.remove(node.as(OperationComponents.Download.class));
		if (node.is("OperationComponents$Task")) this.taskList.remove(node.as(OperationComponents.Task.class));
		if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.remove(node.as(OperationComponents.SelectionOperation.class));
		if (node.is("OperationComponents$DownloadSelection")) this.downloadSelectionList.remove(node.as(OperationComponents.DownloadSelection.class));
		if (node.is("OperationComponents$TaskSelection")) this.taskSelectionList.remove(node.as(OperationComponents.TaskSelection.class));
	}

	/**
	 * Pass-through: this layer has no variables of its own to read from loaded values.
	 */
	protected void load$(String name, java.util.List<?> values) {
		super.load$(name, values);
	}

	/**
	 * Pass-through for the same reason as load$; every name goes only to the base Layer.
	 */
	protected void set$(String name, java.util.List<?> values) {
		super.set$(name, values);
	}

	/**
	 * Passes a null name through Create to every createNode call; what name, if any, the graph
	 * then assigns is decided inside createNode.
	 */
	public Create create() {
		return new Create(null);
	}

	/**
	 * The given name is stored once in the returned Create and reused by whichever builder is
	 * called on it.
	 */
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Builders for children of this layer. Each one looks up the graph's concept for a class,
	 * creates a node with this layer's core node as parent, views it as that class, and then sets
	 * required values through core$().set so the new layer's set$ stores them. Only concrete types
	 * have builders here; Operation and SelectionOperation are abstract and have none.
	 */
	public class Create {
		/**
		 * Shared by every builder called on this Create, so calling two builders on one instance
		 * passes the same name to both createNode calls.
		 */
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		/**
		 * Creates a toolbar with no initial values; its children are added afterwards through the
		 * toolbar's own Create.
		 */
		public OperationComponents.Toolbar toolbar() {
			OperationComponents.Toolbar newElement = (OperationComponents.Toolbar) OperationComponents.this.core$().graph().concept(OperationComponents.Toolbar.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.Toolbar.class);
			return newElement;
		}

		/**
		 * Sets title first and then drawer, each wrapped in a one-element list because set$ reads
		 * only values.get(0). The title reaches Operation.set$, which stores the String; the
		 * drawer reaches OpenDrawer.set$, which reloads the drawer from the graph by its id, so
		 * passing null leaves the drawer null.
		 */
		public OpenDrawer openDrawer(String title, Block.Drawer drawer) {
			OpenDrawer newElement = (OperationComponents.OpenDrawer) OperationComponents.this.core$().graph().concept(OperationComponents.OpenDrawer.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.OpenDrawer.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "drawer", java.util.Collections.singletonList(drawer));
			return newElement;
		}

		public CloseDrawer closeDrawer(String title, Block.Drawer drawer) {
			CloseDrawer newElement = (OperationComponents.CloseDrawer) OperationComponents.this.core$().graph().concept(OperationComponents.CloseDrawer.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.CloseDrawer.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "drawer", java.util.Collections.singletonList(drawer));
			return newElement;
		}

		/**
		 * The page is stored by OpenPage.set$ after being reloaded through the graph by id; a null
		 * page stays null.
		 */
		public OpenPage openPage(String title, Service.UI.Resource.Page page) {
			OpenPage newElement = (OperationComponents.OpenPage) OperationComponents.this.core$().graph().concept(OperationComponents.OpenPage.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.OpenPage.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "page", java.util.Collections.singletonList(page));
			return newElement;
		}

		/**
		 * Both values are plain Strings stored as given by Operation.set$ and OpenSite.set$; no
		 * lookup happens for the site.
		 */
		public OpenSite openSite(String title, String site) {
			OpenSite newElement = (OperationComponents.OpenSite) OperationComponents.this.core$().graph().concept(OperationComponents.OpenSite.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.OpenSite.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "site", java.util.Collections.singletonList(site));
			return newElement;
		}

		/**
		 * The block argument is a Block.Conditional, and OpenBlock.set$ reloads it by id, so the
		 * stored value is the graph's view for that id.
		 */
		public OpenBlock openBlock(String title, Block.Conditional block) {
			OpenBlock newElement = (OperationComponents.OpenBlock) OperationComponents.this.core$().graph().concept(OperationComponents.OpenBlock.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.OpenBlock.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "block", java.util.Collections.singletonList(block));
			return newElement;
		}

		/**
		 * The dialog is typed as the abstract OtherComponents.AbstractDialog, so any concrete
		 * dialog can be passed; OpenDialog.set$ reloads it by id as that abstract type.
		 */
		public OpenDialog openDialog(String title, OtherComponents.AbstractDialog dialog) {
			OpenDialog newElement = (OperationComponents.OpenDialog) OperationComponents.this.core$().graph().concept(OperationComponents.OpenDialog.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.OpenDialog.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
			return newElement;
		}

		/**
		 * Same values as openDialog, but the node is a CloseDialog and lands in closeDialogList if
		 * addNode$ sees it.
		 */
		public CloseDialog closeDialog(String title, OtherComponents.AbstractDialog dialog) {
			CloseDialog newElement = (OperationComponents.CloseDialog) OperationComponents.this.core$().graph().concept(OperationComponents.CloseDialog.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.CloseDialog.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
			return newElement;
		}

		/**
		 * Sets only the title; options stay an empty list, from, to, min and max stay null, and
		 * rangeMin and rangeMax stay 0 until set separately.
		 */
		public Export export(String title) {
			Export newElement = (OperationComponents.Export) OperationComponents.this.core$().graph().concept(OperationComponents.Export.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.Export.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Sets only the title; the collection stays null and options stay an empty list until set.
		 */
		public Download download(String title) {
			Download newElement = (OperationComponents.Download) OperationComponents.this.core$().graph().concept(OperationComponents.Download.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.Download.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Creates a task with only a title; the Switches and Addressable aspects are added later
		 * through asSwitches or asAddressable.
		 */
		public Task task(String title) {
			Task newElement = (OperationComponents.Task) OperationComponents.this.core$().graph().concept(OperationComponents.Task.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.Task.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Only the title is set, since DownloadSelection adds just an options list, which starts
		 * empty.
		 */
		public DownloadSelection downloadSelection(String title) {
			DownloadSelection newElement = (OperationComponents.DownloadSelection) OperationComponents.this.core$().graph().concept(OperationComponents.DownloadSelection.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.DownloadSelection.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			return newElement;
		}

		/**
		 * TaskSelection has no values beyond those of Operation, so the title is the only value
		 * set at creation.
		 */
		public TaskSelection taskSelection(String title) {
			TaskSelection newElement = (OperationComponents.TaskSelection) OperationComponents.this.core$().graph().concept(OperationComponents.TaskSelection.class).createNode(name, OperationComponents.this.core$()).as(OperationComponents.TaskSelection.class);
			newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
			return newElement;
		}
	}

	/**
	 * Each call returns a new Clear bound to this layer; it holds no state of its own.
	 */
	public OperationComponents.Clear clear() {
		return new Clear();
	}

	/**
	 * Each method snapshots the matching list and calls delete$ on every element the filter
	 * accepts. The snapshot means any change delete$ makes to the live list does not disturb the
	 * pass. No method exists for operationList or selectionOperationList.
	 */
	public class Clear {

		/**
		 * Example: with three toolbars and a filter accepting only the second, delete$ runs once,
		 * on the second toolbar; a filter accepting all deletes all three in list order.
		 */
		public void toolbar(Predicate<OperationComponents.Toolbar> filter) {
			new ArrayList<>(OperationComponents.this.toolbarList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void openDrawer(Predicate<OpenDrawer> filter) {
			new ArrayList<>(OperationComponents.this.openDrawerList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void closeDrawer(Predicate<CloseDrawer> filter) {
			new ArrayList<>(OperationComponents.this.closeDrawerList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void openPage(Predicate<OpenPage> filter) {
			new ArrayList<>(OperationComponents.this.openPageList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void openSite(Predicate<OpenSite> filter) {
			new ArrayList<>(OperationComponents.this.openSiteList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void openBlock(Predicate<OpenBlock> filter) {
			new ArrayList<>(OperationComponents.this.openBlockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void openDialog(Predicate<OpenDialog> filter) {
			new ArrayList<>(OperationComponents.this.openDialogList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void closeDialog(Predicate<CloseDialog> filter) {
			new ArrayList<>(OperationComponents.this.closeDialogList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		/**
		 * Passing a filter that accepts every element deletes all Export children; passing one
		 * that accepts none leaves the list untouched.
		 */
		public void export(Predicate<Export> filter) {
			new ArrayList<>(OperationComponents.this.exportList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void download(Predicate<Download> filter) {
			new ArrayList<>(OperationComponents.this.downloadList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void task(Predicate<Task> filter) {
			new ArrayList<>(OperationComponents.this.taskList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void downloadSelection(Predicate<DownloadSelection> filter) {
			new ArrayList<>(OperationComponents.this.downloadSelectionList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}

		public void taskSelection(Predicate<TaskSelection> filter) {
			new ArrayList<>(OperationComponents.this.taskSelectionList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
		}
	}

	/**
	 * A Component that also keeps its own children of concept Component and can take the Linked
	 * aspect, which binds the toolbar to a catalog collection.
	 */
	public static class Toolbar extends Component implements Terminal {
		/**
		 * Filled by addNode$ for nodes passing the "Component" name check, in arrival order.
		 */
		protected java.util.List<Component> componentList = new ArrayList<>();
		protected Linked _linked;

		public Toolbar(Node node) {
			super(node);
		}

		/**
		 * Read-only view over the live child list; later additions show through and changes
		 * through the view throw UnsupportedOperationException.
		 */
		public java.util.List<Component> componentList() {
			return java.util.Collections.unmodifiableList(componentList);
		}

		public Component component(int index) {
			return componentList.get(index);
		}

		public java.util.List<Component> componentList(Predicate<Component> predicate) {
			return componentList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		/**
		 * Returns whatever a$ finds for the Linked aspect, cast directly; when the aspect is
		 * absent and a$ yields null, the cast yields null without an error.
		 */
		public Linked asLinked() {
			return (Linked) a$(Linked.class);
		}

		/**
		 * Adds the Linked aspect and then sets its to value through core$().set, which reaches
		 * Linked.set$; there the collection is reloaded from the graph by id, or left null when to
		 * is null.
		 */
		public Linked asLinked(CatalogComponents.Collection to) {
			Linked newElement = (Linked) core$().addAspect(Linked.class);
			newElement.core$().set(newElement, "to", java.util.Collections.singletonList(to));
			return newElement;
		}

		/**
		 * Asks the core node whether it currently carries the Linked aspect; no aspect is added by
		 * this check.
		 */
		public boolean isLinked() {
			return core$().is(Linked.class);
		}

		/**
		 * Drops the Linked aspect from the core node; the to value and selection operations held
		 * by that aspect go with it as far as this toolbar is concerned.
		 */
		public void removeLinked() {
			core$().removeAspect(Linked.class);
		}

		/**
		 * Merges the base Component's nodes with this toolbar's component nodes in first-seen
		 * order, dropping duplicates, so a child reported through both paths appears once.
		 */
		protected java.util.List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(this.componentList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Copies the base map and adds nothing, since Toolbar declares no values of its own.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		/**
		 * super first so Component records the node; then a node passing the "Component" check is
		 * also added here, in arrival order.
		 */
		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Component")) this.componentList.add((Component) node.as(Component.class));
		}

		/**
		 * Removes the first element equal to the view node.as returns; if none is equal the list
		 * stays as it was.
		 */
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Component")) this.componentList.remove(node.as(Component.class));
		}

		/**
		 * Pass-through: all named values are handled by Component.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		/**
		 * Returns a Toolbar-specific Create with a null name; the name itself is held by
		 * Component.Create.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Builders for every child kind a toolbar accepts, each parented to this toolbar's core
		 * node. Builders with arguments set them through core$().set after creation; the others
		 * create the node with no values set.
		 */
		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}

			/**
			 * Creates a plain Component child, which passes the "Component" check in addNode$ only
			 * if node.is accepts that name for it.
			 */
			public Component component() {
				Component newElement = (Component) Toolbar.this.core$().graph().concept(Component.class).createNode(name, Toolbar.this.core$()).as(Component.class);
				return newElement;
			}

			/**
			 * The icon String is wrapped in a one-element list because the receiving set$ reads
			 * only its first element.
			 */
			public OtherComponents.MaterialIcon materialIcon(String icon) {
				OtherComponents.MaterialIcon newElement = (OtherComponents.MaterialIcon) Toolbar.this.core$().graph().concept(OtherComponents.MaterialIcon.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.MaterialIcon.class);
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public DataComponents.Number number() {
				DataComponents.Number newElement = (DataComponents.Number) Toolbar.this.core$().graph().concept(DataComponents.Number.class).createNode(name, Toolbar.this.core$()).as(DataComponents.Number.class);
				return newElement;
			}

			/**
			 * Sets two values: to as a String and in as a Service.UI.Use, each in its own
			 * one-element list.
			 */
			public OtherComponents.Portal portal(String to, Service.UI.Use in) {
				OtherComponents.Portal newElement = (OtherComponents.Portal) Toolbar.this.core$().graph().concept(OtherComponents.Portal.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Portal.class);
				newElement.core$().set(newElement, "to", java.util.Collections.singletonList(to));
				newElement.core$().set(newElement, "in", java.util.Collections.singletonList(in));
				return newElement;
			}

			public OpenDialog openDialog(String title, OtherComponents.AbstractDialog dialog) {
				OpenDialog newElement = (OpenDialog) Toolbar.this.core$().graph().concept(OpenDialog.class).createNode(name, Toolbar.this.core$()).as(OpenDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
				return newElement;
			}

			public OtherComponents.Selector selector() {
				OtherComponents.Selector newElement = (OtherComponents.Selector) Toolbar.this.core$().graph().concept(OtherComponents.Selector.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Selector.class);
				return newElement;
			}

			public CloseDrawer closeDrawer(String title, Block.Drawer drawer) {
				CloseDrawer newElement = (OperationComponents.CloseDrawer) Toolbar.this.core$().graph().concept(OperationComponents.CloseDrawer.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.CloseDrawer.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "drawer", java.util.Collections.singletonList(drawer));
				return newElement;
			}

			public CloseDialog closeDialog(String title, OtherComponents.AbstractDialog dialog) {
				CloseDialog newElement = (OperationComponents.CloseDialog) Toolbar.this.core$().graph().concept(OperationComponents.CloseDialog.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.CloseDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "dialog", java.util.Collections.singletonList(dialog));
				return newElement;
			}

			public CatalogComponents.Map map() {
				CatalogComponents.Map newElement = (CatalogComponents.Map) Toolbar.this.core$().graph().concept(CatalogComponents.Map.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Map.class);
				return newElement;
			}

			public OtherComponents.Header header() {
				OtherComponents.Header newElement = (OtherComponents.Header) Toolbar.this.core$().graph().concept(OtherComponents.Header.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Header.class);
				return newElement;
			}

			/**
			 * The collections list is passed as given rather than wrapped, since this value holds
			 * many elements; how Sorting stores it is decided by its own set$.
			 */
			public CatalogComponents.Sorting sorting(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.Sorting newElement = (CatalogComponents.Sorting) Toolbar.this.core$().graph().concept(CatalogComponents.Sorting.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Sorting.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public DataComponents.File file() {
				DataComponents.File newElement = (DataComponents.File) Toolbar.this.core$().graph().concept(DataComponents.File.class).createNode(name, Toolbar.this.core$()).as(DataComponents.File.class);
				return newElement;
			}

			public CatalogComponents.Grouping grouping(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.Grouping newElement = (CatalogComponents.Grouping) Toolbar.this.core$().graph().concept(CatalogComponents.Grouping.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Grouping.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public OtherComponents.Dialog dialog(String title) {
				OtherComponents.Dialog newElement = (OtherComponents.Dialog) Toolbar.this.core$().graph().concept(OtherComponents.Dialog.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Dialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public DataComponents.Date date() {
				DataComponents.Date newElement = (DataComponents.Date) Toolbar.this.core$().graph().concept(DataComponents.Date.class).createNode(name, Toolbar.this.core$()).as(DataComponents.Date.class);
				return newElement;
			}

			/**
			 * Sets the two script Strings as separate values, server script first and UI script
			 * second.
			 */
			public BIComponents.Dashboard dashboard(String serverScript, String uiScript) {
				BIComponents.Dashboard newElement = (BIComponents.Dashboard) Toolbar.this.core$().graph().concept(BIComponents.Dashboard.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Dashboard.class);
				newElement.core$().set(newElement, "serverScript", java.util.Collections.singletonList(serverScript));
				newElement.core$().set(newElement, "uiScript", java.util.Collections.singletonList(uiScript));
				return newElement;
			}

			public OtherComponents.DecisionDialog decisionDialog(String title) {
				OtherComponents.DecisionDialog newElement = (OtherComponents.DecisionDialog) Toolbar.this.core$().graph().concept(OtherComponents.DecisionDialog.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.DecisionDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public OtherComponents.Chip chip() {
				OtherComponents.Chip newElement = (OtherComponents.Chip) Toolbar.this.core$().graph().concept(OtherComponents.Chip.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Chip.class);
				return newElement;
			}

			/**
			 * Nests a new toolbar under this one; the inner toolbar has its own component list and
			 * its own Create.
			 */
			public Toolbar toolbar() {
				Toolbar newElement = (OperationComponents.Toolbar) Toolbar.this.core$().graph().concept(OperationComponents.Toolbar.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.Toolbar.class);
				return newElement;
			}

			public OtherComponents.Progress progress() {
				OtherComponents.Progress newElement = (OtherComponents.Progress) Toolbar.this.core$().graph().concept(OtherComponents.Progress.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Progress.class);
				return newElement;
			}

			public Task task(String title) {
				Task newElement = (OperationComponents.Task) Toolbar.this.core$().graph().concept(OperationComponents.Task.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.Task.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public OtherComponents.Icon icon(String icon) {
				OtherComponents.Icon newElement = (OtherComponents.Icon) Toolbar.this.core$().graph().concept(OtherComponents.Icon.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Icon.class);
				newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
				return newElement;
			}

			public OtherComponents.Divider divider() {
				OtherComponents.Divider newElement = (OtherComponents.Divider) Toolbar.this.core$().graph().concept(OtherComponents.Divider.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Divider.class);
				return newElement;
			}

			public OtherComponents.CollectionDialog collectionDialog(String title) {
				OtherComponents.CollectionDialog newElement = (OtherComponents.CollectionDialog) Toolbar.this.core$().graph().concept(OtherComponents.CollectionDialog.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.CollectionDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public OtherComponents.User user() {
				OtherComponents.User newElement = (OtherComponents.User) Toolbar.this.core$().graph().concept(OtherComponents.User.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.User.class);
				return newElement;
			}

			public Template template() {
				Template newElement = (Template) Toolbar.this.core$().graph().concept(Template.class).createNode(name, Toolbar.this.core$()).as(Template.class);
				return newElement;
			}

			public CatalogComponents.SearchBox searchBox(java.util.List<CatalogComponents.Collection> collections) {
				CatalogComponents.SearchBox newElement = (CatalogComponents.SearchBox) Toolbar.this.core$().graph().concept(CatalogComponents.SearchBox.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.SearchBox.class);
				newElement.core$().set(newElement, "collections", collections);
				return newElement;
			}

			public DataComponents.Location location() {
				DataComponents.Location newElement = (DataComponents.Location) Toolbar.this.core$().graph().concept(DataComponents.Location.class).createNode(name, Toolbar.this.core$()).as(DataComponents.Location.class);
				return newElement;
			}

			/**
			 * The int height is boxed into an Integer inside the one-element list, for example 48
			 * becomes [48].
			 */
			public CatalogComponents.Collection.Mold.Item item(int height) {
				CatalogComponents.Collection.Mold.Item newElement = (CatalogComponents.Collection.Mold.Item) Toolbar.this.core$().graph().concept(CatalogComponents.Collection.Mold.Item.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Collection.Mold.Item.class);
				newElement.core$().set(newElement, "height", java.util.Collections.singletonList(height));
				return newElement;
			}

			public Export export(String title) {
				Export newElement = (OperationComponents.Export) Toolbar.this.core$().graph().concept(OperationComponents.Export.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.Export.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public Download download(String title) {
				Download newElement = (OperationComponents.Download) Toolbar.this.core$().graph().concept(OperationComponents.Download.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.Download.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			public BIComponents.Stepper.Step step() {
				BIComponents.Stepper.Step newElement = (BIComponents.Stepper.Step) Toolbar.this.core$().graph().concept(BIComponents.Stepper.Step.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Stepper.Step.class);
				return newElement;
			}

			public CatalogComponents.Magazine magazine() {
				CatalogComponents.Magazine newElement = (CatalogComponents.Magazine) Toolbar.this.core$().graph().concept(CatalogComponents.Magazine.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Magazine.class);
				return newElement;
			}

			public DataComponents.Image image() {
				DataComponents.Image newElement = (DataComponents.Image) Toolbar.this.core$().graph().concept(DataComponents.Image.class).createNode(name, Toolbar.this.core$()).as(DataComponents.Image.class);
				return newElement;
			}

			public OtherComponents.Tooltip tooltip() {
				OtherComponents.Tooltip newElement = (OtherComponents.Tooltip) Toolbar.this.core$().graph().concept(OtherComponents.Tooltip.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Tooltip.class);
				return newElement;
			}

			/**
			 * Creates a HelperComponents.HelperComponent node; the method name differs from the
			 * class it creates.
			 */
			public HelperComponents.HelperComponent privateComponent() {
				HelperComponents.HelperComponent newElement = (HelperComponents.HelperComponent) Toolbar.this.core$().graph().concept(HelperComponents.HelperComponent.class).createNode(name, Toolbar.this.core$()).as(HelperComponents.HelperComponent.class);
				return newElement;
			}

			public BIComponents.Stepper stepper() {
				BIComponents.Stepper newElement = (BIComponents.Stepper) Toolbar.this.core$().graph().concept(BIComponents.Stepper.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Stepper.class);
				return newElement;
			}

			/**
			 * The display value is passed in a one-element list; the frame keeps whatever its own
			 * set$ stores.
			 */
			public OtherComponents.Frame frame(Display display) {
				OtherComponents.Frame newElement = (OtherComponents.Frame) Toolbar.this.core$().graph().concept(OtherComponents.Frame.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Frame.class);
				newElement.core$().set(newElement, "display", java.util.Collections.singletonList(display));
				return newElement;
			}

			public OpenDrawer openDrawer(String title, Block.Drawer drawer) {
				OpenDrawer newElement = (OperationComponents.OpenDrawer) Toolbar.this.core$().graph().concept(OperationComponents.OpenDrawer.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.OpenDrawer.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "drawer", java.util.Collections.singletonList(drawer));
				return newElement;
			}

			public BIComponents.Spinner spinner() {
				BIComponents.Spinner newElement = (BIComponents.Spinner) Toolbar.this.core$().graph().concept(BIComponents.Spinner.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Spinner.class);
				return newElement;
			}

			public CatalogComponents.Table table() {
				CatalogComponents.Table newElement = (CatalogComponents.Table) Toolbar.this.core$().graph().concept(CatalogComponents.Table.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Table.class);
				return newElement;
			}

			public DataComponents.Text text() {
				DataComponents.Text newElement = (DataComponents.Text) Toolbar.this.core$().graph().concept(DataComponents.Text.class).createNode(name, Toolbar.this.core$()).as(DataComponents.Text.class);
				return newElement;
			}

			public TaskSelection taskSelection(String title) {
				TaskSelection newElement = (OperationComponents.TaskSelection) Toolbar.this.core$().graph().concept(OperationComponents.TaskSelection.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.TaskSelection.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			/**
			 * Sets the input dataframe and then the query String, each as a one-element list.
			 */
			public BIComponents.Chart chart(Dataframe input, String query) {
				BIComponents.Chart newElement = (BIComponents.Chart) Toolbar.this.core$().graph().concept(BIComponents.Chart.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Chart.class);
				newElement.core$().set(newElement, "input", java.util.Collections.singletonList(input));
				newElement.core$().set(newElement, "query", java.util.Collections.singletonList(query));
				return newElement;
			}

			/**
			 * The items list of molds is passed whole, so the row receives every item in the given
			 * order.
			 */
			public HelperComponents.Row row(java.util.List<CatalogComponents.Collection.Mold.Item> items) {
				HelperComponents.Row newElement = (HelperComponents.Row) Toolbar.this.core$().graph().concept(HelperComponents.Row.class).createNode(name, Toolbar.this.core$()).as(HelperComponents.Row.class);
				newElement.core$().set(newElement, "items", items);
				return newElement;
			}

			public Block block() {
				Block newElement = (Block) Toolbar.this.core$().graph().concept(Block.class).createNode(name, Toolbar.this.core$()).as(Block.class);
				return newElement;
			}

			/**
			 * Sets two multi-valued lists, collections and then scales, each passed as given
			 * without wrapping.
			 */
			public BIComponents.TemporalSlider temporalSlider(java.util.List<CatalogComponents.Collection> collections, java.util.List<BIComponents.TemporalSlider.Scales> scales) {
				BIComponents.TemporalSlider newElement = (BIComponents.TemporalSlider) Toolbar.this.core$().graph().concept(BIComponents.TemporalSlider.class).createNode(name, Toolbar.this.core$()).as(BIComponents.TemporalSlider.class);
				newElement.core$().set(newElement, "collections", collections);
				newElement.core$().set(newElement, "scales", scales);
				return newElement;
			}

			public DownloadSelection downloadSelection(String title) {
				DownloadSelection newElement = (OperationComponents.DownloadSelection) Toolbar.this.core$().graph().concept(OperationComponents.DownloadSelection.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.DownloadSelection.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				return newElement;
			}

			/**
			 * The template is passed as a single node value in a one-element list.
			 */
			public OtherComponents.Stamp stamp(Template template) {
				OtherComponents.Stamp newElement = (OtherComponents.Stamp) Toolbar.this.core$().graph().concept(OtherComponents.Stamp.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Stamp.class);
				newElement.core$().set(newElement, "template", java.util.Collections.singletonList(template));
				return newElement;
			}

			public OpenBlock openBlock(String title, Block.Conditional block) {
				OpenBlock newElement = (OperationComponents.OpenBlock) Toolbar.this.core$().graph().concept(OperationComponents.OpenBlock.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.OpenBlock.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "block", java.util.Collections.singletonList(block));
				return newElement;
			}

			public OtherComponents.Snackbar snackbar() {
				OtherComponents.Snackbar newElement = (OtherComponents.Snackbar) Toolbar.this.core$().graph().concept(OtherComponents.Snackbar.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Snackbar.class);
				return newElement;
			}

			/**
			 * Sets title and message, in that order, as separate one-element lists.
			 */
			public OtherComponents.AlertDialog alertDialog(String title, String message) {
				OtherComponents.AlertDialog newElement = (OtherComponents.AlertDialog) Toolbar.this.core$().graph().concept(OtherComponents.AlertDialog.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.AlertDialog.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "message", java.util.Collections.singletonList(message));
				return newElement;
			}

			public OtherComponents.Card card() {
				OtherComponents.Card newElement = (OtherComponents.Card) Toolbar.this.core$().graph().concept(OtherComponents.Card.class).createNode(name, Toolbar.this.core$()).as(OtherComponents.Card.class);
				return newElement;
			}

			public OpenPage openPage(String title, Service.UI.Resource.Page page) {
				OpenPage newElement = (OperationComponents.OpenPage) Toolbar.this.core$().graph().concept(OperationComponents.OpenPage.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.OpenPage.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "page", java.util.Collections.singletonList(page));
				return newElement;
			}

			public BIComponents.KPI kPI() {
				BIComponents.KPI newElement = (BIComponents.KPI) Toolbar.this.core$().graph().concept(BIComponents.KPI.class).createNode(name, Toolbar.this.core$()).as(BIComponents.KPI.class);
				return newElement;
			}

			public OpenSite openSite(String title, String site) {
				OpenSite newElement = (OperationComponents.OpenSite) Toolbar.this.core$().graph().concept(OperationComponents.OpenSite.class).createNode(name, Toolbar.this.core$()).as(OperationComponents.OpenSite.class);
				newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
				newElement.core$().set(newElement, "site", java.util.Collections.singletonList(site));
				return newElement;
			}

			public BIComponents.Slider slider() {
				BIComponents.Slider newElement = (BIComponents.Slider) Toolbar.this.core$().graph().concept(BIComponents.Slider.class).createNode(name, Toolbar.this.core$()).as(BIComponents.Slider.class);
				return newElement;
			}

			public CatalogComponents.Collection.Mold.Heading heading() {
				CatalogComponents.Collection.Mold.Heading newElement = (CatalogComponents.Collection.Mold.Heading) Toolbar.this.core$().graph().concept(CatalogComponents.Collection.Mold.Heading.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.Collection.Mold.Heading.class);
				return newElement;
			}

			public CatalogComponents.List list() {
				CatalogComponents.List newElement = (CatalogComponents.List) Toolbar.this.core$().graph().concept(CatalogComponents.List.class).createNode(name, Toolbar.this.core$()).as(CatalogComponents.List.class);
				return newElement;
			}
		}

		/**
		 * Returns a Toolbar-specific Clear that adds component deletion to what Component.Clear
		 * offers.
		 */
		public OperationComponents.Toolbar.Clear clear() {
			return new Clear();
		}

		/**
		 * Extends Component.Clear, so the inherited deletion helpers remain available alongside
		 * component.
		 */
		public class Clear extends Component.Clear {

			public Clear() {
				super();
			}

			/**
			 * Snapshots the toolbar's component list and calls delete$ on each element the filter
			 * accepts; a filter accepting none deletes nothing.
			 */
			public void component(Predicate<Component> filter) {
				new ArrayList<>(Toolbar.this.componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
			}
		}

		/**
		 * Aspect that ties a toolbar to one catalog collection and keeps selection operations as
		 * its own children. Component, block, request and notification lists are not stored here;
		 * they are read from the Toolbar captured by sync$.
		 */
		public static class Linked extends Layer implements Terminal {
			/**
			 * The linked collection; null until load$ or set$ assigns it, and reported as an empty
			 * list by variables$ while null.
			 */
			protected CatalogComponents.Collection to;
			/**
			 * Filled by this aspect's own addNode$, separately from the toolbar's component list.
			 */
			protected java.util.List<SelectionOperation> selectionOperationList = new ArrayList<>();
			/**
			 * Set only by sync$ when it receives a Toolbar; until then every forwarding accessor
			 * throws NullPointerException.
			 */
			protected Toolbar _toolbar;

			public Linked(Node node) {
				super(node);
			}

			/**
			 * Returns the stored reference as is; no reload through the graph happens on read.
			 */
			public CatalogComponents.Collection to() {
				return to;
			}

			/**
			 * Stores the value directly without the reload by id that set$ performs, and returns
			 * this for chaining.
			 */
			public Linked to(CatalogComponents.Collection value) {
				to = value;
				return this;
			}

			public java.util.List<SelectionOperation> selectionOperationList() {
				return java.util.Collections.unmodifiableList(selectionOperationList);
			}

			public SelectionOperation selectionOperation(int index) {
				return selectionOperationList.get(index);
			}

			public java.util.List<SelectionOperation> selectionOperationList(Predicate<SelectionOperation> predicate) {
				return selectionOperationList().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
			}

			/**
			 * Forwards to the captured Toolbar, so the result is the same read-only view the
			 * toolbar gives.
			 */
			public java.util.List<Component> componentList() {
				return _toolbar.componentList();
			}

			/**
			 * Despite its name this returns one element: the item at index in the toolbar's
			 * component list, throwing IndexOutOfBoundsException when out of range.
			 */
			public Component componentList(int index) {
				return _toolbar.componentList().get(index);
			}

			/**
			 * The toolbar's blockList comes from its Component base; this aspect only forwards to
			 * it.
			 */
			public java.util.List<Block> blockList() {
				return _toolbar.blockList();
			}

			public Block blockList(int index) {
				return _toolbar.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _toolbar.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _toolbar.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _toolbar.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _toolbar.notificationList().get(index);
			}

			public Toolbar asToolbar() {
				return (Toolbar) a$(Toolbar.class);
			}

			/**
			 * Merges the base nodes with this aspect's selection operation nodes, first-seen
			 * order, no duplicates; the toolbar's components are not included here.
			 */
			protected java.util.List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<>(this.selectionOperationList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			/**
			 * Starts from a new map, not super's. A null to maps to an empty list and a set one
			 * maps to a one-element list, so to never appears as [null].
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("to", this.to != null ? new ArrayList<>(java.util.Collections.singletonList(this.to)) : java.util.Collections.emptyList());
				return map;
			}

			/**
			 * super first, then a node passing the SelectionOperation name check joins this
			 * aspect's list.
			 */
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.add((OperationComponents.SelectionOperation) node.as(OperationComponents.SelectionOperation.class));
			}

			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("OperationComponents$SelectionOperation")) this.selectionOperationList.remove(node.as(OperationComponents.SelectionOperation.class));
			}

			/**
			 * NodeLoader turns the raw values into Collection views and only the first is kept;
			 * further values are ignored. The name match ignores case, so "TO" also matches.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("to")) this.to = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, CatalogComponents.Collection.class, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				// When the first value is not null, it must be a Layer; its id is used to reload
				// the node through the graph and view it as a Collection, so the stored object is
				// the graph's view for that id. A null first value clears to; an empty list throws
				// IndexOutOfBoundsException.
				if (name.equalsIgnoreCase("to")) this.to = values.get(0) != null ? (CatalogComponents.Collection) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(CatalogComponents.Collection.class) : null;
			}

			/**
			 * Keeps only a Toolbar layer as the forwarding target; layers of other types pass
			 * through super and are otherwise ignored.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof Toolbar) this._toolbar = (Toolbar) layer;
			}

			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Has its own name field, unlike Toolbar.Create, which takes its name from
			 * Component.Create.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				/**
				 * The new Component is parented to this aspect's core node, not to a separately
				 * held toolbar reference.
				 */
				public Component component() {
					Component newElement = (Component) Linked.this.core$().graph().concept(Component.class).createNode(name, Linked.this.core$()).as(Component.class);
					return newElement;
				}

				public Block block() {
					Block newElement = (Block) Linked.this.core$().graph().concept(Block.class).createNode(name, Linked.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Linked.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Linked.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Linked.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Linked.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}

				/**
				 * Creates a download selection under this aspect's core node and sets its title,
				 * as DownloadSelection needs no other value at creation.
				 */
				public DownloadSelection downloadSelection(String title) {
					DownloadSelection newElement = (OperationComponents.DownloadSelection) Linked.this.core$().graph().concept(OperationComponents.DownloadSelection.class).createNode(name, Linked.this.core$()).as(OperationComponents.DownloadSelection.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}

				public TaskSelection taskSelection(String title) {
					TaskSelection newElement = (OperationComponents.TaskSelection) Linked.this.core$().graph().concept(OperationComponents.TaskSelection.class).createNode(name, Linked.this.core$()).as(OperationComponents.TaskSelection.class);
					newElement.core$().set(newElement, "title", java.util.Collections.singletonList(title));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			/**
			 * The lists these methods snapshot come through the captured Toolbar, so deleting here
			 * deletes the toolbar's own components, blocks, requests or notifications.
			 */
			public class Clear {
				public void component(Predicate<Component> filter) {
					new ArrayList<>(Linked.this.componentList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void block(Predicate<Block> filter) {
					new ArrayList<>(Linked.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Linked.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Linked.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			/**
			 * Views the core node's graph as KonosGraph through as, then casts the result.
			 */
			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same graph view as in Linked, taken from the toolbar's own core node.
		 */
		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Abstract base of every action component, holding title, target and size. Aspects such as
	 * Button or Signed add presentation or confirmation values and forward title, target and size
	 * back here once sync$ has given them this operation.
	 */
	public static abstract class Operation extends Component implements Terminal {
		/**
		 * Four targets; the field stays null until load$ or set$ assigns one.
		 */
		public enum Target {Blank, Self, Parent, Top}

		/**
		 * Three sizes; null until assigned, and reported as [null] by variables$ while unset.
		 */
		public enum Size {Small, Medium, Large}

		/**
		 * Stored here and read or written by every aspect that forwards title calls, so a title
		 * set through a Button is the same value this field holds.
		 */
		protected String title;
		protected Target target;
		protected Size size;
		protected Link _link;
		protected Button _button;
		protected IconButton _iconButton;
		protected MaterialIconButton _materialIconButton;
		protected Affirmed _affirmed;
		protected Signed _signed;
		protected Highlighted _highlighted;
		protected Readonly _readonly;

		public Operation(Node node) {
			super(node);
		}

		public String title() {
			return title;
		}

		public Target target() {
			return target;
		}

		public Size size() {
			return size;
		}

		/**
		 * Fluent setter returning the Operation type, so chaining into subclass methods needs a
		 * cast.
		 */
		public Operation title(String value) {
			this.title = value;
			return this;
		}

		public Operation target(Target value) {
			this.target = value;
			return this;
		}

		public Operation size(Size value) {
			this.size = value;
			return this;
		}

		/**
		 * Returns null when the Button aspect is absent; the explicit null check gives the same
		 * result a plain cast would.
		 */
		public Button asButton() {
			Layer as = a$(Button.class);
			return as != null ? (Button) as : null;
		}

		/**
		 * Checks the aspect without adding it, unlike Task.asSwitches.
		 */
		public boolean isButton() {
			return core$().is(Button.class);
		}

		public Readonly asReadonly() {
			Layer as = a$(Readonly.class);
			return as != null ? (Readonly) as : null;
		}

		public boolean isReadonly() {
			return core$().is(Readonly.class);
		}

		public Link asLink() {
			Layer as = a$(Link.class);
			return as != null ? (Link) as : null;
		}

		public boolean isLink() {
			return core$().is(Link.class);
		}

		/**
		 * Returns whatever a$ finds, cast directly; absent aspects give null.
		 */
		public MaterialIconButton asMaterialIconButton() {
			return (MaterialIconButton) a$(MaterialIconButton.class);
		}

		/**
		 * Adds the aspect and sets its icon through core$().set, which reaches
		 * MaterialIconButton.set$ and stores the String.
		 */
		public MaterialIconButton asMaterialIconButton(String icon) {
			MaterialIconButton newElement = (MaterialIconButton) core$().addAspect(MaterialIconButton.class);
			newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
			return newElement;
		}

		public boolean isMaterialIconButton() {
			return core$().is(MaterialIconButton.class);
		}

		public void removeMaterialIconButton() {
			core$().removeAspect(MaterialIconButton.class);
		}

		public Affirmed asAffirmed() {
			return (Affirmed) a$(Affirmed.class);
		}

		/**
		 * Adds the Affirmed aspect and sets affirmText; title, target and size stay on this
		 * operation and are read through the aspect once sync$ has run.
		 */
		public Affirmed asAffirmed(String affirmText) {
			Affirmed newElement = (Affirmed) core$().addAspect(Affirmed.class);
			newElement.core$().set(newElement, "affirmText", java.util.Collections.singletonList(affirmText));
			return newElement;
		}

		public boolean isAffirmed() {
			return core$().is(Affirmed.class);
		}

		public void removeAffirmed() {
			core$().removeAspect(Affirmed.class);
		}

		public IconButton asIconButton() {
			return (IconButton) a$(IconButton.class);
		}

		public IconButton asIconButton(String icon) {
			IconButton newElement = (IconButton) core$().addAspect(IconButton.class);
			newElement.core$().set(newElement, "icon", java.util.Collections.singletonList(icon));
			return newElement;
		}

		public boolean isIconButton() {
			return core$().is(IconButton.class);
		}

		public void removeIconButton() {
			core$().removeAspect(IconButton.class);
		}

		/**
		 * Returns null when absent; the Highlighted style is read from the aspect, not from this
		 * operation.
		 */
		public Highlighted asHighlighted() {
			Layer as = a$(Highlighted.class);
			return as != null ? (Highlighted) as : null;
		}

		public boolean isHighlighted() {
			return core$().is(Highlighted.class);
		}

		public Signed asSigned() {
			return (Signed) a$(Signed.class);
		}

		/**
		 * Sets only signText; reasonText stays null until set through the Signed aspect.
		 */
		public Signed asSigned(String signText) {
			Signed newElement = (Signed) core$().addAspect(Signed.class);
			newElement.core$().set(newElement, "signText", java.util.Collections.singletonList(signText));
			return newElement;
		}

		public boolean isSigned() {
			return core$().is(Signed.class);
		}

		public void removeSigned() {
			core$().removeAspect(Signed.class);
		}

		/**
		 * Builds on the base map and always adds title, target and size as one-element lists, even
		 * when null. An operation with no target therefore reports target as [null], unlike node
		 * references such as drawer, which report an empty list.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("title", new ArrayList<>(java.util.Collections.singletonList(this.title)));
			map.put("target", new ArrayList<>(java.util.Collections.singletonList(this.target)));
			map.put("size", new ArrayList<>(java.util.Collections.singletonList(this.size)));
			return map;
		}

		/**
		 * The else-if chain handles at most one name per call. StringLoader and WordLoader convert
		 * the raw values, and only the first converted element is kept, so a second value is
		 * ignored.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("title")) this.title = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("target"))
				this.target = io.mitenix.magritte.framework.loaders.WordLoader.load(values, OperationComponents.Operation.Target.class, this).get(0);
			else if (name.equalsIgnoreCase("size"))
				this.size = io.mitenix.magritte.framework.loaders.WordLoader.load(values, OperationComponents.Operation.Size.class, this).get(0);
		}

		/**
		 * Casts the first value directly, so it must already be a String, Target or Size; a wrong
		 * type throws ClassCastException and an empty list throws IndexOutOfBoundsException.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("title")) this.title = (String) values.get(0);
			else if (name.equalsIgnoreCase("target")) this.target = (Target) values.get(0);
			else if (name.equalsIgnoreCase("size")) this.size = (Size) values.get(0);
		}

		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Adds no builders; every builder comes from Component.Create.
		 */
		public class Create extends Component.Create {
			public Create(String name) {
				super(name);
			}
		}

		public Operation.Clear clear() {
			return new Clear();
		}

		/**
		 * Adds no deletion helpers beyond those of Component.Clear.
		 */
		public class Clear extends Component.Clear {

			public Clear() {
				super();
			}
		}

		/**
		 * Aspect with no values of its own; every accessor forwards to the Operation captured by
		 * sync$, and each call before sync$ throws NullPointerException.
		 */
		public static class Link extends Layer implements Terminal {
			/**
			 * Set only by sync$ when it receives an Operation.
			 */
			protected Operation _operation;

			public Link(Node node) {
				super(node);
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			/**
			 * Writes through to the operation, so the new title is seen by the operation and by
			 * every other aspect forwarding to it; returns this Link for chaining.
			 */
			public Link title(String value) {
				_operation.title(value);
				return this;
			}

			public Link target(Target value) {
				_operation.target(value);
				return this;
			}

			public Link size(Size value) {
				_operation.size(value);
				return this;
			}

			/**
			 * The block list is the operation's, inherited from Component; this aspect stores no
			 * blocks.
			 */
			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			/**
			 * Views the underlying node as Operation through a$, independent of the field captured
			 * by sync$.
			 */
			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Returns a new empty map without consulting super, since Link has no values of its
			 * own.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * super first, then only an Operation layer becomes the forwarding target.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof Operation) this._operation = (Operation) layer;
			}

			public Operation.Link.Create create() {
				return new Create(null);
			}

			public Operation.Link.Create create(String name) {
				return new Create(name);
			}

			/**
			 * Builders for blocks, requests and notifications, parented to this aspect's core
			 * node.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Link.this.core$().graph().concept(Block.class).createNode(name, Link.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Link.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Link.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Link.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Link.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Link.Clear clear() {
				return new Clear();
			}

			/**
			 * Deletes from the operation's lists, since the lists are read through the captured
			 * Operation.
			 */
			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Link.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Link.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Link.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same forwarding as Link; also the base of IconButton and MaterialIconButton, which add
		 * an icon.
		 */
		public static class Button extends Layer implements Terminal {
			protected Operation _operation;

			public Button(Node node) {
				super(node);
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			public Button title(String value) {
				_operation.title(value);
				return this;
			}

			public Button target(Target value) {
				_operation.target(value);
				return this;
			}

			public Button size(Size value) {
				_operation.size(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * The condition names OperationComponents.Operation in full; the effect is the same as
			 * Link's sync$.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public Operation.Button.Create create() {
				return new Create(null);
			}

			public Operation.Button.Create create(String name) {
				return new Create(name);
			}

			/**
			 * Holds its own name; the icon button Create subclasses reuse it through super(name).
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Button.this.core$().graph().concept(Block.class).createNode(name, Button.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Button.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Button.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Button.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Button.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Button.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Button.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Button.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Button.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Button with an icon. It declares its own _operation field, which hides Button's; sync$
		 * first runs Button's sync$, setting Button's field, and then sets this one, so both point
		 * at the same operation after sync.
		 */
		public static class IconButton extends OperationComponents.Operation.Button implements Terminal {
			protected String icon;
			/**
			 * Read by every override in this class; Button's own methods would read Button's field
			 * instead.
			 */
			protected Operation _operation;

			public IconButton(Node node) {
				super(node);
			}

			public String icon() {
				return icon;
			}

			/**
			 * Overrides redirect the forwarding to this class's own _operation field.
			 */
			@Override
			public String title() {
				return _operation.title();
			}

			@Override
			public Target target() {
				return _operation.target();
			}

			@Override
			public Size size() {
				return _operation.size();
			}

			public IconButton icon(String value) {
				this.icon = value;
				return this;
			}

			@Override
			public IconButton title(String value) {
				_operation.title(value);
				return this;
			}

			@Override
			public IconButton target(Target value) {
				_operation.target(value);
				return this;
			}

			@Override
			public IconButton size(Size value) {
				_operation.size(value);
				return this;
			}

			@Override
			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			@Override
			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			@Override
			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			@Override
			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			@Override
			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			@Override
			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			@Override
			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Starts from Button's map, which is empty, and adds icon, so an icon of "add" yields
			 * {icon=[add]} and an unset icon yields {icon=[null]}.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("icon", new ArrayList<>(java.util.Collections.singletonList(this.icon)));
				return map;
			}

			/**
			 * Button's load$ only passes through, so icon is the one name acted on here.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("icon")) this.icon = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
			}

			/**
			 * Order matters: super.sync$ sets Button's field, then this class's field, so both
			 * views agree.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public IconButton.Create create() {
				return new IconButton.Create(null);
			}

			public IconButton.Create create(String name) {
				return new IconButton.Create(name);
			}

			/**
			 * Builders parented to this icon button's core node; the name comes from the field in
			 * Button.Create.
			 */
			public class Create extends OperationComponents.Operation.Button.Create {
				public Create(String name) {
					super(name);
				}

				@Override
				public Block block() {
					Block newElement = (Block) IconButton.this.core$().graph().concept(Block.class).createNode(name, IconButton.this.core$()).as(Block.class);
					return newElement;
				}

				@Override
				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) IconButton.this.core$().graph().concept(PassiveView.Request.class).createNode(name, IconButton.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				@Override
				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) IconButton.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, IconButton.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public IconButton.Clear clear() {
				return new IconButton.Clear();
			}

			/**
			 * Overrides delete from lists read through this class's _operation field.
			 */
			public class Clear extends OperationComponents.Operation.Button.Clear {

				public Clear() {
					super();
				}

				@Override
				public void block(Predicate<Block> filter) {
					new ArrayList<>(IconButton.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				@Override
				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(IconButton.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				@Override
				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(IconButton.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Same structure as IconButton with its own icon value and its own hidden _operation
		 * field.
		 */
		public static class MaterialIconButton extends OperationComponents.Operation.Button implements Terminal {
			protected String icon;
			protected Operation _operation;

			public MaterialIconButton(Node node) {
				super(node);
			}

			public String icon() {
				return icon;
			}

			@Override
			public String title() {
				return _operation.title();
			}

			@Override
			public Target target() {
				return _operation.target();
			}

			@Override
			public Size size() {
				return _operation.size();
			}

			public MaterialIconButton icon(String value) {
				this.icon = value;
				return this;
			}

			@Override
			public MaterialIconButton title(String value) {
				_operation.title(value);
				return this;
			}

			@Override
			public MaterialIconButton target(Target value) {
				_operation.target(value);
				return this;
			}

			@Override
			public MaterialIconButton size(Size value) {
				_operation.size(value);
				return this;
			}

			@Override
			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			@Override
			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			@Override
			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			@Override
			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			@Override
			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			@Override
			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			@Override
			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Starts from Button's empty map, so icon is the only entry reported.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("icon", new ArrayList<>(java.util.Collections.singletonList(this.icon)));
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("icon")) this.icon = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
			}

			/**
			 * Sets Button's field through super.sync$ and then this class's field, both to the
			 * same operation.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public MaterialIconButton.Create create() {
				return new MaterialIconButton.Create(null);
			}

			public MaterialIconButton.Create create(String name) {
				return new MaterialIconButton.Create(name);
			}

			public class Create extends OperationComponents.Operation.Button.Create {
				public Create(String name) {
					super(name);
				}

				@Override
				public Block block() {
					Block newElement = (Block) MaterialIconButton.this.core$().graph().concept(Block.class).createNode(name, MaterialIconButton.this.core$()).as(Block.class);
					return newElement;
				}

				@Override
				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) MaterialIconButton.this.core$().graph().concept(PassiveView.Request.class).createNode(name, MaterialIconButton.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				@Override
				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) MaterialIconButton.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, MaterialIconButton.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public MaterialIconButton.Clear clear() {
				return new MaterialIconButton.Clear();
			}

			public class Clear extends OperationComponents.Operation.Button.Clear {

				public Clear() {
					super();
				}

				@Override
				public void block(Predicate<Block> filter) {
					new ArrayList<>(MaterialIconButton.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				@Override
				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(MaterialIconButton.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				@Override
				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(MaterialIconButton.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Aspect carrying affirmText; all other values and lists are forwarded to the captured
		 * operation.
		 */
		public static class Affirmed extends Layer implements Terminal {
			protected String affirmText;
			protected Operation _operation;

			public Affirmed(Node node) {
				super(node);
			}

			public String affirmText() {
				return affirmText;
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			/**
			 * Stored on the aspect itself, unlike title, which goes to the operation.
			 */
			public Affirmed affirmText(String value) {
				this.affirmText = value;
				return this;
			}

			public Affirmed title(String value) {
				_operation.title(value);
				return this;
			}

			public Affirmed target(Target value) {
				_operation.target(value);
				return this;
			}

			public Affirmed size(Size value) {
				_operation.size(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Reports only affirmText, as a one-element list even when null; forwarded values are
			 * left to the operation's own map.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("affirmText", new ArrayList<>(java.util.Collections.singletonList(this.affirmText)));
				return map;
			}

			/**
			 * Only affirmText is read here; other names go only to super.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("affirmText")) this.affirmText = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("affirmText")) this.affirmText = (String) values.get(0);
			}

			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public Operation.Affirmed.Create create() {
				return new Create(null);
			}

			public Operation.Affirmed.Create create(String name) {
				return new Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Affirmed.this.core$().graph().concept(Block.class).createNode(name, Affirmed.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Affirmed.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Affirmed.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Affirmed.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Affirmed.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Affirmed.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Affirmed.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Affirmed.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Affirmed.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Aspect carrying signText and reasonText; title, target, size and lists go through the
		 * captured operation.
		 */
		public static class Signed extends Layer implements Terminal {
			protected String signText;
			protected String reasonText;
			protected Operation _operation;

			public Signed(Node node) {
				super(node);
			}

			public String signText() {
				return signText;
			}

			public String reasonText() {
				return reasonText;
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			public Signed signText(String value) {
				this.signText = value;
				return this;
			}

			/**
			 * Fluent setter for the second text; asSigned on the operation leaves it null.
			 */
			public Signed reasonText(String value) {
				this.reasonText = value;
				return this;
			}

			public Signed title(String value) {
				_operation.title(value);
				return this;
			}

			public Signed target(Target value) {
				_operation.target(value);
				return this;
			}

			public Signed size(Size value) {
				_operation.size(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Reports both texts in field order, each as a one-element list, including [null] for
			 * unset values.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("signText", new ArrayList<>(java.util.Collections.singletonList(this.signText)));
				map.put("reasonText", new ArrayList<>(java.util.Collections.singletonList(this.reasonText)));
				return map;
			}

			/**
			 * The else-if chain reads at most one of the two texts per call, keeping only the
			 * first loaded String.
			 */
			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("signText")) this.signText = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("reasonText"))
					this.reasonText = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
			}

			/**
			 * Direct casts; a non-String first value throws ClassCastException.
			 */
			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("signText")) this.signText = (String) values.get(0);
				else if (name.equalsIgnoreCase("reasonText")) this.reasonText = (String) values.get(0);
			}

			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public Operation.Signed.Create create() {
				return new Create(null);
			}

			public Operation.Signed.Create create(String name) {
				return new Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Signed.this.core$().graph().concept(Block.class).createNode(name, Signed.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Signed.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Signed.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Signed.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Signed.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Signed.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Signed.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Signed.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Signed.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Aspect carrying a style; forwarding works as in Link.
		 */
		public static class Highlighted extends Layer implements Terminal {
			/**
			 * Two styles; null until assigned.
			 */
			public enum Style {Outline, Fill}

			protected Style style;
			protected Operation _operation;

			public Highlighted(Node node) {
				super(node);
			}

			public Style style() {
				return style;
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			public Highlighted style(Style value) {
				this.style = value;
				return this;
			}

			public Highlighted title(String value) {
				_operation.title(value);
				return this;
			}

			public Highlighted target(Target value) {
				_operation.target(value);
				return this;
			}

			public Highlighted size(Size value) {
				_operation.size(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Reports only style, as [null] when unset.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("style", new ArrayList<>(java.util.Collections.singletonList(this.style)));
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				// WordLoader converts the raw value to a Style constant and the first result is
				// kept.
				if (name.equalsIgnoreCase("style"))
					this.style = io.mitenix.magritte.framework.loaders.WordLoader.load(values, OperationComponents.Operation.Highlighted.Style.class, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("style")) this.style = (Style) values.get(0);
			}

			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public Operation.Highlighted.Create create() {
				return new Create(null);
			}

			public Operation.Highlighted.Create create(String name) {
				return new Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Highlighted.this.core$().graph().concept(Block.class).createNode(name, Highlighted.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Highlighted.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Highlighted.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Highlighted.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Highlighted.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Highlighted.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Highlighted.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Highlighted.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Highlighted.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Aspect with no values of its own; its presence alone is the information, checked through
		 * isReadonly on the operation.
		 */
		public static class Readonly extends Layer implements Terminal {
			protected Operation _operation;

			public Readonly(Node node) {
				super(node);
			}

			public String title() {
				return _operation.title();
			}

			public Target target() {
				return _operation.target();
			}

			public Size size() {
				return _operation.size();
			}

			public Readonly title(String value) {
				_operation.title(value);
				return this;
			}

			public Readonly target(Target value) {
				_operation.target(value);
				return this;
			}

			public Readonly size(Size value) {
				_operation.size(value);
				return this;
			}

			public java.util.List<Block> blockList() {
				return _operation.blockList();
			}

			public Block blockList(int index) {
				return _operation.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _operation.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _operation.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _operation.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _operation.notificationList().get(index);
			}

			public Operation asOperation() {
				return (Operation) a$(Operation.class);
			}

			/**
			 * Empty map, no super: nothing to report.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Operation)
					this._operation = (OperationComponents.Operation) layer;
			}

			public Operation.Readonly.Create create() {
				return new Create(null);
			}

			public Operation.Readonly.Create create(String name) {
				return new Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Readonly.this.core$().graph().concept(Block.class).createNode(name, Readonly.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Readonly.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Readonly.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Readonly.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Readonly.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public Operation.Readonly.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Readonly.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Readonly.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Readonly.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that names one drawer, held as a reference to a Block.Drawer node.
	 */
	public static class OpenDrawer extends Operation implements Terminal {
		protected Block.Drawer drawer;

		public OpenDrawer(Node node) {
			super(node);
		}

		public Block.Drawer drawer() {
			return drawer;
		}

		public OpenDrawer drawer(Block.Drawer value) {
			this.drawer = value;
			return this;
		}

		/**
		 * A null drawer maps to an empty list and a set one to a one-element list, so drawer never
		 * appears as [null].
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("drawer", this.drawer != null ? new ArrayList<>(java.util.Collections.singletonList(this.drawer)) : java.util.Collections.emptyList());
			return map;
		}

		/**
		 * super handles title, target and size first; NodeLoader then converts the values and only
		 * the first drawer is kept.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("drawer"))
				this.drawer = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Block.Drawer.class, this).get(0);
		}

		/**
		 * The first value must be a Layer; its id is reloaded through the graph and viewed as
		 * Block.Drawer. A null first value clears the drawer.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("drawer")) this.drawer = values.get(0) != null ? (Block.Drawer) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(Block.Drawer.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as OpenDrawer, holding the drawer it refers to.
	 */
	public static class CloseDrawer extends Operation implements Terminal {
		protected Block.Drawer drawer;

		public CloseDrawer(Node node) {
			super(node);
		}

		public Block.Drawer drawer() {
			return drawer;
		}

		public CloseDrawer drawer(Block.Drawer value) {
			this.drawer = value;
			return this;
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("drawer", this.drawer != null ? new ArrayList<>(java.util.Collections.singletonList(this.drawer)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("drawer"))
				this.drawer = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Block.Drawer.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("drawer")) this.drawer = values.get(0) != null ? (Block.Drawer) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(Block.Drawer.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that names a page, held as a Service.UI.Resource.Page reference.
	 */
	public static class OpenPage extends Operation implements Terminal {
		protected Service.UI.Resource.Page page;

		public OpenPage(Node node) {
			super(node);
		}

		public Service.UI.Resource.Page page() {
			return page;
		}

		public OpenPage page(Service.UI.Resource.Page value) {
			this.page = value;
			return this;
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("page", this.page != null ? new ArrayList<>(java.util.Collections.singletonList(this.page)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("page"))
				this.page = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Service.UI.Resource.Page.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// The reload by id means the stored page is the graph's view for that id, not
			// necessarily the passed object.
			if (name.equalsIgnoreCase("page")) this.page = values.get(0) != null ? (Service.UI.Resource.Page) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(Service.UI.Resource.Page.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that names a site as a plain String.
	 */
	public static class OpenSite extends Operation implements Terminal {
		protected String site;

		public OpenSite(Node node) {
			super(node);
		}

		public String site() {
			return site;
		}

		public OpenSite site(String value) {
			this.site = value;
			return this;
		}

		/**
		 * Unlike the node references, site is reported as [null] when unset, not as an empty list.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("site", new ArrayList<>(java.util.Collections.singletonList(this.site)));
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("site")) this.site = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("site")) this.site = (String) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that names a Block.Conditional reference, reloaded by id in set$.
	 */
	public static class OpenBlock extends Operation implements Terminal {
		protected Block.Conditional block;

		public OpenBlock(Node node) {
			super(node);
		}

		public Block.Conditional block() {
			return block;
		}

		public OpenBlock block(Block.Conditional value) {
			this.block = value;
			return this;
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("block", this.block != null ? new ArrayList<>(java.util.Collections.singletonList(this.block)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("block"))
				this.block = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, Block.Conditional.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("block")) this.block = values.get(0) != null ? (Block.Conditional) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(Block.Conditional.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that names a dialog, typed as the abstract AbstractDialog.
	 */
	public static class OpenDialog extends Operation implements Terminal {
		protected OtherComponents.AbstractDialog dialog;

		public OpenDialog(Node node) {
			super(node);
		}

		public OtherComponents.AbstractDialog dialog() {
			return dialog;
		}

		public OpenDialog dialog(OtherComponents.AbstractDialog value) {
			this.dialog = value;
			return this;
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("dialog", this.dialog != null ? new ArrayList<>(java.util.Collections.singletonList(this.dialog)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("dialog"))
				this.dialog = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, OtherComponents.AbstractDialog.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// A null first value clears the dialog; otherwise the value's id is reloaded and
			// viewed as AbstractDialog.
			if (name.equalsIgnoreCase("dialog"))
				this.dialog = values.get(0) != null ? (OtherComponents.AbstractDialog) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(OtherComponents.AbstractDialog.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Same shape as OpenDialog, naming the dialog it refers to.
	 */
	public static class CloseDialog extends Operation implements Terminal {
		protected OtherComponents.AbstractDialog dialog;

		public CloseDialog(Node node) {
			super(node);
		}

		public OtherComponents.AbstractDialog dialog() {
			return dialog;
		}

		public CloseDialog dialog(OtherComponents.AbstractDialog value) {
			this.dialog = value;
			return this;
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("dialog", this.dialog != null ? new ArrayList<>(java.util.Collections.singletonList(this.dialog)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("dialog"))
				this.dialog = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, OtherComponents.AbstractDialog.class, this).get(0);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("dialog"))
				this.dialog = values.get(0) != null ? (OtherComponents.AbstractDialog) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(OtherComponents.AbstractDialog.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation carrying string options, four Instant bounds and two integer range limits.
	 */
	public static class Export extends Operation implements Terminal {
		/**
		 * Starts empty; load$ replaces it with the loader's list and set$ with a new copy of the
		 * given list.
		 */
		protected java.util.List<String> options = new ArrayList<>();
		protected Instant from;
		protected Instant to;
		protected Instant min;
		protected Instant max;
		/**
		 * Primitive ints default to 0, so an unset range reports 0 rather than null.
		 */
		protected int rangeMin;
		protected int rangeMax;

		public Export(Node node) {
			super(node);
		}

		/**
		 * Returns the stored list itself, not a read-only view, so changes made by the caller
		 * alter this export's options and what variables$ reports.
		 */
		public java.util.List<String> options() {
			return options;
		}

		public String options(int index) {
			return options.get(index);
		}

		/**
		 * Filters into a new list; the stored options are not changed.
		 */
		public java.util.List<String> options(Predicate<String> predicate) {
			return options().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		public Instant from() {
			return from;
		}

		public Instant to() {
			return to;
		}

		public Instant min() {
			return min;
		}

		public Instant max() {
			return max;
		}

		public int rangeMin() {
			return rangeMin;
		}

		public int rangeMax() {
			return rangeMax;
		}

		public Export from(Instant value) {
			this.from = value;
			return this;
		}

		public Export to(Instant value) {
			this.to = value;
			return this;
		}

		public Export min(Instant value) {
			this.min = value;
			return this;
		}

		public Export max(Instant value) {
			this.max = value;
			return this;
		}

		public Export rangeMin(int value) {
			this.rangeMin = value;
			return this;
		}

		public Export rangeMax(int value) {
			this.rangeMax = value;
			return this;
		}

		/**
		 * options is put in directly rather than copied, while each single value is wrapped; ints
		 * are boxed, so rangeMin of 5 reports [5] and an unset one [0].
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("options", this.options);
			map.put("from", new ArrayList<>(java.util.Collections.singletonList(this.from)));
			map.put("to", new ArrayList<>(java.util.Collections.singletonList(this.to)));
			map.put("min", new ArrayList<>(java.util.Collections.singletonList(this.min)));
			map.put("max", new ArrayList<>(java.util.Collections.singletonList(this.max)));
			map.put("rangeMin", new ArrayList<>(java.util.Collections.singletonList(this.rangeMin)));
			map.put("rangeMax", new ArrayList<>(java.util.Collections.singletonList(this.rangeMax)));
			return map;
		}

		/**
		 * options keeps every loaded String; each other name keeps only the first loaded element.
		 */
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("options")) this.options = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
			else if (name.equalsIgnoreCase("from")) this.from = io.mitenix.magritte.framework.loaders.InstantLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("to")) this.to = io.mitenix.magritte.framework.loaders.InstantLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("min")) this.min = io.mitenix.magritte.framework.loaders.InstantLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("max")) this.max = io.mitenix.magritte.framework.loaders.InstantLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("rangeMin")) this.rangeMin = io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("rangeMax")) this.rangeMax = io.mitenix.magritte.framework.loaders.IntegerLoader.load(values, this).get(0);
		}

		/**
		 * The options cast is unchecked, so a non-String element is not caught here. rangeMin and
		 * rangeMax are cast to Integer and unboxed, so a null first value throws
		 * NullPointerException.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((java.util.List<String>) values);
			else if (name.equalsIgnoreCase("from")) this.from = (Instant) values.get(0);
			else if (name.equalsIgnoreCase("to")) this.to = (Instant) values.get(0);
			else if (name.equalsIgnoreCase("min")) this.min = (Instant) values.get(0);
			else if (name.equalsIgnoreCase("max")) this.max = (Instant) values.get(0);
			else if (name.equalsIgnoreCase("rangeMin")) this.rangeMin = (java.lang.Integer) values.get(0);
			else if (name.equalsIgnoreCase("rangeMax")) this.rangeMax = (java.lang.Integer) values.get(0);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation carrying string options and one catalog collection reference.
	 */
	public static class Download extends Operation implements Terminal {
		protected java.util.List<String> options = new ArrayList<>();
		protected CatalogComponents.Collection collection;

		public Download(Node node) {
			super(node);
		}

		/**
		 * Returns the stored list itself, so caller changes reach this download's options.
		 */
		public java.util.List<String> options() {
			return options;
		}

		public String options(int index) {
			return options.get(index);
		}

		public java.util.List<String> options(Predicate<String> predicate) {
			return options().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		public CatalogComponents.Collection collection() {
			return collection;
		}

		public Download collection(CatalogComponents.Collection value) {
			this.collection = value;
			return this;
		}

		/**
		 * options goes in uncopied; a null collection reports an empty list.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("options", this.options);
			map.put("collection", this.collection != null ? new ArrayList<>(java.util.Collections.singletonList(this.collection)) : java.util.Collections.emptyList());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("options")) this.options = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
			else if (name.equalsIgnoreCase("collection"))
				this.collection = io.mitenix.magritte.framework.loaders.NodeLoader.load(values, CatalogComponents.Collection.class, this).get(0);
		}

		/**
		 * options is copied into a new list; the collection is reloaded by id, or cleared when the
		 * first value is null.
		 */
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((java.util.List<String>) values);
			else if (name.equalsIgnoreCase("collection"))
				this.collection = values.get(0) != null ? (CatalogComponents.Collection) core$().graph().load(((io.mitenix.magritte.framework.Layer) values.get(0)).core$().id()).as(CatalogComponents.Collection.class) : null;
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Operation that can take a Switches aspect, holding an On or Off state, and an Addressable
	 * aspect tied to a UI resource.
	 */
	public static class Task extends Operation implements Terminal {
		protected Switches _switches;
		protected Addressable _addressable;

		public Task(Node node) {
			super(node);
		}

		/**
		 * Adds the Switches aspect when it is missing, so reading through this method also creates
		 * the aspect; call isSwitches first when the aspect must not be added.
		 */
		public Switches asSwitches() {
			Layer as = a$(Switches.class);
			return as != null ? (Switches) as : (Switches) core$().addAspect(Switches.class);
		}

		public boolean isSwitches() {
			return core$().is(Switches.class);
		}

		public Addressable asAddressable() {
			return (Addressable) a$(Addressable.class);
		}

		/**
		 * The addressableResource value is set through the new layer's set$, whose handling lives
		 * in the base Addressable class.
		 */
		public Addressable asAddressable(Service.UI.Resource addressableResource) {
			Addressable newElement = (Addressable) core$().addAspect(Addressable.class);
			newElement.core$().set(newElement, "addressableResource", java.util.Collections.singletonList(addressableResource));
			return newElement;
		}

		public boolean isAddressable() {
			return core$().is(Addressable.class);
		}

		public void removeAddressable() {
			core$().removeAspect(Addressable.class);
		}

		/**
		 * Copies the base map and adds nothing, since Task declares no values of its own.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		public Task.Create create() {
			return new Task.Create(null);
		}

		public Task.Create create(String name) {
			return new Task.Create(name);
		}

		/**
		 * Adds no builders; all come from Operation.Create.
		 */
		public class Create extends Operation.Create {
			public Create(String name) {
				super(name);
			}
		}

		public Task.Clear clear() {
			return new Clear();
		}

		public class Clear extends Operation.Clear {

			public Clear() {
				super();
			}
		}

		/**
		 * Aspect holding an On or Off state; lists forward to the Task captured by sync$.
		 */
		public static class Switches extends Layer implements Terminal {

			public enum State {On, Off}

			protected State state;
			/**
			 * Set only by sync$ from a Task layer; forwarding calls before then throw
			 * NullPointerException.
			 */
			protected Task _task;

			public Switches(Node node) {
				super(node);
			}

			public State state() {
				return state;
			}

			public Switches state(State value) {
				this.state = value;
				return this;
			}

			public java.util.List<Block> blockList() {
				return _task.blockList();
			}

			public Block blockList(int index) {
				return _task.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _task.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _task.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _task.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _task.notificationList().get(index);
			}

			public Task asTask() {
				return (Task) a$(Task.class);
			}

			/**
			 * Reports state as a one-element list, [null] while unset.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>();
				map.put("state", new ArrayList<>(java.util.Collections.singletonList(this.state)));
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("state"))
					this.state = io.mitenix.magritte.framework.loaders.WordLoader.load(values, OperationComponents.Task.Switches.State.class, this).get(0);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("state")) this.state = (State) values.get(0);
			}

			/**
			 * Only a Task layer becomes the forwarding target.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Task) this._task = (OperationComponents.Task) layer;
			}

			public OperationComponents.Task.Switches.Create create() {
				return new Create(null);
			}

			public OperationComponents.Task.Switches.Create create(String name) {
				return new Create(name);
			}

			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}

				public Block block() {
					Block newElement = (Block) Switches.this.core$().graph().concept(Block.class).createNode(name, Switches.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Switches.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Switches.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Switches.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Switches.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public OperationComponents.Task.Switches.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Switches.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Switches.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Switches.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		/**
		 * Extends the package's Addressable and forwards block, request and notification lists to
		 * the captured Task.
		 */
		public static class Addressable extends io.mitenix.konos.model.graph.Addressable implements Terminal {
			protected Task _task;

			public Addressable(Node node) {
				super(node);
			}

			public java.util.List<Block> blockList() {
				return _task.blockList();
			}

			public Block blockList(int index) {
				return _task.blockList().get(index);
			}

			public java.util.List<PassiveView.Request> requestList() {
				return _task.requestList();
			}

			public PassiveView.Request requestList(int index) {
				return _task.requestList().get(index);
			}

			public java.util.List<PassiveView.Notification> notificationList() {
				return _task.notificationList();
			}

			public PassiveView.Notification notificationList(int index) {
				return _task.notificationList().get(index);
			}

			public Task asTask() {
				return (Task) a$(Task.class);
			}

			/**
			 * Starts from the base Addressable's map and adds nothing here.
			 */
			protected Map<String, java.util.List<?>> variables$() {
				Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, java.util.List<?> values) {
				super.load$(name, values);
			}

			protected void set$(String name, java.util.List<?> values) {
				super.set$(name, values);
			}

			/**
			 * super first, so the base Addressable syncs before this aspect captures the Task.
			 */
			protected void sync$(io.mitenix.magritte.framework.Layer layer) {
				super.sync$(layer);
				if (layer instanceof OperationComponents.Task) this._task = (OperationComponents.Task) layer;
			}

			public OperationComponents.Task.Addressable.Create create() {
				return new Create(null);
			}

			public OperationComponents.Task.Addressable.Create create(String name) {
				return new Create(name);
			}

			public class Create extends io.mitenix.konos.model.graph.Addressable.Create {
				public Create(String name) {
					super(name);
				}

				public Block block() {
					Block newElement = (Block) Addressable.this.core$().graph().concept(Block.class).createNode(name, Addressable.this.core$()).as(Block.class);
					return newElement;
				}

				public PassiveView.Request request() {
					PassiveView.Request newElement = (PassiveView.Request) Addressable.this.core$().graph().concept(PassiveView.Request.class).createNode(name, Addressable.this.core$()).as(PassiveView.Request.class);
					return newElement;
				}

				public PassiveView.Notification notification() {
					PassiveView.Notification newElement = (PassiveView.Notification) Addressable.this.core$().graph().concept(PassiveView.Notification.class).createNode(name, Addressable.this.core$()).as(PassiveView.Notification.class);
					return newElement;
				}
			}

			public OperationComponents.Task.Addressable.Clear clear() {
				return new Clear();
			}

			public class Clear {
				public void block(Predicate<Block> filter) {
					new ArrayList<>(Addressable.this.blockList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void request(Predicate<PassiveView.Request> filter) {
					new ArrayList<>(Addressable.this.requestList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}

				public void notification(Predicate<PassiveView.Notification> filter) {
					new ArrayList<>(Addressable.this.notificationList()).stream().filter(filter).forEach(io.mitenix.magritte.framework.Layer::delete$);
				}
			}

			public KonosGraph graph() {
				return (KonosGraph) core$().graph().as(KonosGraph.class);
			}
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Abstract base for operations that act on a selection; it adds no values of its own.
	 */
	public static abstract class SelectionOperation extends Operation implements Terminal {
		public SelectionOperation(Node node) {
			super(node);
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Selection operation carrying string options, starting empty.
	 */
	public static class DownloadSelection extends SelectionOperation implements Terminal {
		protected java.util.List<String> options = new ArrayList<>();

		public DownloadSelection(Node node) {
			super(node);
		}

		public java.util.List<String> options() {
			return options;
		}

		public String options(int index) {
			return options.get(index);
		}

		public java.util.List<String> options(Predicate<String> predicate) {
			return options().stream().filter(predicate).collect(java.util.stream.Collectors.toList());
		}

		/**
		 * options goes in uncopied, after the title, target and size inherited from Operation.
		 */
		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("options", this.options);
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("options")) this.options = io.mitenix.magritte.framework.loaders.StringLoader.load(values, this);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// The given list is copied into a new ArrayList; the cast is unchecked.
			if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((java.util.List<String>) values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Selection operation with no values beyond those of Operation.
	 */
	public static class TaskSelection extends SelectionOperation implements Terminal {
		public TaskSelection(Node node) {
			super(node);
		}

		protected Map<String, java.util.List<?>> variables$() {
			Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
		}

		public KonosGraph graph() {
			return (KonosGraph) core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the core node's graph as KonosGraph through as, then casts the result.
	 */
	public KonosGraph graph() {
		return (KonosGraph) core$().graph().as(KonosGraph.class);
	}
}
