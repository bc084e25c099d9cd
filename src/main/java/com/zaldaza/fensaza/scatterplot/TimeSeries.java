/*
 * Holds a series of TimePoints (a Calendar x and a double y) and maps them to pixels.
 * readTimeRanges sorts the points by time, records the first and last times and the span in whole
 * seconds, and pads the y range by 10%. getFramePoints calls it before mapping, so each point's x
 * is its share of that time span across the frame width. The three-argument constructor builds a
 * series from two others point by point.
 */
package com.zaldaza.fensaza.scatterplot;

import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.lib.Debug;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

public class TimeSeries extends DataSet {
    private double sumY;
    private double meanY;
    private double stdevY;

    public TimeSeries(TimePoint[] data, String desc) {
        super(data);
        setName(desc);
    }

    /**
     * Starts from b's points, then replaces them with TimePoints built from a's and b's points at
     * the same index with prop. The length comes from a, so b needs at least that many points.
     */
    public TimeSeries(TimeSeries a, TimeSeries b, double prop) {
        super(b.getTimePoints());
        int len = a.size();
        TimePoint[] ad = a.getTimePoints();
        TimePoint[] bd = b.getTimePoints();
        TimePoint[] data = new TimePoint[len];
        for (int i = 0; i < len; i++) {
            data[i] = new TimePoint(ad[i], bd[i], prop);
        }
        makeTimePointArray(data);
    }

    @Override
    public boolean isTimeSeries() {
        return true;
    }

    /**
     * False when the array is missing or any point is null or reports itself invalid.
     */
    @Override
    public boolean isValidData() {
        if (fTimePoints == null)
            return false;
        for (TimePoint p : fTimePoints) {
            if (p == null || !p.isValid())
                return false;
        }
        return true;
    }

    /**
     * Returns null on a missing array or frame. Time ranges are re-read on each call, so the
     * mapping uses the current first and last times.
     */
    @Override
    public Point[] getFramePoints(Rectangle frame) {
        if (fTimePoints == null || frame == null)
            return null;
        readTimeRanges();
        int len = fTimePoints.length;
        Point[] result = new Point[len];
        for (int i = 0; i < len; i++) {
            result[i] = timePtToFrame(fTimePoints[i], frame);
            Debug.println(calendarToSecondsX(fTimePoints[i].getX()) + " :   " + fTimePoints[i].getY());
        }
        return result;
    }

    public Point timePtToFrame(TimePoint p, Rectangle frame) {
        if (p == null)
            return null;
        int x = calendarToFrameX(p.getX(), frame);
        int y = scaleToFrameY(p.getY(), frame);
        return new Point(x, y);
    }

    private int calendarToFrameX(Calendar time, Rectangle frame) {
        // A missing time, start or end, or a zero span, puts the point at 0 instead of offsetting
        // from frame.x.
        if (time == null || getStartTime() == null || endTime == null)
            return 0;
        long span = endTime.getTimeInMillis() - getStartTime().getTimeInMillis();
        if (span == 0)
            return 0;
        long elapsed = time.getTimeInMillis() - getStartTime().getTimeInMillis();
        // The span is taken in milliseconds. For example, 30 s elapsed of
        // 60 s on a 256-pixel frame gives 128.
        int result = frame.x + (int) Math.round(elapsed * frame.getWidth() / span);
        return result;
    }

    /**
     * Seconds from the start, rounded: 1500 ms gives 2. Returns 0 when the whole-second range is
     * 0, as for spans under 1 s.
     */
    private int calendarToSecondsX(Calendar time) {
        if (time == null || getTimeRange() == 0)
            return 0;
        long elapsed = time.getTimeInMillis() - getStartTime().getTimeInMillis();
        int result = (int) Math.round(elapsed / 1000.);
        return result;
    }


    /**
     * Bubble sort by time. swapped is set false whenever a pass exchanges neighbours, so passes
     * repeat until one makes no exchange. A null time ends the current pass early.
     */
    private void sortTimePoints() {
        boolean swapped = false;
        while (!swapped) {
            swapped = true;
            int nPoints = fTimePoints.length;
            for (int i = 0; i < nPoints - 1; i++) {
                Calendar cala = fTimePoints[i].getX();
                Calendar calb = fTimePoints[i + 1].getX();
                if (cala == null || calb == null)
                    break;
                if (cala.getTimeInMillis() > calb.getTimeInMillis()) {
                    TimePoint temp = fTimePoints[i];
                    fTimePoints[i] = fTimePoints[i + 1];
                    fTimePoints[i + 1] = temp;
                    swapped = false;
                }
            }
        }
    }

    @Override
    public void sort() {
        sortTimePoints();
    }

    // Sorts the points by time, then reads the time span in seconds
    // and the y range padded by 10% on each side.
    public void readTimeRanges() {
        if (fTimePoints == null || fTimePoints.length < 1)
            return;
        sortTimePoints();
        TimePoint p0 = fTimePoints[0];
        startTime = p0.getX();
        endTime = fTimePoints[fTimePoints.length - 1].getX();
        if (startTime != null && endTime != null) {
            long delta = endTime.getTimeInMillis() - startTime.getTimeInMillis();
            // Integer division truncates to whole seconds. A span of 1999 ms gives 1, and a span
            // under 1 s gives 0.
            timeRange = delta / 1000;
        }

        // Seeds min and max from the first point. Padding example: y from 10 to 30 has height 20
        // and becomes 8 to 32 with yHeight 24. Equal values leave a zero height and no padding.
        minY = maxY = p0.getY();
        for (TimePoint p : fTimePoints) {
            if (p != null) {
                double y = p.getY();
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        yHeight = maxY - minY;
        minY -= .1 * yHeight;
        maxY += .1 * yHeight;
        yHeight = maxY - minY;
    }


    public double getYMean() {
        return (meanY);
    }

    public double getYSum() {
        return (sumY);
    }

    public double getYStdev() {
        return (stdevY);
    }

    public void dump() {
        for (TimePoint tp : getTimePoints()) {
            if (tp != null) {
                System.out.println(tp.toString());
            }
        }
    }
}
