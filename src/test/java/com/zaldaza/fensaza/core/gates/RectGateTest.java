package com.zaldaza.fensaza.core.gates;

import static org.junit.Assert.assertEquals;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class RectGateTest {

	private static SElement range(String dimension, String name) {
		SElement axis = new SElement("Axis");
		axis.setAttribute("dimension", dimension);
		axis.setAttribute("name", name);
		SElement range = new SElement("RangeGate");
		range.setAttribute("min", "10");
		range.setAttribute("max", "20");
		range.addContent(axis);
		return range;
	}

	/** An old-format quad keeps the quad id it was stored with. */
	@Test
	public void oldFormatQuadKeepsItsId() {
		for (int quad = 0; quad < 4; quad++) {
			SElement e = new SElement("RectGate");
			e.setAttribute("quadId", Integer.toString(quad));
			e.addContent(range("x", "FL1-A"));
			e.addContent(range("y", "FL2-A"));
			assertEquals(quad, new RectGate(e).getQuadID());
		}
	}
}
