/*
 * Holds the settings for one classification run: the population to classify, the chosen
 * parameters, the algorithm, distance metric, k, standardization flag, class labels and training
 * population. The nested enum maps each algorithm between a name shown to the user and a name used
 * for the engine. The model is read and changed through plain getters and setters that store
 * values without any checks.
 */
package com.fensaza.classification;

import com.fensaza.lib.DistanceMetric;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.List;

public class ClassificationModel {
	/**
	 * Each constant pairs its display text with its engine element name, and toString returns the
	 * display text.
	 */
	public static enum ClassificationAlgorithm {
		KMEANSCLUSTER("KMeans Cluster", "KMeansCluster"),
		KNNCLASSIFY("KNN Classify", "KNNClassify");
		
		String fDisplayName;
		String fEngineName;
		
		private ClassificationAlgorithm(String displayName, String engineName) {
			fDisplayName = displayName;
			fEngineName = engineName;
		}
		
		public String getDisplayName() {
			return fDisplayName;
		}
		
		public String getEngineName() {
			return fEngineName;
		}
		
		/**
		 * Scans all constants with equals and returns null when no display name matches, including
		 * for a null argument, so callers must check the result.
		 */
		public static ClassificationAlgorithm fromDisplayName(String displayName) {
			for (ClassificationAlgorithm algorithm : ClassificationAlgorithm.values()) {
				if (algorithm.fDisplayName.equals(displayName)) {
					return algorithm;
				}
			}
			
			return null;
		}
		
		/**
		 * Same lookup by engine name, with the same null result when nothing matches.
		 */
		public static ClassificationAlgorithm fromEngineName(String engineName) {
			for (ClassificationAlgorithm algorithm : ClassificationAlgorithm.values()) {
				if (algorithm.fEngineName.equals(engineName)) {
					return algorithm;
				}
			}
			
			return null;
		}
		
		public String toString() {
			return fDisplayName;
		}
	}
	
	String fRunName;
	List<String> fParameters;	
	PopNode fPopulation;	
	ClassificationAlgorithm fAlgorithm;
	DistanceMetric fDistanceMetric;
	boolean fStandardize;
	int fK;
	String fClassLabels;
	PopNode fTrainingPopulation;
	
	public ClassificationModel(String runName, List<String> parameters, PopNode population, ClassificationAlgorithm algorithm, DistanceMetric distanceMetric, boolean standardize, int k, String classLabels, PopNode trainingPopulation) {
		fRunName = runName;
		fParameters = parameters;
		fPopulation = population;
		fAlgorithm = algorithm;
		fDistanceMetric = distanceMetric;
		fStandardize = standardize;
		fK = k;
		fClassLabels = classLabels;
		fTrainingPopulation = trainingPopulation;
	}
	
	/**
	 * Builds a new model from the current field values; the parameter list, populations and metric
	 * are the same objects, so changing the list through one model is seen by the other.
	 */
	public Object clone() {
		return new ClassificationModel(fRunName, fParameters, fPopulation, fAlgorithm, fDistanceMetric, fStandardize, fK, fClassLabels, fTrainingPopulation);
	}
	
	public String getRunName() {
		return fRunName;
	}
	
	public void setRunName(String runName) {
		fRunName = runName;
	}
	
	public List<String> getParameters() {
		return fParameters;
	}
	
	public void setParameters(List<String> parameters) {
		fParameters = parameters;
	}
	
	public PopNode getPopulation() {
		return fPopulation;
	}
	
	public void setPopulation(PopNode population) {
		fPopulation = population;
	}
	
	public ClassificationAlgorithm getAlgorithm() {
		return fAlgorithm;
	}
	
	public void setAlgorithm(ClassificationAlgorithm algorithm) {
		fAlgorithm = algorithm;
	}
	
	public DistanceMetric getDistanceMetric() {
		return fDistanceMetric;
	}
	
	public void setDistanceMetric(DistanceMetric distanceMetric) {
		fDistanceMetric = distanceMetric;
	}

	public boolean isStandardize() {
		return fStandardize;
	}

	public void setStandardize(boolean standardize) {
		fStandardize = standardize;
	}
	
	public int getK() {
		return fK;
	}
	
	public void setK(int k) {
		fK = k;
	}
	
	public String getClassLabels() {
		return fClassLabels;
	}
	
	public void setClassLabels(String classLabels) {
		fClassLabels = classLabels;
	}
	
	public PopNode getTrainingPopulation() {
		return fTrainingPopulation;
	}

	public void setTrainingPopulation(PopNode trainingPopulation) {
		fTrainingPopulation = trainingPopulation;
	}
	
	/**
	 * Returns null when no message was gathered and the message text otherwise, so callers treat
	 * null as a valid model.
	 */
	public String validate() {
		String msg = "";

		if (fAlgorithm == ClassificationAlgorithm.KMEANSCLUSTER) {

		} else if (fAlgorithm == ClassificationAlgorithm.KNNCLASSIFY) {

		}

		if (msg.isEmpty())
			return null;
		else
			return msg;
	}
}
