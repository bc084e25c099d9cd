/*
 * Pins UriUtil's text encoding rules, its conversions between file paths and URIs, and how remote
 * fjref and http references are built and taken apart. Each assertion stands alone, with no shared
 * state.
 */
package com.zaldaza.lib.file.uri;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URI;

import org.junit.Test;

public class UriUtilTest {

	@Test
	public void encodingRules() {
		// The space becomes %20, not +, and ~ and / are encoded as well.
		assertEquals("run%201%2Bx_%7E_a%2Fb", UriUtil.encode("run 1+x_~_a/b"));
		assertEquals("run 1+x_~_a/b", UriUtil.decode(UriUtil.encode("run 1+x_~_a/b")));
		// Decoding leaves a lone "%" that is not followed by hex digits as it is, and keeps "+" as
		// a plus sign.
		assertEquals("caf\u00e9 100% a+b", UriUtil.decode("caf%C3%A9 100% a+b"));
		assertEquals("fjref://h:8080/S/my%20run%23%C3%A9.fcs",
				UriUtil.encodeDecodeURIPath("fjref://h:8080/S/my run#\u00e9.fcs", true));
		// An already-encoded path is not encoded a second time.
		assertEquals("a%20b", UriUtil.encodeDecodeURIPath("a%20b", true));
		assertEquals("a b", UriUtil.encodeDecodeURIPath("a%20b", false));
		// Map encoding is form style, so the space here becomes +, unlike encode above. Keys keep
		// the map's insertion order.
		assertEquals("k=a+b&n=%26", UriUtil.urlEncodeMap(new java.util.LinkedHashMap<String, String>() {{
			put("k", "a b");
			put("n", "&");
		}}));
	}

	@Test
	public void fileConversions() {
		File f = new File("some dir/run 1.fcs").getAbsoluteFile();
		URI uri = UriUtil.fromString(f.getPath());
		assertEquals("file", uri.getScheme());
		assertEquals(f, UriUtil.toFile(uri));
		assertEquals("run 1.fcs", UriUtil.nameFromUri(uri));
		assertEquals(f.getPath(), UriUtil.stripFileRef(uri.toString()));
		assertNull(UriUtil.toFile(URI.create("http://h/x.fcs")));
		// An empty string gives no URI.
		assertNull(UriUtil.fromString(""));
		// Only the file:/ prefix in front of a drive letter is removed; a plain path passes
		// through unchanged.
		assertEquals("C:/a/b.jpg", UriUtil.cleanupWindowsPrefix("file:/C:/a/b.jpg"));
		assertEquals("/a/b.jpg", UriUtil.cleanupWindowsPrefix("/a/b.jpg"));
	}

	@Test
	public void remoteReferences() {
		assertTrue(UriUtil.isRemote("fjref://h/S/a.fcs"));
		assertTrue(UriUtil.isRemote(URI.create("https://h/a")));
		assertFalse(UriUtil.isRemote("file:/a.fcs"));
		assertFalse(UriUtil.isRemote("C:\\data\\a.fcs"));
		// The http base becomes an fjref host and path, and only the file name part is
		// percent-encoded.
		String ref = UriUtil.buildFJRef("https://h:8443/Server", "grp_~_a b.fcs");
		assertEquals("fjref://h:8443/Server/grp_~_a%20b.fcs", ref);
		assertEquals("grp_~_a%20b.fcs", UriUtil.stripFJRemoteRef(ref));
		assertEquals(UriUtil.extractEngineIdentifierFromHttpRef("https://h:8443/Server"), UriUtil.extractEngineFromFJRef(ref));
		// An https URI without a port reports the scheme default, 443, and a port of -1 leaves the
		// host alone.
		assertEquals("h:443", UriUtil.hostPortString(URI.create("https://h/x")));
		assertEquals("h", UriUtil.hostPortString("h", -1));
		assertEquals("/Server/data/", UriUtil.getDirName(URI.create("fjref://h/Server/data/a.fcs")));
		// With true, the name keeps its encoding and the colon-separated parts after the scheme.
		assertEquals("7:8:9:1:my%20file", UriUtil.nameFromUri(URI.create("envoyref://7:8:9:1:my%20file"), true));
	}
}
