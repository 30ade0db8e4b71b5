/*
 * Packs a module name and a qualified class name into a post-compile action of main-class type.
 */
package io.mitenix.konos.compiler.shared;

public class PostCompileConfigurationMainActionMessage extends PostCompileActionMessage {

	public PostCompileConfigurationMainActionMessage(final String module, final String qualifiedName) {
		super(module, null, ObjectType.MAIN_CLASS, qualifiedName);
	}

}
