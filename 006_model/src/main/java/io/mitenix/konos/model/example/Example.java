/*
 * Builds a small KonosGraph in memory and prints back what the graph lists. It creates a display,
 * a block holding a component and a nested block, a schema whose attributes are typed as integer
 * and as an object, and a daily cube. After graph.update it prints the display ids, each block's
 * component ids and child-block count, each schema attribute with its Data.Type, and each cube's
 * scale.
 */
package io.mitenix.konos.model.example;

import io.mitenix.konos.model.graph.Block;
import io.mitenix.konos.model.graph.Cube;
import io.mitenix.konos.model.graph.Data;
import io.mitenix.konos.model.graph.Display;
import io.mitenix.konos.model.graph.KonosGraph;
import io.mitenix.konos.model.graph.Schema;
import io.mitenix.magritte.framework.Graph;

/**
 * Builds a small model on the runtime's graph and prints it back: a display with a block and its
 * components, a schema whose attributes carry data types, and a cube.
 */
public class Example {

	public static void main(String[] args) {
		KonosGraph graph = new Graph().as(KonosGraph.class);
		Display home = graph.create("Misc", "home").display();
		Block block = graph.create("Misc", "main").block();
		block.create("title").component();
		block.create("sidebar").block();
		Schema person = graph.create("Misc", "person").schema();
		person.create("age").attribute().asInteger();
		// asObject takes the schema the attribute points to; here it is a new address schema
		// created as a child of person.
		person.create("home").attribute().asObject(person.create("address").schema());
		graph.create("Misc", "sales").cube(Cube.Scale.Daily);
		graph.update();

		System.out.println("displays: " + graph.displayList().stream().map(d -> d.core$().id()).toList() + " (home: " + home.core$().id() + ")");
		for (Block b : graph.blockList())
			System.out.println("block " + b.core$().id() + ": components " + b.componentList().stream().map(c -> c.core$().id()).toList() + ", blocks " + b.blockList().size());
		for (Schema schema : graph.schemaList())
			for (Schema.Attribute attribute : schema.attributeList())
				System.out.println("schema " + schema.core$().id() + " attribute " + attribute.core$().id() + ": " + attribute.a$(Data.Type.class).type());
		for (Cube cube : graph.cubeList()) System.out.println("cube " + cube.core$().id() + ": " + cube.scale());
	}
}
