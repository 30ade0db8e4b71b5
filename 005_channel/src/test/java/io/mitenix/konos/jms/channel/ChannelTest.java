/*
 * Sends one published and one read Message to a lambda Receiver and checks that both arrive, in
 * that order, as the very same instances.
 */
package io.mitenix.konos.jms.channel;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class ChannelTest {

	@Test
	void publishedAndReadMessagesReachTheReceiver() {
		List<Message> received = new ArrayList<>();
		Receiver receiver = received::add;
		Publisher publisher = Message::new;
		MessageReader reader = new MessageReader() {
			protected void createPrototype() {
				prototype = new Message();
			}

			public Message read() {
				return prototype;
			}
		};
		// read returns the prototype field as it stands, so the prototype is created first; the
		// last assertSame compares against that same field.
		reader.createPrototype();
		Message published = publisher.publish();
		receiver.receive(published);
		receiver.receive(reader.read());
		assertEquals(2, received.size());
		assertSame(published, received.get(0));
		assertSame(reader.prototype, received.get(1));
	}
}
