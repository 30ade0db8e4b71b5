package io.mitenix.konos.server.activity.dialogs.schemas;

import java.io.Serializable;

/**
 * A file or picture uploaded through a dialog input: its file name and its content.
 */
public class Resource implements Serializable {
	private String name;
	private byte[] content;

	public String name() {
		return name;
	}

	public byte[] content() {
		return content;
	}

	public Resource name(String value) {
		this.name = value;
		return this;
	}

	public Resource content(byte[] value) {
		this.content = value;
		return this;
	}
}
