/*
 * Packs a module name and a parameter name into a post-compile action of configuration-parameter
 * type.
 */
package io.mitenix.konos.compiler.shared;

public class PostCompileConfigurationParameterActionMessage extends PostCompileActionMessage {

	public PostCompileConfigurationParameterActionMessage(final String module, final String name) {
		super(module, null, ObjectType.CONFIGURATION_PARAMETER, name);
	}

}
