package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.ProgressOverlayPanel;
import com.zaldaza.lib.mvc.AbstractController;

public abstract class FJAbstractController extends AbstractController {

    public FJAbstractController(SWorkspace workspace) {
        super(workspace);
    }

    /**
     * do something that involves evaluating the workspace, but do it in the background
     *
     * @param runnable what to run
     */
    protected void executeInBackground(Runnable runnable) {
        // Runs on the workspace task executor, not on the caller's thread.
        WSTaskExecutor.getInstance().executeTask(runnable);
    }


    /**
     * Paired with notifyEvalEnd to show and hide the progress indicator around an evaluation.
     */
    protected void notifyEvalBegin() {
        setProgressPanelVisible(true);
    }

    protected void notifyEvalEnd() {
        setProgressPanelVisible(false);
    }


    public void setProgressPanelVisible(boolean b) {
        ProgressOverlayPanel panel = getProgressOverlayPanel();
        // With the default null panel, the progress calls do nothing unless a subclass supplies
        // one.
        if (panel != null)
            panel.setProgressIndicatorVisible(b);
    }

    public ProgressOverlayPanel getProgressOverlayPanel() {
        // Changing this override in a subclass lets you choose which panel you want to see.
        return null;
    }
}
