package com.zaldaza.lib.xml;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class SElementTest {

	private static SElement sampleTree() {
		SElement root = new SElement("Workspace");
		root.setString("name", "a & b <\"quoted\">\n2nd line");
		root.setInt("version", 20);
		SElement sample = new SElement("Sample");
		sample.setBool("selected", true);
		sample.addContent(new SElement("Keyword", "line 1\nline 2"));
		root.addContent(sample);
		root.addContent(new SElement("gating:RectangleGate", new SElement("gating:dimension"), new SElement("gating:dimension")));
		return root;
	}

	@Test
	public void treeWrittenAndParsedBackIsEqual() throws Exception {
		SElement root = sampleTree();
		XMLUtil xml = new XMLUtil();
		for (String text : new String[] { root.getXMLString(), root.getEngineXMLString(), new Document(root).getXMLString() }) {
			SElement read = xml.stringToElement(text);
			assertTrue(text, new SElementDiffer(root, read).equals());
			assertEquals("a & b <\"quoted\">\n2nd line", read.getString("name"));
			assertEquals("line 1\nline 2", read.getChild("Sample").getChild("Keyword").getText());
		}
		assertNull(xml.stringToElement("<Workspace><Sample></Workspace>"));

		// once the whole tree has been written, writing a part of it writes just that part
		File file = File.createTempFile("selement", ".xml");
		try {
			assertTrue(xml.write(root, file));
			assertTrue(xml.write(root.getChild("Sample"), file));
			SElement read = xml.fileToElement(file);
			assertTrue(new SElementDiffer(root.getChild("Sample"), read).equals());
		} finally {
			file.delete();
		}
	}
}
