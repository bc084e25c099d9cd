/*
 * Holds per-event class assignments as rows of doubles, one column per class, with classNames
 * giving the column names in the same order. Columns can be read out by index or name as ints, or
 * packed into 32-bit words as a mask of the events whose value is 1.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CLRBlock extends ArrayList<double[]> {

	private static final long serialVersionUID = 1L;

	private String[] classNames;

	public CLRBlock(List<double[]> aAssignments, String[] aClassNames) {
		classNames = aClassNames;
		addAll(aAssignments);
	}

	public void setClassNames(String[] s) {
		classNames = s;
	}

	public String[] getClassNames() {
		return classNames;
	}

	public List<String> getClassNameList() {
		String[] names = getClassNames();
		List<String> names2 = new ArrayList<String>(names.length);
		for (String s : names)
			names2.add(s);
		return names2;
	}

	public int numClass() {
		// The class count comes from the first row, so an empty block throws.
		return get(0).length;
	}

	public double[][] getDoubleArray() {
		double[][] retval = new double[size()][numClass()];
		int i = 0;
		for (double[] s : this) {
			// Rows are placed by reference, so the returned array shares them with this block.
			retval[i] = s;
			i++;
		}
		return retval;
	}

	/**
	 * Matches the name case-insensitively after trimming; an unmatched name falls back to column
	 * 0.
	 */
	public int[] getCol(String g) {
		int gIndex = 0;
		for (String s : classNames) {
			if (g.trim().equalsIgnoreCase(s)) {
				gIndex = Arrays.asList(classNames).indexOf(s);
			}

		}
		return getCol(gIndex);
	}

	public int[] getCol(int colIndex) {
		int[] gate = new int[size()];
		int i = 0;
		for (double[] s : this) {
			// Values are truncated to int, so only rows holding exactly 1 count as members.
			gate[i] = (int) s[colIndex];
			i++;

		}
		return gate;
	}

	public int[] getMaskGateCol(int colIndex) {
		int[] colOld = getCol(colIndex);
		//list of locations
		List<Integer> trueIndexes = new ArrayList<Integer>();
		for (int i = 0; i < colOld.length; i++) {
			if (colOld[i] == 1)
				trueIndexes.add(i);
		}
		boolean[] activity = new boolean[colOld.length];
		for (int i = 0; i < colOld.length; i++) {
			activity[i] = false;
		}

		for (Integer i : trueIndexes) {
			activity[i] = true;
		}
		return boolsToInts(activity);
	}

	/**
	 * Packs 32 flags per int, with event k*32 in the highest bit. The count is length/32 + 1, so
	 * 40 events give 2 ints and 64 give 3, the last all zero.
	 */
	public int[] boolsToInts(boolean[] b) {
		int[] bInts = new int[b.length / 32 + 1];
		for (int k = 0; k < bInts.length; k++) {
			boolean[] b0s = new boolean[32];
			for (int i = 0; i < 32; i++) {
				if ((k * 32 + i) < b.length)
					b0s[i] = b[k * 32 + i];
			}
			bInts[k] = boolsToInt(b0s);
		}
		return bInts;
	}

	public int boolsToInt(boolean[] b) {
		if (b.length != 32) {
		}
		int battery = 0;
		for (int i = 0; i < 32; i++) {
			if (i == 0) {
			} else
				battery = battery << 1;
			// Each earlier bit has been shifted left, so b[0] ends in bit 31 and b[31] in bit 0.
			battery += (b[i] ? 1 : 0);
		}
		return battery;
	}

	/**
	 * Prints the names and then each row to standard output, tab-separated.
	 */
	public void cout() {
		for (String d : classNames)
			System.out.print(d + "\t");
		System.out.println();
		for (double[] d0 : this) {
			for (double d : d0)
				System.out.print(d + "\t");
			System.out.println();
		}
	}
}
