/*
 * Histogram subclass that locates peaks for compensation. computeSizePeak smooths the data in
 * stages and takes a fixed 200-channel window around the mode. getPosNegPeaks smooths, finds peaks
 * with PeakFinder, merges close neighbours, then picks a positive peak and a negative peak at a
 * lower list index. Both methods change the histogram's own values by smoothing, so callers that
 * need raw data must copy first. findNextValley and findPrevValley walk from a channel until
 * values drop below a twentieth of the starting value.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.xml.SElement;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class CompensationHistogram extends Histogram {

    boolean debug = false;

    public CompensationHistogram(SElement e) {
        super(e);
    }

    /**
     * NOTE: this function smooths the histogram.
     */
    public PeakInfo computeSizePeak() {
        // Smoothing runs three times over shrinking leading ranges: all buckets, then the first
        // 30%, then the first 15%. For 256 buckets those are 76 and 38 channels, and
        // promoteSmoothed runs after the first two passes only.
        int n = getNBuckets();
        smooth();
        promoteSmoothed();
        smooth(0, (int) (n * 0.3));
        promoteSmoothed();
        smooth(0, (int) (n * 0.15));
        PeakInfo firstPeak = getModalPeak();
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
        if (firstPeak != null && debug)
            Debug.println("peak at " + format.format(firstPeak.getMin()) + " - " + format.format(firstPeak.getMax()));
        calculatePeakStats(firstPeak);
        return firstPeak;
    }

    public PeakInfo getModalPeak() {
        // The window is the modal channel plus or minus 100 and is not clamped, so a mode at 40
        // gives bounds -60 to 140.
        int modalChan = modalBin(getRange());
        PeakInfo peak = new PeakInfo();
        peak.setMin(modalChan - 100);
        peak.setMax(modalChan + 100);
        return peak;
    }

    public PeakInfo[] getPosNegPeaks(String paramName) {
        PeakInfo[] peaks = new PeakInfo[2];
        // Read before smoothing, and it is the cached total, which may be stale unless doCount
        // ran.
        double count = getCount();
        smooth();
        List<PeakInfo> all = new PeakFinder(this).findPeaks(898);

        Debug.println("#Peaks for parameter " + paramName + ": " + all.size());

        // merge neighbouring peaks that lie close together
        if (all.size() > 1) {
            // A gap under 50 between facing peak edges folds the next peak into the current one,
            // keeping the larger height and taking the next peak's max. For ascending peaks
            // [100,200] and [230,300] the gap is 30, giving [100,300]. After a removal i still
            // advances, so the merged peak is not compared again.
            for (int i = 0; i < all.size() - 1; i++) {
                PeakInfo peak1 = all.get(i);
                PeakInfo peak2 = all.get(i + 1);
                boolean decreasing = peak1.getMean() > peak2.getMean();
                double distance = decreasing ? peak1.getMin() - peak2.getMax() : peak2.getMin() - peak1.getMax();
                if (distance < 50.0D) {
                    peak1.setPeakHeight(Math.max(peak1.getPeakHeight(), peak2.getPeakHeight()));
                    peak1.setMax(peak2.getMax());
                    all.remove(i + 1);
                }
            }
        }
        // The negative peak is searched only among entries before the positive one.
        int posPeakIndex = getPosPeakIndex(all, count);

        peaks[0] = posPeakIndex >= 0 ? all.get(posPeakIndex) : null;
        int negPeakIndex = getNegPeakIndex(all, count, posPeakIndex);
        peaks[1] = negPeakIndex >= 0 ? all.get(negPeakIndex) : null;
        return peaks;
    }

    /**
     * Starts at the last peak and steps back over peaks positioned above 4090, stopping at index 0
     * even if that peak is also above 4090. It then scans earlier peaks and switches to any that
     * passes the count limits and beats the current peak. Returns -1 for a null or empty list.
     */
    int getPosPeakIndex(List<PeakInfo> all, double hcount) {
        if (all == null || all.size() == 0)
            return -1;
        int index = all.size() - 1;
        PeakInfo start = all.get(index);
        int posIndex = index;
        double mean = start.getPosition();
        int count = start.getCount();
        boolean posAtEnd = mean > 4090;
        while (posAtEnd && index > 0) {
            start = all.get(--index);
            posIndex = index;
            mean = start.getPosition();
            count = start.getCount();
            posAtEnd = mean > 4090;
        }
        for (int index1 = index - 1; index1 >= 0; index1--) {
            PeakInfo pk = all.get(index1);
            int height = pk.getCount();
            if (height < hcount / 40.) continue;
            if (height < 25) continue;
            int meanP = (int) Math.round(pk.getPosition());
            // Example with current mean 1000 and count 200: a peak at 600 of height 400 is above
            // 500, taller, and 600 × 400 = 240000 exceeds 200000, so it is taken if 400 also
            // exceeds a tenth of the total.
            if (meanP > mean / 2. && //don't want to accept noise at the front of the scale
                    count < height &&
                    height > .1 * hcount &&
                    height * meanP > count * mean) {
                start = pk;
                posIndex = index1;
                mean = meanP;
                count = height;
            }
        }
        return posIndex;
    }

    /**
     * Returns the lowest index before posIndex whose count exceeds both 5% of hcount and 25, or -1
     * when none qualifies or posIndex is 0 or -1.
     */
    int getNegPeakIndex(List<PeakInfo> all, double hcount, int posIndex) {
        for (int i1 = 0; i1 < posIndex; i1++) {
            PeakInfo pk = all.get(i1);
            int height = pk.getCount();
            if (height > .05 * hcount && height > 25)
                return i1;
        }
        return -1;
    }

    /**
     * The threshold is max(1, start value / 20), so a start of 400 gives 20. The walk returns the
     * first channel after bu below the threshold, or nBuckets if none is. Here below is true while
     * values are still at or above the threshold.
     */
    public int findNextValley(int bu) {
        int nBuckets = getNBuckets();
        int c = bu;
        double valVal = getValue(c);
        double threshold = Math.max(1D, valVal / 20);
        boolean below = true;
        while (below && c < nBuckets) {
            c++;
            below = getValue(c) >= threshold;
        }
        return c;
    }

    /**
     * Same threshold as findNextValley, walking backwards; it never returns a channel below 3
     * unless bu already is.
     */
    public int findPrevValley(int bu) {
        int c = bu;
        double valVal = getValue(c);
        double threshold = Math.max(1D, valVal / 20);
        boolean below = true;
        while (below && c > 3) {
            c--;
            below = getValue(c) >= threshold;
        }
        return c;
    }

}
