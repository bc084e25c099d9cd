/*
 * Builds a cosine similarity matrix across the controller's parameter entries. For each entry it
 * queries the mean of every channel in its positive and in its negative population. It keeps the
 * positive-minus-negative gain, clipped at zero, and scales that profile so its largest channel is
 * 1. The cosine similarity of every pair of profiles fills the matrix, keyed by the IDs that
 * populateParameters derives from the entries. The channels come from the detector entries when
 * there are any, otherwise from the parameter entries.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.CosineSimilarityMatrix;
import com.zaldaza.fensaza.application.compeditor.CompController;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.PopStatisticalFunctionQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CosineSimilarityCalculator {
	CompController fController = null; 
			
	public CosineSimilarityCalculator(CompController controller) {
		fController = controller;
	}
	
	public CosineSimilarityMatrix calculateCosineSimilarity() {
		ParameterEntryList entries = fController.getParameterEntries();
		ParameterEntryList detectorEntries = fController.getDetectorEntries();
		
		List<String> allParameters = (detectorEntries.isEmpty() == false) ? detectorEntries.getAllChannelsList() : entries.getAllChannelsList();
		
		List<ParameterEntry> positiveEntries = new ArrayList<>();
		List<double[]> positiveMeans = new ArrayList<>();

		// Example: posMean [10, 4] and negMean [2, 6] give diff [8, 0], because 4 − 6 is clipped
		// to 0. maxDiff is 8, so the profile becomes [1, 0]. Every entry is kept, even when its
		// profile ends up all zeros.
		for (int i = 0; i < entries.size(); i++) {
			ParameterEntry entry = entries.get(i);
			PopNode pos = entry.getPosPopulation();
			PopNode neg = entry.getNegPopulation();
			
			double[] posMean = getMean(allParameters,  pos);
			double[] negMean = getMean(allParameters,  neg);
			
			double[] diffMean = new double[allParameters.size()];
			double maxDiff = 0;
			for (int j = 0; j < allParameters.size(); j++) {
				diffMean[j] = Math.max(0, posMean[j] - negMean[j]);
				if (diffMean[j] > maxDiff)
					maxDiff = diffMean[j];
			}
			
			for (int j = 0; j < allParameters.size(); j++) {
				// When no channel rises above the negative population, maxDiff stays 0. Dividing
				// is then skipped and the profile is all zeros.
				diffMean[j] = maxDiff == 0 ? 0 : diffMean[j] / maxDiff;  
			}
			
			positiveEntries.add(entry);
			positiveMeans.add(diffMean);
		}
			
		CosineSimilarityMatrix ret = new CosineSimilarityMatrix(new SElement("CSM"));
		ret.populateParameters(positiveEntries);
		
		ParameterID[] parameters = ret.getParameters();
		
		// Fills all n×n cells, so both (i, j) and (j, i) are set, and each diagonal cell compares
		// a profile with itself.
		for (int i  = 0; i < positiveEntries.size(); i++) {
			for (int j  = 0; j < positiveEntries.size(); j++) {
				double cosineSimilarity = cosineSimilarity(positiveMeans.get(i), positiveMeans.get(j));
				ret.set(parameters[i], parameters[j], cosineSimilarity);
 			}
		}

		return ret;
	}

   /**
    * Returns the dot product divided by the product of the two Euclidean norms. Example: [1, 0]
    * against [1, 1] gives 1 / (1 × √2) ≈ 0.707. For an all-zero vector this is 0/0, which is NaN
    * in Java double arithmetic. vectorB must be at least as long as vectorA.
    */
   public static double cosineSimilarity(double[] vectorA, double[] vectorB) {
        double dotProduct = 0.0;
        double normA = 0.0;
        double normB = 0.0;
        for (int i = 0; i < vectorA.length; i++) {
        	double valueA = vectorA[i];
        	double valueB = vectorB[i];
            dotProduct += valueA * valueB;
            normA += valueA * valueA;
            normB += valueB * valueB;
        }   
        return dotProduct / (Math.sqrt(normA) * Math.sqrt(normB));
    }
   
   /**
    * Returns zeros for a null population. Otherwise it runs one Mean statistics query over all the
    * parameters and reads each result back by parameter name, in the same order as parameters.
    */
   private double[] getMean(List<String> parameters, PopNode population) {
		//TODO improve performance by coalesing queries
		double[] ret = new double[parameters.size()];
		Arrays.fill(ret, .0);

		if (population != null) {
			List queryElements = StatisticRequest.getStatisticsQueryElements(parameters, "Mean");

			NumberMap resultMap = new NumberMap();
			StatisticRequest statsReq = new StatisticRequest(population, queryElements);
			PopStatisticalFunctionQueryCallback callback = new PopStatisticalFunctionQueryCallback(population, "Mean", resultMap);
			new Query(statsReq, callback).executeQuery();
			for (int i = 0; i < parameters.size(); i++) {
				double mean = resultMap.get(parameters.get(i));
				ret[i] = mean;
			}
		}
		return ret;
	}
   
}
