/*
 * Contract for consumers that are handed a Message through receive.
 */
package io.mitenix.konos.jms.channel;

public interface Receiver {

	void receive(Message message);
}
