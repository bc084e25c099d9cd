/*
 * Converts between pixel positions in a plot frame and values on each axis's scale. Each axis is
 * driven by a parameter or derived observation, whose Transform maps between channel and scale
 * values, or, when neither is set, by a plain Range spread linearly across the frame. Frame rows
 * grow downward, so Y conversions flip against the frame height and put the largest value at row
 * 0. The frame dimension and the ranges are shared mutable state read by every conversion; many
 * conversions read the frame field directly, so it must be set, or defaulted through
 * getFrameDimension, before they run.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.ScaleDimension;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class CoordinateTransformer
    {
    /**
     * Pixel size of the plot frame; null until it is set or until getFrameDimension or
     * getFrameBounds defaults it to 256 by 256.
     */
    protected Dimension fFrameDimension = null;
    protected GParameter fXParameter;
    protected GParameter fYParameter; // null for kernel, DerivedObservation, or float channel Y value for histogram
    protected DerivedObservation fXObservation;
    protected DerivedObservation fYObservation;
    /**
     * Plain axis ranges used when an axis has no parameter or observation; frameToScaleX also
     * prefers the X range's width as the channel size when a transform exists.
     */
    protected Range fYRange = null, fXRange = null;

    public static final String gInvalidSpreadZeroesGate = "Invalid gate when spread zeroes is enabled.\n"
            + "Max gate boundaries must be greater than zero.";

    public CoordinateTransformer(Dimension frameDimension)
        {
        fFrameDimension = frameDimension;
        }

    public CoordinateTransformer(Dimension frameDimension, Object x, Object y)
        {
        this(frameDimension);
        // Each axis object is sorted by its type: a GParameter or DerivedObservation becomes that
        // axis's source, and a Range passed as y becomes the Y range. Any other type leaves the
        // slot null, and the X range is never set here.
        fXParameter = x instanceof GParameter ? (GParameter) x : null;
        fYParameter = y instanceof GParameter ? (GParameter) y : null;
        fXObservation = x instanceof DerivedObservation ? (DerivedObservation) x : null;
        fYObservation = y instanceof DerivedObservation ? (DerivedObservation) y : null;
        fYRange = y instanceof Range ? (Range) y : null;
        }

    @Override
    public CoordinateTransformer clone()
        {
        // The frame dimension and ranges are copied into new objects so the clone can be resized
        // or rescaled on its own, while parameters and observations are shared by reference.
        CoordinateTransformer ct = new CoordinateTransformer(new Dimension(fFrameDimension));
        if (fYRange != null)
            ct.setYRange(new Range(fYRange));
        if (fXRange != null)
            ct.setXRange(new Range(fXRange));
        ct.setXParameter(fXParameter);
        ct.setYParameter(fYParameter);
        ct.setXObservation(fXObservation);
        ct.setYObservation(fYObservation);
        return ct;
        }

    public void setChannelDimensionX(int d)
        {
        // Only an existing range gets 0 and d passed to its set method; with no range this does
        // nothing.
        if (fXRange != null)
            fXRange.set(0, d);
        }

    public void setChannelDimensionY(int d)
        {
        if (fYRange != null)
            fYRange.set(0, d);
        }

    public Dimension getChannelDimension()
        {
        // An axis with no range reports 4096 channels.
        int x = 4096, y = 4096;
        if (fXRange != null)
            x = (int) fXRange.getMax();
        if (fYRange != null)
            y = (int) fYRange.getMax();
        return new Dimension(x, y);
        }

    public void setFrameDimension(Dimension frameDimension)
        {
        fFrameDimension = frameDimension;
        }

    public Dimension getFrameDimension()
        {
        // The 256 by 256 default is kept in the field, so later direct reads of the field see it
        // too.
        if (fFrameDimension == null)
            fFrameDimension = new Dimension(256, 256);
        return fFrameDimension;
        }

    public Rectangle getFrameBounds()
        {
        if (fFrameDimension == null)
            fFrameDimension = new Dimension(256, 256);
        return new Rectangle(0, 0, fFrameDimension.width, fFrameDimension.height);
        }

    public ScaleDimension getScaleDimension()
        {
        // An axis with no parameter or observation uses its range width and needs that range set;
        // otherwise the width comes from the axis transform.
        double width = (fXParameter == null && fXObservation == null) ? fXRange.width() : getXTransform().getWidth();
        double height = (fYParameter == null && fYObservation == null) ? fYRange.width() : getYTransform().getWidth();
        return new ScaleDimension(width, height);
        }

    public ScalePoint frameToScale(Point p)
        {
        return frameToScale(p.x, p.y);
        }

    public ScalePoint frameToScale(int frameX, int frameY)
        {
        double x = frameToScaleX(frameX);
        double y;
        if (fYParameter == null && fYObservation == null)
            {
            // Flips Y. For example, with height 200, frame y 50 and range 0..1000, this gives
            // 150/200*1000 = 750. The range minimum is then added.
            y = (fFrameDimension.height - frameY);
            if (fYRange == null)
                y = 0;
            else
                y = y / (fFrameDimension.height) * (fYRange.getMax() - fYRange.getMin()) + fYRange.getMin();
            }
        else
            {
            y = frameToScaleY(frameY);
            }
        return new ScalePoint(x, y);
        }

    public Point scaleToFrame(ScalePoint p)
        {
        return new Point(scaleToFrameX(p.getX()), scaleToFrameY(p.getY()));
        }

    public double frameToScaleX(int frameX)
        {
        final int dim = fFrameDimension.width;
        // In the linear case, frame width 400 and range width 1000 map frameX 100 to 250; unlike
        // on the Y axis, the range minimum is not added.
        if (fXParameter == null && fXObservation == null)
            return (fXRange == null) ? 0 : frameX * fXRange.width() / dim;
        Transform t = getXTransform();
        // A source with no transform passes the frame position through unchanged.
        if (t == null)
            return frameX;
        else
            {
            // When the X range is set, its width overrides the transform's own width as the
            // channel count.
            double chanSize = (fXRange != null) ? fXRange.width() : t.getWidth();
            return t.channelToScale(frameX * chanSize / dim, chanSize);
            }
        }

    public int channelToFrameX(double channelX, double channelSize)
        {
        // Both paths use the same proportional formula, with channel 512 of 1024 in a 400-pixel
        // frame giving 200. The exception is an X axis with neither source nor range, which
        // returns the channel unchanged, and a zero channel size gives 0.
        if (fXParameter == null && fXObservation == null)
            {
            if (fXRange == null)
                return (int) channelX;
            else
                return (channelSize == 0) ? 0 : (int) Math.round((channelX * fFrameDimension.width) / channelSize);
            }
        return (channelSize == 0) ? 0 : (int) Math.round((channelX * fFrameDimension.width) / channelSize);
        }

    public double frameToScaleY(int frameY)
        {
        if (fYParameter == null && fYObservation == null && fYRange != null)
            {
            // Like frameToScale, this adds the range minimum back, so it inverts scaleToFrameY.
            return (fFrameDimension.height - frameY) * (fYRange.width() / fFrameDimension.height) + fYRange.getMin();

            }
        // This point is also reached when the Y axis has no source and no range; getYTransform is
        // then null and frameY comes back unchanged.
        Transform t = getYTransform();
        if (t == null)
            return frameY;
        else
            {
            final double chSize = t.getChannelRange();
            // The frame row is flipped first, so with height 200, row 0 maps to the full channel
            // range and row 200 to channel 0.
            return t.channelToScale((fFrameDimension.height - frameY) * chSize / fFrameDimension.height, chSize);
            }
        }

    public int channelToFrameY(double channelY, double channelSize)
        {
        // Unlike the frame-to-scale Y conversions, this does not flip against the frame height.
        if (fYParameter == null && fYObservation == null && fYRange == null)
            return (int) channelY;
        else
            return (channelSize == 0) ? 0 : (int) Math.round((channelY * fFrameDimension.height) / channelSize);

        }

    public int scaleToFrameX(double scaleX)
        {
        // An X axis with no parameter or observation, or a missing frame, gives 0, so the linear
        // range case is not mapped by this method.
        if ((fXParameter == null && fXObservation == null) || fFrameDimension == null)
            return 0;
        Transform t = getXTransform();
        if (t == null)
            return (int) scaleX;
        int dim = fFrameDimension.width;
        double chSize = t.getChannelRange();
        // Maps the scale value to a channel, then the channel to pixels: channel 512 of a
        // 1024-channel transform in a 256-pixel frame gives 128.
        return (int) (double) Math.round(t.scaleToChannel(scaleX) * dim / chSize);
        }

    /**
     * The frame columns of a scale range on the X axis, its ends mapped as by scaleToFrameX.
     */
    public IntRange scaleToFrameXRange(Range scaleRange)
        {
        return new IntRange(scaleToFrameX(scaleRange.getMin()), scaleToFrameX(scaleRange.getMax()));
        }

    public int scaleToFrameY(double scaleY)
        {
        if (fFrameDimension == null)
            return 0;
        double chSize;
        int dim;
        double thisH;
        if (fYParameter == null && fYObservation == null)
            {
            // The linear case inverts frameToScaleY: height 200, range 0..1000 and value 750 give
            // thisH 150 and row 50. With no range, the value is used directly as a pixel height.
            double factor = (fYRange == null) ? 1.0 : fFrameDimension.height / fYRange.width();
            thisH = Math.round((scaleY - (fYRange == null ? 0 : fYRange.getMin())) * factor);
            }
        else
            {
            Transform t = getYTransform();
            dim = fFrameDimension.height;
            chSize = t.getChannelRange();
            thisH = Math.round(t.scaleToChannel(scaleY) * dim / chSize);
            }
        // Subtracting from the height turns a distance above the bottom into a row counted from
        // the top.
        return fFrameDimension.height - (int) thisH;
        }

    public Transform getXTransform()
        {
        // A parameter takes precedence over an observation, and with neither the result is null,
        // so the channel and scale helpers below need one of them set.
        if (fXParameter != null)
            return fXParameter.getTransform();
        else if (fXObservation != null)
            return fXObservation.getTransform();
        return null;
        }

    public Transform getYTransform()
        {
        if (fYParameter != null)
            return fYParameter.getTransform();
        else if (fYObservation != null)
            return fYObservation.getTransform();
        return null;
        }

    public double channelToScaleX(double chX, long r)
        {
        return getXTransform().channelToScale(chX, r);
        }

    public double channelToScaleX(int chX)
        {
        return getXTransform().channelToScale(chX);
        }

    public double channelToScaleX(double channelX)
        {
        return getXTransform().channelToScale(channelX);
        }

    public double channelToScaleY(double chY, long f)
        {
        return getYTransform().channelToScale(chY, f);
        }

    public double channelToScaleY(double chY)
        {
        // Without a Y source, the channel is scaled by range maximum over frame height: height
        // 200, maximum 1000 and channel 50 give 250. This path needs both the range and the frame
        // set.
        if (fYParameter == null && fYObservation == null)
            return chY * fYRange.getMax() / fFrameDimension.height;
        return getYTransform().channelToScale(chY);
        }

    public double scaleToChannelX(double x)
        {
        return getXTransform().scaleToChannel(x);
        }

    public double scaleToChannelY(double y)
        {
        return getYTransform().scaleToChannel(y);
        }

    public GParameter getXParameter()
        {
        return fXParameter;
        }

    public GParameter getYParameter()
        {
        return fYParameter;
        }

    public void setXParameter(GParameter xP)
        {
        fXParameter = xP;
        }

    public void setYParameter(GParameter yP)
        {
        fYParameter = yP;
        }

    public DerivedObservation getXObservation()
        {
        return fXObservation;
        }

    public DerivedObservation getYObservation()
        {
        return fYObservation;
        }

    public void setXObservation(DerivedObservation xPlot)
        {
        fXObservation = xPlot;
        }

    public void setYObservation(DerivedObservation yPlot)
        {
        fYObservation = yPlot;
        }

    public Graphable getXGraphable()
        {
        // The parameter is returned first, then the observation, and null when neither is set.
        return fXParameter != null ? (Graphable) fXParameter : (Graphable) fXObservation;
        }

    public Graphable getYGraphable()
        {
        return fYParameter != null ? (Graphable) fYParameter : (Graphable) fYObservation;
        }

    public boolean nameMatchesParameter(boolean isX, String name)
        {
        // A missing Y graphable compares as an empty name, while the X side expects a graphable to
        // be set.
        String existingName = isX ? getXGraphable().getName() : getYGraphable() == null ? "" : getYGraphable().getName();
        return existingName.equals(name);
        }

    public Range getYRange()
        {
        return fYRange;
        }

    public void setYRangeMin(double min)
        {
        // The range setters change the shared range object in place and do nothing when no range
        // is set.
        if (fYRange != null)
            fYRange.setMin(min);
        }

    public void setYRangeMax(double max)
        {
        if (fYRange != null)
            fYRange.setMax(max);
        }

    public void setYRange(Range yRange)
        {
        fYRange = yRange;
        }

    public Range getXRange()
        {
        return fXRange;
        }

    public void setXRangeMin(double min)
        {
        if (fXRange != null)
            fXRange.setMin(min);
        }

    public void setXRangeMax(double max)
        {
        if (fXRange != null)
            fXRange.setMax(max);
        }

    public void setXRange(Range xRange)
        {
        fXRange = xRange;
        }

    public double getMaxX()
        {
        // The right frame edge is converted through the same path as any other column.
        return frameToScaleX(fFrameDimension.width);
        }

    public double getMinX()
        {
        // Minimums come from the axis source, not from the frame, and an axis with neither
        // parameter nor observation reports 0.
        return fXParameter != null ? fXParameter.getMin() : fXObservation != null ? fXObservation.getMin() : 0.0;
        }

    public double getMaxY()
        {
        // Row 0 is the top of the frame, which the flipped Y conversion turns into the largest
        // value.
        return frameToScaleY(0);
        }

    public double getMinY()
        {
        return fYParameter != null ? fYParameter.getMin() : fYObservation != null ? fYObservation.getMin() : 0.0;
        }

    public Rectangle scaleToFrameRect(double x1, double x2, double y1, double y2)
        {
        int fx1 = scaleToFrameX(x1);
        int fx2 = scaleToFrameX(x2);
        int width = fx2 - fx1;
        // A right edge that maps to the left of the left edge is treated as running to the frame's
        // right side.
        if (width < 0)
            width = fFrameDimension.width - fx1;
        // A NaN bound stands for an open end: a NaN x1 starts the rectangle at column 0, and a NaN
        // x2 runs it to the right side.
        if (Double.isNaN(x1))
            {
            fx1 = 0;
            width = fx2;
            }
        else if (Double.isNaN(x2))
            width = fFrameDimension.width - fx1;

        // Higher Y values map to smaller rows, so y2 gives the top edge and the height reaches
        // down to y1's row. A NaN y2 starts at row 0, and a NaN y1 runs to the bottom.
        int fy2 = scaleToFrameY(y2);
        int height = scaleToFrameY(y1) - fy2;
        if (Double.isNaN(y2))
            {
            fy2 = 0;
            height = scaleToFrameY(y1);
            }
        else if (Double.isNaN(y1))
            {
            fy2 = scaleToFrameY(y2);
            height = fFrameDimension.height - fy2;
            }

        return new Rectangle(fx1, fy2, width, height);
        }

    @Override
    public String toString()
        {
        String str = fXParameter != null ? fXParameter.getName()
                : (fXObservation != null ? fXObservation.getName() : "");
        if (fYParameter != null)
            str += " v. " + fYParameter.getName();
        if (fYObservation != null)
            str += " v. " + fYObservation.getName();
        // Goes through getFrameDimension, so a transformer with no frame prints the 256 by 256
        // default and keeps it.
        str += "  [" + getFrameDimension().width + "x" + getFrameDimension().height + "]";
        return str;
        }

    public boolean isValidSpreadZerosGate(Fig fig)
        {
        GParameter xParam = getXParameter();
        // Only a non-derived X parameter on a sample in linear spread mode can make the gate
        // invalid; every other case returns true.
        if (xParam == null || xParam.isDerived())
            {
            return true;
            }

        // The cast expects the X parameter's sample to be a CSVSample.
        final CSVSample sample = (CSVSample) xParam.getSample();
        if (sample == null || !sample.isLinearSpread())
            return true;

        GParameter yParam = getYParameter();

        if (yParam != null && yParam.isDerived())
            {
            return true;
            }

        Rectangle bounds = fig.getBounds();

        // The gate's right edge gives the X maximum, and its top edge, flipped by frameToScaleY,
        // gives the Y maximum. Both must be at least 0, and a histogram with no Y parameter checks
        // X only.
        final double xMax = frameToScaleX(bounds.x + bounds.width);
        if (yParam == null)
            return xMax >= 0; // Histogram

        final double yMax = frameToScaleY(bounds.y);

        return xMax >= 0 && yMax >= 0;
        }
    }
