/*
 * Check-box action that turns filled drawing of model components on or off in the node's figure
 * factory and then repaints the window's perspective.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

import javax.swing.SwingUtilities;

public class CCFillComponents extends AbstractCheckBoxAction {
    private static final long serialVersionUID = 1L;
    private CCController ccController;

    public CCFillComponents(CCCommand command, CCController win) {
        super(command.getActionCommand(), win.getUndoManager(), win.getActionManager(), win.hashCode());
        ccController = win;
    }

    public void setChecked(boolean b) {
        // The flag is changed first, so the later repaint draws with the new fill setting.
        ccController.getCCNode().getFigFactory().setDrawFill(b);
        // invokeLater runs the repaint on the Swing event thread after the current event has
        // finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ccController.getPerspective().repaint();
            }
        });
    }
}
