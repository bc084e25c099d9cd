package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.gui.window.WindowManager;

import javax.swing.undo.AbstractUndoableEdit;
import java.util.ArrayList;
import java.util.List;

/**
 * FJ undo edit for fig selection changes - group creation, 
 * copy/paste and cut/paste are all based on this edit
 *
 */

public class FJSelectedFigEdit extends AbstractUndoableEdit implements FJEdit{

    private static final long serialVersionUID = 1L;

    protected final Editor fEditor;

    protected int windowHashCode;

    /**
     * A copy of the list made at construction, so later selection changes do not alter what undo
     * and redo act on.
     */
    protected FigList savedFigs;

    /**
     * The figs that the last undo put in the editor, chart box clones included.
     */
    private final List<Fig> addedFigs = new ArrayList<Fig>();

    protected FigList getFigs() {
        return fEditor.getSelectedFigs();
    }

    protected void repaint() {
        fEditor.repaint();
    }


    /**
     * A null list falls back to the editor's current selection.
     */
    protected FJSelectedFigEdit(Editor editor, FigList selList)
    {
    	fEditor = editor;

        if (selList == null) {
        	selList = editor.getSelectedFigs();
        }
        
        savedFigs = new FigList(selList);

        windowHashCode = WindowManager.getWindowHash(editor.getAwtComponent());
    }

    public FJSelectedFigEdit(Editor editor)
    {
    	this(editor, null);
    }


    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo()
    {
        super.undo();
        
        // add saved list as selected
        addedFigs.clear();
        for (Fig fig : savedFigs) {
        	// chart boxes are added back as clones
        	if (fig.isChartBox()) {
	        	// A chart box is added back as a fresh clone each time, so the stored fig itself
	        	// is never put in the editor.
	        	fig = fig.clone();
        	}
        	fEditor.addFig(fig);
        	addedFigs.add(fig);
	        fig.evalInBackground(null);
	        if (fig.getController()!= null){
	        	// The controller's visible sibling figs are added together with the fig.
	        	FigList figList = fig.getController().getVisSibFigs();
	        	this.fEditor.addFigs(figList,true);
	        }
	   
		}
        
    
        repaint();
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo()
    {
        super.redo();
        // remove originally selected as 'added'
		for (Fig stored : addedFigs) {
			// The figs added on undo are removed, so a chart box clone is removed rather than
			// the stored fig.
			fEditor.removeFig(stored);		
		}
        repaint();
    }

	@Override
	public String toString()
	{
	    String lName = super.toString();
	    int ix = lName.lastIndexOf('.');
	    if(ix > 0)
	    {
	        lName = lName.substring(ix);
	    }

		return lName;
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
