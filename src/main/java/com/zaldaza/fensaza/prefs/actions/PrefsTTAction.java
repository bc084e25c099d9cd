/*
 * Abstract parent for the text-traits actions that adds nothing to PrefsAction; its
 * package-private constructor limits subclasses to this package.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

public abstract class PrefsTTAction extends PrefsAction {
    private static final long serialVersionUID = 1L;

    PrefsTTAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

}
