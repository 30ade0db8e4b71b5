/*
 * Checked throwable wrapping the exception that stopped access-token invalidation, kept as its
 * cause.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotInvalidateAccessToken extends Throwable {
	public CouldNotInvalidateAccessToken(Exception e) {
		super(e);
	}
}
