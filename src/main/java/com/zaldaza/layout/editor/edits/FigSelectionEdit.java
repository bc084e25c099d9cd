package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * FJ Undo/Redo for fig 'selection' 
 * 
 * A list of figs is built to store only ID's
 * 
 */

public class FigSelectionEdit extends AbstractUndoableEdit {

	private static final long serialVersionUID = 1L;

	private Editor fEditor;
	
	/**
	 * True means the recorded action selected the figs, so undo deselects them.
	 */
	private boolean isSelecting;
	
	/**
	 * Only IDs are kept, so figs that are replaced or removed are resolved again at undo time.
	 */
	private List<String> fFigIDs;
		
	public FigSelectionEdit(Editor editor, FigList figList, boolean is_selecting) {
		//remember the contents of the selection for later undos/redos
		fEditor = editor;
		
		fFigIDs = new ArrayList<String>();
		// A null list here throws at construction.
		for (Fig saveFig : figList) {
			fFigIDs.add(saveFig.getID());
		}
		isSelecting = is_selecting;
	}
	
    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo()
    {
        super.undo();
        
        // un-select / select all once again
        doEdit(!isSelecting);
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo()
    {
        super.redo();
        
        // select / un-select all
        doEdit(isSelecting);
    }
    
	private void doEdit( boolean do_select ) {

		for (String id : fFigIDs) {
			Fig figById = fEditor.getFigLayer().getFigByID(id);
			// A fig that no longer exists is skipped, so undo and redo never fail on deleted figs.
			if(figById == null) continue;
			
			if (do_select) {
				// The false flag is passed to every select and deselect call in the loop.
				fEditor.getFigLayer().selectFig(figById, false);
			} else {
				fEditor.getFigLayer().deselectFig(figById, false);
			}
		}
	}

}
