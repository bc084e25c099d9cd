package com.zaldaza.fensaza.application.hyperfinder.util;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * Array, mask and image helpers of HyperFinder.
 */
public class Util {

	public static boolean[] copy(boolean[] a) {
		return Arrays.copyOf(a, a.length);
	}

	public static double[] copy(double[] a) {
		return Arrays.copyOf(a, a.length);
	}

	/**
	 * Deep copy: every row is copied too.
	 */
	public static int[][] copy(int[][] a) {
		int[][] result = new int[a.length][];
		for (int i = 0; i < a.length; i++)
			result[i] = Arrays.copyOf(a[i], a[i].length);
		return result;
	}

	/**
	 * Like Arrays.copyOf: cut to newLength or padded with nulls.
	 */
	public static IBooleanEventList[] copyOf(IBooleanEventList[] a, int newLength) {
		return Arrays.copyOf(a, newLength);
	}

	/**
	 * Mean of each column over the events set in the mask; NaN for every column when the mask is
	 * empty.
	 */
	public static double[] getAverage(int[][] columns, IBooleanEventList mask) {
		double[] result = new double[columns.length];
		int count = mask.size();
		for (int c = 0; c < columns.length; c++) {
			long sum = 0;
			for (int e : mask)
				sum += columns[c][e];
			result[c] = count == 0 ? Double.NaN : (double) sum / count;
		}
		return result;
	}

	/**
	 * Entry i is the AND of all masks but mask i; with a single mask it is the all-true mask.
	 */
	public static IBooleanEventList[] getMinusOneAndMask(IBooleanEventList[] masks) {
		IBooleanEventList[] result = new IBooleanEventList[masks.length];
		if (masks.length == 0)
			return result;
		int n = masks[0].maxSize();
		// prefix[i] = AND of masks[0..i-1], suffix[i] = AND of masks[i..]
		IBooleanEventList[] prefix = new IBooleanEventList[masks.length + 1];
		IBooleanEventList[] suffix = new IBooleanEventList[masks.length + 1];
		prefix[0] = new BooleanEventList(n, true);
		suffix[masks.length] = new BooleanEventList(n, true);
		for (int i = 0; i < masks.length; i++)
			prefix[i + 1] = prefix[i].and(masks[i]);
		for (int i = masks.length - 1; i >= 0; i--)
			suffix[i] = suffix[i + 1].and(masks[i]);
		for (int i = 0; i < masks.length; i++)
			result[i] = prefix[i].and(suffix[i + 1]);
		return result;
	}

	/**
	 * Adds b to a in place, element by element.
	 */
	public static void sum(double[][] a, double[][] b) {
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < a[i].length; j++)
				a[i][j] += b[i][j];
	}

	/**
	 * A new array holding every element of a times factor.
	 */
	public static double[][] multBy(double[][] a, double factor) {
		double[][] result = new double[a.length][];
		for (int i = 0; i < a.length; i++) {
			result[i] = new double[a[i].length];
			for (int j = 0; j < a[i].length; j++)
				result[i][j] = a[i][j] * factor;
		}
		return result;
	}

	/**
	 * A copy of the image turned upside down, so that row 0 comes last.
	 */
	public static BufferedImage createFlipped(BufferedImage image) {
		int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType();
		BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), type);
		Graphics2D g2 = result.createGraphics();
		int w = image.getWidth(), h = image.getHeight();
		g2.drawImage(image, 0, 0, w, h, 0, h, w, 0, null);
		g2.dispose();
		return result;
	}
}
