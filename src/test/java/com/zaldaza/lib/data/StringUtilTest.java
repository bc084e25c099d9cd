package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void timeAxisLabelOverFourDaysShowsTheMonth() {
		// a time axis spanning five days labels 15 March 2021, 10:45
		Calendar cal = new GregorianCalendar(2021, Calendar.MARCH, 15, 10, 45, 0);
		assertEquals("15-03-2021", StringUtil.getTimeString(cal.getTime(), 0, 5 * 24 * 3600));
		assertEquals("15-03-2021", StringUtil.getTimeString(cal, 0, 5 * 24 * 3600));
	}

	@Test
	public void boundsOfTwoLinesAreTwoLinesHigh() {
		Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();
		try {
			Rectangle2D one = StringUtil.calculateMultilineStringBounds(g, "CD4");
			Rectangle2D two = StringUtil.calculateMultilineStringBounds(g, "CD4\nCD8");
			assertEquals(2 * one.getHeight(), two.getHeight(), 1e-6);
		} finally {
			g.dispose();
		}
	}
}
