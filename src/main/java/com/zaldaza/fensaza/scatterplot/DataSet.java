/*
 * Holds one plotted series, stored as either scale points or time points, and turns it into pixel
 * coordinates and a fitted line. readRanges pads the x and y extent of the scale points, and the
 * frame-scaling methods map values into a plot rectangle using those padded bounds, so the bounds
 * must be read before scaling; getFramePoints does this itself. correlate computes the means,
 * Pearson coefficient, slope and intercept and caches them. getRegressionPoints reuses that cached
 * result to draw the fitted line across the padded x range.
 */
package com.zaldaza.fensaza.scatterplot;

import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.ScalePoint;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

// this class gets the points and transitions between them

public class DataSet {
	private String fName;
	private ScalePoint[] fPoints;
	protected TimePoint[] fTimePoints;
	/**
	 * Set only by readRanges; they stay zero until it runs, and time points never feed them here.
	 */
	protected double minX, minY, maxX, maxY, xWidth, yHeight;
	long timeRange;
	protected Calendar startTime;
	protected Calendar endTime;

	// allow to have a name
	public String getName() {
		return fName;
	}

	public void setName(String name) {
		fName = name;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	public double getXMin() {
		return minX;
	}

	public double getXMax() {
		return maxX;
	}

	public double getYMin() {
		return minY;
	}

	public double getYMax() {
		return maxY;
	}

	public long getTimeRange() {
		return timeRange;
	}

	public Range getXRange() {
		return new Range(minX, maxX);
	}

	public Range getYRange() {
		return new Range(minY, maxY);
	}

	public double getXWidth() {
		return maxX - minX;
	}

	public double getYHeight() {
		return maxY - minY;
	}

	/**
	 * Filled by correlate and never cleared, so later changes to the points do not refresh it.
	 */
	private CorrelationResult fCorrelationResult = null;

	public CorrelationResult getCorrelationResult() {
		return fCorrelationResult;
	}

	/**
	 * Scale points take priority, and an empty scale array falls through to the time points; for
	 * example, 0 scale points and 5 time points give 5.
	 */
	public int size() {
		if (fPoints != null && fPoints.length > 0)
			return fPoints.length;
		if (fTimePoints != null && fTimePoints.length > 0)
			return fTimePoints.length;
		return 0;
	}

	public DataSet(ScalePoint[] points) {
		makePointArray(points);
	}

	public DataSet(TimePoint[] points) {
		makeTimePointArray(points);
	}

	/**
	 * Pairs each point of oldPoints with the point at the same index in newPoints, so newPoints
	 * must hold at least oldPoints.size() scale points; the weight goes to the ScalePoint
	 * constructor unchanged.
	 */
	public DataSet(DataSet oldPoints, DataSet newPoints, double weight) {
		int n = oldPoints.size();
		ScalePoint[] oPoints = oldPoints.getScalePoints();
		ScalePoint[] nPoints = newPoints.getScalePoints();
		ScalePoint[] avgPoints = new ScalePoint[n];
		for (int i = 0; i < n; i++) {
			avgPoints[i] = new ScalePoint(oPoints[i], nPoints[i], weight);
		}
		makePointArray(avgPoints);
	}

	protected void makePointArray(ScalePoint[] points) {
		fPoints = points;
	}

	protected void makeTimePointArray(TimePoint[] points) {
		fTimePoints = points;
	}

	public TimePoint[] getTimePoints() {
		return fTimePoints;
	}

	public TimePoint getTimePoint(int i) {
		return fTimePoints[i];
	}

	public ScalePoint[] getScalePoints() {
		return fPoints;
	}

	public void readRanges() {
		if (fPoints == null || fPoints.length < 1)
			return;

		// Starting from the extremes lets the first non-null point set both bounds; if every point
		// is null, the bounds stay at these sentinels.
		minY = minX = Double.MAX_VALUE;
		maxY = maxX = -Double.MAX_VALUE;
		for (ScalePoint pt : fPoints) {
			if (pt != null) {
				minX = Math.min(minX, pt.getX());
				maxX = Math.max(maxX, pt.getX());
				minY = Math.min(minY, pt.getY());
				maxY = Math.max(maxY, pt.getY());
			}
		}
		// keep some space
		xWidth = maxX - minX;
		// Pads each axis by 10% of its span, but the low side stops at zero for positive data: x
		// from 0.5 to 10.5 gives a gap of 1, cut to 0.5, so the range becomes 0 to 11.5.
		double gap = xWidth * .1;
		if (minX > 0 && minX - gap < 0)
			gap = minX;
		minX -= gap;
		maxX += xWidth * .1;
		xWidth = maxX - minX;

		yHeight = maxY - minY;
		gap = yHeight * .1;
		// Applies the same zero floor as for x, written as a different test; the high side still
		// gets the full 10%.
		if (minY > 0 && minY < gap)
			gap = minY;

		minY -= gap;
		maxY += yHeight * .1;
		yHeight = maxY - minY;
	}

	public boolean isTimeSeries() {
		return false;
	}

	public boolean isValidData() {
		return true;
	}

	public void sort() {
		// sort the values so that they are monotonic along the x-axis
		boolean changed = true;
		while (changed) {
			changed = false;
			// Repeats passes until no swap happens; pairs touching a null are skipped, so nulls
			// stay put and only runs between them get ordered, e.g. [3, null, 1] is left as is.
			// Requires fPoints to be non-null.
			for (int i = 0; i < fPoints.length - 1; i++) {
				if (fPoints[i] != null && fPoints[i + 1] != null) {
					if (fPoints[i].getX() > fPoints[i + 1].getX()) {
						// swap them
						ScalePoint temp = fPoints[i + 1];
						fPoints[i + 1] = fPoints[i];
						fPoints[i] = temp;
						changed = true;
					}
				}
			}
		}
	}

	// returns null when there are no points or no plot rectangle
	// scale to idx pixels
	public Point[] getFramePoints(Rectangle plotRect) {
		if (fPoints == null || plotRect == null)
			return null;

		// Recomputing the bounds here keeps the scaling in step with the current points; null
		// points map to null entries.
		readRanges();
		Point[] frameCoords = new Point[fPoints.length];
		for (int i = 0; i < fPoints.length; i++) {
			frameCoords[i] = scaleToFrame(fPoints[i], plotRect);
		}
		return frameCoords;
	}

	protected Point scaleToFrame(ScalePoint p, Rectangle plotRect) {
		return p == null ? null : new Point(scaleToFrameX(p.getX(), plotRect), scaleToFrameY(p.getY(), plotRect));
	}

	protected Point scaleToFrame(double x, double y, Rectangle plotRect) {
		return new Point(scaleToFrameX(x, plotRect), scaleToFrameY(y, plotRect));
	}

	// scale to idx pixels there is a gap above and below but guaranteed to fit
	// keep offset
	protected int scaleToFrameX(double val, Rectangle plotRect) {
		// Maps the padded range linearly onto the rectangle width: with min 9, span 12 and a
		// rectangle at x 0 of width 120, the value 15 lands at pixel 60. A zero span yields 0
		// rather than the rectangle offset.
		return getXWidth() == 0 ? 0 : plotRect.x + (int) Math.round((val - getXMin()) * plotRect.getWidth() / getXWidth());
	}

	protected int scaleToFrameY(double val, Rectangle plotRect) {
		// Subtracts from the height because pixel y grows downward, so the padded minimum sits on
		// the bottom edge and the maximum on the top.
		return getYHeight() == 0 ? 0 : plotRect.y + (int) (plotRect.getHeight() - Math.round((val - getYMin()) * plotRect.getHeight() / getYHeight()));
	}

	// same as getFramePoints but to 2 points
	public Point[] getRegressionPoints(Rectangle plotRect) {
		Point[] result = new Point[2];

		// The fit is computed on first use; it stays null with fewer than three array slots.
		if (fCorrelationResult == null)
			correlate();

		if (fCorrelationResult == null) // could not correlate
			return null;

		// Uses the bounds from the last readRanges, so the line spans the padded x range rather
		// than the raw data extent.
		result[0] = scaleToFrame(getXMin(), fCorrelationResult.getY(getXMin()), plotRect);
		result[1] = scaleToFrame(getXMax(), fCorrelationResult.getY(getXMax()), plotRect);
		return result;
	}

	public void correlate() {
		// Nulls inside the array are skipped, so n counts only real points.
		if (fPoints == null || fPoints.length < 3)
			return;

		double sumx = 0, sumy = 0, sumx2 = 0, sumy2 = 0, Vx = 0, sumxy = 0, Cxy = 0;
		int n = 0;
		for (ScalePoint pt : fPoints) {
			if (pt != null) {
				double x = pt.getX();
				double y = pt.getY();
				sumx += x;
				sumy += y;
				n++;
			}
		}
		// The means come from a first pass because the centered sums in the second pass need them.
		double xMean = sumx / n;
		double yMean = sumy / n;

		// now re-traverse to accumulate the products and deviations
		sumx = sumy = 0;
		for (ScalePoint pt : fPoints) {
			if (pt != null) {
				double x = pt.getX();
				double y = pt.getY();
				sumx += x;
				sumy += y;
				sumxy += (x * y);
				sumx2 += (x * x);
				sumy2 += (y * y);
				// Cxy and Vx are the centered cross and x sums; the slope is their ratio, and the
				// intercept makes the line pass through the means. If every x is equal, Vx is zero
				// and the slope comes out infinite or NaN.
				Cxy += (x - xMean) * (y - yMean);
				Vx += (x - xMean) * (x - xMean);
			}
		}
		// get the pearson;
		double pearson = (n * sumxy - sumx * sumy) / (Math.sqrt(n * sumx2 - sumx * sumx) * Math.sqrt(n * sumy2 - sumy * sumy));
		// now the slope
		double slope = Cxy / Vx;
		// A = ybar - B*xbar
		double intercept = yMean - slope * xMean;
		// For x 1,2,3 with y 2,4,6 this stores means 2 and 4, slope 2, intercept 0 and Pearson 1.
		fCorrelationResult = new CorrelationResult(n, xMean, yMean, pearson, slope, intercept);
	}
}
