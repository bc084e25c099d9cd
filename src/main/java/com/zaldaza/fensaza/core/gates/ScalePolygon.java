package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.application.compeditor.model.BinFlags2D;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Points in a polygon that have been translated into real-world coordinates
 * using data from an axis.
 */
public final class ScalePolygon {
	// Coordinates
	private List<ScalePoint> mPoints = null;

	private static final int stepDecreaseX = 0;
	private static final int stepIncreaseY = 1;
	private static final int stepIncreaseX = 2;
	private static final int stepDecreaseY = 3;
	int nVertices = 0;
	int fDimension = 0;
	BinFlags2D fBinFlags;

	public ScalePolygon() {
		mPoints = new ArrayList<ScalePoint>();
	}

	/**
	 * Copy constructor, for better or worse
	 * @param source
	 */
	public ScalePolygon(ScalePolygon source) {
		mPoints = new ArrayList<ScalePoint>();
		for (ScalePoint pt : source.getPoints()) {
			addpoint(pt);
		}
	}

	public ScalePolygon(BinFlags2D pol, int dimension) {
		mPoints = new ArrayList<ScalePoint>();
		calculateVertices(pol, dimension);
		smoothVertices();
	}

	private boolean testBin(Point p) // Helper function for calculateVertices
	{
		// Cells outside the dimension-by-dimension grid count as unset, so the trace can never
		// leave the grid.
		if (p.x < 0 || p.x >= fDimension) return false;
		if (p.y < 0 || p.y >= fDimension) return false;
		return fBinFlags.get(p);
	}

	private void ensureSize(int size) {
		// Pads with empty points until index size exists, so the following get(size) is always
		// valid.
		while (mPoints.size() <= size) {
			mPoints.add(new ScalePoint());
		}
	}

	private int calculateVertices(BinFlags2D pol, int dimension) {
		boolean done, searching;
		int direction;
		long tries;
		Point current;
		this.fDimension = dimension;
		fBinFlags = pol;

		Point start = new Point(0, 0);
		searching = true;

		// The scan runs by i and then j, so the start is the first set bin in that order; if no
		// bin is set, the start stays at (0,0).
		for (int i = 0; i < fDimension && searching; i++) // find a start point
		{
			for (int j = 0; j < fDimension && searching; j++) {
				if (fBinFlags.get(i, j)) {
					searching = false;
					start.setLocation(i, j);
				}
			}
		}

		ensureSize(nVertices);
		mPoints.get(nVertices).setX(start.x);
		mPoints.get(nVertices++).setY(start.y);
		done = false;
		current = start;
		direction = stepIncreaseY;

		while (!done) {
			// Turning left of the current heading first ((direction + 3) % 4) and then rotating
			// clockwise traces the outer boundary of the set bins, keeping the gate on one side.
			int checkDirection = (direction + 3) % 4;
			searching = true;
			tries = 0;
			Point test = null;

			// At most four neighbours are tried; an isolated bin finds none and ends the trace
			// with a single vertex.
			while (tries++ < 4 && searching) {
				test = new Point(current);
				switch (checkDirection) {
					case stepDecreaseX:
						test.x--;
						break;
					case stepIncreaseY:
						test.y++;
						break;
					case stepIncreaseX:
						test.x++;
						break;
					case stepDecreaseY:
						test.y--;
						break;
				}

				if (testBin(test))
					searching = false;
				else
					checkDirection = (checkDirection + 1) % 4;
			}

			if (searching) // couldn't find next edge point...
				done = true;
			else {
				// Tracing stops on returning to the start bin, so the start is stored once and
				// never repeated at the end.
				if ((test.x == start.x) && (test.y == start.y))
					done = true;
				else {
					direction = checkDirection;
					ensureSize(nVertices);
					mPoints.get(nVertices).setX(test.x);
					mPoints.get(nVertices++).setY(test.y);
					current = test;
				}
			}
		}

		return nVertices;
	}

	@Override
	public final Object clone() {
		ScalePolygon ret = new ScalePolygon();
		for (ScalePoint pt : getPoints()) {
			ret.addpoint(pt);
		}
		return ret;
	}

	public void transpose() {
		List<ScalePoint> points = getPoints();
		for (ScalePoint p : points) {
			p.transpose();
		}
	}

	public void translate(double xdelta, double ydelta) {
		List<ScalePoint> points = getPoints();
		for (ScalePoint p : points) {
			p.translate(xdelta, ydelta);
		}
	}

	/**
	 * Add a point to the existing Polygon.
	 * @param newPt
	 *            The point to add.
	 */
	public final void addpoint(ScalePoint newPt) {
		mPoints.add(newPt);
	}

	/**
	 * Gets all of the vertices of the Polygonal gate.
	 * @return The vertices of the Polygon.
	 */
	public final List<ScalePoint> getPoints() {
		return mPoints;
	}

	/**
	 * Turn the Polygonal into a string by concating the to strings of the
	 * points
	 * @return A string representation.
	 */
	@Override
	public final String toString() {
		StringBuffer ret = new StringBuffer("ScalePolygon{");
		for (ScalePoint pt : mPoints) {
			ret.append(pt.toString() + " ");
		}
		ret.append("}");
		return ret.toString();
	}

	public Rectangle getBounds() {
		Rectangle ret = new Rectangle();
		double x1 = Double.MAX_VALUE;
		double x2 = -Double.MAX_VALUE;
		double y1 = Double.MAX_VALUE;
		double y2 = -Double.MAX_VALUE;
		for (ScalePoint pt : mPoints) {
			if (pt.getX() < x1) {
				x1 = pt.getX();
			}
			if (pt.getX() > x2) {
				x2 = pt.getX();
			}
			if (pt.getY() < y1) {
				y1 = pt.getY();
			}
			if (pt.getY() > y2) {
				y2 = pt.getY();
			}
		}
		ret.setRect(x1, y1, x2 - x1, y2 - y1);
		return ret;
	}

	public void reducePoints(int coarseness){
		if (coarseness >= mPoints.size()) return;

		// Keeps only the points whose index is a multiple of factor; for example, 100 points with
		// coarseness 30 gives factor 3 and leaves 34 points.
		int factor = (int)((double)mPoints.size() / coarseness);
		if (factor == 0)
			return;

		//never remove point 0
		//sure hope we have a point at 0
		for (int i = mPoints.size()-1; i >= 0; --i){
			if (i % factor != 0)
				mPoints.remove(i);
		}
	}

	// Empirical approach: halve the vertex count by averaging pairs, then
	// repeatedly drop vertices with shallow local angles.
	private void smoothVertices() {
		final int nbSplitLoops = 4, nbSmoothLoops = 8, smallestAngle = 10;

		// do not process for simple shapes
		if (mPoints.size() <= 2 * 3) return;

		// avoid duplicate last point

		if (get(nVertices - 1).getX() == get(0).getX() && get(nVertices - 1).getY() == get(0).getY()) {
			trimVerticesTo(nVertices - 1);
			nVertices--;
		}

		double neweps = nVertices;

		for (int k = 0; k < nbSplitLoops; k++) {
			// Each pass averages neighbouring pairs into the front half; for example, 100 vertices
			// become 50, then 25, then 12, and the loop stops once the count falls below 12.
			for (int i = 0; i < (nVertices / 2); i++) {
				ScalePoint p = mPoints.get(i);
				ScalePoint x2 = mPoints.get(i * 2), x2p1 = mPoints.get(i * 2 + 1);
				p.setX((x2.getX() + x2p1.getX()) / 2.0);
				p.setY((x2.getY() + x2p1.getY()) / 2.0);
			}

			nVertices = nVertices / 2;
			if (nVertices < 4 * 3) break;
		}

		trimVerticesTo(nVertices); // may reduce to few vertices ...

		// This is the target count after smoothing, based on the traced size; 100 vertices give
		// sqrt(22 + 70) ≈ 9.6. Each of the eight loops then removes about delta vertices.
		double maxNew = Math.sqrt(22 + 0.7 * neweps);
		double delta = (nbSmoothLoops > 0) ? (nVertices - maxNew) / nbSmoothLoops : 0;
		for (int k = 0; k < nbSmoothLoops; k++) {
			// if angle is smaller than we remove this point
			double[] localAngle = new double[nVertices];
			for (int i = 0; i < nVertices; i++) {
				double av[] = new double[2];
				localAngle[i] = computeLocalAngleDegrees(mPoints, nVertices, i, av);
				double alpha = av[0], beta = av[1];

				// A vertex is flagged 91 so that it falls above every percentile threshold and is
				// kept.
				if (alpha > smallestAngle || beta > smallestAngle) {
					localAngle[i] = 91.0;
				}
			}

			Histogram histo = new Histogram(90);
			for (int i=0; i<nVertices; ++i){
				histo.setValue(i, localAngle[i]);
			}
			// The threshold is the angle below which about delta/nVertices of the vertices fall;
			// vertices sharper than it are removed.
			double angle = histo.channelPercentile(delta/(double)nVertices);

			boolean[] remove_flag = new boolean[nVertices];
			for (int i = 0; i < nVertices; i++) {
				if (Math.abs(localAngle[i]) < angle) {
					remove_flag[i] = true;
				}
			}
			int badcount = 0;
			int j = 0;
			// At most delta + 1 vertices are removed per loop. Once that cap is reached, the
			// remaining vertices are kept and shifted down.
			for (int i = 0; i < nVertices; i++) {
				if (remove_flag[i] && badcount < delta + 1)
					badcount++;
				else {
					mPoints.set(j++, mPoints.get(i));
				}
			}

			nVertices -= badcount;
			trimVerticesTo(nVertices);
		}

		// The first point is appended again to close the ring, so the result is closed even though
		// the open ring was smoothed.
		ensureSize(nVertices);
		// re-close the polygon
		get(nVertices).setX(get(0).getX());
		get(nVertices++).setY(get(0).getY());
	}

	private ScalePoint get(int point) {
		return mPoints.get(point);
	}

	private double computeLocalAngleDegrees(List<ScalePoint> coord, int N, int i, double[] av) {
		// 180 means straight line
		// 90 means a square like turn
		// 60 means a tight turn
		ScalePoint[] p = new ScalePoint[3];
		for (int k = 0; k < 3; k++) {
			p[k] = new ScalePoint();
			// Adding N before taking the modulo makes the neighbours wrap around, so vertex 0 uses
			// vertex N-1 as its predecessor.
			int index = (i + N + k - 1) % N;
			p[k].setX(coord.get(index).getX());
			p[k].setY(coord.get(index).getY());
		}
		return MathUtil.computeLocalAngleDegrees(p, av);
	}

	private void trimVerticesTo(int nbV) {
		while (mPoints.size() > nbV) {
			mPoints.remove(mPoints.size()-1);
		}
	}

}
