/*
 * Static helpers for strings: case-insensitive lookups, HTML escaping, URL-encoded packing of
 * string lists, slash-separated path lists, a comparison that orders digit runs by numeric value,
 * truncation by length or by pixel width, padding and trimming, and Java2D routines that measure
 * and draw multi-line text. The class keeps no instance state; the shared static values are the
 * charset, the list delimiter and the time-unit constants. Some methods work in pairs:
 * encodeStringArray with decodeStringArray, and pathToString with stringToPath. Drawing runs from
 * drawInBounds to drawToSize, which measures with calculateMultilineStringBounds and then paints
 * through drawMultilineString under a scaled, centred transform.
 */
package com.zaldaza.lib.data;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.parsing.interpreter.CSVReader;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtil {

  /**
   * Charset used by both urlEncode and urlDecode, so text packed by one reads back unchanged
   * through the other.
   */
  public static final String DEFAULT_CHARSET = "UTF-8";

  public static String getDateFileName() {
    String date = FCSTimeDateUtil.getCurrentDateString();
    return date;
  }

  /** Replacement for List.contains();
   @param value string to look for
   @param list array to search through
   @return true if list contains value, method is case insensitive
   */
  public static boolean containsIgnoreCase(String value, String[] list) {
    if (value == null)
      return false;

    if (list == null)
      return false;
    
    // A null entry in the list never matches, because equalsIgnoreCase returns false for a null
    // argument.
    for (String s : list) {
      if (value.equalsIgnoreCase(s))
        return true;
    }
    return false;
  }

  public static int indexOfArray(String str, String[] arr) {
    // A null str returns 0 without scanning the array.
    if (str == null)
      return 0;

    // Both the probe and each entry are trimmed and lower-cased before comparing, so " Foo"
    // matches "foo ". The result is -1 when nothing matches.
    str = str.trim().toLowerCase();
    int len = arr.length;
    for (int i = 0; i < len; i++) {
      if (str.equals(arr[i].trim().toLowerCase()))
        return i;
    }
    return -1;
  }

  public static String cleanHTML(String s) {
    if (isEmpty(s))
      return s;

    // '&' must be escaped first. Otherwise the '&' inside the entities added below would be
    // escaped again, for example "&gt;" would become "&amp;gt;".
    String clean = s.replaceAll("&", "&amp;");

    clean = clean.replaceAll(">", "&gt;");
    clean = clean.replaceAll("<", "&lt;");
    // The forward slash is also turned into a numeric entity, so closing-tag sequences such as
    // "</" cannot survive in the output.
    clean = clean.replaceAll("/", "&#47;");
    return clean;
  }

  public static boolean isMultiline(String s) {
    // Only '\n' counts as a line break; a lone '\r' does not.
    return s.indexOf('\n') >= 0;
  }

  public static int lineCount(String fLabel) {
    int c = 1;
    // The last character is never examined, so a trailing newline does not add a line: "a\nb\n"
    // has four characters, only indexes 0 to 2 are checked, one newline is found at index 1, and
    // the result is 2. An empty string gives 1.
    for (int i = 0; i < fLabel.length() - 1; ++i) {
      if (fLabel.charAt(i) == NEWLINE) {
        ++c;
      }
    }
    return c;
  }

  public static String truncateToColons(String name) {
    return truncateToColons(name, false);
  }

  public static String truncateToColons(String name, boolean last) {
    if (name == null)
      return "";

    // With last=false the text before the first "::" is kept; with last=true the text after the
    // final "::" is kept. For example "a :: b :: c" gives "a" or "c".
    int colons = last ? name.lastIndexOf("::") : name.indexOf("::");
    // The test is colons > 0, not >= 0, so a name that starts with "::" is not split and comes
    // back whole, only trimmed.
    if (colons > 0)
      return (last ? name.substring(colons + 2, name.length()).trim() : name.substring(0, colons).trim());

    return name.trim();
  }

  public static String urlEncode(String s) {
    try {
      // Form-style encoding: a space becomes "+", and every character other than letters, digits
      // and ".-*_" becomes a %XX escape of its UTF-8 bytes.
      return URLEncoder.encode(s, DEFAULT_CHARSET);
    } catch (UnsupportedEncodingException e) {
      // won't happen
      throw new RuntimeException("Encoding " + DEFAULT_CHARSET + " required");
    }
  }

  public static String urlDecode(String s) {
    try {
      return URLDecoder.decode(s, DEFAULT_CHARSET);
    } catch (UnsupportedEncodingException e) {
      // won't happen
      throw new RuntimeException("Encoding " + DEFAULT_CHARSET + " required");
    }
  }

  /**
   * Default separator for packed string lists. Because URLEncoder always escapes '^', an encoded
   * item can never contain this delimiter.
   */
  public static final String STRING_ARRAY_DELIM = "^^";

  public static String encodeStringArray(String[] stringArray) {
    return encodeStringArray(Arrays.asList(stringArray));
  }

  public static String encodeStringArray(String[] stringArray, String separator) {
    return encodeStringArray(Arrays.asList(stringArray), separator);
  }

  public static String encodeStringArray(Collection<String> stringArray) {
    return encodeStringArray(stringArray, STRING_ARRAY_DELIM);
  }

  public static String encodeStringArray(Collection<String> stringArray, String separator) {
    if (null == stringArray) {
      return null;
    }

    // Items are joined without a separator before the first one, so an empty collection yields ""
    // and a single item yields only its encoded form.
    String stringItems = "";
    int count = 0;
    for (String s : stringArray) {
      if (count++ > 0)
        stringItems += separator;

      // Each item is URL-encoded before it is appended, which keeps separator characters inside
      // items from splitting them again on decode.
      stringItems += StringUtil.urlEncode(s);
    }
    return stringItems;
  }

  public static List<String> decodeStringArray(String stringItems) {
    return decodeStringArray(stringItems, STRING_ARRAY_DELIM);
  }

  public static List<String> decodeStringArray(String stringItems, String separator) {
    List<String> stringArray = new ArrayList<String>();
    // StringTokenizer treats the separator as a set of single delimiter characters, not as a
    // sequence, and it skips empty tokens. So packing ["", "a"] gives "^^a", which decodes to
    // ["a"].
    StringTokenizer tokenizer = new StringTokenizer(stringItems, separator);
    while (tokenizer.hasMoreTokens()) {
      stringArray.add(StringUtil.urlDecode(tokenizer.nextToken()));
    }
    return stringArray;
  }

  /**
   * The line-break character counted by lineCount.
   */
  private final static char NEWLINE = '\n';

  public final static String UNSAFE_FILENAME_CHARS = "/?<>\\*|\":";

  /** 
   * This routine replaces all occurrences of <code>oldString</code> in <code>
   * basicString</code> with <code>newString</code>.
   * 
   * @param basicString The string within which replacements will be made.
   * @param oldString The target of the replacements.  If this null or zero
   * length;
   * it results in a return of <code>basicString</code> and no actual replacements.
   * @param newString The string to be substituted for all instances of
   * <code>oldString</code>.
   * @return A new <code>String</code> that is based on <code>basicString</code>
   * but with <code>oldString</code> replaced by <code>newString</code> wherever 
   * found in <code>basicString</code>.
   */
  @Deprecated
  public static String replace(String basicString, String oldString, String newString) {
    // A null or empty oldString, or a null newString, returns basicString unchanged. An empty
    // target would otherwise match at every position and never advance.
    if (oldString == null || newString == null || oldString.isEmpty()) {
      return basicString;
    }
    StringBuffer sBuff = new StringBuffer();
    int index;
    int lastIndex = 0;
    while ((index = basicString.indexOf(oldString, lastIndex)) >= 0) {
      sBuff.append(basicString.substring(lastIndex, index));
      sBuff.append(newString);
      // The search resumes after the inserted match, so a newString that contains oldString is not
      // rescanned. replace("aa", "a", "ab") gives "abab".
      lastIndex = index + oldString.length();
    }
    sBuff.append(basicString.substring(lastIndex));
    return sBuff.toString();
  }

  public static String lowerCaseFirstChar(String s) {
    if (isEmpty(s))
      return s;

    return s.substring(0, 1).toLowerCase() + s.substring(1);
  }

  public static String[][] parseTabOrCsvString(String s) throws IOException {
    assert s != null;
    // The text is first read as CSV, giving one String[] per record.
    List<String[]> list = new CSVReader(new StringReader(s)).readAll();
    String[][] retVal = list.toArray(new String[list.size()][]);
    int numCols;
    boolean ok;
    if (retVal.length < 1) {
      ok = false;
      numCols = 0;
    } else {
      numCols = retVal[0].length;
      for (String[] row : retVal) {
        if (row.length != numCols) {
          break;
        }
      }
      ok = true;
    }
    // The tab-separated reading is tried only when CSV produced no rows or just one column. Both
    // cases suggest the text is not comma-separated.
    if (!ok || numCols == 1) { // not a completely off chance that is not meant to be a CSV, use tabs instead
      // Each line is split on tabs to build an alternative grid of cells.
      String[] split = s.split("\n");
      String[][] another = new String[split.length][];
      for (int i = 0; i < split.length; ++i) {
        another[i] = split[i].split("\t");
      }

      // do again some sanity check
      ok = another.length >= 1;
      if (ok) {
        numCols = another[0].length;
        for (String[] row : another) {
          if (row.length != numCols) {
            ok = false;
            break;
          }
        }
        // The tab grid wins only if every line has the same number of cells. Otherwise the CSV
        // result is returned, even when it is empty.
        if (ok)
          return another;
      }
    }

    return retVal;
  }

  public static double skimStrToDouble(String s) {
    double retVal = 0;
    int end = s.length();
    int i;
    // Leading characters that are not digits are skipped, so a point before the first digit is
    // dropped: "x.5" reads as 5.
    for (i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch < '0' || ch > '9')//should be ^[0-9.]$
        continue;
      else {
        break;
      }
    }

    int start = i;
    boolean point = false;
    // The scan collects digits and the first point, and stops at the first other character. For
    // "abc12.5kg", start is 3 and end is 7, so "12.5" is parsed.
    for (; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch == '.')
        if (!point)
          point = true;
        else
          break;//second point
      if (!((ch >= '0' && ch <= '9') || ch == '.')) {//should be ^[0-9.]$
        end = i;
        break;
      }
    }

    if (end > 0 && end <= s.length())
      retVal = ParseUtil.getDouble(s.substring(start, end));

    return retVal;
  }

  public static int macStyleCompare(String left, String right) {
    return macStyleCompare(left, right, true);
  }

  public static int macStyleCompare(String left, String right, boolean caseSensitive) {
    try {
      // Any exception from the digit-aware comparison falls back to plain String ordering. One
      // example is the NumberFormatException raised when a numeric run is just ".".
      return macStyleCompare(left, left.length(), right, right.length(), caseSensitive);
    } catch (Exception e) {
      if (caseSensitive)
        return left.compareTo(right);

      return left.compareToIgnoreCase(right);
    }
  }

  /**
   * Character code 46, the ASCII '.', tested against each scanned character to detect a decimal
   * point in a numeric run.
   */
  static char kPeriod = 46;

  /**
   * Compares character by character. When both sides reach a digit at the same place, each digit
   * run is read and compared by numeric value, so "file9" sorts before "file10" (9 < 10), whereas
   * String.compareTo puts "file10" first. Runs with equal value continue with the following
   * characters.
   */
  private static int macStyleCompare(String left, int leftLength, String right, int rightLength, boolean caseSensitive) {
    if (leftLength == 0)
      return rightLength == 0 ? 0 : -1;

    if (rightLength == 0)
      return 1;

    String leftNum = "";
    String rightNum = "";
    // Numeric mode at the very start requires both first characters to be digits or '.', which is
    // why the two flags are combined below.
    boolean lNum = IsOneOf(left.substring(0, 1), cUnsignedFloatingChars);
    boolean rNum = IsOneOf(right.substring(0, 1), cUnsignedFloatingChars);
    int leftIndex = 0;
    int rightIndex = 0;
    boolean leftIsDouble = false;
    boolean rightIsDouble = false;
    // Nine digits always fit in an int. A longer run, or one containing a point, is compared as a
    // double instead, so Integer.valueOf never sees an out-of-range run.
    int maxDigits = 9;//int is good for 9 digits
    lNum = lNum && rNum;
    while (leftIndex < leftLength && rightIndex < rightLength) {
      if (lNum) {
        leftNum = "";
        rightNum = "";
        // After the first point only digits are accepted, so a second point ends the run; "1.2.3"
        // yields the run "1.2".
        while (leftIndex < leftLength && IsOneOf(left.substring(leftIndex, leftIndex + 1), leftIsDouble ? cDigitChars : cUnsignedFloatingChars)) {
          leftIsDouble |= (left.charAt(leftIndex) == kPeriod);
          leftNum += left.substring(leftIndex, leftIndex + 1);
          leftIndex++;
        }
        while (rightIndex < rightLength && IsOneOf(right.substring(rightIndex, rightIndex + 1), rightIsDouble ? cDigitChars : cUnsignedFloatingChars)) {
          rightIsDouble |= (right.charAt(rightIndex) == kPeriod);
          rightNum += right.substring(rightIndex, rightIndex + 1);
          rightIndex++;
        }

        if (leftIsDouble || rightIsDouble || leftNum.length() > maxDigits || rightNum.length() > maxDigits) {//compare a double, the b/c string might be too long for integer
          double L = Double.valueOf(leftNum);
          double R = Double.valueOf(rightNum);
          if (L > R)
            return 1;
          else if (L < R)
            return -1;
        } else {
          Integer L = Integer.valueOf(leftNum);
          Integer R = Integer.valueOf(rightNum);
          int LD = L.intValue();
          int RD = R.intValue();
          if (LD > RD)
            return 1;
          else if (LD < RD)
            return -1;
        }

        // A side that runs out first sorts lower once the numeric values are equal. For example,
        // "a1" is less than "a1b".
        if (leftIndex == leftLength && rightIndex == rightLength)
          return 0;
        else if (leftIndex == leftLength)
          return -1;
        else if (rightIndex == rightLength)
          return 1;

        // After a numeric run the next characters are compared one by one as text, even if they
        // are digits.
        lNum = false;
      } else { // lNum
        if (caseSensitive) {
          if (left.charAt(leftIndex) > right.charAt(rightIndex))
            return 1;
          else if (left.charAt(leftIndex) < right.charAt(rightIndex))
            return -1;
        } else {

          // Without case sensitivity both characters are upper-cased before comparing, so 'a' and
          // 'A' tie.
          char L = left.substring(leftIndex, leftIndex + 1).toUpperCase().charAt(0);
          char R = right.substring(rightIndex, rightIndex + 1).toUpperCase().charAt(0);
          if (L > R)
            return 1;
          else if (L < R)
            return -1;
        }

        leftIndex++;
        rightIndex++;
        if (leftIndex == leftLength && rightIndex == rightLength)
          return 0;
        else if (leftIndex == leftLength)
          return -1;
        else if (rightIndex == rightLength)
          return 1;

        // When exactly one side now has a digit, the side with the non-digit sorts first. So "ab"
        // is less than "a1": after the equal 'a', 'b' is not a digit but '1' is.
        lNum = IsOneOf(left.substring(leftIndex, leftIndex + 1), cDigitChars);
        rNum = IsOneOf(right.substring(rightIndex, rightIndex + 1), cDigitChars);
        if (!lNum && !rNum)
          continue;
        else if (!lNum)
          return -1;
        else if (!rNum)
          return 1;

        // Both sides have digits here, so the next loop pass reads them as numeric runs.
        lNum = rNum;
      }
    }

    return 0;
  }

  public static String cUnsignedFloatingChars = "0123456789.";
  public static String cDigitChars = "0123456789";

  private static boolean IsOneOf(String ch, String digits) {
    // The caller always passes a one-character substring, so this tests whether that character is
    // in the given set.
    if (digits.contains(ch))
      return true;

    return false;
  }

  public static String format(FormatKey key, Object... args) {
    // The pattern comes from the key's lookup, and the numbers and dates are formatted for the
    // locale currently set in Intl.
    return String.format(Intl.getInstance().getCurrentLocale(), key.lookup(), args);
  }

  public static String truncateText(FontMetrics fm, String label, int maxWidth) {
    // Labels shorter than three characters are returned as they are, because there is no room for
    // an ellipsis.
    if (label == null || label.length() < 3)
      return label;
    
    String adjusted = label;
    int width = fm.stringWidth(adjusted);
    int numChars = 1;
    int length = label.length();
    // Drops one more trailing character on each pass and measures the label again with "..."
    // appended. If nothing fits, the loop ends with "..." alone after all characters are gone.
    // Each pass measures the whole string again, so the cost grows with the square of the label
    // length.
    while (width > maxWidth && numChars <= length) {
      adjusted = label.substring(0, length - numChars) + "...";
      ++numChars;
      width = fm.stringWidth(adjusted);
    }

    return adjusted;
  }

  public static String truncateText(String label, int maxLength) {
    if (label == null || label.length() <= 3)
      return label;
    if (label.length() <= maxLength)
      return label;
    // A truncated result is exactly maxLength characters long, the ellipsis included: "abcdefgh"
    // with 6 gives "abc...".
    return label.substring(0, maxLength - 3) + "...";
  }

  public static boolean areEqual(Object a, Object b) {
    if (a == null || b == null)
      return a == b;

    return a.equals(b);
  }

  public static boolean areEqual(String a, String b) {
    // null and "" count as equal to each other. Two String arguments resolve to this overload
    // rather than the Object one.
    if (isEmpty(a))
      return isEmpty(b);

    return a.equals(b);
  }

  public static String repeat(String s, int n) {
    StringBuilder value = new StringBuilder();
    for (int i = 0; i < n; ++i) {
      value.append(s);
    }

    return value.toString();
  }

  /**
   * Check if the parameter consists only of whitespace. Note that this returns <b>false</b> for
   * the empty string
   */
  public static boolean isWhiteSpace(String s) {
    // A null argument is not checked, so s must be non-null.
    final int n = s.length();
    if (n == 0)
      return false;
    for (int i = 0; i < n; ++i) {
      if (!Character.isWhitespace(s.charAt(i)))
        return false;
    }
    return true;
  }

  public static String lpad(String s, String frontPad, int length) {
    if (s.length() >= length)
      return s;

    StringBuilder sb = new StringBuilder(s);
    while (sb.length() < length) {
      // The whole frontPad is prepended each pass, so a multi-character pad can overshoot:
      // lpad("7", "ab", 4) goes "7", "ab7", "abab7".
      sb.insert(0, frontPad);
    }
    return sb.toString();
  }

  static int secondsPerMin = 60;
  static int minutesPerHour = 60;
  static int hoursPerDay = 24;
  static int secondsPerHour = secondsPerMin * minutesPerHour;
  /**
   * 60 * 60 * 24 = 86400 seconds.
   */
  static int secondsPerDay = secondsPerHour * hoursPerDay;

  public static String getTimeString(Date date, double minLogicle, double maxLogicle) {
    double timeRange = maxLogicle - minLogicle;

    SimpleDateFormat format;
    // The range is measured in seconds. Over 4 days (345600 s) shows the date; over 2 hours (7200
    // s) shows clock time with a 12-hour "hh"; over 2 minutes (120 s) shows minutes and seconds;
    // anything shorter shows seconds only.
    if (timeRange > secondsPerDay * 4) {
      format = new SimpleDateFormat("dd-MM-yyyy");
    } else if (timeRange > secondsPerHour * 2) {
      format = new SimpleDateFormat("hh:mm:ss");
    } else if (timeRange > secondsPerMin * 2) {
      format = new SimpleDateFormat("mm:ss");
    } else {
      format = new SimpleDateFormat("ss");
    }

    return format.format(date);
  }

  public static String getTimeString(Calendar date, double minLogicle, double maxLogicle) {
    double timeRange = maxLogicle - minLogicle;

    SimpleDateFormat format;
    if (timeRange > secondsPerDay * 4) {
      format = new SimpleDateFormat("dd-MM-yyyy");
    } else if (timeRange > secondsPerHour * 2) {
      format = new SimpleDateFormat("hh:mm:ss");
    } else if (timeRange > secondsPerMin * 2) {
      format = new SimpleDateFormat("mm:ss");
    } else {
      format = new SimpleDateFormat("ss");
    }

    // If converting or formatting the Calendar throws IllegalArgumentException, "n/a" is returned
    // instead.
    try {
      return format.format(date.getTime());
    } catch (IllegalArgumentException e) {
      return "n/a";
    }
  }

  public static <T> String join(String separator, Collection<T> list) {
    if (list == null)
      return "";

    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (Object o : list) {
      if (first) {
        first = false;
      } else {
        sb.append(separator);
      }
      // A null element adds nothing, but its separators are kept: joining a, null, b with ","
      // gives "a,,b".
      if (o != null) {
        sb.append(o.toString());
      }
    }

    return sb.toString();
  }

  /**
   * Array arguments go through Arrays.asList to the Collection overload. A Collection argument
   * binds to that overload directly.
   */
  public static <T> String join(String separator, T... list) {
    if (list == null)
      return "";

    return join(separator, Arrays.asList(list));
  }

  public static String join(String separator, int... list) {
    if (list == null)
      return "";

    return join(separator, ArrayUtil.toList(list));
  }

  public static String ensureSeparator(String ensureString, String... s) {
    return ensureSeparator(ensureString, true, s);
  }

  public static String ensureSeparator(String ensureString, boolean removeBlanks, String... s) {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String str : s) {
      // Null parts are always skipped. Empty parts are skipped only when removeBlanks is set.
      if (null == str)
        continue;
      if (removeBlanks && str.isEmpty())
        continue;

      if (first) {
        first = false;
      } else {
        // The separator is added between kept parts only if the text so far does not end with it
        // and the next part does not start with it. So "/" with "a/", "b", "/c" gives "a/b/c". If
        // both sides already carry it, as with "a/" and "/b", the result is "a//b".
        if (!endsWith(sb, ensureString) && !str.startsWith(ensureString)) {
          sb.append(ensureString);
        }
      }
      sb.append(str.toString());
    }
    return sb.toString();
  }

  public static String[] trim(boolean removeBlanks, String... s) {
    if (null == s)
      return null;

    List<String> l = new ArrayList<String>(s.length);
    for (String str : s) {
      // Each element is trimmed first, so with removeBlanks set, whitespace-only elements are
      // dropped too.
      String a = str.trim();
      if (removeBlanks && a.isEmpty())
        continue;
      l.add(a);
    }

    return l.toArray(new String[l.size()]);
  }

  public static String ensurePrefix(String s, String prefixString) {
    return s.startsWith(prefixString) ? s : prefixString + s;
  }

  public static String ensureSuffix(String s, String suffixString) {
    return s.endsWith(suffixString) ? s : s + suffixString;
  }

  public static String rtrim(String top, String bottom) {
    return rtrim(top, bottom, 0);
  }

  public static String rtrim(String top, String bottom, int count) {
    StringBuilder sb = new StringBuilder(top);
    // A count of zero or less removes every trailing repeat of bottom. A positive count removes at
    // most that many: rtrim("a--", "-", 1) gives "a-".
    for (int i = 0; endsWith(sb, bottom) && (count <= 0 || i < count); ++i) {
      int start = sb.length() - bottom.length();
      int stop = sb.length();
      sb.delete(start, stop);
    }

    return sb.toString();
  }

  public static String ltrim(String left, String right) {
    return ltrim(left, right, 0);
  }

  public static String ltrim(String top, String left, int count) {
    StringBuilder sb = new StringBuilder(top);
    // Mirror of rtrim at the start of the string: with a count of zero or less every leading
    // repeat of left is removed.
    for (int i = 0; startsWith(sb, left) && (count <= 0 || i < count); ++i) {
      int start = 0;
      int stop = left.length();
      sb.delete(start, stop);
    }

    return sb.toString();
  }

  public static String stripChars(String str, String charsToStrip, StringBuilder strippedOff) {
    StringBuilder retVal = new StringBuilder();
    char[] chars = str.toString().toCharArray();

    for (char c : chars) {
      // charsToStrip acts as a set of characters. When strippedOff is given, the removed
      // characters are appended to it in the order they were met.
      if (charsToStrip.indexOf(c) == -1) {
        retVal.append(c);
      } else {
        if (strippedOff != null)
          strippedOff.append(c);
      }
    }

    return retVal.toString();
  }

  public static String stripChars(String str, String charsToStrip) {
    return stripChars(str, charsToStrip, null);
  }

  public static boolean endsWith(StringBuilder sb, String s) {
    if (sb.length() < s.length()) {
      return false;
    } else {
      // Compares only the tail of sb that has the same length as s, without building a full String
      // of the builder.
      String clip = sb.substring(sb.length() - s.length());
      return s.equals(clip);
    }
  }

  public static boolean startsWith(StringBuilder sb, String s) {
    if (sb.length() < s.length()) {
      return false;
    } else {
      String clip = sb.substring(0, s.length());
      return s.equals(clip);
    }
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static boolean isEmptyOrWhite(String s) {
    return s == null || s.trim().isEmpty();
  }

  public static int surroundWithWhitepace(StringBuilder sb, int position) {
    int length = sb.length();
    // A position outside the builder is returned unchanged and nothing is inserted.
    if (position < 0 || position >= length)
      return position;

    // A space goes before the character only if it is not at index 0 and its left neighbour is not
    // whitespace. The position then moves right by one so it still points at the same character.
    if (position > 0 && !Character.isWhitespace(sb.charAt(position - 1))) {
      sb.insert(position, ' ');
      ++position;
    }

    // A space goes after the character when it is the last one or its right neighbour is not
    // whitespace. For "a+b" at position 1 this gives "a + b" and returns 2, the character's new
    // index.
    if (sb.length() == position + 1 || !Character.isWhitespace(sb.charAt(position + 1))) {
      sb.insert(position + 1, ' ');
    }

    return position;
  }

  public static String parenthesize(String s) {
    return "(" + s + ")";
  }

  public static <T> T getFirstNonNull(T... args) {
    for (T a : args) {
      if (a != null)
        return a;
    }
    return null;
  }

  public static String getFirstNotEmpty(String... args) {
    for (String a : args) {
      if (!isEmpty(a))
        return a;
    }
    // Returns null when every argument is null or empty.
    return null;
  }

  public static String notNull(String s) {
    return s == null ? "" : s;
  }

  public static String[] splitLines(String text) {
    // String.split drops trailing empty strings, so "a\n\n" gives ["a"], while "" gives one empty
    // line.
    return text.split("\n");
  }

  /**
   * Each line's bounds are placed below the previous line, so the union has the width of the
   * widest line and the height of all lines.
   * Text made only of newlines splits to no lines and yields an empty rectangle.
   */
  public static Rectangle2D calculateMultilineStringBounds(Graphics g, String text) {
    Rectangle2D retVal = null;
    FontMetrics fm = g.getFontMetrics();
    for (String line : StringUtil.splitLines(text)) {
      Rectangle2D stringBounds = fm.getStringBounds(line, g);
      if (retVal == null)
        retVal = stringBounds;
      else {
        // The next line's rectangle keeps its own x, width and height but is moved so its top sits
        // on the bottom of the union so far.
        stringBounds.setRect(stringBounds.getX(), retVal.getMaxY(), stringBounds.getWidth(), stringBounds.getHeight());
        retVal = retVal.createUnion(stringBounds);
      }
    }

    return retVal == null ? new Rectangle2D.Double() : retVal;
  }

  public static void drawRotatedString(Graphics2D g2d, String text, double degrees, double cx, double cy) {
    // Antialiasing stays switched on for g2d after the call. Only the transform is restored.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    AffineTransform origAf = g2d.getTransform();
    // Translating before rotating makes the text turn about (cx, cy), with its baseline starting
    // at that point.
    g2d.translate(cx, cy);
    g2d.rotate(Math.toRadians(degrees));
    g2d.drawString(text, 0, 0);
    g2d.setTransform(origAf);
  }

  public static double drawMultilineString(Graphics2D g2d, String text, double x, double y) {
    FontMetrics fm = g2d.getFontMetrics();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (String line : StringUtil.splitLines(text)) {
      LineMetrics lineMetrics = fm.getLineMetrics(line, g2d);
      // y starts at the top of the line box, so each line moves down by its ascent before drawing
      // at the baseline.
      y += lineMetrics.getAscent(); // advance to baseline

      // Coordinates are truncated to int before drawing.
      g2d.drawString(line, (int) x, (int) y);

      // After drawing, y moves past the descent and leading. The returned y is the top of the next
      // line, so later text can continue below.
      y += lineMetrics.getDescent() + lineMetrics.getLeading();
    }

    return y;
  }

  public static Rectangle drawToSize(Graphics2D g2d, String text, double width, double height) {
    Rectangle2D bounds = calculateMultilineStringBounds(g2d, text);
    // The scale factor returned by GeometryUtil is applied to the measured text size so the text
    // fits inside width by height.
    double scale = GeometryUtil.getScalingToFit(bounds.getWidth(), bounds.getHeight(), width, height);

    AffineTransform oldT = g2d.getTransform();
    // The offsets centre the scaled text in the target area. The returned Rectangle gives that
    // placement, truncated to int.
    double tx = ((width - bounds.getWidth() * scale) / 2.0);
    double ty = ((height - bounds.getHeight() * scale) / 2.0);
    g2d.translate(tx, ty);
    g2d.scale(scale, scale);
    drawMultilineString(g2d, text, 0, 0);
    // The caller's transform is restored, so the translation and scaling do not leak into later
    // drawing.
    g2d.setTransform(oldT);

    return new Rectangle((int) tx, (int) ty, (int) (bounds.getWidth() * scale), (int) (bounds.getHeight() * scale));
  }

  public static void drawInBounds(Graphics2D g2d, String text, Rectangle bounds, Insets inset) {
    int x = bounds.x + inset.left;
    int y = bounds.y + inset.top;
    // Insets larger than the bounds would make the area zero or negative, so each side is held at
    // a minimum of 1.
    double width = Math.max(1, bounds.width - inset.left - inset.right);
    double height = Math.max(1, bounds.height - inset.top - inset.bottom);
    g2d.translate(x, y);
    drawToSize(g2d, text, width, height);
    // The translation is undone by hand. drawToSize already restores its own transform.
    g2d.translate(-x, -y);
  }

  public static int indexOfFirstDiff(String a, String b) {
    int minLen = Math.min(a.length(), b.length());
    int i = 0;
    for (; i < minLen; ++i) {
      if (a.charAt(i) != b.charAt(i))
        return i;
    }
    // When one string is a prefix of the other, or they are equal, the result is the shorter
    // length: "abc" and "abcd" give 3.
    return i;
  }

  public static String replaceFancyCharacters(String s) {
    StringBuilder sb = new StringBuilder(s);
    for (int i = 0; i < sb.length(); ++i) {
      char c = sb.charAt(i);
      // Typographic characters are mapped one for one to ASCII: the small tilde to '~', single and
      // angle quotation marks to an apostrophe, double quotation marks to '"', and en and em
      // dashes to '-'. The length never changes, so index i stays valid.
      switch (c) {
        case '\u02DC':
          sb.setCharAt(i, '~');
          break;

        case '\u2018':
          sb.setCharAt(i, '\'');
          break;

        case '\u2019':
          sb.setCharAt(i, '\'');
          break;

        case '\u2039':
          sb.setCharAt(i, '\'');
          break;

        case '\u201a':
          sb.setCharAt(i, '\'');
          break;

        case '\u203a':
          sb.setCharAt(i, '\'');
          break;

        case '\u201c':
          sb.setCharAt(i, '"');
          break;

        case '\u201d':
          sb.setCharAt(i, '"');
          break;

        case '\u201e':
          sb.setCharAt(i, '"');
          break;

        case '\u2013':
          sb.setCharAt(i, '-');
          break;

        case '\u2014':
          sb.setCharAt(i, '-');
          break;
      }
    }
    return sb.toString();
  }

  public final static String getCopyrightSymbol() {
    return "" + '\u00A9';
  }

  public final static String getRegisteredSymbol() {
    return "" + '\u00AE';
  }

  public static String replaceSlashesWithUnderscore(String str) {
    if (str != null && str.indexOf('/') > -1) {
      StringBuffer strb = new StringBuffer(str);
      int pos = 1;
      pos = -1;
      // Every search starts again from index 0. This still ends, because each slash that is found
      // is replaced.
      while ((pos = strb.indexOf("/")) > -1) {
        strb.setCharAt(pos, '_');
      }
      str = strb.toString();
    }

    return str;
  }

  public static String pathToString(List<String> pathToStore) {
    StringBuffer path = new StringBuffer();
    if (null != pathToStore) {
      for (String jprimeAttrName : pathToStore) {
        // Slashes inside an element become underscores, so the joined string splits back into the
        // same number of elements: ["a", "b/c"] gives "a/b_c".
        String cleanName = replaceSlashesWithUnderscore(jprimeAttrName);
        String singleName = cleanName + '/';
        path.append(singleName);
      }
      // One slash is added after every element and the last one is removed, so an empty or null
      // list yields "".
      if (path.length() > 0)
        path.deleteCharAt(path.length() - 1); //remove trailing slash on the last one
    }

    return path.toString();
  }

  public static List<String> stringToPath(String pathToParse) {
    // A null or empty string gives null, not an empty list.
    if (pathToParse == null || pathToParse.length() == 0)
      return null;

    int len = pathToParse.length();
    char firstChar = pathToParse.charAt(0);
    // The string itself is unchanged, but len shrinks by one, so the final check below does not
    // add an empty element after the trailing slash: "a/b/" gives ["a", "b"].
    if (pathToParse.charAt(len - 1) == '/') {
      pathToParse = pathToParse.substring(0, len--);
    }

    int nLastSlash = 0;

    boolean addRootNode = true;
    // A leading slash is skipped, so "/a/b" also gives ["a", "b"].
    if (firstChar == '/') {
      nLastSlash++;
      addRootNode = false;
    }

    List<String> pathToReturn = new ArrayList<String>();
    int nNextSlash;
    // Each slash closes one element, and consecutive slashes produce empty elements: "a//b" gives
    // ["a", "", "b"].
    while ((nNextSlash = pathToParse.indexOf('/', nLastSlash)) >= 0) {
      pathToReturn.add(pathToParse.substring(nLastSlash, nNextSlash));
      nLastSlash = nNextSlash + 1;
    }
    if (nLastSlash < len)
      pathToReturn.add(pathToParse.substring(nLastSlash, len));

    return pathToReturn;
  }

  /** Removes the last element from the specified path.
   @param path original - may be null
   @return trimmed path or null
   */
  public static String removeLastPathElement(String path) {
    // The path goes through stringToPath and pathToString, so "a/b/c" becomes "a/b" and "a"
    // becomes "". A leading slash does not survive: "/a/b" gives "a".
    List<String> pathAsList = StringUtil.stringToPath(path);
    if (pathAsList == null)
      return null;

    if (!pathAsList.isEmpty())
      pathAsList.remove(pathAsList.size() - 1);

    return StringUtil.pathToString(pathAsList);
  }

  public static boolean equalPaths(List<String> p1, List<String> p2) {
    if (p1 == null && p2 == null)
      return true;

    if (p1 == null || p2 == null)
      return false;

    if (p1.size() != p2.size())
      return false;

    for (int i = 0, len = p1.size(); i < len; ++i) {
      // Elements are compared in order with equals. Lists of different sizes were already rejected
      // above.
      if (!p1.get(i).equals(p2.get(i)))
        return false;
    }
    return true;
  }

  public static String removeSpaces(String s) {
    StringBuilder sb = new StringBuilder(s);
    int j = 0;
    // Two-index compaction: j marks where the next kept character goes. Only the space character '
    // ' is removed; tabs and other whitespace stay.
    for (int i = 0; i < sb.length(); ++i) {
      if (' ' != sb.charAt(i))
        sb.setCharAt(j++, sb.charAt(i));
    }
    sb.delete(j, sb.length());
    return sb.toString();
  }
}
