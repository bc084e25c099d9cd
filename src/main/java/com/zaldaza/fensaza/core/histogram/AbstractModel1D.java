/*
 * Abstract base for one-dimensional models fitted to the histogram of a GraphNode. Subclasses
 * supply the model curve through getValue, plus a name and statistics. This class holds a
 * fixed-size coefficient array, a validity flag, an RMS error and a list of computed statistics.
 * computeRMS compares the model with the node's histogram channel by channel over a half-open
 * range and stores the result. invalidate clears validity, fit-failure state and statistics
 * together, while validate only sets the flag. Static helpers clamp values and format numbers for
 * text output.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.application.graphwindow.fitter.CurveFitter;
import com.zaldaza.fensaza.application.graphwindow.fitter.Fittable;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.text.DecimalFormat;

/**
 * A Model for Cell Cycle
 * abstract parent class
 */
public abstract class AbstractModel1D extends CurveFitter implements Fittable {

    // ways a node DNA stat can be fixed
    public static final int NotFixed = 0;
    public static final int WithinRange = 1;
    public static final int BasedOnOther = 2;
    public static final int FixedToValue = 3;
    public static final int LessThanValue = 4;

    public static final double MaximumAllowableCV = 100;
    public static final boolean debug = false;

    /**
     * Formats with up to eight fraction digits and no grouping, for example 1.5 gives "1.5" and
     * 3.123456789 gives "3.12345679" under DecimalFormat's default half-even rounding.
     */
    private static final DecimalFormat formatter7 = new DecimalFormat("###.########");
    /**
     * Two-decimal formatter, also used by DiscreteFunction.dump.
     */
    public static final DecimalFormat formatter2 = new DecimalFormat("###.##");

    protected GraphNode fNode = null;
    protected StatList statisticsList = new StatList();

    /**
     * Size of the coefficient array, so setCoefficients with an index of 16 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int kMaxCoeffs = 16;
    protected double[] fCoefficients = new double[kMaxCoeffs];
    /**
     * Count of coefficients in use, kept separately from the array length; setNCoefficients does
     * not check it against kMaxCoeffs.
     */
    protected int fNCoefficients = 0;
    private boolean fValid;
    protected double fRMS = 0.0;

    protected abstract SElement getElement();

    protected abstract void setElement(SElement le);

    public AbstractModel1D(GraphNode n) {
        super();
        fNode = n;
    }

    public GraphNode getCCNode() {
        return fNode;
    }

    public abstract double getValue(double channel);

    public abstract String getModelName();

    /**
     * Default derivative returns -1 and leaves dfdbeta untouched.
     */
    public double derivFunction(double x, double a[], int n, double dfdbeta[]) {
        return -1;
    }

    public Histogram getHistogram() {
        // Reads through fNode, so a model built with a null node throws NullPointerException here
        // and in every computeRMS path that calls it.
        return fNode.getHistogram();
    }

    public StatList getStatisticList() {
        return statisticsList;
    }

    public void clearStatisticList() {
        statisticsList.clear();
    }

    public void dumpStatisticsMap() {
        Log.debug(statisticsList.toString());
    }

    public abstract Double getStatisticValue(Statistic s);

    /**
     * Clamps negatives to zero, for example -3.2 gives 0.0 and 5.0 stays 5.0.
     */
    public static double minZero(double x) {
        return x < 0.0 ? 0.0 : x;
    }

    public static int minZero(int x) {
        return x < 0 ? 0 : x;
    }

    /**
     * Returns the smaller argument, since multiplying by 1.0 leaves cv2 unchanged; maxCV(4, 3)
     * gives 3.
     */
    public static double maxCV(double cv1, double cv2) {
        return Math.min(cv1, 1.0 * cv2);
    }


    public static String format(double v) {
        return formatter7.format(v);
    }

    public static String format2(double v) {
        return formatter2.format(v);
    }

    public double[] getCoefficients() {
        return fCoefficients;
    }

    public int getNCoefficients() {
        return fNCoefficients;
    }

    public void setNCoefficients(int n) {
        fNCoefficients = n;
    }

    public void setCoefficients(int i, double v) {
        fCoefficients[i] = v;
    }

    /**
     * Resets validity and RMS but keeps coefficients and the statistics list, which only
     * invalidate clears.
     */
    protected void init() {
        fValid = false;
        fRMS = 0.0;
    }

    /**
     * All three resets run together, so statistics computed from an earlier fit do not survive a
     * refit.
     */
    public void invalidate() {
        fValid = false;
        clearFitFailed();
        clearStatisticList();
    }

    public void validate() {
        fValid = true;
    }

    public boolean isValid() {
        return fValid;
    }

    public double getRMS() {
        return fRMS;
    }

    public void setRMS(double val) {
        fRMS = val;
    }

    /**
     * Covers channels 0 up to but excluding getNBuckets; when the node has no histogram the stored
     * RMS is left unchanged.
     */
    public void computeRMS() {
        if ((getHistogram()) != null) {
            computeRMS(0, getHistogram().getNBuckets());
        }
    }

    public void computeRMS(int minC, int maxC) {
        setRMS(computeRMS(getHistogram(), minC, maxC));
    }

    /**
     * Returns -1 for a null function, a failed fit, or an empty range (maxC <= minC).
     */
    public double computeRMS(DiscreteFunction h, int minC, int maxC) {
        if ((h == null) || fitFailed()) {
            return -1;
        }
        if (maxC <= minC) {
            return -1;
        }
        // Only the lower bound is clamped: minC of -5 with maxC of 3 reads channels 0, 1 and 2,
        // and channels past the histogram's end read whatever h.getValue gives there.
        int minComponentCeiling = minZero(minC);
        int maxComponentCeiling = maxC;
        double dev2 = 0.0;
        int count = 0;

        // Sums squared differences of model minus histogram, so differences of 3 and 4 give
        // sqrt((9 + 16) / 2), about 3.54.
        for (int ch = minComponentCeiling; ch < maxComponentCeiling; ch++) {
            double hval = h.getValue(ch);
            double diff = getValue(ch) - hval;
            dev2 += diff * diff;
            count++;
        }
        // When clamping leaves no channels (minC -5, maxC 0), count is 0 and the division yields
        // NaN.
        return Math.sqrt(dev2 / count);
    }

    // overridden by models that use FigPoly
    public FigPoly makeOtherFig(CoordinateTransformer ctx, Editor editor) {
        return null;
    }

    public String getAttributeName(int i) {
        return "undefined";
    }

    public Color getModelColor() {
        return Color.red;
    }

    public int getFigureScaleHeight() {
        return 256;
    }

    // default is for not subtracting
    public double getSubtractedCurveValue(double x, double aneuploidModelValue) {
        return 0;
    }

    static public float getTransparencyConstant() {
        return .5F;
    }

    /*
     * records fit coefficients as text
     */
    public String saveCoefficients(String title, double coeffs[]) {
        // Appends the title with no separator, then each coefficient at two decimals joined by ",
        // ". Title "M" with {1.234, 5} gives "M1.23, 5". An empty array throws, because coeffs[n -
        // 1] is read unconditionally.
        StringBuffer sb = new StringBuffer();
        int n = coeffs.length;
        sb.append(title);
        for (int i1 = 0; i1 < n - 1; i1++) {
            sb.append(numberFormat.format(coeffs[i1])).append(", ");
        }
        sb.append(numberFormat.format(coeffs[n - 1]));
        return sb.toString();
    }

    /**
     * Static, so it is initialised before any instance calls saveCoefficients, even though it is
     * declared below that method.
     */
    static final protected DecimalFormat numberFormat = new DecimalFormat("####.##");

    protected void dump(double[] winners) {
        String t = saveCoefficients(getModelName(), winners);
        Log.debug(t);
    }

    /**
     * Uses the subclass's model name, so lists and logs show models by name.
     */
    public String toString(){
        return getModelName();
    }
}
