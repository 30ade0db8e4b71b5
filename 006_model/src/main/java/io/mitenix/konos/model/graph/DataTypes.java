package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.object.ObjectData;
import io.mitenix.magritte.framework.Node;

/**
 * The Java types of object data, used by the data natives.
 */
public class DataTypes {

	/**
	 * The name of the object's schema, qualified by the schemas that hold it ("Order.Line"); null
	 * when no schema is set.
	 */
	public static String schemaName(Data.Object self) {
		return self.schema() == null ? null : schemaName(self.schema().core$());
	}

	/**
	 * Whether the object's schema is a component: a schema declared inside another schema.
	 */
	public static boolean isComponent(Data.Object self) {
		// A schema with no owner, or whose owner is not a Schema node, is not a component.
		return self.schema() != null && isSchema(self.schema().core$().owner());
	}

	/**
	 * The same for ObjectData, the object facet of a Data node.
	 */
	public static String schemaName(ObjectData self) {
		return self.schema() == null ? null : schemaName(self.schema().core$());
	}

	public static boolean isComponent(ObjectData self) {
		return self.schema() != null && isSchema(self.schema().core$().owner());
	}

	private static String schemaName(Node schema) {
		String id = schema.id();
		// Keeps the part after the last '.' or '#'. With neither, lastIndexOf gives -1 and the
		// whole id is kept. For "app.order#line" this gives "line", then "Line". An id ending in a
		// separator throws at charAt(0).
		String name = id.substring(Math.max(id.lastIndexOf('.'), id.lastIndexOf('#')) + 1);
		name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		return isSchema(schema.owner()) ? schemaName(schema.owner()) + "." + name : name;
	}

	private static boolean isSchema(Node node) {
		return node != null && node.is("Schema");
	}
}
