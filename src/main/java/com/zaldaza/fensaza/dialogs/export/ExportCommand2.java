/*
 * Defines the commands of the main export dialog as an enum, each constant pairing a fixed
 * action-command string with an optional icon. Callers identify which constant fired by passing
 * the incoming command string to match. Only three constants carry an icon: SETTINGS_MENU, HELP
 * and CLEAR_ADDITIONAL_PARAMETERS. Every other constant returns null from getResizableIcon, so
 * code that reads the icon must allow for null.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.ribbon.view.FJDeleteIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportCommand2 implements ActionCommand {

    EXPORT("export.mode.export"),
    DESTINATION("export.write.destination"),
    CONCATENATE("export.mode.concatenate"),


    RESET_TO_MINIMUM_EVENTS("export.includeevents.resettomin"),
    EVENTS_INCLUDE_NO_MORE_THAN("export.includeevents.nomorethan"),
    EVENTS_INCLUDE_ALL("export.includeevents.all"),

    PARAMETERS_ALL_GENES("export.parameters.all.genes"),
    PARAMETERS_ONLY_ANALYTIC("export.parameters.all.analytic"),
    PARAMETERS_ONLY_SYNTHETIC("export.parameters.all.synthetic"),
    PARAMETERS_ALL_COMP("export.parameters.allcomp"),
    PARAMETERS_ALLUNCOMP("export.parameters.alluncomp"),
    PARAMETERS_CUSTOM("export.parameters.custom"),
    PARAMETERS_CUSTOM_CHOOSER("export.parameters.customchooser"),


    HEADER_INCLUDE("export.header.include"),
    HEADER_INCLUDE_CELLID("export.header.includeCellId"),
    HEADER_STAIN("export.header.stain"),
    HEADER_PARAMETER("export.header.parameter"),
    HEADER_BOTH("export.header.both"),

    FILE_NAMING_BODY_DEFAULT("export.filenaming.body.default"),
    FILE_NAMING_BODY_CUSTOM("export.filenaming.body.custom"),
    FILE_NAMING_BODY_EDIT("export.filenaming.body.edit"),

    KEYWORDS_INCLUDE_ALL("export.includekeywords.all"),

    /**
     * One of the few constants built with the two-argument constructor, so its icon is set; the
     * plain-key constants around it have none.
     */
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

    FORMAT_CHOOSER("export.format.choose"),
    ;

    /**
     * The string that match compares against. It is final and set by both constructors, so it is
     * never null for a declared constant.
     */
    private final String actionCommand;
    /**
     * Not final, and left null by the one-argument constructor.
     */
    private ResizableIcon icon;

    private ExportCommand2(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    /**
     * Leaves icon at its default of null.
     */
    private ExportCommand2(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String actionCmd) {
        // Exact, case-sensitive comparison. A null argument gives false rather than an exception,
        // because the call is made on the stored key.
        return actionCommand.equals(actionCmd);
    }


    /**
     * Returns null for any constant declared with only a key.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
