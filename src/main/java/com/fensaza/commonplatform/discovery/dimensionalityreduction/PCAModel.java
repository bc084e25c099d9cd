/*
 * Holds the PCA settings: the number of output components, the oversampling, and whether the seed
 * is fixed. It writes them to a "Pca" XML element and estimates memory and time for the two-stage
 * run from the event counts of both stages and the parameter count. The constructor applies the
 * defaults of 25 components, oversampling 200 and a fixed seed.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.xml.SElement;

public class PCAModel extends AbstractDRModel {

    private int pcsNum; // number of output principal components
    private int oversampling;
    private boolean initiation;

    public PCAModel() {
        super();
        setModelToDefaults();
    }

    @Override
    public Object clone() {
        // The new instance starts from the defaults set by its constructor, then the three
        // settings are overwritten with this model's values.
        PCAModel clone = new PCAModel();
        clone.pcsNum = this.pcsNum;
        clone.oversampling = this.oversampling;
        clone.initiation = this.initiation;
        return clone;
    }

    @Override
    public void setModelToDefaults() {
        setRunPrefix("PCA_Run");
        setPcsNum(25);
        setOversampling(200);
        setInitiation(true);
    }

    @Override
    public String getMethodName() {
        return "PCA";
    }

    @Override
    public SElement getElement() {
        SElement element = new SElement("Pca");
        // initiation true writes randomSeed false with seed 0. false writes randomSeed true and no
        // seed element.
        if (getInitiation()) {
            element.setBool("randomSeed", false);
            element.setInt("seed", 0);
        } else {
            element.setBool("randomSeed", true);

        }
        element.setInt("rank", getPcsNum());
        element.setInt("p", getOversampling());
        return element;
    }

    @Override
    public void setRunPrefix(String prefix) {
        this.runPrefix = prefix;

    }

    @Override
    public String getRunPrefix() {
        return runPrefix;
    }

    public int getPcsNum() {
        return pcsNum;
    }

    public void setPcsNum(int pcsNum) {
        this.pcsNum = pcsNum;
    }

    public int getOversampling() {
        return this.oversampling;
    }

    public void setOversampling(int oversampling) {
        this.oversampling = oversampling;
    }

    /*
     * Estimate based on the parameter count, the event counts of both stages and
     * l = number of principal components + oversampling, scaled by an empirical constant.
     */
    @Override
    public long getRAMEstimate(int numEventsStage1, int numEventsStage2, int numParams) {
        // l is the number of components plus the oversampling, 225 with the defaults. Each product
        // starts from a double literal, so large counts are multiplied in double and do not
        // overflow int. Example: 20 parameters, n=100000, m=1000000 gives about 5.76e9 before
        // scaling and about 1.56e10 after multiplying by 2.7.
        int l = getPcsNum() + getOversampling();
        int n = numEventsStage1;
        int m = numEventsStage2;
        double constant1 = 2.7;
        long estimate =
                (long) (constant1 * (32.0 * numParams + 20.0 * n + 8.0 * l + 16.0 * l * n + 24.0 * l * m + 32.0 * l * l));
        return estimate;
    }

    @Override
    public long getTimeEstimate(int numEventsStage1, int numEventsStage2, int numParams) {
        int l = getPcsNum() + getOversampling();
        int n = numEventsStage1;
        int m = numEventsStage2;
        // Same l, with slightly different coefficients, divided by 35,000,000 and truncated.
        // Example: 20 parameters, n=100000 and m=1000000 with the default l of 225 give about
        // 6.21e9, which divides to 177.
        double constant1 = 1.0 / 35000000;
        long estimate = (long) (constant1 * (32.0 * numParams + 20.0 * n + 10.0 * l + 16.0 * n * l + 26.0 * m * l
                + 36.0 * l * l));
        return estimate;
    }

    @Override
    public boolean isTwoStageCalculation() {
        return true;
    }

    @Override
    public String[] getWarningMessages(int numParams, int numEvents) {
        String[] warnings = new String[0];
        int numPCs = getPcsNum();
        // warning for max numPCs
        if (numParams > 0 && numPCs > numParams) {
            warnings = new String[1];
            warnings[0] = "Cannot calculate more principal components than the number of selected parameters.";
        }
        return warnings;
    }

    public void setInitiation(boolean initiation) {
        this.initiation = initiation;
    }

    public boolean getInitiation() {
        return initiation;
    }

}
