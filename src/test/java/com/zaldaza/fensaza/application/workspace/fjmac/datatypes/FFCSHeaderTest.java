package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class FFCSHeaderTest {

	@Test
	public void headerWithEmptyLastValueIsRead() throws Exception {
		byte[] text = "/$FIL/a.fcs/$SRC//".getBytes("US-ASCII");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(text.length);
		out.write(text);
		FFCSHeader header = new FFCSHeader(new BinReader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));

		assertEquals("a.fcs", header.getKeywordValue("$FIL"));
		assertEquals("", header.getKeywordValue("$SRC"));
	}
}
