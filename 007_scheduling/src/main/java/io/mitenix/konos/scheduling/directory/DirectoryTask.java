/*
 * Callback that implementors fill in; each call passes a file with its KonosDirectorySentinel
 * event.
 */
package io.mitenix.konos.scheduling.directory;

import java.io.File;

public interface DirectoryTask {
    void execute(File file, KonosDirectorySentinel.Event event);
}
