package io.mitenix.konos.server.activity.dialogs;

import java.util.List;

public interface DialogSource {
	/**
	 * Supplies the selectable options for one input, as strings.
	 */
	List<String> options(Dialog.Tab.Input input);
}
