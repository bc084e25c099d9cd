/*
 * Toggle action that flips grid visibility on the LEditor's current layout and then repaints the
 * editor so the change shows.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

public class ShowGridAction extends AbstractToggleAction
{
    private static final long serialVersionUID = 1L;
    private final LEditor fEditor;

    public ShowGridAction( LECommand command, LEditor editor ) {
        super( command, editor.getActionManager() );
        fEditor = editor;
    }


    @Override
    public void toggle() {
        // The setting is stored on the current layout, so each toggle changes only the layout
        // being edited.
        Layout layout = fEditor.getCurLayout();
        boolean showGrid = layout.isShowGrid();
        layout.setShowGrid(!showGrid);
        fEditor.repaint();
    }

}
