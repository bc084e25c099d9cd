package com.zaldaza.lib.gui.window;

/**
 * Windows implementing this handle Ctrl+W closing themselves.
 */
public interface WindowCloser {
    /**
     * Perform any necessary close logic, and then close the window.
     */
    public void doClose();
}
