package com.fensaza.diva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.Test;

public class XMLHelperTest {

	@Test
	public void insertChildAfterPlacesNodeAfterNamedChildInIndentedDocument() throws Exception {
		String xml = "<worksheet_template>\n  <AspiratedError>false</AspiratedError>\n  <instrument_settings/>\n  <gates/>\n</worksheet_template>\n";
		Document doc = new SAXBuilder().build(new StringReader(xml));
		Element parent = doc.getRootElement();

		assertTrue(XMLHelper.insertChildAfter(new Element("pipeline"), parent, "instrument_settings"));

		List<Element> children = parent.getChildren();
		assertEquals("AspiratedError", children.get(0).getName());
		assertEquals("instrument_settings", children.get(1).getName());
		assertEquals("pipeline", children.get(2).getName());
		assertEquals("gates", children.get(3).getName());
	}
}
