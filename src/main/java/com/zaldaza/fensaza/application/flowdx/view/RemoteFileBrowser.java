/*
 * Dialog for choosing remote folders or files from a tree of FJRemoteFileNode entries that load
 * lazily. The constructor builds the tree and the OK/Cancel panel, then shows the dialog.
 * valueChanged keeps fSelectedNodes in step with the tree selection. After a button disposes the
 * dialog, callers check isOK and read the selection either as raw paths or as the folders that
 * directly contain files.
 */
package com.zaldaza.fensaza.application.flowdx.view;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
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
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class RemoteFileBrowser extends FJDialog implements ActionListener, TreeSelectionListener {
    /**
     * Gap placed before, between and after the two buttons.
     */
    public static final Dimension SPACER = new Dimension(5, 2);
    /**
     * Rebuilt on every selection change and holds the last node of each selected path.
     */
    private List<FJRemoteFileNode> fSelectedNodes = new ArrayList<>();
    private FJButton fOkButton;
    private FJButton fCancelButton;
    /**
     * Becomes true only when the button action carries the localized OK command.
     */
    private boolean fOk = false;
    private JTree fJTree;
    private FJRemoteFileNode fRootNode;


    public boolean isOK() {
        return fOk;
    }

    public RemoteFileBrowser(FJFrame ancestor, FensaZaServerClientInterface proxy, boolean folderSelectionOnly) {
        super(ancestor, new DictKey(folderSelectionOnly ? "Select Folder" : "Select Folders or Files"), true);

        // The root is a bare File element flagged as a folder, so it shows as expandable and its
        // children come from the server listing.
        SElement list = new SElement("File");
        list.setBool("folder", true);

        fRootNode = new FJRemoteFileNode(proxy, list);
        fJTree = new JTree(fRootNode);
        fJTree.addTreeSelectionListener(this);

        // Folder mode allows a single selected path. Otherwise the JTree default model allows
        // several.
        if (folderSelectionOnly) {
            int mode = TreeSelectionModel.SINGLE_TREE_SELECTION;
            fJTree.getSelectionModel().setSelectionMode(mode);
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JScrollPane scroller = new JScrollPane(fJTree);
        panel.add(scroller);
        panel.add(createButtonPanel());

        setContentPane(panel);
        setSize(350, 475);
        Point xy = ancestor.getLocation();
        // Centres the dialog horizontally over the ancestor and aligns the top edges. For example,
        // an ancestor at x=100 with width 800 gives 100+400-175=325.
        int x = xy.x + ancestor.getWidth() / 2 - getWidth() / 2;
        setLocation(x, xy.y);
        setVisible(true);
    }

    @Override
    public void valueChanged(TreeSelectionEvent tse) {
        JTree tree = (JTree) tse.getSource();

        // Cleared before reading the selection, so a deselection is not left over in the list.
        fSelectedNodes.clear();

        TreePath[] paths = tree.getSelectionPaths();

        // JTree returns null here when nothing is selected, which leaves the list empty.
        if (paths == null) {
            return;
        }

        for (TreePath path : paths) {
            Object[] objects = path.getPath();

            if (objects.length == 0) {
                continue;
            }

            Object o = objects[objects.length - 1];
            // The cast holds because the root and every node added by defineChildNodes are
            // FJRemoteFileNode instances.
            FJRemoteFileNode node = (FJRemoteFileNode) o;
            fSelectedNodes.add(node);
        }
    }

    /**
     * @return the list of selected folders or files
     */
    public List<String> getSelectedFolders() {
        List<String> list = new ArrayList<>();

        for (FJRemoteFileNode node : fSelectedNodes) {
            String path = node.getRemoteFilePath();
            list.add(path);
        }

        return list;
    }

    /**
     * @return a list of the selected folders and their subfolders that directly contain files
     */
    public List<String> getSelectedDataFolders() {
        ArrayList<String> list = new ArrayList<>();

        for (FJRemoteFileNode node : fSelectedNodes) {
            addAllFiles(node, list);
        }

        return list;
    }

    /**
     * Depth-first walk that adds a folder before its subfolders when at least one direct child is
     * a leaf, then recurses into each child. Every getChildCount call lists a folder from the
     * server, so a high-level selection fetches its whole subtree. For example, folder A holding
     * file f and folder B, where B holds file g, yields [A, B].
     */
    private void addAllFiles(FJRemoteFileNode root, List<String> list) {
        // A selected file adds nothing; only folders are reported.
        if (root.isLeaf()) {
            return;
        }

        int c = root.getChildCount();

        boolean add = false;

        for (int i = 0; i < c; ++i) {
            TreeNode child = root.getChildAt(i);

            if (child.isLeaf()) {
                add = true;
                break;
            }
        }

        if (add) {
            String path = root.getRemoteFilePath();
            list.add(path);
        }

        for (int i = 0; i < c; ++i) {
            FJRemoteFileNode child = (FJRemoteFileNode) root.getChildAt(i);
            addAllFiles(child, list);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        String cmd = ae.getActionCommand();
        // Any command other than the localized OK text, including Cancel, leaves fOk false.
        boolean ok = StringDefs.OK.lookup().equals(cmd);
        fOk = ok;

        dispose();
    }

    protected JPanel createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        FJAction action = new FJAction(this);
        action.loadActionProps(StringDefs.OK.lookup());
        fOkButton = new FJButton(action);
        fOkButton.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Pressing Enter or Tab on the focused button fires its action, as a click would.
        fOkButton.addKeyListener(new KeyListener() {
            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyChar() == '\n') || (e.getKeyChar() == '\t')) {
                    action.actionPerformed(new ActionEvent(this, 0, action.getActionCmd()));
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }

            @Override
            public void keyTyped(KeyEvent e) {
            }
        });

        // Both buttons get the same 80x30 size.
        Dimension d = new Dimension(80, 30);
        GuiFactory.setSizes(fOkButton, d);

        FJAction action2 = new FJAction(this);
        action2.loadActionProps(StringDefs.Cancel.lookup());
        fCancelButton = new FJButton(action2);
        fCancelButton.setAlignmentX(Component.LEFT_ALIGNMENT);
        fCancelButton.addKeyListener(new KeyListener() {
            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyChar() == '\n') || (e.getKeyChar() == '\t')) {
                    action2.actionPerformed(new ActionEvent(this, 0, action2.getActionCmd()));
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }

            @Override
            public void keyTyped(KeyEvent e) {
            }
        });
        GuiFactory.setSizes(fCancelButton, new Dimension(80, 30));

        panel.add(Box.createRigidArea(SPACER));
        panel.add(fOkButton);
        panel.add(Box.createRigidArea(SPACER));
        panel.add(fCancelButton);
        panel.add(Box.createRigidArea(SPACER));
        return panel;
    }

}
