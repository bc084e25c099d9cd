/*
 * Asks the editor's first selected fig for its info when invoked; with nothing selected it does
 * nothing.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;

import java.awt.event.ActionEvent;

/**
 * Shows the info of the first selected item.
 */
public class LEPropertiesAction extends LEAction {
    private static final long serialVersionUID = 1L;

    public LEPropertiesAction( LECommand command, LEditor editor ) {
        super( command, editor );
    }

    @Override
    public void doAction( ActionEvent ev ) {
        Editor editor = fLEditor.getEditor();
        // Only the first selected fig is used, whatever else is selected, and the result of
        // getInfo is not kept here.
        Fig fig = editor.getFirstSelectedFig();
        if( fig != null ) {
            fig.getInfo();
        }
    }
}
