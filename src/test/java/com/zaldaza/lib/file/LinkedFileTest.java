package com.zaldaza.lib.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinkedFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A shortcut whose link info holds a local base path, a network block and a path suffix. */
	@Test
	public void localAndNetworkLinkInfoGivesBasePathPlusSuffix() throws Exception {
		byte[] base = "C:\\data\\\0".getBytes(StandardCharsets.US_ASCII);
		byte[] network = "NETWORK-LINK-BLOCK".getBytes(StandardCharsets.US_ASCII);
		byte[] suffix = "a.fcs\0".getBytes(StandardCharsets.US_ASCII);
		int baseOffset = 0x1C + 0x10;
		int networkOffset = baseOffset + base.length;
		int suffixOffset = networkOffset + network.length;
		int linkInfoSize = suffixOffset + suffix.length;

		ByteBuffer b = ByteBuffer.allocate(0x4C + linkInfoSize).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0, 0x4C);
		b.putInt(0x14, 0x02); // has link info
		b.position(0x4C);
		b.putInt(linkInfoSize).putInt(0x1C).putInt(0x03) // volume and local path, network link
				.putInt(0x1C).putInt(baseOffset).putInt(networkOffset).putInt(suffixOffset);
		b.putInt(0x10).putInt(3).putInt(0).putInt(0x10); // volume ID
		b.put(base).put(network).put(suffix);

		File lnk = tmp.newFile("mapped.lnk");
		Files.write(lnk.toPath(), b.array());
		assertEquals("C:\\data\\a.fcs", new LinkedFile(lnk).getRealFileName());
	}
}
