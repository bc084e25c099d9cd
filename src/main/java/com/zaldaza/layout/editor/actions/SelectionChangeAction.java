/*
 * Registers an action under the given command string with the editor's action manager and hands
 * every event it receives to the editor's handleAction, which does the actual work.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

/**
 * Action that forwards its event to the editor.
 */
public class SelectionChangeAction extends FJAction
{
    private static final long serialVersionUID = 1L;
    private final Editor fEditor;

    public SelectionChangeAction( String ac, Editor editor ) {
        super(ac, editor.getActionManager());
        fEditor = editor;
    }

    @Override
    public void doAction(ActionEvent e) {
        fEditor.handleAction(e);
    }
}
