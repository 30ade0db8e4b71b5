/*
 * Wraps the exception that blocked getting an authorization URL, kept as the cause.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotObtainAuthorizationUrl extends Throwable {
	public CouldNotObtainAuthorizationUrl(Exception e) {
		super(e);
	}
}
