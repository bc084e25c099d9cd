/*
 * Prints the current layout through the layout controller's print manager. When the action holds
 * no layout editor reference, it hands printing to the workspace document instead.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.LayoutController;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.PrintManager;

import java.awt.event.ActionEvent;

public class LEPrintAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEPrintAction(LECommand command, LEditor fLEditor)
    {
        super(command, fLEditor);
    }

    public void doAction(ActionEvent e)
    {
        doPrint();
    }

    public void doPrint()
    {
        if (fLEditor == null) {
            // no layout editor -> print the workspace document
            doWorkspacePrint();
        }

        else {

            LayoutEditor ed = fLEditor.getEditor();
            // The selection is saved and cleared before printing and restored afterwards, so the
            // figures are printed deselected and the user's selection is put back when printing
            // returns.
            FigList selected = ed.getAllSelectedFigs();
            ed.deselectAll();

            LayoutController layoutController = fLEditor.getLayoutController();

            Layout layout = fLEditor.getCurLayout();

            PrintManager pm = layoutController.getPrintManager();

            // The header and footer are configured from the layout before its figure list is
            // printed.
            pm.configureHeaderAndFooter(layout);
            pm.doPrint(layout.getFigList(), fLEditor);

            ed.getFigLayer().select(selected);
        }
    }

    private void doWorkspacePrint()
    {
        fLEditor.getWorkspace().getDoc().doPrint();
    }

}
