/*
 * Offers selectable similarity measures between two spectra. Each constant wraps an
 * ISimilarityFunction that computes the score and reports the range the score can take under a
 * given normalization. The enum takes its presentation string from the wrapped function, so that
 * label is what a chooser shows.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.application.compeditor.model.CosineSimilarityCalculator;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.i18n.TextPresentable;

public enum Similarity implements TextPresentable {
	COSINE(new Cosine()),
	CORRELATION(new Correlation());

	ISimilarityFunction function;

	Similarity(ISimilarityFunction function) {
		this.function = function;
	}

	public ISimilarityFunction getFunction() {
		return function;
	}

	@Override
	public String getPresentationString() {
		return function.getPresentationString();
	}

	public interface ISimilarityFunction extends TextPresentable {
		double getValue(double[] red, double[] blue);

		Range getDomain(Normalization normalization);
	}

	private static class Cosine implements ISimilarityFunction {
		@Override
		public Range getDomain(Normalization normalization) {
			// Only POSITIVE_AND_NEGATIVE_VALUES widens the range to [-1, 1]. Every other
			// normalization reports [0, 1], which is the cosine range for vectors without negative
			// components.
			if (normalization == Normalization.POSITIVE_AND_NEGATIVE_VALUES) {
				return new Range(-1.0, 1.0);
			}
			return new Range(0.0, 1.0);
		}

		@Override
		public double getValue(double[] v1, double[] v2) {
			return CosineSimilarityCalculator.cosineSimilarity(v1, v2);
		}

		@Override
		public String getPresentationString() {
			return "Cosine (Default)";
		}
	}

	private static class Correlation implements ISimilarityFunction {
		@Override
		public Range getDomain(Normalization normalization) {
			// A Pearson correlation lies in [-1, 1] whatever the normalization.
			return new Range(-1.0, 1.0);
		}

		@Override
		public double getValue(double[] v1, double[] v2) {
			// Pearson correlation: compute the means first, then sum the products of deviations.
			// For [1,2,3] and [2,4,6] the deviations are [-1,0,1] and [-2,0,2], giving cov 4, zx2
			// 2 and zy2 8, so the result is 4/sqrt(16) = 1.
			double cov = 0;
			double zx2 = 0;
			double zy2 = 0;
			double x1 = 0;
			double y1 = 0;

			// Both loops run over the length of v1, so v2 must be at least as long.
			for (int i = 0; i < v1.length; i++) {
				x1 += v1[i];
				y1 += v2[i];
			}
			x1 = x1 / v1.length;
			y1 = y1 / v1.length;
			for (int i = 0; i < v1.length; i++) {
				double x = v1[i];
				double y = v2[i];
				x = x - x1;
				y = y - y1;
				cov = cov + x * y;
				zx2 = zx2 + x * x;
				zy2 = zy2 + y * y;
			}
			// If either input is constant, cov and one sum of squares are both zero, so the result
			// is 0/0 = NaN.
			return cov / Math.sqrt(zx2 * zy2);
		}

		@Override
		public String getPresentationString() {
			return "Correlation";
		}
	}

}
