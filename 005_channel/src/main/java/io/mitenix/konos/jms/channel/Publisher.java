/*
 * Contract for sources that return a Message from each publish call.
 */
package io.mitenix.konos.jms.channel;

public interface Publisher {

	Message publish();
}
