/*
 * Four mismatch policies, each keyed by an action-command string that toString returns and that
 * find maps back to its policy.
 */
package com.zaldaza.fensaza.prefs;

public enum MismatchPolicy {
    OFF("dlog.mismatch.off"),
    COERCE("dlog.mismatch.coerce"),
    CANCEL("dlog.mismatch.cancel"),
    ASK("dlog.mismatch.ask");

    private String actionCommand = "";

    private MismatchPolicy(String ac) {
        actionCommand = ac;
    }

    @Override
    public String toString() {
        return actionCommand;
    }

    public boolean match(String ac) {
        return actionCommand.equals(ac);
    }

    public boolean match(MismatchPolicy p) {
        return actionCommand.equals(p.toString());
    }

    public static MismatchPolicy find(String ac) {
        for (MismatchPolicy p : values()) {
            if (p.match(ac)) {
                return p;
            }
        }
        // An unknown or null command string falls back to OFF, so find never returns null.
        return OFF;
    }
}
