package com.zaldaza.fensaza.application.graphwindow.ClusterNode;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.workspace.Workspace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action manager for the cluster node window.
 */
public class ClusterActionManager extends GWActionManager {
    /**
     * Constructor pass-through to GWActionManager
     *
     * @param actionController The cluster node controller that processes user interface actions
     * @param workspace        The current workspace
     */
    public ClusterActionManager(ActionListener actionController, Workspace workspace) {
        // The cast requires the listener to be a ClusterNodeController; any other ActionListener
        // throws ClassCastException here. The workspace argument is not passed on.
        super((ClusterNodeController) actionController);
    }

    /**
     * Does nothing.
     *
     * @param e The user interface event that originated this call
     */
    public void doAction(ActionEvent e) {
    }
}
