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

/**
 * Handles formatting intended for internationalization.
 * <p/>
 * A collection of classes for converting to and from locale formatted primitive strings.
 * <p/>
 * The parse method returns NaN if the string is not a valid number.
 * The format methods return the preference N/A string for NaN or negative infinity.
 *
 */
public class IntlFormatter implements FJFormatter {
    /**
     * Largest number of decimal places allowed; the constructor pins the decimals to the range 0
     * to this value.
     */
    public static final int DEFAULT_MAX_PRECISION = 6;

    private final int decimals;
    private final int sigfigs;
    private final boolean isSig;
    private boolean addPercentSign = false;
    /**
     * When true, patterns use "0" so trailing zeros are kept; when false, "#" drops them.
     */
    private boolean strictPrecision = true; // keep digits to maintain significant figures


    /**
     * Date and number formats are not thread safe, so each thread gets its own instance.
     */
    private ThreadLocal<DateFormat> shortDateFormat;
    private ThreadLocal<DateFormat> longDateFormat;
    private ThreadLocal<DateFormat> timeFormat;
    private ThreadLocal<NumberFormat> unboundedFormat;
    private ThreadLocal<NumberFormat> sciNotFormat;
    private ThreadLocal<NumberFormat> decFormat;

    public IntlFormatter(boolean isSig, int sigfig, int decimals, boolean addPercentSign) {
        this(isSig, sigfig, decimals, addPercentSign, Intl.getInstance().getCurrentLocale());
    }

    public IntlFormatter(int precision) {
        // The integer argument sets both precision and decimals, with strictPrecision off, so
        // trailing zeros are dropped.
        this(false, precision, precision, true, false, Intl.getInstance().getCurrentLocale());
    }

    public IntlFormatter(boolean isSig, int sigfig, int decimals, boolean addPercentSign, Locale locale) {
        this(isSig, sigfig, decimals, addPercentSign, true, locale);
    }


    /**
     * Creates the holders for the different formatting types.
     */
    protected void createFormatHolders(final Locale locale) {
        // The symbols are created once and shared, and each thread's format is built from them.
        final DecimalFormatSymbols symbols = Intl.getInstanceDecimalFormatSymbols(locale);
        sciNotFormat = new ThreadLocal<NumberFormat>() {
            @Override
			public NumberFormat initialValue() {
                return new DecimalFormat(sciNotationPatternString(), symbols);
            }
        };

        decFormat = new ThreadLocal<NumberFormat>() {
            @Override
			public NumberFormat initialValue() {
                return new DecimalFormat(decPatternString(), symbols);
            }
        };

        unboundedFormat = new ThreadLocal<NumberFormat>() {
            @Override
			public NumberFormat initialValue() {
                // Up to ten fraction digits, used only for parsing input.
                NumberFormat result = new DecimalFormat("0.##########", symbols);
                return result;
            }
        };

        shortDateFormat = new ThreadLocal<DateFormat>() {
            @Override
			public DateFormat initialValue() {
                return DateFormat.getDateInstance(DateFormat.SHORT, locale);
            }
        };

        longDateFormat = new ThreadLocal<DateFormat>() {
            @Override
			public DateFormat initialValue() {
                return DateFormat.getDateInstance(DateFormat.LONG, locale);
            }
        };

        timeFormat = new ThreadLocal<DateFormat>() {
            @Override
			public DateFormat initialValue() {
                // Fixed 24-hour pattern, where "kk" runs from 1 to 24; this format ignores the
                // locale.
                return new SimpleDateFormat("kk:mm:ss");
            }
        };
    }

    private String sciNotationPatternString() {
        StringBuffer b = new StringBuffer();
        b.append("0.");
        String s = strictPrecision ? "0" : "#";
        // For sigfigs = 3 and strict precision, the pattern is "0.00E0", giving one leading digit
        // and two after the point.
        b.append(StringUtil.repeat(s, sigfigs - 1));
        b.append("E0");
        return b.toString();
    }

    private String decPatternString() {
        StringBuffer b = new StringBuffer();
        b.append("0");
        // With zero decimals the pattern is plain "0", with no decimal point.
        if (decimals > 0) {
            b.append(".");
            String s = strictPrecision ? "0" : "#";
            b.append(StringUtil.repeat(s, decimals));
        }
        return b.toString();
    }

    /**
     * Given a double, returns a string appropriate for display,
     * allowing scientific notation for very small or large values.
     * NaN or Double.NEGATIVE_INFINITY give the preference N/A string.
     */
    @Override
	public String formattedDouble(Double n) {
        return formattedDouble(n, true);
    }

    /**
     * Display double with optional scientific notation.
     * Used by default to get number of limited significant figures, regardless of decimal precision.
     *
     * @param n        double input
     * @param allowSci flag to allow scientific notation for very small or large values.
     * @return formatted double.
     */
    public String formattedDouble(Double n, final boolean allowSci) {
        if (n == null) return "";
        // The infinity check compares against the float constant, which widens to the same double
        // value.
        if (n == Float.NEGATIVE_INFINITY || Double.isNaN(n))
            return Prefs.getNAString();
        try {
            if (isSig) {
                // Scientific notation is used above 399999 in magnitude, or below 0.01 but not
                // zero.
                boolean sci = (Math.abs(n) > 399999) || ((Math.abs(n) < 0.01) && n != 0);
                if (allowSci && sci) {
                    return sciNotFormat.get().format(n);
                } else {
                    // significant figures mean trailing zeros needed
                    int intDig = sizeOfIntegerFraction(n);
                    NumberFormat result = decFormat.get();
                    // This changes the shared per-thread decFormat, so line 466 must restore the
                    // decimals afterwards.
                    setFracDig(result, sigfigs - intDig);
                    String val = result.format(n);
                    setFracDig(result, decimals);
                    return val;
                }
            } else {
                return decFormat.get().format(n);
            }
        } catch (Exception ex) {
            // If formatting fails, the plain Java string of the value is returned.
            return "" + n;
        }
    }


    /**
     * Max/min integer digits.
     *
     * @param fmt to be manipulated.
     * @param nd  number of digits.
     */
    public static void setIntDig(NumberFormat fmt, int nd) {
        // A negative count is raised to 0, so the NumberFormat setters never get a negative value.
        if (nd < 0)
            nd = 0;
        fmt.setMaximumIntegerDigits(nd);
        fmt.setMinimumIntegerDigits(nd);
    }

    /**
     * Max/min fraction digits.
     *
     * @param fmt to be manipulated.
     * @param nd  number of digits.
     */
    public static void setFracDig(NumberFormat fmt, int nd) {
        if (nd < 0)
            nd = 0;
        fmt.setMaximumFractionDigits(nd);
        fmt.setMinimumFractionDigits(nd);
    }


    /**
     * For formatting significant figures, if a number is 123.456 then
     * its integer fraction counts as 3 digits
     *
     * @param n to be measured
     * @return size
     */
    public static int sizeOfIntegerFraction(double n) {
        // For 0.05, log10 is about -1.3, which truncates to -1, giving 0. Zero gives log10 of
        // negative infinity, which casts to Integer.MIN_VALUE.
        return 1 + (int) (Math.log10(Math.abs(n)));
    }

    public IntlFormatter(boolean isSig, int precision, int decimals, boolean addPercentSign, boolean strictPrecision, Locale locale) {
        // Decimals are pinned to 0 to 6 and sigfigs to 1 to 8 before the patterns are built from
        // them.
        this.decimals = MathUtil.pin(decimals, 0, DEFAULT_MAX_PRECISION);
        this.sigfigs = MathUtil.pin(precision, 1, 8);
        this.isSig = isSig;
        this.addPercentSign = addPercentSign;
        this.strictPrecision = strictPrecision;
        // This must run last, because the pattern builders read sigfigs, decimals and
        // strictPrecision.
        createFormatHolders(locale);
    }

    /**
     * @param n double
     * @return formatted value (n*100).%
     */
    @Override
	public String formattedPercentDouble(double n) {
        // The value is scaled by 100, so 0.125 formats as 12.5 before any percent sign is added.
        String val = formattedDouble(n * 100, true);
        if (addPercentSign)
            val = "" + val + "%";
        return val;
    }


    /**
     * Return the double value of a localized string, abiding by the current settings.
     * Check errors before and after as "2,55.5" is not a valid format.
     */
    @Override
	public double parseDouble(String val) {
        ParsePosition pos = new ParsePosition(0);
        Number num = unboundedFormat.get().parse(val, pos);
        // The whole string must be used up; parse stops at bad text, so "12abc" would otherwise
        // read as 12.
        if ((pos.getErrorIndex() == -1) && (pos.getIndex() == val.length())) {
            return num.doubleValue();
        }
        // Invalid or partly parsed input returns NaN rather than throwing.
        return Double.NaN;
    }

    @Override
    public String formattedShortDate(Date d) {
        return shortDateFormat.get().format(d);
    }

    @Override
    public String formattedLongDate(Date d) {
        return longDateFormat.get().format(d);
    }

    @Override
    public String formattedTime(Date d) {
        return timeFormat.get().format(d);
    }
}
