/*
 * Fades a spinning progress indicator in and out on top of the component it wraps, and hands the
 * drawing to a ProgressPainter. setProgressIndicatorVisible picks a per-tick opacity step and
 * starts a 20 ms Swing timer. On each tick RepaintHandler adds that step through
 * setProgressOpacity, which clamps the value, fires visibility events when opacity leaves or
 * returns to zero, and stops the timer once opacity stays at zero. paint draws the children first
 * and then centres the painter over them at the current opacity. The nested transfer adapter
 * drives the panel from transfer callbacks.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.file.TransferListener;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.Timer;

public class ProgressOverlayPanel extends FJPanel {
    /**
     * Exposed through getProgressPainter, so styling set on it by callers shows up on the next
     * paint.
     */
    private ProgressPainter progressPainter;

    /**
     * The timer keeps running at full opacity, so the petals keep spinning until a fade-out brings
     * opacity back to zero.
     */
    private Timer repaintTimer = new Timer(20, new RepaintHandler());
    private double opacity = 0;
    /**
     * The per-tick opacity change now in effect, either fadeInStep or fadeOutStep. It stays zero
     * until the first visibility call.
     */
    private double fade = 0;
    /**
     * At 0.03 per 20 ms tick, a fade-in from zero reaches 1 after 34 ticks, about 0.7 s. A
     * fade-out at 0.08 per tick takes 13 ticks.
     */
    private double fadeInStep = 0.03;
    private double fadeOutStep = -0.08;
    /**
     * When true, each tick repaints the enclosing window instead of only this panel.
     */
    private boolean repaintWindow = false;

    private EventDelegate<VisibilityEvent> visiblityDelegate = new EventDelegate<>();

    public ProgressOverlayPanel() {
        this(null);
    }

    public ProgressOverlayPanel(Component contents) {
        if (contents != null) {
            add(contents);
        }

        progressPainter = new ProgressPainter();
    }

    public ProgressPainter getProgressPainter() {
        return progressPainter;
    }

    public void setAbsoluteProgress(double progress, double totalProgress) {
        progressPainter.setAbsoluteProgress(progress, totalProgress);
    }

    public void setProgressIndicatorVisible(boolean visible) {
        // Only the direction is set here; the opacity itself changes on later timer ticks. Hiding
        // does not start the timer, because opacity only rises above zero through
        // setProgressOpacity, which starts it.
        fade = visible ? fadeInStep : fadeOutStep;

        if (visible && !repaintTimer.isRunning()) {
            repaintTimer.start();
        }
    }

    public void setProgressOpacity(double opacity) {
        // This clamps the parameter, not the field, so the checks below compare the old value
        // (this.opacity) with the new one. For example, 1.03 becomes 1.
        opacity = MathUtil.pin(opacity, 0, 1);

        // Reached on the tick after opacity first hits zero. That tick stores 0; the next one
        // computes 0 - 0.08, clamps it to 0 and arrives here, so the timer stops and invisibility
        // is announced once.
        if (this.opacity == 0 && opacity == 0 && repaintTimer.isRunning()) {
            repaintTimer.stop();
            visiblityDelegate.dispatch(new VisibilityEvent(this, false));
        }

        if (opacity == this.opacity) {
            return;
        }

        // Visibility is announced only on the step away from exactly zero, for example from 0 to
        // 0.03.
        if (this.opacity == 0 && opacity > 0) {
            repaintTimer.start();
            visiblityDelegate.dispatch(new VisibilityEvent(this, true));
        }

        this.opacity = opacity;
    }

    public void setFadeOutStep(double step) {
        this.fadeOutStep = step;
    }

    public boolean isProgressIndicatorVisible() {
        // Stays true for the whole fade-out, until the last tick reaches zero.
        return opacity > 0;
    }

    public void setProgressMessage(DictKey key) {
        // The text is looked up once, at call time; the painter keeps only the resulting string.
        setProgressMessage(key.lookup());
    }

    public void setProgressMessage(String msg) {
        progressPainter.setMessage(msg);
    }

    public void setRepaintWindow(boolean repaintWindow) {
        this.repaintWindow = repaintWindow;
    }

    public boolean isRepaintWindow() {
        return repaintWindow;
    }

    public void paint(Graphics g) {
        super.paint(g);

        // Once opacity reaches zero, only the wrapped contents are painted.
        if (!isProgressIndicatorVisible()) {
            return;
        }

        Graphics2D g2d = (Graphics2D) g;
        double preferredSize = 100;

        double proportion = .8d;

        // The painter is laid out in a 100-unit square, fitted to the panel and shrunk to 80%.
        // With a fit factor of 3, size is 240, and in a 400-wide panel x is 200 - 120 = 80.
        double scaling = proportion * GeometryUtil.getScalingToFit(preferredSize, preferredSize, getWidth(), getHeight());
        double size = preferredSize * scaling;
        // painting happens in this panel's own coordinate space
        Rectangle r = new Rectangle(getSize());
        int x = (int) (r.getCenterX() - size / 2);
        int y = (int) (r.getCenterY() - size / 2);

        g2d.translate(x, y);
        // The opacity is pushed on every paint because only this panel tracks the fade.
        progressPainter.setOpacity(opacity);
        progressPainter.paint(g2d, size, size);
        // Undoes the translation so later painting on the same Graphics is not offset.
        g2d.translate(-x, -y);
    }

    public class VisibilityEvent extends EventObject {
        private boolean isVisible;

        public VisibilityEvent(Object source, boolean isVisible) {
            super(source);
            this.isVisible = isVisible;
        }

        public boolean isVisible() {
            return isVisible;
        }
    }

    protected class RepaintHandler implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // This is the only place that advances opacity during a fade. The value is clamped
            // inside setProgressOpacity, so full and empty stay steady while the timer runs.
            setProgressOpacity(opacity + fade);

            if (isRepaintWindow()) {
                Window w = WindowManager.findWindow(ProgressOverlayPanel.this);

                if (w != null) {
                    w.repaint();
                }
            } else {
                repaint();
            }
        }
    }

    /**
     * Shows the indicator on each progress callback and starts fading it out on completion or
     * failure. It reports itself as never cancelled.
     */
    public static class ProgressPanelTransferAdapter extends TransferListener.TransferAdapter {
        private ProgressOverlayPanel progressPanel;

        public ProgressPanelTransferAdapter(ProgressOverlayPanel progressPanel) {
            this.progressPanel = progressPanel;
        }

        @Override
        public void transferComplete(Object source) {
            progressPanel.setProgressIndicatorVisible(false);
        }

        @Override
        public void transferFailed(Object source, Throwable t) {
            progressPanel.setProgressIndicatorVisible(false);
        }

        @Override
        public void transferProgress(Object source, double bytes, double totalBytes) {
            progressPanel.setProgressIndicatorVisible(true);
            // Totals of zero or below are ignored by the painter, so the bar keeps its last valid
            // state.
            progressPanel.setAbsoluteProgress(bytes, totalBytes);
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    }


    public EventDelegate<VisibilityEvent> getVisiblityDelegate() {
        return visiblityDelegate;
    }
}
