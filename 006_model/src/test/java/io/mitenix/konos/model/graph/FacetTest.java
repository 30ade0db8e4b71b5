package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.bool.BoolData;
import io.mitenix.konos.model.graph.constant.population.mounter.ConstantColumn;
import io.mitenix.konos.model.graph.object.ObjectData;
import io.mitenix.konos.model.graph.periodictrigger.PeriodicTriggerTask;
import io.mitenix.konos.model.graph.population.PopulationMounter;
import io.mitenix.konos.model.graph.processtrigger.messaging.service.ProcessTriggerRequest;
import io.mitenix.konos.model.graph.set.datahub.SetTank;
import io.mitenix.magritte.framework.Graph;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FacetTest {
	private final KonosGraph graph = new Graph().as(KonosGraph.class);

	@Test
	void facetsAnswerThroughTheNativesBoundToThem() {
		Schema person = graph.create("Misc", "person").schema();
		Schema address = person.create("address").schema();
		// Each facet answers its type through its bound native: the bool facet gives "Boolean".
		assertEquals("Boolean", person.create("active").attribute().core$().addFacet(BoolData.class).type());
		ObjectData home = person.create("home").attribute().core$().addFacet(ObjectData.class);
		home.core$().set(home, "schema", List.of(address));
		// Address is nested in person, so the type is "Person.Address" and the attribute is a
		// component.
		assertEquals("Person.Address", home.type());
		assertTrue(home.isComponent());
		Workflow workflow = graph.create().workflow("flows");
		workflow.core$().load(workflow, "businessUnit", List.of("sales"));
		// The request path comes from the workflow's business unit: "sales" gives "sales.Task".
		assertEquals("sales.Task", graph.core$().createRoot(ProcessTriggerRequest.class, "Misc", null).path());
	}

	@Test
	void taskFacetsCreateLinksThatTheTaskHolds() {
		Mounter mounter = graph.core$().createRoot(DataHub.class, "Misc", "hub").create().mounter();
		Feeder feeder = graph.create().feeder(List.of("events"));
		Task task = graph.core$().createRoot(Task.class, "Misc", null);
		PeriodicTriggerTask trigger = task.core$().addFacet(PeriodicTriggerTask.class);
		// Links created through the facet are held by the task itself.
		trigger.create().linkWithFeeder(feeder);
		trigger.create().linkWithMounter(mounter);
		assertSame(feeder, task.linkWithFeederList().get(0).feeder());
		assertSame(mounter, trigger.linkWithMounterList(0).mounter());
		// Clearing the feeder links leaves the mounter link in place.
		trigger.clear().linkWithFeeder(l -> true);
		assertTrue(task.linkWithFeederList().isEmpty());
		assertEquals(1, task.linkWithMounterList().size());
	}

	@Test
	void populationFacetsShareTheMounterDatamartAndTheColumnTank() {
		DataHub hub = graph.core$().createRoot(DataHub.class, "Misc", "hub");
		SetTank tank = hub.create().tank("events").asSet();
		Mounter mounter = hub.create().mounter();
		PopulationMounter population = mounter.core$().addFacet(PopulationMounter.class);
		Datamart datamart = graph.create("Misc", "mart").datamart(Datamart.Type.Graph);
		// Loading "mart" by id through the facet sets the datamart read from the mounter.
		population.core$().load(population, "datamart", List.of("mart"));
		assertSame(datamart, mounter.datamart());
		ConstantColumn column = graph.core$().concept(PopulationMounter.Column.class).createNode("c", mounter.core$()).addFacet(ConstantColumn.class);
		column.tank(tank);
		// The column facet writes the tank onto the Column layer of the same node.
		assertSame(tank, column.core$().as(PopulationMounter.Column.class).tank());
	}
}
