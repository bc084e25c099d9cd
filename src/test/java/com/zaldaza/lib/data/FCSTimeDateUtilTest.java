package com.zaldaza.lib.data;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class FCSTimeDateUtilTest {

	@Test
	public void todayIsWrittenInTheFcsDateFormAndReadBackAsThatDay() {
		// a new workspace is named by this date; the month is English whatever the user's locale
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Calendar today;
			String date;
			do {
				today = new GregorianCalendar();
				date = FCSTimeDateUtil.getCurrentDateString();
			} while (today.get(Calendar.DAY_OF_YEAR) != new GregorianCalendar().get(Calendar.DAY_OF_YEAR));
			assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(today.getTime()).toUpperCase(Locale.ENGLISH), date);

			// read back as that day's midnight (an unreadable date would give the current time)
			Calendar midnight = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
			assertEquals(midnight.getTime(), FCSTimeDateUtil.getTime(null, date).getTime());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
