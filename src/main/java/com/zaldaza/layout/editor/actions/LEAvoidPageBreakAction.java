/*
 * Moves figs off page breaks in the current layout, using the controller's imageable page size and
 * content scaling, and then repaints the editor.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.LayoutEditorController;

import java.awt.event.ActionEvent;

/**
 * Action to avoid Figs placed on a page break
 */
public class LEAvoidPageBreakAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEAvoidPageBreakAction(LECommand c, LEditor ed) {
        super(c, ed);
    }

    public void doAction(ActionEvent e) {
        LayoutEditor editor = fLEditor.getEditor();
        LayoutEditorController controller= editor.getController();
        // Passes true as the last argument, whereas LayoutEditorController.avoidPageBreaks passes
        // false and does not repaint.
        editor.getFigLayer().avoidPageBreaks(controller.getPageDimension(), controller.getPrintLayout().getContentScaling(), true);
        editor.repaint();
    }
}
