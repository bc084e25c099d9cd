/*
 * Holds the statistics of a straight-line fit through x,y points: point count, means, Pearson
 * correlation, least-squares slope and intercept. The list constructor computes them in two passes
 * over the points, the first for the means and the second for the sums that need those means; the
 * other constructors only set fields.
 */
package com.zaldaza.lib.numeric;

import com.zaldaza.lib.fjml.types.ScalePoint;

import java.util.List;

public class Correlation
{
    /**
     * Set only by the list constructor; the other two constructors leave it at 0.
     */
    private int nPts;
    private final double xMean;
    private double yMean;
    private double pearson;
    private double slope;

    public int getNPts() {
        return nPts;
    }

    public double getXMean() {
        return xMean;
    }

    public double getYMean() {
        return yMean;
    }

    public double getPearson() {
        return pearson;
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }

    private double intercept;

    public Correlation()
    {
        intercept = 0;
        slope = 0;
        pearson = 0;
        yMean = 0;
        xMean =  0;
    }

    public Correlation(double xMean, double yMean, double pearson, double slope, double intercept) {
        this.xMean = xMean;
        this.yMean = yMean;
        this.pearson = pearson;
        this.slope = slope;
        this.intercept = intercept;
    }

    /**
     * Compute correlation from scaled x,y points
     * @param pts
     */
    public Correlation(List<ScalePoint> pts)
    {
        double xSum = 0;
        double ySum = 0;
        double xySum = 0;
        double xSqrSum = 0;
        double ySqrSum = 0;
        double xDeltaySum = 0;
        double xDeltaSqrSum = 0;
        // Null entries are skipped in both passes, so nPts counts only real points and matches the
        // sums.
        nPts = 0;

        for (ScalePoint pt : pts) {
            if (pt == null) {
                continue;
            }
            double xVal = pt.getX();
            double yVal = pt.getY();
            xSum += xVal;
            ySum += yVal;
            nPts++;
        }
        // An empty or all-null list gives 0/0, so both means become NaN, and so does everything
        // derived from them.
        xMean = xSum / nPts;
        yMean = ySum / nPts;
        // The second pass adds these sums again from zero, so they are reset here to keep each
        // point from being counted twice.
        xSum = 0;
        ySum = 0;

        for (ScalePoint pt : pts) {
            if (pt == null) {
                continue;
            }
            double xVal = pt.getX();
            double yVal = pt.getY();
            xSum += xVal;
            ySum += yVal;
            xySum += xVal * yVal;
            xSqrSum += xVal * xVal;
            ySqrSum += yVal * yVal;
            xDeltaySum += (xVal - xMean) * (yVal - yMean);
            xDeltaSqrSum += (xVal - xMean) * (xVal - xMean);
        }

        //correlation is 	(Nxy - xsum*ysum)
		//---------------------------------------------------------------------------
		//sqrt( (Nxsqr - xsum * xsum) ) (Nysqr - ysum * ysum)
        pearson = (nPts * xySum - xSum * ySum) / (Math.sqrt(nPts * xSqrSum - xSum * xSum) * Math.sqrt(nPts * ySqrSum - ySum * ySum));

        //slope is 	 scatter matrix d               intercept is mean y - (slope  * mean x)
		//-------------------------------
		//scatter matrix a
        slope = xDeltaySum / xDeltaSqrSum;
        // Example: points (1,2),(2,4),(3,6) give means 2 and 4, xDeltaySum 4 and xDeltaSqrSum 2,
        // so slope 2 and intercept 4 - 2*2 = 0; Pearson is (84-72)/(sqrt(6)*sqrt(24)) = 1. If all
        // x are equal, both denominators are 0 and the divisions give NaN or an infinity.
        intercept = yMean - slope * xMean;
    }
}
