package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for measure calculations
 */
abstract public class MeasureCalculator extends ComparisonCalculator {

    /**
     * Base class for calculations that require comparisons among masks or flags files
     *
     * @param uriDescriptor descriptor passed on to the comparison calculator
     * @param queryXml      the comparison query
     */
    public MeasureCalculator(String uriDescriptor, SElement queryXml) {
        super(uriDescriptor, queryXml);
    }

    /**
     * Subclass calculates result for current calculation
     *
     * @param correctClrFileUri SClrFile uri of the correct result AND the comparison result selected as "correct" by the user
     * @param compClrFileUri    SClrFile uri of the result to compare
     */
    abstract protected void calculate(List<String> correctClrFileUri, List<String> compClrFileUri);

    /**
     * Return the xml element that will contain the measure response
     */
    abstract protected SElement getResponseElement();

    /**
     * Subclass add measure-specific results to the provided <code>responseAnalysisElem</code>
     *
     * @param responseAnalysisElem   "Analysis" element to add measure results into
     * @param correctAnalysisClrFile correct result to contrast with
     * @param compAnalysisClrFile    comparison result
     */
    abstract protected void addResultsForAnalysis(SElement responseAnalysisElem, List<SElement> correctAnalysisClrFile, List<SElement> compAnalysisClrFile);

    @Override
    public SElement doComparison() {
        if (fVerbose) {
            System.out.println("MeasureCalculator.doComparison fCompareQuery: " + fCompareQuery);
        }

        SElement responseElem = getResponseElement();

        List<SElement> responseFcsFileElems = fCompareQuery.getChildren("FcsFile");
        for (SElement responseFcsFileElem : responseFcsFileElems) {
            List<String> correctAnalysisClrFile = new ArrayList<String>();
            List<String> compAnalysisClrFile = new ArrayList<String>();

            SElement correctAnalysisElem = null;
            // If several analyses are flagged isCorrect, the last one flagged wins, because the
            // loop keeps overwriting.
            List<SElement> responseAnalysisElems = responseFcsFileElem.getChildren("Analysis");
            for (SElement responseAnalysisElem : responseAnalysisElems) {
                if (responseAnalysisElem.getBool("isCorrect")) {
                    correctAnalysisElem = responseAnalysisElem;
                }
            }
            // With no analysis flagged isCorrect, the first Analysis child is used as the
            // reference.
            if (correctAnalysisElem == null) {
                correctAnalysisElem = responseFcsFileElem.getChild("Analysis");
            }

            if (fVerbose && correctAnalysisElem != null) {
                System.out.println("MeasureCalculator.doComparison correctAnalysisElem: " + correctAnalysisElem.getInt("analysisId"));
            }

            // An FcsFile with no Analysis children at all is skipped and gets no FcsFile element
            // in the response.
            if (correctAnalysisElem == null) {
                // no analysis in input query
                continue;
            }

            // Reference masks are collected once per FcsFile and reused for every comparison
            // below.
            List<SElement> correctClrFileElems = correctAnalysisElem.getChildren("ClrFile");
            for (SElement correctClrFile : correctClrFileElems) {
                String correctClrFileUri = UriUtil.checkForAltPathSeparator(correctClrFile.getString("filename"));
                correctAnalysisClrFile.add(correctClrFileUri);
            }

            SElement responseFcsFile = new SElement("FcsFile");
            responseFcsFile.setString("filename", responseFcsFileElem.getString("filename"));
            responseElem.addContent(responseFcsFile);

            for (SElement responseAnalysisElem : responseFcsFileElem.getChildren("Analysis")) {

                // Compared by identity, so only the element chosen as reference is skipped; an
                // equal-looking duplicate is still compared.
                if (correctAnalysisElem == responseAnalysisElem) {
                    // exclude the 1 vs 1 calculation from the response
                    continue;
                }

                SElement analysisElem = new SElement("Analysis");
                int analysisId = responseAnalysisElem.getInt("analysisId", -1);
                // Ids of zero or below, or a missing id (read as -1), are left out of the response
                // element.
                if (analysisId > 0) {
                    analysisElem.setInt("analysisId", analysisId);
                }

                String agent = responseAnalysisElem.getString("agent");

                // The analysis-level agent takes precedence; only when it is empty is the agent of
                // the first ClrFile used.
                if (agent.isEmpty()) {
                    // try to get the agent information from the masks file element
                    agent = (responseAnalysisElem.getChild("ClrFile") == null) ? "" : responseAnalysisElem.getChild("ClrFile").getString("agent");
                }

                // if no agent is found, the attribute is still written with an empty string value
                analysisElem.setString("agent", agent);
                responseFcsFile.addContent(analysisElem);

                if (fVerbose) {
                    System.out.println("MeasureCalculator.doComparison calculating for analysisId: " + responseAnalysisElem.getInt("analysisId"));
                }

                List<SElement> compAnalysisClrFileElems = responseAnalysisElem.getChildren("ClrFile");

                // The list is reused across analyses, so it must be cleared before each comparison
                // or earlier masks would leak into this one.
                compAnalysisClrFile.clear();
                for (SElement compAnalysisClrFileElem : compAnalysisClrFileElems) {
                    String compAnalysisClrUri = UriUtil.checkForAltPathSeparator(compAnalysisClrFileElem.getString("filename"));
                    compAnalysisClrFile.add(compAnalysisClrUri);
                }
                // calculate stores its results in fields, so addResultsForAnalysis must run
                // straight after it, before the next comparison overwrites them.
                calculate(correctAnalysisClrFile, compAnalysisClrFile);

                addResultsForAnalysis(analysisElem, correctClrFileElems, compAnalysisClrFileElems);
            }

        }
        return responseElem;
    }

    @Override
    public String getDescriptor() {
        String name = super.getDescriptor();
        // The descriptor is extended with the population name of the first ClrFile of the first
        // analysis of the first FcsFile, when that ClrFile exists.
        if (fCompareQuery != null) {
            // Assumes the query holds at least one FcsFile when it is non-null.
            SElement firstFcsFile = fCompareQuery.getChild("FcsFile");
            SElement analysisElem = firstFcsFile.getChild("Analysis");
            SElement clrFile = (analysisElem == null) ? null : analysisElem.getChild("ClrFile");
            name += (clrFile == null) ? "" : "." + clrFile.getString("populationName");
        }
        return name;
    }
}
