/*
 * Supplies the selectable option strings for a given dialog tab input.
 */
package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.model.graph.Dialog;
import java.util.List;

public interface DialogSource {
	List<String> options(Dialog.Tab.Input input);
}
