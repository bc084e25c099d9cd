/*
 * Converts between display channel positions and data values on a base-10 logarithmic axis. The
 * axis's lower bound is the offset (min), and its width in decades is log10(max/min). Every
 * constructor passes its offset and maximum through init, which clamps them so that min is at
 * least MIN_OFFSET and max is at least one decade above min. The transform is saved as offset plus
 * decades, and on load the maximum is rebuilt from them when no explicit max is stored. The inner
 * tick iterator walks multiples 1 to 9 of each power of ten between min and max.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * A Log scale, based on a range (min,max) and a number of decades.
 */
public class LogTransform extends Transform {
    public static final double MIN_OFFSET = 0.0001;
    public static final double DEFAULT_OFFSET = 1;
    public static final double DEFAULT_MAX = 10000;
    public static final double MIN_RANGE = .01;
    // minimum decades that can be displayed...
    public static final double MIN_DECADES = 1;

    public static final int COMPARISON_PLACES = 5;

    public LogTransform(double offset, double range) {
        super(TransformType.LOG);
        init(offset, range);
    }

    public LogTransform(GParameter param) {
        super(TransformType.LOG);

        // init with defaults
        double offset = DEFAULT_OFFSET;
        double max = param.getPnR();

        Transform t = null;
        Cytometer cm = null;
        float version = 3.0F;
        if (param != null) {
            t = param.getPnDisplayTransform();
            cm = param.getSample().getCytometer();
            version = param.getSample().getFcsFileVersion();
            max = param.getPnR();
        }

        // Sources are tried in order. For FCS 3.0 or later with a cytometer that does not use the
        // log keyword, the cytometer's scaled log min and max win. Otherwise an existing display
        // transform supplies max, and supplies min only when it is at least MIN_OFFSET. Otherwise
        // the parameter's PnE settings are used if it is flagged log. If none applies, offset 1
        // and PnR remain.
        if (version >= 3 && cm != null && !cm.isUseLogKW()) {
            offset = cm.getScaledLogMin();
            max = cm.getScaledLogMax();
        } else if (t != null) {
            if (t.getMin() >= MIN_OFFSET)
                offset = t.getMin();
            max = t.getMax();
        } else {
            if (param.getPnEIsLog()) {
                offset = param.getPnEOffset();
                max = param.getPnEMaxRange();
            }
        }
        init(offset, max);
    }

    protected LogTransform(SElement elm) {
        super(TransformType.LOG, elm);
        fTransformType = TransformType.LOG;
        double offset;
        double max;
        offset = elm.getDouble("transforms:offset", DEFAULT_OFFSET);
        max = elm.getDouble("max", 0);
        // A missing or zero max is rebuilt from offset and decades; for example, offset 1 and 4.5
        // decades give about 31623.
        if (max == 0) {
            max = calculateMaxRange(offset, elm.getDouble("transforms:decades"));
        }
        init(offset, max);
    }

    private void init(double offset, double range) {
        // For example, init(0, 5) raises the offset to 0.0001 and keeps 5, while init(1, 5) raises
        // the range to 10 so at least one decade is shown.
        offset = Math.max(offset, MIN_OFFSET);
        range = Math.max(range, offset * Math.pow(10.0, MIN_DECADES));
        setRange(offset, range);
    }

    public double getAxisOffset() {
        return getMin();
    }

    public double getAxisNDecades() {
        // For example, min 1 and max 10000 give 4 decades; init guarantees at least 1.
        return Math.log10(getMax() / getAxisOffset());
    }

    public static double calculateMaxRange(double offset, double decades) {
        return offset * Math.pow(10.0, decades);
    }

    @Override
    public Range getMinLimits() {
        // Min may move from MIN_OFFSET up to one decade below the current max, so the one-decade
        // minimum is kept.
        return new Range(MIN_OFFSET, getMax() / Math.pow(10.0, MIN_DECADES));
    }

    @Override
    public Range getMaxLimits() {
        return new Range(getMin() * Math.pow(10.0, MIN_DECADES), 10000000000000d);
    }

    @Override
    public double channelToScale(double channel, double max) {
        // The channel, taken as a fraction of max, becomes a power of ten: channel 512 of 1024
        // with 4 decades and min 1 gives 10^2 = 100.
        double result = 1 * Math.pow(10.0, channel * getAxisNDecades() / max);
        return result * getMin();
    }

    @Override
    public double scaleToChannel(double scale) {
        // Zero or negative values cannot be logged, so they are mapped to min and land at channel
        // 0.
        if (scale <= 0)
            scale = getMin();

        // This is the inverse of channelToScale, scaled to the channel range: with min 1 and 4
        // decades, the value 100 maps to half of getChannelRange().
        return Math.log10(scale / getMin()) * getChannelRange() / getAxisNDecades();
    }

    @Override
    public SElement getElement(String dataType) {
        SElement element = new SElement("transforms:log");
        if (dataType != null)
            element.addContent(makeDataTypeElement(dataType));
        element.setDouble("transforms:offset", getAxisOffset());
        element.setDouble("transforms:decades", getAxisNDecades());
        return element;
    }

    @Override
    public String toFCSDisplayString() {
        String st = String.format("%s,%f,%f", "LOG", getAxisNDecades(), getAxisOffset());
        return st;
    }

    public void setAxisDecades(double decades) {
        // Keeps the offset and moves max; for example, offset 10 with 3 decades sets max to 10000.
        setMax(calculateMaxRange(getAxisOffset(), decades));
    }

    @Override
    public void setAttributes(SElement transform) {
        transform.setDouble("transforms:offset", getAxisOffset());
        transform.setDouble("transforms:decades", getAxisNDecades());
    }

    public String toString() {
        return "(log:" + getMin() + "-" + getMax() + ")";
    }

    @Override
    public Transform clone() {
        return new LogTransform(getMin(), getMax());
    }

    @Override
    public AxisTickIterator getAxisTickIterator() {
        return new LogTickIterator();
    }

    public class LogTickIterator extends AxisTickIterator {
        // add number to base of log to get power of 10.
        private int currentDecade = 0;
        // which multiple of the decade (1 - 9)
        private int currentUnit = -1;

        private double maxVal;

        public static final int UNITS = 9;

        public LogTickIterator() {
            super(LogTransform.this);
            maxVal = LogTransform.this.getMax();
        }

        @Override
        public AxisTick getNextTick() {
            double mult;
            double tickVal;

            do {
                // currentUnit starts at -1, so the first call yields multiplier 1; after
                // multiplier 9 it wraps to 1 of the next decade.
                currentUnit++;
                if (currentUnit >= UNITS) {
                    currentUnit = 0;
                    currentDecade++;
                }
                // guard against looping without end on very large ranges
                if (currentDecade > 20)
                    return null;
                // Ticks start from the power of ten at or below min, and those under min are
                // skipped: min 0.5 gives base -1, so 0.1 through 0.4 are passed and the first tick
                // is 0.5. Comparing at five decimal places keeps rounding noise from dropping a
                // tick equal to min.
                double base = Math.floor(Math.log10(LogTransform.this.getMin()));
                mult = currentUnit + 1;

                tickVal = Math.pow(10, base + currentDecade) * mult;
                if (tickVal > maxVal)
                    return null;
            }
            while (MathUtil.round(tickVal, COMPARISON_PLACES) < MathUtil.round(LogTransform.this.getMin(), COMPARISON_PLACES));

            double size = .25;
            boolean lbl = false;
            // Powers of ten get full-size labeled ticks, multiples of five get a 0.6 tick, and the
            // rest get unlabeled 0.25 ticks.
            if (currentUnit == 0) {
                size = 1;
                lbl = true;
            } else if (currentUnit == 4)
                size = .6;

            return new AxisTick(this, lbl, size, MathUtil.round(tickVal, COMPARISON_PLACES));
        }
    }
}
