package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates each cluster result by how well it agrees with the majority of the consensus results,
 * event by event.
 */
public class MatchRatioCalculator extends ComparisonCalculator
{
	private boolean fMatchRatioCalcUseSquares;

	private static final int AVG_INDEX = 0;
	private static final int WEIGHT_INDEX = 1;

	public MatchRatioCalculator(String targetFolder, SElement compareQuery)
	{
		super(targetFolder, compareQuery);
		// The squared distance from 0.5 is the default; when it is off, the absolute distance is
		// used.
		fMatchRatioCalcUseSquares = compareQuery.getBool("useSquaredAvg", true);
	}

	public double[][] calculate(List<String> clrFiles, List<Boolean> isConsensus)
	{
		// At least two cluster results are needed; with fewer, null is returned.
		if (clrFiles.size() < 2)
		{
			return null;
		}

		int numRows = getNumberOfEvents(fTargetFolder + clrFiles.get(0));

		// get the size of the consensus subset
		int numInConsensus = 0;
		for (boolean b1 : isConsensus)
		{
			if (b1) numInConsensus++;
		}

		// one event mask per cluster result
		boolean[][] eventsMask = getEventMasks(clrFiles, numRows);

		// [AVG_INDEX] = consensus average per event, [WEIGHT_INDEX] = weight based on that average
		double[][] avgStats = new double[2][numRows];

		// used as the numerator below
		double[][] wspStats = new double[eventsMask.length][numRows];

		double consensusSum = 0;
		// sum up avgStats[WEIGHT_INDEX] over each event
		// and store it in consensusSum
		for (int j = 0; j < numRows; j++)
		{
			// For each event, the fraction of consensus cluster results that contain it
			int ct = 0;
			int start = 0;
			for (int i = start; i < eventsMask.length; i++)
			{
				if (isConsensus.get(i))
				{
					ct += (eventsMask[i][j] ? 1 : 0);
				}
			}
			// With no consensus results this divides by zero and the average becomes NaN.
			avgStats[AVG_INDEX][j] = (float) ct / numInConsensus;

			// distance of the average from 0.5
			double avg = avgStats[AVG_INDEX][j] - 0.5;
			// Events the consensus is split on weigh little, e.g. averages 0.5 and 1.0 weigh 0 and
			// 0.25 when squared.
			avgStats[WEIGHT_INDEX][j] = fMatchRatioCalcUseSquares ? (avg * avg) : Math.abs(avg);

			// Sum up the weighted values across all events
			consensusSum += avgStats[WEIGHT_INDEX][j];
		}

		// Weight each event of each cluster result that agrees with the consensus
		for (int i = 0; i < eventsMask.length; i++)
		{
			for (int j = 0; j < numRows; j++)
			{
				wspStats[i][j] = 0;
				double avg = avgStats[AVG_INDEX][j];
				// An event counts for a result when it agrees with the consensus majority; events
				// at exactly 0.5 count for no result.
				if (eventsMask[i][j] && avg > 0.5 || !eventsMask[i][j] && avg < 0.5)
				{
					wspStats[i][j] = avgStats[WEIGHT_INDEX][j];
				}
			}
		}

		// sum up cluster values across all events
		double[] wspSums = new double[eventsMask.length];
		double[] matchRatio = new double[eventsMask.length];
		for (int i = 0; i < eventsMask.length; i++)
		{
			for (int j = 0; j < numRows; j++)
			{
				wspSums[i] += wspStats[i][j];
			}
		}

		// match ratio for each cluster result
		for (int i = 0; i < eventsMask.length; i++)
		{
			// A result that agrees on every event scores 1; if every event sits at 0.5 the sum is
			// 0 and the ratio is NaN.
			matchRatio[i] = wspSums[i] / consensusSum;
		}

		double[][] result = new double[1][0];
		result[0] = matchRatio;
		return result;
	}

	public SElement doComparison()
	{
		if (fVerbose)
		{
			System.out.println("MatchRatioCalculator.doComparison fCompareQuery: " + fCompareQuery);
		}

		SElement result = new SElement("MatchRatioResponse");
		for (SElement fcsFileElem : fCompareQuery.getChildren("FcsFile"))
		{
			SElement newFcsFileElem = new SElement("FcsFile");
			newFcsFileElem.setString("filename", fcsFileElem.getString("filename"));
			result.addContent(newFcsFileElem);
			for (SElement popElem : fcsFileElem.getChildren("Population"))
			{
				SElement newPopElem = new SElement("Population");
				newPopElem.setString("name", popElem.getString("name"));
				newFcsFileElem.addContent(newPopElem);
				List<String> clrFiles = new ArrayList<String>();
				List<Boolean> isConsensus = new ArrayList<Boolean>();
				List<String> agents = new ArrayList<String>();

				for (SElement clrFileElem : popElem.getChildren("ClrFile"))
				{
					String filename = UriUtil.checkForAltPathSeparator(clrFileElem.getString("filename"));
					String agent = clrFileElem.getString("agent");
					clrFiles.add(filename);
					isConsensus.add(clrFileElem.getBool("isConsensus", false));
					agents.add(agent);
				}
				double[][] calculated = calculate(clrFiles, isConsensus);
				// fewer than two cluster results give nothing to compare
				if (calculated == null)
				{
					continue;
				}
				double[] results = calculated[0];
				// Trivial sanity check
				if (agents.size() != results.length)
				{
					continue;
				}
				for (int i = 0; i < agents.size(); i++)
				{
					SElement calcElement = new SElement("MatchRatioResult");
					newPopElem.addContent(calcElement);
					calcElement.setString("agent", agents.get(i));
					calcElement.setDouble("value", results[i]);
					if (fVerbose)
					{
						System.out.println("MatchRatioCalculator.doComparison MatchRatio -" +
								" agent: " + agents.get(i) +
								", value: " + results[i] + "\n");
					}
				}
			}
		}

		return result;
	}

	public String getDescriptor()
	{
		String s = super.getDescriptor();
		if (fCompareQuery != null)
		{
			SElement e = fCompareQuery.getChild("FcsFile");
			e = e == null ? null : e.getChild("Population");
			s += e == null ? "" : e.getString("name");
		}
		return s;
	}
}
