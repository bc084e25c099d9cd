/*
 * Opens one classification dialog for each selected population node in the workspace view.
 */
package com.fensaza.classification;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;

public class ClassificationBandCommandAction implements DiscoveryBandActionInterface {

    /* (non-Javadoc)
     * @see com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface#executeAction(com.zaldaza.fensaza.application.workspace.Workspace)
     */
    @Override
    public void executeAction(Workspace ws) {
        // Selected nodes that are not populations are skipped.
        for (AppNode sn:ws.getView().getSelectedNodes(true)) {
            if (sn.isPopNode()) {
                PopNode pn = (PopNode)sn;
                new Classification(ws, pn).setVisible(true);
            }
        }
    }
}
