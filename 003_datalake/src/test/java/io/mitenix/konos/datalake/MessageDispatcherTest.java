/*
 * Checks that MessageDispatcher can be written as a method reference: one dispatched Message must
 * arrive in the list alone and as that same instance.
 */
package io.mitenix.konos.datalake;

import io.mitenix.ness.inl.Message;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageDispatcherTest {

	@Test
	void aLambdaDispatcherReceivesTheMessage() {
		List<Message> received = new ArrayList<>();
		MessageDispatcher dispatcher = received::add;
		Message message = new Message();
		dispatcher.dispatch(message);
		assertEquals(List.of(message), received);
	}
}
