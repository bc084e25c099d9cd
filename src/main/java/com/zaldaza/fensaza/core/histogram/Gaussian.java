/*
 * Models a bell curve with an amplitude, a mean and a standard deviation, and getValue evaluates
 * it at a point. It can be built from plain numbers, from a GaussianTriple or from a saved
 * element, and getElement writes the three values back as attributes. The dump methods log sampled
 * values for debugging.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

public class Gaussian implements Function {
    private double fAmp;
    private double fMean;
    private double fStdev;

    public Gaussian(double amp, double mean, double stdev) {
        fAmp = amp;
        fMean = mean;
        fStdev = stdev;
    }

    public Gaussian(GaussianTriple gt) {
        fAmp = gt.getAmp();
        fMean = gt.getMean();
        fStdev = gt.getSD();
    }

    /**
     * Missing attributes fall back to a mean of 0, an amplitude of 1 and a deviation of 1.
     */
    public Gaussian(SElement elem) {
        fMean = elem.getDouble("mean", 0.0);
        fAmp = elem.getDouble("amplitude", 1.0);
        // getElement writes "stdDev"; "stdev" is still accepted
        fStdev = elem.getDouble("stdDev", elem.getDouble("stdev", 1.0));
    }

    public void set(double amp, double mean, double stdev) {
        fAmp = amp;
        fMean = mean;
        fStdev = stdev;
    }

    /**
     * At x equal to the mean this returns the amplitude. One deviation away, z is ±1 and the
     * result is amp times e^-1, about 0.368 of amp. With a zero deviation, x equal to the mean
     * gives 0/0 = NaN and any other x gives 0.
     */
    public double getValue(double x) {
        double z = (x - fMean) / fStdev;
        return (fAmp * Math.exp(-(z * z)));
    }

    /**
     * @param amp The amp to set.
     */
    public void setAmplitude(double amp) {
        this.fAmp = amp;
    }

    /**
     * @return Returns the amp.
     */
    public double getAmplitude() {
        return fAmp;
    }

    /**
     * @param mean The mean to set.
     */
    public void setMean(double mean) {
        this.fMean = mean;
    }

    /**
     * @return Returns the mean.
     */
    public double getMean() {
        return fMean;
    }

    /**
     * @param stdev The stdDev to set.
     */
    public void setStdev(double stdev) {
        this.fStdev = stdev;
    }

    /**
     * @return Returns the stdDev.
     */
    public double getStdev() {
        return fStdev;
    }

    /**
     * Divides the deviation by the mean, so a mean of 0 gives an infinite or NaN result instead of
     * an exception.
     */
    public double getCV() {
        return fStdev / fMean;
    }

    public SElement getElement() {
        SElement element = new SElement("Gaussian");
        element.setDouble("mean", fMean);
        element.setDouble("amplitude", fAmp);
        element.setDouble("stdDev", fStdev);
        return element;
    }

    public String toString() {
        return "Gaussian amp=" + fAmp + " mean=" + fMean + " stdev=" + fStdev;
    }

    /**
     * Samples x = 0, 1, ... up to rows-1 and logs each value.
     */
    public void dump(int rows) {
        for (double d = 0; d < rows; d++) {
            Log.debug(AbstractModel1D.formatter2.format(getValue(d)) + "\t");
        }
        System.err.println("");
    }

    /**
     * Steps x by interval, so rows 3 with interval 10 logs the values at 0, 10 and 20.
     */
    public void dump(int rows, int interval) {
        double d = 0.0;
        for (int c = 0; c < rows; c++) {
            Log.debug(AbstractModel1D.formatter2.format(getValue(d)) + "\t");
            d += interval;
        }
        Log.debug("");
    }
}
