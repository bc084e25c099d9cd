/*
 * Names the test window's eight actions; each constant carries the command string that identifies
 * its action, both when the action is built and when it is looked up.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

public enum ITWActions {
    CHANGELOCAL("test.itw.changelocale"),
    CLEAR("test.itw.clear"),
    COPY("test.itw.copy"),
    PASTE("test.itw.paste"),
    SAVE("test.itw.save"),
    TESTFORM("test.itw.testform"),
    SUBMIT("test.itw.submit"),
    CHECK("test.itw.check");

    private final String actionCommand;

    private ITWActions(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return actionCommand;
    }
}
