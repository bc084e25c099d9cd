package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * FJ edit for fig order reversal
 * 
 */

public class FigOrderEdit extends AbstractUndoableEdit implements FJEdit, StringDefs {
	private static final long serialVersionUID = 1L;

	protected Editor fEditor;
	
	protected FigList figlist;
    private final int windowHashCode;
	
	/**
	 * Captures the fig layer's stacking order before the reorder takes effect.
	 */
	public FigOrderEdit(Editor e, int winHash) {
		fEditor = e;
		figlist = new FigList();

		// no need to clone
		FigList list = e.getFigLayerContents();
		for (Fig fig : list) {
			figlist.add(fig);
		}
    	
    	// The same fig objects are reused, so any fig state other than order is not captured.
    	windowHashCode = winHash;
	}
	
    protected void repaint() {
    	if(fEditor != null)
    		fEditor.repaint();
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo() 
    {
        super.undo();
        figOrderSwap();
        repaint();
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo() 
    {
        super.redo();
        figOrderSwap();
        repaint();
    }
    
    /**
     * Simply reverses order of stored / and live figs collections (clone needed)
     */
    protected void figOrderSwap() {
    	// The current order is saved before the figs are restacked, so the next swap can reverse
    	// this one.
    	FigList currlist = new FigList();
		FigList list = fEditor.getFigLayerContents();
		for (Fig fig : list) {
			currlist.add(fig);
		}
		
		// swap positions
		for(Fig fig : figlist) {
			// Bringing each fig to the front in stored order, from first to last, leaves the last
			// one on top and rebuilds the saved stacking.
			fEditor.getFigLayer().bringToFront(fig);
		}

		// swap positions in memory for next swap (clone needed!)
		figlist = currlist;
		
    }
    
    protected FigList getFigs() {
			return fEditor.getFigLayerContents();
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
     */
    public String getPresentationName()
    {

        return  (new DictKey("le.ribbon.band.reorder")).lookup();
    }

	@Override
	public String toString()
	{
	    // This label differs from the class name.
	    return "FigReorderEdit: " + super.toString();
	}

    /**
     * @see FJEdit#getWindowHashCode()
     */
    public int getWindowHashCode() {
        return windowHashCode;
    }

	/******************************************************************
	 * MANDATORY IMPLEMENTATION OF FJEDIT METHOD
	 ******************************************************************
	 */
    public boolean isDomainModelEdit() {
		return false;
	}
}
