/*
 * Holds the basic and advanced t-SNE settings for a run, together with their defaults, a field
 * copy, an XML element export and rough cost estimates. The constructor applies both default
 * groups through setModelToDefaults, and either group can also be reset alone. getElement writes
 * the settings under its own key names. getTimeEstimate and getRAMEstimate combine the sizes
 * passed in with the perplexity and iteration count held here.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.lib.xml.SElement;

public class TSNEModel extends AbstractDRModel {
    private String tSNEInitiation;
    private int tSNEIterations;
    private int perplexity;
    private double theta;
    private int pIteration;
    private int pValFactor;
    private int momentumSwitchIterations;
    private double initialMomentum;
    private double finalMomentum;
    private int tSNEEta;
    private KNNAlgorithm knnAlgorithm;
    /**
     * No default is set for gradientAlgorithm, yet getElement calls getEngineName on it, so it
     * must be set before export.
     */
    private GradientAlgorithm gradientAlgorithm;
    private boolean autoLearning;

    public TSNEModel() {
        setModelToDefaults();
    }

    /**
     * Copies each field declared in this class into a fresh model; the two algorithm values are
     * shared by reference.
     */
    public Object clone() {
        TSNEModel clonedTSNEModel = new TSNEModel();
        clonedTSNEModel.tSNEInitiation = tSNEInitiation;
        clonedTSNEModel.tSNEIterations = tSNEIterations;
        clonedTSNEModel.perplexity = perplexity;
        clonedTSNEModel.theta = theta;
        clonedTSNEModel.pIteration = pIteration;
        clonedTSNEModel.pValFactor = pValFactor;
        clonedTSNEModel.momentumSwitchIterations = momentumSwitchIterations;
        clonedTSNEModel.initialMomentum = initialMomentum;
        clonedTSNEModel.finalMomentum = finalMomentum;
        clonedTSNEModel.tSNEEta = tSNEEta;
        clonedTSNEModel.knnAlgorithm = knnAlgorithm;
        clonedTSNEModel.gradientAlgorithm = gradientAlgorithm;
        clonedTSNEModel.autoLearning = autoLearning;
        return clonedTSNEModel;
    }

    public void setModelToDefaults() {
        setBasicInputsToDefaults();
        setAdvancedInputsToDefaults();
    }
    
    /**
     * Also resets the run prefix, so restoring the basic inputs restores the default run name too.
     */
    public void setBasicInputsToDefaults() {
        setRunPrefix("tSNE_Run");
        perplexity = 30;
        tSNEIterations = 1000;
        tSNEEta = 200;
        knnAlgorithm = KNNAlgorithm.VPTREE;
        autoLearning = true;
    }

    public void setAdvancedInputsToDefaults() {
        tSNEInitiation = "Deterministic";
        theta = 0.5;
        pValFactor = 12;
        pIteration = 200;
        momentumSwitchIterations = 200;
        initialMomentum = 0.5;
        finalMomentum = 0.8f;
    }
    
    public String getInitiation() {
        return tSNEInitiation;
    }

    public void setInitiation(String tSNEInitiation) {
        this.tSNEInitiation = tSNEInitiation;
    }

    public int getIterations() {
        return tSNEIterations;
    }

    public void setIterations(int tSNEIterations) {
        this.tSNEIterations = tSNEIterations;
    }

    public int getPerplexity() {
        return perplexity;
    }

    public void setPerplexity(int perplexity) {
        this.perplexity = perplexity;
    }

    public double getTheta() {
        return theta;
    }

    public void setTheta(double theta) {
        this.theta = theta;
    }

    public int getpIteration() {
        return pIteration;
    }

    public void setPIteration(int pIteration) {
        this.pIteration = pIteration;
    }

    public int getpValFactor() {
        return pValFactor;
    }

    public void setPValFactor(int pValFactor) {
        this.pValFactor = pValFactor;
    }

    public int getMomentumSwitchIterations() {
        return momentumSwitchIterations;
    }

    public void setMomentumSwitchIterations(int momentumSwitchIterations) {
        this.momentumSwitchIterations = momentumSwitchIterations;
    }

    public double getInitialMomentum() {
        return initialMomentum;
    }

    public void setInitialMomentum(double initialMomentum) {
        this.initialMomentum = initialMomentum;
    }

    public double getFinalMomentum() {
        return finalMomentum;
    }

    public void setFinalMomentum(double finalMomentum) {
        this.finalMomentum = finalMomentum;
    }

    public int getTSNEEta() {
        return tSNEEta;
    }

    public void setTSNEEta(int tSNEEta) {
        this.tSNEEta = tSNEEta;
    }

    public KNNAlgorithm getKNNAlgorithm() {
        return knnAlgorithm;
    }

    public void setKNNAlgorithm(KNNAlgorithm knnAlgorithm) {
        this.knnAlgorithm = knnAlgorithm;
    }

    public GradientAlgorithm getGradientAlgorithm() {
        return gradientAlgorithm;
    }

    public void setGradientAlgorithm(GradientAlgorithm gradientAlgorithm) {
        this.gradientAlgorithm = gradientAlgorithm;
    }

    public boolean isAutoLearning() {
        return autoLearning;
    }

    public void setAutoLearning(boolean autoLearning) {
        this.autoLearning = autoLearning;
    }

    public String getMethodName() {
        return "tSNE";
    }
    
    /**
     * Some keys differ from the accessors: initiation is written as initialization, tSNEEta as eta
     * and pIteration as pIterations. Both algorithms are written by engine name.
     */
    public SElement getElement() {
        SElement settings = new SElement("tSNE");
        settings.setInt("iterations", getIterations());
        settings.setString("initialization", getInitiation());
        settings.setInt("perplexity", getPerplexity());
        settings.setDouble("theta", getTheta());
        settings.setInt("pIterations", getpIteration());
        settings.setInt("pValFactor", getpValFactor());
        settings.setInt("momentumSwitchIterations", getMomentumSwitchIterations());
        settings.setDouble("initialMomentum", getInitialMomentum());
        settings.setDouble("finalMomentum", getFinalMomentum());
        settings.setInt("eta", getTSNEEta());
        settings.setString("knnAlgorithm", getKNNAlgorithm().getEngineName());
        settings.setString("gradientAlgorithm", getGradientAlgorithm().getEngineName());
        settings.setBool("autoLearning", autoLearning);
        return settings;
    }

    public void setRunPrefix(String runPrefix) {
        this.runPrefix = runPrefix;
    }
    
    public String getRunPrefix() {
        return runPrefix;
    }
    
    /**
     * Sums the cost terms, then applies integer division by the divisor, so small jobs round down
     * to 0. Take perplexity 30 (k = 90), 1000 iterations, nCells 1000 and nFeatures 10. The terms
     * are 10000, 180000, 20, 81000000, 40, 40 and 10010, totalling 81200110, which gives 8. The
     * iteration term dominates, and nCells enters only through the two output terms.
     */
    public long getTimeEstimate(int nCells, int nFeatures, int dimensions) {
        int timeFactor = 2;
        int fudgeFactor = 10000000;  // divisor applied to the summed cost
        
        long lowDimensionalOutput = (long)(nCells*nFeatures) + nFeatures;
        long highDimensionalOutput = nFeatures*nCells;
        int kFirst = 200;
        // The same k that getRAMEstimate uses.
        int k = getPerplexity()*3;
        
        long tSNE_RunTime = highDimensionalOutput;
        tSNE_RunTime += nFeatures*kFirst*k;
        tSNE_RunTime += nFeatures*timeFactor;
        tSNE_RunTime += (long)tSNEIterations*(nFeatures*k)*k;
        tSNE_RunTime += 2*nFeatures*timeFactor;
        tSNE_RunTime += 2*nFeatures*timeFactor;
        tSNE_RunTime += lowDimensionalOutput;
        tSNE_RunTime /= fudgeFactor;
        return tSNE_RunTime;
    }
    
    /**
     * Adds per-buffer estimates, each element sized at 4, scaled by tSNEOnDimensions,
     * reducedDimensions and k = 3 × perplexity. For 1000, 2 and perplexity 30, the terms are 8000,
     * 20000, 8000, 48, 8000, 8000, 8000, 4004, 360000 and 360000, totalling 784052, mostly from
     * the two k-sized buffers.
     */
    public long getRAMEstimate(int eventsCount, int tSNEOnDimensions, int reducedDimensions) {
        // Sum of the estimated buffer sizes
        int sizeOfA = 4;
        int sizeOfB = 4;
        int sizeOfC = 4;
        int dIndex = 4;
        
        long ram_bMatrix = 2*tSNEOnDimensions*sizeOfA;
        
        long ram_PcaMatrix = tSNEOnDimensions*sizeOfA + tSNEOnDimensions*reducedDimensions*sizeOfA + tSNEOnDimensions*reducedDimensions*sizeOfB;
        
        long ram_pcaOutputQ_andContainer = tSNEOnDimensions*2*sizeOfC;
        // The natural logarithm is truncated before multiplying: ln(1000) ≈ 6.9 becomes 6.
        long ram_nnIndexRow = (long)Math.log(tSNEOnDimensions)*sizeOfC*reducedDimensions;
        long ram_proxColumnInternal = tSNEOnDimensions*2*sizeOfC;
        
        long ram_proxColumnExternal = tSNEOnDimensions*2*sizeOfC;
        long ram_xValsOnly = tSNEOnDimensions*2*sizeOfC;
        long ram_uSeq = (tSNEOnDimensions+1)*dIndex;
        
        int k = getPerplexity()*3;
        long ram_indxSeqb_tDisReusable = (long)(tSNEOnDimensions*k*dIndex);
        
        long ram_distSeqAndPlaceHolder = (long)(tSNEOnDimensions*k*sizeOfC);
        
        long ramUsage = ram_bMatrix;
        
        ramUsage += ram_PcaMatrix;
        ramUsage += ram_pcaOutputQ_andContainer;
        ramUsage += ram_nnIndexRow;
        ramUsage += ram_proxColumnInternal;
        ramUsage += ram_proxColumnExternal;
        ramUsage += ram_xValsOnly;
        ramUsage += ram_uSeq;
        ramUsage += ram_indxSeqb_tDisReusable;
        ramUsage += ram_distSeqAndPlaceHolder;
        return ramUsage;
    }
    
    /**
     * Returns the text only when runPCA is true and there are more than 100 features; otherwise it
     * returns null.
     */
    public String getConfirmation(boolean runPCA, int nFeatures) {
        if (runPCA && nFeatures > 100)
            return "It's advisable to run PCA first to reduce the dimensionality to increase\n"
                + "the signal to noise ratio and improve the t-SNE run time.\n"
                + "Are you sure you want to run t-SNE directly on the expression data?";
        return null;
    }
}
