/*
 * Scores a compared clustering against a correct one with the V-measure. The contingency table has
 * a row for each correct mask and a column for each compared mask. calculate fills the entropy and
 * score fields, and addResultsForAnalysis writes them out. MeasureCalculator.doComparison calls
 * the pair once per analysis, so the fields carry results from one call to the next. Entropies use
 * log10; the base cancels in every ratio.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class VMeasureCalculator extends MeasureCalculator {
    /**
     * These four fields hold the entropies; each computing method resets its own field to 0.0
     * before summing, so a repeated call starts fresh.
     */
    private double fHCK = 0.0;
    private double fHC = 0.0;
    private double fHKC = 0.0;
    private double fHK = 0.0;
    private double fHomogeneity;
    private double fCompleteness;
    private double fVMeasure;
    /**
     * Beta from the query's weight attribute; with 1.0 the V-measure is the harmonic mean of
     * homogeneity and completeness.
     */
    private double fWeight = 1.0;

    public VMeasureCalculator(String uriDescriptor, SElement queryXml) {
        super(uriDescriptor, queryXml);
        fWeight = queryXml.getDouble("weight", 1.0);
    }

    /**
     * Negated sum over nonzero cells of (cell/N)*log10(cell/column sum); zero cells are skipped
     * because log10(0) is infinite. For [[2,0],[1,1]] with N=4, the column sums are 3 and 1,
     * giving HCK = -(0.5*log10(2/3) + 0.25*log10(1/3)) ≈ 0.2073.
     */
    private void calculateHCK(int[][] matrix, int numEvents) {
        fHCK = 0.0;
        double eventsForClur, eventsForPopCluster, sum;
        for (int clus = 0; clus < matrix[0].length; clus++) {
            for (int pop = 0; pop < matrix.length; pop++) {
                if (matrix[pop][clus] != 0) {
                    eventsForClur = (double) matrix[pop][clus] / (double) numEvents;
                    sum = 0.0;
                    for (int n = 0; n < matrix.length; n++) {
                        sum += matrix[n][clus];
                    }
                    eventsForPopCluster = (double) matrix[pop][clus] / sum;
                    fHCK += eventsForClur * Math.log10(eventsForPopCluster);
                }
            }
        }
        fHCK = 0 - fHCK;
    }

    /**
     * For [[2,0],[1,1]], both row fractions are 0.5, so HC = -2*0.5*log10(0.5) ≈ 0.3010.
     */
    private void calculateHC(int[][] matrix, int numEvents) {
        // Row sums are divided by numEvents, giving each class's fraction of the total.
        int numClasses = (matrix.length);

        double sum;
        fHC = 0.0;
        for (int pop = 0; pop < (matrix.length); pop++) {
            sum = 0.0;
            for (int clus = 0; clus < matrix[0].length; clus++) {
                sum += matrix[pop][clus];
            }
            sum = sum / numEvents;
            // A row summing to zero would yield 0 * log10(0), which is NaN, so it is skipped.
            if (sum > 0.0) {
                fHC += sum * Math.log10(sum);
            }
        }
        fHC = 0 - fHC;
    }

    /**
     * Same as calculateHCK but divides each cell by its row sum: for [[2,0],[1,1]], the (0,0) cell
     * gives 0 and each cell of row 1 gives 0.25*log10(0.5), so HKC ≈ 0.1505.
     */
    private void calculateHKC(int[][] matrix, int numEvents) {
        fHKC = 0.0;
        double eventsForPopCluster, eventsForPopulation, sum;
        for (int pop = 0; pop < matrix.length; pop++) {
            for (int clus = 0; clus < matrix[0].length; clus++) {
                if (matrix[pop][clus] != 0) {
                    eventsForPopCluster = (double) matrix[pop][clus] / (double) numEvents;
                    sum = 0.0;
                    for (int popNum = 0; popNum < matrix[0].length; popNum++) {
                        sum += matrix[pop][popNum];
                    }
                    eventsForPopulation = (double) matrix[pop][clus] / sum;
                    fHKC += eventsForPopCluster * Math.log10(eventsForPopulation);
                }
            }
        }
        fHKC = 0 - fHKC;
    }

    /**
     * Column entropy: for [[2,0],[1,1]], the fractions are 0.75 and 0.25, so HK ≈ 0.2442.
     */
    private void calculateHK(int[][] matrix, int numEvents) {
        int numClasses = (matrix.length);

        double sum;
        fHK = 0.0;
        for (int col = 0; col < matrix[0].length; col++) {
            sum = 0.0;
            for (int row = 0; row < matrix.length; row++) {
                sum += matrix[row][col];
            }
            sum = sum / numEvents;
            if (sum > 0.0) {
                fHK += sum * Math.log10(sum);
            }
        }
        fHK = 0 - fHK;
    }

    @Override
    protected void calculate(List<String> correctClrFileUri, List<String> compClrFileUri) {
        // The event count comes from the first correct file only, so the list must not be empty.
        int numberOfEvents = getNumberOfEvents(fTargetFolder + correctClrFileUri.get(0));
        boolean[][] correctClrs = getEventMasks(correctClrFileUri, numberOfEvents);
        boolean[][] compClrs = getEventMasks(compClrFileUri, numberOfEvents);
        int[][] calcTable = createMatchingMatrix(correctClrs, compClrs, new int[correctClrs.length], new int[compClrs.length]);
        calculateHCK(calcTable, numberOfEvents);
        calculateHC(calcTable, numberOfEvents);
        calculateHKC(calcTable, numberOfEvents);
        calculateHK(calcTable, numberOfEvents);

        // A zero conditional entropy gives exactly 1, which avoids 0/0 when the marginal entropy
        // is also zero. In the example, homogeneity = 1 - 0.2073/0.3010 ≈ 0.311.
        fHomogeneity = (fHCK == 0) ? 1.0 : 1 - (fHCK / fHC);
        fCompleteness = (fHKC == 0) ? 1.0 : 1 - (fHKC / fHK);

        // Completeness ≈ 1 - 0.1505/0.2442 ≈ 0.384, so with weight 1 the V-measure is
        // 2*0.311*0.384/(0.311+0.384) ≈ 0.344.
        fVMeasure = (1 + fWeight) * fHomogeneity * fCompleteness / ((fWeight * fHomogeneity) + fCompleteness);
    }

    @Override
    protected void addResultsForAnalysis(SElement responseAnalysisElem, List<SElement> correctAnalysisClrFile, List<SElement> responseAnalysisClrFile) {
        // Reports the fields from the most recent calculate call, so that call must come first.
        responseAnalysisElem.setDouble("vMeasure", fVMeasure);
        responseAnalysisElem.setDouble("homogeneity", fHomogeneity);
        responseAnalysisElem.setDouble("completeness", fCompleteness);
        responseAnalysisElem.setDouble("HC", fHC);
        responseAnalysisElem.setDouble("HCK", fHCK);
        responseAnalysisElem.setDouble("HK", fHK);
        responseAnalysisElem.setDouble("HKC", fHKC);
        responseAnalysisElem.setDouble("weight", fWeight);
    }

    @Override
    protected SElement getResponseElement() {
        // Root element under which doComparison adds one FcsFile element per input file.
        return new SElement("VMeasureResponse");
    }
}
