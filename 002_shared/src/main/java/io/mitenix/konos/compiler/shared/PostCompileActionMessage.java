package io.mitenix.konos.compiler.shared;

import java.io.File;

/**
 * An action the IDE takes after compiling a module: the module, the target file (may be null),
 * the kind of object and its identifier.
 */
public class PostCompileActionMessage {
	private final String module;
	private final File file;
	private final ObjectType objectType;
	private final String name;

	/**
	 * Nothing is checked here, so any argument may be null and the getters return it as given.
	 */
	public PostCompileActionMessage(String module, File file, ObjectType objectType, String name) {
		this.module = module;
		this.file = file;
		this.objectType = objectType;
		this.name = name;
	}

	public String module() {
		return module;
	}

	public File file() {
		return file;
	}

	public ObjectType objectType() {
		return objectType;
	}

	public String name() {
		return name;
	}

	/**
	 * The kind of object the action is about.
	 */
	public enum ObjectType {
		MAIN_CLASS, CONFIGURATION_PARAMETER, CONFIGURATION_DEPENDENCY, MODULE
	}
}
