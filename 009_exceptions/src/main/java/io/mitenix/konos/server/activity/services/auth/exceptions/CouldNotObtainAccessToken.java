/*
 * Checked throwable carrying the exception behind a failed access-token fetch as its cause.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotObtainAccessToken extends Throwable {
	public CouldNotObtainAccessToken(Exception e) {
		super(e);
	}
}
