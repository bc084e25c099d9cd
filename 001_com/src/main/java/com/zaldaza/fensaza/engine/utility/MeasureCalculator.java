/*
 * Template for measures that compare each clustering analysis of a sample against one correct
 * analysis. doComparison walks each FcsFile in the query and picks the correct analysis. For every
 * other analysis it calls calculate, then addResultsForAnalysis, and adds an Analysis element
 * under an FcsFile element of the response supplied by getResponseElement. Subclasses keep results
 * in fields between those two calls, so the calls must stay paired and in order.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

abstract public class MeasureCalculator extends ComparisonCalculator
{
	public MeasureCalculator(String targetFolder, SElement compareQuery)
	{
		super(targetFolder, compareQuery);
	}

	protected abstract void calculate(List<String> correctClrFiles, List<String> candidateClrFiles);

	protected abstract SElement getResponseElement();

	protected abstract void addResultsForAnalysis(SElement newAnalysisElem, List<SElement> correctClrElements, List<SElement> candidateClrElements);

	public SElement doComparison()
	{
		if (fVerbose)
		{
			System.out.println("MeasureCalculator.doComparison fCompareQuery: " + fCompareQuery);
		}

		SElement result = getResponseElement();
		for (SElement fcsFileElem : fCompareQuery.getChildren("FcsFile"))
		{
			List<String> correctClrFiles = new ArrayList<String>();
			List<String> candidateClrFiles = new ArrayList<String>();

			SElement correctAnalysisElem = null;
			// When several analyses are flagged isCorrect, the last one wins. With none flagged,
			// the first Analysis is used.
			for (SElement analysisElem : fcsFileElem.getChildren("Analysis"))
			{
				if (analysisElem.getBool("isCorrect"))
				{
					correctAnalysisElem = analysisElem;
				}
			}
			if (correctAnalysisElem == null)
			{
				correctAnalysisElem = fcsFileElem.getChild("Analysis");
			}
			if (correctAnalysisElem == null)
			{
				// An FcsFile with no Analysis is skipped and gets no element in the response.
				continue;
			}
			if (fVerbose)
			{
				System.out.println("MeasureCalculator.doComparison correctAnalysisElem: " + correctAnalysisElem.getInt("analysisId"));
			}
			List<SElement> correctClrElements = correctAnalysisElem.getChildren("ClrFile");
			for (SElement clrFileElem : correctClrElements)
			{
				correctClrFiles.add(UriUtil.checkForAltPathSeparator(clrFileElem.getString("filename")));
			}

			SElement newFcsFileElem = new SElement("FcsFile");
			newFcsFileElem.setString("filename", fcsFileElem.getString("filename"));
			result.addContent(newFcsFileElem);
			for (SElement analysisElem : fcsFileElem.getChildren("Analysis"))
			{
				// Identity comparison skips only the chosen correct element, so it is never
				// compared with itself.
				if (correctAnalysisElem == analysisElem)
				{
					continue;
				}
				SElement newAnalysisElem = new SElement("Analysis");
				int analysisId = analysisElem.getInt("analysisId", -1);
				// The default is -1, and non-positive ids are left off the output element.
				if (analysisId > 0)
				{
					newAnalysisElem.setInt("analysisId", analysisId);
				}
				String agent = analysisElem.getString("agent");
				// A missing agent falls back to that of the analysis's first ClrFile, or to an
				// empty string if there is none.
				if (agent.isEmpty())
				{
					agent = analysisElem.getChild("ClrFile") == null ? "" : analysisElem.getChild("ClrFile").getString("agent");
				}
				newAnalysisElem.setString("agent", agent);
				newFcsFileElem.addContent(newAnalysisElem);
				if (fVerbose)
				{
					System.out.println("MeasureCalculator.doComparison calculating for analysisId: " + analysisElem.getInt("analysisId"));
				}

				List<SElement> candidateClrElements = analysisElem.getChildren("ClrFile");
				// The candidate list is reused across analyses and cleared so each gets only its
				// own files. The correct list is built once per FcsFile.
				candidateClrFiles.clear();
				for (SElement clrFileElem : candidateClrElements)
				{
					candidateClrFiles.add(UriUtil.checkForAltPathSeparator(clrFileElem.getString("filename")));
				}

				calculate(correctClrFiles, candidateClrFiles);

				// add results to the response
				addResultsForAnalysis(newAnalysisElem, correctClrElements, candidateClrElements);
			}
		}

		return result;
	}

	/**
	 * Appends "." and the populationName of the first ClrFile of the first Analysis of the first
	 * FcsFile. Nothing is appended when any of these is missing.
	 */
	public String getDescriptor()
	{
		String s = super.getDescriptor();
		if (fCompareQuery != null)
		{
			SElement e = fCompareQuery.getChild("FcsFile");
			e = e == null ? null : e.getChild("Analysis");
			e = e == null ? null : e.getChild("ClrFile");
			s += e == null ? "" : ("." + e.getString("populationName"));
		}
		return s;
	}

}
