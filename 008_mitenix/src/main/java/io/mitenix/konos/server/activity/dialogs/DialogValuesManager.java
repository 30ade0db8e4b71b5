/*
 * Reads and writes the values of a dialog tab input through two overloads of one name.
 */
package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.model.graph.Dialog;
import java.util.List;

public interface DialogValuesManager {
	List<Object> values(Dialog.Tab.Input input);
	void values(Dialog.Tab.Input input, List<Object> values);
}
