/*
 * Commands for the gene set editor. Each constant carries the string that is used as its action
 * command and an optional icon, and match compares an incoming command string against that stored
 * string.
 */
package com.fensaza.genesets;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum GeneSetCommand implements ActionCommand {
    /**
     * Constants given a null icon keep that null, since the two-argument constructor stores the
     * icon as passed.
     */
    STATICGENESET("New Static GeneSet", null),
    ANALYSTICGENESET("New Analystic GeneSet", null),
    ADDSELECTED("Add Selected >", null),
    ADDALL("Add All >>", null),
    REMOVESELECTED("Remove Selected x", null),
    REMOVEALL("Remove All xx", null),
    /**
     * HELP has an empty command string and is the only constant here with an icon.
     */
    HELP("", new fj_help()),
    CANCEL("Cancel", null),
    SAVE("Save", null),
    EDITGENESET("Edit Gene Set", null),
    DONE("Done", null),
    GENESELECT("Genes", null),
    PARAMETERSELECT("Parameters", null);

    private final String actionCommand;
    private ResizableIcon icon;

    /**
     * @param actionCommand the command string used to control the action
     */
    GeneSetCommand(String actionCommand) {
        this.actionCommand = actionCommand;
        // The one-argument constructor supplies a default icon instead of null.
        this.icon = new dove();
    }

    GeneSetCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * String.equals returns false for a null argument, so match(null) is false for every constant.
     */
    public boolean match(String actionCommand) {
        return this.actionCommand.equals(actionCommand);
    }

    public ResizableIcon getResizableIcon() {
        return this.icon;
    }
}
