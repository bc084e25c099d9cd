package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.ProgressOverlayPanel;

import java.awt.Component;

import javax.swing.JRootPane;

/**
 * Restores the saved glass pane once the progress overlay is hidden.
 *
 */
class WSDocumentClosure3 implements FJEventListener<ProgressOverlayPanel.VisibilityEvent> {
    final JRootPane rootPane;
    final Component savedGlassPane;
    final WSDocument document;

    WSDocumentClosure3(WSDocument document, JRootPane rootPane, Component savedGlassPane) {
        this.document = document;
        this.rootPane = rootPane;
        this.savedGlassPane = savedGlassPane;
    }

    @Override
    public void fjEvent(ProgressOverlayPanel.VisibilityEvent e) {
        // Acts only when the overlay hides. It puts the saved glass pane back and keeps it hidden,
        // since the restored pane would otherwise show its last visibility state.
        if (!e.isVisible()) {
            rootPane.setGlassPane(savedGlassPane);
            rootPane.getGlassPane().setVisible(false);
        }
    }
}
