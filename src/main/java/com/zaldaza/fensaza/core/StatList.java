/*
 * Keeps Statistic objects in list order and uses them as a lookup table. Finds go through
 * Statistic.match, a put overwrites the first matching entry or appends a new one, and the whole
 * list converts to and from a Statistics XML element with values included.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * StatList is a collection of Statistics
 */

public class StatList extends ArrayList<Statistic> {
    private static final long serialVersionUID = 1L;
    protected static final DecimalFormat numberFormat = new DecimalFormat("    ####.##");
    protected static final ErrorKey CALC_ERROR = new ErrorKey("stat.calculation.error");

    /**
     * Returns the first non-null entry that matches key and parmID, passing zero as the percentile
     * and null as the ancestor to match, or null when no entry matches.
     */
    public Statistic find(StatKey key, String parmID) {
        int n = size();
        for (int i = 0; i < n; i++) {
            Statistic s = get(i);
            if (s != null) {
                if (s.match(key, parmID, 0, null)) {
                    return s;
                }
            }
        }
        return null;
    }

    public void put(Statistic s, double value) {
        put(s.getStatKey(), value);
        Debug.println("Putting: " + s.toString() + " = " + value);
    }

    public String get(String statName) {
        Statistic look = new Statistic(statName);
        // String concatenation turns the Double into text, so a statistic that is absent from the
        // list comes back as the string NaN.
        return "" + get(look);
    }

    public void put(String statName, double value) {
        put(StatKey.find(statName), value);
        Debug.println("Putting: " + statName + " = " + value);
    }

    public Double get(Statistic stat) {
        // A null argument and a failed lookup both give NaN, so a caller cannot tell a missing
        // statistic from one whose stored value is NaN.
        if (stat == null) return Double.NaN;
        Statistic s = find(stat.getStatKey(), stat.getParmName());
        return (s == null) ? Double.NaN : s.getValue();
    }

    /**
     * Matches with an empty parameter name, zero percentile and null ancestor, and overwrites the
     * first hit in place. With no hit, it appends a new Statistic that has an empty parameter and
     * ancestor.
     */
    public void put(StatKey key, double value) {
        int n = size();
        for (int i = 0; i < n; i++) {
            Statistic s = get(i);
            if (s.match(key, "", 0, null)) {
                s.setValue(value);
                return;
            }
        }

        Statistic newStat = new Statistic(key, "", 0, "");
        newStat.setValue(value);
        add(newStat);
    }

    public SElement getElement() {
        SElement elem = new SElement("Statistics");
        int n = size();
        for (int i = 0; i < n; i++) {
            Statistic s = get(i);
            // Passes true so each child element carries its current value, unlike
            // Statistic.getElement() with no argument.
            elem.addContent(s.getElement(true));
        }
        return elem;
    }

    public void setElement(SElement elem) {
        // Elements with any other name are ignored. Matching children are appended without
        // clearing the list or merging with existing entries, so reading the same element twice
        // duplicates every statistic.
        if (elem.getName().equals("Statistics")) {
            List<SElement> children = elem.getChildren("Statistic");
            for (SElement c : children) {
                add(new Statistic(c));
            }
        }
    }

    public void dump() {
        for (Statistic s : this) {
            Debug.println(s.toString());
        }
    }
}
