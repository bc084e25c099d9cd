package com.zaldaza.lib.data.conversion;

import com.zaldaza.lib.misc.Lambda;

/**
 * Converts a value to a Double: numbers by their value, anything else through its text, which may
 * carry surrounding blanks. Gives null when there is no number to be had, leaving the caller to
 * report it.
 */
public class DoubleConvertor implements Lambda<Object, Double> {

    @Override
    public Double call(Object value) {
        if (value == null)
            return null;
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        String s = value.toString().trim();
        if (s.isEmpty())
            return null;
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
