package com.zaldaza.lib.i18n;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class FJMessageTest {

	@Test
	public void typesColourTheirMessages() {
		FJMessage err = FJMessage.error("ws.doc.load");
		FJMessage info = FJMessage.info("no.such.key");
		assertEquals(FJMessage.Type.ERROR.getColor(), err.getColor());
		assertEquals(FJMessage.Type.INFO.getColor(), info.getColor());
		assertNotEquals(FJMessage.Type.ERROR.getColor(), FJMessage.Type.INFO.getColor());
		assertNotEquals(FJMessage.Type.WARNING.getColor(), FJMessage.Type.ERROR.getColor());
		// no ".short" text: the full text
		assertEquals("Find %s", err.getShortText());
		String html = FJMessage.joinAsHTML(Arrays.asList(err, info));
		assertTrue(html, html.indexOf("Find %s") < html.indexOf("<br/>"));
		assertTrue(html, html.indexOf("<br/>") < html.indexOf("no.such.key"));
		assertEquals(1, html.split("<br/>").length - 1);
	}
}
