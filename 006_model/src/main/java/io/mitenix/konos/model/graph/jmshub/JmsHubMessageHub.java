/*
 * Gives a node that also carries a MessageHub layer a view of that hub's bus URL, user, password
 * and client id. It keeps no state of its own: each getter and setter forwards to the MessageHub
 * captured by sync$, so those calls need sync$ to have run with such a layer first, and each
 * setter returns this for chaining.
 */
package io.mitenix.konos.model.graph.jmshub;

import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.MessageHub;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JmsHubMessageHub extends Layer implements Terminal {
	protected MessageHub _messageHub;

	public JmsHubMessageHub(Node node) {
		super(node);
	}

	public String busUrl() {
		return this._messageHub.busUrl();
	}

	public String user() {
		return this._messageHub.user();
	}

	public String password() {
		return this._messageHub.password();
	}

	public String clientId() {
		return this._messageHub.clientId();
	}

	public JmsHubMessageHub busUrl(String value) {
		this._messageHub.busUrl(value);
		return this;
	}

	public JmsHubMessageHub user(String value) {
		this._messageHub.user(value);
		return this;
	}

	public JmsHubMessageHub password(String value) {
		this._messageHub.password(value);
		return this;
	}

	public JmsHubMessageHub clientId(String value) {
		this._messageHub.clientId(value);
		return this;
	}

	/**
	 * Returns an empty map because every attribute here is read from and written to the MessageHub
	 * layer.
	 */
	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		return map;
	}

	@Override
	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	@Override
	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	@Override
	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Keeps the last MessageHub layer it is given; any other layer is only passed to super.
		if (layer instanceof MessageHub) this._messageHub = (MessageHub) layer;
	}

	public KonosGraph graph() {
		return this.core$().graph().as(KonosGraph.class);
	}
}
