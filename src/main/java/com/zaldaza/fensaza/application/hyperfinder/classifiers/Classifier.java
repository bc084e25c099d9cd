/*
 * Scores a subclass's point-membership test against labelled data: among rows kept by the
 * restriction mask, it counts the in-region rows and the in-region positive rows, and builds
 * precision and recall from these counts.
 */
package com.zaldaza.fensaza.application.hyperfinder.classifiers;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;

import java.util.function.IntPredicate;

public abstract class Classifier {

	abstract public boolean isPointWithin(double[] binnedVector);

	public final FStats computeFMeasure(double[][] dataset, IBooleanEventList classification,
										IBooleanEventList restriction_mask) {
		IntPredicate pred = i -> isPointWithin(dataset[i]);
		// Positive rows inside the restriction serve as both the recall denominator and the set
		// filtered for true positives.
		IBooleanEventList restrictionMask_and_classification = restriction_mask.and(classification);
		long cntInPolytope = restriction_mask.stream().parallel().filter(pred).count();
		long cntPos = restrictionMask_and_classification.size();
		long cntPosInPolytope = restrictionMask_and_classification.stream().parallel().filter(pred).count();
		// For example, 10 restricted positives with 4 inside give recall 0.4; with 8 restricted
		// rows inside, precision is 0.5.
		double recall = cntPosInPolytope / (double) cntPos;
		double prec = cntPosInPolytope / (double) cntInPolytope;
		return new FStats(prec, recall);

	}
}
