/*
 * Runs MEM commands on the population nodes selected in the workspace view. Score creation,
 * renaming by threshold and export go to the Mem helper or an export dialog. Merging asks for an
 * integer threshold and then combines clusters here. It compares selected clusters pairwise by
 * their per-parameter scaled MEM scores and groups matching ones under a new OR gate added to the
 * target's parent. Finally it tags each selected population that joined no group with a
 * "_NotMerged" suffix.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Mem.Mem;
import com.zaldaza.fensaza.application.workspace.Mem.MemExportDialog;
import com.zaldaza.fensaza.application.workspace.Mem.ParameterToMemVO;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.OrNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JOptionPane;

public class WSMemAction extends WSAction {
    private static final long serialVersionUID = 1L;
    /**
     * Suffix added to selected population names that end up in no merged group; the check before
     * appending keeps a repeated merge from adding it twice.
     */
    public static final String Not_Merged = "_NotMerged";
    /**
     * Starting value shown in the merge threshold field.
     */
    private int fParamNameThreshold = 1;
    /**
     * Cast from the constructor's command; the Mem helpers and the OR gate action are built from
     * it.
     */
    private WSCommand memCommand = null;
    Workspace workspace = null;

    public static final String mergeLabelFirstLineText = "Merging with MEM: MEM can help resolve over clustering by merging clusters with similar MEM labels.";
    public static final String mergeLabelSecondLineText = "This tool calculates the difference in MEM score for each parameter per cluster,";
    public static final String mergeLabelThirdLineText = "and merges any clusters for which all the differences were equal to, or below the threshold.";
    public static final int MINIMUM_MERGE_THRESHOLD = 0;
    /**
     * These match the 0 to 5 range that the merge dialog's field accepts.
     */
    public static final int MAXIMUM_MERGE_THRESHOLD = 5; // hardcoded 5 as maximum threshold value.

    public WSMemAction(ActionCommand cmd, SWorkspace kp) {
        super(cmd, kp);
        memCommand = (WSCommand) cmd;
        workspace = (Workspace) kp;
    }

    @Override
    public void doAction(ActionEvent e) {

        String cmd = e.getActionCommand();
        // The command string falls back to the action name and then to the event source's text, so
        // dispatch still works for events fired without a command.
        if (cmd == null)
            cmd = getName();
        if (cmd == null)
            cmd = e.getSource().toString();

        // Nothing runs without a selection, and every command below works on these nodes.
        NodeList nodes = ((Workspace) getWorkspace()).getView().getSelectedPopNodes();

        if (cmd == null || ArrayUtil.isEmpty(nodes))
            return;

        if (WSCommand.CREATE_MEM.match(cmd)) {
            // Score creation expects the event to come from a ribbon menu button, which stays
            // disabled while scores are computed; any other source type fails this cast.
            FJCommandMenuButton sourceButton = (FJCommandMenuButton) e.getSource();
            makeMemScores(nodes, sourceButton);
        } else if (WSCommand.RENAME_MEM_NODES.match(cmd)) {
            renameOnThreshold(nodes);
        } else if (WSCommand.MERGE_ON_MEM.match(cmd)) {
            mergeOnMem(nodes);
        } else if (WSCommand.EXPORT_MEM_SCORES.match(cmd)) {
            exportDialog(nodes);
        }

    }
    private void exportDialog(NodeList nodes) {
        MemExportDialog memExportDialog = new MemExportDialog(workspace, nodes);
        memExportDialog.initialize();
        memExportDialog.setVisible(true);
    }

    private void renameOnThreshold(NodeList nodes) {
        Mem mem = new Mem(memCommand, workspace);
        mem.renameOnThreshold(nodes);
    }

    private void mergeOnMem(NodeList nodes) {
        Component frame = null;
        List<Component> components = new ArrayList<>();
        String windowTitle = "Merge Clusters using MEM Scores";
        FJLabel mergeLabel = new FJLabel("Cluster Merge on MEM Score Threshold (0 to 5 )");
        // The field accepts 0 to 5 and starts at the stored default of 1.
        RangedIntegerTextField mergeThresholdField = new RangedIntegerTextField(0,5);
        mergeThresholdField.setInt(fParamNameThreshold);
        mergeThresholdField.setToolTipText("The threshold used to merge the cluster on the basis of matching MEM score.");

        GuiFactory.setSizes(mergeThresholdField, new Dimension(50,25));

        HBox clusterMergeBox = new HBox(Box.createHorizontalGlue(), mergeLabel, mergeThresholdField, Box.createHorizontalGlue());
        HBox messageFirstLineBox = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelFirstLineText), Box.createHorizontalGlue());
        HBox messageSecondLineBox = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelSecondLineText), Box.createHorizontalGlue());
        HBox messageThidLineBox = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelThirdLineText), Box.createHorizontalGlue());

        components.add(messageFirstLineBox);
        components.add(messageSecondLineBox);
        components.add(messageThidLineBox);
        components.add(clusterMergeBox);

        // The message array stacks the three explanation lines above the threshold row; with a
        // null parent the dialog is tied to no window.
        int option = JOptionPane.showConfirmDialog(frame, components.toArray(), windowTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Only OK starts the merge; cancel and closing the dialog both leave the nodes unchanged.
        if (option == JOptionPane.OK_OPTION) {
            mergeNodesOnMemScore(nodes, mergeThresholdField.getInt());
        } else if (option == JOptionPane.CANCEL_OPTION) {
            return;
        }
    }

    private void makeMemScores(NodeList nodes, FJCommandMenuButton sourceButton) {
        Mem mem = new Mem(memCommand, workspace);
        sourceButton.setEnabled(false);
        mem.createMemScores(nodes);
        sourceButton.setEnabled(true);
    }

    /**
     * Greedy merge: each cluster not yet used absorbs every later or earlier unused cluster whose
     * scaled MEM scores per parameter all lie within threshold of its own. Cluster ids are 1-based
     * list positions. Example: with threshold 1, scores 3.9 and 2.2 differ by 1.7, so they do not
     * merge.
     */
    public void mergeNodesOnMemScore(NodeList nodeList, int threshold) {
        // Holds every population already used as a target or absorbed into one, so each node joins
        // at most one group.
        Set<PopNode> globalMergeSet = new HashSet<>();
        int numClusters = nodeList.size();
        // 1-based positions of the clusters that ended up in a group, read by the renaming pass.
        Set<Integer> mergedClusterIdsSet = new HashSet<>();

        for (int i = 0; i < numClusters; i++) {
            AppNode node = nodeList.get(i);
            // Non-population nodes are skipped; the cast runs only after isPopNode has passed,
            // because || stops at the first true operand.
            if (node.isPopNode() == false ||
                    globalMergeSet.contains((PopNode) node)) {
                continue;
            }

            PopNode targetNode = ((PopNode) node);
            NodeList mergeList = new NodeList();
            List<Integer> nodeNumbers = new ArrayList<>();

            for (int j = 0; j < numClusters; j++) {
                if (i == j) // same nodes
                    continue;

                AppNode refNode = nodeList.get(j);
                if (refNode.isPopNode() == false ||
                        globalMergeSet.contains((PopNode) refNode)) {
                    continue;

                }

                PopNode referenceNode = ((PopNode) refNode);
                List<ParameterToMemVO> targetParameterToMemObject = targetNode.getParamToMemList();
                // Reference scores are keyed by parameter name so that each target parameter is
                // looked up directly.
                Map<String, Double> refParamToMemScoreMap = convertListToMap(referenceNode.getParamToMemList());

                // Stays false if the target has no parameters, so a cluster with an empty MEM list
                // never absorbs another. Only the target's parameters are checked; extra
                // parameters on the reference are ignored.
                boolean isMergeable = false;

                for (ParameterToMemVO paramToMemScoreObject : targetParameterToMemObject) {
                    String paramName = paramToMemScoreObject.getParameterName();
                    double targetMemScore = paramToMemScoreObject.getScaledMemScore();
                    // A reference node with no score for this parameter cannot be merged.
                    Double referenceScoreValue = refParamToMemScoreMap.get(paramName);
                    if (referenceScoreValue == null) {
                        isMergeable = false;
                        break;
                    }
                    double referenceMemScore = referenceScoreValue;

                    // Differences are compared unrounded, so only those at or below the threshold
                    // are accepted.
                    double difference = targetMemScore - referenceMemScore;
                    if (Math.abs(difference) > threshold) {
                        isMergeable = false;
                        break;
                    }
                    // This is reset for each parameter, so it ends true only when the loop
                    // finishes without a failing parameter.
                    isMergeable = true;
                }
                if (isMergeable) {
                    // Stores the 1-based cluster id used in the gate name; for example, j = 2 is
                    // listed as 3.
                    nodeNumbers.add(j + 1);
                    mergeList.add(referenceNode);
                    globalMergeSet.add(referenceNode);
                }
            } // inner loop ends
            // The target is marked after the inner loop, so later outer passes skip it whether or
            // not it absorbed anything.
            globalMergeSet.add(targetNode);

            if (mergeList.isEmpty() == false) {
                ParentNode parent = targetNode.getParent();
                Map<String, String> nameMap = new HashMap<>();
                nameMap.put(targetNode.getName(), "OrGate");
                // Example: a target at i = 0 absorbing positions 2 and 4 builds "Cluster_1, 3, 5,
                // " before trimming and "Cluster_1, 3, 5" after it.
                String newOrNodeName = "Cluster_" + (i + 1) + ", ";
                mergedClusterIdsSet.add(i + 1);
                // create or gate name here..
                for (int nodeNumber :
                        nodeNumbers) {

                    newOrNodeName += nodeNumber;

                    // the trailing separator is trimmed after the loop
                    newOrNodeName += ", ";

                    mergedClusterIdsSet.add(nodeNumber);
                }
                // lastIndexOf(",") finds the separator just appended, so only that trailing ", "
                // is cut.
                newOrNodeName = newOrNodeName.substring(0, newOrNodeName.lastIndexOf(","));
                newOrNodeName += "  ( ";

                // MEM labels follow in the same order as the ids, target first, giving for example
                // "Cluster_1, 3, 5  ( a, b, c )".
                newOrNodeName += targetNode.getMemName() + ", ";

                for (AppNode mergeNode :
                        mergeList) {
                    PopNode mergePopNode = ((PopNode) mergeNode);
                    newOrNodeName += mergePopNode.getMemName() + ", ";
                }
                newOrNodeName = newOrNodeName.substring(0, newOrNodeName.lastIndexOf(","));
                newOrNodeName += " )";

                // The target is added only now so the name loops above list it once, while the
                // gate still covers it.
                mergeList.add(targetNode);

                // now make an or gate with the target node and the merged nodes.
                WSBoolGateAction booleanGateAction = new WSBoolGateAction(memCommand, workspace);
                // The name map pairs the target's name with a gate label; if a gate is returned,
                // its name is then replaced by the cluster name built above.
                OrNode orNode = booleanGateAction.makeOrGate(mergeList, nameMap);

                if (orNode != null) {
                    orNode.setName(newOrNodeName);

                    if (parent == null || orNode == null)
                        return;
                    parent.addAnalysisNode(orNode);
                    orNode.update();
                    // Listeners are told that the parent gained this gate as a child.
                    parent.getWorkspace().firePropertyChange(parent, WSPropertyChange.APPNODE_CHILD_ADDED, null, orNode);
                    globalMergeSet.add(orNode);
                }
            }
        } // outer loop ends

        // renaming non-merge nodes..
        for (int i = 0; i < nodeList.size(); i++) {
            // The same 1-based ids are used as in the gate names, and both targets and absorbed
            // clusters were recorded, so only clusters that joined no group get the suffix.
            if (mergedClusterIdsSet.contains(i + 1) == false) {
                AppNode notMergedAppNode = nodeList.get(i);
                if (notMergedAppNode.isPopNode()) {
                    PopNode notMergedPopNode = (PopNode) notMergedAppNode;
                    if (notMergedPopNode.getName().endsWith(Not_Merged) == false) {
                        notMergedPopNode.setName(notMergedPopNode.getName() + Not_Merged);
                    }
                }
            }
        }
    }

    private Map<String, Double> convertListToMap(List<ParameterToMemVO> paramToMemList) {
        Map<String, Double> paramToMemScoreMap = new HashMap<>();
        for (ParameterToMemVO paramToMemScoreObject : paramToMemList) {
            // If two entries share a parameter name, the later entry's score overwrites the
            // earlier one.
            paramToMemScoreMap.put(paramToMemScoreObject.getParameterName(), paramToMemScoreObject.getScaledMemScore());
        }
        return paramToMemScoreMap;
    }




}
