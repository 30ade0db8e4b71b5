/*
 * Sends mail by posting to the "send" operation of a plain HTTP service at the URL's host and the
 * given port, and returns the response body as text. Only the URL's host is used; its scheme and
 * port are ignored. Addresses, subject and body travel as query parameters and the files as
 * multipart parts, all through one RESTAccessor whose cookie carries over between sends.
 */
package io.mitenix.konos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.message.BasicNameValuePair;

public class Mail {
	private RESTAccessor accessor;

	public Mail(URL url, int port) {
		this.accessor = new RESTAccessor("http", url.getHost(), port);
	}

	public String send(String to, String subject, String body, File... attach) throws Exception {
		// cc and bcc are passed as empty strings, not null, so both parameters are still sent with
		// empty values.
		return send(to, subject, body,  "", "", attach);
	}

	public String send(String to, String subject, String body, String cc, File... attach) throws Exception {
		return send(to, subject, body,  cc, "", attach);
	}

	public String send(String to, String subject, String body, String cc, String bcc, File... attach)
			throws Exception {
		MultipartEntityBuilder files = MultipartEntityBuilder.create();
		for (File file : attach) {
			// Each attachment becomes a part named after the file's own name, without its
			// directory.
			files.addPart(file.getName(), new FileBody(file));
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		accessor.post("send", parameters(to, subject, body, cc, bcc), files, outputStream);
		// Converts the response bytes using the platform's default charset.
		return outputStream.toString();
	}

	private List<NameValuePair> parameters(String to, String subject, String body, String cc, String bcc) {
		List<NameValuePair> parameters = new ArrayList<>();
		// "to" is added even when null; the other fields are dropped only when null, never when
		// empty.
		parameters.add(new BasicNameValuePair("to", to));
		if (subject != null) parameters.add(new BasicNameValuePair("subject", subject));
		if (body != null) parameters.add(new BasicNameValuePair("body", body));
		if (cc != null) parameters.add(new BasicNameValuePair("cc", cc));
		if (bcc != null) parameters.add(new BasicNameValuePair("bcc", bcc));
		return parameters;
	}
}
