/*
 * Sends mail through the "send" operation of a plain HTTP service by the same steps as Mail:
 * fields as query parameters, files as multipart parts, response body returned as text. Only the
 * URL's host is used, with the given port and scheme http. The shorter overloads pass empty
 * strings for cc and bcc, which are still sent, since only null values are left out.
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

public class SendMailAccessor {
	private RESTAccessor accessor;

	public SendMailAccessor(URL url, int port) {
		this.accessor = new RESTAccessor("http", url.getHost(), port);
	}

	public String send(String to, String subject, String body, File... attach) throws Exception {
		return send(to, subject, body,  "", "", attach);
	}

	public String send(String to, String subject, String body, String cc, File... attach) throws Exception {
		return send(to, subject, body,  cc, "", attach);
	}

	public String send(String to, String subject, String body, String cc, String bcc, File... attach)
			throws Exception {
		MultipartEntityBuilder files = MultipartEntityBuilder.create();
		// Each file becomes a part named by its bare file name.
		for (File file : attach) {
			files.addPart(file.getName(), new FileBody(file));
		}
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		accessor.post("send", parameters(to, subject, body, cc, bcc), files, outputStream);
		// Decodes the response with the platform's default charset.
		return outputStream.toString();
	}

	private List<NameValuePair> parameters(String to, String subject, String body, String cc, String bcc) {
		List<NameValuePair> parameters = new ArrayList<>();
		// "to" is always added, even when null.
		parameters.add(new BasicNameValuePair("to", to));
		if (subject != null) parameters.add(new BasicNameValuePair("subject", subject));
		if (body != null) parameters.add(new BasicNameValuePair("body", body));
		if (cc != null) parameters.add(new BasicNameValuePair("cc", cc));
		if (bcc != null) parameters.add(new BasicNameValuePair("bcc", bcc));
		return parameters;
	}
}
