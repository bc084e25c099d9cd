/*
 * Histogram extends SmoothedFunction with a parameter name, peak lookup via PeakFinder limited to
 * a range, and a valley search between the first two peaks. It also provides range statistics,
 * area, sum of squares and mean height with CV, which calculatePeakStats stores into a PeakInfo.
 * Range sums here include both endpoints. The default constructor gives 256 buckets.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

/**
 * One-dimensional histogram consisting of any number of buckets.
 * Implements modal and peak statistics.
 *
 * @see SmoothedFunction
 */
public class Histogram extends SmoothedFunction {

    private String fParameter = null;

    private static final double ZERO_CHANNEL_THRESHHOLD = 100;

    boolean debug = false;

    public Histogram(int n) {
        super(n);
    }

    public Histogram() {
        super(256);
    }

    public Histogram(Histogram h) {
        super(h);
    }

    public Histogram(SElement e) {
        super(e);
    }

    public Histogram(Function from, IntRange r) {
        super(from, r);
    }

    public Histogram(double[] v) {
        super(v);
    }

    public Histogram(GaussianTriple g, IntRange r) {
        super(g, r);
    }

    public void setParameterName(String fParameter) {
        this.fParameter = fParameter;
    }

    /**
     * Returns the stored name, null if never set; the argument is not used.
     */
    public String getParameterName(String defVal) {
        return fParameter;
    }

    public PeakList getPeakList(IntRange r) {
        // Iterates backwards so removing a peak does not shift entries still to be checked.
        PeakList peaks = new PeakFinder(this).findPeaks();
        // restrict peaklist to members within parameter range
        for (int i = peaks.size() - 1; i >= 0; i--)
            if (!r.engulfs(peaks.get(i).getMean()))
                peaks.remove(i);
        return peaks;
    }

    public int getValleyChannel() {
        PeakList peaks = new PeakFinder(this).findPeaks();
        peaks.makeBimodal();
        // Returns -1 when makeBimodal leaves fewer than two peaks; otherwise the search runs
        // between the truncated means of the first two.
        if (peaks.size() < 2)
            return -1;
        return findValleyChannel(new IntRange((int) peaks.get(0).getMean(), (int) peaks.get(1).getMean()));
    }

    /**
     * Channel 0 is cleared only when it holds more than 100.
     */
    public void removeZeroChannel() {
        if (getValue(0) > ZERO_CHANNEL_THRESHHOLD) {
            setValue(0, 0);
        }
    }

    public double modeValue(IntRange r) {
        return getValue(modalBin(r));
    }

    /**
     * Includes both bounds and keeps the first channel on ties. It returns Integer.MAX_VALUE when
     * the range is empty or every value is at least 1e11.
     */
    public int findValleyChannel(IntRange r) {
        double minVal = 100000000000L;
        int valley = Integer.MAX_VALUE;
        for (int i1 = r.getMin(); i1 <= r.getMax(); i1++) {
            if (getValue(i1) < minVal) {
                valley = i1;
                minVal = getValue(i1);
            }
        }
        return valley;
    }

    /*
     * calculate mean height and CV within given range
     */
    public double[] meanCV(Range r) {
        // Width counts both ends, so channels 10 to 14 give 5. With values 2,4,6,4,4 the sum is
        // 20, mean 4, squared deviations 8, variance 1.6, SD about 1.265 and CV about 0.316. A
        // zero mean gives an infinite or NaN CV.
        double sum = area(r);
        double width = r.width() + 1.0;
        double mean = sum / width;
        double ttlSqr = sumOfSq(r, mean);
        double width2 = width;
        double variance = ttlSqr / width2;
        double sd = Math.sqrt(variance);
        double n = 1.0;
        double cv = n * sd / mean;
        if (debug)
            Debug.println("at " + r.getCenter() + " in " + "Range: " + r.toString()
                    + " width: " + (int) width + " sum: " + (int) sum
                    + " meanHeight: " + (int) mean + " stdDev: " + (int) sd
                    + " cv: " + cv);
        return new double[]{mean, cv};
    }

    public double area() {
        return area(null);
    }

    public double area(Range r) {
        // With no range, sums from 0 to getNBuckets inclusive, one channel past the last bucket.
        if (r == null)
            r = new Range(0, getNBuckets());
        double sum = 0D;
        // The double index steps by 1 from the range's min, and getValue(double) receives each
        // step, including fractional ones.
        for (double i1 = r.getMin(); i1 <= r.getMax(); i1++)
            sum += getValue(i1);
        return sum;
    }

    public double areaUnsmoothed(Range r) {
        if (r == null)
            r = new Range(0, getNBuckets());
        double sum = 0D;
        // Bounds are cast to int, so fractional ends are truncated, and raw values come from
        // getUnsmoothedValue instead of getValue.
        for (int i1 = (int) r.getMin(); i1 <= (int) r.getMax(); i1++)
            sum += getUnsmoothedValue(i1);
        return sum;
    }

    public double sumOfSq(Range r, double mean) {
        double dev2 = 0D;
        for (double i1 = r.getMin(); i1 <= r.getMax(); i1++) {
            double diff = getValue(i1) - mean;
            double error = diff * diff;
            dev2 += error;
        }
        return dev2;
    }

    /**
     * Stores only the CV; calculatePeakStats stores mean height and CV together.
     */
    public void calculateCV(PeakInfo pi) {
        double[] mcv = meanCV(pi.getBounds());
        pi.setCV(mcv[1]);
    }

    public void calculatePeakStats(PeakInfo pi) {
        double[] mcv = meanCV(pi.getBounds());
        pi.setMeanCV(mcv);
    }


}
