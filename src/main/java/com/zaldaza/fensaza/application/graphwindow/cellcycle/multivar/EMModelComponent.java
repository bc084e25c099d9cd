package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import java.util.ArrayList;

/**
 * One Gaussian component of the mixture, with a mean and covariance over all parameters and a
 * weight and probability for each event.
 */
public class EMModelComponent {

	protected EMParameter[] parameters;

	// pmixi
	private double[] weights;
	private double[] probabilities;

	private double mixture;
	private Matrix covarianceMatrix;

	private int nEvents;

	/**
	 * Every row of data must be as long as the first, or a RuntimeException is thrown; mult and
	 * gsf are indexed by parameter.
	 */
	public EMModelComponent(double[] initialMeans, double mix, Matrix cov, double[][] data, double[] mult, double gsf[], boolean[] logged) {
		int nParameters = data.length;
		mixture = mix;
		covarianceMatrix = cov;

		parameters = new EMParameter[nParameters];

		for (int i = 0; i < nParameters; i++) {
			parameters[i] = new EMParameter(initialMeans[i], data[i], mult[i], gsf[i], logged[i]);
		}

		nEvents = parameters[0].getData().length;
		for (EMParameter param : parameters) {
			if (param.getData().length != nEvents) {
				throw new RuntimeException("parameters are different lengths");
			}
		}

		probabilities = new double[nEvents];
		weights = new double[nEvents];
	}

	public Matrix getCovarianceMatrix() {
		return covarianceMatrix;
	}

	public EMParameter[] getEMParameters() {
		return parameters;
	}

	public double[] getWeights() {
		return weights;
	}

	public void setWeight(int event, double w) {
		weights[event] = w;
	}

	public int getNEvents() {
		return nEvents;
	}

	public boolean getIsLog(int i) {
		return parameters[i].getIsLog();
	}

	// how much to multiply data to actually put it on scale
	public double getMult(int i) {
		return parameters[i].getWeightedMultiplier();
	}

	public double getMixture() {
		return mixture;
	}

	public void setMixture(double m) {
		mixture = m;
	}

	public double[] getProbabilities() {
		return probabilities;
	}

	// change cov matrix by multiplying by gsf
	protected void unNormalize(double[] normalizers) {
		int nParameters = normalizers.length;

		for (int j = 0; j < nParameters; j++) {
			parameters[j].multMean();
		}

		for (int i = 0; i < nParameters; i++) {
			for (int j = 0; j < nParameters; j++) {
				covarianceMatrix.set(i, j, covarianceMatrix.get(i, j) * normalizers[i] * normalizers[j]);
			}
		}
	}

	/**
	 * A det of 0 gives an infinite coefficient, and a negative det gives NaN.
	 */
	public double getGaussianCoefficient() {
		return 1.0d / (Math.sqrt(2.0d * Math.PI) * Math.sqrt(covarianceMatrix.det()));
	}

	public double[] getMeans() {
		double[] ret = new double[parameters.length];
		for (int i = 0; i < parameters.length; i++)
			ret[i] = parameters[i].getMean();

		return ret;
	}

	public int getNCellsWithProbability(double threshold) {
		return getCellNumbersWithProbability(threshold).size();
	}

	protected ArrayList<Integer> getCellNumbersWithProbability(double threshold) {
		ArrayList<Integer> cellNumbers = new ArrayList<Integer>();
		for (int i = 0; i < nEvents; i++) {
			if (probabilities[i] >= threshold)
				cellNumbers.add(i);
		}

		return cellNumbers;
	}

	private double[] getClosenessToMeanArray(int eventIndex) {
		double[] xminusmu = new double[parameters.length];
		for (int i = 0; i < parameters.length; i++) {
			EMParameter param = parameters[i];
			xminusmu[i] = param.getData()[eventIndex] - param.getMean();
		}
		return xminusmu;
	}

	public Matrix getClosenessToMeanMatrix(int eventIndex) {
		double[] xminusmu = getClosenessToMeanArray(eventIndex);
		return new Matrix(new double[][] { xminusmu });
	}

	public void expectation() throws Exception {
		double coeff = getGaussianCoefficient();
		Matrix inverseCovariance = covarianceMatrix.inverse();

		for (int eventIndex = 0; eventIndex < nEvents; eventIndex++) {
			Matrix xminusmu = getClosenessToMeanMatrix(eventIndex);
			double mult = xminusmu.times(inverseCovariance.times(xminusmu.transpose())).get(0, 0);
			double e = -0.5d * mult;
			// This weight is unnormalized; the caller divides it by the sum of all components'
			// weights for the event.
			double prob = coeff * Math.exp(e);
			probabilities[eventIndex] = prob;
			weights[eventIndex] = prob * mixture;
		}
	}

	public void updateMixture() {
		mixture = 0;
		for (int j = 0; j < nEvents; j++) {
			mixture += weights[j];
		}
		// The mixture is the mean weight; it is NaN when there are no events.
		mixture /= nEvents;
	}

	/**
	 * Returns a matrix containing the distances of each event to the mean of each parameter 
	 *  on the same row. (1 row for each parameter)
	 *    t(X - mu) in the formula for mu
	 * @return instance of {@link Matrix}
	 */
	private Matrix calcDistanceMatrix() {
		double[][] m2 = new double[parameters.length][nEvents];

		for (int k = 0; k < parameters.length; k++) {
			EMParameter param = parameters[k];

			// get the proper mean
			param.setMean((new Matrix(new double[][] { weights }).times(param.getMatrix().transpose()).get(0, 0))
					/ (nEvents * mixture));
			// get the distance of each point to this mean
			for (int i = 0; i < nEvents; i++) {
				// each row of m2 is a list of the points in the dimension that corresponds 
				// to that E which is update by changing the mean by which it is distant from
	
				m2[k][i] = param.distFromMean(i);
			}
		}
		return new Matrix(m2);
	}

	private Matrix calculateCovarianceMatrix(Matrix t) {
		// Every row refers to the same weights array, so each parameter row is weighted by event.
		double[][] w2 = new double[t.getRowDimension()][weights.length];
		for (int n = 0; n < t.getRowDimension(); n++) {
			w2[n] = weights;
		}
		Matrix w2m = new Matrix(w2);

		Matrix ttranspose = t.transpose();
		
		// sum each (distance to new mean) * weight; this sum is then divided by sum of weights
		Matrix cov = ((t.arrayTimes(w2m).times(ttranspose)).times(1.0d / (nEvents * mixture)));
		return cov;
	}

	public void maximizationStep() {
		// The new mean is set inside calcDistanceMatrix before the covariance is computed.
		covarianceMatrix = calculateCovarianceMatrix(calcDistanceMatrix());
	}

	public void setWeightsForUnitTest(double[] uts) {
		weights = uts;
	}

	public void setProbsForUnitTest(double[] probs) {
		probabilities = probs;
	}

}
