/*
 * A function sampled on integer channels: a values array indexed directly by channel, an IntRange
 * that bounds loops, and a cached total. Arithmetic methods change values in place over their own
 * range or the intersection with another function's range. getValue returns 0 outside the array
 * and setValue ignores indices at or past its length, so mismatched ranges read zeros instead of
 * throwing. Only some constructors, doCount and deltaCount keep the total current.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.StringTokenizer;

public class DiscreteFunction implements Function {

    protected double[] values;
    protected IntRange range;
    /**
     * Not updated by setValue, add, subtract, scale or clear; doCount recomputes it.
     */
    private double fTotalCt; // current area under the function

    /**
     * The array is sized to the range's max so channels index it directly, and channels below min
     * stay 0. A null source leaves values and range null, and getRange then yields an empty 0..0
     * range.
     */
    public DiscreteFunction(DiscreteFunction src) {
        if (src == null)
            return;
        range = src.getRange();
        values = new double[range.getMax()];
        for (int i = range.getMin(); i < range.getMax(); i++) {
            double v = src.getValue(i);
            setValue(i, v);
            fTotalCt += v;
        }
    }

    /**
     * The total is not computed here, so getCount returns 0 until doCount runs; a null source
     * gives all zeros.
     */
    public DiscreteFunction(Function src, IntRange r) {
        range = r;
        values = new double[range.getMax()];
        for (int i = range.getMin(); i < range.getMax(); i++) {
            double v = src == null ? 0 : src.getValue(i);
            setValue(i, v);
        }
    }

    public DiscreteFunction(GaussianTriple g, IntRange r) {
        range = r;
        values = new double[range.getMax()];
        for (int i = range.getMin(); i < range.getMax(); i++) {
            double v = g == null ? 0 : g.getValue(i);
            setValue(i, v);
        }
    }

    public DiscreteFunction(double[] v) {
        // The passed array is stored as is, so later writes through either reference are seen by
        // both.
        values = v;
        range = new IntRange(0, values.length);
    }

    public DiscreteFunction(int length) {
        values = new double[length];
        range = new IntRange(0, length);
    }

    public DiscreteFunction(IntRange r) {
        values = new double[r.getMax()];
        range = new IntRange(r);
    }

    /**
     * Reads "length" for the array size and "d" as whitespace-separated integers. Extra tokens are
     * dropped by setValue but still counted, so length 3 with "1 2 3 4" holds {1,2,3} and a total
     * of 10.
     */
    public DiscreteFunction(SElement e) {
        int length = ParseUtil.getInteger(e.getAttributeValue("length"));
        String data = e.getAttributeValue("d");
        values = new double[length];
        range = new IntRange(0, length);
        int total = 0;
        if (data != null && length > 0) {
            StringTokenizer st = new StringTokenizer(data);
            int i = 0;
            while (st.hasMoreElements()) {
                int v = ParseUtil.getInteger("" + st.nextElement());
                setValue(i++, v);
                total += v;
            }
        }
        fTotalCt = total;
    }

    /**
     * May not be up to date, call doCount first if in doubt!
     */
    public double getCount() {
        return fTotalCt;
    }

    /**
     * Force current area recalculation
     */
    public void doCount() {
        // Sums from channel 0 up to the range's max, ignoring the range's min.
        fTotalCt = 0.0;
        for (int i = 0; i < getRange().getMax(); i++)
            fTotalCt += getValue(i);
    }

    public void deltaCount(double ct) {
        fTotalCt += ct;
    }

    public void add(DiscreteFunction h) {
        if (h == null)
            return;
        // Only channels in both ranges change, so a shorter h leaves the rest of this function as
        // it was.
        IntRange inter = IntRange.intersection(getRange(), h.getRange());
        for (int i = inter.getMin(); i < inter.getMax(); i++)
            setValue(i, getValue(i) + h.getValue(i));
    }

    /**
     * In-place addition.
     */
    public void add(GaussianTriple g) {
        if (g == null) return;
        // Iterates over the channels of the range.
        for (int i = range.getMin(); i < range.getMax(); i++)
            setValue(i, getValue(i) + g.getValue(i));
    }

    public void subtract(GaussianTriple g) {
        if (g == null) return;
        for (int i = range.getMin(); i < range.getMax(); i++)
            setValue(i, getValue(i) - g.getValue(i));
    }

    public void subtract(DiscreteFunction h) {
        if (h == null)
            return;
        IntRange inter = IntRange.intersection(getRange(), h.getRange());
        for (int i = inter.getMin(); i < inter.getMax(); i++)
            setValue(i, getValue(i) - h.getValue(i));
    }

    public void add(Function h) {
        if (h == null)
            return;
        IntRange r = getRange();
        for (int i = r.getMin(); i < r.getMax(); i++)
            setValue(i, getValue(i) + h.getValue(i));
    }

    public void add(Function h, CoordinateTransformer ctx) {
        if (h == null)
            return;
        IntRange r = getRange();
        for (int i = r.getMin(); i < r.getMax(); i++)
            setValue(i, getValue(i) + h.getValue(ctx.channelToScaleX(i)));
    }

    /**
     * Zeros the whole range whenever h is non-null; h's values are not read.
     */
    public void clear(Function h) {
        if (h == null)
            return;
        IntRange r = getRange();
        for (int i = r.getMin(); i < r.getMax(); i++)
            setValue(i, 0);
    }

    public void subtract(Function h) {
        if (h == null)
            return;
        IntRange r = getRange();
        for (int i = r.getMin(); i < r.getMax(); i++)
            setValue(i, getValue(i) - h.getValue(i));
    }

    public void scale(double s) {
        for (int i = getRange().getMin(); i < getRange().getMax(); i++)
            setValue(i, getValue(i) * s);
    }

    public void clear() {
        IntRange r = getRange();
        if (r == null)
            return;
        for (int i = r.getMin(); i < r.getMax(); i++)
            setValue(i, 0);
    }

    /**
     * Strict greater-than keeps the first channel on ties, so {2,5,5} gives 1; an empty range
     * returns 0.
     */
    public int modalBin(IntRange r) {
        int mb = 0;
        double val = -1.;
        for (int i = r.getMin(); i < r.getMax(); i++)
            if (getValue(i) > val) {
                mb = i;
                val = getValue(i);
            }
        return mb;
    }

    public int modalBin(Range r) {
        return modalBin(new IntRange(r));
    }

    public double compare(DiscreteFunction h) {
        return compare(h, "RMS");
    }

    /**
     * Compares channels 50 to 179 whatever the ranges or the method argument, giving RMS over 130
     * channels.
     */
    public double compare(DiscreteFunction h, String method) {
        if (h == null)
            return -1;
        double dev2 = 0.0;
        getRange();
        IntRange inter = new IntRange(50, 180);
        for (int i = inter.getMin(); i < inter.getMax(); i++) {
            double v = h.getValue(i);
            double s = getValue(i);
            double diff = v - s;
            double error = diff * diff;
            dev2 += error;
        }
        return Math.sqrt(dev2 / inter.width());
    }

    /**
     * Zeros the first two or last two array entries; arrays shorter than two entries throw.
     */
    public void ignoreEdges(boolean start, boolean stop) {
        if (start) {
            values[1] = values[0] = 0;
        }
        int size = values.length;
        if (stop) {
            values[size - 1] = values[size - 2] = 0;
        }
    }

    /**
     * Built lazily over the whole array when no range was set, which is empty if values is null.
     */
    public IntRange getRange() {
        if (range == null)
            range = new IntRange(0, values == null ? 0 : values.length);
        return range;
    }

    public void setValue(int i, double v) {
        if (values == null || i >= values.length)
            return;
        values[i] = v;
    }

    /**
     * Casting truncates toward zero, so 2.9 reads channel 2 and -0.5 reads channel 0.
     */
    public double getValue(double d) {
        return getValue((int) d);
    }

    public double getValue(int channelIndex) {
        if (values == null)
            return 0;
        if (channelIndex < 0 || channelIndex > values.length - 1)
            return 0;
        return values[channelIndex];
    }

    public double[] getValues() {
        return values;
    }

    public void dump(int n) {
        dump(n, 1);
    }

    /**
     * Logs n values at stride inc from channel 0, then prints one empty line to standard output.
     */
    public void dump(int n, int inc) {
        int X = 0;
        for (int i = 0; i < n; i++) {
            Log.debug(AbstractModel1D.formatter2.format(getValue(X)) + "\t");
            X += inc;
        }
        System.out.println("");
    }

    public String toString() {
        // Reports range width and array length, which can differ when the range does not start at
        // 0.
        int range = this.range.width();
        int vLength = values == null ? 0 : values.length;
        return "fn() " + range + ", " + vLength;
    }
}
