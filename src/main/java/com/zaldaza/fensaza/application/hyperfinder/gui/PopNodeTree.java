package com.zaldaza.fensaza.application.hyperfinder.gui;

import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This tree displays the population hierarchy in an in-line tree. It is customized for selecting a single population,
 * and showing the tree in an in-line form.
 */
public class PopNodeTree extends JPanel {
    /**
     * This is the rendered tree displayed by this custom UI.
     */
    private JTree populationTree;
    /**
     * This is the root of the population tree to be shown.
     */
    private PopNode rootNode;

    /**
     * Initializes this ui with the hierarchy of the population nodes rooted at the passed node.
     *
     * @param aRootNode The root of the hierarchy to be displayed in this tree.
     */
    public PopNodeTree(PopNode aRootNode) {
        // assign the incoming root node as our local root node field
        rootNode = aRootNode;
        // build the tree to be shown in this panel
        buildTree(aRootNode);

        // set the layout for this panel
        setLayout(new BorderLayout());

        // add the tree to the center of this panel
        add(populationTree, BorderLayout.CENTER);
    }

    /**
     * Renders the rooted tree panel using the root node passed as an argument to this form.
     */
    private void buildTree(PopNode aRootPopNode) {
        // create a tree root node using the data in the passed root node
        DefaultMutableTreeNode rootNode = createTree(aRootPopNode, 0);

        // create the tree to be drawn
        populationTree = new JTree();
        // NodeRenderer draws the TreeNode user objects this tree stores.
        populationTree.setCellRenderer(new NodeRenderer());
        populationTree.setModel(new DefaultTreeModel(rootNode));
        // expand all rows to show the population tree
        for (int treeRowIdx = 0; treeRowIdx < populationTree.getRowCount(); treeRowIdx++) {
            populationTree.expandRow(treeRowIdx);
        }

        populationTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent event) {
                onPopulationSelected(event);
            }
        });
    }

    /**
     * Creates a new tree branch rooted at the current child population node passed as the first argument. A mutable tree
     * node is created for the child node, and for each of that nodes children, this method is called to create tree
     * branches rooted at the children.
     *
     * @param aCurSubtreeRootPop The current population node being analyzed.
     * @return Returns the mutable tree node to be used for building the UI.
     */
    private DefaultMutableTreeNode createTree(PopNode aCurSubtreeRootPop, int aTreeLevel) {
        // find all child populations for the population being analyzed
        final List<PopNode> children = aCurSubtreeRootPop.collectPopNodes();
        // Recursion ends at nodes whose collectPopNodes list is empty.
        int numChildren = children.size();

        // capture the current subtree root node by creating a wrapper node out of it
        final TreeNode userObject = new TreeNode(aCurSubtreeRootPop, aCurSubtreeRootPop.getName(), aTreeLevel);
        // mark the passed node as the selectable node -- but disable selection of the tree root
        userObject.setSelectable(aCurSubtreeRootPop != rootNode);

        // NOTE: The passed node will form the root of the subtree corresponding to its child nodes - it is
        //       added as the user object to the mutable tree node being created
        // the current population being analyzed is the root node of the tree being created in this call
        DefaultMutableTreeNode curSubtreeRootNode = new DefaultMutableTreeNode(userObject);
        // if the current root node has children
        if (numChildren > 0) {
            // for each of the children nodes
            for (final PopNode curChildNode : children) {
                // create a tree rooted at the child node, and add that rooted tree to the nodes child list
                DefaultMutableTreeNode curBranch = createTree(curChildNode, aTreeLevel + 1);
                curSubtreeRootNode.add(curBranch);
            }
        }

        // return the process subtree rooted at the passed tree node
        return curSubtreeRootNode;
    }

    /**
     * When a user selects a node in this tree, this method captures that selection and marks the node selected in the
     * tree. NOTE: Only one node can be selected at a given time in this tree form.
     *
     * @param event The mouse event containing the position of the node that was clicked to select the node.
     */
    private void onPopulationSelected(MouseEvent event) {
        // Get the row in the tree where the click occurred, and identify the tree node on that position in the tree
        int selRow = populationTree.getRowForLocation(event.getX(), event.getY());
        // selPath is non-null whenever selRow is not -1, since both are looked up at the same
        // point.
        TreePath selPath = populationTree.getPathForLocation(event.getX(), event.getY());
        // if there is a tree item at that position
        if (selRow != -1) {
            // get the population tree node on which the click occurred
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
            if (treeNode != null) {
                // if the click occurred on a population node in the tree
                if (treeNode.getUserObject() instanceof TreeNode) {
                    // get the population wrapper that was selected
                    TreeNode selectedNodeAsCB = (TreeNode) treeNode.getUserObject();
                    // deselect all currently selected nodes
                    deselectAllNodes();
                    // if the node can be selected
                    if (selectedNodeAsCB.isSelectable()) {
                        // mark the node selected
                        selectedNodeAsCB.setSelected(true);
                        // apply the model to the node to refresh the display on the new selection
                        ((DefaultTreeModel) populationTree.getModel()).nodeChanged(treeNode);
                    }
                }
            }
        }
    }

    /**
     * This method deselects all currently selected nodes in the population tree.
     */
    private void deselectAllNodes() {
        DefaultTreeModel treeModel = (DefaultTreeModel) populationTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        deselectChildNodes(root);
    }

    /**
     * Deselects all child nodes for the populations passed as an argument.
     *
     * @param aParentNode The parent node in the population hierarchy for which all selections are to be cleared.
     */
    private void deselectChildNodes(DefaultMutableTreeNode aParentNode) {
        // if the parent node has any children
        int numChildNodes = aParentNode.getChildCount();
        for (int curChildIdx = 0; curChildIdx < numChildNodes; curChildIdx++) {
            // get the child node at the indicated position
            DefaultMutableTreeNode curChildNode = (DefaultMutableTreeNode) aParentNode.getChildAt(curChildIdx);
            // The cast holds because createTree puts a TreeNode in every node. The root itself is
            // never cleared here, which is harmless as it can never be selected.
            TreeNode selectedNodeAsCB = (TreeNode) curChildNode.getUserObject();
            // mark the current child node checked false
            selectedNodeAsCB.setSelected(false);

            // apply the model to the node to refresh the display on the new selection
            ((DefaultTreeModel) populationTree.getModel()).nodeChanged(curChildNode);
            // deselect all the children of the current child node
            deselectChildNodes(curChildNode);
        }
    }

    /**
     * Returns the selected node from this tree, or NULL if no node is selected in this control.
     *
     * @return PopNode The currently selected node, or NULL if no node is selected.
     */
    public PopNode getSelectedPopulation() {
        // This reads the JTree's own selection model, not the selected flags on TreeNode, so the
        // two can differ after mouse clicks.
        TreePath selectionPath = populationTree.getSelectionModel().getSelectionPath();
        // if there is a selection in the control
        if (selectionPath != null) {
            // get the last path component for the path being edited -- this is the selected node in the tree
            // * the tree uses a single selection model, so there is no need to look beyond the last path component in
            //   the selection path
            return ((TreeNode)((DefaultMutableTreeNode)selectionPath.getLastPathComponent()).getUserObject()).getNode();
        }
        // no selection, return null
        return null;
    }

    /**
     * Selects the tree node holding the passed population, or does nothing if the population is not found in the
     * tree.
     *
     * @param popNode The population to be selected.
     */
    public void setSelectedPopulation(PopNode popNode) {
        DefaultTreeModel treeModel = (DefaultTreeModel) populationTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        setChildNodeSelected(root, popNode);
    }

    /**
     * Sets one node as the selected node in the population tree.
     *
     * @param parentNode The parent node to be searched for the population passed as the second argument.
     * @param targetPop  The current population being compared against the passed parent node.
     */
    private void setChildNodeSelected(DefaultMutableTreeNode parentNode, PopNode targetPop) {
        Enumeration<?> e = parentNode.children();
        while (e.hasMoreElements()) {
            final DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) e.nextElement();
            final TreeNode model = (TreeNode) childNode.getUserObject();
            // Only children are checked, so the tree root is never matched. After a match the
            // search stops at that level, but matches already found in earlier sibling branches
            // stay marked.
            if (targetPop.equals(model.getNode())) {
                model.setSelected(true);
                populationTree.getSelectionModel().setSelectionPath(new TreePath(childNode.getPath()));
                break;
            }
            if (childNode.getChildCount() > 0) {
                setChildNodeSelected(childNode, targetPop);
            }
        }
    }

    /**
     * Resolves the passed node reference against the workspace of the root population, and sets the selected item in
     * the population tree to the resolved population.
     *
     * @param targetPopulation The population reference to be set as the currently selected node.
     */
    public void setSelectedPopulation(NodeReference targetPopulation) {
        if (targetPopulation == null) {
            return;
        }
        // use a NodeReference wrapper of the population node root to construct a new population reference to the node
        final NodeReference refWrapper = new NodeReference(rootNode.getWorkspace(), targetPopulation.getElement());
        PopNode popNode = refWrapper.getPopNode();
        if (popNode != null) {
            setSelectedPopulation(popNode);
        }
    }
}
