package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.lib.gui.actions.AbstractToggleAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undo/redo for Select Watson or DJF toggling.  
 * The actions that this class wraps take care of the rest.
 * This class merely needs to know whether Watson or DJF is currently 
 * in effect to get the undo/redo right. 
 */
public class SelectModelEdit extends AbstractUndoableEdit implements FJEdit 
{
	private static final long serialVersionUID = 1L;
	
	boolean isWatson;
	FJAction watsonAction;
	FJAction djfAction;
	int windowHashCode;


	/**
	 * wat records which model the edit selected: true for Watson, false for DJF.
	 */
	public SelectModelEdit(boolean wat, FJAction wa, FJAction dj, int winHash)
	{
		isWatson = wat;
		watsonAction = wa;
		djfAction = dj;
		windowHashCode = winHash;
	}
	
	/**
	 * Undo selects the opposite model's toggle and fires it with a null event, so the wrapped
	 * action must accept null.
	 */
	public void undo()
	{
		super.undo();
		AbstractToggleAction a = (AbstractToggleAction) ((isWatson) ? djfAction : watsonAction);
		a.setSelected(true);
		a.actionPerformed(null);
	}

	/**
	 * Redo reselects the model that was chosen, again firing with a null event.
	 */
	public void redo()
	{
		super.redo();
		AbstractToggleAction a = (AbstractToggleAction) ((isWatson) ? watsonAction : djfAction);
		a.setSelected(true);
		a.actionPerformed(null);
	}
	
	public String getPresentationName()
	{
    	String baseKey = "plat.cc.menubar.editmenu.undoredo.selectmodeledit.";
    	// The key suffix is either watson or djf and must match dictionary entries.
    	String ending = (isWatson) ? "watson" : "djf";
		DictKey dk = new DictKey(baseKey + ending);
		return dk.lookup();
	}


	public int getWindowHashCode()
	{
		return windowHashCode;
	}

	@Override
	public boolean isDomainModelEdit()
	{
		return false;
	}

}
