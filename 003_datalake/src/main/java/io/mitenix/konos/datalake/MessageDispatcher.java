/*
 * One-method contract for handing each Message to a handler.
 */
package io.mitenix.konos.datalake;

import io.mitenix.ness.inl.Message;

public interface MessageDispatcher {
	/**
	 * Returns nothing, so results show only through side effects or exceptions.
	 */
	void dispatch(Message message);
}
