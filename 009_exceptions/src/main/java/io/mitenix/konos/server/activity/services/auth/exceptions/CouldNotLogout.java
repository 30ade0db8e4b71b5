/*
 * Wraps a failed logout's exception as cause; being a Throwable, catch (Exception) misses it.
 */
package io.mitenix.konos.server.activity.services.auth.exceptions;

public class CouldNotLogout extends Throwable {
	public CouldNotLogout(Exception e) {
		super(e);
	}
}
