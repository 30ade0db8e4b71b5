/*
 * Contract for running a dialog toolbar operation against an item id and reporting which kind of
 * change, if any, resulted.
 */
package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.model.graph.Dialog;

public interface DialogExecution {
	Modification execute(Dialog.Toolbar.Operation operation, String id);
	enum Modification {None, ItemModified, CatalogModified}
}
