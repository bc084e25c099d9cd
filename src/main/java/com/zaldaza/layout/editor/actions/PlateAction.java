/*
 * Applies a command to each FigPlateDisplay among the selected figs and then repaints the editor.
 * REFRESH_PLATE, which updates each plate's structure, is the only command it acts on.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigPlateDisplay;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Actions related to a FigPlateDisplay
 */
public class PlateAction extends LEAction {

    public PlateAction( ActionCommand command, LEditor editor ) {
        super(command, editor);
    }

    @Override
    public void doAction( ActionEvent ev ) {
        // With no plate displays selected, or any command other than REFRESH_PLATE, the loop does
        // nothing and only the repaint happens.
        String ac = getActionCmd();
        Editor editor = getEditor();
        List<FigPlateDisplay> figs = editor.getSelectedFigs().findFigsOfType(FigPlateDisplay.class);
        for( FigPlateDisplay fig : figs ) {
            if( LECommand.REFRESH_PLATE.match(ac) ) {
                fig.updateStructure();
            }
        }
        editor.repaint();
    }
}
