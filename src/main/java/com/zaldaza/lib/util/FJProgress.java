package com.zaldaza.lib.util;

import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

/**
 * A progress dialog for a loop of known length run by the caller: startProgress, one stepProgress
 * per item, endProgress. The dialog has a cancel button, which the loop polls through
 * progressIsCancelled. Without a display only the count is kept. May be driven from any thread;
 * the dialog is updated on the event thread.
 */
public class FJProgress {
    private ProgressMonitor fMonitor;
    private volatile int fMax;
    private volatile int fCount;
    private volatile boolean fCancelled;

    public FJProgress() {
    }

    /**
     * Shows the dialog over parent (may be null) with the message, for max steps.
     */
    public void startProgress(final Component parent, final DictKey message, int max) {
        fMax = max;
        fCount = 0;
        fCancelled = false;
        if (GraphicsEnvironment.isHeadless())
            return;
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (fMonitor != null)
                    fMonitor.close();
                fMonitor = new ProgressMonitor(parent, message == null ? "" : message.lookup(), null, 0, fMax);
                fMonitor.setMillisToDecideToPopup(250);
                fMonitor.setProgress(0);
            }
        });
    }

    /**
     * One more item done.
     */
    public void stepProgress() {
        final int count = ++fCount;
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (fMonitor != null) {
                    fMonitor.setProgress(Math.min(count, fMax));
                    if (fMonitor.isCanceled())
                        fCancelled = true;
                }
            }
        });
    }

    /**
     * Whether the user pressed cancel; the loop should then stop and call endProgress.
     */
    public boolean progressIsCancelled() {
        return fCancelled;
    }

    public void endProgress() {
        runOnEventThread(new Runnable() {
            @Override
            public void run() {
                if (fMonitor != null) {
                    if (fMonitor.isCanceled())
                        fCancelled = true;
                    fMonitor.close();
                    fMonitor = null;
                }
            }
        });
    }

    private static void runOnEventThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else
            SwingUtilities.invokeLater(r);
    }
}
