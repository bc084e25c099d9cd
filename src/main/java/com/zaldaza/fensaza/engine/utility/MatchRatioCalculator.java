/*
 * Gives every cluster a match ratio measuring how often it sides with the majority of the
 * consensus clusters. For each event, R is the share of consensus clusters containing it. Its
 * weight grows with R's distance from 0.5, squared or absolute according to useSquaredAvg. A
 * cluster's ratio is the weight of the events where it agrees with the majority, divided by the
 * weight of all events. doComparison walks the query's FcsFile, Population and ClrFile elements,
 * runs calculate once per population and writes one MatchRatioResult per agent.
 */
package com.zaldaza.fensaza.engine.utility;

import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class MatchRatioCalculator extends ComparisonCalculator {
    // rows of events_Rs: the ratio R and its weight
    private static final int AVG_INDEX = 0;
    private static final int WEIGHT_INDEX = 1;

    // squares, or absolutes?
    private boolean fMatchRatioCalcUseSquares;

    public MatchRatioCalculator(String targetDir, SElement compareQuery) {
        super(targetDir, compareQuery);

        // useSquaredAvg defaults to true; false switches the weight to |R - 0.5|.
        fMatchRatioCalcUseSquares = compareQuery.getBool("useSquaredAvg", true);
    }

    public double[][] calculate(List<String> list, List<Boolean> isConsensus) {
        // Returns null with fewer than two cluster files; doComparison skips such populations.
        if (list.size() < 2) return null;

        int numRows = getNumberOfEvents(fTargetFolder + list.get(0));
        int numConsensus = 0;
        // isConsensus must line up index by index with list, since the same index selects a mask
        // below.
        for (Boolean consensusFlag : isConsensus) {
            if (consensusFlag)
                numConsensus++;
        }
        boolean[][] masks = getEventMasks(list, numRows);
        double[][] events_Rs = new double[2][numRows];
        double[][] eventRatios = new double[masks.length][numRows];

        // Each row of masks is a different cluster;
        // each column is an event's true/false participation in that cluster.
        // Distinct calculations occur for each cluster.

        // loop to calc the match ratio
        // also calc dMax, the sum of all weights, for normalizing
        double dMax = 0;
        for (int iEvent = 0; iEvent < numRows; iEvent++) {
            // count the number of consensus clusters that the event is included in
            int countInclude = 0;
            for (int i = 0; i < masks.length; i++) {
                if (isConsensus.get(i))
                    countInclude += masks[i][iEvent] ? 1 : 0;
            }
            // for each event need the ratio R and delta
            events_Rs[AVG_INDEX][iEvent] = (float) countInclude / (float) numConsensus;
            double diff = events_Rs[AVG_INDEX][iEvent] - 0.5d;
            if (fMatchRatioCalcUseSquares)
                events_Rs[WEIGHT_INDEX][iEvent] = diff * diff;
            else
                events_Rs[WEIGHT_INDEX][iEvent] = Math.abs(diff);
            // dMax is the weight of all events, the most any cluster can collect, so a cluster
            // agreeing on every weighted event scores 1.
            dMax += events_Rs[WEIGHT_INDEX][iEvent];
        }

        for (int iCluster = 0; iCluster < masks.length; iCluster++) {
            for (int iEvent = 0; iEvent < numRows; iEvent++) {
                eventRatios[iCluster][iEvent] = 0;
                double R = events_Rs[AVG_INDEX][iEvent];
                // Non-consensus clusters are scored too: membership agrees when R is above 0.5,
                // absence agrees when R is below 0.5, and R exactly 0.5 never counts.
                if ((masks[iCluster][iEvent] && R > 0.5d) ||
                        (!masks[iCluster][iEvent] && R < 0.5d)) {
                    // the cluster agrees with the majority: add the event's weight
                    eventRatios[iCluster][iEvent] = events_Rs[WEIGHT_INDEX][iEvent];
                }
            }
        }
        double[] delta = new double[masks.length];  // cluster col
        double[] match = new double[masks.length];  // cluster col
        // delta[i] totals the weights of the events on which cluster i agrees with the majority.
        for (int i = 0; i < masks.length; i++) {  // cluster
            for (int j = 0; j < numRows; j++) {  // events
                delta[i] += eventRatios[i][j];
            }
        }
        for (int i = 0; i < masks.length; i++) {  // cluster
            match[i] = delta[i] / dMax;
        }
        // The ratios are returned as a single row, so result[0][i] belongs to the i-th file in
        // list order.
        double[][] result = new double[1][0];
        result[0] = match;
        return result;
    }

    @Override
    public SElement doComparison() {
        if (fVerbose)
            System.out.println("MatchRatioCalculator.doComparison fCompareQuery: " + fCompareQuery);

        List<SElement> directories = (List<SElement>) (List) fCompareQuery.getChildren("FcsFile");
        SElement response = new SElement("MatchRatioResponse");
        for (SElement directory : directories) {
            SElement fileForComparison = new SElement("FcsFile");
            fileForComparison.setString("filename", directory.getString("filename"));
            response.addContent(fileForComparison);

            List<SElement> populations = (List<SElement>) (List) directory.getChildren("Population");

            for (SElement selement : populations) {
                SElement populationForComparison = new SElement("Population");
                populationForComparison.setString("name", selement.getString("name"));
                fileForComparison.addContent(populationForComparison);

                List<String> clrFilenames = new ArrayList<String>();
                List<Boolean> isConsensus = new ArrayList<Boolean>();
                List<String> agents = new ArrayList<String>();
                List<SElement> clrFileElements = (List<SElement>) (List) selement.getChildren("ClrFile");
                for (SElement subSElement : clrFileElements) {
                    String filename = UriUtil.checkForAltPathSeparator(subSElement.getString("filename"));
                    String agent = subSElement.getString("agent");
                    clrFilenames.add(filename);
                    // A ClrFile without isConsensus is treated as non-consensus; it still gets a
                    // ratio but does not vote on R.
                    isConsensus.add(subSElement.getBool("isConsensus", false));
                    agents.add(agent);
                }

                // Only consensus clusters count toward the average; every cluster gets a match ratio.
                double[][] data = calculate(clrFilenames, isConsensus);
                if (data == null) // fewer than two clusters to compare
                    continue;
                double[] clusterMatchRatio = data[0];
                // Results are written only when there is one ratio per agent, so each value is
                // paired with its agent by index.
                if (agents.size() != clusterMatchRatio.length) // this is very bad; should have matching sizes
                    continue;
                for (int i = 0; i < agents.size(); i++) {
                    SElement matchRatioResultElement = new SElement("MatchRatioResult");
                    populationForComparison.addContent(matchRatioResultElement);
                    matchRatioResultElement.setString("agent", agents.get(i));
                    matchRatioResultElement.setDouble("value", clusterMatchRatio[i]);
                    if (fVerbose) {
                        System.out.println("MatchRatioCalculator.doComparison MatchRatio - agent: " + agents.get(i) +
                                ", value: " + clusterMatchRatio[i] + "\n");
                    }
                }
            }
        }
        return response;
    }

    @Override
    public String getDescriptor() {
        // Appends the name of the first Population of the first FcsFile directly to the base
        // descriptor, with no separator.
        String descriptor = super.getDescriptor();
        if (fCompareQuery != null) {
            SElement fcsFile = fCompareQuery.getChild("FcsFile");
            SElement population = fcsFile == null ? null : fcsFile.getChild("Population");
            return descriptor + (population == null ? "" : population.getString("name"));
        }
        return descriptor;
    }
}
