/*
 * Reads an error message's subject and body, either from a JSON object or, when the text starts
 * with "<html>", from the first title and pre elements of an HTML page; empty input leaves both as
 * empty strings.
 */
package io.mitenix.konos;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class Info {
	private String subject = "";
	private String body = "";

	Info(String json) throws ParseException {
		Integer exitStatus=1;
		if(!"".equals(json)) {
			JSONObject message;
			// Only an exact lowercase "<html>" prefix takes this branch; a page without a title or
			// pre element makes get(0) throw IndexOutOfBoundsException.
			if (json.startsWith("<html>")) {
                final Document doc = Jsoup.parse(json);
                message = new JSONObject();
                message.put("subject",doc.select("title").get(0).html());
                message.put("body",doc.select("pre").get(0).html());
                message.put("exitStatus",1);
            }	else {
                // parseStrict throws ParseException on malformed JSON, and the cast fails when the
                // top-level value is not an object.
                message = (JSONObject) JSONValue.parseStrict(json);
            }
			// A missing key yields null here, replacing the empty default.
			subject = (String) message.get("subject");
			body = (String) message.get("body");
			String additionalInfo = (String) message.get("additionalInfo");
			exitStatus = (Integer) message.get("exitStatus");
		}
	}

	private Info(String subject, String body) {
		this.subject = subject;
		this.body = body;
	}

	String getSubject() {
		return subject;
	}

	String getBody() {
		return body;
	}
}
