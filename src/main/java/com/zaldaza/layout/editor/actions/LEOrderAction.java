/*
 * Changes stacking order in the fig layer by sending to back, bringing to front, or moving one
 * step backward or forward. The choice comes from the action command or, when that is null, from
 * the action name.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.edits.FigOrderEdit;
import com.zaldaza.layout.editor.layers.AbstractLayerDiagram;

import java.awt.event.ActionEvent;

/**
 * Handlers for the ordering commands of the LayoutEditor:
 * send to back, bring to front, send backward and bring forward.
 */
public class LEOrderAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEOrderAction(LECommand c, LEditor ed) {
        super(c, ed);
    }

    public void doAction(ActionEvent e) {
        if (fLEditor == null)
            return;

        // save current order for undo
        FigOrderEdit foe = new FigOrderEdit(fLEditor.getEditor(), fLEditor.getFrame().hashCode());
        // The FigOrderEdit is built and closed before the command is read or the layer is changed,
        // so it is recorded even when the command is missing or matches none of the four.
        fLEditor.getUndoMgr().addAndCloseEdit(foe);

        AbstractLayerDiagram l = fLEditor.getEditor().getFigLayer();

        // arrange items
        String s = e.getActionCommand();
        if (s == null) {
            s = getName();
            if (s == null)
                return;
        }

        // Commands are tested in the order back, front, backward, forward, and an unmatched
        // command changes nothing.
        if (LECommand.ORDER_BACK.match(s))
            l.sendToBack();
        else if (LECommand.ORDER_FRONT.match(s))
            l.bringToFront();
        else if (LECommand.ORDER_BACKWARD.match(s))
            l.sendBackward();
        else if (LECommand.ORDER_FORWARD.match(s))
            l.bringForward();
    }
}
