/*
 * Declares what a dialog panel provides: an exit action, exit command, and activation.
 */
package com.zaldaza.lib.dialogs;

import javax.swing.JDialog;

/**
 * A dialog panel.
 */
public interface IDialogPanel {
    public boolean exitAction();

    public String getExitCommand();

    public void activateDialogPanel(JDialog dlog);
}
