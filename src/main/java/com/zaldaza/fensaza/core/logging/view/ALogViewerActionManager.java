/*
 * Builds the log viewer's save and copy actions and returns them by enum key: getAction looks each
 * one up by that key's command string, the same string the action handler later compares against.
 */
package com.zaldaza.fensaza.core.logging.view;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

public class ALogViewerActionManager
        extends FJActionManager {
    public ALogViewerActionManager(Workspace workspace, ActionLogViewerDialog dlog) {
        super(null, workspace);
        new ActionLogViewerAction(ALogViewerActions.SAVE, this, dlog);
        new ActionLogViewerAction(ALogViewerActions.COPY, this, dlog);
    }

    public void adjust() {
    }

    public FJAction getAction(ALogViewerActions key) {
        return get(key.getActionCommand());
    }
}
