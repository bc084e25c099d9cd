package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Polygon initialization of HyperFinder: one elliptical polygon gate around the target
 * population on every pair of columns, then a greedy choice of gates, one at a time, each the gate
 * that raises the training F-measure most.
 */
public class SequentialGateBuilder {

	/**
	 * For every pair of columns, fits an ellipse (mean and covariance) to the training target
	 * events left after the quantile filter, and sizes it so that MIN_RECALL of the target events
	 * lie inside. The gate is a radial polygon of numVertices vertices on that ellipse, trimmed to
	 * the plot area.
	 */
	public PolygonGateResult[] prebuildGates(Binner binner, ProgressController progress, int numVertices) {
		HyperfinderConfig config = HyperfinderConfig.getConfig();
		int[][] binned = binner.getBinnedColumns();
		String[] names = binner.getColumnNames();
		IBooleanEventList target = binner.getDatapointClassification((byte) 1);
		int[] events = target.stream().toArray();

		int dim = names.length;
		progress.setProgressMax(Math.max(1, dim * (dim - 1) / 2));
		int iter = 0;
		List<PolygonGateResult> gates = new ArrayList<>();
		for (int x = 0; x < dim; x++) {
			for (int y = x + 1; y < dim; y++) {
				if (progress.isCancelled())
					return gates.toArray(new PolygonGateResult[gates.size()]);
				progress.setValue(iter++);
				progress.setProgressText(names[x].split("::")[0] + " vs " + names[y].split("::")[0]);
				PolygonGateResult gate = fitEllipseGate(binned, events, x, y, names[x], names[y], numVertices,
						config.ellipseFittingFilteringQuantile, config.MIN_RECALL, binner.getNumPlotBins());
				if (gate != null)
					gates.add(gate);
			}
		}
		return gates.toArray(new PolygonGateResult[gates.size()]);
	}

	/**
	 * The gate of one column pair, or null when fewer than 3 target events are there to fit.
	 */
	static PolygonGateResult fitEllipseGate(int[][] binned, int[] events, int x, int y, String nameX, String nameY,
			int numVertices, double filterQuantile, double minRecall, int numPlotBins) {
		if (events.length < 3)
			return null;
		double[][] pts = new double[events.length][];
		for (int i = 0; i < events.length; i++)
			pts[i] = new double[] { binned[x][events[i]], binned[y][events[i]] };
		double[][] core = filterQuantile > 0 ? EllipseFitter.quantileFilter(pts, filterQuantile) : pts;
		if (core.length < 3)
			core = pts;

		// mean and covariance of the core; a bin of variance is added so flat data still has an area
		double mx = 0, my = 0;
		for (double[] p : core) {
			mx += p[0];
			my += p[1];
		}
		mx /= core.length;
		my /= core.length;
		double sxx = 1, syy = 1, sxy = 0;
		for (double[] p : core) {
			sxx += (p[0] - mx) * (p[0] - mx) / core.length;
			syy += (p[1] - my) * (p[1] - my) / core.length;
			sxy += (p[0] - mx) * (p[1] - my) / core.length;
		}
		double det = sxx * syy - sxy * sxy;
		// inverse covariance
		double ixx = syy / det, iyy = sxx / det, ixy = -sxy / det;

		// Mahalanobis radius that holds minRecall of all target events
		double[] dist = new double[pts.length];
		for (int i = 0; i < pts.length; i++) {
			double dx = pts[i][0] - mx, dy = pts[i][1] - my;
			dist[i] = Math.sqrt(dx * dx * ixx + 2 * dx * dy * ixy + dy * dy * iyy);
		}
		Arrays.sort(dist);
		double radius = dist[Math.min(dist.length - 1, (int) Math.ceil(minRecall * dist.length) - 1)];
		radius = Math.max(radius, 1);

		double[] centroid = { clamp(mx, 1, numPlotBins - 2), clamp(my, 1, numPlotBins - 2) };
		double[][] unityLenVec = new double[numVertices][];
		double[] vecLen = new double[numVertices];
		for (int i = 0; i < numVertices; i++) {
			double a = 2 * Math.PI * i / numVertices;
			double ux = Math.cos(a), uy = Math.sin(a);
			unityLenVec[i] = new double[] { ux, uy };
			// distance from the centre to the ellipse d' S^-1 d = radius^2 along (ux, uy)
			vecLen[i] = radius / Math.sqrt(ux * ux * ixx + 2 * ux * uy * ixy + uy * uy * iyy);
		}
		GateBoundaryOptimization.trimVecLens(vecLen, unityLenVec, centroid);
		return new PolygonGateResult(x, y, nameX, nameY, centroid, unityLenVec, vecLen);
	}

	private static double clamp(double v, double lo, double hi) {
		return Math.max(lo, Math.min(hi, v));
	}

	/**
	 * Starts from no gates and adds, one at a time, the candidate that gives the highest training
	 * F-measure together with the gates already chosen, until maxNumGates are chosen, no
	 * candidate is left, the F-measure rises by less than MIN_FMEAS_IMPROVEMENT, or the search is
	 * interrupted. The strategy is shown through the controller as it grows.
	 */
	public GatingStrategy selectGatesByGreedyImprovement(PolygonGateResult[] pgr, Binner binner, ProgressController progress,
			GatingStrategyController controller, int maxNumGates) {
		HyperfinderConfig config = HyperfinderConfig.getConfig();
		GatingStrategy gs = new GatingStrategy(new PolygonGateResult[0], binner);
		if (controller != null)
			controller.setCurrentGatingStrategy(gs);

		List<PolygonGateResult> candidates = new ArrayList<>(Arrays.asList(pgr));
		FStats current = gs.getFMeasure_Training();
		progress.setStatusText("Selecting gates...");
		while (gs.size() < maxNumGates && !candidates.isEmpty() && !progress.isInterrupted()) {
			PolygonGateResult best = null;
			FStats bestStats = null;
			for (PolygonGateResult candidate : candidates) {
				FStats stats = gs.tryAddGate(candidate);
				if (bestStats == null || stats.getFMeasure() > bestStats.getFMeasure()) {
					best = candidate;
					bestStats = stats;
				}
			}
			if (gs.size() > 0 && bestStats.getFMeasure() - current.getFMeasure() < config.MIN_FMEAS_IMPROVEMENT)
				break;
			candidates.remove(best);
			// gates on the same pair of columns would only repeat each other
			final PolygonGateResult chosen = best;
			candidates.removeIf(c -> c.colX == chosen.colX && c.colY == chosen.colY);
			gs.addGate(best);
			current = bestStats;
			progress.setProgressText(best.paramName1.split("::")[0] + " vs " + best.paramName2.split("::")[0]);
			progress.setFMeasure(gs.getFMeasure_Validation());
		}
		return gs;
	}
}
