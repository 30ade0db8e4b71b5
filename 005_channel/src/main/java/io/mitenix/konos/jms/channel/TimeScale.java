/*
 * Declares TimeScale, a public class with no fields or methods.
 */
package io.mitenix.konos.jms.channel;

public class TimeScale {
}
