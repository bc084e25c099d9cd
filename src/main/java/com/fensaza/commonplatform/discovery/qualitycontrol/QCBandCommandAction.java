/*
 * For each selected population node, makes sure its sample has two synthetic derived parameters
 * computed across all collected parameters and four derived observations scoped to that
 * population, creating only the ones not already present by name. It then opens pseudocolor gate
 * windows that plot them. The derived parameters belong to the sample, so a second node on the
 * same sample reuses them. The observation names gain an " in <node name>" suffix for non-sample
 * nodes, so each population gets its own set. A set of samples already handled lets the
 * library_size vs genes_expressed window open once per sample, while the two pivot windows open
 * once per node.
 */
package com.fensaza.commonplatform.discovery.qualitycontrol;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.PopulationUtil;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterNode;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticObservation;
import com.zaldaza.fensaza.core.SyntheticParameter;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class QCBandCommandAction implements DiscoveryBandActionInterface {

    public void executeAction(Workspace wsapp) {
        NodeList selectedNodes = wsapp.getView().getSelectedNodes(true);
        Set<Sample> samplesDone = new LinkedHashSet<Sample>();
        for (AppNode node : selectedNodes) {
            // Only population nodes are processed; sample nodes count as population nodes here
            // because they are handled with an empty population name below.
            if (!node.isPopNode())
                continue;
            Sample sample = node.getSample();
            // The sample node gets an empty PopulationName, and other nodes get their analysis
            // path; this value is what Pop(0) in the observation formulas resolves against.
            String popName = node.isSampleNode() ? "" : node.getAnalysisPathString();
            // Sized for every parameter, but only the collected ones are kept, and they become the
            // Set(0) input of both derived parameters.
            List<String> parameterList = new ArrayList<String>(sample.getAllParameters().size());
            for (GParameter elem : sample.getAllParameters()) {
                if (elem.isCollected()) {
                    parameterList.add(elem.getName());
                }
            }

            // Checking by name keeps repeated runs, or several selected nodes on one sample, from
            // adding a second library_size parameter.
            if (sample.getParameter("library_size") == null) {
                SElement sEl = new SElement("DerivedParameter");
                sEl.setString("name", "library_size");
                sEl.setString("type", "synthetic");
                // The formula applies the engine's sum statistic to Set(0), the parameter list
                // encoded into the same element on the next lines.
                sEl.setString("formula", ParameterSetUtil.getEngineStatName(ParameterSetUtil.STAT_SUM)+"(Set(0))");
                sEl.setBool("useNormalizedData", false);
                GeneSetUtil.encodeParameterList(sample, parameterList, sEl, true);
                sEl.setBool("transient", false);
                SyntheticParameter cox = new SyntheticParameter("library_size", sEl, parameterList);
                sample.addDerivedParameter(cox, null);

                // The node is built from the parameter's own element and attached to the sample
                // node before its range is computed, so the range call sees a registered node.
                DerivedParameterNode dpNode = new DerivedParameterNode(wsapp, cox.getElement());
                dpNode.setParameter(cox);
                sample.getSampleNode().addOrReplaceDerivedParameterNode(dpNode);
                GeneSetUtil.getDerivedParameterRange(sample, dpNode);
            }

            if (sample.getParameter("genes_expressed") == null) {
                SElement sEl = new SElement("DerivedParameter");
                sEl.setString("name", "genes_expressed");
                sEl.setString("type", "synthetic");
                // Same construction as library_size, but it uses the engine's positive-count
                // statistic with the literal threshold passed as the second argument.
                sEl.setString("formula", ParameterSetUtil.getEngineStatName(ParameterSetUtil.STAT_COUNT_POS)+"(Set(0),0.999999)");
                sEl.setBool("useNormalizedData", false);
                GeneSetUtil.encodeParameterList(sample, parameterList, sEl, true);
                sEl.setBool("transient", false);
                SyntheticParameter cox = new SyntheticParameter("genes_expressed", sEl, parameterList);
                sample.addDerivedParameter(cox, null);

                DerivedParameterNode dpNode = new DerivedParameterNode(wsapp, cox.getElement());
                dpNode.setParameter(cox);
                sample.getSampleNode().addOrReplaceDerivedParameterNode(dpNode);
                GeneSetUtil.getDerivedParameterRange(sample, dpNode);
            }

            // For a sample node this is just "total_reads"; for a population node named "CD4" it
            // becomes "total_reads in CD4", so each population has distinct observations.
            String total_reads_name = "total_reads" + (node.isSampleNode() ? "" : " in " + node.getName());
            // The lookup uses the full suffixed name, so the observation is created once per
            // population and reused on later runs.
            if (sample.getDerivedObservation(total_reads_name) == null) {
                SElement eNode = new SElement("DerivedObservation");
                eNode.setString("name", total_reads_name);
                eNode.setString("type", "synthetic");
                eNode.setString("formula", "Sum(Pop(0))");
                eNode.setString("PopulationName", popName);
                eNode.setBool("transient", false);
                eNode.setBool("useNormalizedData", false);
                SyntheticObservation result = new SyntheticObservation(total_reads_name, eNode);
                sample.addDerivedObservation(result);
                PopulationUtil.getDerivedObservationRange(sample, result);
            }

            String cells_expressing_name = "cells_expressing" + (node.isSampleNode() ? "" : " in " + node.getName());
            if (sample.getDerivedObservation(cells_expressing_name) == null) {
                SElement eNode = new SElement("DerivedObservation");
                eNode.setString("name", cells_expressing_name);
                eNode.setString("type", "synthetic");
                eNode.setString("formula", "CountPos(Pop(0),1.0)");
                eNode.setString("PopulationName", popName);
                eNode.setBool("transient", false);
                eNode.setBool("useNormalizedData", false);
                SyntheticObservation result = new SyntheticObservation(cells_expressing_name, eNode);
                sample.addDerivedObservation(result);
                PopulationUtil.getDerivedObservationRange(sample, result);
            }

            // Dispersion follows the same pattern as the other observations, but it is the only
            // one given a transform.
            String dispersion_name = "dispersion" + (node.isSampleNode() ? "" : " in " + node.getName());
            if (sample.getDerivedObservation(dispersion_name) == null) {
                SElement eNode = new SElement("DerivedObservation");
                eNode.setString("name", dispersion_name);
                eNode.setString("type", "synthetic");
                eNode.setString("formula", "Dispersion(Pop(0))");
                eNode.setString("PopulationName", popName);
                eNode.setBool("transient", false);
                eNode.setBool("useNormalizedData", false);
                SyntheticObservation result = new SyntheticObservation(dispersion_name, eNode);
                sample.addDerivedObservation(result);
                PopulationUtil.getDerivedObservationRange(sample, result);
                // The log transform is attached after the range has been computed from the
                // untransformed observation.
                result.setTransform(new LogTransform(result));
            }

            String variance_name = "variance" + (node.isSampleNode() ? "" : " in " + node.getName());
            if (sample.getDerivedObservation(variance_name) == null) {
                SElement eNode = new SElement("DerivedObservation");
                eNode.setString("name", variance_name);
                eNode.setString("type", "synthetic");
                eNode.setString("formula", "Variance(Pop(0))");
                eNode.setString("PopulationName", popName);
                eNode.setBool("transient", false);
                eNode.setBool("useNormalizedData", false);
                SyntheticObservation result = new SyntheticObservation(variance_name, eNode);
                sample.addDerivedObservation(result);
                PopulationUtil.getDerivedObservationRange(sample, result);
            }

            // each new window is placed relative to the previously opened one
            javax.swing.JFrame last = wsapp.getJFrame();
            // Set.add returns false for a sample already seen, so this window opens only for the
            // first selected node of each sample; last is reset to the workspace frame for every
            // node.
            if (samplesDone.add(sample)) {
                GraphSpec spec = sample.getSampleNode().getGraphSpec().clone(sample);
                spec.setType(DisplayType.Pseudocolor);
                spec.setPivot(false);
                spec.setDrawLargeDots(false);
                spec.setAxisNames("library_size", "genes_expressed");
                GateWinController controller = new GateWinController(sample.getSampleNode(), spec);
                controller.init(WindowManager.getShoulderLocation(last));
                // Later windows for this node are positioned from this frame.
                last = controller.getJFrame();
                controller.getGatePanel();
                controller.eval();
                controller.getFrame().setVisible(true);
            }

            // This window and the next open for every node and use the population-suffixed
            // observation names; pivot is on, unlike the per-sample window.
            GraphSpec spec = sample.getSampleNode().getGraphSpec().clone(sample);
            spec.setType(DisplayType.Pseudocolor);
            spec.setPivot(true);
            spec.setDrawLargeDots(false);
            spec.setAxisNames(total_reads_name, cells_expressing_name);
            GateWinController controller = new GateWinController(sample.getSampleNode(), spec);
            controller.init(WindowManager.getShoulderLocation(last));
            last = controller.getJFrame();
            controller.getGatePanel();
            controller.eval();
            controller.getFrame().setVisible(true);

            GraphSpec spec2 = sample.getSampleNode().getGraphSpec().clone(sample);
            spec2.setType(DisplayType.Pseudocolor);
            spec2.setPivot(true);
            spec2.setDrawLargeDots(false);
            spec2.setAxisNames(cells_expressing_name, dispersion_name);
            controller = new GateWinController(sample.getSampleNode(), spec2);
            // Positioned relative to the previous window, and last is not updated afterwards
            // because no further window follows for this node.
            controller.init(WindowManager.getShoulderLocation(last));
            controller.getGatePanel();
            controller.eval();
            controller.getFrame().setVisible(true);
        }
        // Runs once, after all nodes have been processed, so the workspace shows the new
        // parameters and observations.
        wsapp.inval();
        wsapp.repaint();
    }

}
