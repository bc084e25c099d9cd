/*
 * An undoable add or remove of a node that also restores the sample gates lost with it. When
 * removing, it records the non-user-defined PopNodes that sit directly under each sample node in
 * the removed node's group, keyed by sample ID. When the node is added back, it re-adds those
 * gates to their samples under the node's group and rebuilds the sample tree and the group tree
 * table.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.AddRemoveNodeEdit;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CompensationAddRemoveNodeEdit extends AddRemoveNodeEdit {
    private static final long serialVersionUID = 1L;
    /**
     * Maps a sample ID to the non-user-defined gates captured from that sample at the last
     * removal.
     */
    HashMap<String, List<PopNode>> gateMap = new HashMap<>();

    public CompensationAddRemoveNodeEdit(AppNode node, boolean isAdd) {
        super(node, isAdd);
        // Only a removal edit captures gates at construction; remove() captures them again before
        // each removal.
        if (!isAdd) {
            updateGateMap(node);
        }
    }

    private void updateGateMap(AppNode node) {
        HashSet<AppNode> children = new HashSet<>();
        node.collectChildren(children);
        for (Sample sample : node.getParentGroupNode().getGroup().getSampleList()) {
            List children2 = sample.getSampleNode().getChildren();
            for (Object aChildren2 : children2) {
                AppNode child2 = (AppNode) aChildren2;
                // Only direct children of each sample node are scanned; anything other than a
                // PopNode is skipped.
                if (!(child2 instanceof PopNode))
                    continue;
                PopNode popNode = (PopNode) child2;
                if (!popNode.isUserDefined()) {
                    String sampleID = sample.getSampleID();
                    List<PopNode> popNodes = gateMap.get(sampleID);
                    if (popNodes == null) {
                        popNodes = new ArrayList<>();
                        gateMap.put(sampleID, popNodes);
                    }
                    popNodes.add(popNode);
                }
            }
        }
    }

    @Override
    protected void remove() {
        AppNode node = getNodeRef();
        // The map is cleared first, so capturing again on redo lists each gate only once.
        gateMap.clear();
        updateGateMap(node);
        super.remove();
    }

    @Override
    protected void add() {
        super.add();
        AppNode node = getNodeRef();
        Workspace ws = node.getWorkspace();
        for (Map.Entry<String, List<PopNode>> entry : gateMap.entrySet()) {
            String sampleGUID = entry.getKey();
            // The sample is looked up again by its stored ID, so gates reach the sample found in
            // the workspace at redo time.
            Sample sample = ws.getSampleMgr().findSampleForID(sampleGUID);
            SampleNode sampleNode = sample.getSampleNode();
            List<PopNode> gateList = entry.getValue();
            for (PopNode pn : gateList) {
                // Each captured gate is added back under the restored node's group, in list order.
                sampleNode.addAnalysisNode(pn, node.getGroup(), false);
            }
        }
        // Both trees are rebuilt once after all the gates are re-added, so the view shows them.
        ws.getView().getSTreeMgr().rebuildSampleTree();
        ws.getView().getSTreeMgr().rebuildGroupTreeTable();
    }
}
