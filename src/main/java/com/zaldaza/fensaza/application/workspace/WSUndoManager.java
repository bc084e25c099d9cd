package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

/**
 * Provides undo for the workspace subject.
 */
public class WSUndoManager extends FJUndoManager {
	private static final long serialVersionUID = 1L;

	private Workspace fWorkspace;
	protected EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Construct
	 * @param ws the subject
	 */
	public WSUndoManager (Workspace ws) {
		super (ws);
		fWorkspace = ws;
	}
	
	/**
	 * Every change to the undo stack ends with adjust, so the ribbon and the listeners stay in
	 * step. Adjust runs while the manager's lock is held.
	 */
	@Override
	public synchronized void redo() throws CannotRedoException {
		super.redo();
		adjust();
	}
	
	@Override
	public synchronized void undo() throws CannotUndoException {
		super.undo();
		adjust();
	}
	
	/**
	 * Discard all edits and sync up the view
	 */
	@Override
	public synchronized void discardAllEdits() {
		super.discardAllEdits();
		adjust();
	} //discardAllEdits
	
	@Override
	public synchronized boolean addEdit(UndoableEdit anEdit) {
		boolean re = super.addEdit(anEdit);
		adjust();
		return re;
	} //addEdit
	
	/**
	 * Sync up the app and ribbon with the undo stack
	 */
	public void adjust () {
		fWorkspace.getViewMgr().adjust();
		fireUndoneOrRedone(new UndoRedoEvent());
	} //adjust
	
	/**
	 *  Add a listener that will be called when an undo or redo occurs 
	 * @param listener the listener
	 */
	public void addUndoRedoEventListener (UndoRedoEventListener listener) {
		listenerList.add (UndoRedoEventListener.class, listener);
	} //addUndoRedoEventListener 
	
	public class UndoRedoEvent extends EventObject {
		private static final long serialVersionUID = 1L;
		public UndoRedoEvent () {
			super (WSUndoManager.this);
		}
	} //undoRedoEvent
	
	public interface UndoRedoEventListener extends EventListener {
		/**
		 * @param event the event
		 */
		void undoneOrRedone (UndoRedoEvent event);
	} //undoRedoEventListener
	
    /**
     * EventListenerList stores alternating class/listener pairs. Index i is the type and i+1 is
     * the listener, so the step is 2.
     */
    private void fireUndoneOrRedone (UndoRedoEvent event)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList ();
        
        // Process the listeners first to last, notifying
        // those that are interested in this event
        for (int i = 0; i < listeners.length; i += 2)
        {
            if (listeners [i] == UndoRedoEventListener.class)
            {
                ((UndoRedoEventListener) listeners [i + 1]).undoneOrRedone (event);
            }
        }
    }

} //wsUndoManager
