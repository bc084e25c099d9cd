/*
 * Gives proliferation graph windows an action manager that hands the graph node and controller
 * straight to the platform action manager.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;
import com.zaldaza.fensaza.core.nodes.GraphNode;

public class ProliferationActionManager extends PlatformActionManager {

    public ProliferationActionManager(GraphNode gn, ProliferationController ci) {
        super(gn, ci);
    }
}
