package com.zaldaza.lib.data;

import com.zaldaza.lib.xml.SElement;

/**
 * A range of integers between a lower and an upper bound, such as channel bins, table rows or a
 * text selection. The bounds are plain values: loops over histogram bins treat the upper bound
 * as exclusive, table and grid code as inclusive.
 */
public class IntRange {
    private int fMin, fMax;

    /**
     * The bounds are put in order, so new IntRange(7, 3) is 3..7.
     */
    public IntRange(int a, int b) {
        this(Math.min(a, b), Math.max(a, b), true);
    }

    /**
     * With asGiven true the bounds are kept exactly as passed, even when min exceeds max: a text
     * selection keeps its direction (mark, dot), and (0, -1) stands for a range open at its upper
     * end. With asGiven false they are put in order.
     */
    public IntRange(int min, int max, boolean asGiven) {
        if (asGiven || min <= max) {
            fMin = min;
            fMax = max;
        } else {
            fMin = max;
            fMax = min;
        }
    }

    public IntRange(IntRange r) {
        this(r.fMin, r.fMax, true);
    }

    /**
     * The double bounds are truncated towards zero.
     */
    public IntRange(Range r) {
        this((int) r.getMin(), (int) r.getMax(), true);
    }

    /**
     * Parses "min:max", for example "2:10". Either side may be left out: "4:" is open at the
     * upper end (max -1) and ":6" starts at 0. A single number "5" is the range 5..5.
     *
     * @throws NumberFormatException if a bound is not an integer
     */
    public IntRange(String s) {
        String str = s.trim();
        int colon = str.indexOf(':');
        if (colon < 0) {
            fMin = fMax = Integer.parseInt(str);
            return;
        }
        String lo = str.substring(0, colon).trim();
        String hi = str.substring(colon + 1).trim();
        fMin = lo.isEmpty() ? 0 : Integer.parseInt(lo);
        fMax = hi.isEmpty() ? -1 : Integer.parseInt(hi);
    }

    /**
     * Reads the "min" and "max" attributes written by getElement.
     */
    public IntRange(SElement e) {
        this(e.getInt("min"), e.getInt("max"), true);
    }

    public SElement getElement() {
        SElement e = new SElement("IntRange");
        e.setInt("min", fMin);
        e.setInt("max", fMax);
        return e;
    }

    public int getMin() {
        return fMin;
    }

    public int getMax() {
        return fMax;
    }

    public void setMin(int min) {
        fMin = min;
    }

    public void setMax(int max) {
        fMax = max;
    }

    /**
     * @return max - min
     */
    public int width() {
        return fMax - fMin;
    }

    /**
     * @return true when min is not below max
     */
    public boolean isEmpty() {
        return fMax <= fMin;
    }

    /**
     * Whether value lies between the bounds, both included.
     */
    public boolean engulfs(int value) {
        return value >= fMin && value <= fMax;
    }

    public boolean engulfs(double value) {
        return value >= fMin && value <= fMax;
    }

    /**
     * Whether r lies wholly inside this range.
     */
    public boolean engulfs(IntRange r) {
        return r.fMin >= fMin && r.fMax <= fMax;
    }

    /**
     * Whether the two ranges share some part; ranges that only touch, such as 0:3 and 3:5, do not
     * overlap.
     */
    public boolean overlap(IntRange r) {
        return fMin < r.fMax && r.fMin < fMax;
    }

    /**
     * Moves both bounds into lo..hi.
     */
    public void pin(int lo, int hi) {
        fMin = Math.max(lo, Math.min(hi, fMin));
        fMax = Math.max(lo, Math.min(hi, fMax));
    }

    /**
     * The overlap of two ranges; when they do not overlap the result is empty (max equal to min).
     */
    public static IntRange intersection(IntRange a, IntRange b) {
        int min = Math.max(a.fMin, b.fMin);
        int max = Math.min(a.fMax, b.fMax);
        return new IntRange(min, Math.max(min, max), true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IntRange))
            return false;
        IntRange r = (IntRange) o;
        return fMin == r.fMin && fMax == r.fMax;
    }

    @Override
    public int hashCode() {
        return fMin * 31 + fMax;
    }

    @Override
    public String toString() {
        return fMin + ":" + fMax;
    }
}
