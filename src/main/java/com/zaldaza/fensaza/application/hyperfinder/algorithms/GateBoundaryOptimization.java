/*
 * Refines a chain of polygon gates by random search over the length weights of their radial vertex
 * vectors. Each candidate is scored with an F-measure of the events inside every gate against a
 * binary classification, counted only within the training mask. optimizeGates runs rounds of
 * SGAOptimizer tasks on a thread pool. Each task perturbs its own per-gate weight arrays with
 * modifyVecLens, rasterizes the resulting polygons and scores them. Candidates that beat the
 * current best are averaged, weighted by their gain, and the average is rescored. It is written
 * back through the gating strategy only if it scores strictly higher.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.Util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class GateBoundaryOptimization {
	
	// number of seeds per iteration: SGA_SEED_FACTOR * sum(number of points in each polygon)
	private static final double SGA_SEED_FACTOR = 0.05;
	/**
	 * Hard cap on rounds, reached even if scores keep improving.
	 */
	private static final int SGA_MAX_NUM_ITERATIONS = 100;
	/**
	 * The counter behind this limit is reset only when an averaged candidate is accepted, so
	 * rounds with no candidate above the best also count.
	 */
	private static final int SGA_MAX_ITER_WITHOUT_IMPROVEMENT = 10;
	/**
	 * Tasks per round equal this factor times the total vertex count of all gates, with a floor of
	 * 10; two 16-vertex gates give 2·32 = 64 tasks.
	 */
	private static final double SGA_NUM_OPTIMIZERS_FACTOR = 2.d;
	
	/**
	 * optimize the shape of a set of polygon gates by using the Stochastic Gradient Ascent (SGA) algorithm
	 * @param binner
	 * @param initExpansion
	 * @param progressController 
	 * @param gsController 
	 */
	public FStats optimizeGates(Binner binner, boolean initExpansion, ProgressController progressController, GatingStrategyController gsController) {
		GatingStrategy gatingStrategy = gsController.getGatingStrategy();
		// With no gates, zero stats are returned before any thread pool is created.
		if(gatingStrategy.size() < 1) {
			return new FStats(0,0);
		}
		System.out.println("Starting gate boundary optimization:");
		progressController.setFMeasure(gatingStrategy.getFMeasure_Validation());
		
		IBooleanEventList classification = binner.getDatapointClassification((byte)1);
		IBooleanEventList restriction_mask = binner.getTrainingSetMask();
		int[][] binnedDS = binner.getBinnedColumns();
	
		PolygonGateResult[] gates = gatingStrategy.getGates();
		Arrays.stream(gates).forEach(g->g.setOldPolygon(g.getPolygon()));
		// Optional pre-growth scales every weight of every gate by 1% in place and pushes the new
		// shape through changePolygonShape before the baseline score is taken.
		if(initExpansion) {
			for (int gate = 0; gate < gates.length; gate++) {
				PolygonGateResult pgr = gates[gate];
				for(int i = 0; i < pgr.getVecLenWeights().length; i++) {
					pgr.getVecLenWeights()[i] *= 1.01;
				}
				gatingStrategy.changePolygonShape(gate, pgr.getVecLenWeights());
			}
			
		}
		
		// The search compares training F-measures only; validation F-measure is just reported to
		// the progress controller.
		FStats prevFMeas = gatingStrategy.getFMeasure_Training();
		ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
		ExecutorCompletionService<PolygonOptimizatonResult> completionService = new ExecutorCompletionService<PolygonOptimizatonResult>(es);
		int iter = 0;
		int iter_without_improvement = 0;
		int SGA_NUM_OPTIMIZERS = (int) Math.max(10,SGA_NUM_OPTIMIZERS_FACTOR * Arrays.stream(gates).mapToInt(g->g.getPolygon().npoints).sum());
		
		// Task i always writes maskBuffer[i], and the buffers are reused across rounds. This works
		// because every future of a round is awaited before the next round submits.
		IBooleanEventList[] maskBuffer = new IBooleanEventList[SGA_NUM_OPTIMIZERS];
		for(int i = 0; i < maskBuffer.length; i++) {
			maskBuffer[i] = new BooleanEventList(binner.getRowCount(), false);
		}
		
		while(true) {
			iter++;
			iter_without_improvement++;
			// Step size decays with the round number: round 1 gives 0.5·e^-0.033 ≈ 0.484, round 21
			// gives ≈ 0.25, and round 100 gives ≈ 0.018.
			double learningRate = 0.5*Math.exp(-0.033 * iter);
			double growthBias = 0;
			List<Future<PolygonOptimizatonResult>> futures = new ArrayList<>();
			for(int i = 0; i < SGA_NUM_OPTIMIZERS; i++) {
				// An interrupt stops submission mid-round, so the round is scored on the tasks
				// already submitted.
				if(progressController.isInterrupted()) {
					break;
				}
				// Each task gets its own Random seeded from the binner's generator, so no Random
				// instance is shared between threads.
				futures.add(
					completionService.submit(new SGAOptimizer(gates, classification, binner, restriction_mask, learningRate, 0, maskBuffer[i],new Random(binner.getSeed().nextLong()) ))
				);
			}
			List<Double> fMHistory = new ArrayList<>();
			// Results are collected in submission order; a cancelled task, or one whose get
			// throws, becomes null.
			List<PolygonOptimizatonResult> por = futures.stream().map(f->{
				try {
					return f.isCancelled() ? null : f.get();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}).collect(Collectors.toList());
			
			// Any null result ends the whole optimization: the pool is shut down and the best
			// stats so far are returned, with the gates left at their last accepted shape.
			for(PolygonOptimizatonResult r : por) {
				if(r == null) {
					System.out.println("null PolygonOptimizationResult encountered. Breaking the optimization loop");
					progressController.setIndeterminate(false);
					es.shutdown();
					return prevFMeas;
				}
			}
			double minFM = prevFMeas.getFMeasure();
			double maxFM = por.stream().map(r->r.fM.getFMeasure()).max((a,b)->a.compareTo(b)).orElse(0.d);
			
			if(!(maxFM < prevFMeas.getFMeasure())) {
				double sumW = 0;
				double[][] sumVecLen = new double[gates.length][];
				for(int i = 0; i < gates.length; i++) {
					sumVecLen[i] = new double[gates[i].getVecLenWeights().length];
				}
				// Each candidate's weight is its gain over the best. With best 0.80 and candidates
				// at 0.82 and 0.86, the weights are 0.02 and 0.06, so the second counts three
				// times as much in the average.
				for(PolygonOptimizatonResult p :por.stream().filter(r->r.fM.getFMeasure() > minFM).collect(Collectors.toList())) {
					double w = p.fM.getFMeasure() - minFM;
					sumW += w;
					Util.sum(sumVecLen, Util.multBy(p.vecLen, w));
				}
				// If no candidate is strictly above the best, sumW stays 0 and the division is
				// skipped.
				if(!(sumW < Double.MIN_VALUE)) {
					double[][] nextVecLen = Util.multBy(sumVecLen, 1/sumW);

					// The mask starts all true and is narrowed gate by gate, so an event survives
					// only if it lies inside every gate's polygon in that gate's two binned
					// columns. Here membership uses PolygonHelper on the exact polygon rather than
					// a raster.
					IBooleanEventList newPolygonAndMask = new BooleanEventList(classification.maxSize(), true);
					IntStream.range(0,gates.length).forEach(gateIndex->{
						PolygonGateResult polygonGateResult = gates[gateIndex];
						Polygon newPolygon = PolygonGateFitter.createPolygonRadial(polygonGateResult.getCentroid(), polygonGateResult.getUnityLenVec(), nextVecLen[gateIndex]);
						PolygonHelper helper = new PolygonHelper(newPolygon);
						int[] colX = binnedDS[polygonGateResult.colX];
						int[] colY = binnedDS[polygonGateResult.colY];
						for(int j = 0; j < newPolygonAndMask.maxSize(); j++) {
							if(newPolygonAndMask.contains(j)) {
								newPolygonAndMask.set(j, helper.contains(colX[j], colY[j]));
							}
						}
					});
					FStats fm = FStats.getFMeasure(classification, newPolygonAndMask, restriction_mask);
					fMHistory.add(fm.getFMeasure());
					// Only a strictly higher score is accepted; a tie leaves the gates and the
					// no-improvement counter unchanged.
					if(fm.getFMeasure() > prevFMeas.getFMeasure()) {
						iter_without_improvement = 0;
						prevFMeas = fm;
						// This is the only place the gates' shapes change during the search, so
						// the next round's tasks perturb from the accepted shape.
						IntStream.range(0,gates.length).forEach(gateIndex->gatingStrategy.changePolygonShape(gateIndex, nextVecLen[gateIndex]));
						progressController.setFMeasure(gatingStrategy.getFMeasure_Validation());
					}
				}
			}
			if(iter >= SGA_MAX_NUM_ITERATIONS || iter_without_improvement >= SGA_MAX_ITER_WITHOUT_IMPROVEMENT || progressController.isInterrupted()) {
				progressController.setIndeterminate(false);
				es.shutdown();
				return prevFMeas;
			}
		}
	}
	
	/**
	 * One random trial: it reads the shared gates but writes only to its own weight arrays and its
	 * assigned mask, returning the arrays with their score.
	 */
	private class SGAOptimizer implements Callable<PolygonOptimizatonResult>
	{
		private PolygonGateResult[] gates;
		private IBooleanEventList classification;
		private int[][] binnedDS;
		private IBooleanEventList restriction_mask;
		private double lR;
		private double gB;
		private IBooleanEventList newPolygonAndMask;
		private final Random r;

		public SGAOptimizer(PolygonGateResult[] gates, IBooleanEventList classification, Binner binner , IBooleanEventList restriction_mask, double learningRate, double growthBias, IBooleanEventList newPolygonAndMask, Random r) {
			this.gates = gates;
			this.classification = classification;
			this.binnedDS = binner.getBinnedColumns();
			this.restriction_mask = restriction_mask;
			this.gB = growthBias;
			this.lR = learningRate;
			this.newPolygonAndMask = newPolygonAndMask;
			this.r = r;
		}

		@Override
		public PolygonOptimizatonResult call() throws Exception {
			try {
				// An interrupt during this pause returns null, which makes optimizeGates stop the
				// whole run.
				Thread.sleep(0, (int)(Math.random()*100));
			} catch (InterruptedException e) {
				return null;
			}
			// Perturbations go into the arrays produced by Util.copy, one per gate in gate order,
			// and these arrays are what the result carries.
			double[][] modAllVL = Arrays.stream(gates).map(g->Util.copy(g.getVecLenWeights())).toArray(double[][]::new);
			boolean[] gateModified = new boolean[gates.length];
			// first seed points for optimization
			int SGA_NUM_SEEDS = (int) Math.max(1,SGA_SEED_FACTOR * Arrays.stream(gates).mapToInt(g->g.getPolygon().npoints).sum());
			IntStream.range(0, SGA_NUM_SEEDS).forEach(_i->{
				// first, let's get some points from a random polygon
				int tryImproveGateIdx = r.nextInt(gates.length);
				// The vertex index is drawn from the polygon's point count and used directly as an
				// index into that gate's weight array.
				Polygon p = gates[tryImproveGateIdx].getPolygon();
				// find a point to improve
				int tryImprovePointIndex = (int)Math.floor((r.nextDouble() * p.npoints));
				// try to improve it -- this will modify vecLen
				double learning_rate = lR;
				double growth_offset = gB;
				modifyVecLens(tryImprovePointIndex, modAllVL[tryImproveGateIdx], learning_rate, growth_offset, r);	
				// done modifying vecLength						
				gateModified[tryImproveGateIdx] = true;
			});
			// The buffer is reused across rounds, so it is reset to all true before the per-gate
			// narrowing.
			newPolygonAndMask.fill(true);
			for(int i = 0; i < gates.length; i++) {
				PolygonGateResult gateInQuestion = gates[i];
				Polygon newPolygon = PolygonGateFitter.createPolygonRadial(gateInQuestion.getCentroid(), gateInQuestion.getUnityLenVec(), modAllVL[i]);
				
				// rasterize the polygon into the geometry space image
				BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
				// The polygon is filled blue on a black 400×400 canvas, and an event counts as
				// inside when its pixel has nonzero blue. Binned values serve directly as pixel
				// coordinates and must lie in 0–399, otherwise getRGB throws.
				Graphics2D g2 = img.createGraphics();
				g2.setPaint(Color.BLACK);
				g2.fillRect(0,0,400, 400);
				g2.setPaint(Color.BLUE);
				g2.fill(newPolygon);
				for(int j = 0; j < binnedDS[0].length; j++) {
					if(newPolygonAndMask.contains(j)) {
						int rgb = img.getRGB(binnedDS[gateInQuestion.colX][j], binnedDS[gateInQuestion.colY][j]);
						int blue = rgb & 0xff;
						newPolygonAndMask.set(j, blue > 0); 
					}
				}
			}
			FStats fm = FStats.getFMeasure(classification, newPolygonAndMask, restriction_mask);
			PolygonOptimizatonResult res = new PolygonOptimizatonResult(modAllVL, fm);	
			return res;			
		}
		
	}
	
	/**
	 * Rebuilds the polygon and shrinks by 1% each weight whose vertex lies outside the rectangle
	 * from 1 to 399, until the polygon's bounds fit. Vertex i is matched with weight i, and vecLen
	 * is changed in place. A vertex 5% too far out needs 5 passes, since 0.99^5 ≈ 0.951.
	 */
	public static void trimVecLens(double[]vecLen, double[][]unityLenVec, double[] centroid) {
		Polygon p;
		Rectangle2D rect = new Rectangle2D.Double(1, 1, 400 -2, 400-2);
		do {
			p = PolygonGateFitter.createPolygonRadial(centroid, unityLenVec, vecLen);
			for(int i = 0 ; i < p.npoints; i++) {
				if(!rect.contains(p.xpoints[i],p.ypoints[i])) {
					vecLen[i] *= 0.99;
				}
			}
		} while(!rect.contains(p.getBounds2D()));
	}

	/**
	 * @param tryImprovePointIndex index in vecLens of the point to modify
	 * @param vecLens length weights that will be ultimately applied to a unity vector to get to absolute vector length
	 * @param learningRate controls the magnitude of the variation in the polygon point under modification
	 * @param growth_offset controls the central tendency of the Gaussian distribution. Larger values make it more likely to be expanding than shrinking the polygon Gate.
	 * @param r random source
	 */
	public void modifyVecLens(int tryImprovePointIndex, double[] vecLens, double learningRate, double growth_offset, Random r) {
		// Multiplies weights by exp(nd·σ − σ²/2), with nd a standard normal draw plus the offset.
		// For offset 0, each factor has mean 1. The same nd drives all factors, so neighbours move
		// in the same direction with σ/2 at distance 1 and σ/6 at distance 2. For σ = 0.5 and nd =
		// 1 the factors are ≈ 1.455, 1.245 and 1.083.
		double sigma = learningRate;
		double nd = r.nextGaussian() + growth_offset;
		double randCoeff = Math.exp(nd*sigma - (sigma*sigma)/2.d);
		sigma /= 2;
		double randCoeff2 = Math.exp(nd*sigma - (sigma*sigma)/2.d);
		sigma /= 3;
		double randCoeff3 = Math.exp(nd*sigma - (sigma*sigma)/2.d);
		
		vecLens[tryImprovePointIndex] *= randCoeff;
		// The four edge cases wrap around the ring; with 16 weights, index 0 scales 15 and 1 by
		// randCoeff2 and 14 and 2 by randCoeff3. At least four weights are needed, and with
		// exactly four the distance-2 neighbour is scaled twice.
		if(tryImprovePointIndex == 0) {
			vecLens[vecLens.length-1] *= randCoeff2;
			vecLens[vecLens.length-2] *= randCoeff3;
			vecLens[1] *= randCoeff2;
			vecLens[2] *= randCoeff3;
		} else if(tryImprovePointIndex == 1) {
			vecLens[0] *= randCoeff2;
			vecLens[vecLens.length-1] *= randCoeff3;
			vecLens[2] *= randCoeff2;
			vecLens[3] *= randCoeff3;
		} else if(tryImprovePointIndex == vecLens.length-2) {
			vecLens[0] *= randCoeff3;
			vecLens[vecLens.length-1] *= randCoeff2;
			vecLens[vecLens.length-3] *= randCoeff2;
			vecLens[vecLens.length-4] *= randCoeff3;
		} else if(tryImprovePointIndex == vecLens.length-1) {
			vecLens[1] *= randCoeff3;
			vecLens[0] *= randCoeff2;
			vecLens[vecLens.length-2] *= randCoeff2;
			vecLens[vecLens.length-3] *= randCoeff3;
		} else {
			vecLens[tryImprovePointIndex+2] *= randCoeff3;
			vecLens[tryImprovePointIndex-2] *= randCoeff3;
			vecLens[tryImprovePointIndex+1] *= randCoeff2;
			vecLens[tryImprovePointIndex-1] *= randCoeff2;
		}
	}
	
	/**
	 * One candidate: per-gate weight arrays in gate order, plus their training F-measure.
	 */
	private class PolygonOptimizatonResult {
		double[][] vecLen;
		FStats fM;
		
		public PolygonOptimizatonResult(double[][] vecLen2, FStats fM2) {
			vecLen = vecLen2;
			fM= fM2;
		}
	}

}
