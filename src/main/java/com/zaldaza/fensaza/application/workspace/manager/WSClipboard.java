/*
 * Provides cut, copy and paste of workspace nodes. Copy takes the selected nodes of the sample
 * tree and stores them as a node transfer in a static field rather than on the system clipboard.
 * Paste prefers that stored transfer; otherwise it takes plain text from the system clipboard and
 * hands it to the view manager. Pasted node elements are added to the sample or group tree,
 * whichever has focus, and the sample list is then rebuilt.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.STreeTable;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.application.workspace.manager.SClipboard;
import com.zaldaza.lib.xml.SElement;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class WSClipboard extends SClipboard {
    private final Workspace fWorkspace;

    public WSClipboard(Workspace ws) {
        super(ws);
        fWorkspace = ws;
    }

    /**
     * @return The current view.
     */
    WSViewMgr getView() {
        return (WSViewMgr) fWorkspace.getViewMgr();
    }

    /**
     * @return The current samples tree table.
     */
    private SampleTreeTable getSampleTree() {
        return getView().getSampleTreeTable();
    }

    /**
     * @return The current GroupTreeTable.
     */
    private GroupTreeTable getGroupTree() {
        return getView().getAllGroupsTable();
    }


    /**
     * Static, so the copied nodes are shared by every WSClipboard instance and stay available
     * until the next non-empty copy.
     */
    private static Transferable sFensazaClipboard = null;


    /**
     * Contains the contents of the clipboard
     *
     * @return a sequence of selected nodes
     */
    public Transferable getFensaZaNodeClipboard() {
        return sFensazaClipboard;
    }

    /**
     * for EditMenu.  This really doesn't copy to the clipboard!
     */
    public void cut() {
        // The view manager is cleared only after copy has stored the selection.
        copy();
        fWorkspace.getViewMgr().clear();
    }

    /**
     * for EditMenu.  This really doesn't copy to the clipboard!
     */
    public void copy() {
        NodeList nodes = getSampleTree().getSelectedNodes();
        nodes.addSiblingQuads();
        // An empty selection leaves the previous clipboard contents in place rather than clearing
        // them.
        if (nodes.size() > 0) {
            sFensazaClipboard = new NodeTransfer(nodes);
        }
    }

    public boolean pastable() {
        boolean isPastable = false;
        // Either source makes paste possible: stored nodes with the list flavor, or text on the
        // system clipboard.
        if (sFensazaClipboard != null &&
                sFensazaClipboard.isDataFlavorSupported(NodeTransfer.kListFlavor))
            isPastable = true;
        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
        if ((contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor))
            isPastable = true;
        return isPastable;
    }

    /**
     * Paste from the FensaZa node clipboard or, if that is empty, text from the SystemClipboard.
     */
    public void paste(ActionEvent e) {
        try {
            // A stored node transfer always wins over system clipboard text, so text is used only
            // while nothing has been copied since start.
            if (sFensazaClipboard != null) {
                internalPaste(e);
            } else {
                Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
                if ((contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    // The transfer data is converted to a String by concatenation before it
                    // reaches the view manager.
                    String text = "" + contents.getTransferData(DataFlavor.stringFlavor);
                    fWorkspace.getViewMgr().pasteText(text);
                }
            }
        } catch (Exception ee) {
            System.err.println("Exception caught in Paste");
        }
    }

    public void internalPaste(ActionEvent e) {
        boolean change = false;
        // Pasted nodes go to the sample tree when it has focus and to the group tree otherwise,
        // while the parent nodes come from the view's selection.
        STreeTable table = getSampleTree().isFocusedTable() ? getSampleTree() : getGroupTree();
        try {
            if (!pastable()) return;

            if (sFensazaClipboard.isDataFlavorSupported(NodeTransfer.kListFlavor)) {
                List<SElement> clipboardContents = (List<SElement>) sFensazaClipboard.getTransferData(NodeTransfer.kListFlavor);
                @SuppressWarnings("unchecked")
                ArrayList<AppNode> selNodes = new ArrayList<AppNode>(getView().getSelectedNodes(true));

                // With no selected nodes, each element is added under the group tree's first
                // selected node with the last argument true. With a selection, every element is
                // added under every selected node, so 2 copied nodes and 3 selected nodes give 6
                // additions.
                if (selNodes.size() == 0) {
                    // Nothing selected: paste into the selected group.
                    for (SElement fensazaNode : clipboardContents) {
                        if (fensazaNode == null) {
                            System.err.println("Dbg Check ERROR in Workspace.paste()");
                            continue;
                        }

                        table.addElementToTree(fensazaNode, getGroupTree().getSelectedNode(0), true);
                        change = true;
                    }
                }

                for (AppNode selNode : selNodes) {
                    for (SElement fensazaNode : clipboardContents) {
                        if (fensazaNode == null) {
                            System.err.println("Dbg Check ERROR in Workspace.paste()");
                            continue;
                        }

                        table.addElementToTree(fensazaNode, selNode, false);
                        change = true;
                    }
                }
            }

            // The sample list is rebuilt once, and only if at least one element was added.
            if (change)
                fWorkspace.buildSampleList();
        } catch (Exception ex) {
            // Failures are only printed; elements added before the failure stay in the tree, and
            // the sample list is not rebuilt.
            System.err.println(ex.toString());
        }
    }

}
