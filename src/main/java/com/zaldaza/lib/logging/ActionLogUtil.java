package com.zaldaza.lib.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Helpers of the action log.
 */
public class ActionLogUtil
{
	private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	/**
	 * The current time, UTC, e.g. "2024-05-01T13:45:00Z".
	 */
	public static String timestamp()
	{
		SimpleDateFormat f = new SimpleDateFormat(FORMAT);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}
}
