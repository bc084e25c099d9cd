/*
 * Each instance holds the stylesheet descriptor it was built with and, on any event, makes that
 * descriptor the text-traits panel's current target; PrefsActionManager creates nine, one for each
 * text-traits radio command.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsTTRadioAction extends PrefsTTAction {
    private static final long serialVersionUID = 1L;
    /**
     * Public and non-final, so doAction passes whatever value this field holds when the event
     * arrives.
     */
    public TextTraitsElementDescriptor currTrait;

    PrefsTTRadioAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr manager, TextTraitsElementDescriptor currTrait) {
        super(command, fm, manager);
        this.currTrait = currTrait;
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsTT().changeCurrentTarget(currTrait);
    }

}
