/*
 * Maps a dialog definition held as framework nodes onto typed Java objects. A Dialog has an
 * optional Toolbar of Operations and an ordered list of Tabs, and each Tab keeps one list per
 * input kind; some inputs have a nested Validation with an optional Length. In this file, child
 * references and child lists change only in addNode$ and removeNode$, which pick a field from the
 * node's concept name, and componentList$ reports the children back in a fixed order. Scalar
 * properties arrive through load$, which converts raw values with the framework loaders, or
 * through set$, which casts values that are already typed, and variables$ returns them as a
 * name-to-list map. The Create classes build new child nodes under the current node, and the Clear
 * classes delete matching children.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.multiple.dialog.tab.MultipleInput;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Holds the dialog's scalar properties and its children. Each scalar starts at its Java default
 * (null for the references, false for readonly) until load$, set$ or a fluent setter assigns it.
 */
public class Dialog extends Component implements Terminal {
	protected String url;
	protected String label;
	protected String description;
	protected Mode mode;
	protected boolean readonly;
	protected Toolbar toolbar;
	/**
	 * Values allowed for mode. load$ resolves a raw word against this enum class through
	 * WordLoader, while set$ expects a Mode constant that has already been built.
	 */
	public enum Mode {Tabs, Wizard}
	/**
	 * Tabs in the order addNode$ received them. removeNode$ uses List.remove, which drops the
	 * first element equal to the converted layer.
	 */
	protected List<Tab> tabList = new ArrayList<>();

	public Dialog(Node node) {
		super(node);
	}

	public String url() {
		return url;
	}

	public String label() {
		return label;
	}

	public String description() {
		return description;
	}

	public Mode mode() {
		return mode;
	}

	public boolean readonly() {
		return readonly;
	}

	/**
	 * The fluent setters change only this object's field and return this for chaining. Unlike
	 * set$, they do not call the base class's set$.
	 */
	public Dialog url(String value) {
		this.url = value;
		return this;
	}

	public Dialog label(String value) {
		this.label = value;
		return this;
	}

	public Dialog description(String value) {
		this.description = value;
		return this;
	}

	public Dialog mode(Mode value) {
		this.mode = value;
		return this;
	}

	public Dialog readonly(boolean value) {
		this.readonly = value;
		return this;
	}

	/**
	 * Null until addNode$ sees a toolbar node. If several toolbar nodes are added, the field keeps
	 * the last one, and any toolbar removal sets it back to null.
	 */
	public Toolbar toolbar() {
		return this.toolbar;
	}

	/**
	 * Wraps the live list, so callers cannot modify it through the view. The view still reflects
	 * later additions and removals made by addNode$ and removeNode$.
	 */
	public List<Tab> tabList() {
		return Collections.unmodifiableList(tabList);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to size minus one; for example,
	 * tab(2) on a dialog with two tabs fails.
	 */
	public Tab tab(int index) {
		return this.tabList.get(index);
	}

	/**
	 * Filters the read-only view into a new, independent list. An empty dialog or a predicate that
	 * matches nothing yields an empty list rather than null.
	 */
	public List<Tab> tabList(Predicate<Tab> predicate) {
		return tabList().stream().filter(predicate).collect(Collectors.toList());
	}

	@Override
	protected List<Node> componentList$() {
		// Starts from the base class's components, then adds the toolbar and the tabs to a
		// LinkedHashSet, which keeps insertion order and skips a node already present. For
		// example, base [a], toolbar t and tabs [x, y] give [a, t, x, y]. With no toolbar, the
		// result is [a, x, y].
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		if(this.toolbar != null) components.add(this.toolbar.core$());
		// Iterates a copy of tabList rather than the field itself.
		new ArrayList<>(tabList).forEach(c -> components.add(c.core$()));
		// Returns a fresh list, so the caller may change it without affecting the set or the
		// fields.
		return new ArrayList<>(components);
	}

	@Override
	protected Map<String, List<?>> variables$() {
		// Appends this class's five properties after the base class's entries. Because the map is
		// a LinkedHashMap, the order is the base entries first, then url, label, description, mode
		// and readonly. A key the base map already holds would be overwritten in its original
		// position.
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		// Each value is wrapped in a one-element mutable list even when it is null. An unset url
		// gives "url" -> [null], and a false readonly gives "readonly" -> [false].
		map.put("url", new ArrayList<>(Collections.singletonList(url)));
		map.put("label", new ArrayList<>(Collections.singletonList(label)));
		map.put("description", new ArrayList<>(Collections.singletonList(description)));
		map.put("mode", new ArrayList<>(Collections.singletonList(mode)));
		map.put("readonly", new ArrayList<>(Collections.singletonList(readonly)));
		return map;
	}

	@Override
	protected void addNode$(Node node) {
		// The base class handles the node first; then the node's concept name selects the field.
		// The two checks are separate ifs rather than else-if, so a node for which is() returns
		// true for both names lands in both fields. A node matching neither name is handled only
		// by the base class.
		super.addNode$(node);
		if (node.is("Dialog$Toolbar"))
			this.toolbar = (Dialog.Toolbar) node.as(Dialog.Toolbar.class);
		if (node.is("Dialog$Tab"))
			this.tabList.add(node.as(Dialog.Tab.class));
	}

	@Override
	protected void removeNode$(Node node) {
		// Mirrors addNode$. The toolbar branch does not compare the node against the stored
		// instance, so removing any toolbar node clears the field. The tab branch removes the
		// first equal tab and does nothing if there is none.
		super.removeNode$(node);
		if (node.is("Dialog$Toolbar")) this.toolbar = null;
		if (node.is("Dialog$Tab")) this.tabList.remove(node.as(Dialog.Tab.class));
	}

	@Override
	protected void load$(String name, List<?> values) {
		// Receives the raw values of one named property. Names match case-insensitively, so "URL"
		// and "url" both set url. Each property here is single-valued and takes element 0 of the
		// loader's result. A name matching none of the five leaves these fields unchanged after
		// the base class has run.
		super.load$(name, values);
		if (name.equalsIgnoreCase("url")) {
			this.url = StringLoader.load(values, this).get(0);
		} else if (name.equalsIgnoreCase("label")) {
			this.label = StringLoader.load(values, this).get(0);
		} else if (name.equalsIgnoreCase("description")) {
			this.description = StringLoader.load(values, this).get(0);
		} else if (name.equalsIgnoreCase("mode")) {
			// WordLoader is given the enum class so that it can turn the raw word into a
			// Dialog.Mode constant.
			this.mode = WordLoader.load(values, Dialog.Mode.class, this).get(0);
		} else if (name.equalsIgnoreCase("readonly")) {
			this.readonly = BooleanLoader.load(values, this).get(0);
		}
	}

	@Override
	protected void set$(String name, List<?> values) {
		// Unlike load$, this casts values.get(0) directly. An empty list throws
		// IndexOutOfBoundsException, a value of the wrong type throws ClassCastException, and a
		// null readonly throws NullPointerException when it is unboxed to boolean.
		super.set$(name, values);
		if (name.equalsIgnoreCase("url")) {
			this.url = (String) values.get(0);
		} else if (name.equalsIgnoreCase("label")) {
			this.label = (String) values.get(0);
		} else if (name.equalsIgnoreCase("description")) {
			this.description = (String) values.get(0);
		} else if (name.equalsIgnoreCase("mode")) {
			this.mode = (Dialog.Mode) values.get(0);
		} else if (name.equalsIgnoreCase("readonly")) {
			this.readonly = (boolean) values.get(0);
		}
	}

	@Override
	public Create create() {
		// Passes null as the name of every node the builder creates; create(name) passes the given
		// name on to createNode instead.
		return new Create(null);
	}

	@Override
	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * An inner, non-static class, so core$() in its methods is this Dialog's node, and new
	 * children are created with that node as their owner.
	 */
	public class Create extends Component.Create {
		public Create(String name) {
			super(name);
		}

		public Toolbar toolbar() {
			// Creates a toolbar node through the graph's Toolbar concept and returns it as a
			// Toolbar. No property is set because Toolbar declares none.
			Toolbar newElement = core$().graph().concept(Toolbar.class).createNode(name, core$()).as(Toolbar.class);
			return newElement;
		}

		public Tab tab(String label) {
			Tab newElement = core$().graph().concept(Tab.class).createNode(name, core$()).as(Tab.class);
			// The label is passed as a one-element list, the same single-value shape that Tab.set$
			// reads with values.get(0).
			newElement.core$().set(newElement, "label", Collections.singletonList(label));
			return newElement;
		}
	}

	/**
	 * Returns a new helper on each call. The helper holds no state of its own and acts on this
	 * dialog's tabs at the moment it is used.
	 */
	public Dialog.Clear clear() {
		return new Dialog.Clear();
	}

	public class Clear extends Component.Clear {
		public void tab(Predicate<Dialog.Tab> filter) {
			// Streams over a copy of the current tabs and calls delete$ on each tab the filter
			// accepts. The loop therefore does not read the live list while deletions run, and a
			// filter matching nothing deletes nothing.
			new ArrayList<>(tabList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	/**
	 * Holds only operations. Toolbar declares no scalar properties, which is why its load$ and
	 * set$ just forward to the base class and its variables$ is empty.
	 */
	public static class Toolbar extends Layer implements Terminal {
		/**
		 * Operations in the order addNode$ saw them; callers get read-only or filtered copies
		 * through the accessors.
		 */
		protected List<Dialog.Toolbar.Operation> operationList = new ArrayList<>();

		public Toolbar(Node node) {
			super(node);
		}

		public List<Dialog.Toolbar.Operation> operationList() {
			return Collections.unmodifiableList(operationList);
		}

		public Dialog.Toolbar.Operation operation(int index) {
			return this.operationList.get(index);
		}

		public List<Dialog.Toolbar.Operation> operationList(Predicate<Dialog.Toolbar.Operation> predicate) {
			return operationList().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected List<Node> componentList$() {
			// Puts the base components first and the operations after them; the LinkedHashSet
			// keeps that order and drops repeated nodes.
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(operationList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Returns a fresh empty map and does not call the base class's variables$, unlike Dialog's
		 * override.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			// Only nodes reported as "Dialog$Toolbar$Operation" join the list; the base class
			// still sees every node.
			super.addNode$(node);
			if (node.is("Dialog$Toolbar$Operation"))
				this.operationList.add(node.as(Dialog.Toolbar.Operation.class));
		}

		@Override
		protected void removeNode$(Node node) {
			// Removes the first operation equal to the converted node; if there is none, the list
			// is unchanged.
			super.removeNode$(node);
			if (node.is("Dialog$Toolbar$Operation")) this.operationList.remove(node.as(Dialog.Toolbar.Operation.class));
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
		 * A standalone builder that stores only the name for createNode. As an inner class, its
		 * core$() is this toolbar's node, which owns the new operations.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Operation operation(String label) {
				Operation newElement = core$().graph().concept(Operation.class).createNode(name, core$()).as(Operation.class);
				// The label is set right after creation as a one-element list, matching what
				// Operation.set$ reads with values.get(0).
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}
		}

		public Toolbar.Clear clear() {
			return new Toolbar.Clear();
		}

		public class Clear {
			public void operation(Predicate<Dialog.Toolbar.Operation> filter) {
				// Works on a copy of the current operations and calls delete$ on each one the
				// filter accepts.
				new ArrayList<>(operationList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * A single toolbar action with a label and a closeAfterExecution flag, which default to
		 * null and false.
		 */
		public static class Operation extends Layer implements Terminal {
			protected String label;
			protected boolean closeAfterExecution;

			public Operation(Node node) {
				super(node);
			}

			public String label() {
				return label;
			}

			public boolean closeAfterExecution() {
				return closeAfterExecution;
			}

			public Dialog.Toolbar.Operation label(String value) {
				this.label = value;
				return this;
			}

			public Dialog.Toolbar.Operation closeAfterExecution(boolean value) {
				this.closeAfterExecution = value;
				return this;
			}

			/**
			 * Builds a fresh map without the base class's entries. For example, label "Save" with
			 * closeAfterExecution true gives {"label": ["Save"], "closeAfterExecution": [true]}.
			 */
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("label", new ArrayList<>(Collections.singletonList(label)));
				map.put("closeAfterExecution", new ArrayList<>(Collections.singletonList(closeAfterExecution)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				// Handles label and closeAfterExecution case-insensitively, each from element 0 of
				// the converted values; other names reach only the base class.
				super.load$(name, values);
				if (name.equalsIgnoreCase("label")) {
					this.label = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("closeAfterExecution")) {
					this.closeAfterExecution = BooleanLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				// Casts the already-typed first value. A null or non-Boolean value for
				// closeAfterExecution fails during the unboxing cast.
				super.set$(name, values);
				if (name.equalsIgnoreCase("label")) {
					this.label = (String) values.get(0);
				} else if (name.equalsIgnoreCase("closeAfterExecution")) {
					this.closeAfterExecution = (boolean) values.get(0);
				}
			}

			public KonosGraph graph() {
				// Converts the node's framework graph with as(KonosGraph.class) and casts the
				// result, so callers reach the model's graph type directly.
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}
	}

	/**
	 * Keeps fourteen lists, one per input kind, including the abstract kinds Input, OptionBox and
	 * Resource. addNode$ decides which lists a child node joins, and every list has the same
	 * accessor trio: a read-only view, an index lookup and a filtered copy.
	 */
	public static class Tab extends Layer implements Terminal {
		/**
		 * Null until set by load$, set$, the fluent setter, or the Dialog.Create.tab builder.
		 */
		protected String label;
		protected List<Input> inputList = new ArrayList<>();
		protected List<Text> textList = new ArrayList<>();
		protected List<Section> sectionList = new ArrayList<>();
		protected List<Memo> memoList = new ArrayList<>();
		protected List<Password> passwordList = new ArrayList<>();
		protected List<OptionBox> optionBoxList = new ArrayList<>();
		protected List<RadioBox> radioBoxList = new ArrayList<>();
		protected List<CheckBox> checkBoxList = new ArrayList<>();
		protected List<ComboBox> comboBoxList = new ArrayList<>();
		protected List<Resource> resourceList = new ArrayList<>();
		protected List<File> fileList = new ArrayList<>();
		protected List<Picture> pictureList = new ArrayList<>();
		protected List<Date> dateList = new ArrayList<>();
		protected List<DateTime> dateTimeList = new ArrayList<>();

		public Tab(Node node) {
			super(node);
		}

		public String label() {
			return label;
		}

		public Dialog.Tab label(String value) {
			this.label = value;
			return this;
		}

		/**
		 * A read-only view of the live list; it reflects later addNode$ and removeNode$ calls.
		 */
		public List<Dialog.Tab.Input> inputList() {
			return Collections.unmodifiableList(inputList);
		}

		/**
		 * Throws IndexOutOfBoundsException when index is negative or not below the list size.
		 */
		public Dialog.Tab.Input input(int index) {
			return this.inputList.get(index);
		}

		/**
		 * Returns a new list. An empty tab or a predicate that matches nothing gives an empty
		 * list.
		 */
		public List<Dialog.Tab.Input> inputList(Predicate<Dialog.Tab.Input> predicate) {
			return inputList().stream().filter(predicate).collect(Collectors.toList());
		}

		/**
		 * The same view, index and filter pattern as for inputs; it repeats for every kind below.
		 */
		public List<Dialog.Tab.Text> textList() {
			return Collections.unmodifiableList(textList);
		}

		public Dialog.Tab.Text text(int index) {
			return this.textList.get(index);
		}

		public List<Dialog.Tab.Text> textList(Predicate<Dialog.Tab.Text> predicate) {
			return textList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Section> sectionList() {
			return Collections.unmodifiableList(sectionList);
		}

		public Dialog.Tab.Section section(int index) {
			return this.sectionList.get(index);
		}

		public List<Dialog.Tab.Section> sectionList(Predicate<Dialog.Tab.Section> predicate) {
			return sectionList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Memo> memoList() {
			return Collections.unmodifiableList(memoList);
		}

		public Dialog.Tab.Memo memo(int index) {
			return this.memoList.get(index);
		}

		public List<Dialog.Tab.Memo> memoList(Predicate<Dialog.Tab.Memo> predicate) {
			return memoList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Password> passwordList() {
			return Collections.unmodifiableList(passwordList);
		}

		public Dialog.Tab.Password password(int index) {
			return this.passwordList.get(index);
		}

		public List<Dialog.Tab.Password> passwordList(Predicate<Dialog.Tab.Password> predicate) {
			return passwordList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.OptionBox> optionBoxList() {
			return Collections.unmodifiableList(optionBoxList);
		}

		public Dialog.Tab.OptionBox optionBox(int index) {
			return this.optionBoxList.get(index);
		}

		public List<Dialog.Tab.OptionBox> optionBoxList(Predicate<Dialog.Tab.OptionBox> predicate) {
			return optionBoxList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.RadioBox> radioBoxList() {
			return Collections.unmodifiableList(radioBoxList);
		}

		public Dialog.Tab.RadioBox radioBox(int index) {
			return this.radioBoxList.get(index);
		}

		public List<Dialog.Tab.RadioBox> radioBoxList(Predicate<Dialog.Tab.RadioBox> predicate) {
			return radioBoxList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.CheckBox> checkBoxList() {
			return Collections.unmodifiableList(checkBoxList);
		}

		public Dialog.Tab.CheckBox checkBox(int index) {
			return this.checkBoxList.get(index);
		}

		public List<Dialog.Tab.CheckBox> checkBoxList(Predicate<Dialog.Tab.CheckBox> predicate) {
			return checkBoxList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.ComboBox> comboBoxList() {
			return Collections.unmodifiableList(comboBoxList);
		}

		public Dialog.Tab.ComboBox comboBox(int index) {
			return this.comboBoxList.get(index);
		}

		public List<Dialog.Tab.ComboBox> comboBoxList(Predicate<Dialog.Tab.ComboBox> predicate) {
			return comboBoxList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Resource> resourceList() {
			return Collections.unmodifiableList(resourceList);
		}

		public Dialog.Tab.Resource resource(int index) {
			return this.resourceList.get(index);
		}

		public List<Dialog.Tab.Resource> resourceList(Predicate<Dialog.Tab.Resource> predicate) {
			return resourceList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.File> fileList() {
			return Collections.unmodifiableList(fileList);
		}

		public Dialog.Tab.File file(int index) {
			return this.fileList.get(index);
		}

		public List<Dialog.Tab.File> fileList(Predicate<Dialog.Tab.File> predicate) {
			return fileList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Picture> pictureList() {
			return Collections.unmodifiableList(pictureList);
		}

		public Dialog.Tab.Picture picture(int index) {
			return this.pictureList.get(index);
		}

		public List<Dialog.Tab.Picture> pictureList(Predicate<Dialog.Tab.Picture> predicate) {
			return pictureList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.Date> dateList() {
			return Collections.unmodifiableList(dateList);
		}

		public Dialog.Tab.Date date(int index) {
			return this.dateList.get(index);
		}

		public List<Dialog.Tab.Date> dateList(Predicate<Dialog.Tab.Date> predicate) {
			return dateList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Dialog.Tab.DateTime> dateTimeList() {
			return Collections.unmodifiableList(dateTimeList);
		}

		public Dialog.Tab.DateTime dateTime(int index) {
			return this.dateTimeList.get(index);
		}

		public List<Dialog.Tab.DateTime> dateTimeList(Predicate<Dialog.Tab.DateTime> predicate) {
			return dateTimeList().stream().filter(predicate).collect(Collectors.toList());
		}

		@Override
		protected List<Node> componentList$() {
			// Order is base components first, then inputs, texts, sections, memos, passwords,
			// option boxes, radio boxes, check boxes, combo boxes, resources, files, pictures,
			// dates and date-times. A node held in several lists, for example both inputList and
			// textList, appears once, at the position of the first list that held it.
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<>(inputList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(textList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(sectionList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(memoList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(passwordList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(optionBoxList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(radioBoxList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(checkBoxList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(comboBoxList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(resourceList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(fileList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(pictureList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(dateList).forEach(c -> components.add(c.core$()));
			new ArrayList<>(dateTimeList).forEach(c -> components.add(c.core$()));
			return new ArrayList<>(components);
		}

		/**
		 * Holds only label and does not call the base class's variables$. For example, label
		 * "General" gives {"label": ["General"]}.
		 */
		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			map.put("label", new ArrayList<>(Collections.singletonList(label)));
			return map;
		}

		@Override
		protected void addNode$(Node node) {
			// Every check is an independent if, so a node joins each list whose name is() accepts.
			// A node accepted both as "Dialog$Tab$Input" and as "Dialog$Tab$Text" is stored in
			// inputList and in textList. The names are compared as whole strings, so
			// "Dialog$Tab$Date" and "Dialog$Tab$DateTime" are separate checks.
			super.addNode$(node);
			if (node.is("Dialog$Tab$Input"))
				this.inputList.add(node.as(Dialog.Tab.Input.class));
			if (node.is("Dialog$Tab$Text"))
				this.textList.add(node.as(Dialog.Tab.Text.class));
			if (node.is("Dialog$Tab$Section"))
				this.sectionList.add(node.as(Dialog.Tab.Section.class));
			if (node.is("Dialog$Tab$Memo"))
				this.memoList.add(node.as(Dialog.Tab.Memo.class));
			if (node.is("Dialog$Tab$Password"))
				this.passwordList.add(node.as(Dialog.Tab.Password.class));
			if (node.is("Dialog$Tab$OptionBox"))
				this.optionBoxList.add(node.as(Dialog.Tab.OptionBox.class));
			if (node.is("Dialog$Tab$RadioBox"))
				this.radioBoxList.add(node.as(Dialog.Tab.RadioBox.class));
			if (node.is("Dialog$Tab$CheckBox"))
				this.checkBoxList.add(node.as(Dialog.Tab.CheckBox.class));
			if (node.is("Dialog$Tab$ComboBox"))
				this.comboBoxList.add(node.as(Dialog.Tab.ComboBox.class));
			if (node.is("Dialog$Tab$Resource"))
				this.resourceList.add(node.as(Dialog.Tab.Resource.class));
			if (node.is("Dialog$Tab$File"))
				this.fileList.add(node.as(Dialog.Tab.File.class));
			if (node.is("Dialog$Tab$Picture"))
				this.pictureList.add(node.as(Dialog.Tab.Picture.class));
			if (node.is("Dialog$Tab$Date"))
				this.dateList.add(node.as(Dialog.Tab.Date.class));
			if (node.is("Dialog$Tab$DateTime"))
				this.dateTimeList.add(node.as(Dialog.Tab.DateTime.class));
		}

		@Override
		protected void removeNode$(Node node) {
			// Mirrors addNode$. Each matching list drops the first element equal to the converted
			// node, and lists without it are unchanged.
			super.removeNode$(node);
			if (node.is("Dialog$Tab$Input"))
				this.inputList.remove(node.as(Dialog.Tab.Input.class));
			if (node.is("Dialog$Tab$Text"))
				this.textList.remove(node.as(Dialog.Tab.Text.class));
			if (node.is("Dialog$Tab$Section"))
				this.sectionList.remove(node.as(Dialog.Tab.Section.class));
			if (node.is("Dialog$Tab$Memo"))
				this.memoList.remove(node.as(Dialog.Tab.Memo.class));
			if (node.is("Dialog$Tab$Password"))
				this.passwordList.remove(node.as(Dialog.Tab.Password.class));
			if (node.is("Dialog$Tab$OptionBox"))
				this.optionBoxList.remove(node.as(Dialog.Tab.OptionBox.class));
			if (node.is("Dialog$Tab$RadioBox"))
				this.radioBoxList.remove(node.as(Dialog.Tab.RadioBox.class));
			if (node.is("Dialog$Tab$CheckBox"))
				this.checkBoxList.remove(node.as(Dialog.Tab.CheckBox.class));
			if (node.is("Dialog$Tab$ComboBox"))
				this.comboBoxList.remove(node.as(Dialog.Tab.ComboBox.class));
			if (node.is("Dialog$Tab$Resource"))
				this.resourceList.remove(node.as(Dialog.Tab.Resource.class));
			if (node.is("Dialog$Tab$File")) this.fileList.remove(node.as(Dialog.Tab.File.class));
			if (node.is("Dialog$Tab$Picture")) this.pictureList.remove(node.as(Dialog.Tab.Picture.class));
			if (node.is("Dialog$Tab$Date")) this.dateList.remove(node.as(Dialog.Tab.Date.class));
			if (node.is("Dialog$Tab$DateTime")) this.dateTimeList.remove(node.as(Dialog.Tab.DateTime.class));
		}

		@Override
		protected void load$(String name, List<?> values) {
			// Only label is handled here, matched case-insensitively and taken from element 0 of
			// the StringLoader result.
			super.load$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = StringLoader.load(values, this).get(0);
			}
		}

		@Override
		protected void set$(String name, List<?> values) {
			// Casts values.get(0) to String. An empty list throws IndexOutOfBoundsException; a
			// null value is stored as a null label.
			super.set$(name, values);
			if (name.equalsIgnoreCase("label")) {
				this.label = (String) values.get(0);
			}
		}

		/**
		 * A builder whose nodes get a null name; create(name) supplies one.
		 */
		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Offers builders only for concrete kinds. Input, OptionBox and Resource are abstract
		 * classes, so there is nothing to build for them.
		 */
		public class Create {
			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Text text(String label) {
				// Each builder creates the node with this tab's node as owner, then sets the label
				// from a one-element list.
				Text newElement = core$().graph().concept(Text.class).createNode(name, core$()).as(Text.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Section section(String label) {
				Section newElement = core$().graph().concept(Section.class).createNode(name, core$()).as(Section.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Memo memo(String label) {
				Memo newElement = core$().graph().concept(Memo.class).createNode(name, core$()).as(Memo.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Password password(String label) {
				Password newElement = core$().graph().concept(Password.class).createNode(name, core$()).as(Password.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public RadioBox radioBox(String label) {
				RadioBox newElement = core$().graph().concept(RadioBox.class).createNode(name, core$()).as(RadioBox.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public CheckBox checkBox(String label, Dialog.Tab.CheckBox.Mode mode) {
				// CheckBox is the only builder here that also takes a mode. The label is set first
				// and the mode second, each as a one-element list.
				CheckBox newElement = core$().graph().concept(CheckBox.class).createNode(name, core$()).as(CheckBox.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				newElement.core$().set(newElement, "mode", Collections.singletonList(mode));
				return newElement;
			}

			public ComboBox comboBox(String label) {
				ComboBox newElement = core$().graph().concept(ComboBox.class).createNode(name, core$()).as(ComboBox.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public File file(String label) {
				File newElement = core$().graph().concept(File.class).createNode(name, core$()).as(File.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Picture picture(String label) {
				Picture newElement = core$().graph().concept(Picture.class).createNode(name, core$()).as(Picture.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public Date date(String label) {
				Date newElement = core$().graph().concept(Date.class).createNode(name, core$()).as(Date.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}

			public DateTime dateTime(String label) {
				DateTime newElement = core$().graph().concept(DateTime.class).createNode(name, core$()).as(DateTime.class);
				newElement.core$().set(newElement, "label", Collections.singletonList(label));
				return newElement;
			}
		}

		/**
		 * Returns a new, stateless helper bound to this tab.
		 */
		public Tab.Clear clear() {
			return new Tab.Clear();
		}

		/**
		 * Deletion helpers for the same concrete kinds that Create builds. Each one copies the
		 * current list, filters the copy and calls delete$ on every match.
		 */
		public class Clear {
			public void text(Predicate<Dialog.Tab.Text> filter) {
				new ArrayList<>(textList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void section(Predicate<Dialog.Tab.Section> filter) {
				new ArrayList<>(sectionList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void memo(Predicate<Dialog.Tab.Memo> filter) {
				new ArrayList<>(memoList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void password(Predicate<Dialog.Tab.Password> filter) {
				new ArrayList<>(passwordList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void radioBox(Predicate<Dialog.Tab.RadioBox> filter) {
				new ArrayList<>(radioBoxList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void checkBox(Predicate<Dialog.Tab.CheckBox> filter) {
				new ArrayList<>(checkBoxList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void comboBox(Predicate<Dialog.Tab.ComboBox> filter) {
				new ArrayList<>(comboBoxList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void file(Predicate<Dialog.Tab.File> filter) {
				new ArrayList<>(fileList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void picture(Predicate<Dialog.Tab.Picture> filter) {
				new ArrayList<>(pictureList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void date(Predicate<Dialog.Tab.Date> filter) {
				new ArrayList<>(dateList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void dateTime(Predicate<Dialog.Tab.DateTime> filter) {
				new ArrayList<>(dateTimeList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * The common base of every tab input: seven shared properties plus access to the
		 * MultipleInput facet. Subclasses extend variables$, load$ and set$ and call these first,
		 * so their own entries come after the shared ones.
		 */
		public static abstract class Input extends Layer implements Terminal {
			protected String label;
			protected boolean isRequired;
			protected boolean isReadonly;
			protected String placeHolder;
			protected String helper;
			protected String defaultValue;
			protected String validator;

			public Input(Node node) {
				super(node);
			}

			public String label() {
				return label;
			}

			public boolean isRequired() {
				return isRequired;
			}

			public boolean isReadonly() {
				return isReadonly;
			}

			public String placeHolder() {
				return placeHolder;
			}

			public String helper() {
				return helper;
			}

			public String defaultValue() {
				return defaultValue;
			}

			public String validator() {
				return validator;
			}

			/**
			 * These setters return Input; subclass-specific setters return the subclass type
			 * instead.
			 */
			public Input label(String value) {
				this.label = value;
				return this;
			}

			public Input isRequired(boolean value) {
				this.isRequired = value;
				return this;
			}

			public Input isReadonly(boolean value) {
				this.isReadonly = value;
				return this;
			}

			public Input placeHolder(String value) {
				this.placeHolder = value;
				return this;
			}

			public Input helper(String value) {
				this.helper = value;
				return this;
			}

			public Input defaultValue(String value) {
				this.defaultValue = value;
				return this;
			}

			public Input validator(String value) {
				this.validator = value;
				return this;
			}

			public MultipleInput asMultiple() {
				// Returns the MultipleInput layer that a$ finds on this layer. A new facet is
				// added through core$().addFacet only when a$ returns null.
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			public boolean isMultiple() {
				// Asks the node whether it carries MultipleInput. Unlike asMultiple, this never
				// adds the facet.
				return core$().is(MultipleInput.class);
			}

			/**
			 * Starts from an empty map and does not call the base class's variables$. The map
			 * always has the seven entries, in declaration order, and unset strings appear as
			 * [null].
			 */
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("label", new ArrayList<>(Collections.singletonList(label)));
				map.put("isRequired", new ArrayList<>(Collections.singletonList(isRequired)));
				map.put("isReadonly", new ArrayList<>(Collections.singletonList(isReadonly)));
				map.put("placeHolder", new ArrayList<>(Collections.singletonList(placeHolder)));
				map.put("helper", new ArrayList<>(Collections.singletonList(helper)));
				map.put("defaultValue", new ArrayList<>(Collections.singletonList(defaultValue)));
				map.put("validator", new ArrayList<>(Collections.singletonList(validator)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				// Picks the property by case-insensitive name. Booleans come through BooleanLoader
				// and strings through StringLoader, and only element 0 of each result is kept. An
				// unknown name changes no field here.
				super.load$(name, values);
				if (name.equalsIgnoreCase("label")) {
					this.label = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("isRequired")) {
					this.isRequired = BooleanLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("isReadonly")) {
					this.isReadonly = BooleanLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("placeHolder")) {
					this.placeHolder = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("helper")) {
					this.helper = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("defaultValue")) {
					this.defaultValue = StringLoader.load(values, this).get(0);
				} else if (name.equalsIgnoreCase("validator")) {
					this.validator = StringLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				// The boolean casts unbox the value, so a null or a non-Boolean value for
				// isRequired or isReadonly throws. The string properties accept null.
				super.set$(name, values);
				if (name.equalsIgnoreCase("label")) {
					this.label = (String) values.get(0);
				} else if (name.equalsIgnoreCase("isRequired")) {
					this.isRequired = (boolean) values.get(0);
				} else if (name.equalsIgnoreCase("isReadonly")) {
					this.isReadonly = (boolean) values.get(0);
				} else if (name.equalsIgnoreCase("placeHolder")) {
					this.placeHolder = (String) values.get(0);
				} else if (name.equalsIgnoreCase("helper")) {
					this.helper = (String) values.get(0);
				} else if (name.equalsIgnoreCase("defaultValue")) {
					this.defaultValue = (String) values.get(0);
				} else if (name.equalsIgnoreCase("validator")) {
					this.validator = (String) values.get(0);
				}
			}

			/**
			 * create and create(name) are overridden with covariant return types in Text, Section,
			 * Password and Resource.
			 */
			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Holds only the name used for createNode. Subclasses that have children extend it
			 * with their own builders.
			 */
			public class Create {
				protected final String name;

				public Create(String name) {
					this.name = name;
				}
			}

			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * A text input that adds an edition value and an optional Validation child. The validation
		 * reference follows addNode$ and removeNode$ in the same way Dialog's toolbar does.
		 */
		public static class Text extends Dialog.Tab.Input implements Terminal {
			protected Dialog.Tab.Text.Edition edition;
			protected Dialog.Tab.Text.Validation validation;

			public enum Edition {Normal, Uppercase, Lowercase, Email, Url}

			public Text(Node node) {
				super(node);
			}

			public Dialog.Tab.Text.Edition edition() {
				return edition;
			}

			public Dialog.Tab.Text.Validation validation() {
				return validation;
			}

			/**
			 * This setter returns Text, so chained calls keep access to Text-specific methods.
			 */
			public Dialog.Tab.Text edition(Dialog.Tab.Text.Edition value) {
				this.edition = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected List<Node> componentList$() {
				// Appends the validation node after the inherited components when one is present.
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				if(this.validation != null) components.add(this.validation.core$());
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Starts from Input's seven entries and appends edition, giving eight. Validation
				// is a child, so it is reported by componentList$ instead.
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("edition", new ArrayList<>(Collections.singletonList(edition)));
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				// A later validation node replaces an earlier one in the field.
				super.addNode$(node);
				if (node.is("Dialog$Tab$Text$Validation"))
					this.validation = (Dialog.Tab.Text.Validation) node.as(Dialog.Tab.Text.Validation.class);
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Clears the field for any validation node being removed, without comparing it to
				// the stored one.
				if (node.is("Dialog$Tab$Text$Validation")) this.validation = null;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("edition")) {
					// The edition word is resolved against the Edition enum class and only the
					// first result is kept.
					this.edition = WordLoader.load(values, Dialog.Tab.Text.Edition.class, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("edition")) {
					this.edition = (Dialog.Tab.Text.Edition) values.get(0);
				}
			}

			@Override
			public Dialog.Tab.Text.Create create() {
				// Returns Text.Create, which adds a validation() builder to Input.Create.
				return new Dialog.Tab.Text.Create(null);
			}

			@Override
			public Dialog.Tab.Text.Create create(String name) {
				return new Dialog.Tab.Text.Create(name);
			}

			public class Create extends Dialog.Tab.Input.Create {
				public Create(String name) {
					super(name);
				}

				public Dialog.Tab.Text.Validation validation() {
					// Creates the validation node under this text input without setting any
					// property, so its lists start empty and its flags false.
					Validation newElement = core$().graph().concept(Dialog.Tab.Text.Validation.class).createNode(name, core$()).as(Dialog.Tab.Text.Validation.class);
					return newElement;
				}
			}

			/**
			 * Constraints on a text input: lists of allowed and disallowed values, a flag for
			 * empty spaces, a mask, and an optional Length child.
			 */
			public static class Validation extends Layer implements Terminal {
				protected List<String> allowedValues = new ArrayList<>();
				protected List<String> disallowedValues = new ArrayList<>();
				protected boolean disallowEmptySpaces;
				protected String mask;
				protected Dialog.Tab.Text.Validation.Length length;

				public Validation(Node node) {
					super(node);
				}

				public List<String> allowedValues() {
					// Returns the live list rather than a read-only view, so changes made by the
					// caller alter this validation's state and what variables$ reports.
					return allowedValues;
				}

				public String allowedValues(int index) {
					return this.allowedValues.get(index);
				}

				public List<String> allowedValues(Predicate<String> predicate) {
					return allowedValues().stream().filter(predicate).collect(Collectors.toList());
				}

				public List<String> disallowedValues() {
					return disallowedValues;
				}

				public String disallowedValues(int index) {
					return this.disallowedValues.get(index);
				}

				public List<String> disallowedValues(Predicate<String> predicate) {
					return disallowedValues().stream().filter(predicate).collect(Collectors.toList());
				}

				public boolean disallowEmptySpaces() {
					return disallowEmptySpaces;
				}

				public String mask() {
					return mask;
				}

				public Dialog.Tab.Text.Validation disallowEmptySpaces(boolean value) {
					this.disallowEmptySpaces = value;
					return this;
				}

				public Dialog.Tab.Text.Validation mask(String value) {
					this.mask = value;
					return this;
				}

				public Dialog.Tab.Text.Validation.Length length() {
					return this.length;
				}

				@Override
				protected List<Node> componentList$() {
					// Adds the Length node after the inherited components when one is present.
					Set<Node> components = new LinkedHashSet<>(super.componentList$());
					if(this.length != null) components.add(this.length.core$());
					return new ArrayList<>(components);
				}

				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map = new LinkedHashMap<>();
					// The two value lists are placed in the map as the fields themselves, not as
					// copies. The scalar entries are fresh one-element lists, and length is
					// omitted because it is a child.
					map.put("allowedValues", allowedValues);
					map.put("disallowedValues", disallowedValues);
					map.put("disallowEmptySpaces", new ArrayList<>(Collections.singletonList(disallowEmptySpaces)));
					map.put("mask", new ArrayList<>(Collections.singletonList(mask)));
					return map;
				}

				@Override
				protected void addNode$(Node node) {
					super.addNode$(node);
					// A later Length node replaces an earlier one.
					if (node.is("Dialog$Tab$Text$Validation$Length"))
						this.length = (Dialog.Tab.Text.Validation.Length) node.as(Dialog.Tab.Text.Validation.Length.class);
				}

				@Override
				protected void removeNode$(Node node) {
					super.removeNode$(node);
					if (node.is("Dialog$Tab$Text$Validation$Length")) this.length = null;
				}

				@Override
				protected void load$(String name, List<?> values) {
					// List-valued properties keep every element the loader returns, while the
					// scalars keep only element 0. For example, raw values for three allowed
					// values give an allowedValues list with three entries.
					super.load$(name, values);
					if (name.equalsIgnoreCase("allowedValues")) {
						this.allowedValues = StringLoader.load(values, this);
					} else if (name.equalsIgnoreCase("disallowedValues")) {
						this.disallowedValues = StringLoader.load(values, this);
					} else if (name.equalsIgnoreCase("disallowEmptySpaces")) {
						this.disallowEmptySpaces = BooleanLoader.load(values, this).get(0);
					} else if (name.equalsIgnoreCase("mask")) {
						this.mask = StringLoader.load(values, this).get(0);
					}
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					// List properties are copied into a new ArrayList, so later changes to the
					// caller's list do not reach the field. The cast to List<String> is unchecked,
					// so element types are not verified here.
					if (name.equalsIgnoreCase("allowedValues")) {
						this.allowedValues = new ArrayList<>((List<String>) values);
					} else if (name.equalsIgnoreCase("disallowedValues")) {
						this.disallowedValues = new ArrayList<>((List<String>) values);
					} else if (name.equalsIgnoreCase("disallowEmptySpaces")) {
						this.disallowEmptySpaces = (boolean) values.get(0);
					} else if (name.equalsIgnoreCase("mask")) {
						this.mask = (String) values.get(0);
					}
				}

				public Create create() {
					return new Create(null);
				}

				public Create create(String name) {
					return new Create(name);
				}

				/**
				 * A standalone builder; as an inner class, its core$() is this validation's node,
				 * which owns the new Length.
				 */
				public class Create {
					protected final String name;

					public Create(String name) {
						this.name = name;
					}

					/**
					 * Sets min and then max, each as a one-element list. For example, length(3,
					 * 20) yields a Length whose variables$ gives min [3] and max [20]. Nothing
					 * here compares min with max.
					 */
					public Dialog.Tab.Text.Validation.Length length(int min, int max) {
						Length newElement = core$().graph().concept(Dialog.Tab.Text.Validation.Length.class).createNode(name, core$()).as(Dialog.Tab.Text.Validation.Length.class);
						newElement.core$().set(newElement, "min", Collections.singletonList(min));
						newElement.core$().set(newElement, "max", Collections.singletonList(max));
						return newElement;
					}
				}

				/**
				 * An integer pair of min and max, both 0 until they are loaded or set.
				 */
				public static class Length extends Layer implements Terminal {
					protected int min;
					protected int max;

					public Length(Node node) {
						super(node);
					}

					public int min() {
						return min;
					}

					public int max() {
						return max;
					}

					public Dialog.Tab.Text.Validation.Length min(int value) {
						this.min = value;
						return this;
					}

					public Dialog.Tab.Text.Validation.Length max(int value) {
						this.max = value;
						return this;
					}

					protected Map<String, List<?>> variables$() {
						Map<String, List<?>> map = new LinkedHashMap<>();
						map.put("min", new ArrayList<>(Collections.singletonList(min)));
						map.put("max", new ArrayList<>(Collections.singletonList(max)));
						return map;
					}

					@Override
					protected void load$(String name, List<?> values) {
						super.load$(name, values);
						if (name.equalsIgnoreCase("min")) {
							// IntegerLoader converts the raw value, and element 0 becomes the
							// field.
							this.min = IntegerLoader.load(values, this).get(0);
						} else if (name.equalsIgnoreCase("max")) {
							this.max = IntegerLoader.load(values, this).get(0);
						}
					}

					@Override
					protected void set$(String name, List<?> values) {
						super.set$(name, values);
						if (name.equalsIgnoreCase("min")) {
							// The (int) cast from Object requires an Integer: a Long throws
							// ClassCastException, and a null throws NullPointerException.
							this.min = (int) values.get(0);
						} else if (name.equalsIgnoreCase("max")) {
							this.max = (int) values.get(0);
						}
					}

					public KonosGraph graph() {
						return ((KonosGraph) core$().graph().as(KonosGraph.class));
					}
				}

				public KonosGraph graph() {
					return ((KonosGraph) core$().graph().as(KonosGraph.class));
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * An input that groups further inputs. Its own inputList collects child nodes reported as
		 * "Dialog$Tab$Input", separately from the enclosing tab's lists. Its properties are
		 * Input's only.
		 */
		public static class Section extends Dialog.Tab.Input implements Terminal {
			protected List<Dialog.Tab.Input> inputList = new ArrayList<>();

			public Section(Node node) {
				super(node);
			}

			/**
			 * A read-only view of this section's own inputs, not of the enclosing tab's.
			 */
			public List<Dialog.Tab.Input> inputList() {
				return Collections.unmodifiableList(inputList);
			}

			public Dialog.Tab.Input input(int index) {
				return this.inputList.get(index);
			}

			public List<Dialog.Tab.Input> inputList(Predicate<Dialog.Tab.Input> predicate) {
				return inputList().stream().filter(predicate).collect(Collectors.toList());
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				// Appends this section's inputs after the inherited components, keeping their
				// order.
				new ArrayList<>(inputList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Adds nothing to Input's entries and returns a copy of them.
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				// Only the Input name is checked, so there are no per-kind lists here: every node
				// that is() accepts as an input joins this single list.
				if (node.is("Dialog$Tab$Input"))
					this.inputList.add(node.as(Dialog.Tab.Input.class));
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Removes the first equal element; nothing changes if the node is absent.
				if (node.is("Dialog$Tab$Input"))
					this.inputList.remove(node.as(Dialog.Tab.Input.class));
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
			public Dialog.Tab.Section.Create create() {
				return new Dialog.Tab.Section.Create(null);
			}

			@Override
			public Dialog.Tab.Section.Create create(String name) {
				return new Dialog.Tab.Section.Create(name);
			}

			/**
			 * Provides builders for every concrete kind, including Section itself, so sections can
			 * be nested. Each new node is owned by this section's node.
			 */
			public class Create extends Dialog.Tab.Input.Create {
				public Create(String name) {
					super(name);
				}

				public File file(String label) {
					File newElement = core$().graph().concept(File.class).createNode(name, core$()).as(File.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Date date(String label) {
					Date newElement = core$().graph().concept(Date.class).createNode(name, core$()).as(Date.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Memo memo(String label) {
					Memo newElement = core$().graph().concept(Memo.class).createNode(name, core$()).as(Memo.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Password password(String label) {
					Password newElement = core$().graph().concept(Password.class).createNode(name, core$()).as(Password.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Text text(String label) {
					Text newElement = core$().graph().concept(Text.class).createNode(name, core$()).as(Text.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public RadioBox radioBox(String label) {
					RadioBox newElement = core$().graph().concept(RadioBox.class).createNode(name, core$()).as(RadioBox.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Picture picture(String label) {
					Picture newElement = core$().graph().concept(Picture.class).createNode(name, core$()).as(Picture.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public DateTime dateTime(String label) {
					DateTime newElement = core$().graph().concept(DateTime.class).createNode(name, core$()).as(DateTime.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public Dialog.Tab.Section section(String label) {
					Section newElement = core$().graph().concept(Dialog.Tab.Section.class).createNode(name, core$()).as(Dialog.Tab.Section.class);
					// The nested section receives its label the same way as every other builder.
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}

				public CheckBox checkBox(String label, Dialog.Tab.CheckBox.Mode mode) {
					// As in Tab.Create, the check box needs both a label and a mode, and they are
					// set in that order.
					CheckBox newElement = core$().graph().concept(CheckBox.class).createNode(name, core$()).as(CheckBox.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					newElement.core$().set(newElement, "mode", Collections.singletonList(mode));
					return newElement;
				}

				public ComboBox comboBox(String label) {
					ComboBox newElement = core$().graph().concept(ComboBox.class).createNode(name, core$()).as(ComboBox.class);
					newElement.core$().set(newElement, "label", Collections.singletonList(label));
					return newElement;
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * A multi-line input that adds a mode (raw or rich) and an integer height, which is 0
		 * until it is assigned.
		 */
		public static class Memo extends Dialog.Tab.Input implements Terminal {
			protected Dialog.Tab.Memo.Mode mode;
			protected int height;

			public enum Mode {raw, rich}

			public Memo(Node node) {
				super(node);
			}

			public Dialog.Tab.Memo.Mode mode() {
				return mode;
			}

			public int height() {
				return height;
			}

			public Dialog.Tab.Memo mode(Dialog.Tab.Memo.Mode value) {
				this.mode = value;
				return this;
			}

			public Dialog.Tab.Memo height(int value) {
				this.height = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				// Appends mode and height after Input's seven entries. For example, mode rich with
				// height 120 adds "mode" -> [rich] and "height" -> [120].
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("mode", new ArrayList<>(Collections.singletonList(mode)));
				map.put("height", new ArrayList<>(Collections.singletonList(height)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("mode")) {
					// mode is resolved through WordLoader against Memo.Mode, and height through
					// IntegerLoader; each keeps element 0.
					this.mode = WordLoader.load(values, Dialog.Tab.Memo.Mode.class, this).get(0);
				} else if (name.equalsIgnoreCase("height")) {
					this.height = IntegerLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("mode")) {
					this.mode = (Dialog.Tab.Memo.Mode) values.get(0);
				} else if (name.equalsIgnoreCase("height")) {
					// The (int) cast needs an Integer value, and a null value fails when it is
					// unboxed.
					this.height = (int) values.get(0);
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * An input whose only addition is an optional Validation child, held the same way as
		 * Text's.
		 */
		public static class Password extends Dialog.Tab.Input implements Terminal {
			protected Dialog.Tab.Password.Validation validation;

			public Password(Node node) {
				super(node);
			}

			public Dialog.Tab.Password.Validation validation() {
				return validation;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				// Adds the validation node after the inherited components when one is present.
				if(this.validation != null) components.add(this.validation.core$());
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
				// A later validation node replaces the stored one.
				if (node.is("Dialog$Tab$Password$Validation"))
					this.validation = (Dialog.Tab.Password.Validation) node.as(Dialog.Tab.Password.Validation.class);
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Clears the field for any validation node being removed.
				if (node.is("Dialog$Tab$Password$Validation")) this.validation = null;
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
			public Dialog.Tab.Password.Create create() {
				return new Dialog.Tab.Password.Create(null);
			}

			@Override
			public Dialog.Tab.Password.Create create(String name) {
				return new Dialog.Tab.Password.Create(name);
			}

			public class Create extends Dialog.Tab.Input.Create {
				public Create(String name) {
					super(name);
				}

				public Dialog.Tab.Password.Validation validation() {
					// Creates the validation node under this password input with no properties
					// set.
					Validation newElement = core$().graph().concept(Dialog.Tab.Password.Validation.class).createNode(name, core$()).as(Dialog.Tab.Password.Validation.class);
					return newElement;
				}
			}

			/**
			 * Password rules: a list of required character categories and an optional Length
			 * child.
			 */
			public static class Validation extends Layer implements Terminal {
				protected List<Dialog.Tab.Password.Validation.IsRequired> isRequired = new ArrayList<>();
				protected Dialog.Tab.Password.Validation.Length length;

				public enum IsRequired {letter, number, symbol}

				public Validation(Node node) {
					super(node);
				}

				/**
				 * Returns the live list, so a caller's changes alter this validation and what
				 * variables$ reports.
				 */
				public List<Dialog.Tab.Password.Validation.IsRequired> isRequired() {
					return isRequired;
				}

				public Dialog.Tab.Password.Validation.Length length() {
					return this.length;
				}

				@Override
				protected List<Node> componentList$() {
					Set<Node> components = new LinkedHashSet<>(super.componentList$());
					if(this.length != null) components.add(this.length.core$());
					return new ArrayList<>(components);
				}

				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map = new LinkedHashMap<>();
					// Puts the field itself into the map, not a copy. Length is omitted because it
					// is a child.
					map.put("isRequired", isRequired);
					return map;
				}

				@Override
				protected void addNode$(Node node) {
					super.addNode$(node);
					// A later Length node replaces an earlier one.
					if (node.is("Dialog$Tab$Password$Validation$Length"))
						this.length = (Dialog.Tab.Password.Validation.Length) node.as(Dialog.Tab.Password.Validation.Length.class);
				}

				@Override
				protected void removeNode$(Node node) {
					super.removeNode$(node);
					if (node.is("Dialog$Tab$Password$Validation$Length")) this.length = null;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					if (name.equalsIgnoreCase("isRequired")) {
						// Keeps every loaded constant, not only the first. For example, raw values
						// for letter and number give a two-element list.
						this.isRequired = WordLoader.load(values, Dialog.Tab.Password.Validation.IsRequired.class, this);
					}
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					if (name.equalsIgnoreCase("isRequired")) {
						// Copies the given list, so the field no longer depends on the caller's
						// list. The cast is unchecked.
						this.isRequired = new ArrayList<>((List<Dialog.Tab.Password.Validation.IsRequired>) values);
					}
				}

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

					/**
					 * Sets min and then max, each as a one-element list, on a new Length owned by
					 * this validation's node.
					 */
					public Dialog.Tab.Password.Validation.Length length(int min, int max) {
						Length newElement = core$().graph().concept(Dialog.Tab.Password.Validation.Length.class).createNode(name, core$()).as(Dialog.Tab.Password.Validation.Length.class);
						newElement.core$().set(newElement, "min", Collections.singletonList(min));
						newElement.core$().set(newElement, "max", Collections.singletonList(max));
						return newElement;
					}
				}

				/**
				 * Same structure as Text.Validation.Length: two integers that are 0 until loaded
				 * or set.
				 */
				public static class Length extends Layer implements Terminal {
					protected int min;
					protected int max;

					public Length(Node node) {
						super(node);
					}

					public int min() {
						return min;
					}

					public int max() {
						return max;
					}

					public Dialog.Tab.Password.Validation.Length min(int value) {
						this.min = value;
						return this;
					}

					public Dialog.Tab.Password.Validation.Length max(int value) {
						this.max = value;
						return this;
					}

					protected Map<String, List<?>> variables$() {
						Map<String, List<?>> map = new LinkedHashMap<>();
						map.put("min", new ArrayList<>(Collections.singletonList(min)));
						map.put("max", new ArrayList<>(Collections.singletonList(max)));
						return map;
					}

					@Override
					protected void load$(String name, List<?> values) {
						super.load$(name, values);
						if (name.equalsIgnoreCase("min")) {
							// Each bound comes from element 0 of the IntegerLoader result.
							this.min = IntegerLoader.load(values, this).get(0);
						} else if (name.equalsIgnoreCase("max")) {
							this.max = IntegerLoader.load(values, this).get(0);
						}
					}

					@Override
					protected void set$(String name, List<?> values) {
						super.set$(name, values);
						if (name.equalsIgnoreCase("min")) {
							// The (int) casts need Integer values; any other type throws
							// ClassCastException.
							this.min = (int) values.get(0);
						} else if (name.equalsIgnoreCase("max")) {
							this.max = (int) values.get(0);
						}
					}

					public KonosGraph graph() {
						return ((KonosGraph) core$().graph().as(KonosGraph.class));
					}
				}

				public KonosGraph graph() {
					return ((KonosGraph) core$().graph().as(KonosGraph.class));
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * The abstract base of radio, check and combo boxes: a list of options plus a source
		 * string.
		 */
		public static abstract class OptionBox extends Dialog.Tab.Input implements Terminal {
			protected List<String> options = new ArrayList<>();
			protected String source;

			public OptionBox(Node node) {
				super(node);
			}

			/**
			 * Returns the live list rather than a view; callers' changes reach the field and
			 * variables$.
			 */
			public List<String> options() {
				return options;
			}

			public String options(int index) {
				return this.options.get(index);
			}

			public List<String> options(Predicate<String> predicate) {
				return options().stream().filter(predicate).collect(Collectors.toList());
			}

			public String source() {
				return source;
			}

			public Dialog.Tab.OptionBox source(String value) {
				this.source = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Appends options and source after Input's entries. The options entry is the field
				// itself, while source is a fresh one-element list.
				map.put("options", options);
				map.put("source", new ArrayList<>(Collections.singletonList(source)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("options")) {
					// Options keep the whole loader result; source keeps only element 0.
					this.options = StringLoader.load(values, this);
				} else if (name.equalsIgnoreCase("source")) {
					this.source = StringLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("options")) {
					// Options are copied into a new list, and the unchecked cast does not verify
					// the elements.
					this.options = new ArrayList<>((List<String>) values);
				} else if (name.equalsIgnoreCase("source")) {
					this.source = (String) values.get(0);
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Declares no properties of its own; every override here defers to OptionBox.
		 */
		public static class RadioBox extends Dialog.Tab.OptionBox implements Terminal {
			public RadioBox(Node node) {
				super(node);
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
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
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Adds a mode to OptionBox, chosen from Boolean or List. Both Create builders require it.
		 */
		public static class CheckBox extends Dialog.Tab.OptionBox implements Terminal {
			protected Dialog.Tab.CheckBox.Mode mode;

			public enum Mode {Boolean, List}

			public CheckBox(Node node) {
				super(node);
			}

			public Dialog.Tab.CheckBox.Mode mode() {
				return mode;
			}

			public Dialog.Tab.CheckBox mode(Dialog.Tab.CheckBox.Mode value) {
				this.mode = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Appends mode after OptionBox's entries, so for a check box the map ends with
				// options, source and mode.
				map.put("mode", new ArrayList<>(Collections.singletonList(mode)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("mode")) {
					// The mode word is resolved against CheckBox.Mode, and only the first result
					// is kept.
					this.mode = WordLoader.load(values, Dialog.Tab.CheckBox.Mode.class, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("mode")) {
					this.mode = (Dialog.Tab.CheckBox.Mode) values.get(0);
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Like RadioBox, it adds nothing to OptionBox.
		 */
		public static class ComboBox extends Dialog.Tab.OptionBox implements Terminal {
			public ComboBox(Node node) {
				super(node);
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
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
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * The abstract base of File and Picture: a showPreview flag plus an optional Validation
		 * child.
		 */
		public static abstract class Resource extends Dialog.Tab.Input implements Terminal {
			protected boolean showPreview;
			protected Dialog.Tab.Resource.Validation validation;

			public Resource(Node node) {
				super(node);
			}

			public boolean showPreview() {
				return showPreview;
			}

			public Dialog.Tab.Resource.Validation validation() {
				return validation;
			}

			public Dialog.Tab.Resource showPreview(boolean value) {
				this.showPreview = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				// Adds the validation node after the inherited components when one is present.
				if(this.validation != null) components.add(this.validation.core$());
				return new ArrayList<>(components);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("showPreview", new ArrayList<>(Collections.singletonList(showPreview)));
				return map;
			}

			@Override
			protected void addNode$(Node node) {
				super.addNode$(node);
				// A later validation node replaces an earlier one.
				if (node.is("Dialog$Tab$Resource$Validation"))
					this.validation = (Dialog.Tab.Resource.Validation) node.as(Dialog.Tab.Resource.Validation.class);
			}

			@Override
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Clears the field for any validation node being removed.
				if (node.is("Dialog$Tab$Resource$Validation")) this.validation = null;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("showPreview")) {
					this.showPreview = BooleanLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("showPreview")) {
					this.showPreview = (boolean) values.get(0);
				}
			}

			@Override
			public Dialog.Tab.Resource.Create create() {
				return new Dialog.Tab.Resource.Create(null);
			}

			@Override
			public Dialog.Tab.Resource.Create create(String name) {
				return new Dialog.Tab.Resource.Create(name);
			}

			public class Create extends Dialog.Tab.Input.Create {
				public Create(String name) {
					super(name);
				}

				/**
				 * Only maxSize is required and set, as a one-element list, so allowedExtensions
				 * starts empty. For example, validation(2.5) gives "maxSize" -> [2.5] and
				 * "allowedExtensions" -> [].
				 */
				public Dialog.Tab.Resource.Validation validation(double maxSize) {
					Validation newElement = core$().graph().concept(Dialog.Tab.Resource.Validation.class).createNode(name, core$()).as(Dialog.Tab.Resource.Validation.class);
					newElement.core$().set(newElement, "maxSize", Collections.singletonList(maxSize));
					return newElement;
				}
			}

			/**
			 * Limits on an attached resource: a maximum size and a list of allowed extensions.
			 */
			public static class Validation extends Layer implements Terminal {
				protected double maxSize;
				protected List<String> allowedExtensions = new ArrayList<>();

				public Validation(Node node) {
					super(node);
				}

				public double maxSize() {
					return maxSize;
				}

				public List<String> allowedExtensions() {
					// Returns the live list, so caller changes reach the field and variables$.
					return allowedExtensions;
				}

				public String allowedExtensions(int index) {
					return this.allowedExtensions.get(index);
				}

				public List<String> allowedExtensions(Predicate<String> predicate) {
					return allowedExtensions().stream().filter(predicate).collect(Collectors.toList());
				}

				public Dialog.Tab.Resource.Validation maxSize(double value) {
					this.maxSize = value;
					return this;
				}

				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map = new LinkedHashMap<>();
					// maxSize is wrapped in a fresh list, while allowedExtensions is put in as the
					// field itself.
					map.put("maxSize", new ArrayList<>(Collections.singletonList(maxSize)));
					map.put("allowedExtensions", allowedExtensions);
					return map;
				}

				@Override
				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					if (name.equalsIgnoreCase("maxSize")) {
						// maxSize keeps element 0 of the DoubleLoader result; allowedExtensions
						// keeps the whole StringLoader result.
						this.maxSize = DoubleLoader.load(values, this).get(0);
					} else if (name.equalsIgnoreCase("allowedExtensions")) {
						this.allowedExtensions = StringLoader.load(values, this);
					}
				}

				@Override
				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					if (name.equalsIgnoreCase("maxSize")) {
						// The (double) cast requires a Double, so an Integer such as 2 throws
						// ClassCastException where 2.0 works. The extension list is copied.
						this.maxSize = (double) values.get(0);
					} else if (name.equalsIgnoreCase("allowedExtensions")) {
						this.allowedExtensions = new ArrayList<>((List<String>) values);
					}
				}

				public KonosGraph graph() {
					return ((KonosGraph) core$().graph().as(KonosGraph.class));
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Inherits showPreview and validation from Resource and adds nothing.
		 */
		public static class File extends Dialog.Tab.Resource implements Terminal {
			public File(Node node) {
				super(node);
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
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
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Like File, it adds nothing to Resource.
		 */
		public static class Picture extends Dialog.Tab.Resource implements Terminal {
			public Picture(Node node) {
				super(node);
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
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
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * A date input that adds a format string, null until it is assigned.
		 */
		public static class Date extends Dialog.Tab.Input implements Terminal {
			protected String format;

			public Date(Node node) {
				super(node);
			}

			public String format() {
				return format;
			}

			public Dialog.Tab.Date format(String value) {
				this.format = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Appends format after Input's seven entries.
				map.put("format", new ArrayList<>(Collections.singletonList(format)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("format")) {
					this.format = StringLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("format")) {
					this.format = (String) values.get(0);
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Mirrors Date: a date-time input with its own format string.
		 */
		public static class DateTime extends Dialog.Tab.Input implements Terminal {
			protected String format;

			public DateTime(Node node) {
				super(node);
			}

			public String format() {
				return format;
			}

			public Dialog.Tab.DateTime format(String value) {
				this.format = value;
				return this;
			}

			@Override
			public MultipleInput asMultiple() {
				Layer as = a$(MultipleInput.class);
				return as != null ? (MultipleInput) as : (MultipleInput) core$().addFacet(MultipleInput.class);
			}

			@Override
			public boolean isMultiple() {
				return core$().is(MultipleInput.class);
			}

			@Override
			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Appends format after Input's seven entries.
				map.put("format", new ArrayList<>(Collections.singletonList(format)));
				return map;
			}

			@Override
			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("format")) {
					this.format = StringLoader.load(values, this).get(0);
				}
			}

			@Override
			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("format")) {
					this.format = (String) values.get(0);
				}
			}

			@Override
			public KonosGraph graph() {
				return ((KonosGraph) core$().graph().as(KonosGraph.class));
			}
		}

		/**
		 * Converts the node's framework graph to KonosGraph with as() and casts the result.
		 */
		public KonosGraph graph() {
			return ((KonosGraph) core$().graph().as(KonosGraph.class));
		}
	}

	@Override
	public KonosGraph graph() {
		// Overrides the base class's graph() so that callers holding a Dialog get KonosGraph
		// directly.
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
