/*
 * Enumerates the export dialog's commands, each pairing a fixed action-command string with an
 * optional icon. Callers match an incoming command string against the constants through match(),
 * and read the icon for buttons that show one.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Constants are grouped by the part of the export dialog they serve. The strings are the values
 * passed around as action commands, so two constants must never share one or match() could not
 * tell them apart.
 */
public enum ExportCommand2 implements ActionCommand {
    EXPORT("export.mode.export"),
    DESTINATION("export.write.destination"),
    CONCATENATE("export.mode.concatenate"),

    RESET_TO_MINIMUM_EVENTS("export.includeevents.resettomin"),
    EVENTS_INCLUDE_NO_MORE_THAN("export.includeevents.nomorethan"),
    EVENTS_INCLUDE_ALL("export.includeevents.all"),

    PARAMETERS_ALL_COMP("export.parameters.allcomp"),
    PARAMETERS_ALLUNCOMP("export.parameters.alluncomp"),
    PARAMETERS_CUSTOM("export.parameters.custom"),
    PARAMETERS_CUSTOM_CHOOSER("export.parameters.customchooser"),

    HEADER_INCLUDE("export.header.include"),
    HEADER_STAIN("export.header.stain"),
    HEADER_PARAMETER("export.header.parameter"),
    HEADER_BOTH("export.header.both"),

    FILE_NAMING_BODY_DEFAULT("export.filenaming.body.default"),
    FILE_NAMING_BODY_CUSTOM("export.filenaming.body.custom"),
    FILE_NAMING_BODY_EDIT("export.filenaming.body.edit"),

    KEYWORDS_INCLUDE_ALL("export.includekeywords.all"),

    SETTINGS_MENU("export.settings.menu", new prefs()),

    SETTINGS_RESET("export.settings.reset"),
    SETTINGS_SAVE("export.settings.save"),
    SETTINGS_CLEAR_SAVED("export.settings.clearsaved"),

    DO_EXPORT("export.start.export"),
    DO_CONCATENATE("export.start.concatenate"),

    HELP("export.help", new fj_help()),
    CANCEL("export.cancel"),

    SPREAD_DISTRIBUTION("export.additionalparameters.spreaddistribution"),
    CLEAR_ADDITIONAL_PARAMETERS("export.additionalparameters.clear", new FJDeleteIcon()),
    ADDITIONAL_PARAMETER_CHOOSER("export.additionalparameters.chooser"),

    CONCATENATE_ALL("export.groupconcatenate.all"),
    CONCATENATE_EVERY_N("export.groupconcatenate.everyn"),
    CONCATENATE_KEYWORD_CHOOSER("export.groupconcatenate.choose"),
    CONCATENATE_EQUAL("export.groupconcatenate.allequal"),

    FORMAT_CHOOSER("export.format.choose");

    /**
     * Compared by match() and returned unchanged by getActionCommand().
     */
    private final String actionCommand;
    /**
     * Stays null for constants built with the one-argument constructor; here only SETTINGS_MENU,
     * HELP and CLEAR_ADDITIONAL_PARAMETERS set it.
     */
    private ResizableIcon icon;

    ExportCommand2(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    /**
     * Leaves icon at its Java default of null.
     */
    ExportCommand2(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Uses an exact, case-sensitive string comparison; a null command gives false rather than
     * throwing.
     */
    @Override
    public boolean match(String command) {
        return (actionCommand.equals(command));
    }

    /**
     * May return null, so callers must handle constants that have no icon.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
