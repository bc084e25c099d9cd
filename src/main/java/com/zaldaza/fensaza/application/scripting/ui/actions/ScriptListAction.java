/*
 * Turns script-list commands into calls on the ScriptEditorController given at construction: new,
 * duplicate, delete, load, save selected and save all. The action's command string is read once
 * per event, and since the strings differ, at most one branch runs.
 */
package com.zaldaza.fensaza.application.scripting.ui.actions;

import com.zaldaza.fensaza.application.scripting.ScriptEditorController;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class ScriptListAction extends FJAction
{
    private ScriptEditorController controller;
    public ScriptListAction(ScriptEditorCommand cmd, ScriptEditorController controller)
    {
        super(cmd);
        this.controller = controller;
    }
    @Override
    public void doAction(ActionEvent event)
    {
        // Independent ifs rather than else-if; commands with no branch here, such as RUN or
        // SAVE_OPTIONS, fall through and do nothing.
        String cmd = getActionCmd();
        if (ScriptEditorCommand.NEW_SCRIPT.match(cmd))
        {
            controller.newScript();
        }
        if (ScriptEditorCommand.DUP_SCRIPT.match(cmd))
        {
            controller.duplicateSelected();
        }
        if (ScriptEditorCommand.DELETE_SCRIPT.match(cmd))
        {
            controller.deleteSelected();

        }
        if (ScriptEditorCommand.LOAD_SCRIPT.match(cmd))
        {
            controller.loadScripts();
        }
        
        if (ScriptEditorCommand.SAVE.match(cmd))
        {
            controller.saveSelectedToFile();
            
        }

        if (ScriptEditorCommand.SAVE_ALL_TO_DIR.match(cmd))
        {
            controller.saveAllToFiles();
            
        }
    }

}
