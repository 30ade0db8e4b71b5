package io.mitenix.konos.jms.channel;

/**
 * A channel message; publishers return it, receivers take it and readers keep one as prototype.
 */
public class Message {
}
