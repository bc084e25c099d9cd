/*
 * Shows a modal Swing dialog with a tree of PopNode items for picking one node or several. A
 * subclass supplies the root through createRoot() and must call initialize() only after its own
 * fields are set, because initialize() calls createRoot(). Done sets the accepted flag and closes
 * the dialog, while Cancel and close() only close it. After the dialog returns, callers read
 * isAccepted() and getPopNodesSelected(). Expansion flags stored on each node are applied to the
 * tree once the dialog is shown.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class AbstractNodePopup extends FJDialog {
    protected static final String DONE = "Done";
    protected static final String SELECT_NODES = "Select Nodes";
    protected static final String SELECT_NODE = "Select Node";
    protected TreeNodePopNode rootItem = null;
    protected JTree tree;
    protected boolean multipleSelect; // for allowing multiple node selections

    protected boolean accepted = false;
    protected FJButton okBtn;

    public AbstractNodePopup(Window frame, boolean multipleSelection) {
        super(frame);
        this.multipleSelect = multipleSelection;
    }

    protected void initialize() {
        setTitle(this.multipleSelect ? SELECT_NODES : SELECT_NODE);
        setModal(true);

        tree = new JTree();
        // The renderer shows the PopNode's name instead of the node's toString text; the cast
        // assumes every value in the model is a TreeNodePopNode.
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row, boolean hasFocus) {
                Component c = super.getTreeCellRendererComponent(tree, value != null ? ((TreeNodePopNode) value).getUserObject().getName() : null, selected, expanded, leaf, row, hasFocus);
                // The icon is cleared after super sets it, so no node shows an icon.
                setIcon(null);// hide the node icons
                return c;
            }
        });

        initPopup();

        // pack() comes after initPopup() has set the content pane, so the size fits the tree and
        // the footer.
        pack();
        setLocationRelativeTo(getOwner());
    }

    protected abstract TreeNodePopNode createRoot();


    private void initPopup() {
        // The root must exist before the model is built; a null root from createRoot() leaves the
        // tree empty.
        rootItem = createRoot();

        tree.setModel(new DefaultTreeModel(rootItem));

        if (rootItem != null) {
            rootItem.setExpanded(true);
        }

        // Single mode lets only one path be selected; discontiguous mode lets the user pick any
        // set of rows.
        tree.getSelectionModel().setSelectionMode(multipleSelect ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION : TreeSelectionModel.SINGLE_TREE_SELECTION);

        String buttonString = DONE;
        okBtn = new FJButton(buttonString);
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });
        FJButton cancelBtn = new FJButton("Cancel");
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        DialogFooter footer = new DialogFooter(null, new JComponent[]{okBtn, cancelBtn}, false, okBtn, false);

        FJPanel panel = new FJPanel(new BorderLayout());
        panel.add(new JScrollPane(tree), BorderLayout.CENTER);
        panel.add(footer, BorderLayout.SOUTH);
        panel.setBorder(Borders.blankMedium);
        setContentPane(panel);
    }

    /**
     * okBtn is created in initPopup(), so this must not be called before initialize().
     */
    public void setOKButton(String okBtn) {
        this.okBtn.setText(okBtn);
    }

    /**
     * The tree is created in initialize(), so this is only usable after that call.
     */
    public TreeSelectionModel getSelectionModel() {
        return tree.getSelectionModel();
    }

    public void setVisible(boolean b) {
        if (b && rootItem != null) {
            // Setting a modal dialog visible blocks until it closes, so the expansion is queued to
            // run on the event thread while the dialog is already showing.
            SwingUtilities.invokeLater(() -> ensureExpandPaths((TreeNodePopNode) tree.getModel().getRoot()));
        }

        super.setVisible(b);
    }

    /**
     * Walks the whole subtree depth first and expands every node whose flag is set; node.getPath()
     * gives the root-to-node path that expandPath needs.
     */
    private void ensureExpandPaths(TreeNodePopNode node) {
        if (node.isExpanded()) {
            tree.expandPath(new TreePath(node.getPath()));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            TreeNodePopNode childAt = (TreeNodePopNode) node.getChildAt(i);
            ensureExpandPaths(childAt);
        }
    }

    private void ok() {
        // The flag is set before dispose(), so a caller reading isAccepted() after the modal call
        // returns sees true only for Done.
        accepted = true;
        dispose();
    }

    private void cancel() {
        dispose();
    }

    public void close() {
        dispose();
    }

    public static class TreeNodePopNode extends DefaultMutableTreeNode {
        /**
         * Only a hint for the initial display; it is not updated when the user expands or
         * collapses rows.
         */
        private boolean expanded = false;

        public TreeNodePopNode(PopNode node) {
            setUserObject(node);
        }

        @Override
        public boolean isLeaf() {
            return super.isLeaf();
        }

        @Override
        public PopNode getUserObject() {
            // The cast holds because the only constructor stores a PopNode.
            return (PopNode) super.getUserObject();
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    /**
     * Returns the selected PopNodes in the order NodeUtils.getAllNodes lists them, not in click
     * order. For example, with the order [A, B, C] and C selected before A, the result is [A, C].
     * A node missing from that order gets index -1 and sorts first.
     */
    public List<PopNode> getPopNodesSelected() {
        TreePath[] selectionPaths = tree.getSelectionPaths();
        // Nothing selected yields a new empty list, never null.
        if (selectionPaths == null || selectionPaths.length == 0) return new ArrayList<>();

        List<TreeNodePopNode> allNodes = NodeUtils.getAllNodes(rootItem);
        List<PopNode> order = new ArrayList<>();
        allNodes.forEach(node -> order.add(node.getUserObject()));

        List<PopNode> nodes = Arrays.stream(selectionPaths).map(path -> ((TreeNodePopNode) path.getLastPathComponent()).getUserObject()).collect(Collectors.toList());
        nodes.sort((first, second) -> Integer.compare(order.indexOf(first), order.indexOf(second)));
        return nodes;
    }

    /**
     * A null argument clears the selection. Otherwise each found node is added to the current
     * selection without clearing it, and nodes not found in the tree are skipped. In
     * single-selection mode, each added path replaces the previous one, so the last found node
     * wins.
     */
    public void setPopNodesSelected(PopNode... selected) {
        if (selected == null) {
            tree.clearSelection();
            return;
        }

        for (PopNode n : selected) {
            TreeNodePopNode selectedItem = NodeUtils.getTreeViewItem(rootItem, n);
            if (Objects.nonNull(selectedItem)) {
                tree.getSelectionModel().addSelectionPath(new TreePath(selectedItem.getPath()));
            }
        }
        tree.setExpandsSelectedPaths(true);
    }
}
