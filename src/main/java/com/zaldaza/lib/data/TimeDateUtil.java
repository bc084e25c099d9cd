/*
 * Builds a Calendar from a time string and a date string, parsing the date by the default format
 * or two dash patterns and adding the time's seconds to it.
 */
package com.zaldaza.lib.data;

import com.zaldaza.lib.parsing.ParseUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeDateUtil {
	static String[] MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };


	public static Calendar getTime(String timeStr, String dateStr) {
		Calendar cal = new GregorianCalendar();
		long time = 0;
		// time
		if (timeStr != null) {
			String[] timeArray = timeStr.split(":");
			if (timeArray.length > 2) {
				int hour = ParseUtil.getInteger(timeArray[0]);
				int min = ParseUtil.getInteger(timeArray[1]);
				int sec = ParseUtil.getInteger(timeArray[2]);
				// Only "h:m:s" with three parts is used; "12:30:05" gives 5 + 60*(30 + 60*12) =
				// 45005 seconds.
				time = sec + 60 * (min + 60 * hour);
			}
		}
		// date
		Date date = null;
		if (dateStr == null)
			return null;
		DateFormat format = DateFormat.getDateTimeInstance();
		try {
			// The locale's default date-time format is tried first; the dash patterns run only
			// when it throws.
			date = format.parse(dateStr);
		} catch (ParseException e) {
			String s = dateStr.trim();
			if (s.length() == 10 && s.charAt(2) == '-' && s.charAt(5) == '-') {
				// scenario: 10-12-2005
				int mday = ParseUtil.getInteger(s.substring(0, 2));
				int month = ParseUtil.getInteger(s.substring(3, 5)) - 1;
				int year = ParseUtil.getInteger(s.substring(6));
				year -= 1900;
				if (mday > 0 && month >= 0 && year > 0) {
					date = new Date(year, month, mday);
				}
			} else if ((s.length() == 9 || s.length() == 11) && s.charAt(2) == '-' && s.charAt(6) == '-') {
				// scenario: 10-DEC-2005
				int mday = ParseUtil.getInteger(s.substring(0, 2));
				int month = findMonth(s.substring(3, 6));
				int year = ParseUtil.getInteger(s.substring(7));
				// Two-digit years are read as 20xx, so 10-DEC-05 becomes 2005.
				if (year < 100)
					year += 2000;
				year -= 1900;
				if (mday > 0 && month >= 0 && year > 0) {
					date = new Date(year, month, mday);
				}
			}
		}
		// If no pattern matched, the calendar keeps the current time and the time string is
		// ignored.
		if (date != null) {
			long msec = date.getTime();
			msec += 1000 * time;
			date = new Date(msec);
			cal.setTime(date);
		}
		return cal;
	}

	static int findMonth(String monthStr) {
		String s = monthStr.toUpperCase();
		for (int i = 0; i < 12; i++)
			if (s.equals(MONTHS[i]))
				return i;
		// An unknown abbreviation falls back to 0, which is January.
		return 0;
	}
}
