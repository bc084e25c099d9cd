package com.zaldaza.layout.editor.edits;

import com.zaldaza.StringDefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Point;
import java.util.HashMap;

/**
 * FJ Undo/Redo/Undo-Text for  moving selected figs
 * 
 * Uses a HashMap<String , FigState> with a fig ID as key and 
 * a 'bounded fig state'. That  allows managing fig population changes 
 * independently of their state.
 * 
 */

public class FigMoveEdit extends FJFigBoundsEdit implements StringDefs {
	private static final long serialVersionUID = 1L;

	private Point fDelta = null;

	/**
	 * The map must hold the figs' states from before the move, because the superclass's selection
	 * snapshot is replaced.
	 */
	public FigMoveEdit(Editor ef, HashMap<String , FigState> figMap) {
		super(ef, null, WindowManager.getWindowHash(ef.getAwtComponent()));
		setFigMap(figMap);
	}

	/**
	 * Only stored here; the bounds swap does not read it.
	 */
	public void setDelta(Point geomDelta) {
		fDelta = geomDelta;
	}

	public Point getDelta() {
		return fDelta;
	}

	public String getPresentationName() 
	{
		return Move.lookup();
	}
}
