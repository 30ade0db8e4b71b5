/*
 * Packs a module name and an identifier into a post-compile action of configuration-dependency
 * type, leaving the second superclass argument null.
 */
package io.mitenix.konos.compiler.shared;

public class PostCompileConfigurationDependencyActionMessage extends PostCompileActionMessage {

	public PostCompileConfigurationDependencyActionMessage(final String module, final String identifier) {
		super(module, null, ObjectType.CONFIGURATION_DEPENDENCY, identifier);
	}

}
