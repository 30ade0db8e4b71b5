/*
 * Packs a module name and a dependant web module's name into a post-compile action of module type.
 */
package io.mitenix.konos.compiler.shared;

public class PostCompileDependantWebModuleActionMessage extends PostCompileActionMessage {

	public PostCompileDependantWebModuleActionMessage(final String module, final String webModuleName) {
		super(module, null, ObjectType.MODULE, webModuleName);
	}

}
