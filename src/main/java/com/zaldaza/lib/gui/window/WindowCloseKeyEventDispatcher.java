/*
 * Binds W with SwingUtil.CTRL_MASK to closing the focused window.
 */
package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.logging.Log;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;

public class WindowCloseKeyEventDispatcher extends GlobalWindowKeyEventDispatcher {
    public WindowCloseKeyEventDispatcher() {
        super(KeyEvent.VK_W);
    }

    @Override
    protected boolean doAction(Window windowWithFocus, Component componentWithFocus) {
        Log.info("WindowCloseKeyEventDispatcher");
        // Windows that implement WindowCloser run their own close logic, and other windows are
        // just hidden. Returning shouldPropagate, false by default, makes a direct dispatch
        // consume the key.
        if (windowWithFocus instanceof WindowCloser) {
            ((WindowCloser)windowWithFocus).doClose();
        } else {
            windowWithFocus.setVisible(false);
        }
        return shouldPropagate();
    }
}
