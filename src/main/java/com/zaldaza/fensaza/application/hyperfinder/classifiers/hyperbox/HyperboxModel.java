package com.zaldaza.fensaza.application.hyperfinder.classifiers.hyperbox;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.Binner;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.fensaza.application.hyperfinder.classifiers.Classifier;
import com.zaldaza.fensaza.application.hyperfinder.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

/**
 * Models the population in the context of the hyperbox classifier
 *
 */
public class HyperboxModel extends Classifier {

	private final boolean[] pActive; // which dimensions can participate
	private final double[] centroid; // centroid of the target cluster


	private final int[][] cBounds;   // current lower/upper notch indices for each dimension

	private final int[][] notches;   // candidate bin positions for the bounds of each dimension
	private final int dim;           // number of dimensions

	private HyperboxModel(boolean[] pActive, int[][] uBounds, int[][] cBounds, double[] centroid) {
		this.pActive = pActive;
		this.notches = uBounds;
		this.cBounds = cBounds;
		this.centroid = centroid;
		this.dim = centroid.length;
	}

	/**
	 * Builds the starting box around the positive class: every dimension active and bounds at the
	 * outermost notches.
	 */
	public HyperboxModel(Binner binner) {
		int[][] binnedDs = binner.getBinnedColumns();
		dim = binner.dim();
		notches = new int[dim][];
		pActive = new boolean[dim];
		Arrays.fill(pActive, true);
		cBounds = new int[dim][];
		// 1 marks the positive (target) class
		IBooleanEventList classification = binner.getDatapointClassification((byte) 1);
		centroid = Util.getAverage(binnedDs, classification);		// centroid of the positive class
		// round the centroid down to whole bins, the bounds are integer
		for (int i = 0; i < centroid.length; i++) {
			// Flooring keeps the centroid on whole bins, matching the integer notch positions.
			centroid[i] = Math.floor(centroid[i]);
		}
		// set up the candidate bound positions (notches) and the initial bounds of each dimension
		for (int i = 0; i < dim; i++) {
			int[] currSubset = binnedDs[i];
			// figure out and sort distinct bin values...
			notches[i] = classification.stream().map(idx -> currSubset[idx])
					.distinct().sorted().toArray();
			// ..and extend them by 30% on each side, cap at the number of plot bins on the top
			notches[i][0] = (int) (notches[i][0] / 1.3);
			notches[i][notches[i].length - 1] = (int) Math.min(binner.getNumPlotBins(),
					notches[i][notches[i].length - 1] * 1.3);
			// Median of the distinct sorted notches, taken before parity rounding.
			int mid = notches[i][notches[i].length / 2];
			//rounding to break ties between (changes in parity) positions equidistant to median
			notches[i] = Arrays.stream(notches[i]).map(n -> n > mid ? n + n%2 : n-n%2).distinct().sorted().toArray();
			// Bounds are notch indices, not bin values; the box starts at the widest span.
			cBounds[i] = new int[]{0, notches[i].length - 1};
		}
	}

	public double[] getCentroid() {
		return centroid;
	}

	public boolean[] getActiveParameters() {
		// Returns a copy, so callers changing the result do not alter which dimensions are active.
		return Util.copy(pActive);
	}

	public int[][] getHyperboxBounds() {
		return cBounds;
	}

	public int[][] getNotches() {
		return notches;
	}


	/**
	 * The new model shares the passed bounds array but gets copies of activity, notches and
	 * centroid, so changing activity on it leaves this model alone.
	 */
	public HyperboxModel deriveModelWithBounds(int[][] cBounds) {
		return new HyperboxModel(Util.copy(this.pActive), Util.copy(this.notches), cBounds,
								 Util.copy(centroid));
	}

	public void setParamActive(int idx, boolean value) {
		pActive[idx] = value;
	}

	public int getNumActive() {
		int cnt = 0;
		for (boolean b : pActive) if (b) cnt++;
		return cnt;
	}

	@Override
	public boolean isPointWithin(double[] binnedVector) {
		// This copies the activity array on every point test, so per-event cost grows with dim.
		boolean[] activeParameters = this.getActiveParameters();
		for (int i = 0; i < this.dim; i++) {
			if (activeParameters[i] && (binnedVector[i] < this.notches[i][this.cBounds[i][0]]
										|| binnedVector[i] > this.notches[i][this.cBounds[i][1]]))
				return false;
		}
		return true;
	}

	/**
	 * Integer-column overload; unlike the base version it returns 0 instead of NaN when there are
	 * no positives or no events in the box.
	 */
	public FStats computeFMeasure(int[][] binnedSubset, IBooleanEventList classification, IBooleanEventList restriction_mask) {

		HyperboxModel model = this;

		int dim = model.dim();
		int[][] notches = model.getNotches();
		int[][] cBounds = model.getHyperboxBounds();
		boolean[] pActive = model.getActiveParameters();


		// Entries for inactive dimensions stay 0 and are never read by the predicate.
		int min[] = new int[dim];
		int max[] = new int[dim];
		for (int d = 0; d < dim; d++)
			if (pActive[d]) {
				min[d] = notches[d][cBounds[d][0]];
				max[d] = notches[d][cBounds[d][1]];
			}

		//define the predicate
		IntPredicate pred = i -> {
					boolean incl = true;
					for (int d = 0; d < dim && incl; d++) {
						if (pActive[d]) {
							// Both bounds are inclusive: an event exactly on a notch value counts
							// as inside.
							incl = (incl & (binnedSubset[d][i] >= min[d] & binnedSubset[d][i] <= max[d]));
						}
					}
					return incl;
				};

		long cntTotalPositive = restriction_mask.and(classification).size();
		long cntInBox = restriction_mask.stream().filter(pred).count();
		long cntPosInBox = restriction_mask.and(classification).stream().parallel().filter(pred).count();
		double recall = cntTotalPositive == 0 ? 0 : cntPosInBox / (double) cntTotalPositive;
		double precision = cntInBox == 0 ? 0 : cntPosInBox / (double) cntInBox;

		return new FStats(precision, recall);
	}

	public int dim() {
		return dim;
	}

	/**
	 * Create the appropriate number of <code>PolygonGateResult</code>s to approximate current model;
	 * never returns null
	 *
	 * @param binner supplies the column names of the dimensions
	 * @return one gate per pair of active dimensions
	 */
	public PolygonGateResult[] createGates(Binner binner) {

		int dim = dim();
		int[][] cbounds = getHyperboxBounds();
		boolean[] pActive = getActiveParameters();
		int[][] notches = getNotches();

		String[] columnNames = binner.getColumnNames();
		System.out.println("Building gates. Enumerating active dimensions");
		IntStream.range(0, dim).filter(i -> pActive[i]).forEach(s -> System.out.println(s + "   " + columnNames[s]));
		ArrayList<PolygonGateResult> lst = new ArrayList<>();

		// first determine active dimensions; if the # is odd, the last pair reuses the first active dimension
		int[] dimAct = IntStream.range(0, dim).filter(i -> pActive[i]).toArray();
		// Pairs are rounded up: 5 active dimensions give 3 pairs, the last one being {dimAct[4],
		// dimAct[0]}.
		int[][] dimPairs = new int[dimAct.length / 2 + dimAct.length % 2][2];
		// Set before the fill loop so an odd count leaves the first active dimension as the
		// partner of the last one; with an even count the loop overwrites it. Zero active
		// dimensions makes this index out of range.
		dimPairs[dimPairs.length - 1][1] = dimAct[0];

		for (int i = 0; i < dimAct.length; i++) {
			dimPairs[i / 2][i % 2] = dimAct[i];
		}


		for (int[] dims : dimPairs) {
			int i = dims[0];
			int j = dims[1];
			int colX = i;
			int colY = j;
			// bin bounds of the box in both dimensions
			int x1 = notches[i][cbounds[i][0]],
			x2 = notches[i][cbounds[i][1]],
			y1 = notches[j][cbounds[j][0]],
			y2 = notches[j][cbounds[j][1]];

			double centroid[] = new double[]{(x2 + x1) / 2., (y2 + y1) / 2.}; // middle of the gate

			// create 16 vertices along the box border, relative to the centroid
			double unityVec[][] = new double[16][2];
			// The extra 1 widens the polygon by one bin on each side, so events on the inclusive
			// upper bound stay inside.
			double halfWidth = 1.0 + (x2 - x1) / 2.;
			double halfHeight = 1.0 + (y2 - y1) / 2.;
			double qWidth = halfWidth / 2.;
			double qHeight = halfHeight / 2.;
			int k = 0;
			// upper bound is inclusive one!
			for (int x = -2; x <= 1; x++)
				unityVec[k++] = new double[]{qWidth * x, halfHeight};
			for (int y = 2; y > -2; y--)
				unityVec[k++] = new double[]{halfWidth, y * qHeight};
			for (int x = 2; x > -2; x--)
				unityVec[k++] = new double[]{qWidth * x, -halfHeight};
			for (int y = -2; y < 2; y++)
				unityVec[k++] = new double[]{-halfWidth, y * qHeight};

			double lens[] = new double[16]; // unit scaling for every vertex
			Arrays.fill(lens, 1);

			PolygonGateResult pgr = new PolygonGateResult(colX, colY, columnNames[colX], columnNames[colY],
														  centroid, unityVec, lens);
			lst.add(pgr);

		}

		return lst.toArray(new PolygonGateResult[lst.size()]);
	}

}
