/*
 * Copy/paste edit whose undo and redo come entirely from the parent selection-list edit, using the
 * given list.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;

/**
 * FJ Undo/Redo for fig 'copy/paste'
 * 
 */

public class FigCopyEdit extends FJSelectedFigEdit {

	private static final long serialVersionUID = 1L;
	
	public FigCopyEdit(Editor editor, FigList selList) {
		super(editor, selList);

		
	}
	
}
