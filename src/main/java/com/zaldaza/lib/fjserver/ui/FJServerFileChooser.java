/*
 * Modal dialog showing a JTree of remote entries, rooted at a synthetic folder node backed by the
 * given browser interface. The constructor ends with setVisible(true) on a modal dialog, so it
 * returns only after OK or Cancel disposes it; the caller then reads isOK and the selection.
 * valueChanged keeps fSelectedNodes in step with the tree, and the getters turn those nodes into
 * folder paths or expanded node lists.
 */
package com.zaldaza.lib.fjserver.ui;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.engine.FensaZaServerFileBrowserInterface;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *
 * Dialog that only displays a Tree of remote files.
 */
public class FJServerFileChooser extends FJDialog implements ActionListener, TreeSelectionListener {
    public static final Dimension SPACER = new Dimension(5, 2);
    private boolean fOk = false;
    private JTree fJTree;
    private FJServerRemoteFileNode fRootNode;
    private FJButton fOkButton;
    private FJButton fCancelButton;
    /**
     * Holds the last node of each selected path, rebuilt on every selection change.
     */
    private List<FJServerRemoteFileNode> fSelectedNodes = new ArrayList<FJServerRemoteFileNode>();

    public FJServerFileChooser(Component owner, FensaZaServerFileBrowserInterface listener, boolean singleMode, boolean dataFoldersOnly) {
        super(owner, new DictKey(dataFoldersOnly ? "Select Folder" : "Select Folders or Files"));
        setModal(true);

        // The root comes from a "File" element flagged as a folder, with !dataFoldersOnly passed
        // to the node.
        SElement element = new SElement("File");
        element.setBool("folder", true);
        fRootNode = new FJServerRemoteFileNode(listener, element, !dataFoldersOnly);
        fJTree = new JTree(fRootNode);
        fJTree.addTreeSelectionListener(this);
        if (singleMode) {
            fJTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.add(new JScrollPane(fJTree));
        pane.add(createButtonPanel());
        setContentPane(pane);
        setSize(350, 475);
        Point p = owner.getLocation();
        // centered horizontally on owner
        setLocation(p.x + owner.getWidth() / 2 - getWidth() / 2, p.y);
        // Blocks here until actionPerformed disposes the dialog.
        setVisible(true);
    }

    public boolean isOK() {
        return fOk;
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        JTree tree = (JTree) event.getSource();
        fSelectedNodes.clear();
        TreePath[] paths = tree.getSelectionPaths();
        // getSelectionPaths gives null when nothing is selected, leaving the list empty.
        if (paths == null)
            return;
        for (TreePath path : paths) {
            Object[] objs = path.getPath();
            if (objs.length == 0) {
                continue;
            }
            // get the last element of the path, the selected node
            FJServerRemoteFileNode lastNode = (FJServerRemoteFileNode) objs[objs.length - 1];
            fSelectedNodes.add(lastNode);
        }
    }

    public List<String> getSelectedDataFolders() {
        List<String> dataFolders = new ArrayList<String>();
        for (FJServerRemoteFileNode node : fSelectedNodes) {
            // Leaf nodes are skipped, so a selection of files only gives an empty list.
            if (node.isLeaf())
                continue;
            dataFolders.add(node.getRemoteFilePath());
        }
        return dataFolders;
    }


    public List<FJServerRemoteFileNode> getSelectedDataFoldersOrFiles() {
        ArrayList<FJServerRemoteFileNode> files = new ArrayList<FJServerRemoteFileNode>();
        for (FJServerRemoteFileNode node : fSelectedNodes) {
            addAllFiles(node, files);
        }
        return files;
    }

    /**
     * Adds a leaf itself. A non-leaf is added once if any direct child is a leaf, then every child
     * is visited. Folder A holding f1, f2 and subfolder B with f3 gives [A, f1, f2, B, f3].
     * Selecting both A and B adds B's entries twice.
     */
    private void addAllFiles(FJServerRemoteFileNode src, List<FJServerRemoteFileNode> files) {
        if (src.isLeaf()) {
            files.add(src);
            return;
        }
        int childs = src.getChildCount();
        // add node if we have any leafs amongst our children
        for (int i = 0; i < childs; i++) {
            if (src.getChildAt(i).isLeaf()) {
                files.add(src);
                break;
            }
        }
        // recurse into all children
        for (int i = 0; i < childs; i++) {
            addAllFiles((FJServerRemoteFileNode) src.getChildAt(i), files);
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // Any command other than the localized OK, Cancel included, sets false. dispose then lets
        // the constructor return.
        fOk = StringDefs.OK.lookup().equals(ae.getActionCommand());
        dispose();
    }


    protected JPanel createButtonPanel() {
        JPanel ret = new JPanel();
        ret.setLayout(new BoxLayout(ret, BoxLayout.X_AXIS));

        final FJAction action = new FJAction(this);
        action.loadActionProps(StringDefs.OK.lookup());
        fOkButton = new FJButton(action);
        fOkButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
        fOkButton.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                // Pressing Enter or Tab while the button has focus fires its action as if it were
                // clicked.
                if (e.getKeyChar() == KeyEvent.VK_ENTER
                        || e.getKeyChar() == KeyEvent.VK_TAB) {
                    action.actionPerformed(new ActionEvent(this, 0, action.getActionCmd()));
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }
        });
        GuiFactory.setSizes(fOkButton, new Dimension(80, 30));

        final FJAction action2 = new FJAction(this);
        action2.loadActionProps(StringDefs.Cancel.lookup());
        fCancelButton = new FJButton(action2);
        fCancelButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
        fCancelButton.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyChar() == KeyEvent.VK_ENTER
                        || e.getKeyChar() == KeyEvent.VK_TAB) {
                    action2.actionPerformed(new ActionEvent(this, 0, action2.getActionCmd()));
                }
            }

            public void keyReleased(KeyEvent e) {
            }

            public void keyTyped(KeyEvent e) {
            }
        });
        GuiFactory.setSizes(fCancelButton, new Dimension(80, 30));
        ret.add(Box.createRigidArea(SPACER));
        ret.add(fOkButton);
        ret.add(Box.createRigidArea(SPACER));
        ret.add(fCancelButton);
        ret.add(Box.createRigidArea(SPACER));
        return ret;
    }

    /**
     * Always returns null.
     */
    public Collection<? extends FJFileRef> getFiles() {
        return null;
    }
}
