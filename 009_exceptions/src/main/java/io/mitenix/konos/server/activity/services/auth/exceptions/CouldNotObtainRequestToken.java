/*
 * Wraps a request-token failure's exception; callers must catch or declare this Throwable.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotObtainRequestToken extends Throwable {
	public CouldNotObtainRequestToken(Exception e) {
		super(e);
	}
}
