/*
 * Builds a compensation matrix whose spillover cells compare several input matrices: either the
 * standard deviation of each cell across all inputs or the difference between the first two.
 * calculate checks the input count against the chosen Method, then checks that each later matrix
 * has every channel of the first. It then initializes this matrix's channels from the first matrix
 * and fills every from/to cell. Problems are returned as error keys rather than thrown, and the
 * cells are only filled after a check-free run of calculate.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ComparisonMatrix extends CompensationMatrix {

	private static final ErrorKey REQ_AT_LEAST_X_MATRICES = new ErrorKey("plat.matrix.compare.req.atleastx");
	private static final ErrorKey REQ_NO_MORE_THAN_X_MATRICES = new ErrorKey("plat.matrix.compare.req.nomorethanx");
	private static final ErrorKey X_CHANNELS_NOT_FOUND = new ErrorKey("plat.matrix.compare.req.xmissingchannels");
	public static final int MAX_DECIMALS = 8;

	public enum Method {
		/**
		 * STD_DEV needs at least two matrices with no upper limit; DIFF needs exactly two.
		 */
		STD_DEV("plat.matrix.compare.stddev", 2, 0),
		DIFF("plat.matrix.compare.diff", 2, 2)
	;


		private DictKey key;
		private int minMatrices;
		private int maxMatrices;	// 0 for no maximum


		Method(String keyVal, int min, int max) {
			this.key = new DictKey(keyVal);
			minMatrices = min;
			maxMatrices = max;
		}

		public DictKey getNameKey() {
			return key;
		}

		// Return an error message if the matrix count does not match
		public ErrorKey validateMatrixCount(int size) {
			// For DIFF, 1 matrix yields the at-least-2 error and 3 matrices yield the
			// no-more-than-2 error.
			if (size < minMatrices)
				return REQ_AT_LEAST_X_MATRICES.withArgs(minMatrices);
			if (maxMatrices != 0 && size > maxMatrices)
				return REQ_NO_MORE_THAN_X_MATRICES.withArgs(maxMatrices);
			return null;
		}
	}


	private Method method;
	private List<CompensationMatrix> matrices;



	public ComparisonMatrix(Method method, Collection<CompensationMatrix> matrices) {
		this.method = method;
		// The caller's collection is copied, so later changes to it do not alter the comparison.
		this.matrices = new ArrayList<CompensationMatrix>(matrices);
	}

	/**
	 * @return messages for any problems encountered
	 */
	public List<ErrorKey> calculate() {
		List<ErrorKey> messages = new LinkedList<ErrorKey>();
		ErrorKey countMessage = method.validateMatrixCount(matrices.size());
		if (countMessage != null) {
			messages.add(countMessage);
			return messages;
		}

		// Check that the other matrices have all the channels of the first matrix
		Set<String> missingChannels = new HashSet<String>();
		// The first matrix defines the channel set: extra channels in other matrices are ignored
		// and only channels they lack are reported.
		List<String> channels = matrices.get(0).getChannelNamesList();
		int numImportedMatrix = matrices.size();
		for(int k = 1; k < numImportedMatrix; k++) {
			CompensationMatrix m = matrices.get(k);
			missingChannels.addAll(getMissingChannels(m, channels));
		}
		if (missingChannels.size() > 0) {
			// The count is of distinct missing names, because the set merges a channel missing
			// from several matrices into one entry.
			messages.add(X_CHANNELS_NOT_FOUND.withArgs(missingChannels.size()));
			return messages;
		}

		// Build the channel structure
		initializeChannels(channels);

		switch(method) {
		case STD_DEV:
			calculateStdDev(channels);
			break;
		case DIFF:
			calculateDiff(channels);
			break;
		}

		return messages;
	}

	protected void calculateStdDev(List<String> channels) {
		int numImportedMatrix = matrices.size();
		// One buffer is reused for every cell and fully overwritten each time, since it holds
		// exactly one value per matrix.
		double[] values = new double[numImportedMatrix];

		for (String from : channels)
		for (String to : channels) {
			for (int k = 0; k < numImportedMatrix; k++) {
				values[k] = matrices.get(k).getSpillover(from, to);
			}
			// Each cell is rounded to MAX_DECIMALS places, so tiny floating-point noise from the
			// deviation does not show as spillover.
			double stdev = MathUtil.round(MathUtil.stddev(values), MAX_DECIMALS);

			findChannel(from, true).setSpillover(to, stdev);
		}
	}

	protected void calculateDiff(List<String> channels) {
		for (String from : channels)
		for (String to : channels) {

			CompensationMatrix m1 = matrices.get(0);
			double val1 = m1.getSpillover(from, to);

			CompensationMatrix m2 = matrices.get(1);
			double val2 = m2.getSpillover(from, to);

			// The sign follows second minus first; for example, a spillover of 0.12 in the first
			// matrix and 0.15 in the second gives 0.03.
			double diff = MathUtil.round(val2 - val1, MAX_DECIMALS);

			findChannel(from, true).setSpillover(to, diff);
		}
	}

	public static List<String> getMissingChannels(CompensationMatrix m, List<String> channels) {
		List<String> missingChannels = new LinkedList<String>();

		// The result keeps the order of the given channel list; the hash set only speeds up the
		// membership test.
		Set<String> mchannels = new HashSet<String>(m.getChannelNamesList());
		for (String name : channels) {
			// Find out if the key was found in this matrix
			if (!mchannels.contains(name)) {
				missingChannels.add(name);
			}
		}

		return missingChannels;
	}
}
