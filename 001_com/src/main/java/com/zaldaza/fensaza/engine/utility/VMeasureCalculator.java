/*
 * Scores how well candidate clusters agree with correct clusters using the V-measure. calculate
 * reads event masks from both file lists, builds a matrix of shared event counts, and computes
 * four base-10 entropies from it into fields. Homogeneity, completeness and their weighted mean
 * are then derived from those fields. addResultsForAnalysis writes the values left by the latest
 * calculate call onto the analysis element.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * Calculates the v measure from a Matching Matrix.
 */

public class VMeasureCalculator extends MeasureCalculator {
    public VMeasureCalculator(String targetFolder, SElement compareQuery) {
        super(targetFolder, compareQuery);
        // The weight defaults to 1.0, which weighs homogeneity and completeness equally. Large
        // weights push the V-measure toward completeness, and weights near zero push it toward
        // homogeneity.
        fWeight = compareQuery.getDouble("weight", 1.0);
    }

    private double fHCK = 0.0;
    private double fHC = 0.0;
    private double fHKC = 0.0;
    private double fHK = 0.0;

    private double fHomogeneity;
    private double fCompleteness;
    private double fVMeasure;
    private double fWeight = 1.0;

    /**
     * H(C|K) adds (cell/numRows)·log10(cell/column total) for each nonzero cell, then negates the
     * sum to make it non-negative. Zero cells are skipped because 0·log10(0) would give NaN. For
     * [[2,0],[0,2]] with 4 events, every term is 0.5·log10(1)=0, so H(C|K)=0.
     */
    private void calculateHCK(int[][] matchingMatrix, int numRows) {
        fHCK = 0.0;
        for (int k = 0; k < matchingMatrix[0].length; k++) {
            for (int c = 0; c < matchingMatrix.length; c++) {
                if (matchingMatrix[c][k] != 0) {
                    double tmp = (double) matchingMatrix[c][k] / numRows;
                    double sum = 0.0;
                    for (int cc = 0; cc < matchingMatrix.length; cc++) {
                        sum += (double) matchingMatrix[cc][k];
                    }
                    fHCK += tmp * Math.log10(matchingMatrix[c][k] / sum);
                }
            }
        }
        fHCK = 0.0 - fHCK;
    }

    /**
     * H(C) is the entropy of the row totals divided by numRows. For [[2,0],[0,2]] with 4 events it
     * is -(2·0.5·log10 0.5) ≈ 0.301.
     */
    private void calculateHC(int[][] matchingMatrix, int numRows) {
        int n = numRows;
        fHC = 0.0;
        for (int c = 0; c < matchingMatrix.length; c++) {
            double sum = 0.0;
            for (int k = 0; k < matchingMatrix[0].length; k++) {
                sum += (double) matchingMatrix[c][k];
            }
            double tmp = sum / n;
            // A class with no events would give 0·log10(0), which is NaN, so it is skipped.
            if (tmp > 0.0) {
                fHC += tmp * Math.log10(tmp);
            }
        }
        fHC = 0.0 - fHC;
    }

    /**
     * Mirrors calculateHCK, but each nonzero cell is divided by its row total instead of its
     * column total.
     */
    private void calculateHKC(int[][] matchingMatrix, int numRows) {
        fHKC = 0.0;
        for (int c = 0; c < matchingMatrix.length; c++) {
            for (int k = 0; k < matchingMatrix[0].length; k++) {
                if (matchingMatrix[c][k] != 0) {
                    double tmp = (double) matchingMatrix[c][k] / numRows;
                    double sum = 0.0;
                    for (int kk = 0; kk < matchingMatrix[c].length; kk++) {
                        sum += (double) matchingMatrix[c][kk];
                    }
                    fHKC += tmp * Math.log10(matchingMatrix[c][k] / sum);
                }
            }
        }
        fHKC = 0.0 - fHKC;
    }

    /**
     * H(K) comes from the column totals, mirroring calculateHC.
     */
    private void calculateHK(int[][] matchingMatrix, int numRows) {
        int n = numRows;
        fHK = 0.0;
        for (int k = 0; k < matchingMatrix[0].length; k++) {
            double sum = 0.0;
            for (int c = 0; c < matchingMatrix.length; c++) {
                sum += (double) matchingMatrix[c][k];
            }
            double tmp = sum / n;
            if (tmp > 0.0) {
                fHK += tmp * Math.log10(tmp);
            }
        }
        fHK = 0.0 - fHK;
    }

    @Override
    protected void calculate(List<String> correctClrFiles,
                             List<String> candidateClrFiles) {

        // numRows comes from the first correct file. It sizes both mask sets and is the N that
        // every entropy divides by.
        int numRows = getNumberOfEvents(fTargetFolder + correctClrFiles.get(0));

        boolean[][] correctEventsMask = getEventMasks(correctClrFiles, numRows);
        boolean[][] candidateEventsMask = getEventMasks(candidateClrFiles, numRows);
        int numInCorrectPop[] = new int[correctEventsMask.length];
        int numInCandidatePop[] = new int[candidateEventsMask.length];

        int[][] matchingMatrix = createMatchingMatrix(correctEventsMask, candidateEventsMask, numInCorrectPop, numInCandidatePop);

        // All four entropies must be filled before the ratios below read them. Each method resets
        // its own field first, so repeated calls don't accumulate.
        calculateHCK(matchingMatrix, numRows);
        calculateHC(matchingMatrix, numRows);
        calculateHKC(matchingMatrix, numRows);
        calculateHK(matchingMatrix, numRows);

        // A zero conditional entropy means a perfect score and maps straight to 1, which also
        // avoids dividing when H(C) is zero.
        fHomogeneity = (fHCK == 0.0) ? 1.0 : 1.0 - (fHCK / fHC);
        fCompleteness = (fHKC == 0.0) ? 1.0 : 1.0 - (fHKC / fHK);
        // This is a weighted harmonic mean. With weight 1, homogeneity 0.5 and completeness 1, it
        // gives 2·0.5·1/(0.5+1) ≈ 0.667.
        fVMeasure = ((1.0 + fWeight) * fHomogeneity * fCompleteness) /
                (fWeight * fHomogeneity + fCompleteness);
    }

    @Override
    protected void addResultsForAnalysis(SElement newAnalysisElem, List<SElement> correctClrElements, List<SElement> candidateClrElements) {
        newAnalysisElem.setDouble("vMeasure", fVMeasure);
        newAnalysisElem.setDouble("homogeneity", fHomogeneity);
        newAnalysisElem.setDouble("completeness", fCompleteness);
        newAnalysisElem.setDouble("HC", fHC);
        newAnalysisElem.setDouble("HCK", fHCK);
        newAnalysisElem.setDouble("HK", fHK);
        newAnalysisElem.setDouble("HKC", fHKC);
        newAnalysisElem.setDouble("weight", fWeight);
    }

    @Override
    protected SElement getResponseElement() {
        return new SElement("VMeasureResponse");
    }
}
