/*
 * Aligns all figs in the editor's fig layer using the Alignment parsed from the action command, or
 * from the action name when the event carries none. Nothing happens without a command or name,
 * without an LEditor, or when the layer has no figs.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.fjml.types.Alignment;
import com.zaldaza.layout.editor.edits.FigAlignEdit;
import com.zaldaza.layout.editor.edits.FigState;
import com.zaldaza.layout.presentation.FigList;

import java.awt.event.ActionEvent;
import java.util.HashMap;

public class FJAlignAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public FJAlignAction(LECommand c, LEditor ed) {
        super(c, ed);
    }

    @Override
    public void doAction(ActionEvent e) {

        String s = e.getActionCommand();
        if (s == null)
            s = getName();

        if (s != null && fLEditor != null) {
            FigList sel = fLEditor.getEditor().getFigLayer().getContents();
            if (sel != null && sel.size() > 0) {
                // save list of current figs for undo
                HashMap<String, FigState> ht = new HashMap<String, FigState>();
                // The snapshot must be taken before align runs, so that the FigAlignEdit holds the
                // fig states from before the change.
                FigState.populateFigStateMapWithList(sel, ht);

                // align figs
                fLEditor.getEditor().getFigLayer().align(Alignment.fromString(s));

                // put an edit in the undo manager
                FigAlignEdit fae = new FigAlignEdit(fLEditor.getEditor(), ht);
                // The edit goes to the current layout's undo manager and is closed immediately.
                fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(fae);
            }
        }
    }

}
