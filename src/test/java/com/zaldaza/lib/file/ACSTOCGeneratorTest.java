package com.zaldaza.lib.file;

import static org.junit.Assert.*;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class ACSTOCGeneratorTest {

	@Test
	public void tocWithoutWorkspaceEntriesStartsAtVersionOne() {
		// an archive table of contents that lists only a data file
		SElement toc = ACSTOCGenerator.createRootElement();
		toc.addContent(ACSTOCGenerator.createFCSEntry("data/a.fcs"));
		assertEquals(1, ACSTOCGenerator.getNextWorkspaceVersion(toc));
	}
}
