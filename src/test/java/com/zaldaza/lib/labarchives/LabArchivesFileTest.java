package com.zaldaza.lib.labarchives;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URI;

import org.junit.Test;

public class LabArchivesFileTest {

	@Test
	public void uriWithPortIsRebuilt() throws Exception {
		URI uri = new URI("labarch://notebook.example:8443/data.fcs#e42");
		LabArchivesFile file = LabArchivesFile.forURI(uri, new File(System.getProperty("java.io.tmpdir")));
		assertEquals(uri, file.createURI());
	}
}
