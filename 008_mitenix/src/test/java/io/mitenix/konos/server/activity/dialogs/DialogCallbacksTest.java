package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.model.graph.Dialog;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.magritte.framework.Graph;
import io.mitenix.pandora.server.security.PandoraSecurityManager;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class DialogCallbacksTest {

	@Test
	void callbacksWorkOnTheModelsDialog() {
		KonosGraph graph = new Graph().as(KonosGraph.class);
		Dialog dialog = graph.core$().createRoot(Dialog.class, "Misc", "signup");
		Dialog.Toolbar.Operation save = dialog.create().toolbar().create().operation("Save");
		Dialog.Tab.Input user = dialog.create().tab("Account").create().text("User");
		Map<Dialog.Tab.Input, List<Object>> held = new HashMap<>();
		DialogValuesManager manager = new DialogValuesManager() {
			public List<Object> values(Dialog.Tab.Input input) {
				return held.getOrDefault(input, List.of());
			}

			public void values(Dialog.Tab.Input input, List<Object> values) {
				held.put(input, values);
			}
		};
		DialogSource source = input -> List.of(input.label() + " 1", input.label() + " 2");
		DialogExecution execution = (operation, id) -> manager.values(user).isEmpty() ? DialogExecution.Modification.None : DialogExecution.Modification.ItemModified;
		assertEquals(DialogExecution.Modification.None, execution.execute(save, "1"));
		manager.values(user, List.of("ana"));
		assertEquals(List.of("ana"), manager.values(dialog.tab(0).input(0)));
		assertEquals(DialogExecution.Modification.ItemModified, execution.execute(dialog.toolbar().operation(0), "1"));
		assertEquals(List.of("User 1", "User 2"), source.options(user));
	}

	@Test
	void securityCheckIsAskedForTheCredentials() {
		PandoraSecurityManager security = (name, password) -> "ana".equals(name) && "secret".equals(password);
		assertTrue(security.check("ana", "secret"));
		assertFalse(security.check("ana", "guess"));
	}
}
