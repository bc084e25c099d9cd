/*
 * Builds a modal Swing dialog that shows population nodes as a tree and lets the user pick one or,
 * when the constructor flag is set, several. The constructor installs a name-only renderer and
 * calls initPopup. initPopup takes the first qualifying population from the data set's membership
 * map as root, builds its subtree through createRoot and addChildNodes, and wires the selection
 * listener and buttons. Callers block in setVisible(true) until Done or Cancel disposes the
 * dialog, then read isAccepted and getPopNodesSelected.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class NodePopup extends FJDialog {

    /**
     * Default label of the confirm button; setOKButton can replace it after construction.
     */
    protected static final String DONE = "Done";
    protected static final String SELECT_NODES = "Select Nodes";
    protected static final String SELECT_NODE = "Select Node";

    /**
     * Wraps a PopNode for the JTree; its expanded flag only marks nodes that ensureExpandPaths
     * should open, and does not follow the tree's live expansion state.
     */
    public static class TreeNodePopNode extends DefaultMutableTreeNode {
        private boolean expanded = false;

        public TreeNodePopNode(PopNode popNode) {
            setUserObject(popNode);
        }

        @Override
        public boolean isLeaf() {
            return super.isLeaf(); // add any extra logic here like leaf count change etc.
        }

        @Override
        public PopNode getUserObject() {
            // The cast holds because the constructor stores a PopNode; any other user object set
            // later would fail here with ClassCastException.
            return (PopNode) super.getUserObject();
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /**
     * Stays null when no population qualifies, which is why setVisible checks it before expanding.
     */
    private TreeNodePopNode rootItem = null;
    private DisplayEngine displayEngine;
    private JTree tree;
    private boolean multipleSelect;
    /**
     * Set only by ok(), so Cancel and close() leave it false.
     */
    private boolean accepted = false;
    private FJButton okBtn;

    public NodePopup(Frame frame, DisplayEngine engine, boolean select) {
        super(frame);
        // Being modal, setVisible(true) blocks the caller until dispose() runs, so results can be
        // read right after it returns.
        setModal(true);

        multipleSelect = select;
        displayEngine = engine;
        tree = new JTree();
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                          boolean leaf, int row, boolean hasFocus) {
                // Renders the PopNode's name instead of the tree node's toString; this assumes
                // every value in the model is a TreeNodePopNode.
                Component c = super.getTreeCellRendererComponent(tree, value == null ? null :
                        ((TreeNodePopNode) value).getUserObject().getName(), sel, expanded, leaf, row, hasFocus);
                setIcon(null);
                return c;
            }
        });

        initPopup();
        // pack runs after initPopup so the size fits the finished tree and footer.
        pack();
        setLocationRelativeTo(frame);
    }

    private void initPopup() {
        // This flag lets only the first qualifying population become the root, because forEach on
        // a stream cannot break. If none qualifies, rootItem stays null and the tree is left empty.
        AtomicBoolean ab = new AtomicBoolean(true);
        // search current display engines cluster data sets to build pop node tree view
        ClusterDataSet dataSet = displayEngine.getClusterDataSet();
        PopNode topNode = displayEngine.getTopNode();
        setTitle(multipleSelect ? SELECT_NODES : SELECT_NODE);
        // A key qualifies only if it is a population node, is the top node or below it, and is
        // included by the cluster explorer.
        dataSet.getPopulationMembershipResult().keySet().stream().filter(popNode -> ab.get() && popNode.isPopNode() && popNode.isSameOrChild(topNode) && displayEngine.getClusterExplorer().includeNode(popNode)).forEach(popNode -> {
            rootItem = createRoot(displayEngine, popNode);
            ab.set(false);
        });

        tree.setModel(new DefaultTreeModel(rootItem));
        if (rootItem != null) {
            // Only the root is flagged here; addChildNodes flags every inner node it builds.
            rootItem.setExpanded(true);
        }

        tree.getSelectionModel().setSelectionMode(
                multipleSelect ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);

        tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // The event's path can belong to a node being deselected as well as one being
                // selected.
                TreePath path = e.getPath();
                if (Objects.nonNull(path)) {
                    TreeNodePopNode treeNode = (TreeNodePopNode) path.getLastPathComponent();
                    final PopNode popNode = treeNode.getUserObject();
                    // compute the membership of the selected node if it is not known yet
                    if (Objects.isNull(dataSet.getPopulationMembershipResult().get(popNode))) {
                        displayEngine.getClusterExplorer().getPopulationClassification().getNodeBitSet(popNode, dataSet);
                    }
                }
            }
        });

        okBtn = new FJButton(DONE);
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                NodePopup.this.ok();
            }
        });

        FJButton cancelBtn = new FJButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                NodePopup.this.cancel();
            }
        });
        DialogFooter actions = new DialogFooter(null, new JComponent[]{okBtn, cancelBtn}, false, okBtn, false);

        FJPanel contentPane = new FJPanel(new BorderLayout());
        contentPane.add(new JScrollPane(tree), BorderLayout.CENTER);
        contentPane.add(actions, BorderLayout.SOUTH);
        contentPane.setBorder(Borders.blankMedium);
        setContentPane(contentPane);
    }

    public void setOKButton(String text) {
        okBtn.setText(text);
    }

    public TreeSelectionModel getSelectionModel() {
        return tree.getSelectionModel();
    }

    @Override
    public void setVisible(boolean aFlag) {
        if (aFlag && rootItem != null) {
            // Queued before the blocking super call; the modal dialog keeps dispatching events, so
            // the expansion runs once the dialog is up rather than after it closes.
            SwingUtilities.invokeLater(() -> ensureExpandPaths((TreeNodePopNode) tree.getModel().getRoot()));
        }
        super.setVisible(aFlag);
    }

    // expand every node flagged as expanded, walking the whole subtree
    private void ensureExpandPaths(TreeNodePopNode popNode) {
        if (popNode.isExpanded()) {
            // expandPath also opens all ancestors of the path.
            tree.expandPath(new TreePath(popNode.getPath()));
        }
        for (int i = 0; i < popNode.getChildCount(); i++) {
            ensureExpandPaths((TreeNodePopNode) popNode.getChildAt(i));
        }
    }

    private void ok() {
        // Set before dispose, because dispose ends the blocking setVisible and the caller then
        // reads this flag.
        accepted = true;
        dispose();
    }

    private void cancel() {
        dispose();
    }

    public static TreeNodePopNode createRoot(DisplayEngine engine, PopNode popNode) {
        final TreeNodePopNode rootItem = new TreeNodePopNode(popNode);
        // Children are added only when hasVisChildren is true; otherwise the root is returned as a
        // leaf.
        if (popNode.hasVisChildren()) {
            addChildNodes(engine, popNode).forEach(child -> {
                rootItem.add(child);
            });
        }
        return rootItem;
    }

    private static List<TreeNodePopNode> addChildNodes(DisplayEngine engine, PopNode popNode) {
        final List<TreeNodePopNode> list = new ArrayList<>();
        popNode.getActualChildren()
                .stream()
                .filter(child -> child.isPopNode() && engine.getClusterExplorer().includeNode((PopNode) child))
                .forEach(child -> {
                    // A child whose name contains any cluster data set's name is skipped with its
                    // whole subtree, e.g. a set named "CD4" removes a child named "CD4 high".
                    if (engine.getClusterDataSets().stream().noneMatch(set -> child.getName().contains(set.getName()))) {
                        TreeNodePopNode node = new TreeNodePopNode((PopNode) child);
                        list.add(node);
                        // Uses the raw child count, so a node whose children are all filtered out
                        // still ends up flagged as expanded with no children.
                        if (child.getChildCount() > 0) {
                            addChildNodes(engine, (PopNode) child).forEach(child2 -> node.add(child2));
                            node.setExpanded(true);
                        }
                    }
                });
        return list;
    }

    /**
     * Same effect as Cancel: the dialog is disposed and accepted is left unchanged.
     */
    public void close() {
        dispose();
    }

    public boolean isAccepted() {
        return accepted;
    }

    public List<PopNode> getPopNodesSelected() {
        // getSelectionPaths returns null rather than an empty array when nothing is selected,
        // hence the check below.
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null) {
            return new ArrayList<>();
        }
        return Arrays.stream(paths)
                .map(path -> ((TreeNodePopNode) path.getLastPathComponent()).getUserObject())
                .collect(Collectors.toList());
    }

    /**
     * A null array clears the selection; otherwise paths are added to any existing selection, and
     * nodes absent from the tree are skipped.
     */
    public void setPopNodesSelected(PopNode... nodes) {
        if (nodes == null) {
            tree.clearSelection();
            return;
        }
        for (PopNode node : nodes) {
            TreeNodePopNode treeViewItem = NodeUtils.getTreeViewItem(rootItem, node);
            if (Objects.nonNull(treeViewItem)) {
                tree.getSelectionModel().addSelectionPath(new TreePath(treeViewItem.getPath()));
            }
        }
        tree.setExpandsSelectedPaths(true);
    }
}
