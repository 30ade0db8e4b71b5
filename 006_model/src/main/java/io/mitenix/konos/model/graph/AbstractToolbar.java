/*
 * Models a toolbar node in a graph, together with the operations that hang under it, as a Layer
 * that wraps a framework Node. Child nodes arrive through addNode$ and leave through removeNode$,
 * which sort them by type tag into one list per operation kind. The read accessors expose those
 * lists, and componentList$ reports them back to the framework as this node's components.
 * Properties flow in two directions: load$ converts raw values through the framework loaders, set$
 * takes values that already have their types, and variables$ reports the current values as
 * name-to-list entries. The Create helper builds new operation nodes under this toolbar and fills
 * their required fields, and Clear deletes the ones that match a filter.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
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
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Base class for the toolbar layer. The fluent canSearch(boolean) setter casts this to Toolbar, so
 * an instance is expected to be a Toolbar object.
 */
public abstract class AbstractToolbar extends Layer implements io.mitenix.magritte.framework.tags.Component, Terminal {
	/**
	 * Filled from the "canSearch" variable by load$ or set$, and reported back by variables$.
	 */
	protected boolean canSearch;
	/**
	 * Each of these lists is filled only by addNode$ and emptied only by removeNode$. A node whose
	 * tags match several kinds appears in several lists.
	 */
	protected List<Operation> operationList = new ArrayList<>();
	protected List<OpenDialog> openDialogList = new ArrayList<>();
	protected List<Task> taskList = new ArrayList<>();
	protected List<TaskSelection> taskSelectionList = new ArrayList<>();
	protected List<Download> downloadList = new ArrayList<>();
	protected List<DownloadSelection> downloadSelectionList = new ArrayList<>();
	protected List<Export> exportList = new ArrayList<>();
	protected List<ExportSelection> exportSelectionList = new ArrayList<>();
	protected List<OpenCatalog> openCatalogList = new ArrayList<>();
	protected List<OpenCatalogSelection> openCatalogSelectionList = new ArrayList<>();

	public AbstractToolbar(Node node) {
		super(node);
	}

	public boolean canSearch() {
		return canSearch;
	}

	/**
	 * Sets the field and returns this object as a Toolbar. If the runtime class is some other
	 * subclass, the cast throws ClassCastException.
	 */
	public Toolbar canSearch(boolean value) {
		this.canSearch = value;
		return (Toolbar)this;
	}

	/**
	 * Returns a read-only view over the live list. Later addNode$ and removeNode$ calls show
	 * through the view, but callers who try to add or remove get UnsupportedOperationException.
	 */
	public List<Operation> operationList() {
		return Collections.unmodifiableList(operationList);
	}

	/**
	 * Reads the backing list directly, so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public Operation operation(int index) {
		return this.operationList.get(index);
	}

	/**
	 * Builds a new list of the matching entries in their original order. Changing that list leaves
	 * the toolbar untouched.
	 */
	public List<Operation> operationList(java.util.function.Predicate<Operation> predicate) {
		return operationList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * The accessors for each of the remaining operation kinds follow the same three-method pattern
	 * as the Operation ones above: a read-only view, an indexed read, and a filtered copy.
	 */
	public List<OpenDialog> openDialogList() {
		return Collections.unmodifiableList(openDialogList);
	}

	public OpenDialog openDialog(int index) {
		return this.openDialogList.get(index);
	}

	public List<OpenDialog> openDialogList(java.util.function.Predicate<OpenDialog> predicate) {
		return openDialogList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<Task> taskList() {
		return Collections.unmodifiableList(taskList);
	}

	public Task task(int index) {
		return this.taskList.get(index);
	}

	public List<Task> taskList(java.util.function.Predicate<Task> predicate) {
		return taskList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<TaskSelection> taskSelectionList() {
		return Collections.unmodifiableList(taskSelectionList);
	}

	public TaskSelection taskSelection(int index) {
		return this.taskSelectionList.get(index);
	}

	public List<TaskSelection> taskSelectionList(java.util.function.Predicate<TaskSelection> predicate) {
		return taskSelectionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<Download> downloadList() {
		return Collections.unmodifiableList(downloadList);
	}

	public Download download(int index) {
		return this.downloadList.get(index);
	}

	public List<Download> downloadList(java.util.function.Predicate<Download> predicate) {
		return downloadList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<DownloadSelection> downloadSelectionList() {
		return Collections.unmodifiableList(downloadSelectionList);
	}

	public DownloadSelection downloadSelection(int index) {
		return this.downloadSelectionList.get(index);
	}

	public List<DownloadSelection> downloadSelectionList(java.util.function.Predicate<DownloadSelection> predicate) {
		return downloadSelectionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<Export> exportList() {
		return Collections.unmodifiableList(exportList);
	}

	public Export export(int index) {
		return this.exportList.get(index);
	}

	public List<Export> exportList(java.util.function.Predicate<Export> predicate) {
		return exportList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<ExportSelection> exportSelectionList() {
		return Collections.unmodifiableList(exportSelectionList);
	}

	public ExportSelection exportSelection(int index) {
		return this.exportSelectionList.get(index);
	}

	public List<ExportSelection> exportSelectionList(java.util.function.Predicate<ExportSelection> predicate) {
		return exportSelectionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<OpenCatalog> openCatalogList() {
		return Collections.unmodifiableList(openCatalogList);
	}

	public OpenCatalog openCatalog(int index) {
		return this.openCatalogList.get(index);
	}

	public List<OpenCatalog> openCatalogList(java.util.function.Predicate<OpenCatalog> predicate) {
		return openCatalogList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<OpenCatalogSelection> openCatalogSelectionList() {
		return Collections.unmodifiableList(openCatalogSelectionList);
	}

	public OpenCatalogSelection openCatalogSelection(int index) {
		return this.openCatalogSelectionList.get(index);
	}

	public List<OpenCatalogSelection> openCatalogSelectionList(java.util.function.Predicate<OpenCatalogSelection> predicate) {
		return openCatalogSelectionList().stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Reports the nodes this layer owns, so the framework can walk them as components of the
	 * toolbar.
	 */
	@Override
	protected List<Node> componentList$() {
		// Components from the superclass come first. The LinkedHashSet keeps insertion order and
		// drops repeats, so a node held in two lists is reported once, at its first position.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Each list is copied before it is walked, so the loop reads a snapshot rather than the
		// live field.
		new ArrayList<>(this.operationList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openDialogList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.taskList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.taskSelectionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.downloadList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.downloadSelectionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.exportList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.exportSelectionList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openCatalogList).forEach(c -> components.add(c.core$()));
		new ArrayList<>(this.openCatalogSelectionList).forEach(c -> components.add(c.core$()));
		// Converts the set back into a fresh list that the caller may change freely.
		return new ArrayList<>(components);
	}

	/**
	 * Starts from an empty map rather than the superclass map, so the only entry here is
	 * canSearch.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// The value is wrapped in a mutable one-element list. For example, canSearch false gives
		// the entry "canSearch" -> [false].
		map.put("canSearch", new ArrayList<>(Collections.singletonList(this.canSearch)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		super.addNode$(node);
		// These checks are separate ifs, not an else-if chain. A node for which node.is returns
		// true on two tags, such as "Toolbar$Operation" and "Toolbar$Task", is added to both
		// operationList and taskList.
		if (node.is("Toolbar$Operation")) this.operationList.add(node.as(Operation.class));
		if (node.is("Toolbar$OpenDialog")) this.openDialogList.add(node.as(OpenDialog.class));
		if (node.is("Toolbar$Task")) this.taskList.add(node.as(Task.class));
		if (node.is("Toolbar$TaskSelection")) this.taskSelectionList.add(node.as(TaskSelection.class));
		if (node.is("Toolbar$Download")) this.downloadList.add(node.as(Download.class));
		if (node.is("Toolbar$DownloadSelection")) this.downloadSelectionList.add(node.as(DownloadSelection.class));
		if (node.is("Toolbar$Export")) this.exportList.add(node.as(Export.class));
		if (node.is("Toolbar$ExportSelection")) this.exportSelectionList.add(node.as(ExportSelection.class));
		if (node.is("Toolbar$OpenCatalog")) this.openCatalogList.add(node.as(OpenCatalog.class));
		if (node.is("Toolbar$OpenCatalogSelection")) this.openCatalogSelectionList.add(node.as(OpenCatalogSelection.class));
	}

	@Override
	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// List.remove(Object) drops only the first equal entry, and does nothing when the node is
		// absent.
		if (node.is("Toolbar$Operation")) this.operationList.remove(node.as(Operation.class));
		if (node.is("Toolbar$OpenDialog")) this.openDialogList.remove(node.as(OpenDialog.class));
		if (node.is("Toolbar$Task")) this.taskList.remove(node.as(Task.class));
		if (node.is("Toolbar$TaskSelection")) this.taskSelectionList.remove(node.as(TaskSelection.class));
		if (node.is("Toolbar$Download")) this.downloadList.remove(node.as(Download.class));
		if (node.is("Toolbar$DownloadSelection")) this.downloadSelectionList.remove(node.as(DownloadSelection.class));
		if (node.is("Toolbar$Export")) this.exportList.remove(node.as(Export.class));
		if (node.is("Toolbar$ExportSelection")) this.exportSelectionList.remove(node.as(ExportSelection.class));
		if (node.is("Toolbar$OpenCatalog")) this.openCatalogList.remove(node.as(OpenCatalog.class));
		if (node.is("Toolbar$OpenCatalogSelection")) this.openCatalogSelectionList.remove(node.as(OpenCatalogSelection.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("canSearch")) {
			// BooleanLoader converts the raw values with this layer as context, and only element 0
			// is kept. Extra values are ignored, and an empty result makes get(0) throw
			// IndexOutOfBoundsException.
			this.canSearch = (Boolean)BooleanLoader.load(values, this).get(0);
		}
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		if (name.equalsIgnoreCase("canSearch")) {
			this.canSearch = (Boolean)values.get(0);
		}
	}

	/**
	 * Passes a null name to createNode.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Factory for new operation nodes placed under this toolbar. Every method creates the node
	 * with the stored name and then pushes its required fields through core$().set.
	 */
	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public OpenDialog openDialog(String title, Dialog dialog) {
			// The concept registered for the requested class builds a node whose parent is this
			// toolbar's core node, and as() then views that node as the typed layer.
			OpenDialog newElement = ((OpenDialog)AbstractToolbar.this.core$().graph().concept(OpenDialog.class).createNode(name, AbstractToolbar.this.core$()).as(OpenDialog.class));
			// Each value is wrapped in a one-element list because the set path takes lists of
			// values; OpenDialog.set$ reads only element 0 of them.
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "dialog", Collections.singletonList(dialog));
			return newElement;
		}

		public Task task(String title) {
			Task newElement = ((Task)AbstractToolbar.this.core$().graph().concept(Task.class).createNode(name, AbstractToolbar.this.core$()).as(Task.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public TaskSelection taskSelection(String title) {
			TaskSelection newElement = ((TaskSelection)AbstractToolbar.this.core$().graph().concept(TaskSelection.class).createNode(name, AbstractToolbar.this.core$()).as(TaskSelection.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public Download download(String title) {
			Download newElement = ((Download)AbstractToolbar.this.core$().graph().concept(Download.class).createNode(name, AbstractToolbar.this.core$()).as(Download.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public DownloadSelection downloadSelection(String title) {
			DownloadSelection newElement = ((DownloadSelection)AbstractToolbar.this.core$().graph().concept(DownloadSelection.class).createNode(name, AbstractToolbar.this.core$()).as(DownloadSelection.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public Export export(String title) {
			Export newElement = ((Export)AbstractToolbar.this.core$().graph().concept(Export.class).createNode(name, AbstractToolbar.this.core$()).as(Export.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		public ExportSelection exportSelection(String title) {
			ExportSelection newElement = ((ExportSelection)AbstractToolbar.this.core$().graph().concept(ExportSelection.class).createNode(name, AbstractToolbar.this.core$()).as(ExportSelection.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			return newElement;
		}

		/**
		 * Unlike the single-valued fields, the views list is handed to set as a whole.
		 */
		public OpenCatalog openCatalog(String title, Catalog catalog, List<View> views) {
			OpenCatalog newElement = ((OpenCatalog)AbstractToolbar.this.core$().graph().concept(OpenCatalog.class).createNode(name, AbstractToolbar.this.core$()).as(OpenCatalog.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "catalog", Collections.singletonList(catalog));
			// Not wrapped, because OpenCatalog.set$ maps every element of the list. An empty views
			// list gives the node no views.
			newElement.core$().set(newElement, "views", views);
			return newElement;
		}

		public OpenCatalogSelection openCatalogSelection(String title, Catalog catalog, List<View> views) {
			OpenCatalogSelection newElement = ((OpenCatalogSelection)AbstractToolbar.this.core$().graph().concept(OpenCatalogSelection.class).createNode(name, AbstractToolbar.this.core$()).as(OpenCatalogSelection.class));
			newElement.core$().set(newElement, "title", Collections.singletonList(title));
			newElement.core$().set(newElement, "catalog", Collections.singletonList(catalog));
			newElement.core$().set(newElement, "views", views);
			return newElement;
		}
	}

	/**
	 * Returns a helper whose methods delete operation nodes of one kind that match a filter.
	 */
	public Clear clear() {
		return new Clear();
	}

	public class Clear {
		public void openDialog(java.util.function.Predicate<OpenDialog> filter) {
			// Works over a copy of the accessor list, so the stream does not read the live list
			// while delete$ runs on each match. removeNode$ is where this class drops entries from
			// that live list.
			new ArrayList<>(AbstractToolbar.this.openDialogList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void task(java.util.function.Predicate<Task> filter) {
			new ArrayList<>(AbstractToolbar.this.taskList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void taskSelection(java.util.function.Predicate<TaskSelection> filter) {
			new ArrayList<>(AbstractToolbar.this.taskSelectionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void download(java.util.function.Predicate<Download> filter) {
			new ArrayList<>(AbstractToolbar.this.downloadList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void downloadSelection(java.util.function.Predicate<DownloadSelection> filter) {
			new ArrayList<>(AbstractToolbar.this.downloadSelectionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void export(java.util.function.Predicate<Export> filter) {
			new ArrayList<>(AbstractToolbar.this.exportList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void exportSelection(java.util.function.Predicate<ExportSelection> filter) {
			new ArrayList<>(AbstractToolbar.this.exportSelectionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void openCatalog(java.util.function.Predicate<OpenCatalog> filter) {
			new ArrayList<>(AbstractToolbar.this.openCatalogList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void openCatalogSelection(java.util.function.Predicate<OpenCatalogSelection> filter) {
			new ArrayList<>(AbstractToolbar.this.openCatalogSelectionList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Shared base for every toolbar operation kind. It holds the title, the icon and the display
	 * mode, and subclasses extend its variables$, load$ and set$ chains with their own fields.
	 */
	public static abstract class Operation extends Layer implements Terminal {
		protected String title;
		protected String polymerIcon;
		protected Mode mode;

		/**
		 * The display mode. In load$ it is read from a word through WordLoader.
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

		public String title() {
			return title;
		}

		public String polymerIcon() {
			return polymerIcon;
		}

		public Mode mode() {
			return mode;
		}

		/**
		 * Each fluent setter assigns its field directly, without going through set$, and returns
		 * this object.
		 */
		public io.mitenix.konos.model.graph.Toolbar.Operation title(String value) {
			this.title = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.Operation polymerIcon(String value) {
			this.polymerIcon = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.Operation mode(Mode value) {
			this.mode = value;
			return this;
		}

		/**
		 * Builds a fresh map in the fixed order title, polymerIcon, mode. A null field is still
		 * reported as a one-element list, for example mode null gives [null].
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("title", new ArrayList<>(Collections.singletonList(this.title)));
			map.put("polymerIcon", new ArrayList<>(Collections.singletonList(this.polymerIcon)));
			map.put("mode", new ArrayList<>(Collections.singletonList(this.mode)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("title")) {
				this.title = (String)StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("polymerIcon")) {
				this.polymerIcon = (String)StringLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("mode")) {
				this.mode = (Mode)WordLoader.load(values, Mode.class, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("title")) {
				this.title = (String)values.get(0);
			} else if (name.equalsIgnoreCase("polymerIcon")) {
				this.polymerIcon = (String)values.get(0);
			} else if (name.equalsIgnoreCase("mode")) {
				this.mode = (Mode)values.get(0);
			}
		}

		/**
		 * This Create only carries a name and defines no factory methods of its own.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}
		}

		/**
		 * Views the owning graph as a KonosGraph. Each subclass overrides this with the same body.
		 */
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Operation that refers to a Dialog node and carries a width and height.
	 */
	public static class OpenDialog extends Operation implements Terminal {
		protected Dialog dialog;
		protected int width;
		protected int height;

		public OpenDialog(Node node) {
			super(node);
		}

		public Dialog dialog() {
			return dialog;
		}

		public int width() {
			return width;
		}

		public int height() {
			return height;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenDialog dialog(Dialog value) {
			this.dialog = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenDialog width(int value) {
			this.width = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenDialog height(int value) {
			this.height = value;
			return this;
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// A null dialog is reported as an empty list, while width and height are always
			// present. For example, with no dialog and width 0 the entries are "dialog" -> [] and
			// "width" -> [0].
			map.put("dialog", dialog != null ? new ArrayList<>(Collections.singletonList(this.dialog)) : Collections.emptyList());
			map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
			map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("dialog")) {
				// NodeLoader resolves the raw reference into a Dialog layer, and element 0 becomes
				// the field.
				this.dialog = (Dialog)NodeLoader.load(values, Dialog.class, this).get(0);
			} else if (name.equalsIgnoreCase("width")) {
				// The value is cast to Integer and unboxed into the int field.
				this.width = (Integer)IntegerLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)IntegerLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("dialog")) {
				// Does not store the passed layer itself. It reads that layer's node id and loads
				// the node again from this graph, so the field holds the graph's own Dialog
				// instance. A null element clears the field.
				this.dialog = (values.get(0) != null ? ((Dialog)core$().graph().load(((Layer) values.get(0)).core$().id()).as(Dialog.class)) : null);
			} else if (name.equalsIgnoreCase("width")) {
				this.width = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)values.get(0);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Operation kind with an optional confirmation text on top of the base fields.
	 */
	public static class Task extends Operation implements Terminal {
		protected String confirmText;

		public Task(Node node) {
			super(node);
		}

		public String confirmText() {
			return confirmText;
		}

		public io.mitenix.konos.model.graph.Toolbar.Task confirmText(String value) {
			this.confirmText = value;
			return this;
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("confirmText", new ArrayList<>(Collections.singletonList(this.confirmText)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("confirmText")) {
				// Only element 0 of the loaded strings is kept.
				this.confirmText = (String)StringLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("confirmText")) {
				this.confirmText = (String)values.get(0);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Carries the same confirmText field as Task, but addNode$ files it under its own
	 * "Toolbar$TaskSelection" tag.
	 */
	public static class TaskSelection extends Operation implements Terminal {
		protected String confirmText;

		public TaskSelection(Node node) {
			super(node);
		}

		public String confirmText() {
			return confirmText;
		}

		public io.mitenix.konos.model.graph.Toolbar.TaskSelection confirmText(String value) {
			this.confirmText = value;
			return this;
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("confirmText", new ArrayList<>(Collections.singletonList(this.confirmText)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("confirmText")) {
				this.confirmText = (String)StringLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("confirmText")) {
				this.confirmText = (String)values.get(0);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Operation kind carrying a list of option strings.
	 */
	public static class Download extends Operation implements Terminal {
		protected List<String> options = new ArrayList<>();

		public Download(Node node) {
			super(node);
		}

		/**
		 * Returns the field itself, not a read-only view, so changes made through it change this
		 * node's options.
		 */
		public List<String> options() {
			return options;
		}

		public String options(int index) {
			return this.options.get(index);
		}

		/**
		 * Filters into a new list and leaves the field unchanged.
		 */
		public List<String> options(java.util.function.Predicate<String> predicate) {
			return options().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The map holds the live options list rather than a copy.
			map.put("options", this.options);
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("options")) {
				// All loaded strings are kept, not just element 0, and the list returned by the
				// loader becomes the field.
				this.options = StringLoader.load(values, this);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("options")) {
				// Copies the incoming values, so later changes to the caller's list do not reach
				// this node. The cast to List<String> is unchecked.
				this.options = new ArrayList<>((List<String>)values);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Same option handling as Download, but filed under "Toolbar$DownloadSelection".
	 */
	public static class DownloadSelection extends Operation implements Terminal {
		protected List<String> options = new ArrayList<>();

		public DownloadSelection(Node node) {
			super(node);
		}

		public List<String> options() {
			return options;
		}

		public String options(int index) {
			return this.options.get(index);
		}

		public List<String> options(java.util.function.Predicate<String> predicate) {
			return options().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("options", this.options);
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("options")) {
				this.options = StringLoader.load(values, this);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("options")) {
				this.options = new ArrayList<>((List<String>)values);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Adds no fields of its own. Its overrides only pass through to Operation.
	 */
	public static class Export extends Operation implements Terminal {
		public Export(Node node) {
			super(node);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Adds no fields of its own, like Export, but is filed under the "Toolbar$ExportSelection"
	 * tag.
	 */
	public static class ExportSelection extends Operation implements Terminal {
		public ExportSelection(Node node) {
			super(node);
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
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
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Operation that opens a Catalog through a list of views. It also holds flags, a size and a
	 * position.
	 */
	public static class OpenCatalog extends Operation implements Terminal {
		protected Catalog catalog;
		protected List<View> views = new ArrayList<>();
		protected boolean filtered;
		protected boolean openItem;
		protected int width;
		protected int height;
		protected Position position;

		/**
		 * Where the opened catalog is placed; in load$ it is read from a word through WordLoader.
		 */
		public enum Position {
			Standalone,
			RelativeToOperation
		}

		public OpenCatalog(Node node) {
			super(node);
		}

		public Catalog catalog() {
			return catalog;
		}

		/**
		 * Returns the live field, so changes made through it change this node's views.
		 */
		public List<View> views() {
			return views;
		}

		public View views(int index) {
			return this.views.get(index);
		}

		public List<View> views(java.util.function.Predicate<View> predicate) {
			return views().stream().filter(predicate).collect(Collectors.toList());
		}

		public boolean filtered() {
			return filtered;
		}

		public boolean openItem() {
			return openItem;
		}

		public int width() {
			return width;
		}

		public int height() {
			return height;
		}

		public Position position() {
			return position;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog catalog(Catalog value) {
			this.catalog = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog filtered(boolean value) {
			this.filtered = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog openItem(boolean value) {
			this.openItem = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog width(int value) {
			this.width = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog height(int value) {
			this.height = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalog position(Position value) {
			this.position = value;
			return this;
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// A null catalog becomes an empty list, the same way OpenDialog reports its dialog.
			map.put("catalog", catalog != null ? new ArrayList<>(Collections.singletonList(this.catalog)) : Collections.emptyList());
			// Views go into the map as the live list, unwrapped, because the field is already
			// multi-valued.
			map.put("views", this.views);
			map.put("filtered", new ArrayList<>(Collections.singletonList(this.filtered)));
			map.put("openItem", new ArrayList<>(Collections.singletonList(this.openItem)));
			map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
			map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("catalog")) {
				this.catalog = (Catalog)NodeLoader.load(values, Catalog.class, this).get(0);
			} else if (name.equalsIgnoreCase("views")) {
				// Keeps every loaded View in order, not just element 0.
				this.views = NodeLoader.load(values, View.class, this);
			} else if (name.equalsIgnoreCase("filtered")) {
				this.filtered = (Boolean)BooleanLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("openItem")) {
				this.openItem = (Boolean)BooleanLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("width")) {
				this.width = (Integer)IntegerLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)IntegerLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = (Position)WordLoader.load(values, Position.class, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("catalog")) {
				// Re-resolves the passed Catalog by its node id through this graph. A null element
				// clears the field.
				this.catalog = (values.get(0) != null ? ((Catalog)core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class)) : null);
			} else if (name.equalsIgnoreCase("views")) {
				// Each element is cast to Layer and loaded again by id through graph().core$(),
				// keeping the order. For example, two views give a list of two resolved View
				// layers. An empty values list gives an empty views list and, because get(0) is
				// never called here, throws no exception.
				this.views = values.stream().map(s -> ((View)graph().core$().load(((Layer)s).core$().id()).as(View.class))).collect(Collectors.toList());
			} else if (name.equalsIgnoreCase("filtered")) {
				this.filtered = (Boolean)values.get(0);
			} else if (name.equalsIgnoreCase("openItem")) {
				this.openItem = (Boolean)values.get(0);
			} else if (name.equalsIgnoreCase("width")) {
				this.width = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = (Position)values.get(0);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Catalog-opening operation with a selection mode. It has its own Position enum, separate from
	 * the one in OpenCatalog.
	 */
	public static class OpenCatalogSelection extends Operation implements Terminal {
		protected Catalog catalog;
		protected List<View> views = new ArrayList<>();
		protected boolean filtered;
		protected Selection selection;
		protected Position position;
		protected int width;
		protected int height;

		/**
		 * How many catalog items may be picked: none, one or several. In load$ it is read through
		 * WordLoader.
		 */
		public enum Selection {
			None,
			Single,
			Multiple
		}

		public enum Position {
			Standalone,
			RelativeToOperation
		}

		public OpenCatalogSelection(Node node) {
			super(node);
		}

		public Catalog catalog() {
			return catalog;
		}

		public List<View> views() {
			return views;
		}

		public View views(int index) {
			return this.views.get(index);
		}

		public List<View> views(java.util.function.Predicate<View> predicate) {
			return views().stream().filter(predicate).collect(Collectors.toList());
		}

		public boolean filtered() {
			return filtered;
		}

		public Selection selection() {
			return selection;
		}

		public Position position() {
			return position;
		}

		public int width() {
			return width;
		}

		public int height() {
			return height;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection catalog(Catalog value) {
			this.catalog = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection filtered(boolean value) {
			this.filtered = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection selection(Selection value) {
			this.selection = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection position(Position value) {
			this.position = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection width(int value) {
			this.width = value;
			return this;
		}

		public io.mitenix.konos.model.graph.Toolbar.OpenCatalogSelection height(int value) {
			this.height = value;
			return this;
		}

		@Override
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// Reports the same entries as OpenCatalog except openItem, plus selection. The
			// position comes before width and height.
			map.put("catalog", catalog != null ? new ArrayList<>(Collections.singletonList(this.catalog)) : Collections.emptyList());
			map.put("views", this.views);
			map.put("filtered", new ArrayList<>(Collections.singletonList(this.filtered)));
			map.put("selection", new ArrayList<>(Collections.singletonList(this.selection)));
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			map.put("width", new ArrayList<>(Collections.singletonList(this.width)));
			map.put("height", new ArrayList<>(Collections.singletonList(this.height)));
			return map;
		}

		@Override
		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("catalog")) {
				this.catalog = (Catalog)NodeLoader.load(values, Catalog.class, this).get(0);
			} else if (name.equalsIgnoreCase("views")) {
				// Like OpenCatalog, every loaded View is kept in order.
				this.views = NodeLoader.load(values, View.class, this);
			} else if (name.equalsIgnoreCase("filtered")) {
				this.filtered = (Boolean)BooleanLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("selection")) {
				this.selection = (Selection)WordLoader.load(values, Selection.class, this).get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = (Position)WordLoader.load(values, Position.class, this).get(0);
			} else if (name.equalsIgnoreCase("width")) {
				this.width = (Integer)IntegerLoader.load(values, this).get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)IntegerLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("catalog")) {
				// Re-resolves the Catalog by node id; a null element clears the field.
				this.catalog = (values.get(0) != null ? ((Catalog)core$().graph().load(((Layer) values.get(0)).core$().id()).as(Catalog.class)) : null);
			} else if (name.equalsIgnoreCase("views")) {
				// Maps each element to the View loaded by its node id, in the same order, so an
				// empty list is accepted.
				this.views = values.stream().map(s -> ((View)graph().core$().load(((Layer)s).core$().id()).as(View.class))).collect(Collectors.toList());
			} else if (name.equalsIgnoreCase("filtered")) {
				this.filtered = (Boolean)values.get(0);
			} else if (name.equalsIgnoreCase("selection")) {
				this.selection = (Selection)values.get(0);
			} else if (name.equalsIgnoreCase("position")) {
				this.position = (Position)values.get(0);
			} else if (name.equalsIgnoreCase("width")) {
				this.width = (Integer)values.get(0);
			} else if (name.equalsIgnoreCase("height")) {
				this.height = (Integer)values.get(0);
			}
		}

		@Override
		public KonosGraph graph() {
			return ((KonosGraph)core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Toolbar-level view of the owning graph as a KonosGraph, built the same way as in the
	 * operation classes.
	 */
	public KonosGraph graph() {
		return ((KonosGraph)core$().graph().as(KonosGraph.class));
	}
}
