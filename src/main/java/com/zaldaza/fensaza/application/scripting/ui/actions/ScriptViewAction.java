/*
 * Handles the run and console-clear commands by calling the controller given at construction; any
 * other command does nothing.
 */
package com.zaldaza.fensaza.application.scripting.ui.actions;

import com.zaldaza.fensaza.application.scripting.ScriptEditorController;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class ScriptViewAction extends FJAction
{
    private ScriptEditorController ctlr;
    public ScriptViewAction(ScriptEditorCommand cmd, ScriptEditorController pseCtlr)
    {
        super(cmd);
        ctlr = pseCtlr;
    }

    @Override
    public void doAction(ActionEvent event)
    {
        String cmd = getActionCmd();
        if (ScriptEditorCommand.RUN.match(cmd))
        {
            ctlr.runSelected();
        }
        // isUICreated is checked first, so the view is never fetched before the UI exists and
        // clearing is skipped until then.
        if (ctlr.isUICreated() && ScriptEditorCommand.CLEAR_CONSOLE.match(cmd))
        {
            ctlr.getScriptView().clearConsole();
        }
    }

}
