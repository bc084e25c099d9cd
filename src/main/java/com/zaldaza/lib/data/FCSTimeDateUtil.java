package com.zaldaza.lib.data;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dates and times in the forms FCS files use in their $DATE ("05-MAR-2024") and $BTIM / $ETIM
 * ("14:03:27") keywords. Parsing such a pair back into a Calendar is TimeDateUtil.getTime.
 */
public class FCSTimeDateUtil extends TimeDateUtil {

    /**
     * The current time of day as hh:mm:ss on the 24 hour clock.
     */
    public static String getCurrentTime() {
        Calendar now = new GregorianCalendar();
        return String.format("%02d:%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND));
    }

    /**
     * Today's date as dd-MMM-yyyy with an upper case English month, for example 05-MAR-2024,
     * whatever the default locale.
     */
    public static String getCurrentDateString() {
        Calendar now = new GregorianCalendar();
        return String.format("%02d-%s-%04d", now.get(Calendar.DAY_OF_MONTH), MONTHS[now.get(Calendar.MONTH)],
                now.get(Calendar.YEAR));
    }
}
