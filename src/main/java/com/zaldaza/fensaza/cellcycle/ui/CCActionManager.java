/*
 * Hands the platform action manager this controller's graph node together with the controller
 * itself.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;

public class CCActionManager extends PlatformActionManager {
    public CCActionManager(CCController ctrl) {
        super(ctrl.getGraphNode(), ctrl);
    }
}
