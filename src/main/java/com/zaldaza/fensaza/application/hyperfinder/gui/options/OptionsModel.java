/*
 * Holds the settings for one HyperFinder run: the chosen parameter names, the F-measure beta, a
 * subsampling limit, the initialization kind, a maximum gate count, target and parent population
 * references and two flags. An instance is filled either by the nine-argument constructor, which
 * OptionsModelDialog calls when OK passes validation, or from an SElement through setElement.
 * getElement writes every value back under the same keys, so the key names in the two methods must
 * stay in step. An instance built with the empty constructor keeps beta and maxNumGates at 0 and
 * subsamplingLimit at -1, and OptionsModelPanel reads those values as "not set".
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.options;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class OptionsModel {

    /**
     * The model owns this list and refills it in place rather than replacing it.
     * getSelectedParameters hands out this same list, so a caller that edits the returned list
     * edits the model.
     */
    private List<String> selectedParameters = new ArrayList<>();

    private double beta;
    /**
     * -1 means no limit has been stored. OptionsModelPanel then leaves its downsampling spinner at
     * the largest allowed value.
     */
    private int subsamplingLimit= -1;

    private int maxNumGates;
    private NodeReference targetPopulation;
    private NodeReference parentPopulation;



    /**
     * Whether a gate boundary optimization step is performed.
     */
    public boolean doGateBoundaryOptimization(){
        return doGateBoundaryOptimization;

    }

    private boolean doGateBoundaryOptimization =false;







    private boolean random = false;
    private Initialization initialization = Initialization.POLYTOPE;

    public OptionsModel(List<String> selectedParameters, double beta, int subsamplingLimit, Initialization initialization, int maxNumGates, NodeReference targetPop,
                        NodeReference parentPopulation, boolean doGateBoundaryOptimization, boolean randomSamples) {

        // Copies the names into this model's own list, so later changes to the caller's list do
        // not reach the model.
        this.selectedParameters.clear();
        this.selectedParameters.addAll(selectedParameters);
        this.beta = beta;
        this.subsamplingLimit = subsamplingLimit;
        this.initialization = initialization;
        this.maxNumGates = maxNumGates;
        this.targetPopulation = targetPop;
        this.parentPopulation = parentPopulation;
        this.doGateBoundaryOptimization = doGateBoundaryOptimization;
        this.random=randomSamples;
    }

    public NodeReference getParentPopulation() {
        return parentPopulation;
    }

    /**
     * Resolves the stored path against the given sample's workspace and sample, so one saved
     * options object can name the same gate in any sample. parentPopulation must already be set.
     */
    public PopNode getParentPopulation(Sample sample) {

        return new NodeReference(sample.getWorkspace(), sample, parentPopulation.getPath()).getPopNode();
    }

    public OptionsModel(SElement child) {
        setElement(child);
    }

    public OptionsModel(){}


    public enum Initialization {
        POLYGON, HYPERBOX, POLYTOPE
    }

    public double getBeta() {
        return beta;
    }

    public boolean isRandom() {
        return random;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public Initialization getInitialization() {
        return initialization;
    }

    public List<String> getSelectedParameters() {
        return selectedParameters;
    }

    public int getSubsamplingLimit() {
        return subsamplingLimit;
    }

    public void setElement(SElement e) {

        beta = e.getDouble("beta");
        // valueOf needs one of the exact constant names that getElement writes with name(); any
        // other string throws IllegalArgumentException.
        this.initialization=Initialization.valueOf(e.getString("initialization"));
        maxNumGates = e.getInt("maxNumGates");
        subsamplingLimit= e.getInt("subsamplingLimit");
        doGateBoundaryOptimization= e.getBool("doGateBoundaryOptimization");
        random = e.getBool("random");
        // Target and parent are replaced only when their child elements exist, so loading an
        // element without them keeps the references already held.
        if (e.getChild("target") != null) {
            targetPopulation = new NodeReference(null, e.getChild("target").getChild());
        }

        if (e.getChild("parent") != null) {
            parentPopulation = new NodeReference(null, e.getChild("parent").getChild());
        }

        // Clearing first stops repeated loads from piling up names. Parameter entries with an
        // empty name are skipped.
        selectedParameters.clear();
        SElement paramsElem = e.getChild("Parameters");
        if(paramsElem !=null){
            for (SElement chl : paramsElem.getChildren("Parameter")) {
                String name = chl.getString("name");
                if (name.isEmpty()) continue;
                selectedParameters.add(name);
            }
        }
    }

    /**
     * Builds an "Options" element with the same keys that setElement reads, so getElement followed
     * by setElement gives back equal values. Both population references must be non-null here.
     */
    public SElement getElement(){
        SElement e= new SElement("Options");
        e.setDouble("beta", beta);
        e.setString("initialization", initialization.name());
        e.setInt("maxNumGates", maxNumGates);
        e.setInt("subsamplingLimit", subsamplingLimit);
        e.setBool("doGateBoundaryOptimization", doGateBoundaryOptimization);
        e.setBool("random", random);
        e.getChildOrCreate("target").addContent(targetPopulation.getElement());
        e.getChildOrCreate("parent").addContent(parentPopulation.getElement());
        SElement parameters = new SElement("Parameters");
        e.addContent(parameters);
        for (String pName:selectedParameters){
            SElement ele = new SElement("Parameter");
            ele.setString("name", pName);
            parameters.addContent(ele);
        }

        return e;
    }

    /**
     * Matches the tag name that getElement creates.
     */
    public static final String CLASS_NAME_XML = "Options";

    public int getMaxNumGates() {
        return maxNumGates;
    }

    public NodeReference getTargetPopulation() {
        return targetPopulation;
    }

    public PopNode getTargetPopulation(Sample sample) {
        return new NodeReference(sample.getWorkspace(), sample, targetPopulation.getPath()).getPopNode();
    }


    public void setTargetPopulation(NodeReference targetPopulation) {
        this.targetPopulation = targetPopulation;
    }
}
