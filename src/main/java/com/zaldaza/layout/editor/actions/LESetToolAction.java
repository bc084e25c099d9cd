/*
 * Binds a tool-setting action to an LEditor, naming that editor's current Editor as the target.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;

/**
 * Sets the current tool in an LEditor.
 */
public class LESetToolAction extends FJSetToolAction{
    private static final long serialVersionUID = 1L;
    private LEditor fLEditor;

    public LESetToolAction( Tool tool, LEditor editor ) {
        super( tool, editor.getActionManager() );
        fLEditor = editor;
    }

    @Override
    public Editor getEditor() {
        // Looks up the Editor on every call instead of caching it, so it follows whatever the
        // LEditor returns at call time.
        return fLEditor.getEditor();
    }

}
