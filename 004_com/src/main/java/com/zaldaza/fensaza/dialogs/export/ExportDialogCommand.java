/*
 * Lists the commands of the export's sub-dialogs (custom parameter chooser, additional parameters,
 * custom naming and progress), each as an action-command string plus an optional icon, in the same
 * form as ExportCommand2. ExportParameterChooserDialog wraps the CUSTOM_PARAMETERS constants in
 * FJAction objects for its buttons.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.sample_icon;
import com.zaldaza.lib.gui.icons.ws_group_addkey;
import com.zaldaza.lib.gui.icons.ws_key;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Help, sample, keyword and remove commands carry icons; the okay, cancel, select and progress
 * commands carry none.
 */
public enum ExportDialogCommand implements ActionCommand {
    CUSTOM_PARAMETERS_OKAY("export.customparameters.okay"),
    CUSTOM_PARAMETERS_CANCEL("export.customparameters.cancel"),
    CUSTOM_PARAMETERS_SELECT_UNCOMP("export.customparameters.selectuncomp"),
    CUSTOM_PARAMETERS_SELECT_COMP("export.customparameters.selectcomp"),
    CUSTOM_PARAMETERS_HELP("export.customparameters.help", new fj_help()),

    ADDITIONAL_PARAMETERS_OKAY("export.additionalparameters.okay"),
    ADDITIONAL_PARAMETERS_CANCEL("export.additionalparameters.cancel"),
    ADDITIONAL_PARAMETERS_HELP("export.additionalparameters.help", new fj_help()),
    ADDITIONAL_PARAMETERS_SAMPLE_CHOOSER("export.additionalparameters.samplechooser", new sample_icon()),

    CUSTOM_NAMING_OKAY("export.customnaming.okay"),
    CUSTOM_NAMING_CANCEL("export.customnaming.cancel"),
    CUSTOM_NAMING_HELP("export.customnaming.help", new fj_help()),
    CUSTOM_NAMING_ADD_KEYWORD("export.customnaming.addkeyword", new ws_group_addkey()),
    CUSTOM_NAMING_KEYWORD_CHOOSER("export.customnaming.keywordchooser", new ws_key()),
    CUSTOM_NAMING_KEYWORD_REMOVE("export.customnaming.keywordremove", new FJDeleteIcon()),

    PROGRESS_OKAY("export.progress.okay"),
    PROGRESS_BROWSE_DESTINATION("export.progress.browsedestination"),
    PROGRESS_CANCEL("export.progress.cancel");

    private final String actionCommand;
    /**
     * Null for constants made with the one-argument constructor.
     */
    private ResizableIcon icon;

    ExportDialogCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    ExportDialogCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String command) {
        return (actionCommand.equals(command));
    }

    /**
     * Returns null for the icon-less constants, such as every OKAY and CANCEL entry.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
