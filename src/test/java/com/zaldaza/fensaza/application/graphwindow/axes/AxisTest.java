package com.zaldaza.fensaza.application.graphwindow.axes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.fensaza.scatterplot.TimeSeries;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class AxisTest {

	@Test
	public void firstLabelAtPixelZeroIsDrawn() {
		final List<Double> drawn = new ArrayList<>();
		XAxis axis = new XAxis(null, 0, 100, "x") {
			@Override
			protected void drawNumbers(Graphics g, Rectangle bounds, double value, int location, int textSpot, boolean doAbbrev, int count) {
				drawn.add(value);
			}
		};
		BufferedImage image = new BufferedImage(300, 50, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			axis.labelAxis(g, new Rectangle(0, 0, 300, 50), 300, false, true);
		} finally {
			g.dispose();
		}
		// The linear 0..100 axis puts its 0 label at pixel 0, where it must still be drawn.
		assertTrue("labels drawn: " + drawn, drawn.contains(0.0));
	}

	@Test
	public void timeAxisOfHalfADaySpansHalfADay() {
		Calendar start = Calendar.getInstance();
		Calendar end = (Calendar) start.clone();
		end.setTimeInMillis(start.getTimeInMillis() + 12 * 3600 * 1000L);
		TimeSeries series = new TimeSeries(new TimePoint[] { new TimePoint(start, 1), new TimePoint(end, 2) }, "t");
		XAxis axis = new XAxis(null, 0, 100, "time");
		BufferedImage image = new BufferedImage(300, 50, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			axis.labelTimeAxis(g, new Rectangle(0, 0, 300, 50), 300, false, false, series);
		} finally {
			g.dispose();
		}
		// 12 hours lie in the days range (30000 to 600000 s), so the axis spans half a day.
		assertEquals(0.5, axis.getMax(), 1e-9);
	}
}
