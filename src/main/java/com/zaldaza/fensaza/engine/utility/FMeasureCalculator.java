/*
 * Scores how well candidate clusters reproduce reference populations using the F-measure.
 * calculate reads event masks for both file lists from fTargetFolder and cross-tabulates them with
 * createMatchingMatrix. It keeps the per-pair F-measures, per-population weighted summaries and
 * their total in fields. addResultsForAnalysis writes those fields into a response element, so
 * calculate must run on the same instance first.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.xml.SElement;

import java.util.List;

/**
 * This implementation calculates the "FMeasure" of a set of clusters
 * compared against the correct populations.
 */
public class FMeasureCalculator extends MeasureCalculator {
    /**
     * Sum of fMeasureSummaries; each term is a population's best F-measure weighted by its share
     * of all events.
     */
    private double fTotalFMeasure;
    /**
     * Indexed [reference population][candidate cluster].
     */
    private double[][] fFMeasures;
    private double[] fMeasureSummaries;

    public FMeasureCalculator(String targetFolder, SElement compareQuery) {
        super(targetFolder, compareQuery);
    }

    @Override
    protected void calculate(List<String> list, List<String> list1) {
        // cls0 is the set of correct clusters,
        // which generally has a single cluster,
        // named for the population.  Multiple clusters
        // are possible if the population has sub-populations.
        // cls1 is a complete set of clusters, may be more or less than cls0

        int numRows = getNumberOfEvents(fTargetFolder + list.get(0));
        boolean[][] cls0 = getEventMasks(list, numRows);
        boolean[][] cls1 = getEventMasks(list1, numRows);

        int[] numInCorrectPop = new int[cls0.length];
        int[] numInCluster = new int[cls1.length];
        // Used below as the count of events shared by reference i and cluster j, with
        // numInCorrectPop and numInCluster as the set sizes.
        int[][] eventsInWrongCluster = createMatchingMatrix(cls0, cls1, numInCorrectPop, numInCluster);
        double[][] fRecall = new double[eventsInWrongCluster.length][eventsInWrongCluster[0].length];
        double[][] fPrecision = new double[eventsInWrongCluster.length][eventsInWrongCluster[0].length];


        if (fVerbose)
            System.out.println("FMeasureCalculator.calculate correctEventsMask.length=" + cls0.length + " candidateEventsMask.length=" + cls1.length + " numRows=" + numRows);

        fFMeasures = new double[eventsInWrongCluster.length][eventsInWrongCluster[0].length];

        // On a dimension mismatch the method returns with fFMeasures all zeros, leaving
        // fMeasureSummaries and fTotalFMeasure as they were.
        if (eventsInWrongCluster.length != numInCorrectPop.length) return;
        if (eventsInWrongCluster[0].length != numInCluster.length) return;


        // calculate precision and recall
        for (int i = 0; i < eventsInWrongCluster.length; i++) {
            for (int j = 0; j < eventsInWrongCluster[i].length; j++) {
                // Example: 30 shared events, a 40-event cluster and a 50-event population give
                // precision 0.75 and recall 0.6; an empty set gives 0 instead of dividing by zero.
                fPrecision[i][j] = numInCluster[j] == 0 ? 0 :
                        (double) eventsInWrongCluster[i][j] / (double) numInCluster[j];
                fRecall[i][j] = numInCorrectPop[i] == 0 ? 0 :
                        (double) eventsInWrongCluster[i][j] / (double) numInCorrectPop[i];
            }
        }
        // calculate FMeasure from recall and precision
        for (int i = 0; i < eventsInWrongCluster.length; i++) {
            for (int j = 0; j < eventsInWrongCluster[i].length; j++) {
                // F = 2PR/(P+R); with 0.75 and 0.6 that is 0.9/1.35 ≈ 0.667.
                double sum = fPrecision[i][j] + fRecall[i][j];
                // guard for /0 in the formula below
                fFMeasures[i][j] = sum == 0 ? 0d : ((double) 2 * fPrecision[i][j] * fRecall[i][j] / sum);
                if (fVerbose)
                    System.out.println("FMeasureCalculator.calculate fFMeasures[" + i + "][" + j + "]=" + fFMeasures[i][j]);
            }
        }

        // overall "FMeasure"
        fMeasureSummaries = new double[eventsInWrongCluster.length];
        fTotalFMeasure = 0.0d;
        for (int i = 0; i < eventsInWrongCluster.length; i++) {
            // find the best match for this population
            double maxFmeasure = fFMeasures[i][0];
            int maxIndex = 0;
            for (int j = 0; j < eventsInWrongCluster[i].length; j++) {
                // A strict comparison keeps the earliest cluster when several share the best
                // score.
                if (fFMeasures[i][j] > maxFmeasure) {
                    maxIndex = j;
                    maxFmeasure = fFMeasures[i][j];
                }
            }
            if (fVerbose)
                System.out.println("FMeasureCalculator.calculate numInCorrectPop[i]=" + numInCorrectPop[i] + " fFMeasures[i][maxIndex]=" + fFMeasures[i][maxIndex]);
            // Example: a 50-event population among 200 rows with best F 0.667 adds 0.25 × 0.667 ≈
            // 0.167; the weights sum to the total population size over numRows, which need not be
            // 1.
            fMeasureSummaries[i] = ((double) numInCorrectPop[i] / (double) numRows) * fFMeasures[i][maxIndex];
            fTotalFMeasure += fMeasureSummaries[i];
        }
        if (fVerbose)
            System.out.println("FMeasureCalculator.calculate fTotalFMeasure=" + fTotalFMeasure);
    }

    @Override
    protected void addResultsForAnalysis(SElement response, List<SElement> popsForComparison,
                                         List<SElement> clustersForComparison) {
        if (fVerbose)
            System.out.println("FMeasureCalculator.addResultsForAnalysis" + " fFMeasures: " + fFMeasures.length);
        response.setDouble("fMeasure", fTotalFMeasure);

        // Row i is labelled from popsForComparison and column j from clustersForComparison, so
        // those lists must follow the order of the file lists given to calculate.
        for (int i = 0; i < fFMeasures.length; i++) {
            SElement popForComparison = popsForComparison.get(i);
            SElement populationResult = new SElement("Population");
            populationResult.setString("populationName", popForComparison.getString("populationName"));
            populationResult.setDouble("fMeasure", fMeasureSummaries[i]);
            response.addContent(populationResult);
            for (int j = 0; j < fFMeasures[i].length; j++) {
                SElement clusterForComparison = clustersForComparison.get(j);
                SElement clusterElem = new SElement("Cluster");
                clusterElem.setString("agent", clusterForComparison.getString("agent"));
                clusterElem.setString("populationName", clusterForComparison.getString("populationName"));
                clusterElem.setDouble("fMeasure", fFMeasures[i][j]);
                populationResult.addContent(clusterElem);
            }
        }
    }

    @Override
    protected SElement getResponseElement() {
        return new SElement("FMeasureResponse");
    }
}
