package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.AxisTick;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.scatterplot.TimeSeries;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;

/**
 * Component that draws the ticks and numeric labels along a graph axis.
 */
public abstract class Axis extends JComponent {

    private static final long serialVersionUID = 1L;

    /*
     * The number of pixels in the smallest tick mark.
     */
    static public int kMinTickLen = 2;
    /*
     * The number of pixels in a medium tick mark.
     */
    static public int kMedTickLen = 4;
    /*
     * The number of pixels in a major tick mark.
     */
    static public int kMajTickLen = 6;



    /** A generic, non-specific dimension length in pixels. */
    public static final int DEFAULT_DIMENSION_SIZE = 128;
    public static final int kMargin = 4;

    private static final DictKey SECONDS = new DictKey("string.seconds");
    private static final DictKey MINUTES = new DictKey("string.minutes");
    private static final DictKey HOURS = new DictKey("string.hours");
    private static final DictKey DAYS = new DictKey("string.days");

    public static final Stroke MIN_TICK_STROKE = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    public static final Stroke MED_TICK_STROKE = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    public static final Stroke MAX_TICK_STROKE = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);

    public boolean showNumbers = true;
    protected boolean showTicks = true;
    protected AbstractGraphController fController;
    private boolean fScientificNotation = true;

    protected GParameter mParm = null;
    private String fLabel;

    protected Transform localTransform = null;

    protected NumberFormat formatter;

    private boolean fDisplayed = true;

    /**
     * Builds an axis over a fixed range; range must not be null.
     */
    public Axis(AbstractGraphController controller, Range range, String label) {
        this(controller, range.getMin(), range.getMax(), label);
    }

    public Axis(AbstractGraphController controller, double axisMin, double axisMax, String label) {
        fController = controller;
        // With no parameter yet, getTransform creates the local transform, which then receives
        // this range.
        getTransform().setRange(axisMin, axisMax);
        setLabel(label);
        setFont(FontManager.getRelativeFont(-1));
        setOpaque(false);

        formatter = NumberFormat.getInstance();
        if (formatter instanceof DecimalFormat) {
            DecimalFormat dec = (DecimalFormat) formatter;
            dec.setGroupingSize(0);
        }
    }

    /**
     * The local transform is created only when parm is null; otherwise the parameter's own
     * transform is used.
     */
    public Axis(AbstractGraphController controller, GParameter parm) {
        mParm = parm;
        fController = controller;
        if (mParm != null)
            setLabel(mParm.getName());
        if (mParm == null) {
            initLocalTransform(mParm);
        }
        setForeground(Color.black);
        setFont(FontManager.getRelativeFont(-1));
        setOpaque(false);

        // Grouping size 0 keeps digit-group separators out of the labels.
        formatter = NumberFormat.getInstance();
        if (formatter instanceof DecimalFormat) {
            DecimalFormat dec = (DecimalFormat) formatter;
            dec.setGroupingSize(0);
        }

    }

    /**
     * Returns the length of the axis' short dimension for the given font.
     *
     * @param font
     * @param frc
     * @return the short dimension length in pixels
     */
    public abstract int getShortDimensionLength(Font font, FontRenderContext frc);


    public boolean getScientificNotation() {
        return fScientificNotation;
    }

    public void setScientificNotation(boolean scientificNotation) {
        fScientificNotation = scientificNotation;
    }


    /** Returns the axis length in pixels for the given content rect.
     * @param contentRect
     * @return the axis length in pixels
     */
    protected abstract int getAxisLength(Rectangle contentRect);


    /**
     * Draw a tick.
     *
     * @param g
     * @param contentRect
     * @param location
     * @param tickLen
     */
    protected abstract void drawTick(Graphics g, Rectangle contentRect, int location, int tickLen);

    /** Draw a label at this location and return the range it covers.
     *
     * @param g
     * @param bRectOnly
     * @param rectangle
     * @param scaleValue
     * @param pixelValue
     */
    protected abstract Range drawNumbers(Graphics g, boolean bRectOnly, Rectangle rectangle, double scaleValue, int pixelValue, int ascent, boolean shortenNumberStrings);

    public void adaptToParameter(GParameter parm) {
        if (getParameter() != parm)
            setGParameter(parm);
    }

    /** Change Axis to show new GParamters min max etc.   *
     */
    public void setGParameter(GParameter parm) {
        // Assigning null again still runs, so the label is cleared to empty.
        if (mParm == parm && mParm != null)
            return;
        mParm = parm;
        if (mParm == null) {
            if (localTransform == null)
                initLocalTransform(mParm);
            setLabel("");
        } else {
            setLabel(mParm.getName());
        }

    }


    public GParameter getParameter() {
        return mParm;
    }


    /**
     * The local transform takes precedence, even after a parameter has been set.
     */
    public double getMin() {
        if (localTransform != null)
            return localTransform.getMin();
        return getTransform().getMin();
    }

    public double getMax() {
        if (localTransform != null)
            return localTransform.getMax();
        return getTransform().getMax();
    }

    public void set(double min, double max) {
        setMin(min);
        setMax(max);
    }

    public void setRange(Range range) {
        if (range == null)
            return;
        double min = range.getMin();
        double max = range.getMax();
        set(min, max);

    }

    /**
     * Has no effect unless a local transform exists; a parameter's transform is never changed
     * here.
     */
    public void setMin(double min) {
        if (localTransform != null)
            localTransform.setMin(min);
    }

    public void setMax(double max) {
        if (localTransform != null)
            localTransform.setMax(max);
    }

    /**
     * initializes the local transform
     */
    protected void initLocalTransform(GParameter parm) {
        double hiCoord = 100;
        if (fController != null && parm != null) {
            hiCoord = parm.getMax();
        }
        localTransform = new LinearTransform(0, hiCoord);

    }

    /**
     * Returns the transform if there is one already, otherwise creates a local transform and returns that.
     *
     * @return transform
     */

    public Transform getTransform() {
        if (mParm != null)
            return mParm.getTransform();
        if (localTransform == null)
            initLocalTransform(mParm);
        return localTransform;
    }

    public String toString() {
        if (mParm == null)
            return "no Parm";
        return mParm.toString();
    }

    /**
     * By default only ticks of type 1 are labeled. subclasses may vary.
     *
     * @param value
     * @param tickType
     * @return true if the value is displayed.
     */

    public boolean labelThisUnit(double value, int tickType) {
        return (tickType == 1);
    }

    public String getLabel() {
        return fLabel;
    }

    public void setLabel(String label) {
        fLabel = label;
    }

    public void setShowNumbers(boolean showNumbers) {
        this.showNumbers = showNumbers;
    }

    public boolean isShowNumbers() {
        return showNumbers;
    }

    public void setShowTicks(boolean value) {
        showTicks = value;
    }

    public boolean isShowTicks() {
        return showTicks;
    }

    @Override
    public void paint(Graphics g) {
        // One pixel is taken off the width and height so drawing at the far edge stays inside the
        // component.
        Rectangle rect = new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);

        if (isOpaque()) { // paint background
            Dimension size = getSize();
            g.setColor(getBackground());
            g.fillRect(0, 0, size.width, size.height);
        }

        labelAxis(g, rect);
        g.setColor(getForeground());
    }

    /**
     * Draw the axis ticks and numbers (not the label), restoring the clip afterwards.
     *
     * @param g
     * @param rect
     */
    public void labelAxis(Graphics g, Rectangle rect) {
        // Subclasses may change the clip while drawing, so it is saved here and restored
        // afterwards.
        Shape clip = g.getClip();
        labelAxis(g, rect, getAxisLength(rect), showTicks, showNumbers);
        g.setClip(clip);
    }


    public int getMinLabelSpacing() {
        return 20;
    }

    public void setDisplayed(boolean b) {
        fDisplayed = b;
    }

    public void labelAxis(Graphics g, Rectangle rect, int axis_length, boolean showTicks, boolean showNums) {
        if (!fDisplayed)
            return;


        FontMetrics fontMetrics = g.getFontMetrics();
        // X axes use a fixed offset of 5 pixels; others use the font ascent.
        int ascent = this instanceof XAxis ? 5 : fontMetrics.getAscent();

        // labels of non-linear axes are shifted down by half the ascent
        Transform trans = getTransform();
        if (!(trans instanceof LinearTransform)) {
            ascent += (fontMetrics.getAscent() / 2);
        }


        // Short.MIN_VALUE marks "no label yet", keeping the first label's distance large enough to
        // pass the spacing test.
        int labelTick = Short.MIN_VALUE;
        int lastTick = Short.MIN_VALUE;
        // ranges of the labels drawn so far; a label whose range encloses an earlier one is skipped
        Set<Range> prevLabelRects = new LinkedHashSet<Range>();
        double scaleValue = Double.NaN;
        double lastScaleValue = Double.NaN;
        Transform.AxisTickIterator axisTickIterator = trans.getAxisTickIterator();
        boolean shortenNumberStrings = isShortenNumberStrings();
        // Caps the loop at about 1000 ticks in case the iterator never ends.
        int guard = 0;
        for (AxisTick axisTick : axisTickIterator) {
            if (guard++ > 1000)
                break;
            scaleValue = axisTick.getScaleValue();
            if (scaleValue == lastScaleValue) {  // if this happens we're likely at the end of the scale.
                break;

            }

            // Beyond the transform max, a non-linear axis stops at once; a linear axis goes on to
            // its display max. The cast assumes every linear transform yields a
            // LinearTickIterator.
            if (scaleValue > trans.getMax()
                    && (!trans.isLinear() ||
                    scaleValue > ((LinearTransform.LinearTickIterator) axisTickIterator).getDisplayMax()))
                break;
            int pixelValue = (int) Math.round(axisTick.getPixelValue(axis_length));
            lastScaleValue = scaleValue;

            if (showTicks) {
                drawTick(g, rect, pixelValue, axisTick.getLength(kMajTickLen));
            }

            if (axisTick.isLabel() && showNums) {
                // distance to the last label, and to the zero label if there is one
                int pixelDistance = Math.abs(pixelValue - lastTick);
                if (labelTick != Short.MIN_VALUE)
                    pixelDistance = Math.min(pixelDistance, Math.abs(pixelValue - labelTick));


                // Labels are skipped at negative pixels, and when within the minimum spacing of
                // the previous label or the zero label.
                if (pixelValue >= 0
                        && (pixelDistance > getMinLabelSpacing())) {
                    // The first call only measures the label's range; the second call draws it.
                    Range rectRangeForDraw = drawNumbers(g, false, rect, scaleValue, pixelValue, ascent, shortenNumberStrings);

                    if (rectRangeForDraw != null) {
                        boolean collidesWithPrevious = prevLabelRects.stream().filter(prevRect -> {
                            return rectRangeForDraw.encloses(prevRect);
                        }).findAny().isPresent();
                        if (collidesWithPrevious)
                            continue;
                    }
                    drawNumbers(g, true, rect, scaleValue, pixelValue, ascent, shortenNumberStrings);
                    lastTick = pixelValue;
                    if (rectRangeForDraw != null)
                        prevLabelRects.add(rectRangeForDraw);

                    // Remembered so later labels also keep their distance from zero.
                    if (scaleValue == 0) {
                        labelTick = pixelValue;
                    }
                }
            }

        }
    }

    /**
     * Scientific notation is used only on non-linear, non-manual axes when the flag is on.
     */
    public boolean isUseSciNot() {
        //depend on transform
        Transform transform = getTransform();
        return !transform.isLinear() && !transform.isManual() && getScientificNotation();

    }

    public boolean isShortenNumberStrings() {
        return getTransform().isLinear();
    }

    /**
     * The time label, scaled in real time.
     *
     * @param g
     * @param rect
     * @param axis_length
     * @param showTicks
     * @param showNums
     * @param timeCoord
     * @return The time units text, or an empty string
     */
    public String labelTimeAxis(Graphics g, Rectangle rect, int axis_length, boolean showTicks, boolean showNums, TimeSeries timeCoord) {

        if (timeCoord == null || timeCoord.size() == 0)
            return "";
        int sz = timeCoord.size();
        if (sz == 0)
            return "";
        if (timeCoord.getTimePoint(0) == null)
            return "";

        Calendar firstTime = null;
        Calendar lastTime = null;
        // Find the first point with a time
        int firstCoord = 0;
        // Skips leading points that have no time value.
        while (firstCoord < timeCoord.size() && (timeCoord.getTimePoint(firstCoord) == null || timeCoord.getTimePoint(firstCoord).getX() == null))
            firstCoord++;
        if (firstCoord < timeCoord.size())
            firstTime = timeCoord.getTimePoint(firstCoord).getX();
        // Find the last non-null point
        int lastCoord = sz - 1;
        // Walks back over null points; the second clause keeps going past firstCoord, so it needs
        // at least one non-null point to stop.
        while ((lastCoord > firstCoord && timeCoord.getTimePoint(lastCoord) == null) || timeCoord.getTimePoint(lastCoord) == null)
            lastCoord--;
        if (lastCoord > firstCoord)
            lastTime = timeCoord.getTimePoint(lastCoord).getX();

        if (firstTime == null || lastTime == null)
            return "";

        Transform trans = getTransform();
        double min = 0, max = trans.getMax();
        // elapsed time rounded to whole seconds
        long seconds = (lastTime.getTimeInMillis() - firstTime.getTimeInMillis() + 500) / 1000;
        String units = "";
        // Integer division truncates, so 5999 s shows as 99 minutes; 600000 s or more keeps units
        // empty and max at the transform max.
        if (seconds < 600) {
            units = SECONDS.lookup();
            max = seconds;
        } else if (seconds < 6000) {
            units = MINUTES.lookup();
            max = seconds / 60;
        } else if (seconds < 30000) {
            units = HOURS.lookup();
            max = seconds / 3600;
        } else if (seconds < 600000) {
            units = DAYS.lookup();
            max = seconds / 86400.0;
        }

        set(min, max);

        labelAxis(g, rect, axis_length, showTicks, showNums);
        return units;

    }

}
