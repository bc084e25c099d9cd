/*
 * Swing frame whose content is a JavaFX panel, built through alternating hops between the JavaFX
 * and Swing threads. showFrame starts the JavaFX toolkit when called off the FX thread. Then
 * createPanel runs on the Swing event thread and the panel's initFX on the FX thread. Finally
 * initSwing, back on the Swing thread, adds the panel, configures the frame and shows it.
 * setVisible refuses to show the frame before the panel exists, so showFrame is the entry point.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import com.sun.javafx.application.PlatformImpl;
import com.zaldaza.lib.gui.FJFrame;

import java.awt.BorderLayout;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;

import javax.swing.SwingUtilities;

public abstract class FrameFX<PANEL extends PanelFX> extends FJFrame {
    protected PANEL panel;

    public interface ConfigureFrameHandler<T extends FrameFX<?>> {
        void configureFrame(T frame);
    }


    private void initFX(final ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        // createPanel runs on the Swing event thread, and its result is then initialised on the FX
        // thread.
        SwingUtilities.invokeLater(() -> {
            panel = createPanel();
            Platform.runLater(() -> {
                initFX(handler, panel);
            });
        });
    }

    private void initFX(final ConfigureFrameHandler<FrameFX<PANEL>> handler, PANEL fx) {
        // Throws IllegalStateException if reached off the FX Application Thread.
        if (!Platform.isFxApplicationThread()) throw new IllegalStateException();
        fx.initFX();
        SwingUtilities.invokeLater(() -> {
            initSwing(handler);
        });
    }


    protected abstract void configureFrame();

    public final void showFrame(final ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        if (Platform.isFxApplicationThread()) {
            initFX(handler);
        } else {
            // Runs on its own thread, because latch.await() blocks until the toolkit reports that
            // it has started and Platform.runLater throws before then. If the wait is interrupted,
            // the trace is printed and runLater is still attempted.
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        final CountDownLatch latch = new CountDownLatch(1);
                        PlatformImpl.startup(new Runnable() {
                            public void run() {
                                latch.countDown();
                            }
                        });
                        latch.await();
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                    Platform.runLater(() -> {
                        initFX(handler);
                    });
                }
            };
            new Thread(runnable, "Initialize JavaFX&Frame: " + getClass().getSimpleName())
                    .start();
        }
    }


    public void showFrame() {
        showFrame((fx) -> {
        });
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible && panel == null) throw new IllegalStateException("call using showFrame");
        super.setVisible(visible);
    }


    private void initSwing(ConfigureFrameHandler<FrameFX<PANEL>> handler) {
        getContentPane().add(panel, BorderLayout.CENTER);
        // Subclass setup runs before the caller's handler, so a handler can override it.
        configureFrame();

        if (handler != null) handler.configureFrame(this);
        setVisible(true);
    }

    protected abstract PANEL createPanel();

    public PANEL getPanel() {
        return panel;
    }
}
