/*
 * Lists the graph window's transform commands, each tied to the action-command string that menus
 * and buttons carry. TransformChangeAction compares an event's command against a constant with
 * match. Only POPUP has an icon; every other constant uses the one-argument constructor and so has
 * a null icon.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.gw_transfrom_tool;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Transform Commands
 */
public enum TransformCommand implements ActionCommand {
    CHANGE_TRANSFORM_VALUES("gw.transform.values"),
    CHANGE_PARAMETER_RANGE("gw.transform.range"),
    CALCULATE_NEG_TRANSFORM_VALUE("gw.transform.negdecades"),
    APPLY_TRANSFORM_TO_PARAM("gw.transform.applyall"),
    APPLY_TRANSFORM_TO_ALL_COMPS("gw.transform.applycomp"),
    REMOVE_TRANSFORM_FROM_ALL_COMPS("gw.transform.remove"),

    USE_LOG_AXIS("gw.transform.log"),
    USE_LOGSHIFT_AXIS("gw.transform.logshift"),
    USE_LOGINVERSE_AXIS("gw.transform.loginverse"),
    USE_LINEAR_AXIS("gw.transform.lin"),
    USE_BIEX("gw.transform.biex"),
    USE_CUSTOM("gw.transform.custom"),
    RESET("gw.transform.reset"),
    USER_TRANSFORM("gw.transform.usertransform"),
    TRANSFORM_OFF("gw.transform.off"),
    /**
     * The only constant built with an icon, the transform tool image.
     */
    POPUP("gw.transform.popup", new gw_transfrom_tool()),
    AUTO_WIDTH_CALCULATE("gw.transform.autowidth"),

    DERIVE_LIN_PARM("gw.transform.derive.lin"),
    DERIVE_LOG_PARM("gw.transform.derive.log");

    private final String actionCommand;
    private final ResizableIcon icon;

    private TransformCommand(String actionCommand) {
        this(actionCommand, null);
    }

    private TransformCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive string equality; a null command never matches.
     */
    public boolean match(String command) {
        return actionCommand.equals(command);
    }

    /**
     * Returns null for every constant except POPUP.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
