/*
 * Holds one conditional-formatting rule as attributes on an SElement: a criterion variable (none,
 * raw value or standard deviations), a comparison test with one or two bounds, and the bold,
 * italic and color styling to apply. getFontOptions evaluates the rule for a value against a
 * supplied mean and standard deviation and returns the styling only when the rule matches. The
 * static default fields are shared by every instance: setDefault writes them and resetToDefaults
 * reads them, so a rule saved in one place seeds new rules everywhere.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.core.enumerations.CriteriaTest;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;

public class FormatCriteria extends SElement {
    public static final String CRITERION_VARIABLE_NA = "fj.format.panel.none";
    public static final String CRITERION_VARIABLE_VALUE = "Value";
    public static final String CRITERION_VARIABLE_SD = "fj.format.panel.sd";
    public static final String[] CRITERION_VARIABLE_CHOICES = new String[]{CRITERION_VARIABLE_NA, CRITERION_VARIABLE_VALUE, CRITERION_VARIABLE_SD};

    /**
     * Tolerance used by the BETWEEN, NOTBETWEEN, EQUALS, NOTEQUALS, GTE and LTE tests; GT and LT
     * compare exactly.
     */
    public static double fuzz = .001;
    /**
     * These defaults are global mutable state; the initial set selects SD with NOTBETWEEN -1 and
     * 1, which matches values about one standard deviation or more from the mean.
     */
    public static boolean defaultBold = false;
    public static boolean defaultItalic = false;
    public static Color defaultBackColor = Color.WHITE;
    public static Color defaultTextColor = Color.BLACK;
    public static String defaultCritFirst = "-1";
    public static String defaultCritSecond = "1";
    public static CriteriaTest defaultCritTest = CriteriaTest.NOTBETWEEN;
    public static String defaultCritVar = CRITERION_VARIABLE_SD;

    /**
     * clear() runs after the element is named, so every styling and criterion attribute is set
     * before any getter is used.
     */
    public FormatCriteria() {
        super("FormatCriteria");
        clear();
    }

    /**
     * Starts from the cleared state, then copies content from the given element over it.
     */
    public FormatCriteria(SElement xml) {
        this();
        copy(xml);
    }

    public FormatCriteria(boolean bold, boolean italic, String textColor,
                          String backColor, String critVar, CriteriaTest critTest,
                          String firstCrit, String secondCrit, int index) {
        this();
        setBold(bold);
        setItalic(italic);
        setTextColor(textColor);
        setBackColor(backColor);
        setCritTest(critTest);
        setCritVar(critVar);
        setFirstCritRange(firstCrit);
        setSecondCritRange(secondCrit);
        // The index is stored as an "order" attribute, which clear() and resetToDefaults() leave
        // untouched.
        setInt("order", index);
    }

    /**
     * Criterion fields become empty strings (the setters map null to ""), so testWithCriterion
     * sees non-null but empty values.
     */
    public void clear() {
        setCritVar(null);
        setCritTest(null);
        setFirstCritRange(null);
        setSecondCritRange(null);
        setTextColor(Color.black);
        setBackColor(Color.white);
        setBold(false);
        setItalic(false);
    }

    /**
     * Reads the static defaults, so the result depends on the last setDefault call in this
     * process.
     */
    public void resetToDefaults() {
        setBold(defaultBold);
        setItalic(defaultItalic);
        setTextColor(defaultTextColor);
        setBackColor(defaultBackColor);
        setCritTest(defaultCritTest);
        setCritVar(defaultCritVar);
        setFirstCritRange(defaultCritFirst);
        setSecondCritRange(defaultCritSecond);
    }

    public boolean isDefined() {
        // Only the literal "(none)" counts as undefined; an empty critVar left by clear() still
        // returns true.
        return !"(none)".equals(getCritVar());
    }


    private final static String ATT_FIRST_CRIT_RANGE = "firstcritrange";
    private final static String ATT_SECOND_CRIT_RANGE = "secondcritrange";
    private final static String ATT_CRIT_VAR = "critvar";
    private final static String ATT_CRIT_TEST = "crittest";
    private final static String ATT_BOLD = "bold";
    private final static String ATT_ITALIC = "italic";
    private final static String ATT_TEXT_COLOR = "textcolor";
    private final static String ATT_BACK_COLOR = "backcolor";

    public String getFirstCritRange() {
        return getAttributeValue(ATT_FIRST_CRIT_RANGE);
    }

    public String getSecondCritRange() {
        return getAttributeValue(ATT_SECOND_CRIT_RANGE);
    }

    public String getCritVar() {
        return getAttributeValue(ATT_CRIT_VAR);
    }

    public String getCritTest() {
        return getAttributeValue(ATT_CRIT_TEST);
    }

    public boolean getBold() {
        return getBool(ATT_BOLD);
    }

    public boolean getItalic() {
        return getBool(ATT_ITALIC);
    }

    public String getBackColor() {
        return getAttributeValue(ATT_BACK_COLOR);
    }

    public String getTextColor() {
        return getAttributeValue(ATT_TEXT_COLOR);
    }

    public void setFirstCritRange(String value) {
        // Each string setter stores "" for null, so the matching getter returns "" after a null
        // set.
        setAttribute(ATT_FIRST_CRIT_RANGE, value != null ? value : "");


    }

    public void setSecondCritRange(String value) {
        setAttribute(ATT_SECOND_CRIT_RANGE, value != null ? value : "");

    }

    public void setCritVar(String value) {
        setAttribute(ATT_CRIT_VAR, value != null ? value : "");

    }

    public void setCritTest(CriteriaTest value) {
        // The test is stored by its action command, the same string testWithCriterion compares
        // against.
        setAttribute(ATT_CRIT_TEST, value != null ? value.getActionCommand() : "");
    }

    public void setBold(boolean value) {
        setBool(ATT_BOLD, value);
    }

    public void setItalic(boolean value) {
        setBool(ATT_ITALIC, value);
    }

    /**
     * Stores the string as given; the Color overloads below go through setColor and replace null
     * with white or black.
     */
    public void setBackColor(String value) {
        setAttribute(ATT_BACK_COLOR, value != null ? value : "");
    }

    public void setTextColor(String value) {
        setAttribute(ATT_TEXT_COLOR, value != null ? value : "");
    }

    public void setBackColor(Color value) {
        setColor(ATT_BACK_COLOR, value != null ? value : Color.white);
    }

    public void setTextColor(Color value) {
        setColor(ATT_TEXT_COLOR, value != null ? value : Color.black);
    }

    /**
     * Returns false when the test, variable or first bound is missing or the variable is the
     * "none" choice; otherwise each test compares value against min (and max for the range tests).
     */
    private boolean testWithCriterion(double value, String operationStr,
                                      String critVarStr, String firstStr, String secondStr, double sdDev, double mean) {
        if (operationStr == null || critVarStr == null || firstStr == null || critVarStr.equals(CRITERION_VARIABLE_NA))
            return false;

        double min = ParseUtil.getDouble(firstStr);
        double max = ParseUtil.getDouble(secondStr);

        // In SD mode value becomes its distance from the mean in standard deviations: mean 100,
        // sdDev 10, value 125 gives 2.5, which passes NOTBETWEEN -1..1 because 2.5 > 1 - 0.001.
        if (critVarStr.equals(CRITERION_VARIABLE_SD)) {
            // A zero or negative-infinite standard deviation would make the division meaningless,
            // so the rule fails instead.
            if (sdDev == Double.NEGATIVE_INFINITY || sdDev == 0)
                return false;
            value = Math.abs(mean - value) / sdDev;
        } else {
            // In raw-value mode a negative-infinite mean also makes the rule fail, though the mean
            // is not used in the comparison.
            if (mean == Double.NEGATIVE_INFINITY)
                return false;
        }
        if (value == Double.MIN_VALUE)
            return false;

        // BETWEEN widens the range by fuzz on both sides; NOTBETWEEN narrows it, so a value within
        // fuzz of either bound satisfies both tests.
        if (operationStr.equals(CriteriaTest.BETWEEN.getActionCommand()))
            return (value > min - fuzz && value < max + fuzz);
        else if (operationStr.equals(CriteriaTest.NOTBETWEEN.getActionCommand()))
            return (value < min + fuzz || value > max - fuzz);
        else if (operationStr.equals(CriteriaTest.EQUALS.getActionCommand()))
            return (value - min < fuzz && value - min > -fuzz);
        else if (operationStr.equals(CriteriaTest.NOTEQUALS.getActionCommand()))
            return (value - min > fuzz || value - min < -fuzz);
        else if (operationStr.equals(CriteriaTest.GT.getActionCommand()))
            return (value - min > 0.0);
        else if (operationStr.equals(CriteriaTest.GTE.getActionCommand()))
            return (value - min > -fuzz);
        else if (operationStr.equals(CriteriaTest.LT.getActionCommand()))
            return (value < min);
        else if (operationStr.equals(CriteriaTest.LTE.getActionCommand()))
            return (value - min < fuzz);
        return false;
    }


    // returns null if FontOptions don't apply to this value
    public FontOptions getFontOptions(double value, double sdDev, double mean) {
        // The stored attribute strings are passed as they are; the color strings go into
        // FontOptions without conversion.
        if (testWithCriterion(value, getCritTest(), getCritVar(),
                getFirstCritRange(), getSecondCritRange(), sdDev, mean))
            return new FontOptions(getBold(), getItalic(), getTextColor(), getBackColor());
        return null;
    }

    // remember the settings made for new statistics criteria in a given panel (these are global)
    public static void setDefault(FormatCriteria criteria) {
        // criteria must be non-null; colors are converted back from their stored strings with
        // ColorUtil, and the test is looked up by its action command.
        defaultBold = criteria.getBold();
        defaultItalic = criteria.getItalic();
        defaultBackColor = ColorUtil.colorFromString(criteria.getBackColor());
        defaultTextColor = ColorUtil.colorFromString(criteria.getTextColor());
        defaultCritFirst = criteria.getFirstCritRange();
        defaultCritSecond = criteria.getSecondCritRange();
        defaultCritTest = CriteriaTest.find(criteria.getCritTest());
        defaultCritVar = criteria.getCritVar();
    }
}
