package com.zaldaza.fensaza.application.hyperfinder.classifiers.hyperbox;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.EmptyEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.Binner;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.Util;
import com.zaldaza.lib.util.Pair;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

public class HyperboxOptimizationAlgorithm {

	/**
	 * basic algorithm to optimize the centroid based hyperbox model
	 *
	 * @param binner						 - binner
	 * @param targetNumDimensions  - target number (max) of dimensions
	 * @param progress                       - progress reporting
	 * @param aggressiveDimElimination - keep eliminating dimensions as long as eliminations are accepted
	 * @return optimized model
	 */
	public static HyperboxModel fitModel(Binner binner, int targetNumDimensions, ProgressController progress,
										 boolean aggressiveDimElimination) {
		progress.setIndeterminate(true);
		progress.setStatusText("Fitting a hyperbox around the target population");

		// initialize - start by finding centroid and actual bounds
		HyperboxModel model = new HyperboxModel(binner);
		int targetNumActive = targetNumDimensions;
		int currentNumActive = model.dim();

		// F-measure of the initial model, with the full set of dimensions
		FStats initFM = model.computeFMeasure(binner.getBinnedColumns(), binner.getDatapointClassification((byte) 1),
				binner.getTrainingSetMask());

		progress.setProgressMax(model.getNumActive());
		System.out.println("Initial Fm " + initFM);
		progress.setProgressText("Initial hyperbox optimization");
		System.out.println("Running the first optimization:");
		Pair<FStats, HyperboxModel> result = optimizeC(model, binner, progress);
		model = result.getValue();
		FStats bestFM = result.getKey();
		// Single-dimension scores are inverted so dimensions that discriminate poorly on their own
		// sort first and are tried for removal first.
		FStats[] singleD = Arrays.stream(computeSingleDimensionFM(model, binner)).map(f ->
																							  new FStats(1 - f.getPrecision(), 1 - f.getRecall())
		).toArray(FStats[]::new);
		System.out.println("Initial fM: " + bestFM.toString());

		// the Dimension Reduction Loop
		int lastElim = -1;
		boolean improvement = true;
		boolean firstPass = true;
		// Non-short-circuit | is used, but both sides are plain booleans so the result matches ||.
		while ((model.getNumActive() > targetNumActive | (aggressiveDimElimination && improvement))
				&& !progress.isInterrupted()) {
			improvement = false;
			Pair<Integer, Pair<FStats, HyperboxModel>> bestProposed = null;
			// try inactivating each active dimension, most promising first
			boolean[] activeDim = model.getActiveParameters();

			// Sorted by descending F-measure of the stored scores; after a trial, singleD[i] holds
			// the F-measure seen without dimension i.
			int[] sortedDim = IntStream.range(0, model.dim()).filter(i -> activeDim[i]).boxed()
					.sorted(Comparator.comparingDouble((Integer i) -> -singleD[i].getFMeasure()))
					.mapToInt(i->i).toArray();

			for (int i : sortedDim) {
				if(progress.isInterrupted()) break;
				// The dimension is switched off only while optimizeC runs and is restored right
				// afterwards; the chosen candidate is switched off later on the derived model.
				model.setParamActive(i, false); // inactivate dimension
				Pair<FStats, HyperboxModel> dimMinusOne = optimizeC(model, binner, progress);
				model.setParamActive(i, true); // re-activate dimension
				System.out.println("\n------| Removing dim #" + i + " gave the following Fstats:" + dimMinusOne.getKey());
				singleD[i] = dimMinusOne.getKey();
				// on the first pass pick the best candidate, afterwards take the first good enough one
				if (bestProposed == null) {
					bestProposed = new Pair<>(i, dimMinusOne);
				}
				// A 1% tolerance lets the search accept a slightly worse F-measure in exchange for
				// fewer dimensions, but only after the first pass.
				if ((dimMinusOne.getKey().getFMeasure() * (1 + 0.01) >= bestFM.getFMeasure()) & !firstPass) {
					//take the first good enough result
					bestProposed = new Pair<>(i, dimMinusOne);
					break;
				}
				if (bestProposed.getValue().getKey().getFMeasure() < dimMinusOne.getKey().getFMeasure())
					bestProposed = new Pair<>(i, dimMinusOne);

			}
			// do we continue to iterate?
			firstPass = false;
			// Elimination is also forced while above the target count, even if F-measure drops.
			// bestProposed is null only if the sort was empty or the loop was interrupted before
			// its first trial.
			if ((bestProposed.getValue().getKey().getFMeasure() * (1 + 0.01) > bestFM.getFMeasure())
					| currentNumActive > targetNumActive) {
				improvement = true;
				model = bestProposed.getValue().getValue();
				bestFM = bestProposed.getValue().getKey();
				model.setParamActive(bestProposed.getKey(), false);
				lastElim = bestProposed.getKey();
				currentNumActive--;

				System.out.println("Eliminated dimension #" + bestProposed.getKey()
						+ " with the following metrics: " + bestFM + "   remaining dimensions: " + currentNumActive);
				progress.setValue(binner.dim() - currentNumActive);
				progress.setProgressText(String.format("Active parameters=%d, F-measure=%.4f",
						currentNumActive, bestFM.getFMeasure()));

			}
		}
		System.out.println("Optimization finished. Remaining active dimensions:" + currentNumActive);
		// An odd active count would make the last gate reuse a dimension, so the last removed
		// dimension is re-enabled to make the count even.
		if (currentNumActive % 2 == 1 && lastElim >= 0) {
			System.out.println("re-enabling last eliminated dimension:" + lastElim);
			model.setParamActive(lastElim, true);
		}
		return model;
	}
	
	public GatingStrategy findGates(Binner binner, ProgressController progress,
									GatingStrategyController gsController, int maxNumGates) throws
																								   IllegalArgumentException {

		// Each 2D gate covers two dimensions, so the dimension target is twice the gate count.
		int numTrees = maxNumGates * 2;
		HyperboxModel model = fitModel(binner, numTrees, progress, false);
		
		// create gates.
		System.out.println("Creating gates:");
		PolygonGateResult[] pgr = model.createGates(binner);
		System.out.println("gates created:" + pgr.length);
		for(PolygonGateResult p: pgr) System.out.println(p.paramName1+", "+p.paramName2);

		GatingStrategy gs = new GatingStrategy(new PolygonGateResult[0], binner);
		for (PolygonGateResult element : pgr) {
			gs.addGate(element);
		}

		gsController.setCurrentGatingStrategy(gs);
		
		return gs;
		
	}
	
	

	/**
	 * Computes the FStats of each active dimension's bounds taken alone.
	 *
	 * @param model  - the hyperbox model whose bounds are evaluated
	 * @param binner -- binner (for dimension classification)
	 * @return array with FS stats, null for inactive dimensions
	 */
	private static FStats[] computeSingleDimensionFM(HyperboxModel model, Binner binner) {
		int dim = model.dim();
		int[][] binnedSubset = binner.getBinnedColumns();
		int[][] cBounds = model.getHyperboxBounds();
		boolean[] pActive = model.getActiveParameters();
		int[][] notches = model.getNotches();


		IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
		IBooleanEventList restriction_mask = binner.getTrainingSetMask();

		FStats[] out = new FStats[dim];

		//compute single-dimension datapoint count vectors
		int[] cntPosDim = new int[dim];
		int[] cntTotalDim = new int[dim];

		// Stored as a double so the recall division below is floating point.
		double cntTotalPositive = restriction_mask.and(classification).size();

		for (int i = 0; i < dim; i++) {
			if (!pActive[i]) continue; // skip if dimension was not active

			int min = notches[i][cBounds[i][0]];
			int max = notches[i][cBounds[i][1]];
			for (int j : restriction_mask) {
				boolean incl;
				incl = (binnedSubset[i][j] >= min & binnedSubset[i][j] <= max) ;
				if (incl) {
					cntTotalDim[i]++;
					if (classification.contains(j)) cntPosDim[i]++;
				}
			}

			double precision = cntTotalDim[i] == 0 ? 0 : cntPosDim[i] / (double) cntTotalDim[i];
			double recall = cntTotalPositive == 0 ? 0 : cntPosDim[i] / cntTotalPositive;
			out[i] = new FStats(precision, recall);
		}

		return out;
	}

	/**
	 * compute the candidate - bound that maximizes F-measure of the binary classifier.
	 * The passed model is left unchanged; improved bounds go into derived models.
	 *
	 * @param model           -- starting model
	 * @param binner          -- binner (for dimension classification)
	 * @param progress            -- tracks progress and updates UI, may be null
	 * @return the best F-measure found together with its model
	 */
	private static Pair<FStats, HyperboxModel> optimizeC(HyperboxModel model, Binner binner, ProgressController progress) {


		int dim = model.dim();
		int len = binner.getRowCount();
		int[][] binnedSubset = binner.getBinnedColumns();
		int[][] cBounds = model.getHyperboxBounds();
		boolean[] pActive = model.getActiveParameters();
		int[][] notches = model.getNotches();


		IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
		IBooleanEventList restriction_mask = binner.getTrainingSetMask();


		boolean debug = false;

		// best model so far with its FM score (to compare each iteration to the prior one)
		// do not alter the passed bounds unless there is improvement
		Pair<FStats, HyperboxModel> bestResult =
				new Pair<>(model.computeFMeasure(binner.getBinnedColumns(),
						binner.getDatapointClassification((byte) 1), binner.getTrainingSetMask()), model);


		// initialize single-dimension mask vectors, and the hypercube-limiting vector that enforces activity
		IBooleanEventList[] dimMask = new IBooleanEventList[dim];
		// Marks training events that lie inside the outermost notches of every active dimension;
		// later counts only consider these.
		IBooleanEventList hypercubeMask = restriction_mask.clone();
		int totalPos = classification.and(restriction_mask).size();
		for (int i = 0; i < dim; i++) {
			if (!pActive[i]) continue;
			int[] currBinSubset = binnedSubset[i];
			int js[] = notches[i];
			// Outermost notches, not the current bounds: events outside the widest possible box
			// can never be inside any candidate box.
			final int min = js[0]; // which is minimum notch
			final int max = js[js.length - 1];       // maximum notch
			//define the predicate
			restriction_mask.stream()
					.forEach(j -> hypercubeMask.set(j, hypercubeMask.contains(j) & (currBinSubset[j] >= min & currBinSubset[j] <= max))
					);
		}


		// initialize single-dimension mask vectors,
		for (int i = 0; i < dim; i++) {
			if (!pActive[i]) {
				dimMask[i] = new EmptyEventList(len);
				continue;
			}
			// (re-) initialize binarymask, for active dimensions only
			dimMask[i] = new BooleanEventList(len);
			IBooleanEventList currDimMask = dimMask[i];
			int[] currBinSubset = binnedSubset[i];
			int min = notches[i][cBounds[i][0]];
			int max = notches[i][cBounds[i][1]];
			// Per-dimension masks start from the current bounds and are refreshed whenever the
			// box improves.
			hypercubeMask.stream()
					.forEach(j -> currDimMask.set(j, (currBinSubset[j] >= min & currBinSubset[j] <= max))
					);
		}

		IBooleanEventList hypercubeMask_and_classification = hypercubeMask.and(classification);
		// ---------------------------------------E X E C U T E  optimization-------------------------------------------------
		int iteration = 0;
		boolean improvement;
		do {
			improvement = false;
			System.out.print("---| iteration #" + (++iteration) + ", optimizing dimensions:");
			//this array holds optimized bounds, one per iteration, to explore opportunity to improve both bounds at the same time
			int[][] improvedCbounds = Util.copy(bestResult.getValue().getHyperboxBounds());

				//for each dimension, for each of its bounds, try every candidate position and keep the best one
				for (int d = 0; d < dim; d++) {
					if (!pActive[d]) continue; //skip inactive dimensions

					// events inside the box in all other active dimensions
					IBooleanEventList active = new BooleanEventList(len, true);
					for (int d1 = 0; d1 < dim; d1++) {
						if (d != d1 && pActive[d1]) active = active.and(dimMask[d1]);
					}
					IBooleanEventList hypercubeMask_and_classification_active = hypercubeMask_and_classification.and(active);
					IBooleanEventList hypercubeMask_active = hypercubeMask.and(active);
					int[] currDim = binnedSubset[d];
					// If no candidate beats the best score, this dimension keeps the current best
					// bounds.
					improvedCbounds[d] =				// don't care what we start with here; if improvement is found this is modified below
							Arrays.copyOf(bestResult.getValue().getHyperboxBounds()[d], 2);

					if (!debug) System.out.print(" " + d); // not verbose output, in short form
					double bestDimFM = bestResult.getKey().getFMeasure();
					for (int m = 0; m <= 1; m++) {
						//outer iteration, once through for new lower bound, once through for new upper
						// for each pass, start with the same, current best bounds:
						int[][] localOptCbounds = Util.copy(bestResult.getValue().getHyperboxBounds());
						// candidate notch indices: below the current upper bound for the lower bound,
						// above the current lower bound for the upper bound
						int lBound = (m == 0 ? 0 : localOptCbounds[d][0]+1);
						int uBound = (m == 0 ? localOptCbounds[d][1]-1 : notches[d].length-1);

							for (int j = lBound; j <= uBound; j++) {
								// The other bound keeps its current value, which lies just
								// outside the candidate range.
								int minNotch = m==0 ? j : lBound - 1;
								int maxNotch = m==0 ? uBound + 1 : j;
								final int min = notches[d][minNotch]; // which is minimum notch
								final int max = notches[d][maxNotch];       // maximum notch

								localOptCbounds[d] = new int[]{minNotch, maxNotch};

								IntPredicate pred = i -> {
											boolean incl;
											incl = (currDim[i] >= min & currDim[i] <= max);
											return incl;
										};

								long cntPositiveInBox = hypercubeMask_and_classification_active
										.stream().parallel().filter(pred).count();

								long cntTotalInBox = hypercubeMask_active.stream().parallel().filter(pred).count();
								// Recall uses all training positives as its denominator, not only
								// those inside the other dimensions' bounds.
								double recall = totalPos == 0 ? 0 : cntPositiveInBox / (double) totalPos;
								double precision = cntTotalInBox == 0 ? 0 : cntPositiveInBox / (double) cntTotalInBox;
								FStats proposedFM = new FStats(precision, recall);

								if (debug)
									System.out.println(
											"trying dim=" + d + ", proposedCBoounds:" + Arrays.deepToString
													(localOptCbounds) + ", Fstats=" + proposedFM.toString());

								// Each candidate is compared with the best score seen so far for
								// this dimension, so the best improving candidate wins.
								if (proposedFM.getFMeasure() > bestDimFM) {
									bestDimFM = proposedFM.getFMeasure();
									improvedCbounds[d] = localOptCbounds[d];
									if (debug)
										System.out.println("Found new best CBounds: dim=" + d + ", proposedCBoounds:" +
																   Arrays.deepToString(localOptCbounds) +
																   ", Fstats=" + proposedFM);
								}
							}
						}
				}



		// Per-dimension winners are merged into one box and re-scored together; the loop keeps the
		// merged box only if its score beats the previous best.
		HyperboxModel improvedModel = model.deriveModelWithBounds(improvedCbounds);
		FStats proposedFM =
				improvedModel.computeFMeasure(binner.getBinnedColumns(),
						binner.getDatapointClassification((byte) 1), binner.getTrainingSetMask());
				if (proposedFM.getFMeasure() > bestResult.getKey().getFMeasure()) {
							// this is an improvement on the previous- replace model (by reference)
							improvement = true;
							bestResult = new Pair<>(proposedFM, improvedModel);
							for (int i = 0; i < dim; i++) {
								if (!pActive[i]) continue;
								int[] bs = binnedSubset[i];
								int lo = notches[i][improvedCbounds[i][0]];
								int hi = notches[i][improvedCbounds[i][1]];
								IBooleanEventList dm = dimMask[i];
								hypercubeMask.stream().forEach(j -> dm.set(j, (bs[j] >= lo & bs[j] <= hi)));
							}
							System.out.println("\tbestResult=" + bestResult.getKey());
					if (progress != null) progress.setProgressText(String.format("Active parameters=%d, F-measure=%.4f",
							improvedModel.getNumActive(), bestResult.getKey().getFMeasure()));
				}

		} while (improvement);
		return bestResult;
	}


}
