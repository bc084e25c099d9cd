package com.zaldaza.lib.core;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Uniquenesser;

import java.util.Calendar;

public class NameUtil
{
	/**
	 * Separator between a name and its numeric suffix
	 */
	public static final String SEPARATOR = "-";

	/**
	 * The title to append to the current (and subsequent) group, sample, analysis, workspace nodes in order to make a copy.
	 */
	public static final DictKey COPY_SUFFIX = new DictKey("fj.string.copy.suffix");

	/**
	 * Make sure the inputName is the only name in the uniquer
	 * 
	 * @return A name based on the input name that is the only one its kind in the given uniquer
	 */
	public static String uniqueName(String inputName, Uniquenesser<String> uniquer)
	{
		String nextName = inputName;
		if (uniquer.isUnique(nextName)) return nextName;

		int count = 1;
		int dashPos = nextName.lastIndexOf(SEPARATOR);
		if (dashPos > 2 && dashPos > nextName.length() - 4)
		{
			boolean digits = true;
			for (int i = dashPos + 1; i < nextName.length(); i++)
				digits &= Character.isDigit(nextName.charAt(i));
			if (digits) nextName = nextName.substring(0, dashPos);
		}

		while (count < 1000)
		{
			String guess = nextName + SEPARATOR + (count++);
			if (uniquer.isUnique(guess)) return guess;
		}

		return inputName + Calendar.getInstance().getTimeInMillis();
	}

	public static String getCopyName(String inputName, Uniquenesser<String> uniquer)
	{
		String copy = inputName;
		if (!copy.endsWith(COPY_SUFFIX.lookup())) copy += COPY_SUFFIX;
		return uniqueName(copy, uniquer);
	}
}
