package com.zaldaza.fensaza.core.gates;

import com.zaldaza.lib.parsing.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A point in an acquisition collection
 */
public class TimePoint implements Comparable<TimePoint> {
    private Calendar mX = new GregorianCalendar();
    private double mY = 0;

    public TimePoint() {
    }

    /**
     * Constructor
     * @param x
     * @param y
     */
    public TimePoint(Calendar x, double y) {
        set(x, y);
    }

    public TimePoint(Calendar x, String sy) {
        set(x, ParseUtil.getDouble(sy));
    }

    /**
     * Copy constructor
     * @param copyMe
     */
    public TimePoint(TimePoint copyMe) {
        // The copy shares the same Calendar object as the source.
        this(copyMe.getX(), copyMe.getY());
    }

    public TimePoint(TimePoint ptA, TimePoint ptB, double fraction) {
        double xa = 0;
        double ya = 0;
        double xb = 0;
        double yb = 0;

        if (ptA != null && ptA.getX() != null) {
            xa = ptA.getX().getTimeInMillis();
            ya = ptA.getY();
        }
        if (ptB != null && ptB.getX() != null) {
            xb = ptB.getX().getTimeInMillis();
            yb = ptB.getY();
        }
        // This interpolates linearly in milliseconds; a fraction of 0 gives ptA and 1 gives ptB. A
        // missing point counts as time 0 with y 0.
        mX.setTimeInMillis((long) (xa * (1 - fraction)) + (long) (xb * (fraction)));
        setY(ya * (1 - fraction) + yb * (fraction));
    }

    /**
     * Get the point on the x axis
     * @return x value.
     */
    public final Calendar getX() {
        return mX;
    }

    /**
     * Set the point on the X axis
     * @param NewX
     *            is the value for the x axis.
     */
    public final void setX(Calendar NewX) {
        mX = NewX;
    }

    public boolean isValid() {
        return mX != null;
    }

    /**
     * Get the point on the Y axis
     * @return y value.
     */
    public final double getY() {
        return mY;
    }

    /**
     * Set the point on the Y axis
     * @param NewY
     *            is the value for the y axis.
     */
    public final void setY(double NewY) {
        mY = NewY;
    }

    /**
     * Set the point
     * @param x
     *            = the x coordinate
     * @param y
     *            = the y coordinate
     */
    public final void set(Calendar x, double y) {
        mX = x;
        mY = y;
    }

    /**
     * SimpleDateFormat is not thread-safe, and this one static instance is shared.
     */
    static SimpleDateFormat formatter = new SimpleDateFormat();

    /**
     * @return String for debugging purposes
     */
    public final String toString() {
        Date l = new Date();
        // A null time prints as the epoch.
        l.setTime(mX == null ? 0 : mX.getTimeInMillis());
        return formatter.format(l) + ", " + mY;
    }

    /**
     * Scale the y value of the point.
     * @param scaleFactor
     * @return A scaled point.
     */
    public final TimePoint scale(double scaleFactor) {
        // The point is changed in place and also returned, so calls can be chained.
        mY = mY * scaleFactor;
        return this;
    }

    /**
     * The order is descending: a later time sorts first, and for equal times the larger y sorts
     * first. Any non-null point sorts before null, and a null mX on either side throws.
     */
    public int compareTo(TimePoint point) throws ClassCastException {
        if (point == null) return 1;
        else if (point.mX.compareTo(this.mX) > 0) {
            return 1;
        } else if (point.mX.compareTo(this.mX) < 0) {
            return -1;
        } else if (point.mY > this.mY)
            return 1; //when x values are equal, compare by y
        else if (point.mY < this.mY)
            return -1;
        else return 0;
    }
}
