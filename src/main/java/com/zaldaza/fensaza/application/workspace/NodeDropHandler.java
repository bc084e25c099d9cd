/*
 * Nodes are never read from the Transferable itself: once the list flavor is offered and this
 * workspace was the drag source, they come from the view's current dragging list.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.collections.ArrayUtil;

import javax.swing.TransferHandler;

/**
 * Base class for drop handlers that wish to import lists of nodes onto various forms of host
 * (e.g. trees and layout sheets).
 */
public abstract class NodeDropHandler extends TransferHandler {
    private Workspace ws;

    public NodeDropHandler(Workspace aWs) {
        super();
        ws = aWs;
    }

    /**
     * Null means the drop is not from this workspace or offers no node list; both callers check
     * the result with ArrayUtil.isEmpty before use.
     */
    protected NodeList getNodes(TransferSupport support) {
        if (!support.isDataFlavorSupported(NodeTransfer.kListFlavor)) {
            return null;
        }
        if (!ws.getView().workspaceIsLastDragWorkspace()) {
            return null;
        }
        return ws.getView().getDraggingNodeList();
    }

    @Override
    public boolean canImport(final TransferSupport support) {
        NodeList nodes = getNodes(support);
        return !ArrayUtil.isEmpty(nodes);
    }

    @Override
    public boolean importData(final TransferSupport support) {
        NodeList nodes = getNodes(support);
        if (ArrayUtil.isEmpty(nodes)) {
            return false;
        }
        return importNodes(nodes);
    }

    /**
     * Reached only with a list that ArrayUtil.isEmpty judged non-empty; the return value becomes
     * importData's result.
     */
    protected abstract boolean importNodes(NodeList nodes);
}
