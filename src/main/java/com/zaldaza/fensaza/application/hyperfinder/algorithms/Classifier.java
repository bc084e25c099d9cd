package com.zaldaza.fensaza.application.hyperfinder.algorithms;

/**
 * The classifier interface provides access to discriminators applied to binned datapoints.
 */
public interface Classifier{
	/**
	 * 
	 * @param binnedData The binned data to be tested with the classifier.
	 * @param threshold The threshold used by the classifier.
	 * @return A boolean array indicating the classification results for each datapoint in binnedData.
	 */	
	public boolean[] getClassification(double[][] binnedData, double threshold);
}
