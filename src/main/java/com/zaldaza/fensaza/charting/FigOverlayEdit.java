/*
 * Records an overlay step on a layout editor as an undoable Swing edit. Undo takes the combined
 * target figure out and puts back the figures that were selected. Redo swaps them the other way.
 * Each step repaints the editor afterwards.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.AbstractUndoableEdit;

public class FigOverlayEdit extends AbstractUndoableEdit implements FJEdit 
{
	private static final long serialVersionUID = 1L;
	private final Editor fEditor;
	private final Fig fTarget;
    private       FigList origFigs;
    private final int windowHashCode;	

    public FigOverlayEdit(Editor editor, FigList first, Fig target, int windowHashCode)
    {
        super();
        fEditor = editor;
        // Snapshots the editor's selection at construction into a new list, so selection changes
        // made later do not alter what undo restores; setFigs can replace this list.
        origFigs = new FigList(fEditor.getSelectedFigs());
        fTarget = target;
        this.windowHashCode = windowHashCode;
    }

    public void undo()
    {
        // super.undo() throws CannotUndoException when the edit cannot be undone, which happens
        // before any figure is moved; redo relies on super.redo() in the same way.
        super.undo();
        fEditor.removeFig(fTarget);
        fEditor.addFigs(origFigs, true);
        fEditor.repaint();
    }

    public void redo()
    {
        super.redo();
        fEditor.removeFigs(origFigs);
        fEditor.addFig(fTarget, true);
        fEditor.repaint();
    }

    public String getPresentationName()
    {
        return "Overlay";
    }

    public String toString()
    {
        return "Overlay: " + fTarget.toString() + " with " + origFigs.toString();
    }

	public void setFigs(FigList selected)
	{
		origFigs = selected;
	}

	@Override
	public int getWindowHashCode() {
		return windowHashCode;
	}

	@Override
	public boolean isDomainModelEdit() {
		return false;
	}
}
