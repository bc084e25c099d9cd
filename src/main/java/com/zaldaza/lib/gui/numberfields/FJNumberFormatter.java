package com.zaldaza.lib.gui.numberfields;

/**
 * Abstraction for number formatting.
 *
 */
public interface FJNumberFormatter {
    /**
     * The boxed type lets a null value be passed in.
     */
    String formattedDouble(Double n);

    /**
     * @param n to be formatted
     * @return formatted value (n*100).%
     */
    String formattedPercentDouble(double n);

    /**
     * Returns the double value of a localized string
     */
    double parseDouble(String s);
}
