/*
 * Lists the graph window's transform commands, each bound to an action command key, with an icon
 * only for POPUP. Handlers such as TransformChangeAction identify an incoming command by calling
 * match on each candidate in turn.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.gw_transfrom_tool;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum TransformCommand implements ActionCommand {
    CHANGE_TRANSFORM_VALUES("gw.transform.values"),
    CHANGE_PARAMETER_RANGE("gw.transform.range"),
    CALCULATE_NEG_TRANSFORM_VALUE("gw.transform.negdecades"),
    APPLY_TRANSFORM_TO_PARAM("gw.transform.applyall"),
    APPLY_TRANSFORM_TO_ALL_COMPS("gw.transform.applycomp"),
    REMOVE_TRANSFORM_FROM_ALL_COMPS("gw.transform.remove"),
    USE_LOG_AXIS("gw.transform.log"),
    USE_LINEAR_AXIS("gw.transform.lin"),
    USE_BIEX("gw.transform.biex"),
    USE_CUSTOM("gw.transform.custom"),
    RESET("gw.transform.reset"),
    USER_TRANSFORM("gw.transform.usertransform"),
    TRANSFORM_OFF("gw.transform.off"),
    POPUP("gw.transform.popup", new gw_transfrom_tool()),
    AUTO_WIDTH_CALCULATE("gw.transform.autowidth"),
    DERIVE_LIN_PARM("gw.transform.derive.lin"),
    DERIVE_LOG_PARM("gw.transform.derive.log");

    private final String actionCommand;
    private final ResizableIcon icon;

    /**
     * Commands created this way report null from getResizableIcon.
     */
    TransformCommand(String actionText) {
        this(actionText, null);
    }

    TransformCommand(String actionText, ResizableIcon icon) {
        this.actionCommand = actionText;
        this.icon = icon;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * This is an exact, case-sensitive comparison, and a null argument returns false.
     */
    public boolean match(String other) {
        return actionCommand.equals(other);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }

}
