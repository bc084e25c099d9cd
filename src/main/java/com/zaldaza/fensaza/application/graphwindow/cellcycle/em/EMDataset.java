/*
 * Loads event data from a CSV file into a list of column vectors, one per event, holding only the
 * chosen CSV columns. It keeps the matching header names so vector rows can be found by parameter
 * name. readCSVDataset yields one array per CSV column, formatData slices each event's values out
 * of those arrays, and getHeader reads the first line again for the names. calcMean and calcCovM
 * summarize the vectors to seed mixture components. getDataSubsets splits the events into named
 * subsets by rectangular gates on the DAPI-A and PE-A rows.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EMDataset extends ArrayList<Matrix> {

	private static final long serialVersionUID = 1L;
	//must be \"X\" format
	private String role, parameters[];
	/**
	 * The constructors leave this unset; only setFilePath assigns it.
	 */
	String filePath;

	public EMDataset() {
		this.role = null;
		parameters = null;
	}

	public EMDataset(String dataFilePath) {
		// Defaults to the first two CSV columns.
		this(dataFilePath, new int[] { 0, 1 });
	}

	public EMDataset(String dataFilePath, int[] columns) {
		this.role = null;
		// The data and the header each open the file on their own, data first.
		addAll(readData(dataFilePath, columns));
		parameters = getHeader(dataFilePath, columns);
	}

	public String getRole() {
		return role;
	}

	public int getDimension() {
		return this.isEmpty() ? 0 : get(0).getRowDimension();
	}

	public String[] getParamNames() {
		return parameters;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String fp) {
		filePath = fp;
	}

	public String toString() {
		return role + " = " + size();
	}

	public void setRole(String s) {
		role = s;
	}

	/**
	 * Averages each row over all vectors; for values 1, 2 and 3 in one dimension the mean is 2. On
	 * an index error the message is printed and the first vector is returned in place of the mean.
	 */
	public Matrix calcMean() {

		Matrix mean;
		try {
			double[] M = new double[getDimension()];
			for (int dim = 0; dim < M.length; dim++) {
				double sum = 0;
				for (Matrix col : this) {
					sum += col.get(dim, 0);
				}
				M[dim] = sum / size();
			}
			mean = new Matrix(M, M.length);

		} catch (java.lang.IndexOutOfBoundsException e) {

			System.err.println("EMDataset mean calc error: index out of bounds");
			return get(0);
		}

		return mean;
	}

	/**
	 * Builds a diagonal matrix of per-dimension sample variances around calcMean, dividing by size
	 * - 1, and leaves off-diagonal entries at zero. For example, values 1, 2, 3 give squared
	 * deviations 1 + 0 + 1 = 2 and a variance of 2 / 2 = 1.
	 */
	public Matrix calcCovM() {

		Matrix mean = calcMean();

		double[] covM = new double[getDimension()];

		for (int dim = 0; dim < getDimension(); dim++) {
			double sum = 0;
			for (Matrix col : this) {
				sum += Math.pow((col.get(dim, 0) - mean.get(dim, 0)), 2);
			}
			covM[dim] = sum / (size() - 1);
		}

		Matrix covariance = new Matrix(getDimension(), getDimension());
		for (int dim = 0; dim < getDimension(); dim++) {
			covariance.set(dim, dim, covM[dim]);
		}

		return covariance;
	}

	private ArrayList<Matrix> readData(String dataFilePath, int[] columns) {
		double[][] rawData = readCSVDataset(dataFilePath);
		return formatData(rawData, columns);
	}

	private ArrayList<Matrix> formatData(double[][] rawData, int[] columns) {

		// Rows here are CSV columns and columns are events, because readCSVDataset returns one
		// array per CSV column.
		Matrix jamaMat = new Matrix(rawData); // jamaMat is m-rows*n-columns
		ArrayList<Matrix> arrList = new ArrayList<Matrix>(jamaMat.getColumnDimension());

		for (int i = 0; i < jamaMat.getColumnDimension(); i++) {
			// Takes the requested rows from event column i, giving a vector whose length equals
			// columns.length.
			arrList.add(jamaMat.getMatrix(columns, i, i));
		}
		return arrList;
	}

	public EMDatasetList getDataSubsets(SElement reply) {
		EMDatasetList list = new EMDatasetList();
		// Each child of ParentFile/Subsets becomes one dataset named by its name attribute;
		// without that element the list is empty.
		SElement sampleSettings = reply.getChildDeep("ParentFile", "Subsets");
		if (sampleSettings == null) {
			return list;
		}
		List<SElement> childList = (List<SElement>) (List) sampleSettings.getChildren();
		for (SElement child : childList) {
			EMDataset dataset = partition(child);
			dataset.setRole(child.getString("name"));
			list.add(dataset);
		}
		return list;
	}

	private EMDataset partition(SElement child) {

		EMDataset newDataset = new EMDataset();
		// Names are matched with their quotes, because the header tokens keep them.
		int dapi = StringUtil.indexOfArray("\"DAPI-A\"", parameters);
		int pe = StringUtil.indexOfArray("\"PE-A\"", parameters);
		List<SElement> gateChildList = (List<SElement>) (List) child.getChildren();
		// Fewer than two gate children, or a missing DAPI-A or PE-A column, leaves the subset empty.
		if (gateChildList.size() < 2 || dapi == -1 || pe == -1) {
			return newDataset;
		}
		// The first gate child holds the DAPI-A range and the second holds the PE-A range. Events
		// inside both ranges are added by reference, so the subset shares vectors with this
		// dataset.
		double dapiMin = gateChildList.get(0).getDouble("min");
		double dapiMax = gateChildList.get(0).getDouble("max");
		double peMin = gateChildList.get(1).getDouble("min");
		double peMax = gateChildList.get(1).getDouble("max");
		for (int i = 0; i < this.size(); i++) {
			Matrix element = get(i);
			double dapiX = element.get(dapi, 0);
			double peY = element.get(pe, 0);
			if (MathUtil.inRange(dapiX, dapiMin, dapiMax) && MathUtil.inRange(peY, peMin, peMax)) {
				newDataset.add(element);
			}
		}
		return newDataset;
	}

	/**
	 * Returns one array per CSV column. After logging, it returns null when the file is missing, a
	 * line's column count differs from the first line's, or a value fails to parse.
	 */
	private double[][] readCSVDataset(String fileName) {

		String errMsg = null;
		int lineNumber = 0;
		FileReader input = null;

		List<List<Double>> dsList = new ArrayList<>();
		double[][] data = null;

		boolean skipHeader = false;
		// isHeader opens the file separately to decide whether the first line holds names rather
		// than numbers.
		if (isHeader(fileName)) {
			skipHeader = true;
		}

		try {
			input = new FileReader(fileName);
		} catch (FileNotFoundException e) {
			errMsg = "readCSVDataset couldn't find file at " + fileName;
		}

		if (errMsg == null) {
			BufferedReader infile = new BufferedReader(input);
			try {
				String line = null;
				while (errMsg == null && (line = infile.readLine()) != null) {
					lineNumber++;

					String[] tokens = line.split(",");

					// Rewrites the token inf as Infinity, which Double.parseDouble accepts.
					for (int i = 0; i < tokens.length; i++) {
						if (tokens[i].equals("inf"))
							tokens[i] = "Infinity";
					}

					// The first line, whether header or data, fixes the number of columns.
					if (dsList.isEmpty()) {
						for (int i = 0; i < tokens.length; i++)
							dsList.add(new ArrayList<Double>());
					}

					if (tokens.length != dsList.size())
						errMsg = "CSV column count does not match previous lines on line " + lineNumber;

					// Only the first line is skipped, and only when isHeader found it non-numeric;
					// its column count is still checked.
					if (skipHeader == true) {
						skipHeader = false;
					} else {
						for (int i = 0; i < tokens.length; i++) {
							double value = Double.parseDouble(tokens[i].trim());

							dsList.get(i).add(value);
						}
					}
				}
				infile.close();

			} catch (NumberFormatException e) {
				errMsg = "CSVReaderEM: Error parsing reading number on line " + lineNumber;
			} catch (Exception e) {
				errMsg = "Error reading file: " + e;
			}
		}

		try {
			if (input != null)
				input.close();
		} catch (Exception e) {
			errMsg = "Could not close file reference " + e.getMessage();
		}

		if (errMsg != null) {
			Log.error(errMsg);
		} else {
			// Copies the boxed lists into primitive arrays, each sized by its own column's count.
			data = new double[dsList.size()][];
			for (int i = 0; i < data.length; i++) {
				List<Double> dl = dsList.get(i);
				data[i] = new double[dl.size()];
				int j = 0;
				for (double d : dl) {
					data[i][j++] = d;
				}
			}
		}

		return data;
	}

	/**
	 * Returns the first line split on commas, with tokens untrimmed and quotes kept, or null if
	 * the file cannot be opened.
	 */
	private String[] getHeader(String fileName) {

		String line = null;
		String errMsg = null;
		FileReader input = null;
		String[] header = null;

		try {
			input = new FileReader(fileName);
		} catch (FileNotFoundException e) {
			errMsg = "Couldn't find file at " + fileName;
		}
		try {
			if (errMsg == null) {
				BufferedReader infile = new BufferedReader(input);
				try {
					line = infile.readLine();

					header = line.split(",");

				} catch (NumberFormatException e) {
					errMsg = "Error parsing reading";
				} catch (IOException e) {
					errMsg = "Error reading file: " + e;
				}

				try {
					infile.close();
				} catch (Exception e) {
					errMsg = "Could not close file reader";
				}
			}
		} catch (Exception e) {
			errMsg = "Unknown Exception: " + e;
		}

		try {
			input.close();
		} catch (Exception e) {
			errMsg = "Could not close file reference";
		}

		return header;
	}

	/**
	 * Keeps the names of the chosen columns in the order given, so name i labels row i of every
	 * event vector.
	 */
	private String[] getHeader(String fileName, int[] cols) {

		String[] columns = new String[cols.length];
		String[] header = getHeader(fileName);
		int i = 0;
		for (int x : cols) {
			columns[i++] = header[x];
		}

		return columns;
	}

	/**
	 * The first line counts as a header when its first token does not parse as a number. A missing
	 * file or a read error counts as no header.
	 */
	private boolean isHeader(String fileName) {
		String line = null;
		String errMsg = null;
		boolean containsHeader = true;

		try {
			FileReader input = new FileReader(fileName);
			try {
				BufferedReader infile = new BufferedReader(input);
				try {
					line = infile.readLine();

					String[] firstRow = line.split(",");

					Double.parseDouble(firstRow[0]);
					containsHeader = false;

				} catch (NumberFormatException nfe) {
					containsHeader = true;
				} catch (IOException e) {
					errMsg = "Error reading file: " + e;
					containsHeader = false;
				}

				infile.close();
			} catch (Exception e) {
				Log.error("Could not read file");
			}

			input.close();
		} catch (FileNotFoundException e) {
			errMsg = "Couldn't find file at " + fileName;
			containsHeader = false;
		} catch (IOException e) {
			errMsg = "IOException: " + e;
			containsHeader = false;
		}

		if (errMsg != null)
			Log.error(errMsg);

		return containsHeader;

	}

}
