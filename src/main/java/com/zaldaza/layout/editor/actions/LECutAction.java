package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.graphics.FJClipboardUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

/**
 * Cut action for LayoutEditor.
 * Removes all of the currently selected parent Figs from the LayoutEditor and copies them to the clipboard.
 */
public class LECutAction extends LEEditAction {
    private static final long serialVersionUID = 1L;

    public LECutAction(ActionCommand c, LEditor ed) {
        super(c, ed);
    }

    @Override
    public void doAction(ActionEvent e) {

        //if we have an edit in progress, then don't do anything
        //the edit has the responsibility of handling its own events
        Editor ed = getEditor();
        if (ed.getKeyFocusFig() != null) {
            if (ed.getFocusFig().handleActionInternally(this))
                return;
        }

        //something changed, but there was no Fig that received focus
        //interpret this as meaning the user wants to cut
        FigList sel = ed.getSelectedFigs().getParentFigs();
        if (sel.isEmpty())
            return;     // no selection

        // put figs in clipboard
        FJClipboardUtil.copy(sel);

        // delete them
        ed.removeFigs(sel);

        // stop so undo will work now
        ed.getUndoMgr().endCurrentEdit();

        ed.repaint();
    }

}
