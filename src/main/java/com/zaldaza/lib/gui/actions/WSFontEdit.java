/*
 * Records a workspace font change as a Swing undoable edit, so undo puts the previous font back on
 * the SWorkspace and redo applies the new one again. Both skip the workspace call when the two
 * fonts are equal.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.application.workspace.SWorkspace;

import java.awt.Font;

import javax.swing.undo.AbstractUndoableEdit;

public class WSFontEdit extends AbstractUndoableEdit
{
    private SWorkspace ws;
    private Font prevFont;
    private Font currFont;

    public WSFontEdit(Font prevFont, Font currFont, SWorkspace ws)
    {
        this.prevFont = prevFont;
        this.currFont = currFont;
        this.ws = ws;
    }

    @Override
    public void undo()
    {
        // The superclass checks and updates the undo state first, throwing if this edit cannot be
        // undone, so the workspace is left untouched in that case.
        super.undo();
        if (!(prevFont.equals(currFont)))
            ws.setFont(prevFont, false);
    }

    @Override
    public void redo()
    {            
        super.redo();
        if (!(prevFont.equals(currFont)))
            ws.setFont(currFont, false);
    }

    @Override
    public String toString()
    {
        return super.toString() + " - prev=" + prevFont + "  curr=" + currFont;
    }

}
