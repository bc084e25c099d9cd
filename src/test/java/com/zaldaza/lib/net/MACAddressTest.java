package com.zaldaza.lib.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class MACAddressTest {

	@Test
	public void hardwareAddressesPrintAsDashedHexAndMissingOnesAsNone() {
		assertEquals("00-1A-2B-FF-80-05", MACAddress.format(new byte[] { 0, 0x1A, 0x2B, (byte) 0xFF, (byte) 0x80, 5 }));
		assertEquals("none", MACAddress.format(null));
		assertEquals("none", MACAddress.format(new byte[0]));
		assertFalse(MACAddress.getSystemNetConfig().isEmpty());
	}
}
