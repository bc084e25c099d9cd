/*
 * Holds the result of a least-squares fit (point count, means, Pearson coefficient, slope and
 * intercept) and evaluates the fitted line at any x.
 */
package com.zaldaza.fensaza.scatterplot;

public class CorrelationResult
{
    /**
     * Visible within the package only, and no getter reads it.
     */
    int nPts;
    private double pearson;
    private double slope;
    private double intercept;
    private double xMean;
    private double yMean;

    public CorrelationResult()
    {
        nPts = 0;
        // The no-argument form describes a flat line at zero with no points behind it.
        intercept = slope = pearson = xMean = yMean = 0;
    }

    public CorrelationResult(int n, double xm, double ym, double pr, double s, double i)
    {
        nPts = n;
        xMean = xm;
        yMean = ym;
        pearson = pr;
        slope = s;
        intercept = i;
    }

    public double getPearson()
    {
        return pearson;
    }

    public double getSlope()
    {
        return slope;
    }

    public double getIntercept()
    {
        return intercept;
    }

    /**
     * Evaluates intercept plus slope times x; for example, slope 2 and intercept 1 give 7 at x 3.
     */
    public double getY(double x)
    {
        return intercept + (slope * x);
    }

    public double getXMean()
    {
        return xMean;
    }

    public double getYMean()
    {
        return yMean;
    }


}
