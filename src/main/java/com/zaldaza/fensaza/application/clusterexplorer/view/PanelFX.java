/*
 * Provides a JFXPanel base with a hook for JavaFX setup and a one-way disposed flag. dispose()
 * always runs disposeFX() on the FX thread.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

public abstract class PanelFX extends JFXPanel {

    private boolean disposed = false;

    protected abstract void initFX();

    public boolean isDisposed() {
        return disposed;
    }

    public final void dispose() {
        // The flag is set first, so isDisposed() is already true while disposeFX() is still
        // queued.
        disposed = true;
        if (Platform.isFxApplicationThread()) {
            disposeFX();
        } else {
            FXUtil.runLater(() -> disposeFX());
        }
    }

    protected void disposeFX() {
    }

}
