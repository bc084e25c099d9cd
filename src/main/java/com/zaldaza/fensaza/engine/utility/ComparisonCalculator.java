package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 
 * Abstract base class containing code commonly shared by the various "measure utility" classes
 * 
 */
public abstract class ComparisonCalculator {
	/**
	 * All calculators share this base: the output folder prefix, the query element and the verbose
	 * flag read from it.
	 */
	protected boolean fVerbose = false;
	protected SElement fCompareQuery;
	protected String fTargetFolder;

	/**
	 * compareQuery must not be null. A non-empty targetFolder gets a trailing separator so that
	 * file names can be appended directly. An empty folder stays empty, so names are used as
	 * given.
	 */
	public ComparisonCalculator(String targetFolder, SElement compareQuery) {
		fTargetFolder = targetFolder;

		if (!fTargetFolder.isEmpty() && !fTargetFolder.endsWith(File.separator)) {
			fTargetFolder += File.separator;
		}
		fCompareQuery = compareQuery;
		fVerbose = compareQuery.getBool("verbose", false);
	}

	/**
	 * Main abstract method. Subclasses perform the required calculations.
	 * 
	 * @return SElement containing the relevant results (e.g. "FMeasureResponse", "MatchRatioResponse")
	 */
	public abstract SElement doComparison();

	/**
	 * Generate a matrix of number of common events between the two sets of populations represented by the input matrices.
	 * populationCounts will contain the number of true bits for each row of correctEventsMask.
	 * clusterCounts will contain the number of true bits for each row of candidateEventsMask.
	 * Cells are only filled when correctEventsMask and populationCounts have the same number of rows,
	 * candidateEventsMask and clusterCounts have the same number of rows, and the compared rows have equal length.
	 * 
	 * @param correctEventsMask
	 *            Matrix in which each row corresponds to a true population mask with the indicated numOfEvents.
	 * @param candidateEventsMask
	 *            Matrix in which each row corresponds to one of the cluster membership masks of the indicated
	 *            numEvents.
	 * @param populationCounts
	 *            Passed-in array to store the number of true bits for each row, corresponding to each row of the
	 *            correctEventsMask matrix.
	 * @param clusterCounts
	 *            Passed-in array to store the number of true bits for each row, corresponding to each row of the
	 *            candidateEventsMask matrix.
	 * 
	 * @return int[][] matrix with number of events in common between each row of population with each row of cluster
	 * 
	 */
	protected int[][] createMatchingMatrix(boolean[][] correctEventsMask, boolean[][] candidateEventsMask,
			int[] populationCounts, int[] clusterCounts) {
		// Cells whose row lengths or count-array sizes do not match are skipped and stay 0.
		int[][] matches = new int[correctEventsMask.length][candidateEventsMask.length];

		// Populate the int[][] that will be returned
		for (int i = 0; i < correctEventsMask.length; i++) {
			for (int clusterNum = 0; clusterNum < candidateEventsMask.length; clusterNum++) {
				// The count-array size checks do not depend on the loop position, so a mismatch
				// there leaves the whole matrix zero and the counts untouched.
				if ((correctEventsMask[i].length != candidateEventsMask[clusterNum].length)
						|| (correctEventsMask.length != populationCounts.length)
						|| (candidateEventsMask.length != clusterCounts.length)) {
					continue; // equal row length in masks and numOfEvents & numOfClusters will be equal to number of
								// rows in masks
				}
				int numCommonValues = 0;
				for (int j = 0; j < correctEventsMask[i].length; j++) { // equal row length in masks
					// Population counts are taken only on the first cluster pass and cluster
					// counts only on the first population row, so each mask is counted exactly
					// once. Callers must pass zeroed arrays because the counts are added to.
					if (clusterNum == 0) {
						if (correctEventsMask[i][j]) {
							populationCounts[i]++;
						}
					}
					if (i == 0) {
						if (candidateEventsMask[clusterNum][j]) {
							clusterCounts[clusterNum]++;
						}
					}
					if ((correctEventsMask[i][j] == true) && (candidateEventsMask[clusterNum][j] == true)) {
						numCommonValues++;
					}
				}
				matches[i][clusterNum] = numCommonValues;
			}
		}
		if (fVerbose) {
			System.out.print("createMatchingMatrix = ");
			for (int i = 0; i < correctEventsMask.length; i++) {
				System.out.print(" [");
				for (int j = 0; j < candidateEventsMask.length; j++) {
					System.out.print(matches[i][j] + " ");
				}
				System.out.print("] ");
			}
			System.out.println();
		}
		return matches;
	}

	/**
	 * Get number of lines that are "0" or "1" in a single file
	 * 
	 * @param fileName
	 *            filename
	 * @return int containing the number of zeros+ones in the specified file
	 */
	protected int getNumberOfEvents(String fileName) {
		// Only lines that are exactly "0" or "1" are counted, so headers, blank lines and lines
		// with whitespace are ignored. On a read error the stack trace is printed and the count
		// reached so far is returned.
		int numRows = 0;
		FileReader fr = null;
		BufferedReader bufferedReader = null;
		try {
			fr = new FileReader(fileName);
			bufferedReader = new BufferedReader(fr);
			String nextLine;
			while ((nextLine = bufferedReader.readLine()) != null) {
				if (("1".equals(nextLine)) || ("0".equals(nextLine))) {
					numRows++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return numRows;
	}

	/**
	 * Generate event matrix from the files in the target folder
	 * 
	 * @param fileNames
	 *            List containing the filenames to analyze
	 * @param numOfEvents
	 *            number of events represented in the specified files
	 * @return boolean[][] with one row for each file and one column for each event, true where the line is "1"
	 */
	protected boolean[][] getEventMasks(List<String> fileNames, int numOfEvents) {

		// Every row has numOfEvents columns. A file with fewer valid lines leaves the rest false,
		// and extra lines are dropped.
		boolean[][] masks = new boolean[fileNames.size()][numOfEvents];

		// Read each file and build boolean[][]
		for (int i = 0; i < fileNames.size(); i++) {
			String currentFile = fileNames.get(i);
			FileReader fr = null;
			BufferedReader bufferedReader = null;
			int j = 0;
			try {
				// Names are resolved against fTargetFolder. A file that fails to open is reported
				// and leaves its row all false.
				fr = new FileReader(fTargetFolder + currentFile);
				if (fVerbose) {
					System.out.println("FlowDxCalculator.getEventMasks reading " + fTargetFolder + currentFile);
				}
				bufferedReader = new BufferedReader(fr);
				String nextLine;

				while ((nextLine = bufferedReader.readLine()) != null) {
					if (("1".equals(nextLine)) || ("0".equals(nextLine))) {
						if (j < masks[i].length) { // equal row length in masks
							masks[i][j] = Boolean.valueOf("1".equals(nextLine));
							j++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return masks;
	}

	public String getDescriptor()
	{
		if (fCompareQuery == null)
			return "";
		// Gives "action." followed by the FcsFile filename, or just "action." when there is no
		// FcsFile child.
		String s = fCompareQuery.getString("action") + ".";
		SElement fcsFile = fCompareQuery.getChild("FcsFile");
		s += fcsFile == null ? "" : fcsFile.getString("filename");
		return s;
	}
}
