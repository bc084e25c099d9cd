/*
 * Handles the copy and close commands of an about-style window. Copy hands the text fixed at
 * construction to the window's copy handler, close disposes the window, and other commands do
 * nothing.
 */
package com.zaldaza.fensaza.dialogs.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.AboutWindow;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

/**
 * Swing Action for the SysInfoWindow
 *
 */

public class SysInfoWindowAction extends FJAction {
    private static final long serialVersionUID = 1L;

    private AboutWindow fWin;
    /**
     * The text is set once in the constructor, so every copy yields the same string.
     */
    private String fString;

    public SysInfoWindowAction(FJCommand command, String string, AboutWindow win) {
        super(command);
        fString = string;
        fWin = win;
    }

    public final void doAction(ActionEvent e) {
        String action = e.getActionCommand();
        if (FJCommand.COPY.match(action)) {
            fWin.copyButtonActionPerformed(fString);
        } else if (FJCommand.CLOSE.match(action)) {
            fWin.dispose();
        }

    }
}
