/*
 * Pairs each log viewer action with the fixed command string used to create, find and dispatch it.
 */
package com.zaldaza.fensaza.core.logging.view;

public enum ALogViewerActions {
    SAVE("test.alogviewer.save"), COPY("test.alogviewer.copy");
    private final String actionCommand;

    ALogViewerActions(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return actionCommand;
    }
}
