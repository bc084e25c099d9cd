package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.core.Transform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class BinnerTest {

	@Test
	public void removeColumnsLeavesOriginalBinsAligned() {
		final List<double[]> cols = new ArrayList<double[]>(Arrays.asList(
				new double[] {0, 10}, new double[] {10, 0}, new double[] {5, 5}));
		IDataGetter data = new IDataGetter() {
			public Transform getTransform(int param) { return null; }
			public double getValue(int param, int eventID, boolean asLog) { return cols.get(param)[eventID]; }
			public int rows() { return 2; }
			public int params() { return cols.size(); }
			public void removeParams(int... params) {
				for (int i = params.length - 1; i >= 0; i--)
					cols.remove(params[i]);
			}
		};
		Binner binner = new Binner(new double[3], new double[] {10, 10, 10},
				new String[] {"a", "b", "c"}, 11, 2, data, new byte[2], new Random(1));

		Binner trimmed = binner.removeColumns(Arrays.asList(1));

		int[][] orig = binner.getBinnedColumns();
		assertEquals(3, orig.length);
		assertArrayEquals(new int[] {10, 0}, orig[1]);
		int[][] left = trimmed.getBinnedColumns();
		assertArrayEquals(new int[] {0, 10}, left[0]);
		assertArrayEquals(new int[] {5, 5}, left[1]);
	}
}
