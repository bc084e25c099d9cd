package com.zaldaza.fensaza.application.workspace.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URI;

import org.junit.Test;

public class WSDocumentTest {

	/** An absolute Unix path keeps its first folder in the path instead of making it the host. */
	@Test
	public void absoluteSamplePathResolvesToThatPath() {
		URI uri = new WSDocument(null).resolveFileRefToURI("/data/a.fcs");
		assertNull(uri.getHost());
		assertEquals("/data/a.fcs", uri.getPath());
	}
}
