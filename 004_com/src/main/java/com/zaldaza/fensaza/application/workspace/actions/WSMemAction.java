/*
 * Runs three MEM commands on the population nodes selected in the workspace view: computing MEM
 * scores on a background thread, renaming nodes through Mem, and merging clusters whose scaled MEM
 * scores agree within a threshold the user picks. doAction finds the command string and the
 * selection, then dispatches on the command. mergeOnMem shows a confirm dialog, then hands the
 * threshold to mergeNodesOnMemScore. That method groups matching nodes, adds one OR gate per group
 * under the seed node's parent, and tags every unmerged population with the Not_Merged suffix.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Mem.Mem;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JOptionPane;

public class WSMemAction extends WSAction {

    private static final long serialVersionUID = 1L;
    /**
     * Suffix added to selected populations that join no merged group; the endsWith check keeps
     * repeated merges from stacking it.
     */
    public static final String Not_Merged = "_NotMerged";

    /**
     * Starting value placed in the merge dialog's threshold field.
     */
    private int fParamNameThreshold = 1;

    /**
     * The constructor casts the incoming command to WSCommand, so any other ActionCommand type
     * throws ClassCastException there.
     */
    private WSCommand memCommand = null;
    Workspace workspace = null;

    public static final String mergeLabelFirstLineText = "Merging with MEM: MEM can help resolve over clustering by merging clusters with similar MEM labels.";
    public static final String mergeLabelSecondLineText = "This tool calculates the difference in MEM score for each parameter per cluster,";
    public static final String mergeLabelThirdLineText = "and merges any clusters for which all the differences were equal to, or below the threshold.";
    /**
     * These bounds both limit the threshold field and appear in the dialog label.
     */
    public static final int MINIMUM_MERGE_THRESHOLD = 0;
    public static final int MAXIMUM_MERGE_THRESHOLD = 5;

    public WSMemAction(ActionCommand aCommand, SWorkspace workspace) {
        super(aCommand, workspace);
        memCommand = (WSCommand) aCommand;
        this.workspace = (Workspace) workspace;
    }

    @Override
    public void doAction(ActionEvent e) {

        // The command falls back from the event's action command to this action's name, and then
        // to the source's toString.
        String cmd = e.getActionCommand();
        if (cmd == null)
            cmd = getName();
        if (cmd == null)
            cmd = e.getSource().toString();
        NodeList pops = ((Workspace) getWorkspace()).getView().getSelectedPopNodes();

        // With no selected populations the action does nothing.
        if (cmd == null || ArrayUtil.isEmpty(pops)) return;

        if (WSCommand.CREATE_MEM.match(cmd)) {
            // CREATE_MEM must come from an FJCommandMenuButton or this cast throws, because the
            // button is disabled while scoring runs.
            makeMemScores(pops, (FJCommandMenuButton) e.getSource());
        } else if (WSCommand.RENAME_MEM_NODES.match(cmd)) {
            renameOnThreshold(pops);
        } else if (WSCommand.MERGE_ON_MEM.match(cmd)) {
            mergeOnMem(pops);
        }

    }

    private void renameOnThreshold(NodeList pops) {
        Mem memInstance = new Mem(memCommand, workspace);
        memInstance.renameOnThreshold(pops);
    }

    private void mergeOnMem(NodeList pops) {
        Component parent = null;
        final List<Component> components = new ArrayList<>();
        String title = "Merge Clusters using MEM Scores";
        FJLabel label = new FJLabel("Cluster Merge on MEM Score Threshold (" + MINIMUM_MERGE_THRESHOLD + " to " + MAXIMUM_MERGE_THRESHOLD + " )");
        RangedIntegerTextField textField = new RangedIntegerTextField(MINIMUM_MERGE_THRESHOLD, MAXIMUM_MERGE_THRESHOLD);
        textField.setInt(fParamNameThreshold);
        textField.setToolTipText("The threshold used to merge the cluster on the basis of matching MEM score.");
        GuiFactory.setSizes(textField, new Dimension(50, 25));
        HBox hBox0 = new HBox(Box.createHorizontalGlue(), label, textField, Box.createHorizontalGlue());
        HBox infoHBox0 = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelFirstLineText), Box.createHorizontalGlue());
        HBox infoHBox1 = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelSecondLineText), Box.createHorizontalGlue());
        HBox infoHBox2 = new HBox(Box.createHorizontalGlue(), new FJLabel(mergeLabelThirdLineText), Box.createHorizontalGlue());
        components.add(infoHBox0);
        components.add(infoHBox1);
        components.add(infoHBox2);
        components.add(hBox0);
        // A null parent gives the dialog no owner window, and the components array is laid out one
        // row per element.
        int opt = JOptionPane.showConfirmDialog(parent, components.toArray(), title,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Closing the dialog returns CLOSED_OPTION, which falls through with no merge, just as
        // cancel does.
        if (opt == JOptionPane.OK_OPTION) {
            mergeNodesOnMemScore(pops, textField.getInt());   // will add only the merged nodes as branches to parent pops
        } else if (opt == JOptionPane.CANCEL_OPTION) {
            return;
        }

    }

    private void makeMemScores(NodeList selPops, final FJCommandMenuButton thisButton) {
        final NodeList nodes = selPops;
        final Mem mem = new Mem(memCommand, workspace);
        // The button is disabled for the length of createMemScores so a second scoring run cannot
        // be started from it meanwhile.
        Runnable runIt = new Runnable() {
            public void run() {
                thisButton.setEnabled(false);
                mem.createMemScores(nodes);
                thisButton.setEnabled(true);
            }
        };
        Thread t = new Thread(runIt, "Running MEM");
        t.start();
    }

    /**
     * Greedy grouping: each selected PopNode not yet consumed becomes seed a, and every other
     * unconsumed PopNode b whose scores match a joins a's group, so a node belongs to at most one
     * group. Positions are 1-based indices into selPops.
     */
    public void mergeNodesOnMemScore(NodeList selPops, int threshold) {
        Set<PopNode> removePops = new HashSet<PopNode>();
        int size = selPops.size();
        Set<Integer> mergedNodeIndices = new HashSet<Integer>();
        for (int outter = 0; outter < size; outter++) {
            AppNode wsNode = (AppNode) selPops.get(outter);
            if (!wsNode.isPopNode()) {
                continue;
            }
            // A node already consumed as a seed or a group member is never reconsidered, either as
            // a seed here or as a candidate below.
            if (removePops.contains(((PopNode) wsNode))) continue;
            PopNode a = (PopNode) wsNode;
            NodeList aNodeList = new NodeList();
            List<Integer> nodeIndex = new ArrayList<Integer>();
            for (int inner = 0; inner < size; inner++) {
                if (outter == inner) continue;
                AppNode wsNode1 = (AppNode) selPops.get(inner);
                if (!wsNode1.isPopNode()) continue;
                if (removePops.contains((PopNode) wsNode1)) {
                    continue;
                }
                PopNode b = (PopNode) wsNode1;
                List<ParameterToMemVO> aPopNodeparamToMemList = a.getParamToMemList();
                Map<String, Double> bPopNodeparamToMemMap = convertListToMap(b.getParamToMemList());
                // b qualifies only if every parameter in a's list exists in b and the truncated
                // absolute difference is at most the threshold. With threshold 2, scores 3.7 and
                // 1.2 give 2.5, which truncates to 2 and passes, while 4.3 and 1.2 give 3.1, which
                // truncates to 3 and fails. An empty list for a leaves this false, and parameters
                // found only in b are ignored.
                boolean isEligibleForMerge = false;
                for (ParameterToMemVO paramToMemVO : aPopNodeparamToMemList) {
                    String paramName = paramToMemVO.getParameterName();
                    double paramToMemScoreA = paramToMemVO.getScaledMemScore();
                    Double paramToMemScoreB = bPopNodeparamToMemMap.get(paramName);
                    if (paramToMemScoreB == null) {
                        isEligibleForMerge = false;
                        break;
                    }
                    double diff = Math.abs((paramToMemScoreA - paramToMemScoreB));
                    if ((int) diff > threshold) {
                        isEligibleForMerge = false;
                        break;
                    } else {
                        isEligibleForMerge = true;
                    }
                }
                if (isEligibleForMerge) {
                    // The 1-based position feeds both the gate name and mergedNodeIndices.
                    nodeIndex.add(inner + 1);
                    aNodeList.add(b);
                    removePops.add(b);
                }
            }
            // The seed is consumed whether or not anything merged with it, so it can't later join
            // another group.
            removePops.add(a);
            if (!aNodeList.isEmpty()) {
                ParentNode parentNode = a.getParent();    // a == PopNode for the cluster selected

                Map<String, String> nodesForCombine = new HashMap<String, String>();
                // The seed's name, mapped to "OrGate", is passed with the group to makeOrGate.
                nodesForCombine.put(a.getName(), "OrGate");
                // For a seed at position 1 with members at 3 and 4 whose MEM names are X, Y and Z,
                // the trailing ", " is cut at each stage, giving "Cluster_1, 3, 4 ( X, Y, Z )".
                String clusterName = "Cluster_" + (outter + 1) + ", ";
                mergedNodeIndices.add((outter + 1));
                for (int index : nodeIndex) {
                    clusterName += index;
                    clusterName += ", ";
                    mergedNodeIndices.add(index);
                }
                int lastIndexOfComma = clusterName.lastIndexOf(",");
                clusterName = clusterName.substring(0, lastIndexOfComma);
                clusterName += "" +
                        " ( ";
                clusterName += a.getMemName() + ", ";
                for (AppNode node : aNodeList) {
                    PopNode mergedNode = (PopNode) node;
                    clusterName += mergedNode.getMemName() + ", ";
                }
                clusterName = clusterName.substring(0, clusterName.lastIndexOf(","));
                clusterName += " )";
                // The seed is appended after its members, so the gate covers the whole group.
                aNodeList.add(a);
                WSBoolGateAction memObj = new WSBoolGateAction(memCommand, workspace);
                OrNode gatesHierarchyNode = memObj.makeOrGate(aNodeList, nodesForCombine);
                if (gatesHierarchyNode != null) {
                    gatesHierarchyNode.setName(clusterName);
                    // A seed without a parent returns from the whole method, which skips the
                    // remaining seeds and the Not_Merged pass below.
                    if (parentNode == null) return;
                    if (gatesHierarchyNode == null) return;
                    parentNode.addAnalysisNode(gatesHierarchyNode);
                    gatesHierarchyNode.update();
                    // The child-added event is fired after update so listeners see the computed
                    // gate.
                    parentNode.getWorkspace().firePropertyChange(parentNode, WSPropertyChange.APPNODE_CHILD_ADDED, null, gatesHierarchyNode);
                    removePops.add(gatesHierarchyNode);
                }
            }
        }
        // Second pass: every selected PopNode whose 1-based position never entered a merged group
        // gets the Not_Merged suffix.
        for (int i = 0; i < selPops.size(); i++) {
            if (!mergedNodeIndices.contains(i + 1)) {
                AppNode wsNode = (AppNode) selPops.get(i);
                if (!wsNode.isPopNode()) continue;
                PopNode node = (PopNode) wsNode;
                if (!node.getName().endsWith(Not_Merged)) {
                    node.setName(node.getName() + Not_Merged);
                }
            }
        }
        return;
    }

    /**
     * Maps parameter name to scaled score so each lookup in the pair check is a hash lookup; if a
     * name repeats, the later entry wins.
     */
    private Map<String, Double> convertListToMap(List<ParameterToMemVO> l) {
        Map<String, Double> m = new HashMap<String, Double>();
        for (Iterator iterator = l.iterator(); iterator.hasNext(); ) {
            ParameterToMemVO memO = (ParameterToMemVO) iterator.next();
            m.put(memO.getParameterName(), memO.getScaledMemScore());
        }
        return m;
    }
}
