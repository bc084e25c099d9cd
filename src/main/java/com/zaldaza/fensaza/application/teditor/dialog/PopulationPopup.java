/*
 * A combo popup whose choices are population nodes. It must be created with a ColumnInfoDialog,
 * which supplies the column spec being edited. The inner callback builds the choice list, keeps
 * the user's pick, and labels each node. Which list the callback builds depends on the action
 * command: the population command lists every population under the sample root, and the ancestor
 * command lists the ancestors of the column node's parent population. setSample must be called
 * first, or both lists come back empty.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PopulationPopup extends FJComboPopup<PopNode> {

    /**
     * Installs the callback at construction, so every choice list and displayed value comes from
     * PopulationCallback. The dialog is stored as a plain FJDialog but later cast to
     * ColumnInfoDialog.
     */
    public PopulationPopup(FJAction action, FJDialog dg, Dimension dim) {
        super(action, dim);
        setUseIcons(false);
        fParentDlog = dg;
        setCallback(new PopulationCallback());
    }

    public void setSample(Sample s) {
        fSample = s;
    }

    public Sample getSample() {
        return fSample;
    }

    /**
     * Stored for callers, such as the sample listener in StatisticSelectionPanel. The callback
     * here does not read it.
     */
    public void setParentPopulation(PopNode p) {
        fParentPopulation = p;
    }

    public PopNode getParentPopulation() {
        return fParentPopulation;
    }


    class PopulationCallback extends FJComboButtonCallback {

        private PopNode saveChoice;

        PopulationCallback() {
            super();
        }

        @Override
        public List<PopNode> getChoices() {
            List<PopNode> allChoices = new ArrayList<PopNode>();

            // fill in population list
            String actionCmd = getAction().getActionCmd();
            // The full recursive list is built only for the population command, and only once a
            // sample is set. Otherwise the list starts empty.
            if (fSample != null && actionCmd.equals("te.columninfo.population")) {
                fSample.getSampleNode().collectPopNodesRecursive(allChoices);
            }

            ColumnSpec colSpec = getColumnSpecDlog().getColumnSpec();
            AppNode appNode = colSpec.getNode();
            // The column's node can be null, for example after deletion. In that case the node is
            // found again by the spec's analysis path, or by the dialog's current population path
            // when the spec's path is null or empty.
            if (appNode == null && fSample != null) {

                String path = colSpec.getAnalysisPath();
                if (path == null || path.length() == 0) {
                    path = getColumnSpecDlog().getCurPopulationPath();
                }
                appNode = fSample.getSampleNode().findAnalysisNodeDeep(path);
            }

            // The node may have been deleted, in which case it has no ancestors
            if (appNode != null && appNode.getParentPop() != null && actionCmd.equals("te.columninfo.ancestor"))
                appNode.getParentPop().collectAncestors(allChoices);

            // The list can be empty, for example when the sample is unset or no node can be
            // resolved.
            return allChoices;
        }

        @Override
        public void updateModel(PopNode newChoice) {
            // Only this method sets saveChoice. Once it is set, getCurrentValue returns it in
            // place of anything derived from the column spec.
            this.saveChoice = newChoice;
        }

        @Override
        public PopNode getCurrentValue() {
            // With no pick yet, the value comes from the column spec. A PopNode is returned as
            // itself, any other node as its parent population, and a missing node as null.
            if (saveChoice == null) {
                ColumnSpec colSpec = getColumnSpecDlog().getColumnSpec();
                AppNode appNode = colSpec.getNode();
                // null if it's been deleted
                if (appNode == null) {
                    return null;
                }
                if (appNode instanceof PopNode) {
                    return (PopNode) appNode;
                } else {
                    return appNode.getParentPop();
                }
            } else
                return saveChoice;
        }

        @Override
        public String getUserDisplayString(PopNode pop) {
            // The sample root is shown under the localized Total label instead of its own name.
            if (pop.isSampleNode()) {
                return TOTAL.lookup();
            } else {
                return pop.getName();
            }
        }
    }

    /**
     * Assumes the dialog given to the constructor is a ColumnInfoDialog; any other FJDialog throws
     * ClassCastException here.
     */
    public ColumnInfoDialog getColumnSpecDlog() {
        return (ColumnInfoDialog) fParentDlog;
    }


    Sample fSample = null;

    PopNode fParentPopulation = null;

    FJDialog fParentDlog;

    /**
     * Same dictionary key that StatisticSelectionPanel uses for the sample root, so the displayed
     * label matches the stored ancestor name.
     */
    static DictKey TOTAL = new DictKey("ws.stat.menuitem.total");
}
