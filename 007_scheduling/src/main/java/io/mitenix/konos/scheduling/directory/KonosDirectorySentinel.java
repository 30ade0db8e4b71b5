package io.mitenix.konos.scheduling.directory;

/**
 * Holds the kinds of directory events that a DirectoryTask reacts to: Event names what happened to a file.
 */
public class KonosDirectorySentinel {

	public enum Event {
		OnCreate, OnModify, OnDelete
	}
}
