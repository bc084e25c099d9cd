/*
 * A JavaFX value axis that places numbers on a base-10 logarithmic scale and labels only exact
 * powers of ten, with superscript exponents. Values of 1 and above sit on the log scale above a
 * 0.1-decade band at the bottom; values between 0.01 and 1 are squeezed into that band using a
 * base-100 log, and 0 sits at the very bottom. getValueForDisplay inverts getDisplayPosition, so
 * both must keep the same gap and formulas. Bounds live in the lowerBound and upperBound
 * properties and move through getRange and setRange as a two-element {lower, upper} array.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes;

import com.zaldaza.lib.numeric.MathUtil;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.chart.ValueAxis;

/**
 * AXIS class
 */
public class LogarithmicNumberAxis extends ValueAxis<Number> {


    public LogarithmicNumberAxis() {
        // Default range is 1 to 100.
        super(1, 100); //lower,upper
    }

    @Override
    protected List<Number> calculateMinorTickMarks() {
        // For each decade i from 0 up to floor(log10(upper)), adds j·10^i for j = 0..9; with upper
        // 100 that gives 0..9, 0..90 step 10, and 0..900 step 100.
        Number[] range = getRange();
        List<Number> minorTickMarksPositions = new ArrayList<>();
        if (range != null) {
            Number upperBound = range[1];
            double logUpperBound = Math.log10(upperBound.doubleValue());
            for (double i = 0; i <= logUpperBound; i++) {
                for (double j = 0; j <= 9; j++) {
                    double value = j * Math.pow(10, i);
                    minorTickMarksPositions.add(Double.valueOf(value));
                }
            }
        }
        return minorTickMarksPositions;
    }

    @Override
    protected List<Number> calculateTickValues(double length, Object range) {
        List<Number> tickPositions = new ArrayList<>();
        if (range != null) {
            Number upperBound = ((Number[]) range)[1];
            // Major ticks are 10^i for i = 0..floor(log10(upper)), always starting at 1 whatever
            // the lower bound; upper 100 gives 1, 10, 100.
            double logUpperBound = Math.log10(upperBound.doubleValue());
            for (double i = 0; i <= logUpperBound; i++) {
                double value = Math.pow(10, i);
                tickPositions.add(Double.valueOf(value));
            }
        }
        return tickPositions;
    }

    @Override
    protected Number[] getRange() {
        // Same {lower, upper} layout that setRange and calculateTickValues index into.
        return new Number[]{lowerBoundProperty().get(), upperBoundProperty().get()};
    }

    @Override
    protected String getTickMarkLabel(Number v) {
        double value = v.doubleValue();
        if (value == 0) {
            return "0";
        }
        // Any magnitude below 10, such as 1 or 5, is labeled as ten to the zero.
        if (Math.abs(value) < 10) {
            return value >= 0 ? "10⁰" : "-10⁰";
        }
        double logVal = MathUtil.log10(Math.abs(value));
        // Values whose logarithm is not a whole number get an empty label, so only exact powers of
        // ten are labeled.
        if (logVal != (long) logVal) {
            return "";
        }

        String tmp = value > 0 ? "10" : "-10";
        // exponent as superscript digits, built from the lowest digit up
        String exponent = "";
        // Peels decimal digits from the right and prepends each superscript; exponent 12 yields 2
        // then 1, giving "¹²", so 10^12 is labeled "10¹²".
        for (int intLogVal = (int) logVal; intLogVal > 0; intLogVal /= 10) {
            String unicode = "";
            switch (intLogVal % 10) {
                case 0:
                    unicode = "\u2070";
                    break;
                case 1:
                    unicode = "\u00B9";
                    break;
                case 2:
                    unicode = "\u00B2";
                    break;
                case 3:
                    unicode = "\u00B3";
                    break;
                case 4:
                    unicode = "\u2074";
                    break;
                case 5:
                    unicode = "\u2075";
                    break;
                case 6:
                    unicode = "\u2076";
                    break;
                case 7:
                    unicode = "\u2077";
                    break;
                case 8:
                    unicode = "\u2078";
                    break;
                case 9:
                    unicode = "\u2079";
                    break;
            }
            exponent = unicode + exponent;
        }

        return tmp + exponent;
    }

    @Override
    protected void setRange(Object range, boolean animate) {
        // A null range is ignored and the bounds stay as they were.
        if (range != null) {
            Number lowerBound = ((Number[]) range)[0];
            Number upperBound = ((Number[]) range)[1];
            lowerBoundProperty().set(lowerBound.doubleValue());
            upperBoundProperty().set(upperBound.doubleValue());
        }
    }

    @Override
    public Number getValueForDisplay(double displayPosition) {
        // The 0.1 gap is the height, in decades, of the band reserved below 1; it must match
        // getDisplayPosition.
        double gap = 0.1;
        double max = Math.log10(upperBoundProperty().get()) + gap;
        double min = Math.log10(lowerBoundProperty().get());
        double delta = max - min;
        // Maps a pixel back as the inverse of getDisplayPosition. Position 0 gives the upper
        // bound; results below 1 come from the base-100 band in the lowest 0.1 decade.
        double deltaV = ((displayPosition - getHeight()) / -getHeight()) * delta;
        double v = Math.pow(10, deltaV - gap + min);
        // With lower bound 1, pixel fraction 0.05 of delta gives deltaV 0.05, below the gap, so
        // the result is 100^(0.5)/100 = 0.1.
        if (v < 1) {
            return Math.pow(100, deltaV / gap) / 100;
        }
        return v;
    }

    @Override
    public double getDisplayPosition(Number value) {
        // With bounds 1 and 100: min 0, max 2.1, delta 2.1, so 100 maps to pixel 0 (top) and 1
        // maps to (1 − 0.1/2.1)·height.
        double gap = 0.1;
        double max = Math.log10(upperBoundProperty().get()) + gap;
        double min = Math.log10(lowerBoundProperty().get());
        double delta = max - min;
        double deltaV = 0;
        if (value.doubleValue() < 1) {
            // Base-100 log of v·100 maps 0.01 to 0 and 1 to 1; scaled by the gap, 0.1 lands at
            // 0.05, halfway up the band, and 0 is pinned to the bottom.
            deltaV = value.doubleValue() == 0 ? 0 : Math.log(value.doubleValue() * 100) / Math.log(100) * gap;
        } else {
            deltaV = gap + Math.log10(value.doubleValue()) - min;
        }

        // Inverts the fraction because screen y grows downward, putting larger values higher.
        return (1 - (deltaV / delta)) * getHeight();
    }

}
