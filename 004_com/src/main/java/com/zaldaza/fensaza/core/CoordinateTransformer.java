/*
 * Converts plot positions between frame pixels, channel values and scale values, one axis at a
 * time. Each axis is backed either by a GParameter, whose Transform does the channel/scale
 * mapping, or by a plain Range that is scaled linearly. Frame pixels count y downward from the top
 * while values grow upward, so every Y conversion flips against the frame height. The frame
 * dimension is shared by every conversion, and most of them divide by its width or height.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.ScaleDimension;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class CoordinateTransformer
{
	protected Dimension fFrameDimension;
	protected GParameter fXParameter;
	protected GParameter fYParameter;

	// For graphs using arbitrary range: 
	protected Range fYRange = null;
	protected Range fXRange = null;

	// Cached parameter transforms
	private Transform xTransform = null;
	private Transform yTransform = null;

	public CoordinateTransformer(Dimension frameSize)
	{
		fFrameDimension = frameSize;
	}

	/**
	 * The third argument sets the Y parameter if it is a GParameter, or the Y range if it is a
	 * Range; any other object, or null, leaves both unset.
	 */
	public CoordinateTransformer(Dimension frameSize, GParameter paramX, Object paramYOrAxisRange)
	{
		this(frameSize);
		fXParameter = paramX;
		fYParameter = paramYOrAxisRange instanceof GParameter ? (GParameter) paramYOrAxisRange : null;
		fYRange = paramYOrAxisRange instanceof Range ? (Range) paramYOrAxisRange : null;
	}

	/**
	 * The frame size and ranges are copied, but the parameters are shared with this instance; the
	 * clone fetches its transforms from them again when first needed.
	 */
	public CoordinateTransformer clone()
	{
		Dimension dimclone = new Dimension(fFrameDimension);
		CoordinateTransformer ctclone = new CoordinateTransformer(dimclone);
		if (fYRange != null)
			ctclone.setYRange(new Range(fYRange));
		if (fXRange != null)
			ctclone.setXRange(new Range(fXRange));
		ctclone.setXParameter(fXParameter);
		ctclone.setYParameter(fYParameter);
		return ctclone;
	}

	public void setChannelDimensionX(int d)
	{
		if (fXRange != null)
			fXRange.set(0, d);
	}

	public void setChannelDimensionY(int d)
	{
		if (fYRange != null)
			fYRange.set(0, d);
	}

	/**
	 * An axis without a range reports 4096 channels; with a range, its max is truncated to an int,
	 * so a max of 1023.9 gives 1023.
	 */
	public Dimension getChannelDimension()
	{
		int dX = 4096;
		int dY = 4096;
		if (fXRange != null)
			dX = (int) fXRange.getMax();
		if (fYRange != null)
			dY = (int) fYRange.getMax();
		return new Dimension(dX, dY);
	}

	public void setFrameDimension(Dimension size)
	{
		fFrameDimension = size;
	}

	/**
	 * The 256x256 default is stored on first call, but the conversion methods read the field
	 * directly and do not get this default.
	 */
	public Dimension getFrameDimension()
	{
		if (fFrameDimension == null)
			fFrameDimension = new Dimension(256, 256);
		return fFrameDimension;
	}

	public Rectangle getFrameBounds()
	{
		if (fFrameDimension == null)
		{
			fFrameDimension = new Dimension(256, 256);
		}
		return new Rectangle(0, 0, fFrameDimension.width, fFrameDimension.height);
	}

	/**
	 * Each axis needs either a parameter or a range here, because the range is dereferenced
	 * whenever the parameter is null.
	 */
	public ScaleDimension getScaleDimension()
	{
		// either parameter may be null
		double x = fXParameter == null ? fXRange.width() : fXParameter.getRangeWidth();
		double y = fYParameter == null ? fYRange.width() : fYParameter.getRangeWidth();
		return new ScaleDimension(x, y);
	}

	public ScalePoint frameToScale(Point viewPixel)
	{
		return frameToScale(viewPixel.x, viewPixel.y);
	}

	/**
	 * For a range-backed Y axis with frame height 200 and range 0..1000, vy 50 flips to 150 and
	 * gives 150/200*1000 = 750. The range minimum is not added back on this path.
	 */
	public ScalePoint frameToScale(int vx, int vy)
	{
		double sx = frameToScaleX(vx);

		// If no y-parameter, then an arbitrary y-axis range is used
		// By convention, we put 0 at the bottom and increase upwards
		// This is OPPOSITE to the view convention of oriented pixel coordinates
		// (0,0) is at top-left

		double sy;
		if (fYParameter == null)
		{
			// Reverse the y-coordinate before scaling
			vy = fFrameDimension.height - vy;
			sy = fYRange == null ? 0 : (vy / (double) fFrameDimension.height * (fYRange.getMax() - fYRange.getMin()));
		}
		else
		{
			sy = frameToScaleY(vy);
		}
		return new ScalePoint(sx, sy);
	}

	public Point scaleToFrame(ScalePoint scale)
	{
		return new Point(scaleToFrameX(scale.getX()), scaleToFrameY(scale.getY()));
	}

	/**
	 * With a transform, the pixel is first mapped to a channel over the spread, then converted to
	 * scale. For example, width 256, spread 1024 and pixel 128 give channel 512 before the
	 * transform is applied. Without a transform the pixel itself is returned.
	 */
	public double frameToScaleX(int viewPixel)
	{
		int deltaPix = fFrameDimension.width;

		Transform tx = null;
		if (fXParameter == null)
		{
			return fXRange == null ? 0 : (viewPixel * fXRange.width() / deltaPix);
		}
		tx = fXParameter.getTransform();
		if (tx == null)
			return viewPixel;

		double spread;
		if (fXRange != null)
			spread = fXRange.width();
		else
			spread = tx.getWidth();

		// Every frame x-pixel is a portion of the dimension
		return tx.channelToScale(viewPixel * spread / deltaPix, spread);
	}

	/**
	 * This is the linear inverse of the pixel-to-channel step: channel 512, width 256 and dim 1024
	 * give pixel 128. A zero dim returns 0 instead of dividing by zero.
	 */
	public int channelToFrameX(double channelX, double dim)
	{
		if (fXParameter == null && fXRange == null)
			return (int) channelX;

		if (dim == 0)
			return 0;
		return (int) Math.round(channelX * fFrameDimension.width / dim);
	}

	/**
	 * The range-only path scales by the range max alone, ignoring its min.
	 */
	public double frameToScaleY(int viewPixel)
	{
		Transform tty;
		if (fYParameter == null && fYRange != null)
		{
			return (fFrameDimension.height - viewPixel) * (fYRange.getMax() / fFrameDimension.height);
		}
		else
		{
			// Transform may be null
			tty = fYParameter.getTransform();
		}

		if (tty == null)
		{
			return viewPixel;
		}

		final double dim = tty.getChannelRange();
		// Subtract y since rows are counted from top, but values are growing up
		double y = (fFrameDimension.height - viewPixel) * dim / fFrameDimension.height;

		return tty.channelToScale(y, dim);
	}

	public int channelToFrameY(double channelY, double dim)
	{
		if (fYParameter == null && fYRange == null)
			return (int) channelY;

		if (dim == 0)
			return 0;
		// The divisor is dim, the channel dimension.
		return (int) Math.round(channelY * fFrameDimension.height / dim);
	}

	/**
	 * This reverses frameToScaleX through the transform's channel range. Without an X parameter it
	 * always gives 0, even if an X range is set.
	 */
	public int scaleToFrameX(double scale)
	{
		if (fXParameter == null || fFrameDimension == null)
			return 0;

		Transform tx = fXParameter.getTransform();
		if (tx == null)
			return (int) scale;
		int xPix = fFrameDimension.width;
		double dim = tx.getChannelRange();

		double channel = tx.scaleToChannel(scale);

		int xPixel = (int) Math.round(channel * xPix / dim);
		return xPixel;
	}

	/**
	 * On the range path, the scale is offset by the range min, multiplied by pixels per unit, then
	 * flipped. With height 200, range 0..1000 and scale 750, val is 150 and the pixel is 200 - 150
	 * = 50, matching the frameToScale example.
	 */
	public int scaleToFrameY(double scale)
	{
		if (fFrameDimension == null)
			return 0;
		double val;
		if (fYParameter == null)
		{
			double ppu = 1; // pixels per unit, for ranges (as opposed to parameters)
			if (fYRange != null)
				ppu = fFrameDimension.height / fYRange.width();
			val = fYRange == null ? 0 : fYRange.getMin();
			val = (scale - val) * ppu;
		}
		else
		{
			Transform ty = fYParameter.getTransform();
			double dim = ty.getChannelRange();
			double channel = ty.scaleToChannel(scale);
			val = channel * fFrameDimension.height / dim;
		}

		int yPixel = (int) Math.round(val);
		return fFrameDimension.height - yPixel;
	}

	private Transform getXTransform()
	{
		// The transform is cached until the X parameter is changed.
		if (xTransform == null && fXParameter != null)
			xTransform = fXParameter.getTransform();
		return xTransform;
	}

	private Transform getYTransform()
	{
		if (yTransform == null && fYParameter != null)
			yTransform = fYParameter.getTransform();
		return yTransform;
	}

	public double channelToScaleX(double channel, long dim)
	{
		return getXTransform().channelToScale(channel, dim);
	}

	public double channelToScaleX(int channel)
	{
		return getXTransform().channelToScale(channel);
	}

	public double channelToScaleX(double channel)
	{
		return getXTransform().channelToScale(channel);
	}

	public double channelToScaleY(double channel, long dim)
	{
		return getYTransform().channelToScale(channel, dim);
	}

	/**
	 * Without a Y parameter, the channel is scaled by range max over frame height, so a Y range
	 * must then be set.
	 */
	public double channelToScaleY(double channel)
	{
		if (fYParameter != null)
			return getYTransform().channelToScale(channel);
		return channel * fYRange.getMax() / fFrameDimension.height;
	}

	public double scaleToChannelX(double scale)
	{
		return getXTransform().scaleToChannel(scale);
	}

	public GParameter getXParameter()
	{
		return fXParameter;
	}

	public GParameter getYParameter()
	{
		return fYParameter;
	}

	public void setXParameter(GParameter paramX)
	{
		fXParameter = paramX;
		xTransform = null;
	}

	public void setYParameter(GParameter paramY)
	{
		fYParameter = paramY;
	}

	/**
	 * When there is no Y parameter, only an empty test name matches the Y axis.
	 */
	public boolean nameMatchesParameter(boolean xAxis, String testName)
	{
		String name = xAxis ? fXParameter.getName() : fYParameter == null ? "" : fYParameter.getName();
		return name.equals(testName);
	}

	public Range getYRange()
	{
		return fYRange;
	}

	public void setYRangeMin(double min)
	{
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
		// The right frame edge gives the largest X value.
		return frameToScaleX(fFrameDimension.width);
	}

	public double getMinX()
	{
		return fXParameter != null ? fXParameter.getMin() : 0.0;
	}

	public double getMaxY()
	{
		// Frame row 0 is the top edge, so after the flip it maps to the largest Y value.
		return frameToScaleY(0);
	}

	public double getMinY()
	{
		return fYParameter != null ? fYParameter.getMin() : 0.0;
	}

	/**
	 * A NaN minimum places the edge at 0, and a NaN maximum stretches the rectangle to the right
	 * or bottom border. A negative X width is also replaced by the distance from x to the right
	 * border.
	 */
	public Rectangle scaleToFrameRect(double minX, double maxX, double maxY, double minY)
	{
		int x = scaleToFrameX(minX);
		int width = scaleToFrameX(maxX) - x;

		if (width < 0)
			width = fFrameDimension.width - x; // to right border

		if (Double.isNaN(minX)) /* wrap to 0 */
		{
			x = 0;
			width = scaleToFrameX(maxX);
		}
		else if (Double.isNaN(maxX)) /* wrap to max */
		{
			width = fFrameDimension.width - x; // to right border
		}

		int y = scaleToFrameY(minY);
		int height = scaleToFrameY(maxY) - y;
		if (Double.isNaN(minY)) /* wrap to 0 */
		{
			y = 0;
			height = scaleToFrameY(maxY);
		}

		else if (Double.isNaN(maxY)) /* wrap to max  */
		{
			y = scaleToFrameY(minY);
			height = fFrameDimension.height - y; // to bottom border
		}
		return new Rectangle(x, y, width, height);
	}

	public String toString()
	{
		String ret = fXParameter != null ? fXParameter.getName() : "";
		if (fYParameter != null)
			ret += " v. " + fYParameter.getName();
		// getFrameDimension is used here so that printing never dereferences a null size, though
		// it may store the 256x256 default as a side effect.
		ret += "  [" + getFrameDimension().width + "x" + getFrameDimension().height + "]";
		return ret;
	}

	// Returns true if either axis uses a derived parameter
	public boolean hasDerivedParameter()
	{
		return (fXParameter != null && fXParameter.isDerived())
				|| (fYParameter != null && fYParameter.isDerived());

	}
}
