/*
 * Callback that tests a project directory and returns a boolean.
 */
package io.mitenix.konos.model.graph.functions;

import java.io.File;

@FunctionalInterface
public interface DirectoryChecker {
    boolean check(File projectDirectory);
}
