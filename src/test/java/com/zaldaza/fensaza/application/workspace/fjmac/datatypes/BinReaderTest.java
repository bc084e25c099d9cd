package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;

import org.junit.Test;

public class BinReaderTest {

	@Test
	public void fixedStringEndingInNullKeepsNextFieldAligned() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(3);
		out.writeBytes("ab\0");
		out.write(new byte[252]); // the rest of the 255-byte field
		out.writeInt(42);
		BinReader br = new BinReader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals("ab", br.readPStr255());
		assertEquals(42, br.readInt());
	}
}
