/*
 * Action manager for the QC window: it routes the copy action to the given listener and hands out
 * the QC help action.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.HelpAction;

import java.awt.event.ActionListener;

public class QCActionManager extends FJActionManager {
    public QCActionManager(ActionListener listener, Workspace ws) {
        super(listener, ws);
    }

    @Override
	public void createActions() {
        super.createActions();
        // Runs after super.createActions so that aCopy exists before its delegate is set.
        getCopyAction().setDelegate(fListener);
    }

    /**
     * The topic is not used; each call makes a new help action for "qc".
     */
    public FJAction getQCHelp(String topic) {
        return new HelpAction("qc");
    }

    public FJAction getCopyAction() {
        return aCopy;
    }
}
