package com.zaldaza.layout.editor.edits;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * FJ Undo/Redo for simple changes to fig bounds (the general case)
 * 
 * Uses a given HashMap<String , FigState> with a fig ID as key and 
 * a 'bounded fig state'. That  allows managing fig population changes 
 * independently of their state.
 * 
 */

public class FJFigBoundsEdit extends AbstractUndoableEdit implements FJEdit {
	private static final long serialVersionUID = 1L;

	protected final Editor fEditor;

	protected HashMap<String , FigState> figMap;

	private final int windowHashCode;

    /**
     * Returns the editor's live selection at call time, not the figs captured in figMap.
     */
    protected FigList getFigs() {
        return fEditor.getSelectedFigs();
    }

    protected void repaint() {
        fEditor.repaint();
    }


    protected FJFigBoundsEdit(Editor editor, FigList selFigs, int winhash)
    {
    	fEditor = editor;

        if (selFigs == null) {
        	selFigs = editor.getSelectedFigs();
        }

        // prepares a map of FigState's from the given list of (selected) figs
        figMap = new HashMap<String , FigState>();
        // Captures each fig's bounds now, before the change; undo restores these values.
        FigState.populateFigStateMapWithList(selFigs, figMap);
        windowHashCode = winhash;
    }


    protected FJFigBoundsEdit(Editor editor)
    {
    	// Captures the current selection and the hash of the editor's window.
    	this(editor, null, WindowManager.getWindowHash(editor.getAwtComponent()));
    }

    /**
     * Replaces the captured states with the caller's map. Subclasses pass one built before the
     * move or resize, so the constructor's snapshot is discarded.
     */
    public void setFigMap(HashMap<String , FigState> mp) {
        figMap = mp;
    }


    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#undo()
     */
    public void undo() 
    {
        super.undo();
        // Undo and redo run the same swap: each call exchanges stored and live bounds, so the two
        // must strictly alternate.
        figBoundsSwap();
        repaint();
    }

    /* (non-Javadoc)
     * @see javax.swing.undo.AbstractUndoableEdit#redo()
     */
    public void redo() 
    {
        super.redo();
        figBoundsSwap();
        repaint();
    }
    
    /**
     * applies contents of the given figMap to relative figs (using ID as key)
     *
     */
    protected void figBoundsSwap() {
        // Nothing was captured, so undo and redo change no fig.
        if (figMap == null || figMap.isEmpty())
        {
            return;
        }
        
        Iterator<String> figItr = figMap.keySet().iterator();
        while (figItr.hasNext()) {
            String figID = figItr.next();
            // get 'next fig'
            Fig nextFig = fEditor.getFigLayer().getFigByID(figID);
            // A fig deleted since the edit was made is skipped; its stored state stays in the map
            // untouched.
            if (nextFig == null) {
                continue;
            }
            // prepare transient 'swap' data
            FigState nextFigState = figMap.get(figID);
            
            Rectangle figBounds = nextFigState.getBounds();
            // The live bounds are stored before the fig changes, so the next swap can restore
            // them.
            nextFigState.setBounds(nextFig.getBounds());
         
            if (nextFigState instanceof FigGroupState){
            	// groups also swap their stored scale with the fig's current scale
            	FigGroupState figGroupState = (FigGroupState)nextFigState;
            	// The stored scale is read before it is overwritten with the fig's current scale,
            	// so the two values trade places.
            	double xscale = figGroupState.getXScale();
            	double yscale = figGroupState.getYScale();
            	
            	figGroupState.setXScale(nextFig.getXScale());
            	figGroupState.setYScale(nextFig.getYScale());
            	
            	nextFig.setXScale(xscale);
            	nextFig.setYScale(yscale);
            }
            
            // apply swap data to fig
            nextFig.setSize(figBounds.getSize());
            // translate takes a relative offset. For example, a stored location of (50,40) and a
            // current one of (10,10) give a move of (40,30).
            Point deltaPoint = PointUtil.subtractPts(figBounds.getLocation(), nextFig.getLocation());
          
            nextFig.translate(deltaPoint);
            
            // also save in new state object as default for next swap
            figMap.put(figID, nextFigState);
        }
    }

	@Override
	public String toString()
	{
	    String lName = super.toString();
	    int ix = lName.lastIndexOf('.');
	    // The substring keeps the dot, so a name like "a.b.FJFigBoundsEdit@1f" becomes
	    // ".FJFigBoundsEdit@1f".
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
