package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.event.datahub.EventTank;
import io.mitenix.konos.model.graph.mirrored.MirroredDataHub;
import io.mitenix.magritte.framework.Graph;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RootElementTest {
	private final KonosGraph graph = new Graph().as(KonosGraph.class);

	@Test
	void buildsADialogWithTabsInputsAndAToolbar() {
		Dialog dialog = graph.core$().createRoot(Dialog.class, "Misc", "signup").label("Sign up");
		Dialog.Toolbar.Operation save = dialog.create().toolbar().create().operation("Save").closeAfterExecution(true);
		Dialog.Tab tab = dialog.create().tab("Account");
		Dialog.Tab.Text user = tab.create("user").text("User");
		Dialog.Tab.Password password = tab.create().password("Password");
		assertEquals(List.of(dialog), graph.displayList());
		assertEquals(List.of(save), dialog.toolbar().operationList());
		assertEquals(List.of(tab), dialog.tabList());
		assertEquals(List.of(user, password), tab.inputList());
		assertEquals("User", tab.text(0).label());
		dialog.clear().tab(t -> true);
		assertTrue(dialog.tabList().isEmpty());
		assertNull(graph.core$().load(user.core$().id()));
		dialog.toolbar().delete$();
		assertNull(dialog.toolbar());
	}

	@Test
	void composesCatalogsAndPanelsWithToolbarsViewsAndFacets() {
		Catalog catalog = graph.core$().createRoot(Catalog.class, "Misc", "orders");
		Toolbar toolbar = catalog.create().toolbar().canSearch(true);
		View all = catalog.create().views().create().view("All");
		Toolbar.Task export = toolbar.create().task("Export");
		assertSame(toolbar, catalog.toolbar());
		assertEquals(List.of(export), toolbar.taskList());
		assertEquals(List.of(all), catalog.views().viewList());
		assertFalse(catalog.isAccessible());
		assertEquals(List.of("id"), catalog.asAccessible(List.of("id")).parameters());
		assertTrue(catalog.isAccessible());
		catalog.removeAccessible();
		assertNull(catalog.asAccessible());
		Panel panel = graph.core$().createRoot(Panel.class, "Misc", "home");
		assertEquals("Home", panel.asDesktop("Home", "", "logo.png", "icon.png").title());
		assertTrue(panel.isDesktop());
		assertEquals("Start", panel.create().views().create().view("Start").label());
		assertEquals(1, panel.views().viewList().size());
		assertEquals(2, graph.displayList().size());
	}

	@Test
	void holdsTanksAndSplitsOfADataHubAndItsFacets() {
		DataHub hub = graph.core$().createRoot(DataHub.class, "Misc", "hub").workingDirectory("/work");
		Schema sale = graph.create("Misc", "sale").schema();
		DataHub.Tank tank = hub.create().tank("sales.events");
		EventTank events = tank.asEvent(sale);
		DataHub.Split split = hub.create().split(List.of("es", "pt"));
		Mounter mounter = hub.create().mounter();
		assertSame(sale, events.schema());
		assertEquals("sales.events", events.fullName());
		assertTrue(tank.isEvent());
		assertEquals(List.of(tank), hub.tankList());
		assertEquals(List.of("es", "pt"), hub.split(0).splits());
		assertEquals(List.of(mounter), hub.mounterList());
		assertEquals(List.of("sales.events"), hub.create().feeder(List.of(tank)).tanks());
		MirroredDataHub mirrored = hub.asMirrored("ssh://origin", "/lake", "konos", "/mirror", "20240101");
		assertTrue(hub.isMirrored());
		assertEquals("ssh://origin", mirrored.originSshUrl());
		assertEquals("/work", mirrored.workingDirectory());
		assertSame(hub.asMirrored(), hub.asDataHubLocation());
		hub.clear().split(s -> s == split);
		assertTrue(hub.splitList().isEmpty());
		assertEquals(List.of(tank), mirrored.tankList());
	}
}
