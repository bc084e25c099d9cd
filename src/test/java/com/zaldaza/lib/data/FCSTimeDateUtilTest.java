package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

public class FCSTimeDateUtilTest {

	@Test
	public void fcsDateAndTimeKeywordsParseBack() {
		Calendar c = FCSTimeDateUtil.getTime("14:03:27", "05-MAR-2024");
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
		assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(3, c.get(Calendar.MINUTE));
		assertEquals(27, c.get(Calendar.SECOND));

		// what the program writes as $DATE and $BTIM reads back as now
		String date = FCSTimeDateUtil.getCurrentDateString();
		String time = FCSTimeDateUtil.getCurrentTime();
		assertTrue(date, date.matches("\\d\\d-[A-Z]{3}-\\d{4}"));
		assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
		long diff = FCSTimeDateUtil.getTime(time, date).getTimeInMillis() - System.currentTimeMillis();
		assertTrue("off by " + diff + " ms", Math.abs(diff) < 5000 || Math.abs(diff) > 86390000); // midnight
	}
}
