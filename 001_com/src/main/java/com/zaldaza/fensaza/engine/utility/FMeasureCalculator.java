/*
 * Scores one candidate clustering against the correct populations using the F-measure. calculate
 * turns both lists of CLR files into event masks, then a matrix of shared event counts. From that
 * matrix it takes precision, recall and F-measure for every correct/candidate pair. Each correct
 * population's best F-measure is weighted by its share of all events, and these are summed into a
 * total. addResultsForAnalysis reads the fields set by calculate, so it must follow it for the
 * same analysis, as the base doComparison does.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class FMeasureCalculator extends MeasureCalculator
{
	// Results
	private double[][] fFMeasures;
	/**
	 * Per correct population: the fraction of events in that population times its best F-measure
	 * over all candidate clusters.
	 */
	private double[] fMeasureSummaries;
	/**
	 * Sum of the summaries, which is an event-weighted average of each population's best
	 * F-measure.
	 */
	private double fTotalFMeasure;

	public FMeasureCalculator(String targetFolder, SElement compareQuery)
	{
		super(targetFolder, compareQuery);
	}

	/**
	 * Requires at least one correct file, because the event count comes from the first one and is
	 * used for every mask. The two count arrays sized here are read below as event counts per
	 * correct and per candidate population.
	 */
	protected void calculate(List<String> correctClrFiles, List<String> candidateClrFiles)
	{
		int numRows = getNumberOfEvents(fTargetFolder + correctClrFiles.get(0));

		boolean[][] correctEventsMask = getEventMasks(correctClrFiles, numRows);
		boolean[][] candidateEventsMask = getEventMasks(candidateClrFiles, numRows);
		int[] numInCorrectPop = new int[correctEventsMask.length];
		int[] numInCandidatePop = new int[candidateEventsMask.length];
		int[][] matchingMatrix = createMatchingMatrix(correctEventsMask, candidateEventsMask, numInCorrectPop, numInCandidatePop);
		double[][] precision = new double[matchingMatrix.length][matchingMatrix[0].length];
		double[][] recall = new double[matchingMatrix.length][matchingMatrix[0].length];
		if (fVerbose)
		{
			System.out.println("FMeasureCalculator.calculate correctEventsMask.length=" + correctEventsMask.length +
					" candidateEventsMask.length=" + candidateEventsMask.length +
					" numRows=" + numRows);
		}

		// Allocated before the dimension check, so an early return leaves an all-zero matrix of
		// the matching matrix's size.
		fFMeasures = new double[matchingMatrix.length][matchingMatrix[0].length];
		if (matchingMatrix.length != numInCorrectPop.length ||
				matchingMatrix[0].length != numInCandidatePop.length)
		{
			// matrix dimensions don't match the population counts
			return;
		}
		for (int i = 0; i < matchingMatrix.length; i++)
		{
			for (int j = 0; j < matchingMatrix[i].length; j++)
			{
				// Precision is shared events over candidate size, and recall is shared events over
				// correct size. An empty population gives 0 instead of dividing by zero. Example:
				// 30 shared, a 40-event candidate and a 60-event correct population give precision
				// 0.75 and recall 0.5.
				precision[i][j] = (numInCandidatePop[j] == 0) ? 0 : (double) matchingMatrix[i][j] / (double) numInCandidatePop[j];
				recall[i][j] = (numInCorrectPop[i] == 0) ? 0 : (double) matchingMatrix[i][j] / (double) numInCorrectPop[i];
			}
		}

		for (int i = 0; i < matchingMatrix.length; i++)
		{
			for (int j = 0; j < matchingMatrix[i].length; j++)
			{
				double denom = recall[i][j] + precision[i][j];
				// Harmonic mean of the two. Continuing the example, 2×0.5×0.75/1.25 = 0.6. When
				// both are zero the result is set to 0.
				fFMeasures[i][j] = (denom == 0) ? 0 : 2 * recall[i][j] * precision[i][j] / denom;
				if (fVerbose)
				{
					System.out.println("FMeasureCalculator.calculate fFMeasures[" + i + "][" + j + "]=" + fFMeasures[i][j]);
				}
			}
		}

		fMeasureSummaries = new double[matchingMatrix.length];
		fTotalFMeasure = 0;
		for (int i = 0; i < matchingMatrix.length; i++)
		{
			// Finds the best-matching candidate for this correct population. Because the
			// comparison is strict, ties keep the lowest index.
			double max = fFMeasures[i][0];
			int maxIndex = 0;
			for (int j = 0; j < matchingMatrix[i].length; j++)
			{
				if (fFMeasures[i][j] > max)
				{
					max = fFMeasures[i][j];
					maxIndex = j;
				}
			}
			if (fVerbose)
			{
				System.out.println("FMeasureCalculator.calculate numInCorrectPop[i]=" + numInCorrectPop[i] +
						" fFMeasures[i][maxIndex]=" + fFMeasures[i][maxIndex]);
			}
			// Example: a correct population of 60 out of 200 events whose best F-measure is 0.6
			// contributes 0.3×0.6 = 0.18.
			fMeasureSummaries[i] = (double) numInCorrectPop[i] / (double) numRows * fFMeasures[i][maxIndex];
			fTotalFMeasure += fMeasureSummaries[i];
		}
		if (fVerbose)
		{
			System.out.println("FMeasureCalculator.calculate fTotalFMeasure=" + fTotalFMeasure);
		}
	}

	/**
	 * Row i pairs with correctClrElements.get(i) and column j with candidateClrElements.get(j).
	 * Both lists must be in the same order as the file lists given to calculate.
	 */
	protected void addResultsForAnalysis(SElement newAnalysisElem, List<SElement> correctClrElements, List<SElement> candidateClrElements)
	{
		if (fVerbose)
		{
			System.out.println("FMeasureCalculator.addResultsForAnalysis fFMeasures: " + fFMeasures.length);
		}

		// add results to the response
		newAnalysisElem.setDouble("fMeasure", fTotalFMeasure);
		for (int i = 0; i < fFMeasures.length; i++)
		{
			SElement correctClrFileElem = correctClrElements.get(i);
			SElement newPopElem = new SElement("Population");
			newPopElem.setString("populationName", correctClrFileElem.getString("populationName"));
			newPopElem.setDouble("fMeasure", fMeasureSummaries[i]);
			newAnalysisElem.addContent(newPopElem);
			for (int j = 0; j < fFMeasures[i].length; j++)
			{
				SElement clrFileElem = candidateClrElements.get(j);
				SElement newClusterElem = new SElement("Cluster");
				newClusterElem.setString("agent", clrFileElem.getString("agent"));
				newClusterElem.setString("populationName", clrFileElem.getString("populationName"));
				newClusterElem.setDouble("fMeasure", fFMeasures[i][j]);
				newPopElem.addContent(newClusterElem);
			}
		}
	}

	@Override
	protected SElement getResponseElement()
	{
		return new SElement("FMeasureResponse");
	}
}
