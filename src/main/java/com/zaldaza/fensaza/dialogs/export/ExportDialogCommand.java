/*
 * Defines the commands of the export sub-dialogs: custom parameters, additional parameters, custom
 * naming and progress. Each constant pairs an action-command string with an optional icon. It
 * follows the same key-plus-icon pattern as the main export command enum, and match is an exact
 * string comparison. Seven constants carry an icon: the three help commands, the sample chooser,
 * and the add, choose and remove keyword commands. All the rest return null from getResizableIcon.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.sample_icon;
import com.zaldaza.lib.gui.icons.ws_group_addkey;
import com.zaldaza.lib.gui.icons.ws_key;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportDialogCommand  implements ActionCommand {
    CUSTOM_PARAMETERS_OKAY("export.customparameters.okay"),
    CUSTOM_PARAMETERS_CANCEL("export.customparameters.cancel"),
    CUSTOM_PARAMETERS_SELECT_ANALYTIC("export.customparameters.select.analytic"),
    CUSTOM_PARAMETERS_SELECT_SYNTHETIC("export.customparameters.select.synthetic"),
    CUSTOM_PARAMETERS_SELECT_UNCOMP("export.customparameters.selectuncomp"),
    CUSTOM_PARAMETERS_SELECT_COMP("export.customparameters.selectcomp"),
    CUSTOM_PARAMETERS_HELP("export.customparameters.help", new fj_help()),


    ADDITIONAL_PARAMETERS_OKAY("export.additionalparameters.okay"),
    ADDITIONAL_PARAMETERS_CANCEL("export.additionalparameters.cancel"),
    ADDITIONAL_PARAMETERS_HELP("export.additionalparameters.help", new fj_help()),
    ADDITIONAL_PARAMETERS_SAMPLE_CHOOSER("export.additionalparameters.samplechooser", new sample_icon()),


    /**
     * Used by the custom naming dialog for its buttons and for each row's keyword chooser and
     * remove button.
     */
    CUSTOM_NAMING_OKAY("export.customnaming.okay"),
    CUSTOM_NAMING_CANCEL("export.customnaming.cancel"),
    CUSTOM_NAMING_HELP("export.customnaming.help", new fj_help()),
    CUSTOM_NAMING_ADD_KEYWORD("export.customnaming.addkeyword", new ws_group_addkey()),
    CUSTOM_NAMING_KEYWORD_CHOOSER("export.customnaming.keywordchooser", new ws_key()),
    CUSTOM_NAMING_KEYWORD_REMOVE("export.customnaming.keywordremove", new FJDeleteIcon()),
    
    PROGRESS_OKAY("export.progress.okay"),
    PROGRESS_BROWSE_DESTINATION("export.progress.browsedestination"),
    PROGRESS_CANCEL("export.progress.cancel"),



    ;
    /**
     * Set by both constructors and never changed.
     */
    private final String actionCommand;
    /**
     * Null unless the two-argument constructor supplied an icon.
     */
    private ResizableIcon icon ;

    private ExportDialogCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    /**
     * Leaves icon null, so callers must allow for a missing icon.
     */
    private ExportDialogCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String actionCmd) {
        // Case-sensitive. A null argument returns false.
        return actionCommand.equals(actionCmd);
    }


    /**
     * Null for every constant declared without an icon.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
