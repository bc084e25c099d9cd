/*
 * Turns a fitted mixture (EMResult) and its events (EMDataset) into a CLR table with one row per
 * event and one column per class. For each event, multivariatePDF gives each component's Gaussian
 * density, mergePopulations weights them by proportion and sums them per class, and the class
 * shares are normalised. A share at or above sftAssignThreshold gives a hard 1 in that class;
 * otherwise softAssign draws one class at random in proportion to the shares. The same rows go
 * into a CLRBlock built in the constructor and, through write, into a text file with a header
 * line.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CLRFileBuilder {

	private EMDataset data;
	private EMResult result;
	private CLRBlock block;
	/**
	 * Share a class needs for a direct assignment without a random draw.
	 */
	private double sftAssignThreshold = .9;
	/**
	 * Largest squared Mahalanobis distance still given a nonzero density.
	 */
	private int tolerance = 6;

	public CLRFileBuilder(EMDataset d, EMResult r) {

		data = d;
		result = r;
		buildBlock();

	}

	public void setSftAssignThreshold(double d) {
		sftAssignThreshold = d;
	}

	public void setTolerance(int t) {
		tolerance = t;
	}

	public void write(File f) throws IOException {
		writeCLR(multiDCLRBuilder(), f); //calls the multiD method
	}

	protected void buildBlock() {
		List<double[]> bArray = blockArray();
		setCLRBlock(new CLRBlock(bArray, getHeader().split(",")));
	}

	public void setCLRBlock(CLRBlock b) {
		block = b;
	}

	public CLRBlock getCLRBlock() {
		return block;
	}

	/**
	 * Each row of g lists the component indices summed into one output column; the header must
	 * name as many columns as g has rows.
	 */
	protected StringBuffer multiDCLRBuilder(int[][] g) {
		StringBuffer retval = new StringBuffer();
		if (result == null) {
			return null;
		}
		retval.append(getHeader()).append('\n');
		for (Matrix matrix : data) {
			retval.append(lineCLR(matrix, result, g)).append('\n');
		}
		return retval;
	}

	protected StringBuffer multiDCLRBuilder() {
		int dimension = result.size();
		// The default table maps each component to its own column.
		int[][] g = new int[dimension][1];
		for (int i = 0; i < dimension; i++) {
			g[i][0] = i;
		}
		return multiDCLRBuilder(g);
	}

	protected List<double[]> blockArray(int[][] g) {
		List<double[]> blocks = new ArrayList<double[]>();

		if (result == null) {
			return null;
		}
		for (Matrix matrix : data) {
			blocks.add(blockLineCLR(matrix, result, g));
		}

		return blocks;
	}

	protected List<double[]> blockArray() {
		int dimension = result.size();
		int[][] g = new int[dimension][1];
		for (int i = 0; i < dimension; i++) {
			g[i][0] = i;
		}
		return blockArray(g);
	}

	protected String getHeader() {
		StringBuilder s = new StringBuilder();
		// Produces "Class1,...,ClassN" for N components, e.g. "Class1,Class2,Class3" for three.
		for (int i = 1; i < result.size(); i++) {
			s.append("Class" + i + ",");
		}
		// The header has no trailing newline; multiDCLRBuilder adds the line break.
		s.append("Class" + result.size());
		return s.toString();

	}

	private String lineCLR(Matrix matrix, EMResult results, int[][] mergeTable) {
		double[] alpha = new double[mergeTable.length];
		double denom = 0;
		int trueMax = 0;
		int hard = 0;
		int badLine = 0;
		for (int i = 0; i < mergeTable.length; i++) {
			alpha[i] = mergePopulations(matrix, results, mergeTable[i]);
			denom += alpha[i];
		}
		for (int j = 0; j < mergeTable.length; j++) {
			if (denom == 0.0) {
				alpha[j] = 0.0;
				badLine = 1;
			} else
				alpha[j] /= denom;
			// When several classes reach the threshold, the last one wins. Example: shares 0.95,
			// 0.03, 0.02 give the hard row 1,0,0.
			if (alpha[j] >= sftAssignThreshold) {
				trueMax = j;
				hard = 1;
			}
		}
		double[] hardness = new double[alpha.length];
		if (hard != 0)
			hardness = hardAssign(trueMax, alpha.length);
		else
			hardness = softAssign(alpha);
		// An event with zero density under every class gets an all-zero row.
		if (badLine != 0)
			hardness = new double[alpha.length];
		String line = new String();
		for (int i = 0; i < mergeTable.length - 1; i++) {
			line += hardness[i] + ",";
		}
		line += hardness[mergeTable.length - 1];
		return line;
	}

	private double[] blockLineCLR(Matrix matrix, EMResult results, int[][] mergeTable) {
		double[] alpha = new double[mergeTable.length];
		double denom = 0;
		int trueMax = 0;
		int hard = 0;
		int badLine = 0;
		for (int i = 0; i < mergeTable.length; i++) {
			alpha[i] = mergePopulations(matrix, results, mergeTable[i]);
			denom += alpha[i];
		}
		for (int j = 0; j < mergeTable.length; j++) {
			if (denom == 0.0) {
				alpha[j] = 0.0;
				badLine = 1;
			} else
				alpha[j] /= denom;
			// Same assignment rule as lineCLR, but the row is returned as numbers for the block.
			if (alpha[j] >= sftAssignThreshold) {
				trueMax = j;
				hard = 1;
			}
		}
		double[] hardness = new double[alpha.length];
		if (hard != 0)
			hardness = hardAssign(trueMax, alpha.length);
		else
			hardness = softAssign(alpha);
		if (badLine != 0)
			hardness = new double[alpha.length];
		return hardness;
	}

	private double mergePopulations(Matrix matrix, EMResult r, int[] j) {
		double total = 0.0;

		for (int i = 0; i < j.length; i++)
			total += r.get(j[i]).getProportion() * multivariatePDF(matrix, r.get(j[i]));

		return total;
	}

	public double multivariatePDF(Matrix matrix, EMComponent component) {
		int tolerance = this.tolerance;

		Matrix m = component.getMean();
		Matrix inv = component.getInverse();
		double det = component.getDeterminant();

		// Gaussian normalising factor 1/sqrt((2π)^d · det) for a d-dimensional mean.
		double multiplier = 1 / Math.sqrt(Math.pow((Math.PI * 2), m.getRowDimension()) * det);

		Matrix mat = matrix.minus(m);
		Matrix mahal = (mat.transpose().times(inv)).times(mat);

		// Events farther than tolerance (Mahalanobis squared) from the mean get density 0 for this
		// component.
		if (mahal.get(0, 0) < -tolerance || mahal.get(0, 0) > tolerance) {
			return 0;
		}

		// The density is multiplier times exp(-distance/2).
		double exponent = mahal.timesEquals(-.5).get(0, 0);
		return multiplier * Math.exp(exponent);
	}

	protected void writeCLR(StringBuffer r, File f) throws IOException {
		// The file is created if absent and then overwritten with the whole buffer; the writer is
		// closed even if writing fails.
		f.createNewFile();
		Writer out = new BufferedWriter(new FileWriter(f));
		try {
			out.write(r.toString());
		} finally {
			out.close();
		}
	}

	private static double[] hardAssign(int index, int cols) {
		double[] assign = new double[cols];
		assign[index] = 1.0;
		return assign;
	}

	private static double[] softAssign(double[] classProps) {
		Random random = new Random();
		int assignment = 0;
		// cumulative proportions used as thresholds for the random draw
		double[] proportionThresholds = new double[classProps.length];
		for (int i = 0; i < classProps.length; i++) {
			double d = 0;
			for (int j = 0; j <= i; j++)
				d += classProps[j];
			proportionThresholds[i] = d;
		}

		double randVal = random.nextDouble();

		if (randVal < proportionThresholds[0])
			assignment = 0;
		else
			for (int i = 0; i < classProps.length - 1; i++) {
				// A draw falls in class i+1 when it lies above threshold i and at or below
				// threshold i+1.
				if (randVal <= proportionThresholds[i + 1] && randVal > proportionThresholds[i]) {
					assignment = i + 1;
				}
			}
		return hardAssign(assignment, classProps.length);
	}
}
