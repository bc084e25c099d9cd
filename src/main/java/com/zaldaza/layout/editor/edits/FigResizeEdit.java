package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.layout.editor.Editor;

import java.util.HashMap;

/**
 * FJ Undo/Redo/Undo-Text for  resizing selected figs
 * 
 * Uses a HashMap<String , FigState> with a fig ID as key and 
 * a 'bounded fig state'. That  allows managing fig population changes 
 * independently of their state.
 * 
 */

public class FigResizeEdit extends FJFigBoundsEdit implements StringDefs {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The map must hold the pre-resize states; it replaces the selection snapshot taken by
	 * super(editor).
	 */
	public FigResizeEdit(Editor ef, HashMap<String , FigState> figMap) {
		super(ef);
		setFigMap(figMap);
	}

	public String getPresentationName() 
	{
		return Resize.lookup();
	}
}
