/*
 * Creates a downsample child under each selected population node, unless that node or one of its
 * ancestors already is a downsample node. Each new child takes the name of its source node and is
 * opened in the workspace. Selected nodes that are not population nodes are ignored.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.Collection;

public class DownsampleBandCommandAction implements DiscoveryBandActionInterface {
    @Override
    public void executeAction(Workspace workspace) {
        Collection<AppNode> nodes = workspace.getView().getSelectedPopNodes();


        for (AppNode node : nodes) {
            if (node instanceof PopNode) {
                PopNode pn = (PopNode) node;
                boolean ok = true;
                // Do not allow nesting downsamples
                while (ok && pn != null) {
                    if (pn instanceof DownSampleNode) {
                        ok = false;
                        pn = null;
                    } else {
                        pn = pn.getParentPop();
                    }
                }
                if (!ok) continue;
                PopNode child = new DownSampleNode(workspace, node);
                if (child != null) {
                    // The child takes the source node's name before it is opened.
                    child.setName(node.getName());
                    child.open(workspace);
                }
            }
        }

    }
}
