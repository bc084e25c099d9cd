/*
 * Sets the editor toolbar's current tool to the Tool found from this action's command.
 */
package com.zaldaza.layout.editor.actions;

import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class FJSetToolAction extends FJAction {
    private static final long serialVersionUID = 1L;
    private Editor fEditor;

    /**
     * Set the current tool to "tool".
     *
     * @param tool     the tool
     * @param editor the editor to set it on
     */
    public FJSetToolAction(Tool tool, Editor editor) {
        super(tool, editor.getActionManager());
        fEditor = editor;
    }

    /**
     * Leaves fEditor null, so doAction does nothing unless a subclass overrides getEditor.
     */
    protected FJSetToolAction(Tool c, FJActionManager mgr) {
        super(c, mgr);
    }

    public Editor getEditor() {
        return fEditor;
    }

    @Override
    public void doAction(ActionEvent e) {
        Editor ed = getEditor();
        if (ed != null) {
            // The tool is looked up from the action's own command rather than from the event, so
            // the event argument plays no part.
            ed.getToolBar().setTool(Tool.find(getActionCmd()));
        }
    }
}
