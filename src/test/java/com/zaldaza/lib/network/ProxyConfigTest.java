/*
 * Checks that ProxyConfig trims its values, turns a null user into an empty one, and rejects bad
 * ports and hosts.
 */
package com.zaldaza.lib.network;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProxyConfigTest {

	@Test
	public void valuesAreCleanedAndPortAndHostChecked() {
		// The host is trimmed, and a null user name reads as "".
		ProxyConfig p = new ProxyConfig(" proxy.example.org ", "8080", null, null, null);
		assertEquals("proxy.example.org", p.getHost());
		assertEquals(8080, p.getPortInt());
		assertEquals("", p.getUsername());
		assertTrue(p.isHostValid());

		p.setPort("80a");
		assertEquals(-1, p.getPortInt());
		// A non-numeric port and one above 65535 both read as -1.
		p.setPort("70000");
		assertEquals(-1, p.getPortInt());
		p.setHost("http://proxy");
		assertFalse(p.isHostValid());
		// A scheme or a port inside the host makes it invalid, and so does null.
		p.setHost("proxy:3128");
		assertFalse(p.isHostValid());
		p.setHost(null);
		assertFalse(p.isHostValid());
	}
}
