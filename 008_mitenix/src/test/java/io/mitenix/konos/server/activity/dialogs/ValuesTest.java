package io.mitenix.konos.server.activity.dialogs;

import io.mitenix.konos.server.activity.dialogs.schemas.Resource;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ValuesTest {

	@Test
	void rawValuesBecomeTypedLists() {
		Values numbers = values(" 42", "7", 3, null);
		assertEquals(Arrays.asList(42, 7, 3, null), numbers.asInteger());
		assertEquals(Arrays.asList(42.0, 7.0, 3.0, null), numbers.asDouble());
		assertEquals(Arrays.asList(" 42", "7", "3", null), numbers.asString());
		assertEquals(List.of(1.5), values("1.5").asDouble());
		assertEquals(List.of(true, false, true), values("true", "FALSE", Boolean.TRUE).asBoolean());

		Resource photo = new Resource().name("photo.png").content("png".getBytes(StandardCharsets.UTF_8));
		Values upload = values(photo, "caption");
		assertEquals(List.of(photo), values(photo).asResource());
		assertEquals(List.of(photo, "caption"), upload.asObject());
	}

	@Test
	void textThatIsNoNumberOrBooleanIsRejected() {
		assertThrows(NumberFormatException.class, () -> values("12", "twelve").asInteger());
		assertThrows(NumberFormatException.class, () -> values("1,5").asDouble());
		assertThrows(IllegalArgumentException.class, () -> values("yes").asBoolean());
	}

	private static Values values(Object... raw) {
		Values values = new Values();
		for (Object value : raw) values.add(new Value(value));
		return values;
	}
}
