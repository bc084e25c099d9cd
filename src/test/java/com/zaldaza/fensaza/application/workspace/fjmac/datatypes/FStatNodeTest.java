package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class FStatNodeTest {

	private static void sstring(DataOutputStream out, String s) throws Exception {
		out.writeInt(s.length());
		out.writeBytes(s);
	}

	@Test
	public void oneDigitPercentileIsConverted() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0); // node flags
		String name = "(FL1-H) 5th %ile";
		out.writeByte(name.length());
		out.writeBytes(name);
		out.writeByte(0); // owning group
		sstring(out, ""); // annotation
		out.writeInt(0); // stat type
		out.writeInt(0); // stat parameter
		sstring(out, ""); // stain
		sstring(out, "FL1-H");
		sstring(out, "12.5");
		sstring(out, "5th %ile");
		BinReader br = new BinReader(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));

		assertEquals("5", new FStatNode(br, null, null).getXML().getAttributeValue("percent"));
	}
}
