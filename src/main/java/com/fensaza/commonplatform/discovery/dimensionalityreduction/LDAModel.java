/*
 * Holds the settings for an LDA run: the populations to separate, an accuracy in tenths, and
 * whether a fixed seed is used. The accuracy and the summed event count of the chosen populations
 * give the approximation rank m, which drives the RAM and time estimates and is written into the
 * run element. For accuracy 2 and populations of 1000 and 500 events, m = 0.2 * 1500 = 300.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class LDAModel extends AbstractDRModel {

    private List<PopNode> ldaPopulations = new ArrayList<>();
    /**
     * Tenths of the population event total that become the approximation rank; defaults to 2.
     */
    int accuracy;
    /**
     * True writes a fixed seed of 0; false requests a random seed.
     */
    private boolean initiation;

    public LDAModel() {
        setModelToDefaults();
    }

    @Override
    public Object clone() {

        LDAModel newClone = new LDAModel();
        // The list is copied, so edits to either model's list stay separate, but the PopNode
        // objects themselves are shared.
        newClone.ldaPopulations = new ArrayList<>(this.ldaPopulations);
        newClone.accuracy = this.accuracy;
        newClone.initiation = this.initiation;

        return newClone;
    }

    @Override
    public boolean allowMakeOrGate() {
        return false;
    }

    @Override
    public void setModelToDefaults() {
        runPrefix = "LDA_Run";

        ldaPopulations.clear();
        accuracy = 2;

    }

    @Override
    public String getMethodName() {
        return "LDA";
    }

    public void setLDAInputsToDefaults(){
        ldaPopulations.clear();

    }

    public List<PopNode> getLdaPopulations() {
        return ldaPopulations;
    }

    public void setLdaPopulations(List<PopNode> ldaPopulations){
        this.ldaPopulations = ldaPopulations;
    }

    public int getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(int newAccuracy) {
        this.accuracy = newAccuracy;
    }

    /**
     * Sums over the chosen populations only, independent of the node selection held by
     * GeneralDRModel.
     */
    private int nEvents() {
        int count=0;

        for (PopNode p: this.ldaPopulations) {
            count += p.getCount();
        }

        return count;
    }

    @Override
    public long getRAMEstimate(int paramNum, int totalEventCount, int nonZeros) {
        // Adds nine to the number of chosen populations.
        int nPop = this.ldaPopulations.size() + 3 + 3 + 3;

        int m = (int) (((float) this.getAccuracy() / 10) * this.nEvents());

        // larger of the compact data size and the expanded data size with the approximation matrices
        return Math.max
                (16L * nonZeros + 4L * paramNum + 4L * totalEventCount,
                        4L * nonZeros + 4L * paramNum + 4L * totalEventCount
                                + 4L * totalEventCount * m + 4L * paramNum * m + 4L * m * m
                                + 4L * paramNum * (nPop + 1));

    }

    @Override
    public long getTimeEstimate(int paramNum, int nEvents, int nonzeros) {

        // quadratic in the approximation rank below 500, linear above
        long timeEstimate = 0L;
        long estimate;
        int m = (int) (((float) this.getAccuracy() / 10) * this.nEvents());
        // For m = 300 and 1500 events: 0.0002 * (90000 + 450000) = 108, plus 40 gives 148, and 148
        // / 15 truncates to 9.
        if (m < 500) {
            estimate = (long) (0.0002f * (Math.pow(m, 2) + m * this.nEvents())) + 40L;
        } else {
            estimate = (long) (0.0002f * ((long) m * this.nEvents())) + 40L;
        }

        return estimate / 15L;
    }

    @Override
    public SElement getElement() {
        SElement me = new SElement("Lda");
        me.setString("name", getMethodName());
        me.setString("runName", runPrefix);
        // Rounded here, while the estimates truncate, so a rank of 30.6 is written as 31 but
        // estimated with 30.
        me.setString("approximationRank",
                String.valueOf(java.lang.Math.round(((float) this.accuracy / 10) *
                        this.nEvents())));

        if (getInitiation()) {
            me.setBool("randomSeed", false);
            me.setInt("seed", 0);
        } else {
            me.setBool("randomSeed", true);
        }

        // A population that fails to serialize has its stack trace printed and is left out; the
        // rest are still written.
        for (PopNode p : this.ldaPopulations) {
            try {
                me.addContent(makePopulationElement(p));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return me;
    }

    private SElement makePopulationElement(PopNode p) throws Exception {
        Sample sample = p.getSample();
        SElement e = new SElement("Population");
        // The dataset tag precedes the gate query in each Population element.
        e.addContent(sample.getDataSetTag(p));
        p.writeGateQuery(e, null);
        return e;
    }

    @Override
    public void setRunPrefix(String newPrefix) {
        runPrefix = newPrefix;
    }

    @Override
    public String getRunPrefix() {
        return runPrefix;
    }

    @Override
    public boolean isTwoStageCalculation() {
        // GeneralDRModel.getElement writes this value as the twoStageCalculation attribute.
        return true;
    }

    public void setInitiation(boolean initiation) {
        this.initiation = initiation;
    }

    public boolean getInitiation() {
        return initiation;
    }
}
