/*
 * Records a set of figs, each followed by its dependents, together with the display flag each had
 * when the edit was built. It replays their addition to or removal from the editor's fig layer.
 * Undo runs the opposite of the recorded operation and redo runs it again, and both go through
 * doEdit.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undo/Redo for fig addition and deletion
 */

public class FigAddDeleteEdit extends AbstractUndoableEdit implements StringDefs {



	private static final long serialVersionUID = 1L;

	private Editor fEditor;
	
	/**
	 * Filled once, in the constructor, in list order, with each fig's dependents placed right
	 * after it.
	 */
	private ArrayList<StoredTempFig> fFigs;
	
	/**
	 * True when the recorded operation was an addition. Undo passes its negation to doEdit and
	 * redo passes it as is.
	 */
	private boolean isAdd;
	
	public FigAddDeleteEdit( Editor editor, FigList figList, boolean is_add) {
		isAdd = is_add;
		fEditor = editor;
		fFigs = new ArrayList<StoredTempFig>();
		//remember the contents of the list for later undos/redos
    	for (Fig fig : figList) {
    		// The display flag is captured here, when the edit is built, not when it is later
    		// undone or redone.
    		fFigs.add(new StoredTempFig(fig));
    		// also include any store any dependent figs, so that they get added too
    		if(fig.hasDependents()) {
    			for(Fig dep : fig.getDependents()) 
    				fFigs.add(new StoredTempFig(dep));
    		}
    	}
	}
	
	
	
	private class StoredTempFig {
		private Fig fFig;
		/**
		 * Snapshot of isDisplayed() taken when the wrapper is built. doEdit reapplies it after
		 * putting the fig back on the layer.
		 */
		private boolean fSavedDisplayState;
		
		public Fig getFig() {
			return fFig;
		}
		
		public boolean isDisplayed() {
			return this.fSavedDisplayState;
		}
		
		public StoredTempFig(Fig fig) {
			fFig = fig;
			fSavedDisplayState = fig.isDisplayed();
		}
	}
	
	
	private void doEdit( boolean do_add ) {		

		if (do_add) {	
	    	for (StoredTempFig stored : fFigs) {		
				Fig fig = stored.getFig();
				fEditor.getFigLayer().add(fig, false);
				fig.evalInBackground(null);
				// Reapplied after add and evalInBackground, so the fig ends with the display state
				// it had when the edit was recorded.
				fig.setDisplayed(stored.isDisplayed());
		}
	} else {
		
	    	for (StoredTempFig stored : fFigs) {
				// Removal looks the fig up by its stored ID on the live layer and detaches
				// whatever fig the layer currently holds under that ID, dependents included.
				fEditor.getFigLayer().detachWithDependents(fEditor.getFigLayer().getFigByID(stored.getFig().getID()), false);
		}
	}

		// Runs after either branch, because adding or removing figs can change the drawing's
		// extent.
		fEditor.getLEditor().getGEFPanel().updateDrawingSize();
	}

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo()
    {
        super.undo();

        // Example: for a cut, isAdd is false, so undo calls doEdit(true) and puts the figs back,
        // and redo calls doEdit(false) and detaches them again.
        doEdit(!isAdd);
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo()
    {
        super.redo();

        doEdit(isAdd);
    }
    

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#getPresentationName()
     */
    public String getPresentationName()
    {
        return  (new DictKey("string.deletion")).lookup();
    }
}
