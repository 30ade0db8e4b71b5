package io.mitenix.konos;

import static org.junit.jupiter.api.Assertions.*;

import io.mitenix.konos.stubs.mail.MailService;
import java.io.File;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Sends a mail through the mail web service (here its local stand-in, MailService). */
class MailTest {
	@TempDir static Path dir;
	static MailService service;
	static int port;

	interface Sender { String send(String to, String subject, String body, String cc, String bcc, File... attach) throws Exception; }

	/**
	 * The service starts once for all tests, and the port it returns is what both senders are
	 * given.
	 */
	@BeforeAll static void start() throws Exception { port = (service = new MailService(dir.resolve("outbox"))).start(0); }

	@AfterAll static void stop() { service.stop(); }

	static URL url() throws Exception { return new URL("http://127.0.0.1/"); }

	@Test void sendsMailWithCcBccAndAttachments() throws Exception {
		check(new Mail(url(), port)::send);
		check(new SendMailAccessor(url(), port)::send);
	}

	/** Fields travel UTF-8 encoded in the query, each file as one multipart part; the answer text is returned. */
	static void check(Sender sender) throws Exception {
		// The text attachment has a CRLF followed by dashes and the binary one has bytes outside
		// ASCII, so both must come back byte for byte.
		byte[] a = "first\r\n--not a boundary".getBytes(), b = {0, (byte) 0xff, 13, 10, 45, 45};
		File fa = Files.write(dir.resolve("a.txt"), a).toFile(), fb = Files.write(dir.resolve("b.bin"), b).toFile();
		// The subject mixes a non-ASCII letter with & and =, and these must survive query encoding
		// unchanged.
		String answer = sender.send("x@y.org", "Hola ñ & =", "line 1\nline 2", "c@y.org", "d@y.org", fa, fb);
		assertTrue(answer.matches("kept mail \\d+ to x@y.org with 2 attachments"), answer);
		// The third word of the answer names the kept folder, so "kept mail 7 to ..." gives
		// outbox/7.
		Path mail = dir.resolve("outbox/" + answer.split(" ")[2]);
		Properties kept = new Properties();
		try (Reader reader = Files.newBufferedReader(mail.resolve("mail.properties"))) { kept.load(reader); }
		// Properties is a Map, so the kept fields compare directly, cc and bcc included.
		assertEquals(Map.of("to", "x@y.org", "subject", "Hola ñ & =", "body", "line 1\nline 2", "cc", "c@y.org", "bcc", "d@y.org"), kept);
		assertEquals(2, mail.resolve("attachments").toFile().list().length);
		assertArrayEquals(a, Files.readAllBytes(mail.resolve("attachments/a.txt")));
		assertArrayEquals(b, Files.readAllBytes(mail.resolve("attachments/b.bin")));
	}

	/** A 5xx answer throws "subject\nDetails: body", read from the service's JSON error body. */
	@Test void emptyRecipientThrowsServiceMessage() throws Exception {
		String refused = "Mail refused\nDetails: no recipient: \"to\" is empty or missing";
		// Both senders must report the same refusal: one is given an empty recipient, the other a
		// null one.
		assertEquals(refused, assertThrows(Exception.class, () -> new Mail(url(), port).send("", "s", "b")).getMessage());
		assertEquals(refused, assertThrows(Exception.class, () -> new SendMailAccessor(url(), port).send(null, "s", "b", "c")).getMessage());
	}

	/** Info takes subject and body from JSON, or from the first title and pre of a page starting with <html>; "" gives "". */
	@Test void infoReadsErrorBodies() throws Exception {
		// Only the first pre counts, escaped quotes come back unescaped, and exitStatus is
		// ignored.
		String[][] cases = {{"<html><title>Down</title><pre>try later</pre><pre>no</pre></html>", "Down", "try later"},
				{"{\"subject\": \"Down\", \"body\": \"try \\\"later\\\"\", \"exitStatus\": 2}", "Down", "try \"later\""}, {"", "", ""}};
		for (String[] c : cases) {
			Info info = new Info(c[0]);
			assertEquals(c[1] + "|" + c[2], info.getSubject() + "|" + info.getBody(), c[0]);
		}
	}
}
