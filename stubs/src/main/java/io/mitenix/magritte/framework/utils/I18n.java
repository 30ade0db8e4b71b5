package io.mitenix.magritte.framework.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the model runtime (not the maker's library): message bundles of the graph, read as
 * resource bundles from the class path.
 */
public class I18n {
	private final List<String> bundles = new ArrayList<>();

	public void register(String bundle) {
		if (!bundles.contains(bundle)) bundles.add(bundle);
	}

	/**
	 * The text of the key in the first registered bundle that has it for the language; the key
	 * itself when none has.
	 */
	public String message(String language, String key) {
		for (String bundle : bundles) {
			try {
				ResourceBundle messages = ResourceBundle.getBundle(bundle, Locale.forLanguageTag(language));
				if (messages.containsKey(key)) return messages.getString(key);
			} catch (MissingResourceException ignored) {
			}
		}
		return key;
	}
}
