/*
 * Records a chart box's 3D offset and toggles between two offset values on undo and redo. The
 * constructor captures the offset before the change. Each undo or redo swaps the chart's current
 * offset with the saved one, so repeated alternation keeps exchanging the same pair. The editor is
 * taken from the chart itself and repainted after every swap.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.actions.FJEdit;

import java.awt.Point;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class OffsetHistoEdit extends AbstractUndoableEdit implements UndoableEdit, FJEdit, StringDefs {

    private static final long serialVersionUID = 1L;

    private final FigChartBox chart;
    private final Editor fEditor;
    /**
     * Holds whichever offset is not currently applied to the chart. It starts as the offset read
     * at construction.
     */
    private Point fSavePt;
    private final int windowHashCode;
    
    public OffsetHistoEdit(FigChartBox histochart, int windowHash)
    {
    	fEditor = histochart.getParentEditor();
    	chart = histochart;
    	fSavePt = chart.get3DOffset();

        windowHashCode = windowHash;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo()
    {
        super.undo();
        
        // Example: the saved offset is (0,0) and the chart shows (5,5). After undo the chart shows
        // (0,0), and (5,5) is saved for redo to restore.
        Point tmp = chart.get3DOffset();
	    chart.set3DOffset(fSavePt);
	    fSavePt = tmp;
        fEditor.repaint();
    }
	
    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo()
    {
        super.redo();
        
        Point tmp = chart.get3DOffset();
	    chart.set3DOffset(fSavePt);
	    fSavePt = tmp;
        fEditor.repaint();
    }
    
   
	/* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
     */
    public String getPresentationName()
    {
        return Stagger.lookup();
    }

	@Override
	public String toString()
	{
	    return "FigCreateEdit: " + chart.toString();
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
