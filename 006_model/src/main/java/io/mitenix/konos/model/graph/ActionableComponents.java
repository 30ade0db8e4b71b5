/*
 * Models the components a user clicks as layers on KonosGraph nodes. Actionable holds the title
 * they all share; Link, Button, Switch, Toggle and SplitButton derive from it, and the icon
 * variants each add one icon string. Each class that adds a variable overrides three hooks in
 * step: variables$ reports its values, load$ converts raw values through StringLoader, and set$
 * casts values that are already typed. Every override calls super first, so the parent's variables
 * are reported and assigned before the class's own.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * The components the user acts on: links, buttons, switches and toggles, each one an Actionable
 * with a title.
 */
public class ActionableComponents extends Layer implements Terminal {

	public ActionableComponents(Node node) {
		super(node);
	}

	/**
	 * A component the user acts on; it shows its title. Toolbars that are Linked track their
	 * Actionable children.
	 */
	public static abstract class Actionable extends Component implements Terminal {

		/**
		 * The title shown by every actionable; it stays null until the setter, load$ or set$
		 * assigns it.
		 */
		protected String title;

		public Actionable(Node node) {
			super(node);
		}

		public String title() {
			return title;
		}

		/**
		 * Returns Actionable, not the subclass, so a chain such as button.title("Save") yields an
		 * Actionable and a subclass setter after it needs a cast.
		 */
		public Actionable title(String value) {
			this.title = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Starts from a copy of the parent's map, so the parent's entries come first and the
			// parent's map is left as it was; the title goes into a fresh one-element list, and a
			// null title gives a list holding null, not an empty list.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("title", new ArrayList<>(Collections.singletonList(this.title)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			// The parent sees the name first; the match ignores case, so "Title" also sets the
			// field. Only the first loaded value is kept, and an empty list makes get(0) throw
			// IndexOutOfBoundsException.
			super.load$(name, values);
			if (name.equalsIgnoreCase("title")) this.title = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// set$ gets values that are already Java objects, so the first one is cast straight to
			// String; a value of another type throws ClassCastException and null clears the title.
			if (name.equalsIgnoreCase("title")) this.title = (String) values.get(0);
		}

		/**
		 * Views the graph owning this node as a KonosGraph; each class in this file repeats the
		 * same method.
		 */
		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An actionable shown as a link.
	 */
	public static class Link extends Actionable implements Terminal {

		public Link(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An actionable shown as a button.
	 */
	public static class Button extends Actionable implements Terminal {

		public Button(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A button that shows an icon.
	 */
	public static class IconButton extends Button implements Terminal {

		/**
		 * Six classes here (the Icon and MaterialIcon variants of button, toggle and split button)
		 * each declare their own icon field, so code reading an icon has to know the concrete
		 * class.
		 */
		protected String icon;

		public IconButton(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		/**
		 * Unlike title, this returns IconButton, so it can end a chain after a cast: ((IconButton)
		 * b.title("x")).icon("y").
		 */
		public IconButton icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// The parent's map already holds title, so the result lists title and then icon.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Actionable's load$ runs first for the same name; "title" is handled there and
			// matches nothing here.
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// The first value is cast to String; a non-String value throws ClassCastException.
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A button that shows a Material Design icon.
	 */
	public static class MaterialIconButton extends Button implements Terminal {

		/**
		 * Same shape as IconButton's icon but a separate field: MaterialIconButton does not extend
		 * IconButton, so a cast between the two fails.
		 */
		protected String icon;

		public MaterialIconButton(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public MaterialIconButton icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			// Reports title from Actionable and then icon, each as a one-element list.
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A button that shows an avatar made from its title.
	 */
	public static class AvatarIconButton extends Button implements Terminal {

		public AvatarIconButton(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An actionable shown as an on/off switch.
	 */
	public static class Switch extends Actionable implements Terminal {

		public Switch(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * An actionable that stays pressed or released.
	 */
	public static class Toggle extends Actionable implements Terminal {

		public Toggle(Node node) {
			super(node);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A toggle that shows an icon.
	 */
	public static class IconToggle extends Toggle implements Terminal {

		protected String icon;

		public IconToggle(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public IconToggle icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// Only the first loaded value is kept; an empty list throws IndexOutOfBoundsException.
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A toggle that shows a Material Design icon.
	 */
	public static class MaterialIconToggle extends Toggle implements Terminal {

		/**
		 * Separate from IconToggle's icon, since MaterialIconToggle extends Toggle directly.
		 */
		protected String icon;

		public MaterialIconToggle(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public MaterialIconToggle icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A button with a list of options, one of which is the default.
	 */
	public static class SplitButton extends Actionable implements Terminal {

		/**
		 * Starts as an empty list rather than null, so options() can be read before anything is
		 * loaded.
		 */
		protected java.util.List<String> options = new ArrayList<>();
		/**
		 * Kept apart from options; nothing in this class checks that it is one of them.
		 */
		protected String defaultOption;

		public SplitButton(Node node) {
			super(node);
		}

		/**
		 * Returns the stored list itself, not a copy, so adding to it changes this component.
		 */
		public java.util.List<String> options() {
			return options;
		}

		public String options(int index) {
			// Throws IndexOutOfBoundsException for an index outside 0 to size minus 1; with no
			// options loaded, options(0) throws.
			return options.get(index);
		}

		public SplitButton options(java.util.List<String> values) {
			// Keeps the caller's list as given, so later changes to that list show here.
			this.options = values;
			return this;
		}

		public String defaultOption() {
			return defaultOption;
		}

		public SplitButton defaultOption(String value) {
			this.defaultOption = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// options goes into the map as the live list, while single values are wrapped in new
			// lists; a change made through this map entry reaches the field.
			map.put("options", this.options);
			map.put("defaultOption", new ArrayList<>(Collections.singletonList(this.defaultOption)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// The whole loaded list is kept, not only its first element; three values give three
			// options.
			if (name.equalsIgnoreCase("options")) this.options = StringLoader.load(values, this);
			else if (name.equalsIgnoreCase("defaultOption")) this.defaultOption = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// Copies values into a new list, so later changes to the caller's list do not reach
			// options; the unchecked cast does not check elements, so a non-String element fails
			// only when read as a String.
			if (name.equalsIgnoreCase("options")) this.options = new ArrayList<>((java.util.List<String>) values);
			else if (name.equalsIgnoreCase("defaultOption")) this.defaultOption = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A split button that shows an icon.
	 */
	public static class IconSplitButton extends SplitButton implements Terminal {

		protected String icon;

		public IconSplitButton(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public IconSplitButton icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			// The map holds title, options, defaultOption and then icon, in the order the super
			// calls add them.
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			// SplitButton's load$ handles options and defaultOption first; only "icon" is matched
			// here.
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * A split button that shows a Material Design icon.
	 */
	public static class MaterialIconSplitButton extends SplitButton implements Terminal {

		protected String icon;

		public MaterialIconSplitButton(Node node) {
			super(node);
		}

		public String icon() {
			return icon;
		}

		public MaterialIconSplitButton icon(String value) {
			this.icon = value;
			return this;
		}

		@Override
		protected java.util.Map<String, java.util.List<?>> variables$() {
			java.util.Map<String, java.util.List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("icon", new ArrayList<>(Collections.singletonList(this.icon)));
			return map;
		}

		@Override
		protected void load$(String name, java.util.List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("icon")) this.icon = StringLoader.load(values, this).get(0);
		}

		@Override
		protected void set$(String name, java.util.List<?> values) {
			super.set$(name, values);
			// The first value is cast to String; a null value clears the icon.
			if (name.equalsIgnoreCase("icon")) this.icon = (String) values.get(0);
		}

		public KonosGraph graph() {
			return core$().graph().as(KonosGraph.class);
		}
	}

	/**
	 * Views the owning graph as a KonosGraph for the outer layer as well.
	 */
	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
