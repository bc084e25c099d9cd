package com.zaldaza.fensaza.prefs;

/**
 * enum replacing magic strings with clear names
 *
 * defines the behavior when re-opening a Graph Window after it was closed
 *  
 */
public enum ReopenPolicy {
    NEVER("gw.reopen.never"),
    ALWAYS("gw.reopen.always"),
    ASK("gw.reopen.ask");

    private String actionCommand = "";

    /**
     * The action command is the string stored and compared; the enum name itself is never used for
     * matching.
     */
    ReopenPolicy(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    /**
     * Returns the action command, so string concatenation or persistence of a policy yields
     * "gw.reopen.*", not the constant name.
     */
    public String toString() {
        return actionCommand;
    }

    public boolean match(String action) {
        return actionCommand.equals(action);
    }

    public boolean match(ReopenPolicy policy) {
        return actionCommand.equals(policy.toString());
    }

    /**
     * Any unknown or null action falls back to ASK, so a missing or stale stored value never turns
     * into NEVER or ALWAYS.
     */
    public static ReopenPolicy find(String action) {
        for (ReopenPolicy r : values()) {
            if (r.match(action)) {
                return r;
            }
        }

        return ASK;
    }

}
