/*
 * Toggle action that flips the LEditor's debug flag each time it fires, reading the current value
 * and setting its opposite; it keeps no state of its own.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

public class ShowDebugOutputAction extends AbstractToggleAction
{
    private static final long serialVersionUID = 1L;
    private final LEditor fEditor;

    public ShowDebugOutputAction( LECommand command, LEditor editor ) {
        super( command, editor.getActionManager() );
        fEditor = editor;
    }

    @Override
    public void toggle() {
        boolean showDebug = fEditor.getDebug();
        fEditor.setDebug(!showDebug);
    }
}
