/*
 * Abstract base for reading Messages; subclasses fill the protected prototype through
 * createPrototype.
 */
package io.mitenix.konos.jms.channel;

public abstract class MessageReader {
	protected Message prototype;

	protected abstract void createPrototype();

	public abstract Message read();
}
