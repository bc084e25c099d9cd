package com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterWizard;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.dialogs.SDialogs;

/**
 * The clustering (MST) command: opens the cluster wizard on the populations selected in the
 * workspace. Only populations can be concatenated, so any other selection is refused.
 */
public class ClusterBandCommandAction implements DiscoveryBandActionInterface {

    @Override
    public void executeAction(Workspace workspace) {
        NodeList selected = workspace.getView().getSelectedNodes(true);
        if (selected == null || selected.isEmpty()) {
            SDialogs.notify("Select one or more populations to cluster.");
            return;
        }
        for (AppNode node : selected) {
            if (!node.isPopNode()) {
                SDialogs.notify("Only populations can be clustered: " + node.getName());
                return;
            }
        }
        new ClusterWizardController(workspace).initWizard();
    }
}
