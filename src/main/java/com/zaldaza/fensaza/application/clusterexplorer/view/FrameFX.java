/*
 * Provides a Swing frame that hosts a JavaFX panel, and it must be opened through showFrame.
 * showFrame makes sure the FX toolkit is running. The code then creates the panel on the Swing
 * thread and initializes it on the FX thread. Back on the Swing thread, it adds the panel, applies
 * configureFrame() and the handler, and shows the frame. dispose() clears the panel field, and
 * each later step checks that field, so disposing mid-startup stops the chain.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.zaldaza.lib.gui.FJFrame;

import java.awt.BorderLayout;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.SwingUtilities;

public abstract class FrameFX<PANEL extends PanelFX> extends FJFrame {
    static {
        // Keeps the FX runtime alive after its last window closes, so later frames can still use
        // it.
        Platform.setImplicitExit(false);
    }

    protected PANEL panel;

    private void initFX(final ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        SwingUtilities.invokeLater(() -> {
            panel = createPanel();
            Platform.runLater(() -> {
                // Reading the field once into a local stops a concurrent dispose() from nulling it
                // between the check and the use.
                PANEL panel = this.panel;
                if (panel != null) {
                    try {
                        panel.initFX();
                    } catch (Throwable e) {
                        if (this.panel == null) {
                            // the frame was disposed while the panel was initializing, so ignore the failure
                            return;
                        }
                        throw e;
                    }
                    SwingUtilities.invokeLater(() -> initSwing(handler));
                }
            });
        });
    }

    protected abstract void configureFrame();

    public final void showFrame(final ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        if (Platform.isFxApplicationThread()) {
            initFX(handler);
        } else {
            // Constructing a JFXPanel starts the FX toolkit; initialization then continues on the FX thread
            Runnable initialize = new Runnable() {
                @Override
                public void run() {
                    new JFXPanel();
                    Platform.runLater(() -> initFX(handler));
                }
            };
            // A separate thread does the toolkit startup, so the calling thread does not run the
            // JFXPanel constructor itself.
            Thread thread = new Thread(initialize);
            thread.setName("Initialize JavaFX&Frame: " + getClass().getSimpleName());
            thread.start();
        }
    }

    public void showFrame() {
        showFrame(frame -> {
        });
    }

    @Override
    public void setVisible(boolean b) {
        // The panel only exists after showFrame's chain has run, so an earlier direct call is
        // refused.
        if (b && panel == null) {
            throw new IllegalStateException("call using showFrame");
        }
        super.setVisible(b);
    }

    @Override
    public void dispose() {
        PANEL panel = this.panel;
        // The field is cleared before disposing, so a pending initFX or initSwing step sees null
        // and does nothing.
        this.panel = null;
        if (panel != null) {
            panel.dispose();
        }
        super.dispose();
    }

    private void initSwing(final ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        if (panel != null) {
            getContentPane().add(panel, BorderLayout.CENTER);
            configureFrame();
            if (handler != null) handler.configureFrame(this);
            setVisible(true);
        }
    }

    /**
     * Creates the FX panel shown in this frame.
     */
    protected abstract PANEL createPanel();

    public PANEL getPanel() {
        return panel;
    }

    public interface ConfigureFrameHandler<T extends FrameFX<?>> {
        void configureFrame(T frame);
    }
}
