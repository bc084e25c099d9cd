package com.zaldaza.lib.mvc;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.undo.UndoManager;

/**
 * Base of the controllers of the workspace's windows: a controller holds what one window shows
 * (usually a node of the workspace tree), evaluates it, and follows the workspace's changes.
 * <p>
 * Once its frame exists a controller calls installListeners: from then on the controller is in
 * the workspace's window list, hears the workspace's property changes, and is told when its
 * window is activated, gains or loses focus, or is closed. Closing the window, or close(), runs
 * exitAction once, which takes the controller out again.
 * <p>
 * eval() evaluates in the background: notifyEvalBegin, then doEval on the background executor,
 * then notifyEvalEnd.
 */
public abstract class AbstractController implements PropertyChangeListener {
    protected SWorkspace fWorkspace;
    private boolean fInstalled;
    private boolean fExited;

    public AbstractController(SWorkspace workspace) {
        fWorkspace = workspace;
    }

    public SWorkspace getWorkspace() {
        return fWorkspace;
    }

    /**
     * The window of this controller, or null when it has none.
     */
    public JFrame getJFrame() {
        return null;
    }

    /**
     * What the window shows, usually a node of the workspace tree.
     */
    public abstract Object getNode();

    public abstract UndoManager getUndoManager();

    public abstract AbstractActionManager getActionManager();

    public abstract FJAction getMoveToSiblingPreviousAction();

    public abstract FJAction getMoveToSiblingNextAction();

    /**
     * Called when the sample the window shows has changed.
     */
    public abstract void doSampleChanged();

    /**
     * The evaluation itself; does nothing by default.
     */
    protected void doEval() {
    }

    protected abstract void executeInBackground(Runnable runnable);

    protected abstract void notifyEvalBegin();

    protected abstract void notifyEvalEnd();

    /**
     * Evaluates in the background.
     */
    public void eval() {
        eval(true);
    }

    /**
     * @param inBackground true to evaluate on the background executor, between notifyEvalBegin
     *                     and notifyEvalEnd; false to evaluate at once on the calling thread, for
     *                     callers that already run in the background
     */
    public void eval(boolean inBackground) {
        if (!inBackground) {
            doEval();
            return;
        }
        notifyEvalBegin();
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    doEval();
                } finally {
                    notifyEvalEnd();
                }
            }
        });
    }

    /**
     * The workspace nodes this window shows, whose pending calculations should come first; by
     * default the node, or null when there is none.
     */
    public List<Object> getReferencedNodes() {
        Object node = getNode();
        return node == null ? null : Collections.singletonList(node);
    }

    /**
     * Writes the state of the window's panels back to what it shows; nothing to write by default.
     *
     * @param doHide true when the window is going away
     */
    public void extract(boolean doHide) {
    }

    /**
     * Records where the window is, and whether it shows, through setPosition.
     */
    public void setWindowPosition(Rectangle r) {
        JFrame frame = getJFrame();
        setPosition(r, frame != null && frame.isVisible());
    }

    /**
     * Stores the window position with what the window shows; not kept by default.
     */
    public void setPosition(Rectangle r, boolean displayed) {
    }

    public void setWindowTitle(String title) {
        JFrame frame = getJFrame();
        if (frame != null)
            frame.setTitle(title);
    }

    /**
     * Registers the controller with the workspace and hooks it to its frame; see the class
     * comment. Calling it again for the same controller does nothing.
     */
    public void installListeners(JFrame frame) {
        if (fInstalled || frame == null)
            return;
        fInstalled = true;
        fExited = false;
        if (fWorkspace != null) {
            if (fWorkspace.getWinListMgr() != null)
                fWorkspace.getWinListMgr().addCtlr(this);
            fWorkspace.addPropertyChangeListener(this);
        }
        WindowAdapter adapter = new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                windowActivatedAction();
            }

            @Override
            public void windowGainedFocus(WindowEvent e) {
                windowFocusChangedAction(true);
            }

            @Override
            public void windowLostFocus(WindowEvent e) {
                windowFocusChangedAction(false);
            }

            @Override
            public void windowClosed(WindowEvent e) {
                exit();
            }
        };
        frame.addWindowListener(adapter);
        frame.addWindowFocusListener(adapter);
    }

    protected void windowActivatedAction() {
    }

    protected void windowFocusChangedAction(boolean gained) {
    }

    /**
     * Closes the window; exitAction runs once, here or when the window reports it closed.
     *
     * @return false if the controller had been closed before
     */
    public boolean close() {
        JFrame frame = getJFrame();
        boolean closed = exit();
        if (frame != null) {
            frame.setVisible(false);
            frame.dispose();
        }
        return closed;
    }

    private boolean exit() {
        synchronized (this) {
            if (fExited)
                return false;
            fExited = true;
        }
        exitAction();
        return true;
    }

    /**
     * Takes the controller out of the workspace's window list and listeners. Subclasses release
     * their own resources and call this.
     */
    protected void exitAction() {
        if (fWorkspace != null) {
            fWorkspace.removePropertyChangeListener(this);
            if (fWorkspace.getWinListMgr() != null)
                fWorkspace.getWinListMgr().removeCtlr(this);
        }
        fInstalled = false;
    }

    /**
     * The workspace changed; the base ignores it, subclasses react to the changes they show.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
