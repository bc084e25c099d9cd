/*
 * Declares formatting a Date as short-date, long-date or time text.
 */
package com.zaldaza.lib.gui.numberfields;

import java.util.Date;

public interface FJDateTimeFormatter {
    String formattedShortDate(Date d);

    String formattedLongDate(Date d);

    String formattedTime(Date d);
}
