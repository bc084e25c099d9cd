package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.lib.gui.actions.ActionCommand;

/**
 * Superclass for menu actions that items are enabled/disabled based on
 * the current selection state
 */
public class LEEditAction extends LEAction {

    public LEEditAction(ActionCommand c, LEditor ed) {
        super(c, ed);
    }

    /**
     * Enabled only when there is a selection of parent figs and the canvas has keyboard focus.
     */
    public boolean isActive() {

        // disable if there is no selection
        if (getEditor().getSelectedFigs().getParentFigs().isEmpty())
            return false;

        // disable if app does not have focus
        if (!getEditor().getCanvasPanel().isFocusOwner())
            return false;

        return true;
    }

}
