/*
 * Holds the settings for one classification run and turns them into the request element the engine
 * receives. The settings are the population, parameter names, algorithm, distance metric, k,
 * standardize flag, class labels and training population. getElement reads the population's sample
 * to choose a run name that is not already a parameter, then writes algorithm-specific attributes
 * into a child element named by the algorithm's engine name, and finally appends the encoded
 * parameter list. The nested enum maps display names to engine names and back.
 */
package com.fensaza.classification;

import com.fensaza.lib.DistanceMetric;
import com.fensaza.lib.GeneSetUtil;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class ClassificationModel {
	String fRunName;
	List<String> fParameters;
	PopNode fPopulation;
	ClassificationAlgorithm fAlgorithm;
	DistanceMetric fDistanceMetric;
	boolean fStandardize;
	int fK;
	String fClassLabels;
	PopNode fTrainingPopulation;
	
	public ClassificationModel(String runName, List<String> parameters, PopNode pop, ClassificationAlgorithm algorithm,
					DistanceMetric distance, boolean standardize, int k, String classLabels, PopNode trainingPop) {
		fRunName = runName;
		fParameters = parameters;
		fPopulation = pop;
		fAlgorithm = algorithm;
		fDistanceMetric = distance;
		fStandardize = standardize;
		fK = k;
		fClassLabels = classLabels;
		fTrainingPopulation = trainingPop;
	}
	
	@Override
	public Object clone() {
		// The copy is shallow: the parameter list, populations, algorithm and metric are the same
		// objects, so changing the list through one model changes it for the other.
		return new ClassificationModel(fRunName, fParameters, fPopulation, fAlgorithm, fDistanceMetric, fStandardize, fK,
						fClassLabels, fTrainingPopulation);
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

	public void setPopulation(PopNode pop) {
		fPopulation = pop;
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

	public void setDistanceMetric(DistanceMetric distance) {
		fDistanceMetric = distance;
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
	 * Returns null when there is nothing to report and the message text otherwise, so callers must
	 * test for null rather than for an empty string.
	 */
	public String validate() {
		String message = "";
		if (fAlgorithm == ClassificationAlgorithm.KMEANSCLUSTER) {
		} else if (fAlgorithm == ClassificationAlgorithm.KNNCLASSIFY) {
		}
		if (message.isEmpty())
			return null;
		return message;
	}

	public SElement getElement() {
		SElement element = new SElement("Classification");
		// Picks a run name that the sample does not already have as a parameter; for example, with
		// run name "Clust" and k=5 it tries "Clust_k5", then "Clust_k5_2", "Clust_k5_3" and so on
		// until one is free.
		String runName = this.getRunName()+"_k"+this.getK();
		int l = 2;
		while (this.getPopulation().getSample().hasParameter(runName))
			runName = this.getRunName()+"_k"+this.getK()+"_"+(l++);
		// ClassificationThread reads this attribute back to name the result axis.
		element.setString("runName", runName);
		element.setBool("randomSeed", true);
		// The algorithm child is named by the engine name, for example "KMeansCluster", and the
		// attributes below are set on it rather than on the outer element.
		SElement algo = new SElement(this.getAlgorithm().getEngineName());
		element.addContent(algo);
		// Both algorithms read k and the distance metric, so the metric must be non-null; KNN also
		// needs a non-null training population, whose data-set tag is embedded, plus class labels
		// and the standardize flag.
		if (this.getAlgorithm() == ClassificationAlgorithm.KMEANSCLUSTER) {
			algo.setInt("k", this.getK());
			algo.setString("distanceMetric", this.getDistanceMetric().getEngineName());
		} else if (this.getAlgorithm() == ClassificationAlgorithm.KNNCLASSIFY) {
			algo.setInt("k", this.getK());
			algo.setString("classLabels", this.getClassLabels());
			algo.addContent(this.getTrainingPopulation().getSample().getDataSetTag());
			algo.setString("distanceMetric", this.getDistanceMetric().getEngineName());
			algo.setBool("standardize", this.isStandardize());
		}

		// The parameter list is written onto the outer Classification element, not the algorithm
		// child, and is resolved against the population's sample.
		GeneSetUtil.encodeParameterList(this.getPopulation().getSample(), this.getParameters(), element, true);
		return element;
	}
	
	
	
	/**
	 * Each constant pairs a label shown in the user interface with the name written into engine
	 * requests.
	 */
	public static enum ClassificationAlgorithm {
		KMEANSCLUSTER("KMeans Cluster", "KMeansCluster"), 
		KNNCLASSIFY("KNN Classify", "KNNClassify");

		String fDisplayName;
		String fEngineName;
	    ClassificationAlgorithm(String displayName, String engineName) { 
	    	fDisplayName = displayName;
	    	fEngineName = engineName; 
	    	}

	    public String getDisplayName() { return fDisplayName; }
		public String getEngineName() {
			return fEngineName;
		}

		/**
		 * Does a linear, case-sensitive exact match and returns null when no constant matches,
		 * including for a null argument.
		 */
		public static ClassificationAlgorithm fromDisplayName(String displayName) {
			ClassificationAlgorithm[] algos = ClassificationAlgorithm.values();
			for (ClassificationAlgorithm algo: algos) {
				if (algo.fDisplayName.equals(displayName))
					return algo;
			}
			return null;
		}
		
		public static ClassificationAlgorithm fromEngineName(String engineName) {
			ClassificationAlgorithm[] algos = ClassificationAlgorithm.values();
			for (ClassificationAlgorithm algo: algos) {
				if (algo.fEngineName.equals(engineName))
					return algo;
			}
			return null;
		}

		/**
		 * Returning the display name makes lists show the readable label, and
		 * fromDisplayName(toString()) gives back the same constant.
		 */
		@Override
		public String toString() {
			return fDisplayName;
		}
	    
	}
	
	
}
