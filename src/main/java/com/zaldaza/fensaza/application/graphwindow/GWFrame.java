/*
 * Top-level window for a graph controller that routes keyboard input to the controller's editor
 * and reports its bounds back to the controller. The constructor registers a key dispatcher with
 * the keyboard focus manager current at that time, and dispose removes it from that same manager.
 * Key events reach the editor's EditorKeys only while this frame is visible and focused and no
 * FJTextField owns the focus. componentMoved, componentHidden and dispose pass the frame bounds to
 * the controller's setPosition, with true only for moves, and resizes tell the graph panel to
 * adjust.
 */
package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.EditorKeys;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.text.FJTextField;

import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

/**
 * maintains key dispatchers for open graph windows
 */
public class GWFrame extends FJFrame implements WorkspaceOwner {

    private static final long serialVersionUID = 1L;

    private final AbstractGraphWinController fController;

    public AbstractGraphWinController getController() {
        return fController;
    }

    /**
     * fKeyDispatcher is declared below but, being a field initializer, it is created before this
     * body runs, so it is non-null when it is registered.
     */
    public GWFrame(AbstractGraphWinController pController) {

        fController = pController;
        addComponentListener(this);

        // The manager is saved so dispose removes the dispatcher from the same instance it was
        // added to, even if the current manager has changed since.
        fListenedKeyboardFocusMgr = KeyboardFocusManager.getCurrentKeyboardFocusManager();

        // add the keyboard dispatcher
        fListenedKeyboardFocusMgr.addKeyEventDispatcher(fKeyDispatcher);

        int bgColval = 0x30302f;
        Color bgColor = new Color(bgColval);
        this.setBackground(bgColor);

    }

    /*
     *
     * @see com.zaldaza.lib.gui.FJFrame#dispose()
     */
    public void dispose() {
        // Any failure in the superclass dispose is swallowed so the dispatcher is still removed
        // and the final position is still reported.
        try {
            super.dispose();
        } catch (Throwable pE) {

        }


        // remove the key dispatcher
        fListenedKeyboardFocusMgr.removeKeyEventDispatcher(fKeyDispatcher);
        getController().setPosition(getBounds(), false);

    }

    /*
     *
     * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
     */
    public void componentShown(ComponentEvent e) {
        requestFocus();
    }

    /*
     *
     * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
     */
    public void componentMoved(ComponentEvent pE) {
        getController().setPosition(getBounds(), true);
    }

    /*
     *
     * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
     */
    public void componentHidden(ComponentEvent pE) {
        getController().setPosition(getBounds(), false);
    }

    /*
     *
     * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
     */
    public void componentResized(ComponentEvent pE) {
        // The panel is told about the resize only when the perspective holds a graph, but its
        // preferred size is set to its current size whenever a perspective exists.
        if (fController != null) {
            FJGraphPerspective perspective = fController.getGraphPerspective();
            if (perspective != null) {
                AbstractGraphContainer panel = fController.getGraphPanel();
                if (perspective.getGraph() != null) {
                    panel.graphResized();
                }
                panel.setPreferredSize(panel.getSize());
            }
        }

    }


// This custom key dispatcher uses the key listeners for the current graphics panel to dispatch
    // keyboard events to the graphics editor

    private final KeyboardFocusManager fListenedKeyboardFocusMgr;

    private class GWKeyDispatcher implements KeyEventDispatcher {

        public boolean dispatchKeyEvent(KeyEvent pArg0) {
            boolean consumed = false;
            // With no controller or editor the event is left alone, and normal dispatch continues.
            if (fController == null || fController.getEditor() == null)
                return consumed;
            EditorKeys keyHandler = fController.getEditor().getEditorKeys();
            KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            // Only the frame that is visible and is the focused window forwards keys, so several
            // open graph windows do not all react to one key press.
            if (keyHandler != null && isVisible() && GWFrame.this.equals(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow())) {
                // Keys typed into an FJTextField are not forwarded, so text entry does not trigger
                // editor shortcuts.
                if (!(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof FJTextField)) {
                    if (pArg0.getID() == KeyEvent.KEY_PRESSED) {
                        keyHandler.keyPressed(pArg0);
                    } else if (pArg0.getID() == KeyEvent.KEY_RELEASED) {
                        keyHandler.keyReleased(pArg0);
                    } else if (pArg0.getID() == KeyEvent.KEY_TYPED) {
                        keyHandler.keyTyped(pArg0);
                    }
                }
            }
            return false;    // pop the stack so that the graph panel can have keyboard events if it wants
        }

    }

    private final GWKeyDispatcher fKeyDispatcher = new GWKeyDispatcher();

    public Workspace getWorkspace() {
        return fController == null ? null : fController.getWorkspace();
    }


}
