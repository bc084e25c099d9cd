/*
 * Supplies the gene and parameter selection controls of the dimensionality reduction panel, built
 * on the export parameter chooser's lists and dialog. updateControls takes the distinct samples of
 * the selected nodes and computes which genes (non-derived parameters) and non-transient derived
 * parameters they all share, plus the union of derived ones. It then trims the model's earlier
 * selections to the shared sets and refreshes the count label and the All Genes checkbox. The
 * checkbox and the dialog's Select button write the choice back to the model (cast to
 * GeneralDRModel), revalidate the panel and notify the registered change listeners. addActions
 * must run before makeControls, which builds the button from the action addActions creates, and
 * createParametersBox needs that button.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.dialogs.export.ExportParameterChooserDialog;
import com.zaldaza.fensaza.dialogs.export.ParameterSelectorModelInterface;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.RichTooltip;

@SuppressWarnings("serial")
public class DRParameterSelectionControls extends ExportParameterChooserDialog {
    private FJCheckBox allGenesCheckbox = new FJCheckBox("All Genes");
    /**
     * Shows text such as "3 of 12 genes selected" or the parameter equivalent, depending on gene
     * mode.
     */
    private FJLabel selectedGenesLabel = new FJLabel("");
    private FJAction chooseParameterCommandAction;
    private FJCommandButton chooseParameterButton;
    /**
     * Union of the non-transient derived parameters over all distinct selected samples, refilled
     * by each updateControls.
     */
    protected List<String> unionAnalyticalParams = new ArrayList<>();
    /**
     * Notified, in registration order, after an All Genes check change or a dialog selection.
     */
    private List<ActionListener> changeListeners = new ArrayList<>(); // listener array

    public DRParameterSelectionControls() {
        // The model is not set here; initializeControls must supply it before updateControls,
        // label building or any action runs.
        super(null,null);
    }

    public void makeControls(){
        chooseParameterCommandAction.setName("   Select Genes   ");
        chooseParameterButton =  GuiFactory.makeCommandButton(chooseParameterCommandAction);

        RichTooltip chooseParamButtonTooltip = new RichTooltip("Select Genes Button", "Open the parameter selection dialog, where you choose which of the concatenated parameters to run the dimensionality reduction method on.");
        chooseParameterButton.setActionRichTooltip(chooseParamButtonTooltip);
        selectedGenesLabel.setText(buildSelectedGenesString());
    }

    /**
     * The row holds two 10x10 spacers, then the checkbox, the button and the label, separated by
     * horizontal glue.
     */
    public HBox createParametersBox(){
        chooseParameterButton.setAlignmentX(0.5f);
        Dimension stdRigidAreaDimension = new Dimension(10,10);

        return new HBox(new Component[]{Box.createRigidArea(stdRigidAreaDimension), Box.createRigidArea(stdRigidAreaDimension),
                allGenesCheckbox   ,
                Box.createHorizontalGlue(),  chooseParameterButton,
                Box.createHorizontalGlue(),  selectedGenesLabel, Box.createHorizontalGlue()});
    }


    @Override
    public void initializeControls(ParameterSelectorModelInterface model){
        this.parameterSelectorModel = model;
        this.updateControls(this.parameterSelectorModel.getSelectedNodes());
    }

    public void updateControls(NodeList selectedNodes){
        // The model's lists are copied, or replaced by empty lists when null or empty, so the
        // trimming below never alters the model's own lists.
        this.selectedGenes = (this.parameterSelectorModel.getSelectedGenes() == null || this.parameterSelectorModel.getSelectedGenes().size() == 0)? new ArrayList<String>() : new ArrayList<String>(this.parameterSelectorModel.getSelectedGenes());
        this.selectedAnalyticalParameters = (this.parameterSelectorModel.getSelectedAnalyticalParams() == null || this.parameterSelectorModel.getSelectedAnalyticalParams().size() == 0)? new ArrayList<String>(): new ArrayList<String>(this.parameterSelectorModel.getSelectedAnalyticalParams() );
        initAllGenesAllParamList(selectedNodes);
        // Keeps only genes all samples share: a selection of [CD3, CD4, X] against shared [CD3,
        // CD4, CD8] becomes [CD3, CD4]. Passing through a HashSet drops duplicates and the
        // original order.
        Set<String> tmpGenes = new HashSet<String>(selectedGenes);
        tmpGenes.retainAll(new HashSet<String>(intersectionGenes));
        selectedGenes.clear();
        selectedGenes.addAll(tmpGenes);

        Set<String> tmpAnalyticalParameters = new HashSet<String>(selectedAnalyticalParameters);
        tmpAnalyticalParameters.retainAll(new HashSet<String>(intersectionAnalyticalParams));
        selectedAnalyticalParameters.clear();
        selectedAnalyticalParameters.addAll(tmpAnalyticalParameters);

        setBuildSelectedGenesStringLabel();
        adjustAllGenesCheckbox();
    }

    /* collects the genes and analytical parameters shared by the selected samples */
    private void initAllGenesAllParamList(NodeList selectedNodes){

        // Each sample is counted once even when several nodes use it. The first sample seeds all
        // three sets, later ones narrow the two intersections and widen the union, and with no
        // nodes every list ends empty. Only intersectionGenes is sorted.
        intersectionGenes.clear();
        intersectionAnalyticalParams.clear();
        unionAnalyticalParams.clear();

        Set<String> currentSampleGenes = new HashSet<String>();
        Set<String> currentAnalyticalParams = new HashSet<String>();
        Set<String> currentUnionAnalyticalParams = new HashSet<String>();
        Set<Sample> alreadyConsideredSamples = new HashSet<Sample>();
        for (AppNode selectedNode : selectedNodes) {
            Sample sample = selectedNode.getSample();
            if (!alreadyConsideredSamples.contains(sample)) {
                GenesAndAnalyticalParams gaap = getParametersForSample(selectedNode.getSample());

                if (alreadyConsideredSamples.size() == 0) { // first
                    currentSampleGenes.addAll(gaap.genes);
                    currentAnalyticalParams.addAll(gaap.analytical);
                    currentUnionAnalyticalParams.addAll(gaap.analytical);
                } else {
                    currentSampleGenes.retainAll(gaap.genes);
                    currentAnalyticalParams.retainAll(gaap.analytical);
                    currentUnionAnalyticalParams.addAll(gaap.analytical);
                }
                alreadyConsideredSamples.add(sample);
            }
        }

        intersectionGenes.addAll(currentSampleGenes);
        intersectionAnalyticalParams.addAll(currentAnalyticalParams);
        unionAnalyticalParams.addAll(currentUnionAnalyticalParams);
        Collections.sort(intersectionGenes);

    }

    private class GenesAndAnalyticalParams{
        public Set<String> analytical;
        public Set<String> genes;

        public GenesAndAnalyticalParams(Set<String> genes, Set<String> analytical){
            this.genes = genes;
            this.analytical = analytical;
        }
    }

    /**
     * Non-derived parameters count as genes and non-transient derived ones as analytical;
     * transient derived parameters and null entries are dropped.
     */
    private GenesAndAnalyticalParams getParametersForSample(Sample sample){
        Set<String> genesForSample = new HashSet<String>();
        Set<String> analyticalParams = new HashSet<String>();

        for(GParameter param : sample.getAllParameters()){
            if(param != null){
                if(param.isDerived()){
                    //derived parameter
                    if(!param.isTransient()){
                        analyticalParams.add(param.getName());
                    }
                } else{
                    genesForSample.add(param.getName());
                }
            }
        }

        return new GenesAndAnalyticalParams(genesForSample, analyticalParams);
    }


    private String buildSelectedGenesString() {
        String selectedStringLabel = "";
        // Counts come from the current selection and the shared list of whichever mode the model
        // is in.
        if (parameterSelectorModel.isGeneMode()) {
            int numSelectedParametersChosen = selectedGenes.size(); // count selected genes
            int numSelectedParameters = intersectionGenes.size();
            selectedStringLabel += "" + numSelectedParametersChosen + " " + "of" + " " + numSelectedParameters + " " + "genes selected";
        } else {
            // count analytical parameters
            int numSelectedParametersChosen = selectedAnalyticalParameters.size();
            int numSelectedParameters = intersectionAnalyticalParams.size();
            selectedStringLabel += "" + numSelectedParametersChosen + " " + "of" + " " + numSelectedParameters + " " + "parameters selected";
        }
        return selectedStringLabel;
    }

    public void addActions(final GeneralDRPanel generalPanel){
        // parameter button listeners
        chooseParameterCommandAction = new FJAction() { //calls the base class select gene button -> will set the model or the selected genes or selected analytical parameters.
            private static final long serialVersionUID = 6638000594735684306L;

            // The dialog is rebuilt each time the action fires, and cancel, select and help
            // listeners are attached to the new dialog before it is shown.
            public void doAction(ActionEvent e) {
                buildParametersDialog(null, true);
                addDialogCancelButtonActionListener();
                addDialogSelectButtonActionListener(generalPanel);
                addDialogHelpButtonActionListener();
                paramSelectorDialog.setTitle("Selector");
                paramSelectorDialog.pack();
                paramSelectorDialog.setVisible(true);
            }
        };

        allGenesCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Checking the box switches to gene mode and selects every shared gene; unchecking
                // changes no selection but still revalidates and notifies listeners.
                if(allGenesCheckbox.isSelected()){
                    parameterSelectorModel.setGeneMode(true);

                    // selectedGenes now refers to the same list object as intersectionGenes until
                    // updateControls or resetToDefaults replaces it.
                    selectedGenes = intersectionGenes;
                    ((GeneralDRModel) parameterSelectorModel).setSelectedGenes(intersectionGenes);
                    selectedGenesLabel.setText(buildSelectedGenesString());
                }

                // The play-button check is static; the tSNE input check runs only when the current
                // algorithm panel is a TSNEPanel.
                GeneralDRPanel.decidePlayButtonValidity();
                if(generalPanel.getAlgoPanel() instanceof TSNEPanel){
                    ((TSNEPanel) generalPanel.getAlgoPanel()).validateAllTSNEInputs();
                }
                for(Iterator<ActionListener> it = changeListeners.iterator(); it.hasNext();){
                    ActionListener listener = it.next();
                    listener.actionPerformed(e);
                }
            }
        });
    }
    private void setBuildSelectedGenesStringLabel(){
        selectedGenesLabel.setText(buildSelectedGenesString());
    }

    public void adjustAllGenesCheckbox() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Runs later on the event thread. List.equals compares order, so the same genes in
                // a different order leave the box unchecked.
                allGenesCheckbox.setSelected(selectedGenes.size() == intersectionGenes.size()
                        && selectedGenes.equals(intersectionGenes));
            }
        });
    }

    private void addDialogSelectButtonActionListener(final GeneralDRPanel generalPanel){
        // Applies the dialog's choice first, then updates the label and checkbox, revalidates,
        // closes the dialog and finally notifies the change listeners.
        dialogOkBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addDialogSelectButtonBasicActionListener();
                selectedGenesLabel.setText(buildSelectedGenesString());
                adjustAllGenesCheckbox();
                GeneralDRPanel.decidePlayButtonValidity();
                if(generalPanel.getAlgoPanel() instanceof TSNEPanel){
                    ((TSNEPanel) generalPanel.getAlgoPanel()).validateAllTSNEInputs();
                }
                paramSelectorDialog.dispose();
                for(Iterator<ActionListener> it = changeListeners.iterator(); it.hasNext();){
                    ActionListener listener = it.next();
                    listener.actionPerformed(e);
                }
            }
        });
    }

    private void addDialogSelectButtonBasicActionListener() {
        // Without a dual list constructor, neither the mode nor the selection is changed.
        if (dualGeneListConstructor == null) {
            return;
        }
        // set selected genes
        boolean isGeneMode = dualGeneListConstructor.isGeneModeSelected();
        parameterSelectorModel.setGeneMode(isGeneMode);
        // Gene mode decides whether the included items become the gene or the analytical-parameter
        // selection; the same list is stored in the model and kept locally.
        if (isGeneMode) {
            ((GeneralDRModel) parameterSelectorModel).setSelectedGenes(dualGeneListConstructor.getIncludedGenes());
            selectedGenes = dualGeneListConstructor.getIncludedGenes();
        } else {
            ((GeneralDRModel) parameterSelectorModel).setSelectedAnalyticalParams(dualGeneListConstructor.getIncludedGenes());
            selectedAnalyticalParameters = dualGeneListConstructor.getIncludedGenes();
        }
    }

    /* registers listeners for parameter selection changes */
    public void addParamsChangedActionListener(ActionListener listener){
        changeListeners.add(listener);
    }

    public FJCommandButton getChooseParameterButton(){
        return chooseParameterButton;
    }

    public FJCheckBox getAllGenesCheckbox() {
        return allGenesCheckbox;
    }

    /**
     * Returns the live list, which each updateControls clears and refills.
     */
    public List<String> getUnionAnalyticalParams() {
        return this.unionAnalyticalParams;
    }

    /**
     * Returns the current list object, which updateControls, the checkbox and the dialog replace
     * rather than edit.
     */
    public List<String> getSelectedGenes() {
        return this.selectedGenes;
    }

    public List<String> getSelectedAnalyticalParameters() {
        return this.selectedAnalyticalParameters;
    }

    public void resetToDefaults(){
        // Replaces the shared gene list and both selections with empty lists. The analytical
        // intersection, the union, the label and the checkbox are left as they are.
        this.intersectionGenes = new ArrayList<String>();
        this.selectedGenes = new ArrayList<String>();
        this.selectedAnalyticalParameters = new ArrayList<String>();
    }

}
