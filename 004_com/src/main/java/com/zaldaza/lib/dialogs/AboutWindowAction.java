package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

/**
 * Provide 'About' window actions.
 *
 */
public class AboutWindowAction extends FJAction {
    private static final long serialVersionUID = 1L;
    private final AboutWindow fWin;

    /**
     * 'About' window action constructor.
     *
     * @param command is FJCommand action constant.
     * @param aboutWin is current 'About' window.
     */
    public AboutWindowAction(FJCommand command, AboutWindow aboutWin) {
        super(command);
        fWin = aboutWin;
    }

    /**
     * Carry out the command named by the event.
     *
     * @param e is the input action event.
     */
    @Override
    public final void doAction(final ActionEvent e) {
        // Dispatches on the event's command string, so one action class serves every About window
        // button; an unmatched command does nothing.
        String actionCommand = e.getActionCommand();

        if (FJCommand.NOTES.match(actionCommand)) {
            Help.help("getting-acquainted/10-1-release-notes/");
        } else if (FJCommand.NEWINVX.match(actionCommand)) {
            Help.help("getting-acquainted/fj-newfeatures/");
        } else if (FJCommand.CLOSE.match(actionCommand)) {
            // CLOSE disposes the window, which fires windowClosed and stops the splash animation.
            fWin.dispose();
        } else if (FJCommand.JVMPROPERTIES.match(actionCommand)) {
            fWin.showSystemProperties();
        }
    }
}
