/*
 * Keeps four connection settings of a message hub node, the bus url, user, password and client id,
 * and exchanges them with the node's stored variables under the same four names. Each setting has
 * a reader and a setter that returns the hub for chaining. load$ reads a value through
 * StringLoader and set$ takes it as given; both let Layer see the call first and then set at most
 * one field.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message bus that the program connects to: its url, the user and password it signs in with,
 * and its client id.
 */
public class MessageHub extends Layer implements Terminal {
	/**
	 * All four fields start null and stay so until loaded or set.
	 */
	protected String busUrl;
	protected String user;
	protected String password;
	protected String clientId;

	public MessageHub(Node node) {
		super(node);
	}

	public String busUrl() {
		return busUrl;
	}

	public String user() {
		return user;
	}

	public String password() {
		return password;
	}

	public String clientId() {
		return clientId;
	}

	/**
	 * Setters return this, so hub.busUrl(u).user(n) sets both fields on the same layer.
	 */
	public MessageHub busUrl(String value) {
		this.busUrl = value;
		return this;
	}

	public MessageHub user(String value) {
		this.user = value;
		return this;
	}

	public MessageHub password(String value) {
		this.password = value;
		return this;
	}

	public MessageHub clientId(String value) {
		this.clientId = value;
		return this;
	}

	protected Map<String, List<?>> variables$() {
		// Entries keep this order: busUrl, user, password, clientId. A null field is reported as a
		// one-element list holding null.
		Map<String, List<?>> map = new LinkedHashMap<>();
		map.put("busUrl", new ArrayList<>(Collections.singletonList(this.busUrl)));
		map.put("user", new ArrayList<>(Collections.singletonList(this.user)));
		map.put("password", new ArrayList<>(Collections.singletonList(this.password)));
		map.put("clientId", new ArrayList<>(Collections.singletonList(this.clientId)));
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// The names are distinct, so the else-if chain sets at most one field. The match ignores
		// case, so "CLIENTID" sets clientId, and only the first loaded value is kept.
		if (name.equalsIgnoreCase("busUrl")) this.busUrl = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("user")) this.user = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("password")) this.password = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("clientId")) this.clientId = StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// The first value is cast to String; a value of any other type throws ClassCastException.
		if (name.equalsIgnoreCase("busUrl")) this.busUrl = (String) values.get(0);
		else if (name.equalsIgnoreCase("user")) this.user = (String) values.get(0);
		else if (name.equalsIgnoreCase("password")) this.password = (String) values.get(0);
		else if (name.equalsIgnoreCase("clientId")) this.clientId = (String) values.get(0);
	}

	public KonosGraph graph() {
		return core$().graph().as(KonosGraph.class);
	}
}
