// Stand-in for the datalake's message type (io.mitenix.ness.inl), another product's class that no
// registry serves. MessageDispatcher only takes it as a parameter: nothing calls a member.
package io.mitenix.ness.inl;

/**
 * A datalake message, handed to a MessageDispatcher.
 */
public class Message {
}
