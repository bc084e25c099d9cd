/*
 * Finds where the words of one string occur inside another, ignoring case, and returns the matched
 * spans as ranges. findOccurrences cuts its first argument into words with splitQuery. splitQuery
 * uses the delimiter regex and stops at the first ignored word. Each word, and its form with only
 * letters and digits, is then searched for in the lowercased second argument. The raw hits may
 * overlap or repeat, so they pass through removeOverlappingRanges, which drops each range that
 * overlaps one it keeps. The delimiter and ignore patterns are mutable state, read again on every
 * call.
 */
package com.zaldaza.lib.parsing;

import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class StringMatchFinder {

  // pattern to reg ex to seperate each word in a query
  public String queryWordDelimiterRegex = "";

  // list of string patterns; splitting a query stops at the first word
  // matching one of them
  public List<String> ignoreWordRegexes = new LinkedList<String>();

  public List<IntRange> findOccurrences(String subject, String query) {
    List<IntRange> ranges = new LinkedList<IntRange>();
    // An empty query returns an empty list before the subject is split.
    if (StringUtil.isEmpty(query)) {
      return ranges;
    }

    List<String> matchOptions = splitQuery(subject);
    for (String matchString : matchOptions) {
      StringBuilder temp = new StringBuilder();
      for (char c : matchString.toCharArray()) {
        if (isSignificant(c)) {
          temp.append(c);
        }
      }
      String search1 = matchString.toLowerCase();
      String search2 = temp.toString().toLowerCase();
      query = query.toLowerCase();

      // When the word has only letters and digits the two forms are equal, so each hit is added
      // twice; removeOverlappingRanges deals with the copy.
      for (String queryToUse : Arrays.asList(search1, search2)) {
        // The empty form must be skipped because indexOf finds the empty string even from past the
        // end, so the while loop would never stop.
        if (StringUtil.isEmpty(queryToUse)) {
          continue;
        }
        int i = -1;
        // Restarting at i + 1 also finds overlapping hits: the word "aa" in "aaa" gives ranges 0-2
        // and 1-3, with exclusive ends.
        while ((i = query.indexOf(queryToUse, i + 1)) >= 0) {
          ranges.add(new IntRange(i, i + queryToUse.length()));
        }
      }
    }
    return removeOverlappingRanges(ranges, true);
  }

  protected List<String> splitQuery(String query) {
    List<String> result = new ArrayList<String>();
    // String.split takes a regex, so the delimiter must be a valid pattern; empty pieces from
    // leading or repeated delimiters are skipped below.
    String[] patterns = query.split(queryWordDelimiterRegex);
    for (String s : patterns) {
      if (!StringUtil.isEmpty(s)) {
        boolean ignore = false;
        for (String ignoreRegex : ignoreWordRegexes) {
          // matches needs the whole word to fit the pattern, not just a part of it.
          if (s.matches(ignoreRegex)) {
            ignore = true;
            break;
          }
        }
        if (ignore) {
          // Words after the first ignored one are dropped too, not just the ignored word itself.
          return result;
        }
        result.add(s);
      }
    }
    return result;
  }

  protected boolean isSignificant(char c) {
    return Character.isLetterOrDigit(c);
  }

  public void setQueryWordDelimeterPattern(String queryWordDelimiterRegex) {
    this.queryWordDelimiterRegex = queryWordDelimiterRegex;
  }

  public void addIgnoreQueryWordPattern(String ignoreWordRegex) {
    if (!StringUtil.isEmpty(ignoreWordRegex)) {
      this.ignoreWordRegexes.add(ignoreWordRegex);
    }
  }

  /**
   * Sorts a copy by start, then walks it. When a later range overlaps the current one, the later
   * range is removed unless it engulfs the current one. In that case the current one is removed
   * and its slot is checked again. The input list is left unchanged.
   */
  public static List<IntRange> removeOverlappingRanges(List<IntRange> ranges, boolean biggestFirst) {
    List<IntRange> copies = new ArrayList<IntRange>(ranges);
    Collections.sort(copies, new RangeComparator());

    for (int i = 0; i < copies.size(); i++) {
      IntRange current = copies.get(i);
      for (int j = i + 1; j < copies.size(); j++) {
        IntRange check = copies.get(j);
        if (current.overlap(check)) {
          if (check.engulfs(current)) {
            copies.remove(i);
            // Stepping i back makes the outer loop revisit the same index, which now holds the
            // next range.
            i--;
            break;
          } else {
            copies.remove(j);
            j--;
          }
        }
      }
    }
    return copies;
  }

  /**
   * Orders by start only. Ranges with the same start compare equal, and because Collections.sort
   * is stable they keep their input order.
   */
  private static class RangeComparator implements Comparator<IntRange> {
    @Override
    public int compare(IntRange range1, IntRange range2) {
      int min1 = range1.getMin();
      int min2 = range2.getMin();
      if (min1 < min2) {
        return -1;
      }
      if (min1 == min2) {
        return 0;
      }
      return 1;
    }
  }
}
