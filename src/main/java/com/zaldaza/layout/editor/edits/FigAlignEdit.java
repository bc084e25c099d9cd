/*
 * Labels a bounds-swap edit, built from a fig-ID-to-state map, with the localized alignment
 * string. Its undo and redo are inherited.
 */
package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.i18n.DictKey;

import java.util.HashMap;

/**
 * FJ Undo/Redo/Undo-Text for fig 'alignment'
 * 
 * 
 */

public class FigAlignEdit extends FigMoveEdit {
	private static final long serialVersionUID = 1L;

	public FigAlignEdit(Editor ef, HashMap<String,FigState> figMap) {
		super(ef, figMap);
	}

	public String getPresentationName() 
	{
		return (new DictKey("string.alignment")).lookup();
	}
}
