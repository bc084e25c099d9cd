/*
 * Builds one action per ITWActions constant for an IntlTestWin and lets callers fetch them by
 * constant. createActions constructs each action without keeping a reference. Each action
 * constructor passes the constant's command string and the window's action manager to FJAction.
 * get(ITWActions) turns the constant back into that string for the inherited string-based lookup.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

public class IntlTestWinActionManager extends FJActionManager {
    private IntlTestWin fWindow;

    public IntlTestWinActionManager(Workspace ws, IntlTestWin window) {
        super(null, ws);
        this.fWindow = window;
    }

    @Override
    public void createActions() {
        new IntlTestWinChangeLocaleAction(ITWActions.CHANGELOCAL, fWindow);
        new IntlTestWinSaveAction(ITWActions.SAVE, fWindow);
        new IntlTestWinCopyAction(ITWActions.COPY, fWindow);
        new IntlTestWinPasteAction(ITWActions.PASTE, fWindow);
        new IntlTestWinClearAction(ITWActions.CLEAR, fWindow);
        new IntlTestWinShowTestFormAction(ITWActions.TESTFORM, fWindow);
        new IntlTestWinSubmitAction(ITWActions.SUBMIT, fWindow);
        new IntlTestWinTestCheckBoxAction(ITWActions.CHECK, fWindow);
    }

    @Override
    public void adjust() {
    }

    /**
     * Looks up by the constant's command string, so a constant whose action was never created here
     * gives whatever the inherited get returns for an unknown command.
     */
    public FJAction get(ITWActions type) {
        return get(type.getActionCommand());
    }
}
