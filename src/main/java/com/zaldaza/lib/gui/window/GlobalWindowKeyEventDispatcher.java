/*
 * Runs a subclass action when one key with an exact set of modifiers is released in the focused
 * window, acting as a KeyboardFocusManager dispatcher. dispatchKeyEvent filters by focused window
 * and key, then branches by platform. On platforms other than Linux and Mac it acts at once on
 * release. On Linux and Mac it stores the release in the event field and starts the Swing timer,
 * whose actionPerformed later runs doAction for that stored event unless a following key event
 * cancels it first. The timer, the stored event and the release flag are the state these two paths
 * share.
 */
package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public abstract class GlobalWindowKeyEventDispatcher
        implements KeyEventDispatcher, ActionListener {

    private int keyCode, modifiers;
    private boolean keyPreviouslyReleased = false;
    /**
     * Fires actionPerformed for a stored release, and is stopped on each firing so that it acts
     * once per start.
     */
    private Timer timer = new Timer(1000, this);
    /**
     * Release held back while the timer runs; null when nothing is pending.
     */
    private KeyEvent event = null;

    public static final int CTRL_SHIFT_MASK = SwingUtil.CTRL_MASK | KeyEvent.SHIFT_DOWN_MASK;
	public static final int CTRL_ALT_MASK = SwingUtil.CTRL_MASK | KeyEvent.ALT_DOWN_MASK;

    public GlobalWindowKeyEventDispatcher(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public GlobalWindowKeyEventDispatcher(int keyCode) {
        this(keyCode, SwingUtil.CTRL_MASK);
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        Component activeComponent = e.getComponent();

        Window parentWindow = activeComponent instanceof Window ?
                (Window)activeComponent :
                SwingUtilities.getWindowAncestor(activeComponent);

        // Events outside the currently focused window pass on untouched, as do events whose
        // component has no window ancestor.
        if (parentWindow == null || !parentWindow.equals(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow())) {
            return false;
        }

        // Modifiers must match exactly, so pressing Shift as well as a binding that asks only for
        // SwingUtil.CTRL_MASK does not match.
        if (e.getKeyCode() == keyCode && e.getModifiersEx() == modifiers) {
			// On Linux a release is only scheduled. A later matching press with nothing stored, or
			// with the same timestamp as the stored release, cancels it. This branch always
			// returns false, so the event itself is passed on.
			if (HomeEnv.isLinux()) {
				if (KeyEvent.KEY_PRESSED == e.getID() && this.event == null) {
	                timer.stop();
	                this.event = null;
				} else if (KeyEvent.KEY_PRESSED == e.getID() && this.event != null
						&& e.getWhen() == this.event.getWhen()) {
	                timer.stop();
	                this.event = null;
				} else if (KeyEvent.KEY_RELEASED == e.getID()) {
	                this.event = e;
	                timer.setDelay(100);
	                timer.start();
				}
				return false;
			} else if (HomeEnv.isMac()) {
                if (KeyEvent.KEY_RELEASED == e.getID()) {
                    // A second release with no press in between acts at once; the first one is
                    // held back, consumed and left to the timer.
                    if (keyPreviouslyReleased) {
                        keyPreviouslyReleased = false;
                        timer.stop();
                        this.event = null;
                        return !doAction(parentWindow, activeComponent);
                    } else {
                        keyPreviouslyReleased = true;
                        this.event = e;
                        timer.setDelay(100);
                        timer.start();
                        return true;
                    }

                } else {
                    // A press clears the pending release so that the timer does not act on it.
                    keyPreviouslyReleased = false;
                    timer.stop();
                    this.event = null;
                }
            } else {
                // Here the action runs on release, and returning the negation of doAction consumes
                // the event unless the action asks for it to propagate.
                if (KeyEvent.KEY_RELEASED == e.getID()) {
                    return !doAction(parentWindow, activeComponent);
                }
            }

        }
        return false;
    }

    public final void actionPerformed(ActionEvent evt) {
        timer.stop();

        // Relies on the stored release, which each path that starts the timer sets first.
        Component activeComponent = event.getComponent();

        Window parentWindow = activeComponent instanceof Window ?
                (Window)activeComponent :
                SwingUtilities.getWindowAncestor(activeComponent);

        doAction(parentWindow, activeComponent);
    }

    /**
     * Returns true to let the key event keep propagating; dispatchKeyEvent negates this into its
     * consumed result, while the timer path ignores it.
     */
    protected abstract boolean doAction(Window windowWithFocus, Component componentWithFocus);

    /**
     * Override if you do not want your runnable to consume the event.
     * @return whether or not this action should continue to propagate.
     */
    protected boolean shouldPropagate() {
        return false;
    }

    public final int getKeyCode() {
        return keyCode;
    }

    public final int getModifiers() {
        return modifiers;
    }
}
