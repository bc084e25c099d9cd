/*
 * Graph window frame tied to one controller for its whole life. The constructor listens to its own
 * component events and adds a key dispatcher to the current keyboard focus manager. That
 * dispatcher passes key events to the controller's editor keys, and the frame reports its bounds
 * to the controller when it moves, hides or is disposed.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.EditorKeys;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

public class GWFrame extends FJFrame implements WorkspaceOwner {
	private static final long serialVersionUID = 1L;
	private final AbstractGraphWinController fController;

	public AbstractGraphWinController getController()
	{
		return fController;
	}

	public GWFrame(AbstractGraphWinController controller){
		super();
		fController=controller;
		addComponentListener(this);
		// The manager is kept so that dispose removes the dispatcher from the same manager it was
		// added to.
		fListenedKeyboardFocusMgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		fListenedKeyboardFocusMgr.addKeyEventDispatcher(fKeyDispatcher);
	}

	@Override
	public void dispose()  {
		// failures while disposing the frame are ignored
		try {
			// A failure here is swallowed so that the dispatcher removal and the position report
			// below still run.
			super.dispose();
		} catch (Throwable t){
			// ignore
		}
		fListenedKeyboardFocusMgr.removeKeyEventDispatcher(fKeyDispatcher);
		getController().setPosition(getBounds(), false);
	}

	public void componentShown(ComponentEvent ce)
	{
		requestFocus();
	}
	
	public void componentMoved(ComponentEvent e) {
		getController().setPosition(getBounds(), true);
	}

	public void componentHidden(ComponentEvent e) {
		getController().setPosition(getBounds(), false);
	}

	public void componentResized(ComponentEvent ce)
	{
		if(fController != null){
			FJGraphPerspective fp = fController.getGraphPerspective();
			if(fp!=null){
				AbstractGraphContainer panel = fController.getGraphPanel();
			    if (fp.getGraph() != null) {
			        panel.graphResized(); // bid the view get its own size
			    }
				// After each resize the panel's current size becomes its preferred size, whether
				// or not a graph is present.
				panel.setPreferredSize(panel.getSize());
			}
		}
	}

	public Workspace getWorkspace() {
		return fController == null? null : fController.getWorkspace();
	}
	
	/**
	 * Field initializers run before the constructor body after super(), so this dispatcher is
	 * already set when the constructor registers it.
	 */
	private final GWKeyDispatcher fKeyDispatcher = new GWKeyDispatcher();
	private final KeyboardFocusManager fListenedKeyboardFocusMgr;

	// forwards key events to the editor while this frame is visible and focused
	private class GWKeyDispatcher implements KeyEventDispatcher {

		public boolean dispatchKeyEvent(KeyEvent e) {
			if (fController != null && fController.getEditor()!=null) {
				EditorKeys keys = fController.getEditor().getEditorKeys();
				if(keys == null)
				return false;

				// Every open frame has its own dispatcher, so only the visible, focused frame
				// passes the key on.
				if (isVisible() && GWFrame.this.equals(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow())) {
				    if (e.getID() == KeyEvent.KEY_PRESSED) {
						keys.keyPressed(e);
				    } else if (e.getID() == KeyEvent.KEY_RELEASED) {
						keys.keyReleased(e);
				    } else if (e.getID() == KeyEvent.KEY_TYPED) {
						keys.keyTyped(e);
				    }
				}

			}
			// Always false, so normal key dispatch goes on after forwarding.
			return false;
		} // dispatchKeyEvent()
	} // end class GWKeyDispatcher  
	

}
