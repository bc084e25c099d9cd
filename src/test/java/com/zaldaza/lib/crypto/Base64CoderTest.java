package com.zaldaza.lib.crypto;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base64CoderTest {

	@Test
	public void bytesRoundTripAndBadTextIsRefused() throws Exception {
		byte[] data = {0, -1, 65, 66, 67, 127, -128};
		char[] text = Base64Coder.encode(data);
		assertEquals("AP9BQkN/gA==", new String(text));
		assertArrayEquals(data, Base64Coder.decode(text));
		assertArrayEquals(data, Base64Coder.decode("AP9BQkN/gA=="));
		try {
			Base64Coder.decode("not base64!");
			fail("decoded invalid text");
		} catch (IllegalArgumentException expected) {
		}

		// the project's cipher stores its output as Base64 text
		SimpleCryptographer c = new SimpleCryptographer("k3y-8byt".getBytes());
		String stored = c.encryptString("proxy secret");
		assertNotEquals("proxy secret", stored);
		assertEquals("proxy secret", new SimpleCryptographer("k3y-8byt".getBytes()).decryptString(stored));
	}
}
