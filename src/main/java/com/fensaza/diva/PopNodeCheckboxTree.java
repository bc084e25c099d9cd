package com.fensaza.diva;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PopNodeCheckboxTree {
    public List<PopNode> popNodeList;
    public JTree populationTree;
    public PopNodeCheckboxTree(List<PopNode> aPopulations, javax.swing.JTable tblGateList, boolean defaultIsSelected) {
        popNodeList = new ArrayList<PopNode>();
        // The list index of each population becomes its checkbox's stored index, so the list must
        // be filled by the same depth-first walk that builds the tree.
        buildCheckBoxTree(getRootPopNode(aPopulations), tblGateList, defaultIsSelected);
    }
    public PopNodeCheckboxTree(SElement e, Workspace ws) {
        // create popNodeCheckboxTree from xml
        popNodeList = new ArrayList<PopNode>();
        setElement(e, ws);
    }
    public static String getElementName() {
        return "PopNodeCheckboxTree";
    }
    /**
     * Only the root population is written; its subtree is walked again on load, so the saved
     * indexes stay valid only if that walk yields the same order.
     */
    public SElement getElement() {
        SElement outElement = new SElement(getElementName());
        // add the root "Population" element of the tree
        outElement.addContent(popNodeList.get(0).getElement());
        // add output array of indexes to the selected checkboxes
        List<Integer> selectedPopIndexes = getSelectedPopulationIndexes(false);
        // Selections are saved as a count plus one attribute per entry, idx0, idx1 and so on;
        // three checked pops with indexes 2, 5 and 7 give numSelected=3, idx0=2, idx1=5, idx2=7.
        outElement.setInt("numSelected", selectedPopIndexes.size());
        for (int i = 0; i < selectedPopIndexes.size(); i++) {
            outElement.setInt("idx"+Integer.toString(i), selectedPopIndexes.get(i));
        }
        return outElement;
    }
    public void setElement(SElement e, Workspace ws) {
        // first create populationTree
        if (e == null) {
            return;
        }
        PopNode rootPopNode = new PopNode(ws, e.getChild("Population"));
        // The rebuilt tree starts with every box unchecked, and setSelectedPopulationsByIndexes
        // below then only sets boxes to true, so indexes missing from the saved list stay unchecked.
        DefaultMutableTreeNode rootNode = createCheckboxSubTree(rootPopNode, 0, false);
        // This tree gets no checkbox renderer, no row expansion and no mouse listener, unlike the
        // one built in buildCheckBoxTree.
        populationTree = new JTree();
        populationTree.setModel(new javax.swing.tree.DefaultTreeModel(rootNode));
        // now set the selected checkboxes
        int numSelected = e.getInt("numSelected");
        List<Integer> selectedPopIndexes = new ArrayList<Integer>();
        for (int i = 0; i < numSelected; i++) {
            selectedPopIndexes.add(e.getInt("idx"+Integer.toString(i)));
        }
        setSelectedPopulationsByIndexes(selectedPopIndexes);
    }
    private void buildCheckBoxTree(PopNode aRootPopNode, javax.swing.JTable tblGateList, boolean defaultIsSelected) {
        // generate a CheckboxTree from the a set of poopulations
        DefaultMutableTreeNode rootNode = createCheckboxSubTree(aRootPopNode, 0, defaultIsSelected);
        // create the JTree item that we will use the show the tree with checkbox items
        populationTree = new JTree();
        // If we don't want to have the default JTree text box and ICON, use the following
        populationTree.setCellRenderer(new CheckBoxNodeRenderer());
        // now attach the model data; this is an object that holds info about each tree node
        populationTree.setModel(new DefaultTreeModel(rootNode));
        // expand all rows of the tree
        for (int treeRowIdx=0; treeRowIdx < populationTree.getRowCount(); treeRowIdx++) {
            populationTree.expandRow(treeRowIdx);
        }
        populationTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                onPopulationSelected(event, tblGateList);
            }
        });
    }
    private DefaultMutableTreeNode createCheckboxSubTree(PopNode aCurSubtreeRootPop, int aTreeLevel, boolean defaultIsSelected) {
        // this defines the UI checkbox tree structure
        DefaultMutableTreeNode curBranch;
        int curChildIndex;
        // first build list of child population index
        List<Integer> childIndexes = FJPopNodeHelper.getChildPopulationIndexes(aCurSubtreeRootPop);
        int numChildren = childIndexes.size();
        // Adding the parent before recursing gives a pre-order numbering: the root is always index
        // 0 and each child gets a higher index than its parent.
        popNodeList.add(aCurSubtreeRootPop);
        // create node in the popList
        DefaultMutableTreeNode curSubtreeRootNode =
                new DefaultMutableTreeNode(new CheckBoxNode(aCurSubtreeRootPop.getName(), defaultIsSelected, popNodeList.size()-1, aTreeLevel));
        if (numChildren>0) {
            for (Integer integer : childIndexes) {
                curChildIndex = integer;
                PopNode curChildNode = (PopNode) aCurSubtreeRootPop.getChild(curChildIndex);
                curBranch = createCheckboxSubTree(curChildNode, aTreeLevel+1, defaultIsSelected);
                curSubtreeRootNode.add(curBranch);
            }
        }
        return curSubtreeRootNode;
    }
    private PopNode getRootPopNode(List<PopNode> aPopulations) {
        // return the sample node of the first population in the list
        if ((aPopulations != null) && (aPopulations.size() > 0) ) {
            // The sample node of the first population is used as the tree root, so every
            // population in the list should share that sample.
            return aPopulations.get(0).getSampleNode();
        } else {
            return null;
        }
    }
    public PopNode getPopNodeByIndex(Integer aIdx) {
        // get Population Node in global List by index
        return popNodeList.get(aIdx);
    }
    private void onPopulationSelected(MouseEvent event, javax.swing.JTable tblGateList) {
        // called when a user clicks on population TreeView
        int selRow = populationTree.getRowForLocation(event.getX(), event.getY());
        TreePath selPath = populationTree.getPathForLocation(event.getX(), event.getY());
        // Clicks outside any row give -1 and are ignored; selPath is non-null whenever selRow is
        // not -1.
        if(selRow != -1) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)selPath.getLastPathComponent();
            if ( (treeNode != null) & (treeNode.getUserObject() instanceof CheckBoxNode) ) {
                // populate gate list table for the selected node
                CheckBoxNode selectedNodeAsCB = (CheckBoxNode)treeNode.getUserObject();
                PopulateGateListTableUI(selectedNodeAsCB.getPopListIdx(), tblGateList);
                // make bounding rectangle to test mouse clicking on checkbox
                Rectangle cbBoundary = populationTree.getPathBounds(selPath);
                // Only the leftmost 25 pixels of the row count as the checkbox; clicks on the
                // label still fill the gate table but leave the box unchanged.
                cbBoundary.width = 25;
                // Row 0 is the root, which can never be toggled by clicking.
                if (cbBoundary.contains(event.getPoint()) & selRow > 0)  {
                    // handle checkbox selection (but not for the root node ... which will a single node that represents all the pops)
                    selectedNodeAsCB.setSelected(!selectedNodeAsCB.isSelected());
                    ((DefaultTreeModel)populationTree.getModel()).nodeChanged(treeNode);
                    // deselect the child nodes or select the parent nodes
                    if (!selectedNodeAsCB.isSelected()) {
                        deselectChildNodes(treeNode);
                    } else {
                        selectParentNodes(treeNode);
                    }
                }
            }
        }
    }
    private void selectParentNodes(DefaultMutableTreeNode aChildNode) {
        DefaultMutableTreeNode curParentNode = (DefaultMutableTreeNode)aChildNode.getParent();
        if (curParentNode!=null) {
            CheckBoxNode selectedNodeAsCB = (CheckBoxNode)curParentNode.getUserObject();
            selectedNodeAsCB.setSelected(true);
            ((DefaultTreeModel)populationTree.getModel()).nodeChanged(curParentNode);
            selectParentNodes(curParentNode);
        }
    }
    private void deselectChildNodes(DefaultMutableTreeNode aParentNode) {
        // turns off the checkbox for all child nodes of the input node
        int numChildNodes = aParentNode.getChildCount();
        int curChildIdx;
        DefaultMutableTreeNode curChildNode;
        for (curChildIdx = 0; curChildIdx < numChildNodes; curChildIdx++) {
            curChildNode = (DefaultMutableTreeNode)(aParentNode.getChildAt(curChildIdx));
            CheckBoxNode selectedNodeAsCB = (CheckBoxNode)curChildNode.getUserObject();
            selectedNodeAsCB.setSelected(false);
            ((DefaultTreeModel)populationTree.getModel()).nodeChanged(curChildNode);
            deselectChildNodes(curChildNode);
        }
    }
    private void PopulateGateListTableUI(int popIdx, javax.swing.JTable tblGateList) {
        // populate the gate list table
        List<PopNode> selectedPopGateList;
        selectedPopGateList = FJPopNodeHelper.populateGateList(popNodeList.get(popIdx));
        javax.swing.table.DefaultTableModel model = (javax.swing.table.DefaultTableModel) tblGateList.getModel();
        // remove previous table data and repopulate it
        model.setRowCount(selectedPopGateList.size());
        if (selectedPopGateList.size()>0) {
            for (int curGateIdx=0; curGateIdx < selectedPopGateList.size(); curGateIdx++) {
                PopNode curPop = selectedPopGateList.get(curGateIdx);
                String gateName = curPop.getName();
                model.setValueAt(gateName, curGateIdx, 0);
                String gateParams = String.join(", ", (ArrayList) curPop.getGate().getParameters());
                model.setValueAt(gateParams, curGateIdx, 1);
            }
        }
    }
    /**
     * The root is never tested, only its descendants, so its index 0 is never in the result.
     */
    public List<Integer> getSelectedPopulationIndexes(Boolean aLeafNodesOnly) {
        // traverses the tree and returns a list of the indexes of the checked node items only
        List<Integer> checkedIndexes = new ArrayList<Integer>();
        DefaultTreeModel treeModel = (DefaultTreeModel) populationTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        getChildNodes(root, checkedIndexes, aLeafNodesOnly);
        return checkedIndexes;
    }
    public void setSelectedPopulationsByIndexes(List<Integer> aSelectedIndexes) {
        DefaultTreeModel treeModel = (DefaultTreeModel) populationTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        setChildNodesSelected(root, aSelectedIndexes);
    }
    public List<PopNode> getSelectedPopulations() {
        List<PopNode> selectedPopList = new ArrayList<PopNode>();
        // get list of indexes of selected pops
        int popIdx;
        List<Integer> selectedCBIndexes = getSelectedPopulationIndexes(false);
        for (Integer integer : selectedCBIndexes) {
            popIdx = integer;
            selectedPopList.add(getPopNodeByIndex(popIdx));
        }
        return selectedPopList;
    }
    public List<PopNode> getLeafNodesOfSelectedPopulations() {
        List<PopNode> selectedPopList = new ArrayList<PopNode>();
        // get list of indexes of selected leaf pops
        int popIdx;
        List<Integer> selectedCBIndexes = getSelectedPopulationIndexes(true);
        for (Integer integer : selectedCBIndexes) {
            popIdx = integer;
            selectedPopList.add(getPopNodeByIndex(popIdx));
        }
        return selectedPopList;
    }
    private void getChildNodes(DefaultMutableTreeNode parentNode, List<Integer> checkedIdxList, Boolean aLeafNodesOnly) {
        // Traverse children
        Enumeration e = parentNode.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) e.nextElement();
            CheckBoxNode model = (CheckBoxNode) childNode.getUserObject();
            // In leaf-only mode a checked node that has children is skipped, though its checked
            // leaves are still collected.
            if (model.hasCheckBox && model.isSelected() 
                    && ( (!aLeafNodesOnly) | (aLeafNodesOnly & childNode.isLeaf()) ) ) {
                // add index to checkedIndexes
                checkedIdxList.add(model.getPopListIdx());
            }
            // Process grandchildren (recursive call)
            if (childNode.getChildCount() > 0) {
                getChildNodes(childNode, checkedIdxList, aLeafNodesOnly);
            }
        }
    }
    /**
     * Matched indexes are removed from the caller's list, so that list is changed in place;
     * duplicates are removed one per matching node.
     */
    private void setChildNodesSelected(DefaultMutableTreeNode parentNode, List<Integer> aSelectedIndexes) {
        // Traverse children
        Enumeration e = parentNode.children();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) e.nextElement();
            CheckBoxNode model = (CheckBoxNode) childNode.getUserObject();
            if (aSelectedIndexes.contains(model.getPopListIdx())) {
                model.setSelected(true);
                // remove from list of indexes still to be selected
                aSelectedIndexes.remove(Integer.valueOf(model.getPopListIdx()));
            }
            // Process grandchildren (recursive call)
            if (childNode.getChildCount() > 0) {
                setChildNodesSelected(childNode, aSelectedIndexes);
            }
        }
    }
}
