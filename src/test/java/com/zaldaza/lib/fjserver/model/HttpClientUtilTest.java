package com.zaldaza.lib.fjserver.model;

import static org.junit.Assert.*;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class HttpClientUtilTest {

	@Test
	public void commentStartingWithTheDateLabelIsParsed() {
		SElement info = HttpClientUtil.extractACSCommentInfo("Date: 2021-03-04Input folder: /data/runUser: bobHWA: 00:11OtherHWA: 22:33");
		assertEquals("2021-03-04", info.getString("date"));
		assertEquals("/data/run", info.getString("uploadFolder"));
		assertEquals("bob", info.getString("user"));
		assertEquals("00:11", info.getString("hwAddress"));
	}
}
