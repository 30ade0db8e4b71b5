package io.mitenix.konos.model.graph;

import io.mitenix.konos.model.graph.absolute.AbsoluteBlock;
import io.mitenix.konos.model.graph.badge.BadgeBlock;
import io.mitenix.konos.model.graph.readonly.othercomponents.ReadonlyAbstractSlider;
import io.mitenix.konos.model.graph.root.ui.service.RootResource;
import io.mitenix.magritte.framework.Graph;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AspectTest {
	private final KonosGraph graph = new Graph().as(KonosGraph.class);

	@Test
	void aBlockTakesAspectsAndIsReadThroughThem() {
		Block block = graph.create().block();
		Block inner = block.create("inner").block();
		// The aspect is added through the node, and its layer reads the block's own children.
		BadgeBlock badge = block.core$().addAspect(BadgeBlock.class);
		// load takes raw strings: "3" becomes 3, and "Dot" becomes the Mode constant.
		block.core$().load(badge, "value", List.of("3"));
		block.core$().load(badge, "mode", List.of("Dot"));
		assertEquals(3, badge.value());
		assertEquals(BadgeBlock.Mode.Dot, badge.mode());
		assertEquals(List.of(inner), badge.blockList());
		AbsoluteBlock absolute = block.core$().addAspect(AbsoluteBlock.class);
		Component label = absolute.create("label").component();
		// A child created through the aspect lands in the block, after the existing one.
		assertEquals(List.of(inner, label), block.componentList());
		assertTrue(block.core$().is(Absolute.class));
		// Clearing through the aspect removes the matching child from the block itself.
		absolute.clear().component(c -> c == label);
		assertEquals(List.of(inner), absolute.componentList());
		block.core$().removeAspect(BadgeBlock.class);
		assertFalse(block.core$().is(BadgeBlock.class));
	}

	@Test
	void facetsReadAndWriteTheSliderAndResourceTheySitOn() {
		VisualizationComponents.Slider slider = graph.create().block().create("zoom").slider();
		ReadonlyAbstractSlider readonly = slider.core$().addFacet(ReadonlyAbstractSlider.class);
		// The facet's setters write straight to the slider, so the slider reads 4 and SliderOnly.
		readonly.value(4).style(OtherComponents.AbstractSlider.Style.SliderOnly);
		assertEquals(4, slider.value());
		assertEquals(OtherComponents.AbstractSlider.Style.SliderOnly, slider.style());
		Service.UI.Resource resource = graph.core$().createRoot(Service.UI.Resource.class, "Misc", "home");
		resource.core$().addFacet(RootResource.class).path("/home");
		assertEquals("/home", resource.path());
	}
}
