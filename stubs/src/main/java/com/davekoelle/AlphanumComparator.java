/*
 * Stands in for com.davekoelle.AlphanumComparator (the "alphanum" natural sort order, not served
 * by any Maven registry), written here from its use as a String comparator.
 */
package com.davekoelle;

import java.util.Comparator;

/**
 * Natural order for strings: runs of digits compare by their numeric value, everything else
 * character by character, so "x2" sorts before "x10". Runs of equal value with different
 * leading zeros ("007" and "7") tie on value and then sort by the shorter run first.
 */
public class AlphanumComparator implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		int i1 = 0, i2 = 0;
		int n1 = s1.length(), n2 = s2.length();
		int zeroTie = 0;
		while (i1 < n1 && i2 < n2) {
			char c1 = s1.charAt(i1);
			char c2 = s2.charAt(i2);
			if (isDigit(c1) && isDigit(c2)) {
				int e1 = runEnd(s1, i1), e2 = runEnd(s2, i2);
				int z1 = skipZeros(s1, i1, e1), z2 = skipZeros(s2, i2, e2);
				// without leading zeros the longer run is the larger number
				int cmp = Integer.compare(e1 - z1, e2 - z2);
				for (int k = 0; cmp == 0 && k < e1 - z1; k++)
					cmp = Character.compare(s1.charAt(z1 + k), s2.charAt(z2 + k));
				if (cmp != 0)
					return cmp;
				if (zeroTie == 0)
					zeroTie = Integer.compare(e1 - i1, e2 - i2);
				i1 = e1;
				i2 = e2;
			} else {
				if (c1 != c2)
					return Character.compare(c1, c2);
				i1++;
				i2++;
			}
		}
		if (i1 < n1 || i2 < n2)
			return i1 < n1 ? 1 : -1;
		return zeroTie;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static int runEnd(String s, int i) {
		while (i < s.length() && isDigit(s.charAt(i)))
			i++;
		return i;
	}

	/** The index of the first non-zero digit of the run, keeping the last digit of "000". */
	private static int skipZeros(String s, int i, int end) {
		while (i < end - 1 && s.charAt(i) == '0')
			i++;
		return i;
	}
}
