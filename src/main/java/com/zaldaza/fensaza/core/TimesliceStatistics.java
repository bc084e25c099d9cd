/*
 * Computes kinetics figures for one timeslice over a time series: peak count and time of the peak,
 * mean count per second, area under the curve and least-squares slope. calculateValues walks the
 * channels covered by the slice, skipping zero values that sit next to another zero. Its results
 * are cached until it is forced to recompute. getStatistic turns a KineticsStat name into a
 * formatted string. It reads the slice name and times from the Timeslice and the other figures
 * from the cached fields, and unknown names give "none".
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStat;
import com.zaldaza.fensaza.core.histogram.TimeSeries;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.numeric.Statistics;

public class TimesliceStatistics {
    final IntlFormatter doubleFormatter = new IntlFormatter(true, 3, 2, false);
    final IntlFormatter intFormatter = new IntlFormatter(false, 0, 0, false);
    private double peak = Double.NaN;
    /**
     * Holds a channel index during the loop and is then converted to seconds.
     */
    private double peakChannel = Integer.MIN_VALUE;
    private double slope = Double.NaN;
    private double mean = Double.NaN;
    /**
     * NaN here is the not-yet-computed marker that calculateValues checks.
     */
    private double areaUnderCurve = Double.NaN;
    private final Timeslice timeslice;

    public TimesliceStatistics(Timeslice timeslice) {
        this.timeslice = timeslice;
    }

    public void calculateValues(boolean force, TimeSeries timeSeries) {
        // Without force, values are computed only while areaUnderCurve is still NaN.
        if (force || Double.isNaN(areaUnderCurve)) {
            // For example, a 60 s slice over 120 channels gives 0.5 seconds per channel.
            double secondsPerChannel = timeslice.getTimeRange() / timeslice.getChannelRange();
            areaUnderCurve = 0.0;
            double totalY = 0.0;
            // Channels are recomputed from the times. For example, a start of 10 s at 0.5 s per
            // channel gives channel 20.
            int startChan = (int) (timeslice.getStartTime() / secondsPerChannel);
            int endChan = (int) (timeslice.getEndTime() / secondsPerChannel);

            // Clamping keeps the array sizes non-negative.
            if (endChan < startChan) {
                endChan = startChan;
            }
            int rangeSize = endChan - startChan;
            double[] timeData = new double[rangeSize];
            double[] countData = new double[rangeSize];
            double t, c;

            int channelCount = 0;
            // Double.MIN_VALUE is the smallest positive double, not the most negative, so a kept
            // count must be above zero to become the peak.
            peak = Double.MIN_VALUE;
            for (int i = startChan; i < endChan; i++) {
                double cycleY = timeSeries.getValue(i);
                // zero values next to other zeros are skipped as gaps
                if (!isInGap(cycleY, i, startChan, endChan, timeSeries)) {
                    t = i; // time value
                    c = cycleY; // count value
                    timeData[channelCount] = t;
                    countData[channelCount] = c;
                    channelCount++;
                    totalY += c;
                    if (c > peak) {
                        peak = c;
                        // The peak is stored one-based. For example, channel 20 is stored as 21,
                        // which becomes 10.5 s at 0.5 s per channel.
                        peakChannel = i + 1;
                    }
                }
            }
            int areaWidth = endChan - startChan;
            if (channelCount > 0) {
                peakChannel *= secondsPerChannel;

                // Mean is the kept count per second of kept channels, while area uses the full
                // width including gaps. Kept counts summing to 30 over 3 channels at 0.5 s give a
                // mean of 20, and a width of 4 (2 s) gives an area of 40.
                double averageOverTime = totalY / (channelCount * secondsPerChannel);
                mean = averageOverTime;
                areaUnderCurve = averageOverTime * areaWidth * secondsPerChannel;

            } else {
                slope = Double.NaN;
                peakChannel = Double.NaN;
                mean = Double.NaN;
                peak = Double.NaN;
            }

            if (channelCount > 1) {
                double[] timeArray = trimArray(timeData, channelCount);
                double[] countArray = trimArray(countData, channelCount);
                // The regression is count against channel index. Dividing by seconds per channel
                // gives a per-second slope: 2 per channel at 0.5 s becomes 4 per second.
                double slopeAngle = new Statistics().linearLeastSquares(channelCount, timeArray, countArray).getSlope();
                slope = slopeAngle / secondsPerChannel;
            }
        }
    }

    private double[] trimArray(double[] toBeTrimmed, int resizeTo) {
        // Only the first resizeTo entries are filled, because skipped channels leave an unused
        // tail.
        double[] output = new double[resizeTo];
        System.arraycopy(toBeTrimmed, 0, output, 0, output.length);
        return output;
    }

    private boolean isInGap(double cycleY, int i, int startChan, int endChan, TimeSeries timeSeries) {
        boolean inGap = false;
        // Only zeros can be gaps. In 5,0,0,7 both zeros are skipped, while in 5,0,7 the lone zero
        // is kept.
        if (cycleY == 0.0) {
            if (isPreviousValueZero(i, timeSeries) || isNextValueZero(i, timeSeries)) {
                inGap = true;
            }
        }
        return inGap;
    }

    private boolean isPreviousValueZero(int i, TimeSeries timeSeries) {
        // The neighbour i-1 is checked only when it is at least 1, so channel 0 never counts as a
        // zero neighbour.
        return i-1 > 0 && timeSeries.getValue(i - 1) == 0.0;        
    }

    private boolean isNextValueZero(int i, TimeSeries timeSeries) {
        // The neighbour is bounded by the full series width, not the slice end, so a zero just
        // past the slice still counts.
        return i+1 < timeSeries.getRange().width() && timeSeries.getValue(i + 1) == 0.0;
    }

    public double getPeak() {
        return peak;
    }

    public String getFormattedPeak() {
        return doubleFormatter.formattedDouble(peak, true);
    }

    private double getPeakTime() {
        return peakChannel;
    }

    public double getAreaUnderCurve() {
        return areaUnderCurve;
    }

    private String getFormattedAreaUnderCurve() {
        return doubleFormatter.formattedDouble(areaUnderCurve, true);
    }

    public double getMean() {
        return mean;
    }

    private String getFormattedMean() {
        return doubleFormatter.formattedDouble(mean, true);
    }

    public double getSlope() {
        return slope;
    }

    public String getFormattedSlope() {
        if (slope == 0) {
            // An exact zero slope is shown as "0" instead of going through the formatter.
            return "0";
        } else {
            return doubleFormatter.formattedDouble(slope, true);
        }
    }

    public String getStatistic(String name) {                
        if (KineticsStat.RANGE.match(name)) {
            return timeslice.getName();
        } else if (KineticsStat.START_T.match(name)) {
            // Times are shown with the integer formatter, which has zero decimal places.
            return intFormatter.formattedDouble(timeslice.getStartTime(), true);
        } else if (KineticsStat.END_T.match(name)) {
            return intFormatter.formattedDouble(timeslice.getEndTime(), true);
        } else if (KineticsStat.DT.match(name)) {
            return intFormatter.formattedDouble(timeslice.getTimeRange(), true);
        } else if (KineticsStat.PEAK_T.match(name)) {
            return intFormatter.formattedDouble(getPeakTime(), true);
        } else if (KineticsStat.PEAK.match(name)) {
            return getFormattedPeak();
        } else if (KineticsStat.MEAN_Y.match(name)) {
            return getFormattedMean();
        } else if (KineticsStat.SLOPE.match(name)) {
            return getFormattedSlope();
        } else if (KineticsStat.AUC.match(name)) {
            return getFormattedAreaUnderCurve();
        }
        return "none";
    }
}//TimesliceStatistics
