package com.zaldaza.fensaza.core;

import java.awt.Dimension;

/**
 * Maps histogram bins to frame pixels and to parameter scale values. X uses the histogram range; Y
 * uses the y parameter if there is one, otherwise the plot's y range.
 */
public class HistogramCoordinateTransformer extends CoordinateTransformer {
    private int fHistogramRange;
    private double fXAxisRange;
    private double fYAxisRange;
    /*
      The histogram range may not match the range of the parameter.
      This ratio converts a channel in histogram units into a channel of the parameter's range.
     */
    private double fParameterHistogramRangeRatio;

    int FUDGE = 1;

    public HistogramCoordinateTransformer(Dimension d, GParameter pX, Object pY, int histogramRange) {
        super(d, pX, pY);
        // With no positive histogram range or no x parameter, every field keeps its zero default.
        if (histogramRange <= 0 || fXParameter == null) {
            return;
        }
        fHistogramRange = histogramRange;
        fXAxisRange = fXParameter.getRangeWidth();
        // -1 marks "no y parameter"; it is read only when fYParameter is non-null.
        fYAxisRange = -1;
        if (fYParameter != null) {
            fYAxisRange = fYParameter.getRangeWidth();
        }
        // Example: parameter range width 262144 with 256 histogram bins gives a ratio of 1024, so
        // bin 10 becomes parameter channel 10240.
        fParameterHistogramRangeRatio = fXAxisRange / fHistogramRange;
    }

    public int channelToFrameX(double channel) {
        // Example: a 400-pixel-wide frame with 256 bins puts bin 128 at x = 200.
        return (int) Math.round(channel * fFrameDimension.width / fHistogramRange);
    }

    public int frameToChannelX(double frameX) {
        return (int) Math.round(frameX * fHistogramRange / fFrameDimension.width);
    }

    @Override
    public double channelToScaleX(double channel) {
        // channel is in units of histogram range; to convert to channel range (parameter)
        // scale the channel to [0, fXParameter.getRangeWidth()].
        double pC = channel * fParameterHistogramRangeRatio;
        return fXParameter.channelToScale(pC);
    }

    @Override
    public double scaleToChannelX(double scale) {
        double channel = fXParameter.getTransform().scaleToChannel(scale) / fParameterHistogramRangeRatio;
        // Rounded to a whole channel even though the return type is double.
        return (int) Math.round(channel);
    }

    @Override
    public double channelToScaleY(double channel) {
        // The histogram range is expressed in channels, whether for the x or y axis, so this function does
        // not distinguish between x and y usage.
        if (fYParameter != null)
            return fYParameter.channelToScale(channel);
        if (fYRange == null)    // plot not sized yet
            return 1.0;
        // Without a y parameter the frame height maps linearly onto fYRange's maximum.
        return channel * fYRange.getMax() / fFrameDimension.height;
    }

    @Override
    public int scaleToFrameY(double scale) {
        if (fFrameDimension == null || (fYParameter == null && fYRange == null))
            return 0;

        int y;
        if (fYParameter == null) {
            double scaleFactor = fFrameDimension.height / fYRange.getMax();
            y = FUDGE * (int) Math.round(scale * scaleFactor);
        } else
            y = (int) Math.round(fYParameter.getTransform().scaleToChannel(scale) * fFrameDimension.height / fYAxisRange);

        // Frame y grows downward, so the value is flipped: with height 300, a y of 0 lands at 300,
        // the bottom edge.
        return fFrameDimension.height - y;
    }

}
