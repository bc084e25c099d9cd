/*
 * Records the given figs and their dependents as a deletion, so undo re-adds them and redo
 * detaches them.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;

/**
 * FJ Undo/Redo for fig 'delete'
 * 
 */

public class FigCutEdit extends FigAddDeleteEdit {

	private static final long serialVersionUID = 1L;
	
	public FigCutEdit(Editor editor, FigList selList) {
		super(editor, selList, false);

	}
	
}
