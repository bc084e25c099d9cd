/*
 * Creates the actions for a 1D platform graph window. It adds two picture-copy actions, one with
 * transparency and one without, and a statistics-copy action on top of the base graph window
 * actions, all bound to the graph node given at construction.
 */
package com.zaldaza.fensaza.application.graphwindow.actions.platform;

import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.core.nodes.GraphNode;

/**
 * Action Manager for 1D Platform graphWindows
 */
public class PlatformActionManager extends GWActionManager {

    private GraphNode node;

    public PlatformActionManager(GraphNode node, Abstract1DPlatformController contr) {
        super(contr);
        this.node = node;
    }

    /**
     * Create all actions for use by this ActionManager
     */
    @Override
    public void createActions() {
        // The base actions are created first, then the platform-only ones.
        super.createActions();
        Abstract1DPlatformController contr = (Abstract1DPlatformController) controller;

        // The instances are not kept here; each receives the controller's action manager in its
        // FJAction constructor.
        new PlatformCopyPicture(PlatformCommand.COPYPICTURETRANSPARENCY, node, contr, true);
        new PlatformCopyPicture(PlatformCommand.COPYPICTURENOTRANSPARENCY, node, contr, false);

        new PlatformCopyStats(PlatformCommand.COPYSTATS, contr);
    }
}
