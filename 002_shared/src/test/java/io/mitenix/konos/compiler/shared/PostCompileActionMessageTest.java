/*
 * Checks that each of the four post-compile message kinds keeps the module and the name it was
 * built with and reports its fixed object type. Three lists run in parallel by index: message i is
 * expected to have kind i and name i, so reordering one list without the others breaks the test.
 */
package io.mitenix.konos.compiler.shared;

import io.mitenix.konos.compiler.shared.PostCompileActionMessage.ObjectType;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PostCompileActionMessageTest {

	@Test
	void eachPostCompileMessageCarriesModuleKindAndIdentifier() {
		List<PostCompileActionMessage> messages = List.of(
				new PostCompileConfigurationMainActionMessage("app", "io.acme.Main"),
				new PostCompileConfigurationParameterActionMessage("app", "port"),
				new PostCompileConfigurationDependencyActionMessage("app", "io.acme:lib:1.0"),
				new PostCompileDependantWebModuleActionMessage("app", "web"));
		List<ObjectType> kinds = List.of(ObjectType.MAIN_CLASS, ObjectType.CONFIGURATION_PARAMETER,
				ObjectType.CONFIGURATION_DEPENDENCY, ObjectType.MODULE);
		List<String> names = List.of("io.acme.Main", "port", "io.acme:lib:1.0", "web");
		for (int i = 0; i < messages.size(); i++) {
			PostCompileActionMessage message = messages.get(i);
			assertEquals("app", message.module());
			assertEquals(kinds.get(i), message.objectType());
			assertEquals(names.get(i), message.name());
			// None of these four constructors is given a file, so every message is expected to
			// report null for it.
			assertNull(message.file());
		}
	}
}
