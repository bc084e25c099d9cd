/*
 * Finds peaks in a discrete histogram by repeatedly taking the tallest remaining bin, scanning
 * left then right to find where its shoulders end, storing bounds, height, count and position in a
 * PeakInfo, and zeroing those bins in a working copy. The list is cached in fPeaks, so later calls
 * return it unchanged, ignoring their flags, until clearPeaks empties it. Flags choose median or
 * mean position, loosen or disable the small-peak rejection, and can drop peaks under one percent
 * of the total at the end.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.Collections;

public class PeakFinder {

	private final DiscreteFunction function;

	private final PeakList fPeaks = new PeakList();

	final static boolean debugPeakFind = false;

	/**
	 * Bit values meant to be OR-ed together into the peakFindFlags argument.
	 */
	public final static int PeakFind_UseMean = 1;
	public final static int PeakFind_UseSmallPeakHeight = 2;
	public final static int PeakFind_UseSmallPeakArea = 4;
	public final static int PeakFind_IgnoreBottom15Percent = 8;
	public final static int PeakFind_ExtraSmoothBottom = 16;
	public final static int PeakFind_AllPeaks = 32;
	public final static int PeakFind_DropTo10Percent = 64;
	public final static int PeakFind_AllowHighShoulders = 128;
	public final static int PeakFind_MinOnePercent = 256;

	public final static int PeakFind_CompensationTweaks = 512;

	/**
	 * Static, so the cap on peaks per search is shared by every instance.
	 */
	static int MaxPeaksToFind = 100;

	public PeakFinder(DiscreteFunction function) {
		this.function = function;
	}

	public void clearPeaks() {
		fPeaks.clear();
	}

	public PeakList findPeaks() {
		return findPeaks(0);
	}

	/** Detect peaks in histogram. */
	public PeakList findPeaks(int peakFindFlags) {
		// A non-empty list means a search already ran; the cached result is returned as is.
		if (fPeaks.size() > 0) {
			return fPeaks;
		}
		int bins = function.getRange().getMax();
		int BINS = bins;
		boolean useMean = (peakFindFlags & PeakFind_UseMean) > 0;
		boolean useSmallPeakHeight = (peakFindFlags & PeakFind_UseSmallPeakHeight) > 0;
		boolean useSmallPeakArea = (peakFindFlags & PeakFind_UseSmallPeakArea) > 0;
		boolean ignoreBottom15Percent = (peakFindFlags & PeakFind_IgnoreBottom15Percent) > 0;
		boolean allPeaks = (peakFindFlags & PeakFind_AllPeaks) > 0;
		boolean dropTo10Percent = (peakFindFlags & PeakFind_DropTo10Percent) > 0;
		boolean allowHighShoulders = (peakFindFlags & PeakFind_AllowHighShoulders) > 0;
		boolean minOnePercent = (peakFindFlags & PeakFind_MinOnePercent) > 0;
		boolean compensationTweaks = (peakFindFlags & PeakFind_CompensationTweaks) > 0;

		// For example, with 200 bins the search starts at bin 30.
		int minimumBin = ignoreBottom15Percent ? (int) (0.15 * bins) : function.getRange().getMin();

		double peakHeight = 0;
		double areaScale = 1;
		int peak = 0;
		double[] y = new double[bins];
		int accumulated = 0;
		for (int i = 0; i < bins; i++) {
			accumulated += y[i] = function.getValue(i);
		}
		double maxHeight = 0;
		try {
			double heightSum = 0;
			// Starts at 1 so the average-height division never divides by zero; with heightSum
			// still 0 the first peak's minimum height is 0.
			int heightCount = 1;

			boolean stopped = false;
			int totalPeakVolume = 0;
			while (!stopped) {
				if (fPeaks.size() >= MaxPeaksToFind)
					break; // limit the number of peaks found

				peak = 0;
				peakHeight = 0;
				for (int i = minimumBin; i < bins; i++) {
					if (y[i] > peakHeight) {
						peakHeight = y[i];
						peak = i;
					}
				}
				if (peakHeight == 0)
					break; // no more peaks

				int[] ends = new int[2];
				int[] actual = new int[2];
				ends[0] = actual[0] = peak;
				ends[1] = actual[1] = peak;
				double halfHeight = peakHeight / 2;
				// Scans left (-1) for the first shoulder; adding 2 after the first pass makes it
				// +1 for the right one.
				int scanDelta = -1;
				double peakFactor = 1.5;
				if (compensationTweaks) {
					peakFactor = 11;
				}

				// i == 0 -> left shoulder; i == 1 -> right shoulder
				for (int i = 0; i < 2; i++) {
					double stdDev = 0;
					boolean sawHighShoulder = false;
					boolean done = false;
					int b;
					for (b = peak; b < bins && b >= minimumBin && !done; b += scanDelta) {
						// The fit window is stdDev pinned to bins/32..bins/8, but never wider than
						// twice the distance from the peak; with 256 bins, 3 bins from the peak
						// gives min(8, 6) = 6, so bins b-3..b+3.
						int range = Math.min((int) MathUtil.pin(stdDev, bins / 32., bins / 8.), 2 * Math.abs(b - peak));
						int start = Math.max(0, b - range / 2);
						int end = Math.min(bins - 1, b + range / 2);
						double[] slopeIntercept = MathUtil.slopeIntercept(y, start, end - start + 1);
						double slope = slopeIntercept[0];
						// True when the fitted slope rises in the scanning direction, meaning the
						// curve climbs again moving away from the peak.
						boolean descending = i == 0 ? slope < 0 : slope > 0;

						// shoulders
						if (stdDev > 0 && ends[i] == peak) {
							double radius = Math.abs(b - peak);
							// Distance a Gaussian-like peak would need to drop this far; e.g.
							// peakHeight 100, y[b] 25, stdDev 4 gives 75/50*4 = 6, so radius over
							// 9 marks an end and keeps scanning, while radius over 6 with a rise
							// stops.
							double equivRadius = Math.abs(peakHeight - y[b]) / halfHeight * stdDev;
							if (y[b] == 0) {
								ends[i] = b;
								done = true;
							} else if (dropTo10Percent && y[b] > .1 * peakHeight) {
								// peak has some heft at base - keep looking
							} else if (radius > peakFactor * equivRadius) {
								ends[i] = b;
							} else if (radius > equivRadius && descending) {
								ends[i] = b;
								done = true;
							}
						} else if (stdDev > 0) {
							if (y[b] == 0 || descending)
								done = true;
						} else if (y[b] < halfHeight) {
							int b2 = b - scanDelta;
							// Estimates the half-width by linear interpolation between this bin
							// and the one before it; it is taken from the neighbour nearer the
							// peak on both sides.
							stdDev = Math.abs(b - peak) - (halfHeight - y[b]) / (y[b2] - y[b]);
						} else if (descending && allowHighShoulders && sawHighShoulder) {
							ends[i] = b;
							done = true;
						}

						// halfHeight * 75 / 50 is three quarters of the peak height.
						if (y[b] < halfHeight * 75 / 50) {
							sawHighShoulder = true;
						}
					}
					// The loop leaves b one step past the last bin examined, so it is pinned into
					// the array.
					actual[i] = MathUtil.pin(b, 0, bins - 1);
					if (ends[i] == peak) {
						// With no shoulder found the peak extends to that side's edge of the
						// search range.
						ends[i] = actual[i] = i == 0 ? minimumBin : bins - 1;
					}
					scanDelta += 2;
				}
				PeakInfo info = new PeakInfo();
				if (ends[0] <= minimumBin)
					ends[0] = 0;
				if (actual[0] <= minimumBin)
					actual[0] = 0;
				info.setBounds(areaScale * ends[0], areaScale * ends[1]);
				info.setPeakHeight(peakHeight);
				if (maxHeight < peakHeight)
					maxHeight = peakHeight;
				info.setCount(0);

				// Find the peak position
				if (!useMean) {
					// Find the position based on area -- median from index a to b
					for (int b = ends[0]; b < ends[1]; b++) {
						info.incCount(y[b]);
					}
					double accum = 0;
					int i = ends[0];
					// Walks until half the counted area is reached, so i ends just past the median
					// bin.
					for (; i <= ends[1] && accum < info.getCount() / 2; i++) {
						accum += y[i];
					}
					if (i == 0)
						info.setPosition(areaScale * i);
					else {
						double bin = y[i - 1];
						// Interpolates inside bin i-1 by the fraction of it that overshot half the
						// area.
						double midPoint = (i - (accum - info.getCount() / 2) / bin);
						info.setPosition(areaScale * midPoint);
					}
				} else {
					// Find the position based on mean
					double sum = 0;
					double moment = 0;
					for (int b = ends[0]; b <= ends[1]; b++) {
						sum += y[b];
						moment += (b) * y[b];
					}
					double mean = moment / sum;
					info.setPosition(areaScale * mean);
					info.setCount((int) sum);
				}

				// Subtract the peak
				for (int b = actual[0]; b <= actual[1]; b++) {
					totalPeakVolume += y[b];
					y[b] = 0;
				}

				// compare the total volume inside the peak against the histogram area
				double minVolume = useSmallPeakArea ? Math.min(10, accumulated / 10000.) : Math.min(100, accumulated / 100.);
				// compare the peaks height against the average peak height.
				double minHeight = useSmallPeakHeight ? heightSum / heightCount / 100 : heightSum / heightCount / 10;

				if (compensationTweaks) {
					minVolume /= 15;
					minHeight /= 15;
				}

				// Keep the peak unless its volume or height is too small; a rejected
				// peak stops the search once 95% of the histogram has been removed.
				if (allPeaks || (info.getCount() >= minVolume && (heightCount <= 0 || peakHeight >= minHeight))) {
					fPeaks.add(info);

					// track the average height of peaks away from the edges
					if (MathUtil.inRange(info.getPosition(), 2, BINS - 2)) {
						heightSum += info.getPeakHeight();
						heightCount++;
					}
				} else
					stopped = (double) totalPeakVolume / (double) accumulated > .95;
			}
		} catch (Throwable e) {
			// Any failure is logged and the peaks found so far are still sorted and returned.
			Debug.println("exception caught in channelFindPeaks");
			e.printStackTrace();
		}

		// Ordering comes from PeakInfo's natural ordering.
		Collections.sort(fPeaks);
		if (minOnePercent) {
			int onePercent = accumulated / 100;
			// Iterates backwards so removals do not shift indexes still to be visited.
			for (int i = fPeaks.size() - 1; i >= 0; i--) {
				PeakInfo p = fPeaks.get(i);
				if (p.getCount() < onePercent) {
					fPeaks.remove(i);
				}
			}
		}
		return fPeaks;
	}

}
