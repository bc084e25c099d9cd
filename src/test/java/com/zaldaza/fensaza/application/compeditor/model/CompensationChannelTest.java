package com.zaldaza.fensaza.application.compeditor.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CompensationChannelTest {

	/** A detector without an entry must keep its place in the $SPILLOVER row. */
	@Test
	public void spilloverStringKeepsPositionOfMissingDetector() {
		CompensationChannel channel = new CompensationChannel();
		channel.setParameterName("FL1");
		channel.setSpillover("FL1", 1.0);
		channel.setSpillover("FL3", 0.2);
		assertEquals("1.0,0.0,0.2,", channel.getSpilloverString(Arrays.asList("FL1", "FL2", "FL3")));
	}
}
