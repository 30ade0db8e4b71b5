/*
 * Exercises the Konos model over a fresh framework graph. The tests create roots, children,
 * aspects and facets, then read them back through typed lists and single-valued slots. They remove
 * nodes by delete$ or by clear() with a predicate and check that lists, slots and id lookup
 * reflect the removal. They also load raw strings through core$().load, which resolves references
 * and converts enum words for blocks, headers, drawer aspects and views.
 */
package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.desktop.DesktopTemplate;
import io.mitenix.konos.model.graph.drawernavigable.DrawerNavigableDesktop;
import io.mitenix.magritte.framework.Graph;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class KonosGraphTest {
	/**
	 * JUnit builds a new test instance per method, so each test starts from an empty graph.
	 */
	private final KonosGraph graph = new Graph().as(KonosGraph.class);

	@Test
	void buildsAGraphAndReadsItBack() {
		Block block = graph.create().block();
		graph.create("Misc", "menu").display();
		graph.create().workflow("flows");
		graph.update();
		assertEquals(List.of(block), graph.blockList());
		assertEquals(List.of(block), graph.componentList());
		assertEquals(2, graph.displayList().size());
		// The second create argument becomes the node id, so exactly one display is "menu".
		assertEquals(1, graph.displayList(d -> d.core$().id().equals("menu")).count());
		assertEquals("flows", graph.workflow().directory());
		assertSame(graph, block.graph());
		// Removes only displays that are blocks. The three roots (block, menu, workflow) drop to
		// two, and the block leaves both blockList and componentList.
		graph.clear().display(d -> d instanceof Block);
		assertTrue(graph.blockList().isEmpty());
		assertTrue(graph.componentList().isEmpty());
		assertEquals(2, graph.core$().rootList().size());
	}

	@Test
	void singleValuedSlotKeepsTheLastAndEmptiesOnAnyRemoval() {
		Workflow first = graph.create().workflow("a");
		Workflow second = graph.create().workflow("b");
		assertSame(second, graph.workflow());
		// Deleting the earlier workflow, not the current one, still empties the slot.
		first.delete$();
		assertNull(graph.workflow());
	}

	@Test
	void composesABlockWithChildrenAndAnAspect() {
		Block block = graph.create().block();
		Component label = block.create().component();
		Block inner = block.create("inner").block();
		// A block counts as a component, so componentList holds both children in creation order,
		// while blockList holds only the inner block.
		assertEquals(List.of(label, inner), block.componentList());
		assertEquals(List.of(inner), block.blockList());
		Block.Multiple multiple = (Block.Multiple) block.asMultiple();
		assertTrue(block.isMultiple());
		assertSame(multiple, block.asMultiple());
		assertEquals(block.componentList(), multiple.componentList());
		// Removing the aspect makes isMultiple false, but the Multiple layer fetched earlier is
		// still held by this test.
		block.core$().removeAspect(Multiple.class);
		assertFalse(block.isMultiple());
		inner.delete$();
		assertEquals(List.of(label), block.componentList());
		assertTrue(block.blockList().isEmpty());
		// After delete$ the id no longer resolves.
		assertNull(graph.core$().load(inner.core$().id()));
	}

	@Test
	void dataOfEachTypeAnswersItsNativeType() {
		Schema person = graph.create("Misc", "person").schema();
		Schema address = person.create("address").schema();
		assertEquals("Integer", person.create("age").attribute().asInteger().type());
		assertEquals("Boolean", person.create("active").attribute().asBool().type());
		assertEquals("String", person.create("name").attribute().asText().type());
		assertEquals("java.lang.Enum", person.create("kind").attribute().asWord(List.of("A")).type());
		Data.Object home = person.create("home").attribute().asObject(address);
		// A nested schema yields a dotted type and makes the attribute a component. The reference
		// back up to person, checked next, yields a plain type and is not a component.
		assertEquals("Person.Address", home.type());
		assertTrue(home.isComponent());
		Data.Object owner = address.create("owner").attribute().asObject(person);
		assertEquals("Person", owner.type());
		assertFalse(owner.isComponent());
		// owner belongs to address, so person counts five attributes: age, active, name, kind and
		// home.
		assertEquals(5, person.attributeList().size());
		assertEquals(List.of(address), person.schemaList());
	}

	@Test
	void rawValuesAreLoadedIntoTheirTypes() {
		Schema person = graph.create("Misc", "person").schema();
		Data.Object data = person.create("self").attribute().asObject(null);
		// The raw id "person" resolves to the schema created above.
		data.core$().load(data, "schema", List.of("person"));
		assertSame(person, data.schema());
		Block block = graph.create().block();
		block.core$().load(block, "visible", List.of("true"));
		assertTrue(block.visible());
		Template template = graph.core$().createRoot(Template.class, "Misc", "desk");
		OtherComponents.Header header = template.core$().addFacet(DesktopTemplate.class).create().header();
		header.core$().load(header, "position", List.of("Top"));
		assertEquals(OtherComponents.Header.Position.Top, header.position());
		DrawerNavigableDesktop drawer = template.core$().addAspect(DrawerNavigableDesktop.class);
		// Loading goes through the template's core while the drawer layer is the target that
		// receives the value.
		template.core$().load(drawer, "direction", List.of("Left"));
		template.core$().load(drawer, "mode", List.of("Persistent"));
		assertEquals(DrawerNavigableDesktop.Direction.Left, drawer.direction());
		assertEquals(DrawerNavigableDesktop.Mode.Persistent, drawer.mode());
		View view = graph.core$().createRoot(Catalog.class, "Misc", "orders").create().views().create().view("All");
		view.core$().load(view, "hidden", List.of("HiddenEnabled"));
		view.core$().load(view, "layout", List.of("Vertical"));
		assertEquals(View.Hidden.HiddenEnabled, view.hidden());
		assertEquals(View.Layout.Vertical, view.layout());
	}

	@Test
	void holdsCubesDatamartsAndTheDatalake() {
		graph.create().cube(Cube.Scale.Daily);
		Datamart datamart = graph.create().datamart(Datamart.Type.Graph);
		datamart.create().mounter();
		graph.create().datalake("/data/lake");
		assertEquals(Cube.Scale.Daily, graph.cube(0).scale());
		assertEquals(Datamart.Type.Graph, graph.datamart(0).type());
		assertEquals(1, datamart.mounterList().size());
		assertEquals("/data/lake", graph.datalake().path());
	}

	@Test
	void runsSentinelsAndWorkflowsWithProcesses(@org.junit.jupiter.api.io.TempDir Path folder) throws java.lang.Exception {
		Sentinel sentinel = graph.create().sentinel();
		assertEquals("0 0 * * *", sentinel.asClockListener("0 0 * * *").pattern());
		assertTrue(sentinel.isClockListener());
		Workflow workflow = graph.create().workflow("flows");
		Workflow.Process process = workflow.create("approval").process();
		Path bpmn = Files.writeString(folder.resolve("approval.bpmn"), "<definitions/>");
		// The assertions check that the stored URL differs from the source URL but reads the same
		// content.
		process.bpmn(bpmn.toUri().toURL(), "approval.bpmn");
		assertEquals("<definitions/>", Files.readString(Path.of(process.bpmn().toURI())));
		assertNotEquals(bpmn.toUri().toURL(), process.bpmn());
		assertEquals(List.of(process), workflow.processList());
		// A predicate that always matches removes every process.
		workflow.clear().process(p -> true);
		assertTrue(workflow.processList().isEmpty());
	}
}
