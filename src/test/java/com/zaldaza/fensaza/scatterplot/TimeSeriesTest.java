package com.zaldaza.fensaza.scatterplot;

import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.core.gates.TimePoint;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

import org.junit.Test;

public class TimeSeriesTest {

	@Test
	public void fractionalSpanFillsTheFrameWidth() {
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(1000000L);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(1000000L + 1500);
		TimeSeries ts = new TimeSeries(new TimePoint[] { new TimePoint(start, 1), new TimePoint(end, 2) }, "FL1");

		Point[] pts = ts.getFramePoints(new Rectangle(0, 0, 300, 100));
		assertEquals(0, pts[0].x);
		assertEquals(300, pts[1].x);
	}
}
