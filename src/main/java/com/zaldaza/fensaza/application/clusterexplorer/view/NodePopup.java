/*
 * Builds the node-picker tree from the cluster explorer's population classification. The root is
 * the first pop node that lies at or under the display engine's top node and that the explorer
 * includes. Children are added recursively under the same inclusion test, leaving out any node
 * whose name contains a cluster data set's name. The constructor stores displayEngine before
 * calling initialize(), because createRoot() reads it.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.PopulationClassification;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class NodePopup extends AbstractNodePopup {

    protected DisplayEngine displayEngine;

    public NodePopup(Frame frame, DisplayEngine displayEngine, boolean multipleSelection) {
        super(frame, multipleSelection);
        this.displayEngine = displayEngine;

        initialize();
    }

    protected TreeNodePopNode createRoot() {
        // forEach cannot stop early, so the flag makes the filter reject every node after the
        // first match, and the AtomicReference carries the result out of the lambda.
        AtomicBoolean first = new AtomicBoolean(true);
        PopNode topNode = displayEngine.getTopNode();
        AtomicReference<TreeNodePopNode> root = new AtomicReference<>();
        ClusterExplorer clusterExplorer = displayEngine.getClusterExplorer();
        PopulationClassification populationClassification = clusterExplorer.getPopulationClassification();
        populationClassification.getNodes().stream().filter(node -> first.get() && node.isPopNode() && node.isSameOrChild(topNode) && clusterExplorer.includeNode(node))
                .forEach(node -> {
                    root.set(createRoot(displayEngine, node));
                    first.set(false);
                });
        // Null when no node qualifies, which leaves the tree empty.
        return root.get();
    }

    /**
     * The root's children are built only when hasVisChildren() is true; otherwise the root is
     * returned without children.
     */
    public static TreeNodePopNode createRoot(DisplayEngine displayEngine, PopNode node) {
        TreeNodePopNode rootItem = new TreeNodePopNode(node);
        if (node.hasVisChildren()) {
            List<TreeNodePopNode> nodeList = addChildNodes(displayEngine, node);
            nodeList.forEach(n -> rootItem.add(n));
        }

        return rootItem;
    }

    private static List<TreeNodePopNode> addChildNodes(DisplayEngine displayEngine, PopNode parentNode) {
        List<TreeNodePopNode> itemList = new ArrayList<>();
        ClusterExplorer clusterExplorer = displayEngine.getClusterExplorer();
        parentNode.getActualChildren().stream().filter(node -> node.isPopNode() && clusterExplorer.includeNode((PopNode) node)).forEach(node -> {
            // A node whose name contains any data set name is left out together with its whole
            // subtree. For example, a data set named "CD4" excludes a node named "CD4 clusters".
            if (displayEngine.getClusterDataSets().stream().noneMatch(dataSet -> node.getName().contains(dataSet.getName()))) {
                TreeNodePopNode newItem = new TreeNodePopNode((PopNode) node);
                itemList.add(newItem);
                if (node.getChildCount() > 0) {
                    List<TreeNodePopNode> nodeList = addChildNodes(displayEngine, (PopNode) node);
                    nodeList.forEach(child -> newItem.add(child));
                    // Only items that have children get the expanded flag, so
                    // AbstractNodePopup.setVisible expands them. This happens even if the filter
                    // left none of those children in the tree.
                    newItem.setExpanded(true);
                }
            }
        });

        return itemList;
    }


}
