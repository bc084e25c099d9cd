package com.zaldaza.fensaza.core.histogram;

/**
 * Implements Gaussian smoothing of a histogram.
 */
public class Smoother {
	static final boolean kDebugSmooth = false;

	private final SmoothedFunction function;

	public Smoother(SmoothedFunction f) {
		function = f;
	}

	/**
	 * Smooths the whole range of the function.
	 */
	public double[] smooth() {
		// Covers channels 0 through max, so the segment has max + 1 entries.
		return smooth(0, function.getRange().getMax());
	}

	public double[] smooth(int startChannel, int endChannel) {
		int nBuckets = function.getRange().getMax();
		int segmentLength = endChannel - startChannel + 1;
		// maxRadius ignores nBuckets and is always 13.
		int maxR = (int) maxRadius(nBuckets);
		// Padded by maxR on each side so the kernel can spill past the ends.
		double[] roughValues = new double[segmentLength + 2 * maxR + 2];
		// roughValues[maxR + c] collects channel startChannel + c.
		for (int currentBucket = maxR; currentBucket < maxR + segmentLength; currentBucket++) {
			double currentBucketEventCount = function.getUnsmoothedValue(currentBucket - maxR + startChannel);

			// Empty buckets add nothing, and a zero count would give an infinite radius from the
			// fourth root.
			if (currentBucketEventCount == 0) {
				continue;
			}
			// Calculate a smoothing matrix size for this bucket.
			int matrixSize = smoothingMatrixSize(currentBucketEventCount, nBuckets);
			// Create a smoothing matrix centered around it.
			double[] matrix = smoothingMatrix(nBuckets, currentBucketEventCount, 2.4, matrixSize, currentBucket);

			// Spill this bucket over into the surrounding buckets with the
			// matrix.
			// Center first
			roughValues[currentBucket] += matrix[0] * currentBucketEventCount;
			// The kernel is symmetric, so matrix[k] spills to both +k and -k; spill beyond the
			// padded array is dropped, which only happens for counts below 1, whose radius exceeds
			// maxR.
			for (int prevBucket = 1; prevBucket <= matrixSize; prevBucket++) {
				double val = matrix[prevBucket] * currentBucketEventCount;
				if (currentBucket + prevBucket < roughValues.length)
					roughValues[currentBucket + prevBucket] += val;
				if (currentBucket - prevBucket >= 0)
					roughValues[currentBucket - prevBucket] += val;
			}
		}

		//
		// Fold the overflow past either end back into the segment
		//
		for (int i = 1; i <= maxR; i++) {
			// Channel -i is mirrored onto channel i - 1 so counts past the lower edge are kept;
			// the upper overflow is mirrored the same way onto the top channels.
			roughValues[maxR + i - 1] += roughValues[maxR - i];
			roughValues[maxR + segmentLength - i] += roughValues[maxR + segmentLength + i - 1];
		}

		//
		// Copy out the segment without the padding.
		//
		double[] segment = new double[segmentLength];
		for (int i = 0; i < segmentLength; i++)
			segment[i] = roughValues[i + maxR];
		return segment;
	}

	private int smoothingMatrixSize(double value, int nBuckets) {
		// The radius shrinks with the fourth root of the bin value, rounded up.
		double radius = maxRadius(nBuckets) / Math.sqrt(Math.sqrt(value));
		// Rounded up, e.g. count 1 gives 13, count 16 gives 6.5 to 7, count 10000 gives 1.3 to 2.
		int r = (int) radius;
		if (radius - r > 0)
			r++;

		return r;
	}

	/**
	 * Guts of the smoothing algorithm.
	 * 
	 */
	private double[] smoothingMatrix(int nBuckets, double centerBinValue, double radiusSigma, int r, int centerBin) {

		double[] matrix = new double[r + 1];
		double maxRadius = maxRadius(nBuckets);
		double sigmaAdjusted = radiusSigma / maxRadius;
		// Larger bins get a narrower kernel; for count 16 the exponent is about -0.5 * 4 * (2.4 /
		// 13)^2, roughly -0.068.
		double exponent = -0.5 * Math.sqrt(centerBinValue) * sigmaAdjusted * sigmaAdjusted;

		for (int i = 0; i <= r; i++) {
			matrix[i] = Math.exp(exponent * i * i);
		}

		// Normalization factor: sum over the square of the original.
		double normalizationFactor = 0;
		// The double sum equals the square of the 1D sum over -r to r, so after the square root
		// each kernel's weights sum to 1 and counts are conserved.
		for (int i = -r; i <= r; i++) {
			for (int j = -r; j <= r; j++) {
				normalizationFactor += matrix[Math.abs(i)] * matrix[Math.abs(j)];
			}
		}
		normalizationFactor = Math.sqrt(normalizationFactor);

		for (int i = 0; i <= r; i++) {
			matrix[i] /= normalizationFactor;
		}
		return matrix;
	}

	/**
	 * Return the max radius of the smoothing matrix.
	 * 
	 * @param nChannels
	 *            the number of channels in the histogram
	 * @return the maximum radius in binwidths of the smoothing matrix
	 */
	private double maxRadius(int nChannels) {
		return 13.0;
	}

}
