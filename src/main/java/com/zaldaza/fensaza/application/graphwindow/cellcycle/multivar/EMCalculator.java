/*
 * Fits a mixture of multivariate normal components with expectation-maximization to data stored as
 * one row per parameter and one column per event. init copies the data and sets default
 * per-parameter settings, and initializeComponents then lets a subclass fill the component array
 * with starting guesses; entries may stay null, and every loop here skips them. calculate runs one
 * expectation, then alternates maximization and expectation until the summed score Q settles or
 * the iteration cap is hit, and finally un-normalizes the components. The calculating and
 * cancelled flags are static, so every instance shares them.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar;

import Jama.Matrix;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.util.FJWorker;

import java.util.ArrayList;
import java.util.Arrays;

/******************************************************************************
 This class is responsible for modeling the high-dimensional stat. distr.
 of the data, by modeling it with multiple normal distributions.
 *******************************************************************************/
public abstract class EMCalculator {
	/**
	 * Taken from the column count of the data passed to init.
	 */
	protected int nEvents;
	protected int nParameters;
	protected EMModelComponent[] components;
	protected Matrix data;
	/**
	 * Holds, per parameter, the divisor that normalize applied; unNormalize passes these to the
	 * components.
	 */
	protected double[] normalizers;
	protected double[] weights;
	protected boolean[] isLogged;
	/**
	 * True only while the iteration loop in calculate is running; cancelCurrentCalculations acts
	 * only then.
	 */
	public static boolean calculating = false;
	private static boolean cancelled = false;
	private static GraphNode cancelKeyNode;
	public EMModelComponent[] getComponents() {
		return components;
	}

	protected abstract void calculateStartingGuesses(EMModelComponent[] components, double[][] data);

	public Matrix getDataMatrix() {
		return data;
	}

	/**
	 * init(data) resets isLogged to all false, so it must run before the caller's flags are
	 * stored.
	 */
	public void init(double[][] data, boolean[] isLogged2) {
		init(data);
		isLogged = isLogged2;
	}
	
	public void setWeights(double[] weights2){
		// Copies the values, so later changes to the caller's array have no effect.
		weights = new double[weights2.length];
		for(int i = 0;i<weights2.length;i++){
			weights[i] = weights2[i];
		}
	}

	protected void init(double[][] data) {
		nEvents = data[0].length;
		nParameters = data.length;
		normalizers = new double[nParameters];
		weights = new double[nParameters];
        isLogged = new boolean[nParameters]; 
		for (int i = 0; i < nParameters; i++){
			normalizers[i] = weights[i] = 1;
		}
		this.data = new Matrix(data);
	}

	/**
	 * Needs init to have run first, because the starting guesses are computed from data.
	 */
	public void initializeComponents(int matSize){
		components = new EMModelComponent[matSize];
		calculateStartingGuesses(components, data.getArray());
	}
	
	protected void normalize(double[][] data2){
		// Any log10 is taken before dividing by the max, so the stored normalizer is the max of
		// the logged values.
		for(int par = 0; par<nParameters; par++)
		{
            if (isLogged[par])
            {
                // take base-10 logarithm for any element that is non-filtered, that is, with value > 0.
                logParameter(data2[par]);
            }
            normalize(par, data2[par]);
		}
	}
	
	protected void logParameter(double []parameter){
		for(int i = 0;i<parameter.length;i++){
			// Values that are zero or negative are left as they are.
			if(parameter[i] > 0.0){
				parameter[i] = Math.log10(parameter[i]);
			}
		}
	}
	
	protected void normalize(int par, double[] parameter){
        if (parameter == null) {
            return;
        }
		// The max starts at 0, so only positive values can become the normalizer.
		double max = 0.0;
		for(double val : parameter){
			if(val > max)
				max = val;
		}
		normalizers[par] = max;
		for(int i = 0;i<parameter.length;i++)
            parameter[i] = parameter[i] / max;
	}

	protected void unNormalize(){
		for(EMModelComponent component : components){
			if (component != null)
				component.unNormalize(normalizers);
		}
	}

	/**
	 * Returns one entry per row, and rows are parameters here, so this gives event colToRetrieve's
	 * values across all parameters.
	 */
	protected double[] getColumn(Matrix mat, int colToRetrieve){
		double[][] data = mat.getArray();
		double[] out = new double[data.length];
		for(int i = 0;i<data.length;i++)
			out[i] = data[i][colToRetrieve];
		return out;
	}

	/**
	 * Each list entry is one event's vector, so this collects dimension colToRetrieve over the
	 * population.
	 */
	protected double[] getColumn(ArrayList<double[]> vals, int colToRetrieve){
		double[] out = new double[vals.size()];
		for(int i = 0;i<vals.size();i++)
			out[i] = vals.get(i)[colToRetrieve];
		return out;
	}

	protected  double[][] calculateCovarianceMatrix(ArrayList<double[]> population ){
	// calculate the covariance matrix from pop
	if(population.size() == 0){
		Debug.println("pop is empty");
		return null;
	}
	// All points are assumed to have the same length as the first.
	int nParams = population.get(0).length;
	double[][] covarianceMatrix = new double[nParams][nParams];
	double[] means = new double[nParams];
	for(int i = 0;i<nParams;i++){
		means[i] = calculateMean(getColumn(population, i));
	}
	for(int i = 0;i<nParams;i++){
		for(int j = 0;j<nParams;j++){
			double cov = 0;
			int popSize = population.size();
			for(int k = 0;k<popSize;k++){
				double[] point = population.get(k);
				double val1, val2;
				val1 = point[i];
				val2 = point[j];
				if(!Double.isNaN(val1) && !Double.isNaN(val2))
				{
					cov += (val1 - means[i])*(val2-means[j]);
				}
			}
			// Divides by the full population size, even for pairs skipped for NaN. For example,
			// points (1,2) and (3,6) have means 2 and 4, giving variance 1 on x, 4 on y and
			// covariance 2.
			cov /= popSize;
			covarianceMatrix[i][j] = cov;
		}
	}
	return covarianceMatrix;
	}


	protected double calculateMean(double []events){
		if (events == null  || events.length == 0){
			return 0.0;
		}
		int numInvalid = 0;
		double accu = 0;
		// NaN and infinite values are left out of both the sum and the count; for example, [1,
		// NaN, 3] gives 4 / 2 = 2.
		for(double event : events){
			if(Double.isNaN(event) || Double.isInfinite(event))
			{
				numInvalid ++;
			}
			else
			{
				accu += event;
			}
		}
		// Returned as -1.0 when every value is NaN or infinite, while null or empty input returns
		// 0.0.
		double retval = -1.0;
		//	Avoid division by zero in the case of all NaN values.
		if (numInvalid < events.length)
		{
			retval = accu / (events.length - numInvalid);
		}
		return retval;
	}

	protected double calculateMedian(double[] nums) {
		double[] pts = Arrays.copyOf(nums, nums.length);
		Arrays.sort(pts);
		// n is the last index, so an even n means an odd count. [1,2,3] gives pts[1] = 2, and
		// [1,2,3,4] has n = 3 and averages pts[1] and pts[2] to 2.5.
		int n = pts.length - 1;
		if (n < 0) {
			return Double.NaN;
		}
		if (n % 2 == 0) {
			return pts[n / 2];
		}
		return (pts[n / 2] + pts[n / 2 + 1]) / 2;
	}
	
	/**
	 * Rescales one event's weights across the components so they add up to 1, writing through the
	 * arrays returned by getWeights. If the sum is 0, the weights are left unchanged.
	 */
	protected void normalizeEventsWeights(int eventNum){
		double sum = 0.0;
		for(EMModelComponent component : components){
            if (component != null)
                sum += component.getWeights()[eventNum];
		}
		if(sum != 0)
		for(EMModelComponent component : components){
            if (component != null)
                component.getWeights()[eventNum] /= sum;
		}
	}

	protected double calcQ(Matrix L, Matrix weights, Matrix logProbs)
	{
		// A 1 by k weight row times a k by 1 column gives a 1 by 1 result, so each term is a
		// weighted sum over components.
		double val1 = (weights.times(L)).get(0,0);
		double val2 = (weights.times(logProbs)).get(0,0);
		return val1+val2;
	}

	protected double calcSumQ(Matrix L)
	{
		// sum of Q over each event; this is the contribution to the log-likelihood.
		// this value should increase to convergence.

		double[] Qvals = new double[nEvents];
		double sumQ = 0;
		for (int event=0; event<nEvents; event++)
		{
			Matrix weights = getWeightsMatrix(event);
			Matrix logProbs = getLogProbabilityMatrix(event);
			Qvals[event] = calcQ(L,weights,logProbs);
			// NaN scores, such as a log10 of a zero probability times a zero weight, are left out
			// of the sum.
			if (! (new Double(Qvals[event])).isNaN() )
			{
				sumQ += Qvals[event];
			}
		}
		return sumQ;
	}

	protected Matrix getLogProbabilityMatrix(int event)
	{
		double[] prob = new double[components.length];
		for (int comp = 0; comp < components.length; comp++)
		{
			// log10 is used here and in getLogMixtureMatrix, so Q is measured in base-10 logs.
			prob[comp] = components[comp] == null ? 0 : Math.log10(components[comp].getProbabilities()[event]);
		}
		Matrix P = new Matrix(new double[][]{prob});
		return P.transpose();
	}

	protected Matrix getWeightsMatrix(int event)
	{
		double[] weights = new double[components.length];
		for (int comp = 0; comp < components.length; comp++)
		{
			weights[comp] = components[comp] == null ? 0 : components[comp].getWeights()[event];
		}
		Matrix W = new Matrix(new double[][]{weights});
		return W;
	}

	protected Matrix getLogMixtureMatrix()
	{
		double[] mix = new double[components.length];
		for (int comp = 0; comp < components.length; comp++)
		{
			// Like the other helpers this gives 0 for null components.
			mix[comp] = components[comp] == null ? 0 : Math.log10(components[comp].getMixture());
		}
		Matrix L = new Matrix(new double[][]{mix});
		return L.transpose();
	}

	/**
	 * Components compute their per-event weights first, and those weights are normalized across
	 * components before Q is scored from them.
	 */
	protected double expectation() throws Exception{
		for (EMModelComponent component : components){
            if (component != null)
                component.expectation();
		}
		for(int i = 0;i<nEvents;i++){
			normalizeEventsWeights(i);
		}
		double q = calcSumQ(getLogMixtureMatrix());
		return q;
	}

	protected void maximization() {
		// Every mixture is updated before any component runs its maximization step.
		for (EMModelComponent component : components) {
			if (component != null)
				component.updateMixture();
		}
		for (EMModelComponent component : components) {
			if (component != null)
				component.maximizationStep();
		}
	}

	public void setCancelKeyNode(GraphNode node)
	{
		cancelKeyNode = node;
	}

	/**
	 * 
	 * @param node: GraphNode that is "keyNode" for event triggered cancel
	 */
	public static void cancelCurrentCalculations(GraphNode node)
	{
		// The cancel takes effect only if this node matches the one set by setCancelKeyNode and a
		// loop is running; it is noticed at the start of the next iteration.
		if (calculating && (node==cancelKeyNode))
			cancelled = true;
	}

	public static final int MAX_CALC_ITERATIONS = 40; // max number of iterations of E/M to try before quitting
	public boolean calculate(CCController bean, FJWorker worker) throws Exception {
			// This first pass gives maximization its initial weights; its Q is not added to the
			// history.
			expectation();
			boolean finished = false;
			ArrayList<Double> qHistory = new ArrayList<Double>();
			// Stops after 40 iterations even if Q has not settled.
			for (int calculationIteration = 0; calculationIteration < MAX_CALC_ITERATIONS && !finished; calculationIteration++) {
				if (cancelled) {
					calculating = false;
					cancelled = false;
					// A cancelled run returns without un-normalizing the components.
					return false;
				}
				calculating = true;
				maximization();
				qHistory.add(expectation());
				finished = isFinished(qHistory);
				if (worker != null) {
					worker.setAbsoluteProgress(calculationIteration);
					bean.getPerspective().repaint();
				}
			}
			if (worker != null) {
				worker.setAbsoluteProgress(MAX_CALC_ITERATIONS);
			}
			calculating = false;
			// Components are mapped back to the data's original scale only after a run ends
			// without being cancelled.
			unNormalize();
		return true;
	}

	static final int NSTEPS = 6;
	protected boolean isFinished(ArrayList<Double> qHistory) {
		// Needs at least six Q values; for example, if the last Q is -100, all of the last six
		// must lie within 1 of it.
		double TOLERANCE = 0.01;
		if (qHistory.size() < NSTEPS)
		{
			return false;
		}
		int last = qHistory.size()-1;
		double lastQ = qHistory.get(last);
		for (int i=0; i<NSTEPS; i++)
		{
			if (Math.abs(lastQ - qHistory.get(last-i))/Math.abs(lastQ) > TOLERANCE)
				return false;
		}
		return true;
	}
	
}
