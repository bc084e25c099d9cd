/*
 * Turns doubles into locale-aware text, either rounded to a fixed number of decimals or to a count
 * of significant figures, with scientific notation for very large or very small magnitudes. It
 * also parses text back into doubles and formats dates and times. The constructor pins the digit
 * counts, then builds ThreadLocal holders; each holder creates its own DecimalFormat or DateFormat
 * per thread from the stored counts and the locale's symbols. In significant-figure mode,
 * formattedDouble changes the fraction digits of the thread's decimal formatter for a single call
 * and sets them back to decimals afterwards.
 */
package com.zaldaza.lib.gui.numberfields;

import com.zaldaza.Prefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.numeric.MathUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IntlFormatter implements FJFormatter
{
    public static final int DEFAULT_MAX_PRECISION = 6;

    private final int decimals;
    private final int sigfigs;
    private final boolean isSig;
    private boolean addPercentSign = false;
    private boolean strictPrecision = true;

    private ThreadLocal<DateFormat> shortDateFormat;
    private ThreadLocal<DateFormat> longDateFormat;
    private ThreadLocal<DateFormat> timeFormat;
    private ThreadLocal<NumberFormat> unboundedFormat;
    private ThreadLocal<NumberFormat> sciNotFormat;
    private ThreadLocal<NumberFormat> decFormat;

    // uses the current locale
    public IntlFormatter(boolean isSig, int sigfigs, int decimals, boolean addPercentSign)
    {
        this(isSig, sigfigs, decimals, addPercentSign, Intl.getInstance().getCurrentLocale());
    }

    // A negative digit count is pinned to the allowed range.
    public IntlFormatter(int digits)
    {
        // Passes addPercentSign true and strictPrecision false, so the patterns use optional "#"
        // fraction digits.
        this(false, digits, digits, true, false, Intl.getInstance().getCurrentLocale());
    }

    public IntlFormatter(boolean isSig, int sigfigs, int decimals, boolean addPercentSign, Locale locale)
    {
        this(isSig, sigfigs, decimals, addPercentSign, true, locale);
    }

    /**
     * With significant figures, sci-not is used if the absolute value is greater than 399999,
     * or below .01 and not zero.
     *
     * @param strictPrecision will zero pad to the right if necessary
     */
    public IntlFormatter(boolean isSig, int sigfigs, int decimals, boolean addPercentSign, boolean strictPrecision, Locale inLoc)
    {
        // After pinning, decimals lies in 0..6 and sigfigs in 1..8.
        this.decimals = MathUtil.pin(decimals, 0, DEFAULT_MAX_PRECISION);
        this.sigfigs = MathUtil.pin(sigfigs, 1, DEFAULT_MAX_PRECISION + 2); // little generous for sci not
        this.isSig = isSig;
        this.addPercentSign = addPercentSign;
        this.strictPrecision = strictPrecision;

        createFormatHolders(inLoc);
    }

    /**
     * Creates the per-thread formatters for the given locale.
     */
    @SuppressWarnings("serial")
	protected void createFormatHolders(final Locale inLoc)
    {
        final DecimalFormatSymbols symbols = Intl.getInstanceDecimalFormatSymbols(inLoc);

        // Each holder builds its formatter on the first get in a thread, so the pattern methods
        // read the fields only after the constructor has set them.
        sciNotFormat = new ThreadLocal<NumberFormat>()
        {
            public NumberFormat initialValue()
            {
                return new DecimalFormat(sciNotationPatternString(), symbols);
            }
        };

        decFormat = new ThreadLocal<NumberFormat>()
        {
            public NumberFormat initialValue()
            {
                return new DecimalFormat(decPatternString(), symbols);
            }
        };

        // That's 10 decimal places
        unboundedFormat = new ThreadLocal<NumberFormat>()
        {
            public NumberFormat initialValue()
            {
                return new DecimalFormat("0.##########", symbols);
            }
        };

        shortDateFormat = new ThreadLocal<DateFormat>()
        {
            public DateFormat initialValue()
            {
                return DateFormat.getDateInstance(DateFormat.SHORT, inLoc);
            }
        };

        longDateFormat = new ThreadLocal<DateFormat>()
        {
            public DateFormat initialValue()
            {
                return DateFormat.getDateInstance(DateFormat.LONG, inLoc);
            }
        };

        timeFormat = new ThreadLocal<DateFormat>()
        {
            public DateFormat initialValue()
            {
                // Uses hour of day 1 to 24 and the default locale rather than inLoc.
                return new SimpleDateFormat("kk:mm:ss");
            }
        };

    }

    private String sciNotationPatternString()
    {
        StringBuffer buf = new StringBuffer("0.");
        // With sigfigs 3 this yields "0.00E0" when strict, or "0.##E0" otherwise.
        buf.append(StringUtil.repeat(strictPrecision ? "0" : "#", sigfigs - 1));
        buf.append("E0");
        return buf.toString();
    }

    private String decPatternString()
    {
        StringBuffer buf = new StringBuffer("0.");
        buf.append(StringUtil.repeat(strictPrecision ? "0" : "#", decimals));
        return buf.toString();
    }

    public String formattedDouble(Double d)
    {
        return formattedDouble(d, true);
    }

    public String formattedDouble(Double d, boolean allowSci)
    {
        if (null == d)
            return "";

        // Only negative infinity and NaN map to the NA string.
        if ((d == Double.NEGATIVE_INFINITY) || d.isNaN())
        {
            return (Prefs.getNAString());
        }

        try
        {
            if (isSig)
            {
                // rules for when to use SCI NOTATION
                int sigfigsBeforeDecimal = (Math.abs(d) > 399999 || (Math.abs(d) < 0.01) && (d != 0) ? 1 : 0);
                if (allowSci && sigfigsBeforeDecimal != 0)
                {
                    return sciNotFormat.get().format(d);
                }
                else
                {
                    // Fraction digits are sigfigs minus the digits before the point. With sigfigs
                    // 3, 123.456 prints "123" and 0.5 prints "0.500". For zero the log is negative
                    // infinity, the cast gives Integer.MIN_VALUE and the subtraction wraps
                    // negative, so setFracDig clamps it to 0.
                    sigfigsBeforeDecimal = sizeOfIntegerFraction(d);
                    int fracDigits = sigfigs - sigfigsBeforeDecimal;
                    NumberFormat decFormatter = decFormat.get();
                    setFracDig(decFormatter, fracDigits);
                    String str = decFormatter.format(d);
                    setFracDig(decFormatter, decimals);
                    return str;
                }
            }
            else
            {
                return decFormat.get().format(d);
            }
        }
        catch (Exception e)
        {
            return "" + d; // fall back to basic toString method
        }
    }

    public static void setIntDig(NumberFormat formatter, int intDigits)
    {
        // Equal minimum and maximum force exactly that many integer digits, and a negative count
        // becomes 0.
        intDigits = Math.max(0, intDigits); // never go below this
        formatter.setMaximumIntegerDigits(intDigits);
        formatter.setMinimumIntegerDigits(intDigits);
    }

    public static void setFracDig(NumberFormat formatter, int fracDig)
    {
        // Equal minimum and maximum force an exact fraction-digit count, so padding with zeros
        // applies even to "#" patterns.
        fracDig = Math.max(0, fracDig); // never go below this
        formatter.setMaximumFractionDigits(fracDig);
        formatter.setMinimumFractionDigits(fracDig);
    }

    public static int sizeOfIntegerFraction(double d)
    {
        // helper used to calculate sigfigs
        return 1 + (int) Math.floor(Math.log10(Math.abs(d)));
    }

    public String formattedPercentDouble(double d)
    {
        // 0.125 becomes 12.5 before the usual formatting.
        String result = formattedDouble(d * 100, true);
        if (addPercentSign)
            result += "%";
        return result;
    }

    public double parseDouble(String text)
    {
        ParsePosition position = new ParsePosition(0);
        Number result = unboundedFormat.get().parse(text, position);
        // DecimalFormat sets the error index when nothing can be read.
        if (position.getErrorIndex() != -1)
            return Double.NaN;
        else if (position.getIndex() != text.length()) // want complete parse
            return Double.NaN;
        else
            return result.doubleValue();
    }

    public String formattedShortDate(Date d)
    {
        return shortDateFormat.get().format(d);
    }

    public String formattedLongDate(Date d)
    {
        return longDateFormat.get().format(d);
    }

    public String formattedTime(Date d)
    {
        return timeFormat.get().format(d);
    }

}
