/*
 * Builds an action log with two entries, parses its XML string with the JDK DOM parser and checks
 * the element layout, then tries to post it to a dead address. The parse also proves that reserved
 * characters in entry text are escaped.
 */
package com.zaldaza.lib.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActionLogTest {

	@Test
	public void entriesWrittenAndRead() throws Exception {
		// The address is only stored here; building and serialising the log sends nothing.
		ActionLog log = new ActionLog(ActionLogger.ActionLogType.FENSAZA, "http://127.0.0.1:1/log");
		log.getEventsElement().addContent(new LogEntry(new SimpleLoggable("Query Window", "run", "a<b & c")));
		log.getEventsElement().addContent(new LogEntry(new MemUsageLoggable(MemUsageLoggable.LogPoint.STARTUP, MemUsageLoggable.MemType.MEM_FREE_JVM)));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(log.getXMLString().getBytes(StandardCharsets.UTF_8)));
		Element root = doc.getDocumentElement();
		assertEquals("actionlog", root.getTagName());
		assertEquals("fensaza", root.getAttribute("type"));
		NodeList events = root.getElementsByTagName("event");
		assertEquals(2, events.getLength());
		Element first = (Element) events.item(0);
		assertEquals("Query Window", text(first, "type"));
		assertEquals("run", text(first, "command"));
		// The < and & come back intact, so getXMLString must have escaped them for the parse to
		// succeed.
		assertEquals("a<b & c", text(first, "info"));
		// Times are UTC to the second, in the ISO form with a trailing Z.
		assertTrue(text(first, "time").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
		Element mem = (Element) events.item(1);
		// STARTUP with MEM_FREE_JVM gives the command startup.mem_free_jvm, and the info is a
		// positive byte count.
		assertEquals("startup.mem_free_jvm", text(mem, "command"));
		assertTrue(Long.parseLong(text(mem, "info")) > 0);

		// nothing listens at the address: the post fails quietly
		assertFalse(new ActionLogPHPConnection().openPHPConnection(log.getXMLString(), new java.net.URL("http://127.0.0.1:1/log")));
	}

	/**
	 * Returns the text of the first descendant with that tag, and throws if there is none.
	 */
	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent();
	}
}
