package com.zaldaza.lib.net;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.URL;

import org.junit.Test;

public class UrlUtilTest {

	@Test
	public void fjmlValuesSurviveEncodingAndBadEscapesAreRefused() {
		String fjml = "{{Mean(CD3 & CD4) = 50%/x}} é";
		String enc = UrlUtil.urlEncode(fjml);
		assertEquals("%7B%7BMean%28CD3+%26+CD4%29+%3D+50%25%2Fx%7D%7D+%C3%A9", enc);
		assertEquals(fjml, UrlUtil.urlDecode(enc));
		assertNull(UrlUtil.urlDecode(null));
		try {
			UrlUtil.urlDecode("50%G1");
			fail("decoded a malformed escape");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void imageNamesAndHttpOnlyConnections() throws Exception {
		assertTrue(UrlUtil.looksLikeImage("/pics/cells.jpeg"));
		assertFalse(UrlUtil.looksLikeImage("/pics/cells.tiff"));
		assertNull(UrlUtil.getImage(null, null));
		try {
			UrlUtil.getConnection(new URL("file:/tmp/x"));
			fail("opened a non-HTTP address");
		} catch (IOException expected) {
		}
	}
}
