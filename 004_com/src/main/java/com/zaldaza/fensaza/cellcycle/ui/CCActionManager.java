/*
 * Builds the platform action manager for a cell-cycle controller, handing the superclass both the
 * controller's graph node and the controller itself.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;

public class CCActionManager extends PlatformActionManager {
    public CCActionManager(CCController controller) {
        super(controller.getGraphNode(), controller);
    }
}
