package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.Collections;

/**
 * Finds peaks greedily: take the tallest channel, bracket it, record it, zero its area, and
 * repeat.
 */
public class PeakFinder {

    static int MaxPeaksToFind = 20;

    static final boolean debugPeakFind = false;

    private final DiscreteFunction function;
    private final PeakList fPeaks = new PeakList();

    public PeakFinder(DiscreteFunction f) {
        this.function = f;
    }

    public void clearPeaks() {
        fPeaks.clear();
    }

    public PeakList findPeaks() {
        return findPeaks(0);
    }

    public static final int PeakFind_UseMean = 1;
    public static final int PeakFind_UseSmallPeakHeight = 2;
    public static final int PeakFind_UseSmallPeakArea = 4;
    public static final int PeakFind_IgnoreBottom15Percent = 8;
    public static final int PeakFind_ExtraSmoothBottom = 16;     // TODO: NO CURRENT USE
    public static final int PeakFind_AllPeaks = 32;
    public static final int PeakFind_DropTo10Percent = 64;
    public static final int PeakFind_AllowHighShoulders = 128;
    public static final int PeakFind_MinOnePercent = 256;
    public static final int PeakFind_CompensationTweaks = 512;

    /**
     * Results are cached, so a later call with different flags returns the first result until
     * clearPeaks.
     */
    public PeakList findPeaks(int flags) {
        if (fPeaks.size() > 0) return fPeaks;

        // Reads channels from zero up to the range maximum, so the last channel is excluded and
        // the range minimum only matters as the default lower bound.
        int numChannels = function.getRange().getMax();
        int highestChannel = numChannels;
        boolean useAvg = (flags & PeakFind_UseMean) > 0;
        boolean useSmallPeakHeight = (flags & PeakFind_UseSmallPeakHeight) > 0;
        boolean useSmallPeakArea = (flags & PeakFind_UseSmallPeakArea) > 0;
        boolean ignoreBottomPct = (flags & PeakFind_IgnoreBottom15Percent) > 0;
        boolean allPeaks = (flags & PeakFind_AllPeaks) > 0;
        boolean dropTo10Percent = (flags & PeakFind_DropTo10Percent) > 0;
        boolean allowHighShoulders = (flags & PeakFind_AllowHighShoulders) > 0;
        boolean min1Percent = (flags & PeakFind_MinOnePercent) > 0;
        boolean compTweaks = (flags & PeakFind_CompensationTweaks) > 0;

        int maxIndex = 0;
        int bottomIndex = ignoreBottomPct ? (int) (numChannels * .15) : function.getRange().getMin();
        double[] ch = new double[numChannels];
        // An int total, so fractional channel values are truncated as they are added.
        int hist_area = 0;
        for (int i = 0; i < numChannels; i++) {
            ch[i] = function.getValue(i);
            hist_area += ch[i];
        }
        double maxPeakHeight = 0;
        try {
            // got through the array, find the first peak
            // since areas may be in the 10,000's and heights in 0-1 range, keep track of a running
            // total of peak valuesand sizes to compare the next peak with
            double total_peak_height = 0;
            // Starts at one so the running average never divides by zero before any peak counts
            // toward it.
            int total_peaks = 1;
            boolean doneSmoothing = false;
            int area_fitted = 0;
            // Ends once no channel is above zero, once discarded peaks bring the fitted area past
            // 95%, or once MaxPeaksToFind are kept.
            while (!doneSmoothing && fPeaks.size() < MaxPeaksToFind) {
                double maxHeight = 0;
                // find the highest
                for (int b = bottomIndex; b < numChannels; b++)
                    if (ch[b] > maxHeight) {
                        maxHeight = ch[b];
                        maxIndex = b;
                    }

                if (maxHeight == 0) {
                    doneSmoothing = true;
                    break;
                }


                // look for a peak on either side of the highest point
                //  bracket[0] is left, bracket[1] is right bracket for the two peaks
                int[] peakBracket = {maxIndex, maxIndex};
                int[] areaBracket = {maxIndex, maxIndex};


                double halfHeight = maxHeight / 2;
                int startingCol;
                double shoulderFactor = compTweaks ? 11.0 : 1.5;
                // Channels below three quarters of the maximum height count toward the low-tail
                // length used for shoulders.
                double backFactor = halfHeight * 75.0 / 50.0;


                // The first pass walks left with side 0, the second walks right with side 1.
                for (int direction = -1, side = 0; side < 2; side++, direction += 2) {
                    int areaLen = 0;
                    double transitionWidth = 0;
                    boolean shoulderFound = false;

                    int col;
                    for (col = (startingCol = maxIndex); col < numChannels && col >= bottomIndex && !shoulderFound; col += direction) {
                        // calculate slope of next few points
                        // limit calculations to about 12% of range

                        // bleed over from noise on edge increases measurement
                        // need to account for size of error
                        // limit it to something reasonable


                        int rangeWidth = (int) MathUtil.pin(transitionWidth, numChannels / 32.0, numChannels / 8.0);
                        // The slope window is kept between 1/32 and 1/8 of the channels; with 256
                        // channels that means 8 to 32.
                        int rangeLow = Math.max(0, col - rangeWidth / 2);
                        int N = Math.min(numChannels - 1, col + rangeWidth / 2) - rangeLow + 1;
                        double slope = MathUtil.slopeIntercept(ch, rangeLow, N)[0];

                        // need to know if slope is correct for direction
                        boolean invertedSlope = false;
                        if (side == 0) invertedSlope = slope < 0;
                        else invertedSlope = slope > 0;

                        // measure the width of the side
                        //   we know we were at the max above

                        if (transitionWidth > 0 && peakBracket[side] == maxIndex) {     //  have found the side, finding the end
                            // note this will bleed into flat nearby other peaks
                            double dist_from_peak = Math.abs(col - maxIndex);

                            // Estimated distance the curve should have fallen at this height,
                            // given the measured half-width.
                            double dist_from_top = Math.abs(maxHeight - ch[col]) / halfHeight * transitionWidth;
                            if (ch[col] == 0) {
                                peakBracket[side] = col;
                                shoulderFound = true;
                            } else if (dropTo10Percent && ch[col] > 0.1 * maxHeight) {
                                shoulderFound = false;      // ignore shoulder condition, keep searching
                            } else if (dist_from_peak > shoulderFactor * dist_from_top)
                                // lets peak scan past a bad sharp straight shoulder
                                peakBracket[side] = col;
                            else if (dist_from_peak > dist_from_top && invertedSlope) {
                                peakBracket[side] = col;
                                shoulderFound = true;
                            }
                        } else if (transitionWidth > 0) {
                            // make sure couldn't start edge of a second peak
                            if (ch[col] == 0 || invertedSlope)
                                shoulderFound = true;
                        } else if (ch[col] < halfHeight) {
                            int plus1 = col - direction;
                            // Half-width at half height, interpolated between this channel and its
                            // neighbour nearer the peak, which is at or above half height.
                            transitionWidth =
                                    Math.abs(col - maxIndex) -
                                    (halfHeight - ch[col]) /
                                    (ch[plus1] - ch[col]);
                        } else if (invertedSlope && allowHighShoulders && areaLen > 0) {
                            // it is a shoulder
                            peakBracket[side] = col;
                            shoulderFound = true;
                        }

                        // make sure right hand side is long and low for shoulder match
                        if (ch[col] < backFactor) {
                            areaLen++;
                        }
                    }  // end of for col

                    // The loop can step one past either end, so the column is clamped back into
                    // the array.
                    areaBracket[side] = MathUtil.pin(col, 0, numChannels - 1);

                    // check shoulder case
                    if (peakBracket[side] == startingCol) peakBracket[side] = areaBracket[side] = (side == 0) ? bottomIndex : numChannels - 1;

                }  // end of left and right sides /////  end of either direction

                PeakInfo tpi = new PeakInfo();
                if (peakBracket[0] <= bottomIndex)
                    peakBracket[0] = 0;
                if (areaBracket[0] <= bottomIndex)
                    areaBracket[0] = 0;

                tpi.setBounds(peakBracket[0], peakBracket[1]);
                tpi.setPeakHeight(maxHeight);
                if (maxPeakHeight < maxHeight)
                    maxPeakHeight = maxHeight;
                tpi.setCount(0);
                if (!useAvg) {
                    // find mean
                    for (int b = peakBracket[0]; b < peakBracket[1]; b++)
                        tpi.incCount(ch[b]);
                    // find median
                    double count = 0;
                    // The median is where the running sum first reaches half the count; the
                    // position is then moved back by the fraction overshot in the last channel.
                    int ix = peakBracket[0];
                    while (ix <= peakBracket[1] &&
                            count < tpi.getCount() / 2) {
                        count += ch[ix];
                        ++ix;
                    }
                    if (ix == 0)     // add in the bottom partial slice here, if any
                        tpi.setPosition(ix);
                    else {
                        double ixv = ch[ix - 1];
                        // For example, a count of 100 with 52 summed and a last channel of 8 gives
                        // 0.25 back from the index.
                        double correction = (count - tpi.getCount() / 2) / ixv;
                        tpi.setPosition(ix - correction);
                    }
                } else {
                    // find mean
                    double y = 0;
                    double avg = 0;
                    for (int b = peakBracket[0]; b <= peakBracket[1]; b++) {
                        y += ch[b];
                        avg += ch[b] * b;
                    }
                    // With the mean option the count includes the right bracket channel, unlike
                    // the median path.
                    tpi.setPosition(avg / y);
                    tpi.setCount((int) y);
                }
                // zero out the peak
                for (int b = areaBracket[0]; b <= areaBracket[1]; b++) {
                    area_fitted += ch[b];
                    ch[b] = 0;
                }

                // By default the cutoff is 1% of the area, at most 100; with small-area it is
                // 0.01%, at most 10.
                double area_cutoff = useSmallPeakArea ? Math.min(10, hist_area / 10000.0) : Math.min(100, hist_area / 100.0);     // 100 smaller of 100 or 1% of sample
                double height_cutoff = useSmallPeakHeight ? (total_peak_height / total_peaks) / 100 : total_peak_height / total_peaks / 10;
                if (compTweaks) {
                    area_cutoff /= 15;
                    height_cutoff /= 15;
                }
                // Small peaks are discarded but still count toward the fitted area, so the search
                // stops near 95% instead of going on indefinitely.
                if (!allPeaks && (tpi.getCount() < area_cutoff || total_peaks > 0 && maxHeight < height_cutoff)) { // two smaller peaks or one significantly smaller peak
                    doneSmoothing = ((double) area_fitted / hist_area) > .95;  // cut processing off at 95% complete
                } else {
                    fPeaks.add(tpi);

                    // when it is the first peak, DONT tolerate bimodal distributions that have a peak at zero
                    // there may be set off scale in that case
                    if (MathUtil.inRange(tpi.getPosition(), 2.0, highestChannel - 2)) {
                        total_peak_height += tpi.getPeakHeight();
                        total_peaks++;
                    }
                }
            } // end while
        } catch (Throwable err) {
            Debug.println("exception caught in channelFindPeaks");
            err.printStackTrace();
        }
        Collections.sort(fPeaks);
        if (min1Percent) {
            // drop peaks holding less than 1% of the histogram area
            int countThreshold = hist_area / 100;
            for (int i = fPeaks.size() - 1; i >= 0; --i) {
                PeakInfo pi = fPeaks.get(i);
                if (pi.getCount() < countThreshold)
                    fPeaks.remove(i);
            }
        }

        return fPeaks;
    }

}
