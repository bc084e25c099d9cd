/*
 * Element named date whose text is the local time at construction, formatted as
 * yyyy-MM-dd@kk:mm:ss.
 */
package com.zaldaza.lib.xml;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateElement extends SElement {

	public DateElement () {
		super ("date");
		// The kk pattern counts hours from 1 to 24, so midnight prints as 24, not 00.
		SimpleDateFormat date_format = new SimpleDateFormat ("yyyy-MM-dd@kk:mm:ss");
		String date_val = date_format.format (
		    new Date (), new StringBuffer (), new FieldPosition (0)).toString ();
		addContent (date_val);
	}
}
