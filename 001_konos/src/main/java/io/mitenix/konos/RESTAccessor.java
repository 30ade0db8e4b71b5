package io.mitenix.konos;

import java.io.OutputStream;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.HttpClientBuilder;

class RESTAccessor {
	private String protocol;
	private String host;
	private int port;
	private String cookie = null;
	private SSLContext sslContext = null;

	RESTAccessor(String protocol, String host, int port) {
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		// Only the exact string "https" loads the default SSL context; if that fails, the context
		// stays null.
		if (this.protocol.equals("https")) {
			try {
				sslContext = SSLContext.getDefault();
			} catch (Exception ignore) {}
		}
	}

	void post(String operation, List<NameValuePair> parameters, MultipartEntityBuilder files, OutputStream resultStream)
			throws Exception {
		// A new client is built for each post, so the cookie field alone carries the session
		// across calls.
		HttpClient client = HttpClientBuilder.create().setSslcontext(sslContext).build();
		URIBuilder uriBuilder = new URIBuilder();
		uriBuilder.setScheme(this.protocol).setHost(this.host).setPort(this.port).setPath("/" + operation)
				.setParameters(parameters);
		HttpPost request = new HttpPost(uriBuilder.build());
		request.setEntity(files.build());
		// On the first post no cookie has been stored yet, so the header is set with a null value.
		request.setHeader("Cookie", cookie);
		HttpResponse response = client.execute(request);
		if (response.getHeaders("Set-Cookie").length > 0) {
			// Only the first Set-Cookie header is kept, replacing any earlier cookie.
			cookie = response.getHeaders("Set-Cookie")[0].getValue();
		}
		if (response.getStatusLine().getStatusCode() >= 500) {
			throw new Exception(extractErrorMessage(IOUtils.toString(response.getEntity().getContent())));
		}
		response.getEntity().writeTo(resultStream);
	}

	private String extractErrorMessage(String json) {
		try {
			Info info = new Info(json);
			// For example, subject "Error" and body "x" give "Error" and "Details: x" on separate
			// lines.
			return info.getSubject() + "\nDetails: " + info.getBody();
		} catch (Exception e) {
			// If Info cannot parse the error body, the parser's message replaces the server's
			// text.
			return e.getMessage();
		}
	}
}
