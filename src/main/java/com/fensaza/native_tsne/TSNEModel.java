/*
 * Holds the settings of one tSNE run and turns them into the DRPlatform XML element that
 * TSNEThread attaches to its engine query. The settings are a sanitized run name, the selected
 * parameter display names, the target population and the algorithm tuning values. Both
 * constructors start from the defaults set by setModelToDefaults, and the full constructor then
 * fills in the run name, parameters and population. validate and getElement both dereference the
 * population, and getElement also walks the parameter list, so both must be set before either is
 * called.
 */
package com.fensaza.native_tsne;

import com.fensaza.knn.KNNAlgorithm;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.i18n.TextWrapper;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.List;

// Contains all the inputs, default values, and advanced inputs for the tSNE analysis

public class TSNEModel {

    /**
     * Pairs the names shown to the user with the constant names stored as attribute values.
     * getElement writes TRANSFORM regardless of any selection.
     */
    public enum Normalization {
        None("None"),
        TRANSFORM("Transform");

        String displayName;

        Normalization(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return this.displayName;
        }


        /**
         * Wraps each constant's display name in declaration order, so a list built from it
         * presents None, then Transform.
         */
        public static TextPresentable[] getNormalizationEnumValues() {
            TextPresentable[] enumValues = new TextWrapper[Normalization.values().length];
            for (int i = 0; i < Normalization.values().length; i++) {
                enumValues[i] = new TextWrapper(Normalization.values()[i].toString());
            }
            return enumValues;
        }

        /**
         * Maps a chosen display string back to a constant name by exact, case-sensitive match,
         * e.g. "Transform" gives "TRANSFORM". Any unmatched string falls back to the first
         * constant, "None".
         */
        public static String valueToAttributeValue(TextPresentable normalizationSelected) {
            for (int i = 0; i < Normalization.values().length; i++) {
                if (normalizationSelected.getPresentationString().equals(Normalization.values()[i].toString())) {
                    return Normalization.values()[i].name();
                }
            }
            return Normalization.values()[0].name();
        }
    }

    // Basic options
    private String runPrefix;
    /**
     * Presentation names of the chosen parameters, not their internal names; getElement translates
     * them when building the request.
     */
    List<String> fSelectedParameters = null;
    PopNode fPopulation = null;

    // Advanced options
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
    private GradientAlgorithm gradientAlgorithm;
    private boolean autoLearning;

    public TSNEModel() {
        setModelToDefaults();
    }

    public TSNEModel(String runName, List<String> selectedParameters, PopNode population) {
        setModelToDefaults();
        // Same sanitizing as setRunPrefix: the platform file separator and any of , : < > / &
        // become underscores, e.g. "run:1/a" becomes "run_1_a". The prefix ends up in the output
        // CSV file name. runName must be non-null.
        this.runPrefix = runName.replace(File.separatorChar, '_').replaceAll("[,:<>/\\&]", "_");
        this.fSelectedParameters = selectedParameters;
        this.fPopulation = population;
    }

    @Override
    public Object clone() {
        // Starts from a defaulted model, then overwrites every field, so the copy matches this
        // one.
        TSNEModel ret = new TSNEModel();
        ret.runPrefix = this.runPrefix;
        // The list and the population are shared references, so changes to the list through either
        // model show up in both.
        ret.fSelectedParameters = this.fSelectedParameters;
        ret.fPopulation = this.fPopulation;

        ret.tSNEInitiation = this.tSNEInitiation;
        ret.tSNEIterations = this.tSNEIterations;
        ret.perplexity = this.perplexity;
        ret.theta = this.theta;

        ret.pIteration = this.pIteration;
        ret.pValFactor = this.pValFactor;
        ret.momentumSwitchIterations = this.momentumSwitchIterations;
        ret.initialMomentum = this.initialMomentum;
        ret.finalMomentum = this.finalMomentum;
        ret.tSNEEta = this.tSNEEta;

        ret.knnAlgorithm = this.knnAlgorithm;
        ret.gradientAlgorithm = this.gradientAlgorithm;
        ret.autoLearning = this.autoLearning;

        return ret;
    }

    public void setModelToDefaults() {
        setBasicInputsToDefaults();
        setAdvancedInputsToDefaults();
    }

    public void setBasicInputsToDefaults() {
        // Resets only the run name, perplexity and iteration count; the advanced values are left
        // untouched.
        setRunPrefix("tSNE_Run"); // default, user can override
        perplexity = 40;
        tSNEIterations = 500;
    }

    public void setAdvancedInputsToDefaults() {
        tSNEInitiation = "Deterministic";
        theta = 0.5;
        pValFactor = 12;
        pIteration = 200;
        momentumSwitchIterations = 200;
        initialMomentum = 0.5;
        finalMomentum = 0.8f;
        tSNEEta = 200;
        knnAlgorithm = KNNAlgorithm.VPTREE;
        gradientAlgorithm = GradientAlgorithm.BARNES_HUT;
        autoLearning = true;
    }

    /**
     * Validate the settings, return an error message if the combination is invalid
     */
    public String validate() {
        // A run name clashes when any existing derived parameter name starts with the prefix,
        // ignoring case: prefix "tSNE_Run" rejects "TSNE_RUN_x". An empty prefix matches every
        // name, so it fails whenever the sample has any derived parameter. The method returns null
        // when no clash is found.
        for (DerivedParameter param : fPopulation.getSample().getDerivedParameters()) {
            if (param.getName().toLowerCase().startsWith(this.runPrefix.toLowerCase())) {
                return "\nThe tSNE run must have a unique name.  Please provide a unique run name and try again.";
            }
        }
        return null;
    }

    public String getInitiation() { return tSNEInitiation;}
    public void setInitiation(String TSNEInitiation) {this.tSNEInitiation = TSNEInitiation; }

    public int getIterations() {return tSNEIterations;}
    public void setIterations(int TSNEIteration) {this.tSNEIterations = TSNEIteration;}

    public int getPerplexity() {return perplexity;}
    public void setPerplexity(int Perplexity) {this.perplexity = Perplexity;}

    public double getTheta() {return theta;}
    public void setTheta(double Theta) {this.theta = Theta;}

    public int getpIteration() {return pIteration;}
    public void setPIteration(int PIteration) {this.pIteration = PIteration;}

    public int getpValFactor() {return pValFactor;}
    public void setPValFactor(int PValFactor) {this.pValFactor = PValFactor;}

    public int getMomentumSwitchIterations() {return momentumSwitchIterations;}
    public void setMomentumSwitchIterations(int MomentumSwitchIterations) {momentumSwitchIterations = MomentumSwitchIterations;}

    public double getInitialMomentum() {return initialMomentum;}
    public void setInitialMomentum(double InitialMomentum) {this.initialMomentum = InitialMomentum;}

    public double getFinalMomentum() {return finalMomentum;}
    public void setFinalMomentum(double FinalMomentum) {this.finalMomentum = FinalMomentum;}

    public int getTSNEEta() {return tSNEEta;}
    public void setTSNEEta(int TSNEEta) {this.tSNEEta = TSNEEta;}

    public KNNAlgorithm getKNNAlgorithm() {return knnAlgorithm;}
    public void setKNNAlgorithm(KNNAlgorithm KNNAlgorithm) {this.knnAlgorithm = KNNAlgorithm;}

    public GradientAlgorithm getGradientAlgorithm() {return gradientAlgorithm;}
    public void setGradientAlgorithm(GradientAlgorithm gradientAlgorithm) {this.gradientAlgorithm = gradientAlgorithm;}

    public boolean isAutoLearning() {return autoLearning;}
    public void setAutoLearning(boolean AutoLearning) {this.autoLearning = AutoLearning;}

    public String getMethodName() {
        return "tSNE";
    }

    public SElement getElement() {
        SElement drElement = new SElement("DRPlatform");
        drElement.setString("runName", runPrefix);
        // The normalization attribute is always TRANSFORM; nothing in this class changes it.
        drElement.setString("normalization", Normalization.TRANSFORM.name());

        SElement tsneMethodElement = new SElement("tSNE");

        tsneMethodElement.setInt("iterations", this.getIterations());
        tsneMethodElement.setString("initialization", this.getInitiation());
        tsneMethodElement.setInt("perplexity", this.getPerplexity());
        tsneMethodElement.setDouble("theta", this.getTheta());
        tsneMethodElement.setInt("pIterations", this.getpIteration());
        tsneMethodElement.setInt("pValFactor", this.getpValFactor());
        tsneMethodElement.setInt("momentumSwitchIterations", this.getMomentumSwitchIterations());
        tsneMethodElement.setDouble("initialMomentum", this.getInitialMomentum());
        tsneMethodElement.setDouble("finalMomentum", this.getFinalMomentum());
        tsneMethodElement.setInt("eta", this.getTSNEEta());
        // The knn and gradient choices are sent by their engine names, so both fields must be
        // non-null when the element is built.
        tsneMethodElement.setString("knnAlgorithm", getKNNAlgorithm().getEngineName());
        tsneMethodElement.setString("gradientAlgorithm", getGradientAlgorithm().getEngineName());
        tsneMethodElement.setBool("autoLearning", this.autoLearning);
        drElement.addContent(tsneMethodElement);

        SElement params = new SElement("Parameters");
        // Matches each selected presentation name against every sample parameter's presentation
        // string and writes the matching parameter's name. Output follows the selection order, a
        // selection with no match is dropped, and a selection listed twice yields two Parameter
        // elements.
        for(String parameter : fSelectedParameters) {
            for(GParameter param : fPopulation.getSample()) {
                if(param.getPresentationString().equals(parameter) == true) {
                    SElement paramElement = new SElement("Parameter");
                    paramElement.setString("name", param.getName());
                    params.addContent(paramElement);
                }
            }
        }
        drElement.addContent(params);

        return drElement;
    }

    /**
     * Replaces the platform file separator, then each of , : < > / &, with an underscore. prefix
     * must be non-null.
     */
    public void setRunPrefix(String prefix) {
        this.runPrefix = prefix.replace(File.separatorChar, '_').replaceAll("[,:<>/\\&]", "_");
    }

    public String getRunPrefix() {
        return this.runPrefix;
    }

    public List<String> getSelectedParameters() { return fSelectedParameters;}

    public void setSelectedParameters(List<String> fSelectedParameters) { this.fSelectedParameters = fSelectedParameters;}

    public PopNode getPopulation() { return fPopulation;}

    public void setPopulation(PopNode fPopulation) {this.fPopulation = fPopulation;}

}
