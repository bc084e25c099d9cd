/*
 * Orders samples by a property value taken from each sample's node. Null samples and null values
 * always sort first, whatever the direction. Values of the $DATE property are parsed as dates with
 * format lists that depend on whether the year comes first, and unparsable dates fall back to the
 * same string comparison used for other properties. The direction flag multiplies the result by 1
 * or -1.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SampleComparator implements Comparator<Sample> {
  private boolean fAscending = false;
  private AppNodePropertyProxy fProperty;

  public SampleComparator(AppNodePropertyProxy property, boolean ascending) {
    fAscending = ascending;
    fProperty = property;
  }

  public AppNodePropertyProxy getPropertyRef() {
    return fProperty;
  }

  public boolean isAscending() {
    return fAscending;
  }

  public int compare(Sample s1, Sample s2) {
    if (s1 == null)
      return s2 == null ? 0 : -1;

    if (s2 == null)
      return 1;

    // The property must yield a String for a sample node, or the cast fails.
    String value1 = (String) fProperty.extract(s1.getSampleNode());
    String value2 = (String) fProperty.extract(s2.getSampleNode());

    if (value1 == null)
      return value2 == null ? 0 : -1;

    if (value2 == null)
      return 1;

    // special case for date sort order
    if ("$DATE".equals(fProperty.getPresentationString()))
      return compareSampleDates(value1, value2);

    int compare = com.zaldaza.lib.data.StringUtil.macStyleCompare(value1,
      value2);

    // Ascending keeps the comparison as it is, and descending negates it.
    return (isAscending() ? 1 : -1) * compare;
  }

  private Date parseDate(String sdateStr) {
    String[] dateParts = sdateStr.split("-");
    boolean first = false;

    // a four digit leading number means the year comes first
    if ((dateParts.length > 0) && (dateParts[0].length() == 4)) {
      try {
        Integer.parseInt(dateParts[0]);
        first = true;
      } catch (NumberFormatException nfe) {
        first = false;
      }
    }

    Date result = null;
    SimpleDateFormat fmtA = new SimpleDateFormat("dd-MMM-yy"); // FCS
    SimpleDateFormat fmtB = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
    SimpleDateFormat fmtC = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    SimpleDateFormat fmtE = new SimpleDateFormat("dd MMM yyyy");

    SimpleDateFormat[] fmtList1 = {fmtA, fmtB, fmtC, fmtE}; // if day comes first

    SimpleDateFormat fmtF = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    SimpleDateFormat fmtG = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);

    SimpleDateFormat[] fmtList2 = {fmtF, fmtG}; // if year comes first

    SimpleDateFormat[] fmtList = first ? fmtList2 : fmtList1;

    // The formats are tried in order, and the first that parses wins; if none parses, the result
    // is null.
    for (SimpleDateFormat format : fmtList) {
      try {
        result = format.parse(sdateStr);
        break;
      } catch (ParseException pe) {
        continue;
      }
    }

    return result;
  }

  /**
   * Comparison based on date order, formats date like 12-Jan-2002
   */
  private int compareSampleDates(String value1, String value2) {
    Date d1 = parseDate(value1);
    Date d2 = parseDate(value2);

    // If either date cannot be parsed, both values are compared as strings, in the same direction.
    if ((d1 == null) || (d2 == null))
      return (isAscending() ? 1 : -1) *
        com.zaldaza.lib.data.StringUtil.macStyleCompare(value1, value2);

    int comp = d1.compareTo(d2);

    return (isAscending() ? 1 : -1) * comp;
  }
}
