/*
 * Exposes a node's PassiveView.Request layer through its Addressable view, so callers can read and
 * set the response type and reach the exception lists without switching layers. Every accessor
 * forwards to the request reference that sync$ stores, so sync$ must have received a
 * PassiveView.Request before any getter or setter is used. Create adds new Exception nodes with
 * their code already set, Clear deletes the exceptions a predicate selects, and graph() returns
 * the KonosGraph view of the owning graph.
 */
package io.mitenix.konos.model.graph.addressable.passiveview;

import io.mitenix.konos.model.graph.Addressable;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.PassiveView;
import io.mitenix.konos.model.graph.rules.ExceptionCodes;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class AddressableRequest extends Addressable implements Terminal {
	/**
	 * Null until sync$ receives a PassiveView.Request layer; each delegating method dereferences
	 * it, so calling one earlier throws NullPointerException.
	 */
	protected PassiveView.Request _request;

	public AddressableRequest(Node node) {
		super(node);
	}

	public PassiveView.Request.ResponseType responseType() {
		return this._request.responseType();
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionRefs() {
		return this._request.exceptionRefs();
	}

	/**
	 * Reads the live list; an index outside 0 to size minus one fails as List.get does.
	 */
	public io.mitenix.konos.model.graph.Exception exceptionRefs(int index) {
		return this._request.exceptionRefs().get(index);
	}

	/**
	 * Writes through to the request layer and returns this view so setters can be chained.
	 */
	public AddressableRequest responseType(PassiveView.Request.ResponseType value) {
		this._request.responseType(value);
		return this;
	}

	public List<io.mitenix.konos.model.graph.Exception> exceptionList() {
		return this._request.exceptionList();
	}

	public io.mitenix.konos.model.graph.Exception exceptionList(int index) {
		return this._request.exceptionList().get(index);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
		return map;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
	}

	protected void sync$(Layer layer) {
		super.sync$(layer);
		// Layers of other types pass through untouched, so syncing an unrelated layer keeps the
		// reference set earlier.
		if (layer instanceof PassiveView.Request) this._request = (PassiveView.Request) layer;
	}

	public class Create extends Addressable.Create {

		public Create(String name) {
			super(name);
		}

		public io.mitenix.konos.model.graph.Exception exception(ExceptionCodes code) {
			// The node is created under this node's core with the builder's name, then viewed as
			// an Exception.
			io.mitenix.konos.model.graph.Exception newElement = core$().graph().concept(io.mitenix.konos.model.graph.Exception.class).createNode(name, core$()).as(io.mitenix.konos.model.graph.Exception.class);
			// The code is stored as a one-element list because core set takes a list of values for
			// each variable.
			newElement.core$().set(newElement, "code", Collections.singletonList(code));
			return newElement;
		}
	}

	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	public class Clear {

		public void exception(Predicate<io.mitenix.konos.model.graph.Exception> filter) {
			// Filters a copy of the list, so the stream walks a fixed snapshot even if deleting
			// nodes changes the live list.
			new ArrayList<>(exceptionList()).stream().filter(filter).forEach(Layer::delete$);
		}
	}

	public Clear clear() {
		return new Clear();
	}

	public KonosGraph graph() {
		return ((KonosGraph) core$().graph().as(KonosGraph.class));
	}
}
