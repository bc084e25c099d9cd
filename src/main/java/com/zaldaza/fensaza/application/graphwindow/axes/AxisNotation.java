package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.lib.numeric.MathUtil;

/**
 * Chooses "nice" major and minor tick spacing for the range nMin..nMax.
 */
public class AxisNotation {
	protected double mFirstTic;    // first tick to be displayed
	protected double mDeltaTic;    // distance (MU) between major tic mks
	protected double mDeltaMinor;    // distance (MU) between minor tic mks
	protected int mnMajor;    // number of major tic mks
	protected int mnMinor;    // number of minor tic mks (between each major mks)
	int mnPlaces;        // number of places to display after the decimal place
	/**
	 * Returns how many major tics this notation uses.
	 */
	public int getMajorTics() {
		return mnMajor;
	}

	public int getMinorTics() {
		return mnMinor;
	}

	/**
	 * Returns the tic mark value of the first major tic.
	 */
	public double getFirstMajor() {
		return mFirstTic;
	}

	public double getUnitsPerMajor() {
		return mDeltaTic;
	}

	public double getUnitsPerMinor() {
		return mDeltaMinor;
	}

	public AxisNotation(double nMin, double nMax) {

		double nSpread= nMax - nMin;
		// An empty or reversed range gets one major tick at nMin with unit spacing.
		if (nSpread <= 0) {
			mFirstTic= nMin;
			mDeltaTic= 1;
			mDeltaMinor= 1;
			mnMajor= 1;
			mnPlaces= 0;
			mnMinor= 0;
			return;
		}
		// The range is aimed at about three slots. The log is floored to a power of ten, and a
		// negative log sets the number of decimal places. Example: a spread of 0.3 gives a slot of
		// 0.1, log -1, nIncr -2, and 2 places.
		double nSlot= nSpread / 3.0;
		double log= MathUtil.log10(nSlot);
		int nIncr= (int) log;
		if (log < 0) {
			nIncr--;
		}

		mnPlaces= (log < 0) ? -nIncr : 0;
		double mag= Math.pow(10, nIncr);
		nSpread /= mag;

		int nScale;
		double minorScale;
		// After dividing by the power of ten, the spread picks a step of 1, 2, 3 or 5 units.
		// Example: a spread of 8 gives steps of 2, 5 majors, and minors every 0.5.
		if (nSpread < 6) {
			nScale= 1;
			minorScale= 0.25f;
			mnMajor= (int) nSpread + 1;
			mnMinor= 3;
		} else if (nSpread < 12) {
			nScale= 2;
			minorScale= 0.5f;
			mnMajor= (int) (nSpread / 2.0) + 1;
			mnMinor= 3;
		} else if (nSpread < 15) {
			nScale= 3;
			minorScale= 1.0f;
			mnMajor= (int) (nSpread / 3.0) + 1;
			mnMinor= 2;
		} else {
			nScale= 5;
			minorScale= 1;
			mnMajor= (int) (nSpread / 5.0) + 1;
			mnMinor= 4;
		}
		int nFirstMajor= (int) (nMin / mag);
		double dmax= nMax == 0 ? 0 : Math.log10(Math.abs(nMax));
		int maximum= (int)dmax;
		if (dmax < 0) {
			maximum--;
		}
		double dmin= nMin == 0 ? 0 : Math.log10(Math.abs(nMin));
		int minimum= (int)dmin;
		if (dmin < 0) {
			minimum--;
		}

		// When the range crosses zero, the first major is moved onto a multiple of the step so
		// that zero lands on a tick.
		if (nMin != 0 && (nMax == 0 || nMin < 0 && nMax > 0)) // range crosses zero
		{
			nFirstMajor+= -(nFirstMajor % nScale);
		} else if ((nMin == 0 || nMin > 0 && maximum > minimum)
				&& nMin > 0) {
			int next=
					(int) (Math.pow(10, (long) (maximum - minimum)
							+ (int) Math.log10((nMin * .99) / mag)) - nFirstMajor);
			next= next % nScale;
			nFirstMajor+= next;
		} else if ((nMax < 0) && minimum > maximum) {
			double d= (nMin * .99);
			d= -d; //drop sign
			long l= minimum - maximum;
			double l2= Math.log10(d / mag);
			double next= Math.pow(10, l + (int) l2);
			next= (int) -(next + nFirstMajor) % nScale;
			nFirstMajor+= next;
		}

		mFirstTic= nFirstMajor * mag;
		mDeltaTic= nScale * mag;
		mDeltaMinor= minorScale * mag;

		// fit the number of major tics to the maximum
		double end= mFirstTic + (mnMajor - 1) * mDeltaTic;
		// Adjusts the major count by at most one so the last major does not pass nMax.
		if (end > nMax) {
			mnMajor--;
		} else if (end + mDeltaTic <= nMax) {
			mnMajor++;
		}

		return;
	}
}
