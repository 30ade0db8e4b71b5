package io.mitenix.konos.scheduling.directory;

/**
 * Watches a directory for a DirectoryTask; Event names what happened to a file.
 */
public class KonosDirectorySentinel {

	public enum Event {
		OnCreate, OnModify, OnDelete
	}
}
