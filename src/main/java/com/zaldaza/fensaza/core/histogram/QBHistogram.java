/*
 * Finds peaks after trimming four channels at each end, smoothing, and raising the range minimum
 * past the first dip below threshold that follows the first peak. Both find methods run these
 * steps on this histogram before handing it to PeakFinder.
 */
package com.zaldaza.fensaza.core.histogram;

import java.util.List;

public class QBHistogram extends Histogram {

    /**
     * Values above 0.2 mark the first peak, and values below it mark the dip that follows.
     */
    double threshold = 0.2;


    //*****************************************************************************
    public List<PeakInfo> findQBPeaks() {
        removeBottom4Channels();
        removeTop4Channels();
        smooth();
        removeNegativePeak();
        PeakFinder pf = new PeakFinder(this);
        return pf.findPeaks(PeakFinder.PeakFind_IgnoreBottom15Percent | PeakFinder.PeakFind_AllPeaks | PeakFinder.PeakFind_MinOnePercent);
    }

    //*****************************************************************************
    // just want to return the top peak
    public PeakInfo findQBTopPeak() {
        removeBottom4Channels();
        removeTop4Channels();
        smooth();
        removeNegativePeak();
        PeakFinder pf = new PeakFinder(this);
        List<PeakInfo> qbPeaks = pf.findPeaks(PeakFinder.PeakFind_IgnoreBottom15Percent | PeakFinder.PeakFind_MinOnePercent);
        // PeakFinder sorts peaks by ascending position, so the last entry is the rightmost, not
        // the tallest. An empty list throws here.
        return qbPeaks.get(qbPeaks.size() - 1);
    }

    //*****************************************************************************
    public void removeNegativePeak() {
        double min = range.getMin();
        double max = range.getMax();

        // find first peak
        double startOfPeak = min;
        // Scans up from the range minimum for two consecutive channels above threshold. If there
        // are none, the scan stops past max - 1.
        while (startOfPeak <= max - 1 && !(getValue(startOfPeak) > threshold && getValue(startOfPeak + 1) > threshold))
            startOfPeak += 1;

        // Look for the negative peak
        double startOfNegativePeak = startOfPeak + 50;
        while (startOfNegativePeak <= max - 1 && !(getValue(startOfNegativePeak) < threshold && getValue(startOfNegativePeak + 1) < threshold))
            startOfNegativePeak += 1;

        // Move the bottom of the range up to the negative peak
        range.setMin((int) startOfNegativePeak);
    }
}
