/*
 * Provides the model-graph wrappers for a set of UI components. Each one is a Layer bound to a
 * Node, with typed fields over that node's named variables and child nodes. Values reach a field
 * by two routes: load$ converts raw values through the framework loaders, and set$ casts values
 * that already have the right type. Both routes match names regardless of case, and both call the
 * parent first so inherited names are handled there. variables$ reports current values back as a
 * name-to-list map, and addNode$ and removeNode$ sort child nodes by node type into a list or a
 * single field.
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
import java.util.List;
import java.util.Map;

/**
 * Root of the miscellaneous UI components: dialogs, stamps, icons, frames, selectors and the other
 * components that a block holds. Each nested kind is a Component created under its owner node.
 */
public class OtherComponents extends Layer implements Terminal {

	/**
	 * Binds this layer to its node; the root itself declares no variables and tracks no children,
	 * only the nested kinds below do.
	 */
	public OtherComponents(Node node) {
		super(node);
	}

	/**
	 * Reaches the whole graph through the core of this node and views it as KonosGraph, so code
	 * holding any of these layers can get to the rest of the model.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}

	/**
	 * An embedded page, given by its url or by the display it shows.
	 */
	public static class Frame extends Component implements Terminal {
		/**
		 * Null until load$, set$ or the fluent setter assigns it; every path writes this same
		 * field.
		 */
		protected String url;
		/**
		 * A reference to another node, so unlike url it is reported as an empty list while unset.
		 */
		protected Display display;

		public Frame(Node node) {
			super(node);
		}

		public String url() {
			return this.url;
		}

		public Display display() {
			return this.display;
		}

		/**
		 * Fluent setters return this so calls chain, e.g. frame.url(u).display(d) sets both fields
		 * and yields the same Frame.
		 */
		public Frame url(String value) {
			this.url = value;
			return this;
		}

		public Frame display(Display value) {
			this.display = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			// Copying the parent's map into a LinkedHashMap keeps Component's entries first and
			// this class's entries after them, in the order they are put; e.g. with url u and no
			// display the tail reads url=[u], display=[].
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// Plain values are always wrapped in a one-element list, so an unset url appears as a
			// list holding null rather than an empty list.
			map.put("url", new ArrayList<>(Collections.singletonList(this.url)));
			// A node reference is reported as an empty list when null, never as a list holding
			// null.
			map.put("display", this.display != null ? new ArrayList<>(Collections.singletonList(this.display)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			// Calling the parent first lets Component process the names it declares; this method
			// then acts only on url and display and leaves every other name untouched.
			super.load$(name, values);
			// Names match regardless of case, so URL also sets url. Only the first loaded value is
			// kept, so the loader must return at least one value or get(0) throws.
			if (name.equalsIgnoreCase("url")) this.url = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("display")) this.display = NodeLoader.load(values, Display.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Unlike load$, no loader runs: values must already be a String or a Display, and any
			// other type throws ClassCastException at the cast.
			if (name.equalsIgnoreCase("url")) this.url = (String) values.get(0);
			else if (name.equalsIgnoreCase("display")) this.display = (Display) values.get(0);
		}
	}

	/**
	 * The base of the dialogs: a titled component.
	 */
	public static abstract class AbstractDialog extends Component implements Terminal {
		/**
		 * Dialog, AlertDialog, DecisionDialog and CollectionDialog extend this class, and their
		 * super calls in variables$, load$ and set$ are what load and report the title for them.
		 */
		protected String title;

		public AbstractDialog(Node node) {
			super(node);
		}

		public String title() {
			return this.title;
		}

		public AbstractDialog title(String value) {
			this.title = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The title entry follows Component's entries and comes before any entries a subclass
			// appends after calling this method.
			map.put("title", new ArrayList<>(Collections.singletonList(this.title)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded value is kept; an empty list from the loader makes get(0)
			// throw.
			if (name.equalsIgnoreCase("title")) this.title = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("title")) this.title = (String) values.get(0);
		}
	}

	/**
	 * A dialog holding any components, kept in the order they are added.
	 */
	public static class Dialog extends AbstractDialog implements Terminal {
		/**
		 * Filled only through addNode$, in the order children arrive; callers reach it through the
		 * read-only view below, never directly.
		 */
		protected List<Component> componentList = new ArrayList<>();

		public Dialog(Node node) {
			super(node);
		}

		public List<Component> componentList() {
			// The view is live: later adds and removes show through it, but any attempt to change
			// it from outside throws.
			return Collections.unmodifiableList(this.componentList);
		}

		protected void addNode$(Node node) {
			// Every child whose node is a Component is kept, whatever its concrete kind, so an
			// AlertDialog or a Selector child lands here too.
			super.addNode$(node);
			if (node.is("Component")) this.componentList.add(node.as(Component.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// remove drops only the first equal entry, so a component added twice is still listed
			// once after one removal.
			if (node.is("Component")) this.componentList.remove(node.as(Component.class));
		}
	}

	/**
	 * A dialog that shows a message and a close label.
	 */
	public static class AlertDialog extends AbstractDialog implements Terminal {
		/**
		 * message and closeLabel follow the same path as title: load$ converts them, set$ casts
		 * them, and variables$ reports them after the title in that order.
		 */
		protected String message;
		protected String closeLabel;

		public AlertDialog(Node node) {
			super(node);
		}

		public String message() {
			return this.message;
		}

		public String closeLabel() {
			return this.closeLabel;
		}

		public AlertDialog message(String value) {
			this.message = value;
			return this;
		}

		public AlertDialog closeLabel(String value) {
			this.closeLabel = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("message", new ArrayList<>(Collections.singletonList(this.message)));
			map.put("closeLabel", new ArrayList<>(Collections.singletonList(this.closeLabel)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// An else-if chain, so one call sets at most one field and an unknown name sets none.
			if (name.equalsIgnoreCase("message")) this.message = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("closeLabel")) this.closeLabel = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Both casts require String values; another type throws ClassCastException.
			if (name.equalsIgnoreCase("message")) this.message = (String) values.get(0);
			else if (name.equalsIgnoreCase("closeLabel")) this.closeLabel = (String) values.get(0);
		}
	}

	/**
	 * A dialog whose decision is taken through its Selector child.
	 */
	public static class DecisionDialog extends AbstractDialog implements Terminal {
		/**
		 * Holds a single Selector child; a second Selector added later replaces the first in this
		 * field.
		 */
		protected Selector selector;

		public DecisionDialog(Node node) {
			super(node);
		}

		public Selector selector() {
			return this.selector;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// Nested kinds are tested by their outer and inner class names joined with $, unlike
			// the plain Component test used for lists.
			if (node.is("OtherComponents$Selector")) this.selector = node.as(Selector.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Any Selector removal clears the field, even when the removed node is not the one
			// held, so a dialog with two Selectors can be left with none.
			if (node.is("OtherComponents$Selector")) this.selector = null;
		}
	}

	/**
	 * A dialog that shows its Collection child, searchable when allowSearch is on.
	 */
	public static class CollectionDialog extends AbstractDialog implements Terminal {
		/**
		 * A primitive, so it reads false until loaded or set.
		 */
		protected boolean allowSearch;
		/**
		 * Filled from a child node, not from a variable, so variables$ never reports it; load$ and
		 * set$ do not touch it either.
		 */
		protected CatalogComponents.Collection collection;

		public CollectionDialog(Node node) {
			super(node);
		}

		public boolean allowSearch() {
			return this.allowSearch;
		}

		public CatalogComponents.Collection collection() {
			return this.collection;
		}

		public CollectionDialog allowSearch(boolean value) {
			this.allowSearch = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The boolean is boxed into the list, so this entry always holds exactly one element.
			map.put("allowSearch", new ArrayList<>(Collections.singletonList(this.allowSearch)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// A later Collection child replaces an earlier one, and removing any Collection clears
			// the field.
			if (node.is("CatalogComponents$Collection")) this.collection = node.as(CatalogComponents.Collection.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("CatalogComponents$Collection")) this.collection = null;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("allowSearch")) this.allowSearch = BooleanLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The cast unboxes a Boolean, so a null value here throws NullPointerException instead
			// of setting false.
			if (name.equalsIgnoreCase("allowSearch")) this.allowSearch = (Boolean) values.get(0);
		}
	}

	/**
	 * A progress bar with its Color children.
	 */
	public static class Progress extends Component implements Terminal {
		/**
		 * One entry for each Color child, in the order the children arrive.
		 */
		protected List<Color> colorList = new ArrayList<>();

		public Progress(Node node) {
			super(node);
		}

		public List<Color> colorList() {
			// A read-only live view; the list changes only through addNode$ and removeNode$.
			return Collections.unmodifiableList(this.colorList);
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("OtherComponents$Progress$Color")) this.colorList.add(node.as(Color.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Only the first equal entry is dropped, matching the add side one to one.
			if (node.is("OtherComponents$Progress$Color")) this.colorList.remove(node.as(Color.class));
		}

		/**
		 * The text and background colors of a progress bar.
		 */
		public static class Color extends Layer implements Terminal {
			/**
			 * Color extends Layer rather than Component, so it holds only text and background and
			 * no inherited component variables.
			 */
			protected String text;
			protected String background;

			public Color(Node node) {
				super(node);
			}

			public String text() {
				return this.text;
			}

			public String background() {
				return this.background;
			}

			public Color text(String value) {
				this.text = value;
				return this;
			}

			public Color background(String value) {
				this.background = value;
				return this;
			}

			protected Map<String, List<?>> variables$() {
				// Starts from an empty map rather than the parent's, so only text and background
				// are reported, in that order.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("text", new ArrayList<>(Collections.singletonList(this.text)));
				map.put("background", new ArrayList<>(Collections.singletonList(this.background)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Each name keeps the first loaded value; the loader must return at least one.
				if (name.equalsIgnoreCase("text")) this.text = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("background")) this.background = StringLoader.load(values, this).get(0);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("text")) this.text = (String) values.get(0);
				else if (name.equalsIgnoreCase("background")) this.background = (String) values.get(0);
			}

			/**
			 * Same route to the graph as the root's graph(), so a Color can reach the model
			 * without walking up to its Progress.
			 */
			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}
	}

	/**
	 * An icon given by its resource.
	 */
	public static class Icon extends Component implements Terminal {
		/**
		 * The field, its accessor and its variable all share the name icon, so the fluent setter
		 * and the getter differ only by argument.
		 */
		protected String icon;

		public Icon(Node node) {
			super(node);
		}

		public String icon() {
			return this.icon;
		}

		public Icon icon(String value) {
			this.icon = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded value is kept, and names match regardless of case.
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}
	}

	/**
	 * An icon given by its Material name.
	 */
	public static class MaterialIcon extends Component implements Terminal {
		/**
		 * Same shape as Icon: one string variable named icon, loaded, cast and reported the same
		 * way.
		 */
		protected String icon;

		public MaterialIcon(Node node) {
			super(node);
		}

		public String icon() {
			return this.icon;
		}

		public MaterialIcon icon(String value) {
			this.icon = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}
	}

	/**
	 * Stamps a template of the UI service used as owner, named by template.
	 */
	public static class OwnerTemplateStamp extends Component implements Terminal {
		/**
		 * A reference to a Service.UI.Use node, loaded through NodeLoader with that type and cast
		 * as that type in set$.
		 */
		protected Service.UI.Use owner;
		protected String template;

		public OwnerTemplateStamp(Node node) {
			super(node);
		}

		public Service.UI.Use owner() {
			return this.owner;
		}

		public String template() {
			return this.template;
		}

		public OwnerTemplateStamp owner(Service.UI.Use value) {
			this.owner = value;
			return this;
		}

		public OwnerTemplateStamp template(String value) {
			this.template = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// Owner comes first and template second, so the map order follows the field order; an
			// unset owner gives an empty list while an unset template gives a list holding null.
			map.put("owner", this.owner != null ? new ArrayList<>(Collections.singletonList(this.owner)) : Collections.emptyList());
			map.put("template", new ArrayList<>(Collections.singletonList(this.template)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// NodeLoader is given Service.UI.Use.class and only its first result is kept.
			if (name.equalsIgnoreCase("owner")) this.owner = NodeLoader.load(values, Service.UI.Use.class, this).get(0);
			else if (name.equalsIgnoreCase("template")) this.template = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("owner")) this.owner = (Service.UI.Use) values.get(0);
			else if (name.equalsIgnoreCase("template")) this.template = (String) values.get(0);
		}
	}

	/**
	 * Stamps a template inherited from the UI service used as owner, named by template.
	 */
	public static class InheritTemplateStamp extends Component implements Terminal {
		/**
		 * Holds the same two variables as OwnerTemplateStamp and loads, sets and reports them
		 * identically; only the class differs.
		 */
		protected Service.UI.Use owner;
		protected String template;

		public InheritTemplateStamp(Node node) {
			super(node);
		}

		public Service.UI.Use owner() {
			return this.owner;
		}

		public String template() {
			return this.template;
		}

		public InheritTemplateStamp owner(Service.UI.Use value) {
			this.owner = value;
			return this;
		}

		public InheritTemplateStamp template(String value) {
			this.template = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("owner", this.owner != null ? new ArrayList<>(Collections.singletonList(this.owner)) : Collections.emptyList());
			map.put("template", new ArrayList<>(Collections.singletonList(this.template)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("owner")) this.owner = NodeLoader.load(values, Service.UI.Use.class, this).get(0);
			else if (name.equalsIgnoreCase("template")) this.template = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("owner")) this.owner = (Service.UI.Use) values.get(0);
			else if (name.equalsIgnoreCase("template")) this.template = (String) values.get(0);
		}
	}

	/**
	 * Stamps a template of an imported library, named by template and found at path.
	 */
	public static class LibraryTemplateStamp extends Component implements Terminal {
		/**
		 * Named import$ because import is a Java keyword; the variable itself is still called
		 * import in variables$, load$ and set$.
		 */
		protected Service.UI.Import import$;
		protected String template;
		protected String path;

		public LibraryTemplateStamp(Node node) {
			super(node);
		}

		public Service.UI.Import import$() {
			return this.import$;
		}

		public String template() {
			return this.template;
		}

		public String path() {
			return this.path;
		}

		public LibraryTemplateStamp import$(Service.UI.Import value) {
			this.import$ = value;
			return this;
		}

		public LibraryTemplateStamp template(String value) {
			this.template = value;
			return this;
		}

		public LibraryTemplateStamp path(String value) {
			this.path = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// Reported under import, not import$, so readers of the map use the variable name.
			map.put("import", this.import$ != null ? new ArrayList<>(Collections.singletonList(this.import$)) : Collections.emptyList());
			map.put("template", new ArrayList<>(Collections.singletonList(this.template)));
			map.put("path", new ArrayList<>(Collections.singletonList(this.path)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// The else-if chain means a name matching import never falls through to template or
			// path.
			if (name.equalsIgnoreCase("import")) this.import$ = NodeLoader.load(values, Service.UI.Import.class, this).get(0);
			else if (name.equalsIgnoreCase("template")) this.template = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("path")) this.path = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("import")) this.import$ = (Service.UI.Import) values.get(0);
			else if (name.equalsIgnoreCase("template")) this.template = (String) values.get(0);
			else if (name.equalsIgnoreCase("path")) this.path = (String) values.get(0);
		}
	}

	/**
	 * Stamps the proxy of a display that another UI service, from, provides.
	 */
	public static class ExternalTemplateStamp extends Component implements Terminal {
		/**
		 * proxy is a plain string and from is a node reference, so only from is reported as an
		 * empty list when unset.
		 */
		protected String proxy;
		protected Service.UI.Use from;

		public ExternalTemplateStamp(Node node) {
			super(node);
		}

		public String proxy() {
			return this.proxy;
		}

		public Service.UI.Use from() {
			return this.from;
		}

		public ExternalTemplateStamp proxy(String value) {
			this.proxy = value;
			return this;
		}

		public ExternalTemplateStamp from(Service.UI.Use value) {
			this.from = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("proxy", new ArrayList<>(Collections.singletonList(this.proxy)));
			map.put("from", this.from != null ? new ArrayList<>(Collections.singletonList(this.from)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// from is loaded as a Service.UI.Use node; proxy keeps the first string value.
			if (name.equalsIgnoreCase("proxy")) this.proxy = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("from")) this.from = NodeLoader.load(values, Service.UI.Use.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("proxy")) this.proxy = (String) values.get(0);
			else if (name.equalsIgnoreCase("from")) this.from = (Service.UI.Use) values.get(0);
		}
	}

	/**
	 * Stamps the proxy of a display that another UI service, from, provides.
	 */
	public static class ProxyStamp extends Component implements Terminal {
		/**
		 * Same variables and handling as ExternalTemplateStamp: a string proxy and a
		 * Service.UI.Use reference from.
		 */
		protected String proxy;
		protected Service.UI.Use from;

		public ProxyStamp(Node node) {
			super(node);
		}

		public String proxy() {
			return this.proxy;
		}

		public Service.UI.Use from() {
			return this.from;
		}

		public ProxyStamp proxy(String value) {
			this.proxy = value;
			return this;
		}

		public ProxyStamp from(Service.UI.Use value) {
			this.from = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("proxy", new ArrayList<>(Collections.singletonList(this.proxy)));
			map.put("from", this.from != null ? new ArrayList<>(Collections.singletonList(this.from)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("proxy")) this.proxy = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("from")) this.from = NodeLoader.load(values, Service.UI.Use.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("proxy")) this.proxy = (String) values.get(0);
			else if (name.equalsIgnoreCase("from")) this.from = (Service.UI.Use) values.get(0);
		}
	}

	/**
	 * Stamps a template of this model.
	 */
	public static class TemplateStamp extends Component implements Terminal {
		/**
		 * A reference to a Template node, loaded with NodeLoader and reported as an empty list
		 * while null.
		 */
		protected Template template;

		public TemplateStamp(Node node) {
			super(node);
		}

		public Template template() {
			return this.template;
		}

		public TemplateStamp template(Template value) {
			this.template = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("template", this.template != null ? new ArrayList<>(Collections.singletonList(this.template)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("template")) this.template = NodeLoader.load(values, Template.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("template")) this.template = (Template) values.get(0);
		}
	}

	/**
	 * Stamps a template of this model.
	 */
	public static class Stamp extends Component implements Terminal {
		/**
		 * Same single variable and handling as TemplateStamp.
		 */
		protected Template template;

		public Stamp(Node node) {
			super(node);
		}

		public Template template() {
			return this.template;
		}

		public Stamp template(Template value) {
			this.template = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("template", this.template != null ? new ArrayList<>(Collections.singletonList(this.template)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("template")) this.template = NodeLoader.load(values, Template.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("template")) this.template = (Template) values.get(0);
		}
	}

	/**
	 * Stamps a display of this model.
	 */
	public static class DisplayStamp extends Component implements Terminal {
		/**
		 * Handled like the display of Frame: a node reference, empty in variables$ while unset,
		 * cast to Display in set$.
		 */
		protected Display display;

		public DisplayStamp(Node node) {
			super(node);
		}

		public Display display() {
			return this.display;
		}

		public DisplayStamp display(Display value) {
			this.display = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("display", this.display != null ? new ArrayList<>(Collections.singletonList(this.display)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("display")) this.display = NodeLoader.load(values, Display.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("display")) this.display = (Display) values.get(0);
		}
	}

	/**
	 * A portal to the place named to, in the UI service used.
	 */
	public static class Portal extends Component implements Terminal {
		/**
		 * to is a plain string and is always reported as one element, null included.
		 */
		protected String to;
		/**
		 * in is a reference to a Service.UI.Use node, reported empty while null.
		 */
		protected Service.UI.Use in;

		public Portal(Node node) {
			super(node);
		}

		public String to() {
			return this.to;
		}

		public Service.UI.Use in() {
			return this.in;
		}

		public Portal to(String value) {
			this.to = value;
			return this;
		}

		public Portal in(Service.UI.Use value) {
			this.in = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("to", new ArrayList<>(Collections.singletonList(this.to)));
			map.put("in", this.in != null ? new ArrayList<>(Collections.singletonList(this.in)) : Collections.emptyList());
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Names match regardless of case, and only the first loaded value of each is kept.
			if (name.equalsIgnoreCase("to")) this.to = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("in")) this.in = NodeLoader.load(values, Service.UI.Use.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("to")) this.to = (String) values.get(0);
			else if (name.equalsIgnoreCase("in")) this.in = (Service.UI.Use) values.get(0);
		}
	}

	/**
	 * A selector over its component children, allowing several at once when multipleSelection is
	 * on.
	 */
	public static class Selector extends Component implements Terminal {
		/**
		 * A primitive, so it reads false until loaded or set; set$ unboxes a Boolean and a null
		 * value throws.
		 */
		protected boolean multipleSelection;
		/**
		 * Every Component child counts, in arrival order; nested Selectors and dialogs are listed
		 * too.
		 */
		protected List<Component> componentList = new ArrayList<>();

		public Selector(Node node) {
			super(node);
		}

		public boolean multipleSelection() {
			return this.multipleSelection;
		}

		public Selector multipleSelection(boolean value) {
			this.multipleSelection = value;
			return this;
		}

		public List<Component> componentList() {
			return Collections.unmodifiableList(this.componentList);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			// The boxed boolean makes this entry always one element long.
			map.put("multipleSelection", new ArrayList<>(Collections.singletonList(this.multipleSelection)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// Children are tracked separately from the multipleSelection variable; variables$ does
			// not list them.
			if (node.is("Component")) this.componentList.add(node.as(Component.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Component")) this.componentList.remove(node.as(Component.class));
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("multipleSelection")) this.multipleSelection = BooleanLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("multipleSelection")) this.multipleSelection = (Boolean) values.get(0);
		}
	}

	/**
	 * An embedded site.
	 */
	public static class MicroSite extends Component implements Terminal {
		/**
		 * A single string variable named site, reported as one element even when null.
		 */
		protected String site;

		public MicroSite(Node node) {
			super(node);
		}

		public String site() {
			return this.site;
		}

		public MicroSite site(String value) {
			this.site = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("site", new ArrayList<>(Collections.singletonList(this.site)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Only the first loaded value is kept; the loader must return at least one.
			if (name.equalsIgnoreCase("site")) this.site = StringLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("site")) this.site = (String) values.get(0);
		}
	}

	/**
	 * A header holding components, at a position and an elevation.
	 */
	public static class Header extends Component implements Terminal {
		/**
		 * A primitive, 0 until loaded or set; set$ unboxes an Integer, so a null value throws
		 * NullPointerException.
		 */
		protected int elevation;
		/**
		 * Null until set; variables$ then reports a one-element list holding null.
		 */
		protected Position position;
		/**
		 * Every Component child, in arrival order, read through a live read-only view.
		 */
		protected List<Component> componentList = new ArrayList<>();

		public enum Position {
			Top, Bottom, Left, Right
		}

		public Header(Node node) {
			super(node);
		}

		public int elevation() {
			return this.elevation;
		}

		public Position position() {
			return this.position;
		}

		public Header elevation(int value) {
			this.elevation = value;
			return this;
		}

		public Header position(Position value) {
			this.position = value;
			return this;
		}

		public List<Component> componentList() {
			return Collections.unmodifiableList(this.componentList);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("elevation", new ArrayList<>(Collections.singletonList(this.elevation)));
			map.put("position", new ArrayList<>(Collections.singletonList(this.position)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Component")) this.componentList.add(node.as(Component.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Component")) this.componentList.remove(node.as(Component.class));
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// IntegerLoader yields integers and WordLoader, given Position.class, yields Position
			// constants; in both cases only the first value is used.
			if (name.equalsIgnoreCase("elevation")) this.elevation = IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("position")) this.position = WordLoader.load(values, Position.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("elevation")) this.elevation = (Integer) values.get(0);
			else if (name.equalsIgnoreCase("position")) this.position = (Position) values.get(0);
		}
	}

	/**
	 * A chart of the query over its input dataframe, drawn by the server at serverUrl.
	 */
	public static class Chart extends Component implements Terminal {
		/**
		 * The only node reference among the four fields, so it alone is reported as an empty list
		 * while unset; query, serverUrl and output give a list holding null.
		 */
		protected Dataframe input;
		protected String query;
		protected String serverUrl;
		protected Output output;

		public enum Output {
			Image, Html
		}

		public Chart(Node node) {
			super(node);
		}

		public Dataframe input() {
			return this.input;
		}

		public String query() {
			return this.query;
		}

		public String serverUrl() {
			return this.serverUrl;
		}

		public Output output() {
			return this.output;
		}

		public Chart input(Dataframe value) {
			this.input = value;
			return this;
		}

		public Chart query(String value) {
			this.query = value;
			return this;
		}

		public Chart serverUrl(String value) {
			this.serverUrl = value;
			return this;
		}

		public Chart output(Output value) {
			this.output = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("input", this.input != null ? new ArrayList<>(Collections.singletonList(this.input)) : Collections.emptyList());
			map.put("query", new ArrayList<>(Collections.singletonList(this.query)));
			map.put("serverUrl", new ArrayList<>(Collections.singletonList(this.serverUrl)));
			// output is an enum and is wrapped like a string, so an unset output appears as a list
			// holding null.
			map.put("output", new ArrayList<>(Collections.singletonList(this.output)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// The four names are tested in field order, and one call sets at most one field.
			if (name.equalsIgnoreCase("input")) this.input = NodeLoader.load(values, Dataframe.class, this).get(0);
			else if (name.equalsIgnoreCase("query")) this.query = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("serverUrl")) this.serverUrl = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("output")) this.output = WordLoader.load(values, Output.class, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Each cast needs a value of the field's exact type; an Image or Html constant is
			// needed for output.
			if (name.equalsIgnoreCase("input")) this.input = (Dataframe) values.get(0);
			else if (name.equalsIgnoreCase("query")) this.query = (String) values.get(0);
			else if (name.equalsIgnoreCase("serverUrl")) this.serverUrl = (String) values.get(0);
			else if (name.equalsIgnoreCase("output")) this.output = (Output) values.get(0);
		}
	}

	/**
	 * A dashboard run by its server and UI scripts, with its resources and Parameter children.
	 */
	public static class Dashboard extends Component implements Terminal {
		protected String serverScript;
		protected String uiScript;
		/**
		 * Unlike the other fields, this keeps every loaded value, not just the first.
		 */
		protected List<String> resources = new ArrayList<>();
		/**
		 * One entry for each Parameter child, in arrival order; they are not reported by
		 * variables$.
		 */
		protected List<Parameter> parameterList = new ArrayList<>();

		public Dashboard(Node node) {
			super(node);
		}

		public String serverScript() {
			return this.serverScript;
		}

		public String uiScript() {
			return this.uiScript;
		}

		public List<String> resources() {
			// Returns the field itself, not a view, so changes made through it alter what
			// variables$ later reports.
			return this.resources;
		}

		public Dashboard serverScript(String value) {
			this.serverScript = value;
			return this;
		}

		public Dashboard uiScript(String value) {
			this.uiScript = value;
			return this;
		}

		public List<Parameter> parameterList() {
			return Collections.unmodifiableList(this.parameterList);
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("serverScript", new ArrayList<>(Collections.singletonList(this.serverScript)));
			map.put("uiScript", new ArrayList<>(Collections.singletonList(this.uiScript)));
			// The stored list goes in as it is rather than as a copy, so the map entry and the
			// field are the same list object.
			map.put("resources", this.resources);
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// Only Parameter children are kept; other children reach the parent's handling alone.
			if (node.is("OtherComponents$Dashboard$Parameter")) this.parameterList.add(node.as(Parameter.class));
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("OtherComponents$Dashboard$Parameter")) this.parameterList.remove(node.as(Parameter.class));
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// For resources the whole loaded list replaces the field, so loading twice does not
			// append.
			if (name.equalsIgnoreCase("serverScript")) this.serverScript = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("uiScript")) this.uiScript = StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("resources")) this.resources = StringLoader.load(values, this);
		}

		/**
		 * Suppresses the unchecked warning from casting values to List<String> for resources; the
		 * element type is not checked at that cast.
		 */
		@SuppressWarnings("unchecked")
		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// For resources the values are copied into a new list, so later changes to the
			// caller's list do not reach the field; a non-String element surfaces only when read.
			if (name.equalsIgnoreCase("serverScript")) this.serverScript = (String) values.get(0);
			else if (name.equalsIgnoreCase("uiScript")) this.uiScript = (String) values.get(0);
			else if (name.equalsIgnoreCase("resources")) this.resources = new ArrayList<>((List<String>) values);
		}

		/**
		 * A named value handed to the dashboard's scripts.
		 */
		public static class Parameter extends Layer implements Terminal {
			/**
			 * Parameter extends Layer, so variables$ holds only name and value, in that order.
			 */
			protected String name;
			protected String value;

			public Parameter(Node node) {
				super(node);
			}

			public String name() {
				return this.name;
			}

			public String value() {
				return this.value;
			}

			public Parameter name(String value) {
				this.name = value;
				return this;
			}

			public Parameter value(String value) {
				this.value = value;
				return this;
			}

			protected Map<String, List<?>> variables$() {
				// A fresh map rather than the parent's, so no inherited entries precede name and
				// value.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("name", new ArrayList<>(Collections.singletonList(this.name)));
				map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Inside load$ and set$ the parameter called name shadows the field, so the tests
				// read the variable name and the assignments must write this.name.
				if (name.equalsIgnoreCase("name")) this.name = StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("value")) this.value = StringLoader.load(values, this).get(0);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("name")) this.name = (String) values.get(0);
				else if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
			}

			/**
			 * Same route to the graph as the root's graph().
			 */
			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}
	}

	/**
	 * A stepper; its Step children hold the components of each step.
	 */
	public static class Stepper extends Component implements Terminal {

		/**
		 * Declares no variables and tracks no children itself; its Step children are separate
		 * nodes that hold their own component lists.
		 */
		public Stepper(Node node) {
			super(node);
		}

		/**
		 * One step of a stepper, holding any components.
		 */
		public static class Step extends Component implements Terminal {
			/**
			 * Every Component child of the step, in arrival order, read through a live read-only
			 * view.
			 */
			protected List<Component> componentList = new ArrayList<>();

			public Step(Node node) {
				super(node);
			}

			public List<Component> componentList() {
				return Collections.unmodifiableList(this.componentList);
			}

			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Component")) this.componentList.add(node.as(Component.class));
			}

			protected void removeNode$(Node node) {
				super.removeNode$(node);
				// Drops only the first equal entry, matching the add side one to one.
				if (node.is("Component")) this.componentList.remove(node.as(Component.class));
			}
		}
	}

	/**
	 * The base of the sliders: a value, its arrangement and style, and an optional Animation
	 * child.
	 */
	public static abstract class AbstractSlider extends Component implements Terminal {
		/**
		 * arrangement and style are null and value is 0 until loaded or set.
		 */
		protected Arrangement arrangement;
		protected Style style;
		protected int value;
		/**
		 * Filled from one Animation child at a time; a later one replaces it and removing any
		 * Animation clears it.
		 */
		protected Animation animation;

		public enum Arrangement {
			Vertical, Horizontal
		}

		public enum Style {
			Full, ToolbarOnly, SliderOnly
		}

		public AbstractSlider(Node node) {
			super(node);
		}

		public Arrangement arrangement() {
			return this.arrangement;
		}

		public Style style() {
			return this.style;
		}

		public int value() {
			return this.value;
		}

		public Animation animation() {
			return this.animation;
		}

		public AbstractSlider arrangement(Arrangement value) {
			this.arrangement = value;
			return this;
		}

		public AbstractSlider style(Style value) {
			this.style = value;
			return this;
		}

		public AbstractSlider value(int value) {
			this.value = value;
			return this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("arrangement", new ArrayList<>(Collections.singletonList(this.arrangement)));
			map.put("style", new ArrayList<>(Collections.singletonList(this.style)));
			// value is boxed to Integer, so this entry always holds one element, while arrangement
			// and style may hold a single null.
			map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
			return map;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("OtherComponents$AbstractSlider$Animation")) this.animation = node.as(Animation.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("OtherComponents$AbstractSlider$Animation")) this.animation = null;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// Enum names go through WordLoader with the enum class, value through IntegerLoader;
			// each keeps its first result.
			if (name.equalsIgnoreCase("arrangement")) this.arrangement = WordLoader.load(values, Arrangement.class, this).get(0);
			else if (name.equalsIgnoreCase("style")) this.style = WordLoader.load(values, Style.class, this).get(0);
			else if (name.equalsIgnoreCase("value")) this.value = IntegerLoader.load(values, this).get(0);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The value branch unboxes an Integer, so a null there throws NullPointerException.
			if (name.equalsIgnoreCase("arrangement")) this.arrangement = (Arrangement) values.get(0);
			else if (name.equalsIgnoreCase("style")) this.style = (Style) values.get(0);
			else if (name.equalsIgnoreCase("value")) this.value = (Integer) values.get(0);
		}

		/**
		 * Moves the slider on its own, one step each interval.
		 */
		public static class Animation extends Layer implements Terminal {
			/**
			 * A primitive, 0 until loaded or set; Animation is a Layer, so this is its only
			 * variable.
			 */
			protected int interval;

			public Animation(Node node) {
				super(node);
			}

			public int interval() {
				return this.interval;
			}

			public Animation interval(int value) {
				this.interval = value;
				return this;
			}

			protected Map<String, List<?>> variables$() {
				// A fresh map, so only interval is reported, boxed as a one-element list.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("interval", new ArrayList<>(Collections.singletonList(this.interval)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Only the first loaded integer is kept.
				if (name.equalsIgnoreCase("interval")) this.interval = IntegerLoader.load(values, this).get(0);
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("interval")) this.interval = (Integer) values.get(0);
			}

			public KonosGraph graph() {
				return core$().graph().as(KonosGraph.class);
			}
		}
	}

	/**
	 * User and each kind after it add no fields or overrides; they differ from Component only in
	 * their class, which the node type selects.
	 */
	public static class User extends Component implements Terminal {
		public User(Node node) {
			super(node);
		}
	}

	public static class Divider extends Component implements Terminal {
		public Divider(Node node) {
			super(node);
		}
	}

	public static class Card extends Component implements Terminal {
		public Card(Node node) {
			super(node);
		}
	}

	public static class HtmlViewer extends Component implements Terminal {
		public HtmlViewer(Node node) {
			super(node);
		}
	}

	public static class Tooltip extends Component implements Terminal {
		public Tooltip(Node node) {
			super(node);
		}
	}

	public static class Chip extends Component implements Terminal {
		public Chip(Node node) {
			super(node);
		}
	}

	public static class Snackbar extends Component implements Terminal {
		public Snackbar(Node node) {
			super(node);
		}
	}
}
