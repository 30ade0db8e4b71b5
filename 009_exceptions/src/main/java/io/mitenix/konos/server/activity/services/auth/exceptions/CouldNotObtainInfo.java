/*
 * Checked throwable; its message defaults to the wrapped cause's toString text.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotObtainInfo extends Throwable {
	public CouldNotObtainInfo(Exception e) {
		super(e);
	}
}
