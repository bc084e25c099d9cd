/*
 * Defines the script editor's commands, each with a fixed action-command string and, for the list
 * and save commands, an icon. Action classes test an incoming command string against a constant
 * through match, so each string must stay distinct across the constants.
 */
package com.zaldaza.fensaza.application.scripting.ui.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.increase_plus;
import com.zaldaza.lib.gui.icons.template_duplicate;
import com.zaldaza.lib.gui.icons.ws_doc_open;
import com.zaldaza.lib.gui.icons.ws_doc_save;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ScriptEditorCommand implements ActionCommand {
    RUN("fj.scripting.run"),
    STOP("fj.scripting.stop"),
    CLEAR_CONSOLE("fj.scripting.console.clear"),
    CLEAR_CONSOLE_SCOPE("fj.scripting.console.clearscope"),
    NEW_SCRIPT("fj.scripting.script.new",new increase_plus()),
    LOAD_SCRIPT("fj.scripting.script.load",new ws_doc_open()),
    DUP_SCRIPT("fj.scripting.script.duplicate", new template_duplicate()),
    DELETE_SCRIPT("fj.scripting.script.delete", new decrease_minus()),
    SAVE_OPTIONS("fj.scripting.save.options",new ws_doc_save()),
    SAVE_ALL_TO_DIR("fj.scripting.save.options.savealltodir", new dove()),
    SAVE("fj.scripting.save.options.savecurrent", new dove()),
    ;

    private final String actionCommand;
    /**
     * Stays null for the constants built with the one-argument constructor, so getResizableIcon
     * returns null for RUN, STOP, CLEAR_CONSOLE and CLEAR_CONSOLE_SCOPE.
     */
    private ResizableIcon icon;

    private ScriptEditorCommand(String actionCommand, ResizableIcon icon)
    {
        // Delegates so the command string is set in only one constructor.
        this(actionCommand);
        this.icon = icon;
    }
    private ScriptEditorCommand(String s)
    {
        actionCommand = s;
    }

    @Override
    public String getActionCommand()
    {
        return actionCommand;
    }

    @Override
    public boolean match(String s)
    {
        // Case-sensitive exact comparison; a null argument yields false rather than an exception.
        return actionCommand.equals(s);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
