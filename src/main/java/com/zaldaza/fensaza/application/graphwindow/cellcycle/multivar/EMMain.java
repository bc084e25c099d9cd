/*
 * Fits a mixture of multivariate Gaussians to event data by expectation-maximization. EMCalculator
 * holds the parameter-by-event data matrix and an array of EMModelComponent2 components. Each
 * component wraps one EMParameter2 per data row, plus a covariance matrix and per-event densities
 * and weights. init must run before initializeComponents, which reads the data matrix and gets
 * starting guesses from CCEMCalculator's median split. calculate then alternates maximization and
 * expectation and finally rescales the results through unNormalize. The static flags cancelled,
 * calculating and cancelKeyNode are shared by every instance, so cancelCurrentCalculations can
 * stop a running loop.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import java.util.ArrayList;
import java.util.Arrays;

public class EMMain {

	/**
	 * Writes the static key, so the last key set by any instance is the one
	 * cancelCurrentCalculations compares against.
	 */
	public void setCancelKeyNode(Object aComponentKeyNode)
	{
		cancelKeyNode = aComponentKeyNode;
	}
	
	/**
	 * Sets the flag only while a loop is running and only when keyNode is the same object
	 * reference as the registered key; calculate sees the flag at the top of its next round.
	 */
	public static void cancelCurrentCalculations(Object keyNode)
	{
		if (calculating && keyNode == cancelKeyNode)
		{
			cancelled = true;
		}
	}
	
	/**
	 * One data row of one component: its current mean, the row data, a one-row Matrix of that data
	 * for weighted sums, and the multiplier used to rescale the mean.
	 */
	class EMParameter2 {
		
		private double mean;
		private double[] data;
		private Matrix matrix;

		private double multiplier;

		private double weight;
		private boolean isLog;

		public EMParameter2(double m, double[] d, double mult, double gsf, boolean log) {
			mean = m;
			data = d;
			matrix = new Matrix(new double[][] { d });
			multiplier = mult;
			// Weight starts at 1, so getWeightedMultiplier equals the multiplier until setWeight
			// is called; for example, multiplier 2 and weight 0.5 give 1.
			weight = 1;
			isLog = log;
		}

		public double getMean() {
			return mean;
		}
		
		public void setMean(double newMean) {
			mean = newMean;
		}
		
		/**
		 * unNormalize calls this; each extra call scales the mean again.
		 */
		public void multMean() {
			mean *= multiplier;
		}

		/**
		 * Signed offset of event i from the current mean; calcDistanceMatrix calls it only after
		 * setting the new mean.
		 */
		public double distFromMean(int i) {
			return data[i] - mean;
		}

		public double[] getData() {
			return data;
		}

		public Matrix getMatrix() {
			return matrix;
		}

		public double getMultiplier() {
			return multiplier;
		}

		public double getWeightedMultiplier() {
			return multiplier * weight;
		}

		public void setMultiplier(double mult) {
			multiplier = mult;
		}

		public boolean getIsLog() {
			return isLog;
		}

		public void setIsLog(boolean log) {
			isLog = log;
		}

		public void setWeight(double w) {
			weight = w;
		}

		
	}

	/**
	 * One Gaussian component: per-event densities and weights (one entry per event), a mixture
	 * proportion and a covariance matrix over the parameters.
	 */
	class EMModelComponent2 {

		protected EMParameter2[] parameters;

		// pmixi
		private double[] weights;
		private double[] probabilities;

		private double mixture;
		private Matrix covarianceMatrix;

		private int nEvents;

		/**
		 * Rows of data are parameters and columns are events. mult gives each parameter's
		 * multiplier, and initialMeans needs at least one entry per row.
		 */
		public EMModelComponent2(double[] initialMeans, double mix, Matrix cov, double[][] data, double[] mult, double gsf[], boolean[] logged) {
			int nParameters = data.length;
			mixture = mix;
			covarianceMatrix = cov;

			parameters = new EMParameter2[nParameters];

			for (int i = 0; i < nParameters; i++) {
				parameters[i] = new EMParameter2(initialMeans[i], data[i], mult[i], gsf[i], logged[i]);
			}

			// The event count comes from the first row, so zero rows throws here, and rows of
			// unequal length are rejected just below.
			nEvents = parameters[0].getData().length;
			for (EMParameter2 param : parameters) {
				if (param.getData().length != nEvents) {
					throw new RuntimeException("parameters are different lengths");
				}
			}

			// Both arrays hold zeros until the first expectation fills them.
			probabilities = new double[nEvents];
			weights = new double[nEvents];
		}

		public Matrix getCovarianceMatrix() {
			return covarianceMatrix;
		}

		public EMParameter2[] getEMParameters() {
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
			// Normalizers must be no longer than the parameter array.
			int nParameters = normalizers.length;

			for (int j = 0; j < nParameters; j++) {
				parameters[j].multMean();
			}

			for (int i = 0; i < nParameters; i++) {
				for (int j = 0; j < nParameters; j++) {
					// Scales cov(i,j) by both parameters' factors, so a variance grows by the
					// square; for example, normalizers 10 and 2 turn a covariance of 0.05 into
					// 1.0.
					covarianceMatrix.set(i, j, covarianceMatrix.get(i, j) * normalizers[i] * normalizers[j]);
				}
			}
		}

		public double getGaussianCoefficient() {
			// For example, det 0.25 gives 1/(2.5066·0.5) ≈ 0.798; a determinant of zero gives
			// infinity.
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
			// The threshold is inclusive: probability equal to it counts.
			for (int i = 0; i < nEvents; i++) {
				if (probabilities[i] >= threshold)
					cellNumbers.add(i);
			}

			return cellNumbers;
		}

		private double[] getClosenessToMeanArray(int eventIndex) {
			double[] xminusmu = new double[parameters.length];
			for (int i = 0; i < parameters.length; i++) {
				EMParameter2 param = parameters[i];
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
			// Jama's inverse throws on a singular covariance, and that exception leaves
			// expectation without filling any event.
			Matrix inverseCovariance = covarianceMatrix.inverse();

			for (int eventIndex = 0; eventIndex < nEvents; eventIndex++) {
				Matrix xminusmu = getClosenessToMeanMatrix(eventIndex);
				// Quadratic form (x−μ)Σ⁻¹(x−μ)ᵀ as a 1×1 matrix; for example, offset (1,0) with
				// inverse diag(4,1) gives 4, so e = −2.
				double mult = xminusmu.times(inverseCovariance.times(xminusmu.transpose())).get(0, 0);
				double e = -0.5d * mult;
				double prob = coeff * Math.exp(e);
				probabilities[eventIndex] = prob;
				// Raw weight is density times mixture; EMCalculator later divides it across
				// components so each event's weights sum to 1.
				weights[eventIndex] = prob * mixture;
			}
		}

		/**
		 * Mixture becomes the average weight over events; for example, weights 0.2, 0.6 and 1.0
		 * give 0.6. Zero events give NaN.
		 */
		public void updateMixture() {
			mixture = 0;
			for (int j = 0; j < nEvents; j++) {
				mixture += weights[j];
			}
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

			// Each new mean is Σ wᵢxᵢ / (nEvents·mixture). Because updateMixture just made
			// nEvents·mixture equal to the weight sum, this is the weighted mean, so updateMixture
			// must run first in the same round.
			for (int k = 0; k < parameters.length; k++) {
				EMParameter2 param = parameters[k];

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
			
			// Every row of w2 is the same weights array, so arrayTimes multiplies each parameter's
			// distances element-wise by the event weights.
			double[][] w2 = new double[t.getRowDimension()][weights.length];
			for (int n = 0; n < t.getRowDimension(); n++) {
				w2[n] = weights;
			}
			Matrix w2m = new Matrix(w2);

			Matrix ttranspose = t.transpose();
			// (T∘W)·Tᵀ divided by the weight sum gives the weighted covariance; for example, one
			// parameter with distances (1,−1) and weights (0.5,0.5) gives 1.
			Matrix cov = ((t.arrayTimes(w2m).times(ttranspose)).times(1.0d / (nEvents * mixture)));
			return cov;
		}

		public void maximizationStep() {
			// Also moves the means, because calcDistanceMatrix sets them before measuring
			// distances.
			covarianceMatrix = calculateCovarianceMatrix(calcDistanceMatrix());
		}

		public void setWeightsForUnitTest(double[] uts) {
			weights = uts;
		}

		public void setProbsForUnitTest(double[] probs) {
			probabilities = probs;
		}

	}

	/**
	 * Drives the EM loop over all components and keeps the per-parameter normalizers, weights and
	 * log flags handed to each component.
	 */
	abstract class EMCalculator {

		public static final int MAX_CALC_ITERATIONS = 40;
		/**
		 * Number of trailing Q values that isFinished compares.
		 */
		static final int NSTEPS = 6;

		protected EMModelComponent2[] components;
		protected Matrix data;

		protected int nEvents;
		protected int nParameters;

		/**
		 * Per-parameter maximum found by normalize, 1.0 after init; passed to components as their
		 * multipliers and used by unNormalize.
		 */
		protected double[] normalizers;
		protected double[] weights;

		protected boolean[] isLogged;

		public EMCalculator() {
		}

		public EMModelComponent2[] getComponents() {
			return components;
		}

		abstract protected void calculateStartingGuesses(EMModelComponent2[] modelComponents, double[][] rawData);

		public Matrix getDataMatrix() {
			return data;
		}

		public void init(double[][] rawData, boolean[] isLog) {
			// The one-argument init resets isLogged to all false, so the flags are assigned after
			// it.
			init(rawData);
			isLogged = isLog;
		}

		public void setWeights(double[] weights0) {
			weights = new double[weights0.length];
			// Copies values, so later changes to the caller's array do not reach this one.
			for (int j = 0; j < weights0.length; j++) {
				weights[j] = weights0[j];
			}
		}

		protected void init(double[][] rawData) {

			// Rows are parameters and columns are events; rawData needs at least one row.
			nEvents = rawData[0].length;
			nParameters = rawData.length;

			normalizers = new double[nParameters];
			weights = new double[nParameters];
			isLogged = new boolean[nParameters];
			for (int i = 0; i < nParameters; i++) {
				normalizers[i] = 1.0;
				weights[i] = 1.0;
			}

			data = new Matrix(rawData);
		}

		public void initializeComponents(int nComponents) {
			components = new EMModelComponent2[nComponents];
			// Entries stay null where a starting population is empty, which is why the later loops
			// skip nulls.
			calculateStartingGuesses(components, data.getArray());
		}

		// divide all values in data by the max value of each data, logging first if needed
		protected void normalize(double[][] rawData) {

			// Works in place on rawData, so the caller's arrays are changed.
			for (int i = 0; i < nParameters; i++) {
				if (isLogged[i]) {
					logParameter(rawData[i]);
				}

				normalize(i, rawData[i]);
			}
		}

		protected void logParameter(double[] parameter) {
			for (int i = 0; i < parameter.length; i++) {
				// Only positive values are replaced: 1000 becomes 3, while 0 and −5 stay as they
				// are.
				if (parameter[i] > 0)
					parameter[i] = Math.log10(parameter[i]);
			}
		}

		// make highest val 1, and change other vals to their proportions
		protected void normalize(int parameterIndex, double[] dataArray) {

			// A null row keeps its previous normalizer.
			if (dataArray == null)
				return;

			// find max
			double max = 0;
			// For example, the row (2,4,8) gives normalizer 8 and values (0.25,0.5,1). Because max
			// starts at 0, a row with no positive value gets normalizer 0.
			for (double v : dataArray) {
				if (v > max)
					max = v;
			}
			normalizers[parameterIndex] = max;

			// divide all values by max
			for (int j = 0; j < dataArray.length; j++) {
				dataArray[j] /= max;
			}

		}

		// undoes earlier normalization afterwards, with un-normalized (original) data
		protected void unNormalize() {
			for (EMModelComponent2 mc : components) {
				if (mc != null)
					mc.unNormalize(normalizers);
			}
		}

		protected double[] getColumn(Matrix matrix, int column) {
			double[][] marr = matrix.getArray();
			double[] col = new double[marr.length];
			for (int j = 0; j < marr.length; j++) {
				col[j] = marr[j][column];
			}
			return col;
		}

		/**
		 * Picks coordinate `column` from each point in the list.
		 */
		protected double[] getColumn(ArrayList<double[]> ccm, int column) {
			double[] col = new double[ccm.size()];
			for (int j = 0; j < ccm.size(); j++) {
				col[j] = ccm.get(j)[column];
			}
			return col;
		}

		protected double[][] calculateCovarianceMatrix(ArrayList<double[]> population) {
			// An empty population returns null after printing.
			if (population.size() == 0) {
				System.out.println("pop is empty");
				return null;
			}

			double[][] covm = new double[population.get(0).length][population.get(0).length];

			// translate to means of 0
			double[] means = new double[population.get(0).length];
			for (int i = 0; i < means.length; i++) {
				means[i] = calculateMean(getColumn(population, i));
			}

			for (int i = 0; i < population.get(0).length; i++) {
				for (int j = 0; j < population.get(0).length; j++) {
					double sum = 0;
					int populationSize = population.size();
					for (int k = 0; k < populationSize; k++) {
						double[] popset = population.get(k);
						double popi = popset[i];
						double popj = popset[j];
						if (Double.isNaN(popi) || Double.isNaN(popj)) {
							continue;
						}
						// NaN coordinates are skipped in the sum but still counted in the divisor.
						// For example, points (1,2) and (3,4) have means (2,3) and give cov[0][0]
						// = cov[0][1] = 1.
						sum += (popi - means[i]) * (popj - means[j]);
					}
					covm[i][j] = sum / populationSize;
				}
			}

			return covm;
		}

		protected double calculateMean(double[] p) {
			if (p == null || p.length == 0)
				return 0;
			double sum = 0;
			int numNaNs = 0;
			for (int i = 0; i < p.length; i++) {
				// NaN and infinite values are excluded; for example, (1, NaN, 3) gives 2. An
				// all-excluded input gives −1, and null or empty input gives 0.
				if (Double.isNaN(p[i]) || Double.isInfinite(p[i])) {
					numNaNs++;
					continue;
				}
				sum += p[i];
			}

			double mean = -1d; // if a variable is all NaNs, then mean cannot be calculated, so this constant is returned instead
			if (numNaNs < p.length) {
				mean = sum / (p.length - numNaNs);
			}

			return mean;
		}

		protected double calculateMedian(double[] array) {
			double[] copy = Arrays.copyOf(array, array.length);
			Arrays.sort(copy);
			int maxIndex = copy.length - 1;

			if (maxIndex < 0)
				return Double.NaN;

			// An odd count takes the middle value; an even count averages the two middle values.
			// For example, (5,1,3,2) sorts to 1,2,3,5 and gives 2.5. Empty input gives NaN.
			if (maxIndex % 2 == 0) {
				return copy[maxIndex / 2];
			}

			return (copy[maxIndex / 2] + copy[(maxIndex / 2) + 1]) / 2.0;
		}

		// turn all weights into a probability
		protected void normalizeEventsWeights(int eventIndex) {
			// get sum of all weights for this event
			double weightSum = 0;
			// Turns one event's weights across components into shares, for example 0.2 and 0.6
			// into 0.25 and 0.75. A zero sum leaves them as they are.
			for (EMModelComponent2 MC : components) {
				if (MC == null)
					continue;
				weightSum += MC.getWeights()[eventIndex];
			}

			if (weightSum == 0) {
				return;
			}

			// divide each weight by the total
			for (EMModelComponent2 MC : components) {
				if (MC == null)
					continue;
				MC.getWeights()[eventIndex] /= weightSum;
			}
		}

		protected double calcQ(Matrix pmix, Matrix wit, Matrix probit) {
			// Σₖ wₖ(log10 πₖ + log10 pₖ) for one event, from a 1×K weight row times two K×1
			// columns.
			return (wit.times(pmix)).get(0, 0) + (wit.times(probit)).get(0, 0);
		}

		protected double calcSumQ(Matrix pmix) {
			double[] q = new double[nEvents];
			double qSum = 0.0d;
			for (int eventIndex = 0; eventIndex < nEvents; eventIndex++) {
				q[eventIndex] = calcQ(pmix, getWeightsMatrix(eventIndex), getLogProbabilityMatrix(eventIndex));
				// A zero density gives log10 of −infinity, and a zero weight times that is NaN, so
				// such events drop out of the sum.
				if (!(new Double(q[eventIndex]).isNaN())) {
					qSum += q[eventIndex];
				}
			}
			return qSum;
		}

		protected Matrix getLogProbabilityMatrix(int event) {
			double[] probit = new double[components.length];
			for (int k = 0; k < components.length; k++) {
				// Null components add 0 to the column.
				probit[k] = (components[k] == null) ? 0 : Math.log10(components[k].getProbabilities()[event]);
			}

			return new Matrix(new double[][] { probit }).transpose();
		}

		protected Matrix getWeightsMatrix(int event) {
			double[] wit = new double[components.length];
			for (int k = 0; k < components.length; k++) {
				wit[k] = (components[k] == null) ? 0 : components[k].getWeights()[event];
			}

			return new Matrix(new double[][] { wit });
		}

		protected Matrix getLogMixtureMatrix() {
			double[] logmix = new double[components.length];
			for (int k = 0; k < components.length; k++) {
				logmix[k] = (components[k] == null) ? 0 : Math.log10(components[k].getMixture());
			}

			return new Matrix(new double[][] { logmix }).transpose();
		}

		protected double expectation() throws Exception {
			// Order matters: raw densities and weights first, then per-event normalization, then Q
			// from the normalized weights and log mixtures.
			for (EMModelComponent2 mc : components) {
				if (mc != null)
					mc.expectation();
			}

			// calculate weights
			for (int eventIndex = 0; eventIndex < nEvents; eventIndex++) {
				normalizeEventsWeights(eventIndex);
			}

			Matrix pmix = getLogMixtureMatrix();

			return calcSumQ(pmix);
		}

		protected void maximization() {
			// update mixtures
			for (EMModelComponent2 mc : components) {
				if (mc != null)
					mc.updateMixture();
			}

			for (EMModelComponent2 component : components) {
				if (component != null)
					component.maximizationStep();
			}

		}

		// returns true if all worked ok. else, calculations were cancelled
		public boolean calculate() throws Exception {

			// first Expectation Step
			expectation();

			// subsequent Expectation- Maximization steps
			int k = 0;
			ArrayList<Double> qs = new ArrayList<Double>();
			boolean finished = false;
			// Stops after 40 rounds or once isFinished agrees; it runs at least six rounds, since
			// isFinished needs six Q values.
			while (k < 40 && !finished) {
				// On cancellation both flags are cleared and unNormalize is skipped, so components
				// stay on the normalized scale.
				if (EMMain.cancelled) {
					EMMain.calculating = false;
					EMMain.cancelled = false;
					return false;
				}
				EMMain.calculating = true;

				maximization();
				double q = expectation();
				qs.add(q);
				k++;
				finished = isFinished(qs);
			}
			EMMain.calculating = false;

			// Runs only when the loop ends without cancellation.
			unNormalize();

			return true;
		}

		protected boolean isFinished(ArrayList<Double> qs) {
			double conv = .01;

			if (qs.size() < NSTEPS) {
				return false;
			}

			// check the last n to make sure they're within x percent
			int index = qs.size() - 1;
			double curQ = qs.get(index);
			// For example, with current Q −1000, an earlier Q of −1005 gives 0.005 and passes,
			// while −1020 gives 0.02 and stops convergence.
			for (int i = 0; i < NSTEPS; i++) {
				// This is a relative change against the magnitude of the current Q; a curQ of 0
				// gives infinity or NaN.
				if (Math.abs(curQ - qs.get(index - i)) / Math.abs(curQ) > conv) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Seeds components from rectangular regions of the data cut at the medians of the first two
	 * parameters.
	 */
	class CCEMCalculator extends EMCalculator {

		public CCEMCalculator() {
			super();
		}

		// starts each component from a rectangular area of the data split by the medians
		@Override
		protected void calculateStartingGuesses(EMModelComponent2[] curComps, double[][] rawData) {

			ArrayList<ArrayList<double[]>> pops = getStartingComponentPopulations(rawData, curComps.length);

			int nParams = rawData.length;
			int nScans = rawData[0].length;

			for (int i = 0; i < pops.size(); i++) {
				// An empty population has no covariance, so its component stays null.
				if (pops.get(i).isEmpty())
					continue;
				Matrix populationCovarianceMatrix = new Matrix(calculateCovarianceMatrix(pops.get(i)));

				// Starting mixture is the population's share of events; for example, 30 of 120
				// gives 0.25.
				double probm = ((double) pops.get(i).size()) / nScans;

				double[] initialmu0 = new double[nParams];
				for (int k = 0; k < nParams; k++) {
					initialmu0[k] = calculateMean(getColumn(pops.get(i), k));
				}

				// Each component gets the full data set; its population sets only the starting
				// mean, covariance and mixture. Normalizers are passed as multipliers and weights
				// as gsf.
				curComps[i] = new EMModelComponent2(initialmu0, probm, populationCovarianceMatrix, rawData, normalizers, weights, isLogged);
			}
		}

		protected ComponentEventMatrix getStartingComponentPopulations(double[][] rawData_orig, int nComponents) {

			int nParams = rawData_orig.length;
			// Each section along parameter 0 splits in two along parameter 1.
			int nHigh = 2;

			ComponentEventMatrix pops = new ComponentEventMatrix(nComponents);

			if (rawData_orig[0].length == 0)
				return pops;

			double[] means = new double[nParams];
			for (int j = 0; j < nParams; j++) {
				// The means array actually holds medians.
				means[j] = calculateMedian(rawData_orig[j]);
			}

			for (int cell = 0; cell < rawData_orig[0].length; cell++) {
				double[] point = new double[nParams];
				for (int par = 0; par < nParams; par++) {
					point[par] = rawData_orig[par][cell];
				}

				// Number of sections along parameter 0; for example, 4 components give 2 sections
				// and 5 give 3.
				int nEventSections = (nComponents / nHigh) + nComponents % nHigh;

				for (int section = 0; section < nEventSections; section++) {
					// A point is added only to the first section whose bound, median * (section + 1),
					// is above it, and the last section takes any higher points. The split reads
					// parameters 0 and 1, so it needs at least two parameters.
					if (point[0] < means[0] * (section + 1) || section == nEventSections - 1) {
						// Points below the parameter-1 median go to index 2·section and the others
						// to 2·section+1. When that index does not exist, as in the last section
						// with an odd count, all of the section's points go to 2·section. For
						// example, with 3 components, section 1 puts everything into component 2.
						if ((point[1] < means[1]) || (section * nHigh + 1) >= pops.size()) {
							pops.get(section * nHigh).add(point);
						} else {
							pops.get((section * nHigh) + 1).add(point);
						}
						break;
					}
				}
			}
			return pops;

		}

		/**
		 * Prefilled with one empty list per component, so get(index) works before any point is
		 * added.
		 */
		class ComponentEventMatrix extends ArrayList<ArrayList<double[]>> {

			ComponentEventMatrix(int nComps) {
				for (int i = 0; i < nComps; i++) {
					add(new ArrayList<double[]>());
				}
			}
		}

	}

	/**
	 * Set by cancelCurrentCalculations and cleared by calculate when it stops.
	 */
	private static boolean cancelled = false;
	private static Object cancelKeyNode;
	
	/**
	 * True only while calculate's loop runs; shared by all calculators.
	 */
	public static boolean calculating = false;

}
