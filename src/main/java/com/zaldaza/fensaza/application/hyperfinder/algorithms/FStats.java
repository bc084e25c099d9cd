package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.FullEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;

public class FStats {

	/**
	 * Static and shared: changing it affects every FStats built afterwards. 1 weights precision
	 * and recall equally.
	 */
	public static double beta =1;
	private final double precision;

	private final double recall;

	private final double FMeasure;

	public FStats(double precision, double recall) {
		this.precision = precision;
		this.recall = recall;
		double beta2 = beta*beta;
		// F-beta score. Example: beta 1, precision 0.5, recall 1 gives 2*0.5/1.5 = 0.667. When
		// precision and recall are both 0, 0/0 is NaN and becomes 0 below.
		double fm = (1 + beta2)* ((precision * recall) / (precision * beta2 + recall));
		if (!Double.isFinite(fm)) {
			fm =0;
		}
		FMeasure = fm;
	}

	@Override
	public String toString() {
		return String.format("Recall=%f, Purity=%f, Fm=%f", getRecall(), getPrecision(), getFMeasure());
	}
	
	/**
	 * Computes widely used descriptors for the outcome of binary classifications:  recall, precision and FMeasure, 
	 * @param classification mask flagging the datapoints that truly belong to the population
	 * @param polygonMembershipMask mask flagging the datapoints selected by the gates
	 * @param restriction_mask A mask with the same length as classification and polygonMembershipMask defining the events taken into account.
	 * 		  This is useful e.g. to restrict the analysis to events selected on another gating step.
	 * @return an FStats object with #getFMeasure, #getPrecision and #getRecall
	 */
	public static FStats getFMeasure(IBooleanEventList classification, IBooleanEventList polygonMembershipMask, IBooleanEventList restriction_mask) {
		if (restriction_mask==null) {
			// A null restriction counts every event.
			restriction_mask = new FullEventList(classification.maxSize());
		}
		if (classification.maxSize() != polygonMembershipMask.maxSize() || classification.maxSize() != restriction_mask.maxSize()) {
			throw new IllegalArgumentException("Arrays of uneven length were provided:" + classification.maxSize() +", " +  polygonMembershipMask.maxSize() + ", " + restriction_mask.maxSize());
		}
		
		IBooleanEventList inPol = restriction_mask.and(polygonMembershipMask);

		int cntPosTotal = restriction_mask.and(classification).size();
		int cntPointsSelected = inPol.size();
		int cntPosWithinSelected =inPol.and(classification).size();
		
		// A count of zero gives 0 instead of a division by zero.
		double recall = cntPosTotal==0 ? 0 : ((double)cntPosWithinSelected) / cntPosTotal;
		double precision =cntPointsSelected==0? 0 : ((double)cntPosWithinSelected) / cntPointsSelected;
		
		FStats fMeasWRTOriginalDS = new FStats(precision, recall);
		return fMeasWRTOriginalDS;
	}

	public double getFMeasure() {
		return FMeasure;
	}

	public double getPrecision() {
		return precision;
	}

	public double getRecall() {
		return recall;
	}
	
}
