package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;

import java.awt.Rectangle;
import java.util.HashMap;

/**
 * 'FigState' objects store bounds
 *
 * They are intended for use by FJ undoable edit objects
 * where fig bounds +/- fig-controller instance, that could be relevant
 * depending on fig selection type - group fig as exemple
 */
public class FigState {

	
	/**
	 * A single rectangle serves both directions: the bounds swap exchanges it with the fig's live
	 * bounds on every undo and redo.
	 */
	private Rectangle bounds;
	 
	 public FigState(Fig fig) {
		 bounds = fig.getBounds();
	 }
	 
	public Rectangle getBounds() {
		return bounds;
	}
	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	/**
	 * populates the fig state map provided with fig states corresponding to 
	 * figs in the given list
	 * 
	 * NB: fig group objects get a 'fig-group-state' object put in the map
	 * vs a simple fig state for all other figs
	 * @param figList the source figlist
	 * @param figMap the map to populate, keyed by fig ID
	 */
	public static void populateFigStateMapWithList(FigList figList,HashMap<String,FigState>figMap)
	{
		
		for (Fig temp : figList) {
			// The type is checked here so that the bounds swap also exchanges scale for groups.
			if (temp instanceof FigGroup) {
				figMap.put(temp.getID(), new FigGroupState(((FigGroup) temp)));
			} else {
				// Keys are fig IDs, so a fig listed twice keeps only its last state.
				figMap.put(temp.getID(), new FigState(temp));
			}
		}


		
	}
	
	
	
}
